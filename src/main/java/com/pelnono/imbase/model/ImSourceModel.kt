/*
 * Parcelable holder of a key, an avatar and a name. writeToParcel writes the long key and then the
 * two strings, and the Parcel constructor reads them back in the same order, so both must change
 * together; CREATOR rebuilds instances through that constructor.
 */
package com.pelnono.imbase.model

import android.os.Parcel
import android.os.Parcelable

class ImSourceModel : Parcelable {

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    var key: Long = 0
    var avatar: String? = null
    var name: String? = null

    constructor()

    constructor(key: Long, avatar: String?, name: String?) {
        this.key = key
        this.avatar = avatar
        this.name = name
    }

    constructor(`in`: Parcel) : this() {
        key = `in`.readLong()
        avatar = `in`.readString()
        name = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(key)
        dest.writeString(avatar)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImSourceModel> {
        override fun createFromParcel(parcel: Parcel): ImSourceModel {
            return ImSourceModel(parcel)
        }

        override fun newArray(size: Int): Array<ImSourceModel?> {
            return arrayOfNulls(size)
        }
    }
}
