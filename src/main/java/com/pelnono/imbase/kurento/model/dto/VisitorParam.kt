/*
 * Carries a visitor record, the type nested as Remark in ImOtherParam, either as JSON or inside an
 * Android Parcel. JSON keys use the capitalized names and are also read in camel case. The Parcel
 * form is a fixed sequence of 21 values, and the Parcel constructor reads them back in exactly the
 * order writeToParcel writes them. Any field that is added or moved must therefore change both
 * methods at the same position.
 */
package com.pelnono.imbase.kurento.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VisitorParam() :Parcelable{
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: String? = null
    @SerializedName(value = "CreateHgId", alternate = ["createHgId"])
    @Expose
    var createHgId: String? = null
    @SerializedName(value = "Reason", alternate = ["reason"])
    @Expose
    var reason: String? = null
    @SerializedName(value = "Dysimei", alternate = ["dysimei"])
    @Expose
    var dysimei: String? = null
    @SerializedName(value = "EntranceGuardName", alternate = ["entranceGuardName"])
    @Expose
    var entranceGuardName: String? = null
    @SerializedName(value = "Mac", alternate = ["mac"])
    @Expose
    var mac: String? = null
    @SerializedName(value = "CommunityDetailAddress", alternate = ["communityDetailAddress"])
    @Expose
    var communityDetailAddress: String? = null
    @SerializedName(value = "CommunityName", alternate = ["communityName"])
    @Expose
    var communityName: String? = null
    @SerializedName(value = "Number", alternate = ["number"])
    @Expose
    var number = 0
    @SerializedName(value = "HouseFullNum", alternate = ["houseFullNum"])
    @Expose
    var houseFullNum: String? = null
    @SerializedName(value = "CommunityAddress", alternate = ["communityAddress"])
    @Expose
    var communityAddress: String? = null
    /**
     * This is the only 64-bit field, so the Parcel must carry it with writeLong and readLong
     * rather than the int calls used for the other numbers.
     */
    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    @Expose
    var createTime: Long = 0
    @SerializedName(value = "CommunityId", alternate = ["communityId"])
    @Expose
    var communityId: String? = null
    @SerializedName(value = "CommunityNumber", alternate = ["communityNumber"])
    @Expose
    var communityNumber = 0
    @SerializedName(value = "OwnerPhone", alternate = ["ownerPhone"])
    @Expose
    var ownerPhone: String? = null
    @SerializedName(value = "VisitorName", alternate = ["visitorName"])
    @Expose
    var visitorName: String? = null
    @SerializedName(value = "OwnerName", alternate = ["ownerName"])
    @Expose
    var ownerName: String? = null
    @SerializedName(value = "VisitorPhone", alternate = ["visitorPhone"])
    @Expose
    var visitorPhone: String? = null
    @SerializedName(value = "VisitorAvatar", alternate = ["visitorAvatar"])
    @Expose
    var visitorAvatar: String? = null
    @SerializedName(value = "ApplyStatus", alternate = ["applyStatus"])
    @Expose
    var applyStatus = 0
    @SerializedName(value = "VisitorApplyId", alternate = ["visitorApplyId"])
    @Expose
    var visitorApplyId: String? = null

    /**
     * Reads the 21 values in write order, with numbers at positions 9 (number, Int), 12
     * (createTime, Long), 14 (communityNumber, Int) and 20 (applyStatus, Int). The types must
     * match as well: reading createTime with readInt would misalign every value after it.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        createHgId = parcel.readString()
        reason = parcel.readString()
        dysimei = parcel.readString()
        entranceGuardName = parcel.readString()
        mac = parcel.readString()
        communityDetailAddress = parcel.readString()
        communityName = parcel.readString()
        number = parcel.readInt()
        houseFullNum = parcel.readString()
        communityAddress = parcel.readString()
        createTime = parcel.readLong()
        communityId = parcel.readString()
        communityNumber = parcel.readInt()
        ownerPhone = parcel.readString()
        visitorName = parcel.readString()
        ownerName = parcel.readString()
        visitorPhone = parcel.readString()
        visitorAvatar = parcel.readString()
        applyStatus = parcel.readInt()
        visitorApplyId = parcel.readString()
    }

    /**
     * Strings are written as nullable entries, so a null field comes back as null through
     * readString; flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createHgId)
        parcel.writeString(reason)
        parcel.writeString(dysimei)
        parcel.writeString(entranceGuardName)
        parcel.writeString(mac)
        parcel.writeString(communityDetailAddress)
        parcel.writeString(communityName)
        parcel.writeInt(number)
        parcel.writeString(houseFullNum)
        parcel.writeString(communityAddress)
        parcel.writeLong(createTime)
        parcel.writeString(communityId)
        parcel.writeInt(communityNumber)
        parcel.writeString(ownerPhone)
        parcel.writeString(visitorName)
        parcel.writeString(ownerName)
        parcel.writeString(visitorPhone)
        parcel.writeString(visitorAvatar)
        parcel.writeInt(applyStatus)
        parcel.writeString(visitorApplyId)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR exposes the static field that Android's Parcel machinery looks up;
     * createFromParcel hands off to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<VisitorParam> {
        override fun createFromParcel(parcel: Parcel): VisitorParam {
            return VisitorParam(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<VisitorParam?> {
            return arrayOfNulls(size)
        }
    }

}
