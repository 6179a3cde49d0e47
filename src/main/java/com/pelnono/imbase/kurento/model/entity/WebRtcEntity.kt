/*
 * Carries one session description for a group and user, with a flag for whether it is an offer. It
 * passes between Android components as a Parcelable, and only the four constructor properties
 * carry @Expose for Gson.
 */
package com.pelnono.imbase.kurento.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

@Suppress("unused")
class WebRtcEntity(
        @Expose var groupId: Long = 0L,
        @Expose var userId: Long = 0L,
        @Expose var sdp: String? = null,
        @Expose var isOffer: Boolean = false
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: two longs, the nullable sdp, then one byte in which
     * any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(groupId)
        parcel.writeLong(userId)
        parcel.writeString(sdp)
        parcel.writeByte(if (isOffer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebRtcEntity> {
        override fun createFromParcel(parcel: Parcel): WebRtcEntity {
            return WebRtcEntity(parcel)
        }

        override fun newArray(size: Int): Array<WebRtcEntity?> {
            return arrayOfNulls(size)
        }
    }

}
