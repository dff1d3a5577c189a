package com.dalnorix.dalnorix.ApiResponse;

/**
 * Gson model of the answer to changing an owner's car. Status 1 means the car was changed.
 */
public class ChangeCarModelResponse extends CommonResponse {
}
