/*
 * Parcelable holder of a map from Long keys to CallConfigTable values, so a set of call
 * configurations can travel in one Parcel.
 */
package com.pelnono.imbase.db.table

import android.os.Parcel
import android.os.Parcelable

class CallConfigMapEntity() : Parcelable {

    var map: HashMap<Long, CallConfigTable> = HashMap()

    constructor(parcel: Parcel) : this() {
        // Fills the existing empty map, loading values with CallConfigTable's class loader so that
        // its CREATOR is found.
        parcel.readMap(map, CallConfigTable::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeMap(map)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallConfigMapEntity> {
        override fun createFromParcel(parcel: Parcel): CallConfigMapEntity {
            return CallConfigMapEntity(parcel)
        }

        override fun newArray(size: Int): Array<CallConfigMapEntity?> {
            return arrayOfNulls(size)
        }
    }
}
