package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the custom jobs open to one mechanic.
 */
public class GetCustomJobResponse extends CommonResponse {

    @SerializedName("custom_jobs")
    @Expose
    private List<CustomJob> customJobs;

    public List<CustomJob> getCustomJobs() {
        return customJobs;
    }
}
