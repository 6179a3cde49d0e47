/*
 * Audio playback parameters that travel through Android Parcels by writing and reading type, then
 * deviceId, in that same order.
 */
package com.pelnono.device.model.param

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class PlayAudioParams() : Parcelable {
    constructor(parcel: Parcel) : this() {
        // writeValue and readValue keep a null type null, and the default of 1 is overwritten
        // here.
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        deviceId = parcel.readString()
    }

    @Expose
    var type: Int? = 1
    @Expose
    var deviceId: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeString(deviceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PlayAudioParams> {
        override fun createFromParcel(parcel: Parcel): PlayAudioParams {
            return PlayAudioParams(parcel)
        }

        override fun newArray(size: Int): Array<PlayAudioParams?> {
            return arrayOfNulls(size)
        }
    }
}
