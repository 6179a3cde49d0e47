package com.pelnono.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope of every API answer: whether it succeeded, the server's message and its code
 * (401 when the account was signed in elsewhere).
 */
public class ServerStatus implements Serializable {
    @SerializedName(value = "Success", alternate = "success")
    private boolean success;
    @SerializedName(value = "Message", alternate = "message")
    private String message;
    @SerializedName(value = "Code", alternate = "code")
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
