/*
 * A member entry that Gson and Parcelable can both map, holding a user id, client id, status,
 * role, time added, audio and video flags and a display name. create fills the main fields on an
 * existing instance and returns it for chaining. update copies the changeable state from another
 * entry onto this one. The parcel constructor and writeToParcel move ten fields in one fixed
 * order. name and inviterUserId carry Room's @Ignore and no Gson annotations.
 */
package com.pelnono.imdb.db.kurento.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Ignore

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class RoomJoinEntity() : Parcelable {

    @SerializedName(value = "ClientId", alternate = ["clientId", "cid"])
    @Expose
    var clientId: String? = null

    @SerializedName(value = "Status", alternate = ["status", "s"])
    @Expose
    var status = 0

    @SerializedName(value = "AddTime", alternate = ["addTime", "at"])
    @Expose
    var addTime: Long = 0

    @SerializedName(value = "UserId", alternate = ["userId", "u"])
    @Expose
    var userId: Long = 0

    @SerializedName(value = "Role", alternate = ["role", "r"])
    @Expose
    var role = 0

    /**
     * New entries start with video and audio status 1, while openVideoStatus and sendMsgStatus
     * start at 0.
     */
    @SerializedName(value = "VideoStatus", alternate = ["videoStatus", "v"])
    @Expose
    var videoStatus: Int = 1

    @SerializedName(value = "AudioStatus", alternate = ["audioStatus", "a"])
    @Expose
    var audioStatus: Int = 1

    @Ignore
    var name: String = ""

    @SerializedName(value = "OpenVideoStatus", alternate = ["openVideoStatus", "ovs"])
    @Expose
    var openVideoStatus: Int = 0

    @SerializedName(value = "SendMsgStatus", alternate = ["sendMsgStatus", "sms"])
    @Expose
    var sendMsgStatus: Int = 0

    @Ignore
    var inviterUserId: Long = 0

    /**
     * The order must match writeToParcel field for field. inviterUserId is not in the parcel, so
     * it comes back as 0.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readInt()
        addTime = parcel.readLong()
        userId = parcel.readLong()
        role = parcel.readInt()
        videoStatus = parcel.readInt()
        audioStatus = parcel.readInt()
        // readString can return null, so name falls back to an empty string and stays non-null.
        name = parcel.readString() ?: ""
        openVideoStatus = parcel.readInt()
        sendMsgStatus = parcel.readInt()
        clientId = parcel.readString()
    }


    /**
     * Overwrites fields on this instance instead of making a new one; clientId is always set to
     * "Application", audioStatus is 1 unless given, and name, openVideoStatus and sendMsgStatus
     * keep their current values.
     */
    fun create(
        userId: Long,
        status: Int,
        addTime: Long,
        role: Int,
        videoStatus: Int,
        audioStatus: Int = 1
    ): RoomJoinEntity {
        this.userId = userId
        this.status = status
        this.addTime = addTime
        this.role = role
        this.clientId = "Application"
        this.videoStatus = videoStatus
        this.audioStatus = audioStatus
        return this
    }

    override fun toString(): String {
        return "RoomJoinEntity---- userId：$userId, status：$status, addTime：$addTime, role：$role"
    }

    /**
     * Copies seven status fields from entity, while userId, clientId, name and inviterUserId stay
     * as they were, so this entry keeps its identity.
     */
    open fun update(entity: RoomJoinEntity) {
        this.role = entity.role
        this.addTime = entity.addTime
        this.status = entity.status
        this.audioStatus = entity.audioStatus
        this.videoStatus = entity.videoStatus
        this.openVideoStatus = entity.openVideoStatus
        this. sendMsgStatus = entity.sendMsgStatus
    }

    /**
     * Writes ten fields in the order the parcel constructor reads them; inviterUserId is left out.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeLong(addTime)
        parcel.writeLong(userId)
        parcel.writeInt(role)
        parcel.writeInt(videoStatus)
        parcel.writeInt(audioStatus)
        parcel.writeString(name)
        parcel.writeInt(openVideoStatus)
        parcel.writeInt(sendMsgStatus)
        parcel.writeString(clientId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomJoinEntity> {
        override fun createFromParcel(parcel: Parcel): RoomJoinEntity {
            return RoomJoinEntity(parcel)
        }

        override fun newArray(size: Int): Array<RoomJoinEntity?> {
            return arrayOfNulls(size)
        }
    }


}
