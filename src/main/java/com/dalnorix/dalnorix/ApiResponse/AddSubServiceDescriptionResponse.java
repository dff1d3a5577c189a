package com.dalnorix.dalnorix.ApiResponse;

/**
 * Gson model of the answer to describing a sub-service.
 */
public class AddSubServiceDescriptionResponse extends CommonResponse {
}
