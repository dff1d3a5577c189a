package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to removing a sub-service from a booking. The new total is an
 * integer, and 0 means the booking is empty.
 */
public class BookingCancelResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("total_amount")
    @Expose
    private Integer totalAmount;

    public String getMessage() {
        return message;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }
}
