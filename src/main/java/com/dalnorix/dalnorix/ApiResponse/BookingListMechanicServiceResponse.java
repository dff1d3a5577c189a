package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a mechanic's described sub-services of one service. Status 0 means the mechanic
 * described none; total_amount is the booking's total as text, "0" without a booking.
 */
public class BookingListMechanicServiceResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("total_amount")
    @Expose
    private String total_amount;
    @SerializedName("selected_mechanic_services")
    @Expose
    private List<SelectedMechanicServices> selectedMechanicServices;

    public Integer getStatus() {
        return status;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public List<SelectedMechanicServices> getSelectedMechanicServices() {
        return selectedMechanicServices;
    }
}
