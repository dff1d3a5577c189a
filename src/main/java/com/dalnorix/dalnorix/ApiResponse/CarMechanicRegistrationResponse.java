package com.dalnorix.dalnorix.ApiResponse;

/**
 * Gson model of the answer to a mechanic's registration.
 */
public class CarMechanicRegistrationResponse extends CommonResponse {
}
