/*
 * Gson model of one pickup job: the customer, the car, when and where to collect it, and what
 * service was booked. Keys map to fields only through @SerializedName, so the mixed spellings
 * carowner_id and brand_image beside camelCase fields do not change parsing. An absent key leaves
 * its field null, and that null is what gets handed on.
 */
package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one booking that a mechanic is to pick up. Every field is text and is handed on
 * to PickupInformationActivity as a string extra.
 */
public class PickupDetail {

    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    /**
     * Identifies the car owner, separately from bookingId, which identifies the booking.
     */
    @SerializedName("carowner_id")
    @Expose
    private String carowner_id;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("customer_number")
    @Expose
    private String customerNumber;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("brand_image")
    @Expose
    private String brand_image;
    @SerializedName("model_name")
    @Expose
    private String modelName;
    @SerializedName("car_number")
    @Expose
    private String carNumber;
    /**
     * Date and time come as two separate strings in the server's own format; nothing here parses
     * or checks them.
     */
    @SerializedName("pick_up_date")
    @Expose
    private String pickUpDate;
    @SerializedName("pick_up_time")
    @Expose
    private String pickUpTime;
    @SerializedName("pick_up_address")
    @Expose
    private String pickUpAddress;
    /**
     * A single string rather than a list, so any structure inside it is left to whoever reads it.
     */
    @SerializedName("service_details")
    @Expose
    private String serviceDetails;

    public String getBookingId() {
        return bookingId;
    }

    public String getCarowner_id() {
        return carowner_id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrand_image() {
        return brand_image;
    }

    public String getModelName() {
        return modelName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getPickUpDate() {
        return pickUpDate;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public String getServiceDetails() {
        return serviceDetails;
    }
}
