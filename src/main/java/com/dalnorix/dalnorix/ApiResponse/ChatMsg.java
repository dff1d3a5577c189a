package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one chat message. send_by is "0" for the mechanic and "1" for the car owner.
 */
public class ChatMsg {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("message_time")
    @Expose
    private String messageTime;
    @SerializedName("send_by")
    @Expose
    private String sendBy;

    public String getMessage() {
        return message;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getSendBy() {
        return sendBy;
    }
}
