package com.pelnono.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An API answer that carries one page of a list.
 */
public class CommonEntityPage<T> extends ServerStatus {
    @SerializedName(value = "Data", alternate = "data")
    private Page<T> data;

    public Page<T> getData() {
        return data;
    }

    public static class Page<T> {
        @SerializedName(value = "List", alternate = "list")
        private List<T> list;

        public List<T> getList() {
            return list;
        }
    }
}
