package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the services that one mechanic offers.
 */
public class MechanicServiceListResponse {

    @SerializedName("services")
    @Expose
    private List<Service> services;

    public List<Service> getServices() {
        return services;
    }
}
