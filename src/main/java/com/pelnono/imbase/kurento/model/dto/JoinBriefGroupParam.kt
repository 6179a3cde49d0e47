/*
 * Carries a room number, an optional password, and video and audio statuses that both default to
 * 1. It travels either as JSON or packed into an Android Parcel, and the two paths are
 * independent. writeToParcel and the Parcel constructor must walk the fields in the same order.
 */
package com.pelnono.imbase.kurento.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JoinBriefGroupParam() :Parcelable{

    @SerializedName(value = "RoomNum", alternate = ["roomNum"])
    @Expose
    var roomNum: Int = 0

    @SerializedName(value = "Password", alternate = ["password"])
    @Expose
    var password: String? = null

    @SerializedName(value = "VideoStatus", alternate = ["videoStatus"])
    @Expose
    var videoStatus: Int = 1

    @SerializedName(value = "AudioStatus", alternate = ["audioStatus"])
    @Expose
    var audioStatus: Int = 1

    /**
     * Reads an int, a string, an int and an int, in exactly the order they were written; a missing
     * or reordered read shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        roomNum = parcel.readInt()
        password = parcel.readString()
        videoStatus = parcel.readInt()
        audioStatus = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(roomNum)
        parcel.writeString(password)
        parcel.writeInt(videoStatus)
        parcel.writeInt(audioStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds the static CREATOR field it needs to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<JoinBriefGroupParam> {
        override fun createFromParcel(parcel: Parcel): JoinBriefGroupParam {
            return JoinBriefGroupParam(parcel)
        }

        override fun newArray(size: Int): Array<JoinBriefGroupParam?> {
            return arrayOfNulls(size)
        }
    }

}
