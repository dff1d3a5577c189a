package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the mechanics offering some services. The app filters the list again by the
 * services the owner chose.
 */
public class MechanicResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("mechanic")
    @Expose
    private List<Mechanic> mechanic;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Mechanic> getMechanic() {
        return mechanic;
    }
}
