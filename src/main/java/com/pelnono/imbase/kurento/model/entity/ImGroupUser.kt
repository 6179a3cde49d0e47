/*
 * Group member record that Gson fills from JSON and that Android can pass between components as a
 * Parcelable; writeToParcel and the Parcel constructor must keep the same order (userId, avatar,
 * nickName), or later reads pick up the wrong values.
 */
package com.pelnono.imbase.kurento.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImGroupUser : Parcelable {

    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0

    @Expose
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    @Expose
    @SerializedName(value = "NickName", alternate = ["nickName"])
    var nickName: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(avatar)
        parcel.writeString(nickName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No-arg constructor that Gson uses, and that the Parcel constructor calls before it reads any
     * fields.
     */
    constructor()

    constructor(parcel: Parcel) : this() {
        userId = parcel.readLong()
        avatar = parcel.readString()
        nickName = parcel.readString()
    }

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel; newArray returns an array of
     * nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<ImGroupUser> {
        override fun createFromParcel(parcel: Parcel): ImGroupUser {
            return ImGroupUser(parcel)
        }

        override fun newArray(size: Int): Array<ImGroupUser?> {
            return arrayOfNulls(size)
        }
    }


}
