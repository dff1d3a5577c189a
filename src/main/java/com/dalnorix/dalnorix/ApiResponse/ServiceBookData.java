package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one paid booking of a car owner. status is 0 while the booking is open and 1 once
 * the car is delivered.
 */
public class ServiceBookData {

    @SerializedName("booking_no")
    @Expose
    private String bookingNo;
    @SerializedName("booking_date")
    @Expose
    private String bookingDate;
    @SerializedName("booking_total_amount")
    @Expose
    private String bookingTotalAmount;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("status_message")
    @Expose
    private String statusMessage;
    @SerializedName("mechanic_id")
    @Expose
    private String mechanicId;

    public String getBookingNo() {
        return bookingNo;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingTotalAmount() {
        return bookingTotalAmount;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getMechanicId() {
        return mechanicId;
    }
}
