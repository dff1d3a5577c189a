package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a mechanic's paid, undelivered bookings. A status other than 1 means there are
 * none.
 */
public class PickupDetailResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("pickup_details")
    @Expose
    private List<PickupDetail> pickupDetails;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PickupDetail> getPickupDetails() {
        return pickupDetails;
    }
}
