package com.pelnono.imbase.db.table

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.imbase.kurento.model.entity.RoomJoinEntity

open class CallConfigTable() : Parcelable {
    var roomId = 0L
    var chatId = 0L
    var chatType: Int = 2
    var operationId = 0L
    var users: ArrayList<RoomJoinEntity> = arrayListOf()           //参与通话的用户
    var callType = 10001
    var closeCamera: Boolean = false
    var closeMic: Boolean = false
    var closeSpeaker: Boolean = false
    var devicePosition: Int = 0
    var layoutNumberType = 2
    var bigShowUser: RoomJoinEntity? = null   //大屏幕显示的用户
    var isVideoInvite:Boolean = false      //是否是视频邀请
    var masterGroupId =0L   //主群id
    var time = 0L                       //邀请时间
    var scenes = 0
    var createUserId: Long? = null
    var isStartActivity: Boolean = false   //是否已弹出过视频界面
    var hasApprovalList: Boolean = false   //是否有待审批的举手

    /**
     * Sets five fields on this instance and returns it for chaining; other fields keep their
     * values.
     */
    fun create(
        roomId: Long,
        chatId: Long,
        chatType: Int,
        operationId: Long,
        callType: Int,
        time: Long = this.time,
        scenes: Int = this.scenes
    ): CallConfigTable {
        this.time = time
        this.scenes = scenes
        this.roomId = roomId
        this.chatId = chatId
        this.chatType = chatType
        this.operationId = operationId
        this.callType = callType
        return this
    }


    /**
     * Parcel has no field names, so this order must match the Parcel constructor exactly;
     * reordering shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeLong(chatId)
        parcel.writeInt(chatType)
        parcel.writeLong(operationId)
        parcel.writeTypedList(users)
        parcel.writeInt(callType)
        // Booleans travel as one byte, 1 or 0; any non-zero reads back as true.
        parcel.writeByte(if (closeCamera) 1 else 0)
        parcel.writeByte(if (closeMic) 1 else 0)
        parcel.writeInt(devicePosition)
        parcel.writeInt(layoutNumberType)
        // writeParcelable accepts null, so an unset bigShowUser comes back as null.
        parcel.writeParcelable(bigShowUser,flags)
        parcel.writeByte(if (isVideoInvite) 1 else 0)
        parcel.writeLong(masterGroupId)
        parcel.writeLong(time)
        parcel.writeInt(scenes)
        parcel.writeValue(createUserId)
        parcel.writeByte(if (isStartActivity) 1 else 0)
        parcel.writeByte(if (hasApprovalList) 1 else 0)
    }

    constructor(parcel: Parcel) : this() {
        roomId = parcel.readLong()
        chatId = parcel.readLong()
        chatType = parcel.readInt()
        operationId = parcel.readLong()
        // A null list leaves the empty default in users.
        parcel.createTypedArrayList(RoomJoinEntity)?.let { users = it }
        callType = parcel.readInt()
        closeCamera = parcel.readByte() != 0.toByte()
        closeMic = parcel.readByte() != 0.toByte()
        devicePosition = parcel.readInt()
        layoutNumberType = parcel.readInt()
        bigShowUser =parcel.readParcelable(RoomJoinEntity::class.java.classLoader)
        isVideoInvite = parcel.readByte() != 0.toByte()
        masterGroupId = parcel.readLong()
        time = parcel.readLong()
        scenes = parcel.readInt()
        createUserId = parcel.readValue(Long::class.java.classLoader) as Long?
        isStartActivity = parcel.readByte() != 0.toByte()
        hasApprovalList = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallConfigTable> {
        override fun createFromParcel(parcel: Parcel): CallConfigTable {
            return CallConfigTable(parcel)
        }

        override fun newArray(size: Int): Array<CallConfigTable?> {
            return arrayOfNulls(size)
        }
    }


}
