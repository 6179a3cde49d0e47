package com.pelnono.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope of the file server's answers: a status code and a message.
 */
public class FileServerStatus implements Serializable {
    @SerializedName(value = "status", alternate = "Status")
    private int status;
    @SerializedName(value = "msg", alternate = "Msg")
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
