package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the mechanics a car owner can chat with. A status other than 1 means there are
 * none.
 */
public class GetchatMechaniclistReasponse extends CommonResponse {

    @SerializedName("mechanics")
    @Expose
    private List<RawMechanic_list> mechanics;

    public List<RawMechanic_list> getMechanics() {
        return mechanics;
    }
}
