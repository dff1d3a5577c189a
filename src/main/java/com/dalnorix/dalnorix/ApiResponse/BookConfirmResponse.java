package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one booking's details. A status other than 1 means the booking is unknown.
 */
public class BookConfirmResponse extends CommonResponse {

    @SerializedName("booking_no")
    @Expose
    private String bookingNo;
    @SerializedName("booking_total_amount")
    @Expose
    private String bookingTotalAmount;
    @SerializedName("booking_items")
    @Expose
    private List<BookingItem> bookingItems;

    public String getBookingNo() {
        return bookingNo;
    }

    public String getBookingTotalAmount() {
        return bookingTotalAmount;
    }

    public List<BookingItem> getBookingItems() {
        return bookingItems;
    }
}
