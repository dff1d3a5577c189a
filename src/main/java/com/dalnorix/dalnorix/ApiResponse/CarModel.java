/*
 * Gson model for one entry in the car model list; the registration screen shows its name and fuel
 * type in a spinner and, once one is picked, sends the model name, fuel type and both service
 * periods on to registration.
 */
package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarModel {
    /**
     * The JSON key is spelled car_modal_id, and the name here must stay that way for Gson to fill
     * the value.
     */
    @SerializedName("car_modal_id")
    @Expose
    private String carModalId;
    @SerializedName("modal_name")
    @Expose
    private String modalName;
    @SerializedName("fuel_type")
    @Expose
    private String fuelType;
    /**
     * Both service periods arrive as strings and are passed on without being parsed.
     */
    @SerializedName("service_period_bymonth")
    @Expose
    private String servicePeriodBymonth;
    @SerializedName("service_period_bykm")
    @Expose
    private String servicePeriodBykm;

    public String getCarModalId() {
        return carModalId;
    }

    public void setCarModalId(String carModalId) {
        this.carModalId = carModalId;
    }

    public String getModalName() {
        return modalName;
    }

    public void setModalName(String modalName) {
        this.modalName = modalName;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getServicePeriodBymonth() {
        return servicePeriodBymonth;
    }

    public void setServicePeriodBymonth(String servicePeriodBymonth) {
        this.servicePeriodBymonth = servicePeriodBymonth;
    }

    public String getServicePeriodBykm() {
        return servicePeriodBykm;
    }

    public void setServicePeriodBykm(String servicePeriodBykm) {
        this.servicePeriodBykm = servicePeriodBykm;
    }

}
