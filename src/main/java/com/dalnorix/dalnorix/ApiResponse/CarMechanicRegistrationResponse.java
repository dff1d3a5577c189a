package com.dalnorix.dalnorix.ApiResponse;

/**
 * Gson model of the answer to a mechanic's registration. No caller reads its body.
 */
public class CarMechanicRegistrationResponse {
}
