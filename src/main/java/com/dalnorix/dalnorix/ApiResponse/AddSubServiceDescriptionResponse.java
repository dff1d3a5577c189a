package com.dalnorix.dalnorix.ApiResponse;

/**
 * Gson model of the answer to describing a sub-service. No caller reads its body.
 */
public class AddSubServiceDescriptionResponse {
}
