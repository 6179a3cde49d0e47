/*
 * Carries a user id and an optional note name. Gson reads them from full, camel-case or short
 * keys, and the class moves between Android components as a Parcelable.
 */
package com.pelnono.imbase.kurento.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
备注信息
 */
class ImGroupNoteName() : Parcelable {

    @Expose
    @SerializedName(value = "UserId", alternate = ["userId", "u"])
    var userId: Long = 0

    @Expose
    @SerializedName(value = "NoteName", alternate = ["noteName", "nn"])
    var noteName: String? = null


    /**
     * Reads the fields in the same order writeToParcel writes them: the long id first, then the
     * nullable string. Changing one order without the other corrupts both values.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readLong()
        noteName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(noteName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android runtime can find it when it rebuilds instances and arrays from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ImGroupNoteName> {
        override fun createFromParcel(parcel: Parcel): ImGroupNoteName {
            return ImGroupNoteName(parcel)
        }

        override fun newArray(size: Int): Array<ImGroupNoteName?> {
            return arrayOfNulls(size)
        }
    }
}
