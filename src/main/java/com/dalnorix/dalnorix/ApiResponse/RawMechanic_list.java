package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one mechanic entry in the car owner's chat list. It holds only the id and name.
 */
public class RawMechanic_list {

    @SerializedName("mechanic_id")
    @Expose
    private String mechanicId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getMechanicId() {
        return mechanicId;
    }

    public String getName() {
        return name;
    }
}
