/*
 * Menu entry of target, text and id that can be written to and rebuilt from an Android Parcel.
 */
package com.pelnono.user.model

import android.os.Parcel
import android.os.Parcelable

class MenuModel(val target: String, val text: String, val id: Int) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; a null string comes back as empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    /**
     * This order must match the Parcel constructor, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(target)
        parcel.writeString(text)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android's Parcelable lookup requires that name.
     */
    companion object CREATOR : Parcelable.Creator<MenuModel> {
        override fun createFromParcel(parcel: Parcel): MenuModel {
            return MenuModel(parcel)
        }

        override fun newArray(size: Int): Array<MenuModel?> {
            return arrayOfNulls(size)
        }
    }
}
