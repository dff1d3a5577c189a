/*
 * Gson model for a sub-service entry with a name, an image reference, an id and a description,
 * mapped from the server's JSON keys.
 */
package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubService {



    /**
     * Any key missing from the response leaves its field null.
     */
    @SerializedName("sub_service_name")
    @Expose
    private String subServiceName;
    @SerializedName("sub_service_img")
    @Expose
    private String subServiceImg;

    @SerializedName("sub_service_id")
    @Expose
    private String subServiceId;
    /**
     * This field keeps the underscore form of its key, which is why its accessors are
     * getSub_service_desc and setSub_service_desc while the other three use camel case.
     */
    @SerializedName("sub_service_desc")
    @Expose
    private String sub_service_desc;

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

    public String getSubServiceId() { return subServiceId; }

    public void setSubServiceId(String subServiceId) {
        this.subServiceId = subServiceId;
    }

    public String getSub_service_desc() {
        return sub_service_desc;
    }

    public void setSub_service_desc(String sub_service_desc) {
        this.sub_service_desc = sub_service_desc;
    }

}
