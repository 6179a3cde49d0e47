package com.pelnono.hugou.model.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An attachment of the résumé: its kind, where the file server keeps it, name, size and MIME type.
 */
public class CareerFileParam implements Serializable {
    @SerializedName(value = "Type", alternate = {"type"})
    private int type;
    @SerializedName(value = "FileAddress", alternate = {"fileAddress"})
    private String fileAddress;
    @SerializedName(value = "Name", alternate = {"name"})
    private String name;
    @SerializedName(value = "Size", alternate = {"size"})
    private long size;
    @SerializedName(value = "Mime", alternate = {"mime"})
    private String mime;

    public CareerFileParam() {
    }

    public CareerFileParam(int type, String fileAddress, String name, long size, String mime) {
        this.type = type;
        this.fileAddress = fileAddress;
        this.name = name;
        this.size = size;
        this.mime = mime;
    }

    public int getType() {
        return type;
    }

    public String getFileAddress() {
        return fileAddress;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getMime() {
        return mime;
    }
}
