/*
 * Gson model for a custom job: its id, the owning car owner's id, a title, a description and a
 * position given as latitude and longitude, with one getter and setter per field.
 */
package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomJob {

    @SerializedName("custom_job_id")
    @Expose
    private String customJobId;
    @SerializedName("car_owner_id")
    @Expose
    private String carOwnerId;
    @SerializedName("custom_job_title")
    @Expose
    private String customJobTitle;
    /**
     * The key custom_job_discription is matched exactly as written; changing its spelling here
     * would leave the description null after parsing.
     */
    @SerializedName("custom_job_discription")
    @Expose
    private String customJobDiscription;
    /**
     * Latitude and longitude stay strings, so code that needs numbers must parse them and deal
     * with empty or non-numeric values itself.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getCustomJobId() {
        return customJobId;
    }

    public void setCustomJobId(String customJobId) {
        this.customJobId = customJobId;
    }

    public String getCarOwnerId() {
        return carOwnerId;
    }

    public void setCarOwnerId(String carOwnerId) {
        this.carOwnerId = carOwnerId;
    }

    public String getCustomJobTitle() {
        return customJobTitle;
    }

    public void setCustomJobTitle(String customJobTitle) {
        this.customJobTitle = customJobTitle;
    }

    public String getCustomJobDiscription() {
        return customJobDiscription;
    }

    public void setCustomJobDiscription(String customJobDiscription) {
        this.customJobDiscription = customJobDiscription;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
