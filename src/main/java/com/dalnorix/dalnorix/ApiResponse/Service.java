package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one service. Its id is a numeric string, parsed by MechanicListActivity when
 * mechanics are filtered.
 */
public class Service {

    @SerializedName("service_id")
    @Expose
    private String serviceId;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("service_img")
    @Expose
    private String serviceImg;
    @SerializedName("service_description")
    @Expose
    private String serviceDescription;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceImg() {
        return serviceImg;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }
}
