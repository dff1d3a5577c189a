package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the custom jobs open to one mechanic.
 */
public class GetCustomJobResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("custom_jobs")
    @Expose
    private List<CustomJob> customJobs;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CustomJob> getCustomJobs() {
        return customJobs;
    }
}
