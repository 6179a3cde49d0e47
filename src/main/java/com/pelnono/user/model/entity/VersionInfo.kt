/*
 * Describes an app version record that Gson fills from JSON. Each field accepts either a
 * capitalised or a camel-case key, such as "Id" or "id". Parcelling also goes through Gson:
 * writeToParcel stores the whole object as one JSON string, and the CREATOR companion parses that
 * string back. So the parcel layout is just the JSON form, and any field Gson serialises survives
 * the round trip.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson writes the primary names, so JSON produced here uses keys like "Code" and "ApkMd5", which
 * the alternates still accept when read back.
 */
class VersionInfo :BaseUserEntity(), android.os.Parcelable {
    /** Kept in MMKV under "last_version" as a parcel of its JSON. */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) = parcel.writeString(com.google.gson.Gson().toJson(this))

    /**
     * Zero, because the parcel holds only a string and no file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : android.os.Parcelable.Creator<VersionInfo> {
        /**
         * Expects exactly the single string that writeToParcel wrote; any other parcel layout
         * would not parse as this JSON.
         */
        override fun createFromParcel(parcel: android.os.Parcel): VersionInfo =
            com.google.gson.Gson().fromJson(parcel.readString(), VersionInfo::class.java)

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<VersionInfo>(size)
    }
    /**
     *  id
     */
    @SerializedName(value = "Id", alternate = ["id"])
    var id = 0

    /**
     *  版本号
     */
    @SerializedName(value = "Code", alternate = ["code"])
    var code = 0

    /**
     *  版本名称
     */
    @SerializedName(value = "Version", alternate = ["version"])
    var version: String? = null

    /**
     *  是否强制更新
     */
    @SerializedName(value = "IsForce", alternate = ["isForce"])
    var isForce: Boolean? = null

    /**
     *  apk存储地址
     */
    @SerializedName(value = "ApkAddress", alternate = ["apkAddress"])
    var apkAddress: String? = null

    /**
     *  描述
     */
    @SerializedName(value = "Remark", alternate = ["remark"])
    var remark: String? = null

    /**
     *  添加时间
     */
    @SerializedName(value = "AddTime", alternate = ["addTime"])
    var addTime: String? = null

    /**
     *  增量补丁地址
     */
    @SerializedName(value = "Patch", alternate = ["patch"])
    var patch: String? = null

    /**
     *  新apk的md5
     */
    @SerializedName(value = "ApkMd5", alternate = ["apkMd5"])
    var apkMd5: String? = null

    /**
     *  灰度名单，逗号分隔的用户ID
     */
    @SerializedName(value = "UserIds", alternate = ["userIds"])
    var userIds: String? = null

    /**
     *  版本是否已删除
     */
    @SerializedName(value = "IsDel", alternate = ["isDel"])
    var isDel: Boolean? = null

}
