/*
 * Gson model of the login answer: who the user is and, for a car owner, their car and its service
 * schedule, on top of the status and message inherited from CommonResponse. Gson matches each
 * field to the JSON by its @SerializedName key, so a key absent from the answer leaves that field,
 * and its getter, null. Field names can be renamed freely as long as the annotations stay. The
 * plain Gson that ApiClient builds through GsonConverterFactory.create() ignores @Expose.
 */
package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login answer. role is "1" for a mechanic and "0" for a car owner; the car
 * and service fields are filled for car owners only, company_name for mechanics only.
 */
public class LoginResponse extends CommonResponse {

    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    /**
     * Mileage, last service date and both service periods arrive as text, so any caller doing
     * arithmetic on them must parse first and handle null or non-numeric values itself.
     */
    @SerializedName("car_last_service_kms")
    @Expose
    private String carLastServiceKms;
    @SerializedName("car_last_service_date")
    @Expose
    private String carLastServiceDate;
    @SerializedName("service_period_bymonth")
    @Expose
    private String servicePeriodBymonth;
    @SerializedName("service_period_bykm")
    @Expose
    private String servicePeriodBykm;
    @SerializedName("model_name")
    @Expose
    private String modelName;
    /**
     * The underscore spelling here and in brand_Name affects only the getter names; parsing
     * follows the annotation key.
     */
    @SerializedName("car_number")
    @Expose
    private String car_number;
    @SerializedName("brand_image")
    @Expose
    private String brandImage;
    @SerializedName("brand_name")
    @Expose
    private String brand_Name;

    public String getRole() {
        return role;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCarLastServiceKms() {
        return carLastServiceKms;
    }

    public String getCarLastServiceDate() {
        return carLastServiceDate;
    }

    public String getServicePeriodBymonth() {
        return servicePeriodBymonth;
    }

    public String getServicePeriodBykm() {
        return servicePeriodBykm;
    }

    public String getModelName() {
        return modelName;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getBrand_Name() {
        return brand_Name;
    }
}
