/*
 * Parcelable holder for a number, a name, a token and a User, so one instance can travel in an
 * Intent or Bundle. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel hands values back strictly in the order they were written.
 */
package com.pelnono.user.model

import android.os.Parcel
import android.os.Parcelable

import com.pelnono.imdb.db.table.User

class NameCardAuthModel() : Parcelable {
    var hgNumber: String? = null
    var enterName: String? = null
    var token: String? = null

    var user: User? = null

    constructor(parcel: Parcel) : this() {
        hgNumber = parcel.readString()
        enterName = parcel.readString()
        token = parcel.readString()
        // The User class loader lets readParcelable find User's CREATOR, and user comes back null
        // if null was written.
        user = parcel.readParcelable(User::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hgNumber)
        parcel.writeString(enterName)
        parcel.writeString(token)
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR, because Android looks up that static field to rebuild instances from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NameCardAuthModel> {
        override fun createFromParcel(parcel: Parcel): NameCardAuthModel {
            return NameCardAuthModel(parcel)
        }

        override fun newArray(size: Int): Array<NameCardAuthModel?> {
            return arrayOfNulls(size)
        }
    }
}
