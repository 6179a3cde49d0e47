/*
 * Parcelable model for video-chat content: an optional TimeOutBean, a start time and a content
 * type, each marked with Gson's @Expose. Each class writes its fields in a fixed order, and its
 * Parcel constructor, called by its CREATOR companion, reads them back in that same order. The
 * outer object stores the nested bean through writeParcelable and readParcelable, so a null
 * timeOut comes back as null.
 */
package com.pelnono.imbase.kurento.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class ImVideoChatPenetrateContent() : Parcelable {
    /**
     *
     * @return
     * * 开始发送超时消息的时间和结束发送超时消息的时间
     */
    @Expose
    var timeOut: TimeOutBean? = null
    /**
     *
     * @return
     * * 会议开始计算时间
     */
    @Expose
    var startTime: Long = 0

    @Expose
    var contentType: Int = 0

    class TimeOutBean() : Parcelable {
        /**
         *
         * @return
         * 超时用户
         */
        @Expose
        var timeOutUserIds: ArrayList<Long>? = null
        /**
         *
         * @return
         * 发送超时消息的时机
         */
        @Expose
        var startTime: Long = 0
        /**
         * @return
         * 结束发送超时消息的时机
         */
        @Expose
        var endTime: Long = 0

        /**
         * Reads must follow writeToParcel order: startTime, endTime, then timeOutUserIds.
         */
        constructor(parcel: Parcel) : this() {
            startTime = parcel.readLong()
            endTime = parcel.readLong()
            // writeList stores each Long as a boxed value and a null list as null, so this read
            // yields either null or a list of Longs.
            @Suppress("UNCHECKED_CAST")
            timeOutUserIds = parcel.readArrayList(Long::class.java.classLoader) as ArrayList<Long>?
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(startTime)
            parcel.writeLong(endTime)
            parcel.writeList(timeOutUserIds)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion named CREATOR compiles to the static CREATOR field that Parcel looks up to
         * rebuild the class.
         */
        companion object CREATOR : Parcelable.Creator<TimeOutBean> {
            override fun createFromParcel(parcel: Parcel): TimeOutBean {
                return TimeOutBean(parcel)
            }

            override fun newArray(size: Int): Array<TimeOutBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this() {
        // Reads in writeToParcel order: timeOut first, then startTime, then contentType.
        timeOut = parcel.readParcelable(TimeOutBean::class.java.classLoader)
        startTime = parcel.readLong()
        contentType = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(timeOut, flags)
        parcel.writeLong(startTime)
        parcel.writeInt(contentType)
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

}
