/*
 * Gson model for a sub-service attached to a mechanic: id, name, image reference, description,
 * price and a status, each a string mapped from its JSON key, with a getter and setter per field.
 */
package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedMechanicServices {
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
     * The description stays null when the server omits sub_service_desc, because Gson leaves
     * fields for missing keys unset.
     */
    @SerializedName("sub_service_desc")
    @Expose
    private String subServiceDesc;
    /**
     * The price is text as received; parse it before doing any arithmetic.
     */
    @SerializedName("sub_service_price")
    @Expose
    private String subServicePrice;
    /**
     * This field keeps the underscore form of its key, so its accessors are getStatus_sub_service
     * and setStatus_sub_service rather than camel case, and callers must use those names.
     */
    @SerializedName("status_sub_service")
    @Expose
    private String status_sub_service;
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

    public String getSubServiceDesc() {
        return subServiceDesc;
    }

    public void setSubServiceDesc(String subServiceDesc) {
        this.subServiceDesc = subServiceDesc;
    }

    public String getSubServicePrice() {
        return subServicePrice;
    }

    public void setSubServicePrice(String subServicePrice) {
        this.subServicePrice = subServicePrice;
    }

    public String getStatus_sub_service() { return status_sub_service; }

    public void setStatus_sub_service(String status_sub_service) { this.status_sub_service=status_sub_service; }
}
