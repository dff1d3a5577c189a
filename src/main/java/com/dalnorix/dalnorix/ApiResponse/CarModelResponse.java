package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one brand's car models. The key keeps the server's "modal" spelling.
 */
public class CarModelResponse {

    @SerializedName("car_modal")
    @Expose
    private List<CarModel> carModal;

    public List<CarModel> getCarModal() {
        return carModal;
    }
}
