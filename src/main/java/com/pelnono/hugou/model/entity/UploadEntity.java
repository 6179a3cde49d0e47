/*
 * Gson target for an upload response carrying a url, a thumbnail and an integer second count, each
 * accepting a capitalized or camel-case JSON key.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 功能：上传接口返回实体
 */
public class UploadEntity {
    @SerializedName(value = "Url", alternate = {"url"})
    private String url;
    /**
     * The JSON key is Thumbnail while the field is tThumbnail, with accessors gettThumbnail and
     * settThumbnail.
     */
    @SerializedName(value = "Thumbnail", alternate = {"thumbnail"})
    private String tThumbnail;
    @SerializedName(value = "Second", alternate = {"second"})
    private int second;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String gettThumbnail() {
        return tThumbnail;
    }

    public void settThumbnail(String tThumbnail) {
        this.tThumbnail = tThumbnail;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
