package com.pelnono.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An API answer that carries a list.
 */
public class CommonEntityList<T> extends ServerStatus {
    @SerializedName(value = "Data", alternate = "data")
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
