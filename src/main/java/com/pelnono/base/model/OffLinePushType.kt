/*
 * Parcelable holder of two offline-push flags, both false by default, set through the two-flag
 * constructor or read back from a Parcel. Each Boolean is written as a single byte, 1 or 0, in a
 * fixed order.
 */
package com.pelnono.base.model

import android.os.Parcel
import android.os.Parcelable

class OffLinePushType() : Parcelable {
    var isofflinePushChecked:Boolean=false
    var isofflineMessageInsert:Boolean=false
    constructor(parcel: Parcel) : this() {
        // Any nonzero byte reads as true; the two reads must follow the order used in
        // writeToParcel.
        isofflinePushChecked = parcel.readByte() != 0.toByte()
        isofflineMessageInsert = parcel.readByte() != 0.toByte()
    }

    constructor(isofflinePushChecked:Boolean,isofflineMessageInsert:Boolean):this(){
        this.isofflinePushChecked=isofflinePushChecked
        this.isofflineMessageInsert=isofflineMessageInsert
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isofflinePushChecked) 1 else 0)
        parcel.writeByte(if (isofflineMessageInsert) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OffLinePushType> {
        override fun createFromParcel(parcel: Parcel): OffLinePushType {
            return OffLinePushType(parcel)
        }

        override fun newArray(size: Int): Array<OffLinePushType?> {
            return arrayOfNulls(size)
        }
    }


}
