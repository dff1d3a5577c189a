package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the brand list. Status 1 means the list was found.
 */
public class GetBrandResponse extends CommonResponse {

    @SerializedName("brands")
    @Expose
    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }
}
