package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a mechanic's reviews. The average rate is text, parsed before it is shown.
 */
public class ReviewReasponse {

    @SerializedName("review")
    @Expose
    private List<Review> review;
    @SerializedName("avrg_rate")
    @Expose
    private String avrgRate;

    public List<Review> getReview() {
        return review;
    }

    public String getAvrgRate() {
        return avrgRate;
    }
}
