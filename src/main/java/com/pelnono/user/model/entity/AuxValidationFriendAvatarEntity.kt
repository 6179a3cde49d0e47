/*
 * Holds one avatar entry (id, enterprise id and avatar string) that Gson fills from either
 * capitalized or camel-case JSON keys. Android can pass it between components as a Parcelable
 * through the CREATOR companion.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AuxValidationFriendAvatarEntity() : Parcelable {
    @SerializedName(value =  "Id", alternate = ["id"])
    var id: String? = null

    @SerializedName(value =  "EnterpriseId", alternate = ["enterpriseId"])
    var enterpriseId: String? = null

    @SerializedName(value =  "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    /**
     * Not written to the parcel, so a copy rebuilt by CREATOR always starts with false.
     */
    var selectPos = false

    /**
     * Reads id, enterpriseId and avatar in the same order writeToParcel writes them; changing one
     * order without the other mixes up the fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        enterpriseId = parcel.readString()
        avatar = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(enterpriseId)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuxValidationFriendAvatarEntity> {
        override fun createFromParcel(parcel: Parcel): AuxValidationFriendAvatarEntity {
            return AuxValidationFriendAvatarEntity(parcel)
        }

        override fun newArray(size: Int): Array<AuxValidationFriendAvatarEntity?> {
            return arrayOfNulls(size)
        }
    }
}
