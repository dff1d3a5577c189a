package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a mechanic's paid, undelivered bookings. A status other than 1 means there are
 * none.
 */
public class PickupDetailResponse extends CommonResponse {

    @SerializedName("pickup_details")
    @Expose
    private List<PickupDetail> pickupDetails;

    public List<PickupDetail> getPickupDetails() {
        return pickupDetails;
    }
}
