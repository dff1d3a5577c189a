package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the car owners a mechanic can chat with. A status other than 1 means there are
 * none.
 */
public class GetchatCarownerlisrreasponse extends CommonResponse {

    @SerializedName("carowners")
    @Expose
    private List<RawCarowner_list> carowners;

    public List<RawCarowner_list> getCarowners() {
        return carowners;
    }
}
