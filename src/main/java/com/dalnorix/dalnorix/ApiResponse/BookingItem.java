/*
 * Gson model for one booked sub-service as the server sends it: an id, a name, an image reference
 * and a price, all kept as strings with plain getters and setters.
 */
package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingItem {
    @SerializedName("sub_service_id")
    @Expose
    private String subServiceId;
    @SerializedName("sub_service_name")
    @Expose
    private String subServiceName;
    @SerializedName("sub_service_img")
    @Expose
    private String subServiceImg;
    /**
     * The price stays text, so any sum or comparison must parse it first and handle a missing or
     * non-numeric value.
     */
    @SerializedName("sub_service_price")
    @Expose
    private String subServicePrice;

    public String getSubServiceId() {
        return subServiceId;
    }

    public void setSubServiceId(String subServiceId) {
        this.subServiceId = subServiceId;
    }

    public String getSubServiceName() {
        return subServiceName;
    }

    public void setSubServiceName(String subServiceName) {
        this.subServiceName = subServiceName;
    }

    public String getSubServiceImg() {
        return subServiceImg;
    }

    public void setSubServiceImg(String subServiceImg) {
        this.subServiceImg = subServiceImg;
    }

    public String getSubServicePrice() {
        return subServicePrice;
    }

    public void setSubServicePrice(String subServicePrice) {
        this.subServicePrice = subServicePrice;
    }
}
