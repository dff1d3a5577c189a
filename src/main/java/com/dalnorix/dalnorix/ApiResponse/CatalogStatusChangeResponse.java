package com.dalnorix.dalnorix.ApiResponse;

/**
 * Gson model of the answer to marking a service's catalog complete.
 */
public class CatalogStatusChangeResponse extends CommonResponse {
}
