/*
 * Parcelable request assigning friends to a group, so the group id and friend ids can travel in an
 * Android Bundle or Intent. The parcel constructor reads the fields in the same order
 * writeToParcel writes them.
 */
package com.pelnono.imbase.model.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

class DistributionGroupParam():Parcelable {
    @Expose
    var groupId:Long = 0
    @Expose
    var friendIds=ArrayList<Long>()

    constructor(parcel: Parcel) : this() {
        groupId = parcel.readLong()
        // A null array falls back to an empty list; ids [3, 7] are written as a two-element long
        // array and come back as ArrayList [3, 7].
        friendIds = parcel.createLongArray()?.toCollection(ArrayList()) ?: ArrayList()
    }

    /**
     * Order must match the parcel constructor: groupId first, then friendIds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(groupId)
        parcel.writeLongArray(friendIds.toLongArray())
    }

    override fun describeContents(): Int {
        return 0
    }

   companion object CREATOR : Parcelable.Creator<DistributionGroupParam> {
        override fun createFromParcel(parcel: Parcel): DistributionGroupParam {
            return DistributionGroupParam(parcel)
        }

        override fun newArray(size: Int): Array<DistributionGroupParam?> {
            return arrayOfNulls(size)
        }
    }
}
