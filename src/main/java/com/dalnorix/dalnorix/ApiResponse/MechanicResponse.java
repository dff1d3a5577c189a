package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the mechanics offering some services. The app filters the list again by the
 * services the owner chose.
 */
public class MechanicResponse extends CommonResponse {

    @SerializedName("mechanic")
    @Expose
    private List<Mechanic> mechanic;

    public List<Mechanic> getMechanic() {
        return mechanic;
    }
}
