package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a service list, either all services or those of one mechanic.
 */
public class ServiceResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("service")
    @Expose
    private List<Service> service;

    public Integer getStatus() {
        return status;
    }

    public List<Service> getService() {
        return service;
    }
}
