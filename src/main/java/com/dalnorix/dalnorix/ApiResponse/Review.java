package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one review of a mechanic. The rate is text, parsed before it is shown.
 */
public class Review {

    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("review_message")
    @Expose
    private String reviewMessage;
    @SerializedName("review_rate")
    @Expose
    private String reviewRate;

    public String getFirstName() {
        return firstName;
    }

    public String getReviewMessage() {
        return reviewMessage;
    }

    public String getReviewRate() {
        return reviewRate;
    }
}
