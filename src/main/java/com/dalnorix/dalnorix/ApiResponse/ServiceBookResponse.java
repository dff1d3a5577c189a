package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a car owner's paid bookings. A status other than 1 means there are none.
 */
public class ServiceBookResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("service_book")
    @Expose
    private List<ServiceBookData> serviceBook;

    public Integer getStatus() {
        return status;
    }

    public List<ServiceBookData> getServiceBook() {
        return serviceBook;
    }
}
