package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * ServerStatus服务器响应类，用于判断该http请求是否请求成功.
 */
@Data
public class ServerStatus implements Serializable {
    /**
     * 请求状态标识.
     */
    @SerializedName(value = "Success", alternate = "success")
    private boolean success;
    /**
     * 请求结果描述.
     */
    @SerializedName(value = "Message", alternate = "message")
    private String message;
    /**
     * 请求结果代号.
     */
    @SerializedName(value = "Code", alternate = "code")
    private int code;

}
