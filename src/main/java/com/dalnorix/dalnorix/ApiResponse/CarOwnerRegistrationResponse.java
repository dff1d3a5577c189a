package com.dalnorix.dalnorix.ApiResponse;

/**
 * Gson model of the answer to a car owner's registration. No caller reads its body.
 */
public class CarOwnerRegistrationResponse {
}
