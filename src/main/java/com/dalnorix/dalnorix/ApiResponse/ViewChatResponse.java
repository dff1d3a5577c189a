package com.dalnorix.dalnorix.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one conversation, oldest message first. Unlike the other answers its status is
 * under "success" and is 200 on success.
 */
public class ViewChatResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("chat_msg")
    @Expose
    private List<ChatMsg> chatMsg;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ChatMsg> getChatMsg() {
        return chatMsg;
    }
}
