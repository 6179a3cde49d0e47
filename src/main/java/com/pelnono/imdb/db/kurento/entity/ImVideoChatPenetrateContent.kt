/*
 * A command payload that Gson and Parcelable can both map. It holds a time, a sub-command number
 * and an optional nested TimeOutBean, which carries a group id, an operation id and a list of user
 * ids. Gson reads each field under any of its three key spellings and writes the first one. Each
 * class rebuilds itself through its CREATOR and parcel constructor, which must read fields in the
 * same order writeToParcel wrote them. The outer object hands the nested one to writeParcelable,
 * which stores its class name so that readParcelable can find TimeOutBean's CREATOR.
 */
package com.pelnono.imdb.db.kurento.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * description : IM WebRTC 指令类
 */

class ImVideoChatPenetrateContent() : Parcelable {

    @SerializedName(value = "Message", alternate = ["message", "msg"])
    @Expose
    var message: TimeOutBean? = null

    @SerializedName(value = "Time", alternate = ["time", "t"])
    @Expose
    var time: Long = 0

    @SerializedName(value = "SubCmd", alternate = ["subCmd", "sc"])
    @Expose
    var subCmd: Int = 0


    /**
     * Reads message, time and subCmd in the order writeToParcel writes them; a null message was
     * written as a null marker and comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        message = parcel.readParcelable(TimeOutBean::class.java.classLoader)
        time = parcel.readLong()
        subCmd = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(message, flags)
        parcel.writeLong(time)
        parcel.writeInt(subCmd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImVideoChatPenetrateContent> {
        override fun createFromParcel(parcel: Parcel): ImVideoChatPenetrateContent {
            return ImVideoChatPenetrateContent(parcel)
        }

        override fun newArray(size: Int): Array<ImVideoChatPenetrateContent?> {
            return arrayOfNulls(size)
        }
    }

    class TimeOutBean() : Parcelable {
        @SerializedName(value = "TimeOutUserIds", alternate = ["timeOutUserIds", "toids"])
        @Expose
        var timeOutUserIds: java.util.ArrayList<Long>? = null

        @SerializedName(value = "GroupId", alternate = ["groupId", "gid"])
        @Expose
        var groupId: Long = 0
        @SerializedName(value = "OperationId", alternate = ["operationId", "optid"])
        @Expose
        var operationId: Long = 0


        /**
         * groupId, operationId and timeOutUserIds cross the parcel, in this order.
         */
        constructor(parcel: Parcel) : this() {
            groupId = parcel.readLong()
            operationId = parcel.readLong()
            // readArrayList returns an untyped list, so this cast is unchecked; a list that
            // writeList wrote as null comes back as null.
            @Suppress("UNCHECKED_CAST")
            timeOutUserIds = parcel.readArrayList(Long::class.java.classLoader) as java.util.ArrayList<Long>?
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(groupId)
            parcel.writeLong(operationId)
            parcel.writeList(timeOutUserIds)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TimeOutBean> {
            override fun createFromParcel(parcel: Parcel): TimeOutBean {
                return TimeOutBean(parcel)
            }

            override fun newArray(size: Int): Array<TimeOutBean?> {
                return arrayOfNulls(size)
            }
        }

    }


}
