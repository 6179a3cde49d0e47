/*
 * Room entity and Gson model for a user profile keyed by Id, also Parcelable for passing between
 * Android components. JSON keys are matched in capitalised, camel-case and short forms through
 * SerializedName alternates. getUiShowName chooses the display name from showName and NickName.
 * writeToParcel and the Parcel constructor share one field order and must be edited together.
 */
package com.pelnono.imdb.db.table

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
class User() : Parcelable {
    /**
     * Id is the primary key and is not generated, so each insert needs the id set, and rows with
     * equal ids are the same row.
     */
    @PrimaryKey
    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var Id: Long = 0
    @Expose
    @SerializedName(value = "HgNumber", alternate = ["hgNumber", "hgn"])
    var HgNumber: String? = ""
    @Expose
    @SerializedName(value = "NickName", alternate = ["nickName", "nn"])
    var NickName: String = ""
    @Expose
    @SerializedName(value = "EnterpriseName", alternate = ["enterpriseName", "en"])
    var EnterpriseName: String? = ""
    var showName: String = ""           // 好友备注昵称
    @Expose
    @SerializedName(value = "Avatar", alternate = ["avatar", "a"])
    var Avatar: String? = null
    @Expose
    @SerializedName(value = "EnableBlur", alternate = ["enableBlur", "eb"])
    var EnableBlur = false
    @Expose
    @SerializedName(value = "UserCertified", alternate = ["userCertified", "uc"])
    var UserCertified: Long = 0
    @Expose
    @SerializedName(value = "StrangeMessage", alternate = ["strangeMessage"])
    var strangeMessage = 0
    @Expose
    @SerializedName(value = "Position", alternate = ["position", "pon"])
    var position: String? = null

    @Expose
    @SerializedName(value = "ChangeHgNumber", alternate = ["changeHgNumber", "chgn"])
    var ChangeHgNumber = false

    @Expose
    @SerializedName(value = "Status", alternate = ["status", "sts"])
    var Status: Int = 0

    var insertTime: Long = 0

    @Expose
    @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId", "eid"])
    var EnterpriseId: Long = 0

    @Expose
    @SerializedName(value = "Location", alternate = ["location", "la"])
    var location: String? = null

    @SerializedName(value = "BusinessType", alternate = ["businessType"])
    var BusinessType: Int = 0


    /**
     * Returns showName when it is non-empty, otherwise NickName; with showName "" and NickName
     * "abc" the result is "abc", while a showName of only spaces is returned as is because only
     * emptiness is checked.
     */
    fun getUiShowName(): String = when {
        showName.isEmpty() -> NickName
        else -> showName
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * showName is written after position rather than next to NickName, and the constructor below
     * must read it at that same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(Id)
        parcel.writeString(HgNumber)
        parcel.writeString(NickName)
        parcel.writeString(EnterpriseName)
        parcel.writeString(Avatar)
        parcel.writeByte(if (EnableBlur) 1 else 0)
        parcel.writeLong(UserCertified)
        parcel.writeInt(strangeMessage)
        parcel.writeString(position)
        parcel.writeString(showName)
        parcel.writeByte(if (ChangeHgNumber) 1 else 0)
        parcel.writeInt(Status)
        parcel.writeLong(insertTime)
        parcel.writeLong(EnterpriseId)
        parcel.writeString(location)
        parcel.writeInt(BusinessType)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        Id = parcel.readLong()
        HgNumber = parcel.readString()
        // A null read for NickName or showName becomes an empty string so those non-null
        // properties stay valid; the other string fields keep null.
        NickName = parcel.readString() ?: ""
        EnterpriseName = parcel.readString()
        Avatar = parcel.readString()
        EnableBlur = parcel.readByte() != 0.toByte()
        UserCertified = parcel.readLong()
        strangeMessage = parcel.readInt()
        position = parcel.readString()
        showName = parcel.readString() ?: ""
        ChangeHgNumber = parcel.readByte() != 0.toByte()
        Status = parcel.readInt()
        insertTime = parcel.readLong()
        EnterpriseId = parcel.readLong()
        location = parcel.readString()
        BusinessType = parcel.readInt()
    }
}
