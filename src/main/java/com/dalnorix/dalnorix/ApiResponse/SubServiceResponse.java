/*
 * Gson model pairing a status code with one service's sub-services; if the answer omits
 * sub_services, the getter returns null, not an empty list.
 */
package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one service's sub-services.
 */
public class SubServiceResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("sub_services")
    @Expose
    private List<SubService> subServices;

    public Integer getStatus() {
        return status;
    }

    public List<SubService> getSubServices() {
        return subServices;
    }
}
