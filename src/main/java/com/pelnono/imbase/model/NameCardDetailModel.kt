/*
 * Carries a user together with that user's name card, both nullable. It can be built by Gson from
 * JSON or passed between Android components as a Parcelable.
 */
package com.pelnono.imbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.table.User

/**
 *name card detail
 */
class NameCardDetailModel() : Parcelable {

    /**
     * With the alternate names, Gson reads either "User" or "user" but always writes "User".
     */
    @Expose
    @SerializedName(value = "User", alternate = ["user"])
    var user: User? = null

    @Expose
    @SerializedName(value = "NameCard", alternate = ["nameCard"])
    var nameCard: NameCardModel? = null

    /**
     * Reads user and then nameCard, the same order writeToParcel writes them; changing one order
     * without the other would mix up the fields.
     */
    constructor(parcel: Parcel) : this() {
        user = parcel.readParcelable(User::class.java.classLoader)
        nameCard = parcel.readParcelable(NameCardModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(nameCard, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR, because Android looks up that field to recreate
     * Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<NameCardDetailModel> {
        override fun createFromParcel(parcel: Parcel): NameCardDetailModel {
            return NameCardDetailModel(parcel)
        }

        override fun newArray(size: Int): Array<NameCardDetailModel?> {
            return arrayOfNulls(size)
        }
    }


}
