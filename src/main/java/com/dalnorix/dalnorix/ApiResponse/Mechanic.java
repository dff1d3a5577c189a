package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one mechanic in the mechanic list. The service list is a comma separated string
 * of ids, and avrg_rate is a number that is 0 for a mechanic with no review.
 */
public class Mechanic {

    @SerializedName("mechanic_id")
    @Expose
    private String mechanicId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("select_serviceList")
    @Expose
    private String select_serviceList;
    @SerializedName("avrg_rate")
    @Expose
    private Float avrg_rate;

    public String getMechanicId() {
        return mechanicId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getSelect_serviceList() {
        return select_serviceList;
    }

    public Float getAvrg_rate() {
        return avrg_rate;
    }
}
