/*
 * Gson model pairing a car owner's id with a name, read from the carowner_id and name keys, with
 * plain accessors.
 */
package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RawCarowner_list {

    /**
     * Either field stays null if its key is absent from the JSON.
     */
    @SerializedName("carowner_id")
    @Expose
    private String carownerId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getCarownerId() {
        return carownerId;
    }

    public void setCarownerId(String carownerId) {
        this.carownerId = carownerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
