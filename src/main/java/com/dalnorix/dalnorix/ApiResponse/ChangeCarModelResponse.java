package com.dalnorix.dalnorix.ApiResponse;

/**
 * Gson model of the answer to changing an owner's car. No caller reads its body.
 */
public class ChangeCarModelResponse {
}
