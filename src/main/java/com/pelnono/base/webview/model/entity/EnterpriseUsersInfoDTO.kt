/*
 * Carries one enterprise member's id, customer user id and type code, which Gson maps under
 * capitalised or lowercase JSON keys and Android components pass as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the three fields in the same order. CREATOR rebuilds
 * instances through that constructor.
 */
package com.pelnono.base.webview.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @description 企业人员dto
 */
class EnterpriseUsersInfoDTO() : Parcelable {

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "Id", alternate = ["id"])
    private var id: Long = 0

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "CustomerUserId", alternate = ["customerUserId"])
    private var customerUserId: Long = 0

    /**
     * Defaults to 1, the value EnterpriseUsersType.PERSON uses, when neither JSON nor a caller
     * sets it.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "Type", alternate = ["type"])
    private var type: Int = 1

    fun getId(): Long {
        return id
    }

    fun setId(id: Long) {
        this.id = id
    }

    fun getCustomerUserId(): Long {
        return customerUserId
    }

    fun setType(type: Int) {
        this.type = type
    }

    /**
     * Reads in the exact order writeToParcel writes: id, then customerUserId, then type.
     * Reordering either side corrupts the values.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        customerUserId = parcel.readLong()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(customerUserId)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnterpriseUsersInfoDTO> {
        override fun createFromParcel(parcel: Parcel): EnterpriseUsersInfoDTO {
            return EnterpriseUsersInfoDTO(parcel)
        }

        override fun newArray(size: Int): Array<EnterpriseUsersInfoDTO?> {
            return arrayOfNulls(size)
        }
    }


}
