/*
 * Room member record used two ways: Gson fills it from capitalised or lower-camel JSON keys, and
 * Android parcels it between components. create fills a new entry and tags it with APPLICATION as
 * its clientId, and update refreshes state from another entry. writeToParcel and the Parcel
 * constructor carry all seven Gson-mapped fields.
 */
package com.pelnono.imbase.kurento.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 房间内的用户实体
 */
open class RoomJoinEntity  : Parcelable{

    @Expose
    @SerializedName(value = "ClientId", alternate = ["clientId"])
    var clientId: String? = null

    /**
     * Plain constant that is neither parcelled nor annotated for Gson; create copies it into
     * clientId.
     */
    val APPLICATION = "Application"

    /**
     * 状态
     */
    @Expose
    @SerializedName(value = "Status", alternate = ["status"])
    var status = 0

    /**
     * 入房间时间
     */
    @Expose
    @SerializedName(value = "AddTime", alternate = ["addTime"])
    var addTime: Long = 0

    /**
     * 用户id
     */
    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0

    /**
     * 角色
     */
    @Expose
    @SerializedName(value = "Role", alternate = ["role"])
    var role = 0

    /**
     * 是否闭麦
     */
    @Expose
    @SerializedName(value = "IsKeepSilence", alternate = ["isKeepSilence"])
    var isKeepSilence: Boolean = false

    @Expose
    @SerializedName(value = "NoteName", alternate = ["noteName"])
    var noteName: String? = null


    /**
     * Sets these fields in place and returns the same object for chaining; noteName and
     * isKeepSilence keep their values, and clientId is always overwritten with APPLICATION.
     */
    fun create(userId: Long, status: Int, addTime: Long, role: Int): RoomJoinEntity {
        this.userId = userId
        this.status = status
        this.addTime = addTime
        this.role = role
        this.clientId = APPLICATION
        return this
    }


    /**
     * Leaves out clientId and isKeepSilence.
     */
    override fun toString(): String {
        return "RoomJoinEntity---- userId：$userId, status：$status, addTime：$addTime, role：$role, noteName：$noteName"
    }

    /**
     * Copies role, addTime, status, isKeepSilence and noteName, but keeps this entry's own userId
     * and clientId; it is open so subclasses can copy more.
     */
    open fun update(entity: RoomJoinEntity) {
        this.role = entity.role
        this.addTime = entity.addTime
        this.status = entity.status
        this.isKeepSilence = entity.isKeepSilence
        this.noteName = entity.noteName
    }

    /**
     * Write order must match the Parcel constructor: status, addTime, userId, role, isKeepSilence,
     * noteName, clientId. Changing one side alone shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeLong(addTime)
        parcel.writeLong(userId)
        parcel.writeInt(role)
        // The flag goes out as a byte, 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        parcel.writeByte(if (isKeepSilence) 1 else 0)
        parcel.writeString(noteName)
        parcel.writeString(clientId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Runs the no-arg constructor first, then reads the fields in write order.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readInt()
        addTime = parcel.readLong()
        userId = parcel.readLong()
        role = parcel.readInt()
        isKeepSilence = parcel.readByte().toInt() != 0
        noteName = parcel.readString()
        clientId = parcel.readString()
    }


    constructor()


    companion object CREATOR : Parcelable.Creator<RoomJoinEntity> {
        override fun createFromParcel(parcel: Parcel): RoomJoinEntity {
            return RoomJoinEntity(parcel)
        }

        override fun newArray(size: Int): Array<RoomJoinEntity?> {
            return arrayOfNulls(size)
        }
    }

}
