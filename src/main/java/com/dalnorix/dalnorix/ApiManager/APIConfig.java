/*
 * Holds the base address that the app's API requests are built on, as one shared constant.
 */
package com.dalnorix.dalnorix.ApiManager;

public class APIConfig {
    public static final String BASE_URL = "https://www.service.example/api/";

}
