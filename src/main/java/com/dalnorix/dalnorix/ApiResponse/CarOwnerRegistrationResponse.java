package com.dalnorix.dalnorix.ApiResponse;

/**
 * Gson model of the answer to a car owner's registration. Status 1 means the owner was stored.
 */
public class CarOwnerRegistrationResponse extends CommonResponse {
}
