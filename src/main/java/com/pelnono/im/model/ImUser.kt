/*
 * Chat user record with a key, name and avatar that can be passed as a Parcelable, a msgpack
 * message, a Room entity or Gson-exposed fields.
 */
package com.pelnono.im.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity

import com.google.gson.annotations.Expose

import org.msgpack.annotation.Message

@Entity
@Message
class ImUser() : Parcelable {
    @Expose
    var name: String = ""

    @Expose
    var key: Long = 0

    //头像
    @Expose
    var avatar: String? = null

    /**
     * Reads key, avatar and name in the same order writeToParcel writes them; a null name becomes
     * an empty string.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readLong()
        avatar = parcel.readString()
        name = parcel.readString() ?: ""
    }

    /**
     * This order must match the Parcel constructor, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(key)
        parcel.writeString(avatar)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(key: Long) : this(){
        this.key = key
    }
    constructor(key: Long, avatar: String?, name: String) : this() {
        this.key = key
        this.avatar = avatar
        this.name = name
    }


    /**
     * Android uses this creator to rebuild users and user arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ImUser> {
        override fun createFromParcel(parcel: Parcel): ImUser {
            return ImUser(parcel)
        }

        override fun newArray(size: Int): Array<ImUser?> {
            return arrayOfNulls(size)
        }
    }


}
