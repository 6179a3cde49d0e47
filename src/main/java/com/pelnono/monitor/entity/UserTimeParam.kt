/*
 * Builds a query made of a time window, a device code, face and gait file-id lists, a text query,
 * and storage and user ids, all as @Expose fields for Gson. As a Parcelable it can be passed
 * between Android components. Each CREATOR companion rebuilds an instance through its Parcel
 * constructor. That constructor must read values in exactly the order its writeToParcel writes
 * them.
 */
package com.pelnono.monitor.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class UserTimeParam() : Parcelable{

    @Expose
    var beginTime: Long = 0

    @Expose
    var endTime: Long = 0

    @Expose
    var deviceCode: String? = null

    @Expose
    var faceParam: FParam? = null

    @Expose
    var gaitParam: FParam? = null

    @Expose
    var q: String? = null

    @Expose
    var storageId: String? = null

    @Expose
    var userId: String? = null

    @Expose
    var userIdFromDevice: String? = null

    /**
     * Reads the same five fields that writeToParcel writes, in the same order. faceParam,
     * gaitParam, q and storageId are never parceled, so they come back null after a round trip.
     */
    constructor(parcel: Parcel) : this() {
        beginTime = parcel.readLong()
        endTime = parcel.readLong()
        deviceCode = parcel.readString()
        userId = parcel.readString()
        userIdFromDevice = parcel.readString()
    }

    /**
     * Any field added to the parcel must be written here and read in the Parcel constructor at the
     * same position, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(beginTime)
        parcel.writeLong(endTime)
        parcel.writeString(deviceCode)
        parcel.writeString(userId)
        parcel.writeString(userIdFromDevice)
    }

    override fun describeContents(): Int {
        return 0
    }

    class FParam() : Parcelable {

        @Expose
        var fileIdList: List<String>? = null

        /**
         * Reads back the list that writeStringList wrote, and a list written as null comes back as
         * null.
         */
        constructor(parcel: Parcel) : this() {
            fileIdList = parcel.createStringArrayList()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(fileIdList)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FParam> {
            override fun createFromParcel(parcel: Parcel): FParam {
                return FParam(parcel)
            }

            override fun newArray(size: Int): Array<FParam?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserTimeParam> {
        override fun createFromParcel(parcel: Parcel): UserTimeParam {
            return UserTimeParam(parcel)
        }

        override fun newArray(size: Int): Array<UserTimeParam?> {
            return arrayOfNulls(size)
        }
    }

}
