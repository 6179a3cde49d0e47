package com.pelnono.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An API answer that carries one value.
 */
public class CommonEntity<T> extends ServerStatus {
    @SerializedName(value = "Data", alternate = "data")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
