/*
 * Parcelable holder for a source key, an avatar address string and a name. It crosses component
 * boundaries by writing the three values in a fixed order and reading them back in the same order.
 */
package com.pelnono.hugou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：来源（名片来源或通讯录来源）
 */
public class ImSoureModel implements Parcelable {

    private static final long serialVersionUID = -1163819972983567794L;

    private long key;//来源key
    private String avatar;//来源头像（图片地址）
    private String name;//来源名（引荐人）

    public long getKey() {
        return key;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the three values as given. The empty constructor leaves key zero and both strings
     * null.
     */
    public ImSoureModel(long key, String avatar, String name) {
        this.key = key;
        this.avatar = avatar;
        this.name = name;
    }

    public ImSoureModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order long, string, string must match the Parcel constructor below; otherwise values are
     * read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.key);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
    }

    protected ImSoureModel(Parcel in) {
        this.key = in.readLong();
        this.avatar = in.readString();
        this.name = in.readString();
    }

    /**
     * Android rebuilds instances through this static CREATOR, which calls the protected Parcel
     * constructor. newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ImSoureModel> CREATOR = new Parcelable.Creator<ImSoureModel>() {
        @Override
        public ImSoureModel createFromParcel(Parcel source) {
            return new ImSoureModel(source);
        }

        @Override
        public ImSoureModel[] newArray(int size) {
            return new ImSoureModel[size];
        }
    };
}
