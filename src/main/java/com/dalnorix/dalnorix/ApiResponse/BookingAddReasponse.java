package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to adding a sub-service to a booking: the booking's id and its new
 * total as text.
 */
public class BookingAddReasponse {

    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("booking_total_amount")
    @Expose
    private String bookingTotalAmount;

    public String getBookingId() {
        return bookingId;
    }

    public String getBookingTotalAmount() {
        return bookingTotalAmount;
    }
}
