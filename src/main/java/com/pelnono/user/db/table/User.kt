/*
 * Room entity for a user that is also Parcelable, so it can be passed between Android components.
 * Most of its fields carry @Expose and use capitalized names matching the JSON keys; two fields
 * also accept lowercase alternates. The Parcel constructor must read exactly the fields
 * writeToParcel writes, in the same order.
 */
package com.pelnono.user.db.table

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
class User() : Parcelable {

    @Expose
    var UserCertified: Int = 0

    @Expose
    var EnableBlur = false

    @Expose
    var Avatar: String? = null

    @PrimaryKey
    @Expose
    var Id: Long = 0

    @Expose
    var NickName: String = ""

    @Expose
    var EnterpriseId: Long = 0

    @Expose
    var HgNumber: String = ""

    @Expose
    var ChangeHgNumber: Boolean = false

    @Expose
    var Status: Int = 0

    @SerializedName(value = "StrangeMessage", alternate = ["strangeMessage"])
    @Expose
    var strangeMessage = 0

    @SerializedName(value = "Position", alternate = ["position"])
    @Expose
    var position: String? = null

    var showName: String = ""

    var insertTime: Long = 0

    /**
     * Reads in writeToParcel's order; strangeMessage and position are not parcelled and keep their
     * defaults. Null strings become empty, except for Avatar.
     */
    constructor(parcel: Parcel) : this() {
        Id = parcel.readLong()
        HgNumber = parcel.readString() ?: ""
        NickName = parcel.readString() ?: ""
        Avatar = parcel.readString()
        EnableBlur = parcel.readByte() != 0.toByte()
        UserCertified = parcel.readInt()
        showName = parcel.readString() ?: ""
        ChangeHgNumber = parcel.readByte() != 0.toByte()
        Status = parcel.readInt()
        insertTime = parcel.readLong()
        EnterpriseId = parcel.readLong()
    }

    /**
     * Each Boolean goes as one byte, 1 or 0, because the reader tests it against 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(Id)
        parcel.writeString(HgNumber)
        parcel.writeString(NickName)
        parcel.writeString(Avatar)
        parcel.writeByte(if (EnableBlur) 1 else 0)
        parcel.writeInt(UserCertified)
        parcel.writeString(showName)
        parcel.writeByte(if (ChangeHgNumber) 1 else 0)
        parcel.writeInt(Status)
        parcel.writeLong(insertTime)
        parcel.writeLong(EnterpriseId)
    }

    /**
     * The parcel holds no file descriptors, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is how the Android framework finds the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
