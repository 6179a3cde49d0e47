/*
 * Holds the state of one call or room: its ids, members, device switches, layout and invite
 * settings. create fills the core ids on an existing object and returns it for chaining. The class
 * is Parcelable, so the whole state can pass between components in a Parcel, with writeToParcel
 * and the Parcel constructor handling the fields one by one in the same order.
 */
package com.pelnono.imbase.db.table

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.imbase.internal_line.model.param.InternalLineVideoParam
import com.pelnono.imbase.kurento.model.entity.WebRtcEntity
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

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
    var callTitle: String? = null          // the call's title, from the invite
    var ableInvite: Boolean = false        // members may invite others
    var turnOffVideo: Boolean = false      // members join with the camera off
    var noSendMsg: Boolean = false         // members may not send messages
    var roomNum: Int = 0                   // the room's number, from the invite
    var password: String? = null           // the room's password
    var offlineMsg: Boolean = false        // the invite came from the offline messages
    var remarkInternalLine: InternalLineVideoParam? = null  // the internal line that called
    var webRtcEntity: WebRtcEntity? = null // the last offer or answer of the room

    /**
     * Sets only these seven fields and keeps the rest; time and scenes default to their current
     * values, so create(1, 2, 1, 3, 10001) leaves both unchanged.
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
     * Every write here has a read at the same position in the Parcel constructor; adding, removing
     * or reordering a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeLong(chatId)
        parcel.writeInt(chatType)
        parcel.writeLong(operationId)
        // Paired with createTypedArrayList(RoomJoinEntity), which needs RoomJoinEntity to be
        // Parcelable with a CREATOR.
        parcel.writeTypedList(users)
        parcel.writeInt(callType)
        // Booleans go out as byte 1 or 0 and are read back as true for any nonzero byte.
        parcel.writeByte(if (closeCamera) 1 else 0)
        parcel.writeByte(if (closeMic) 1 else 0)
        parcel.writeByte(if (closeSpeaker) 1 else 0)
        parcel.writeInt(devicePosition)
        parcel.writeInt(layoutNumberType)
        // writeParcelable also records null, so a missing bigShowUser reads back as null.
        parcel.writeParcelable(bigShowUser,flags)
        parcel.writeByte(if (isVideoInvite) 1 else 0)
        parcel.writeLong(masterGroupId)
        parcel.writeLong(time)
        parcel.writeInt(scenes)
        // writeValue tags the type and allows null, which a plain writeLong could not; readValue
        // then casts the result back to Long?.
        parcel.writeValue(createUserId)
        parcel.writeByte(if (isStartActivity) 1 else 0)
        parcel.writeByte(if (hasApprovalList) 1 else 0)
        parcel.writeString(callTitle)
        parcel.writeByte(if (ableInvite) 1 else 0)
        parcel.writeByte(if (turnOffVideo) 1 else 0)
        parcel.writeByte(if (noSendMsg) 1 else 0)
        parcel.writeInt(roomNum)
        parcel.writeString(password)
        parcel.writeByte(if (offlineMsg) 1 else 0)
        parcel.writeParcelable(remarkInternalLine, flags)
        parcel.writeParcelable(webRtcEntity, flags)
    }

    constructor(parcel: Parcel) : this() {
        roomId = parcel.readLong()
        chatId = parcel.readLong()
        chatType = parcel.readInt()
        operationId = parcel.readLong()
        // If the read yields null, users keeps its empty default.
        parcel.createTypedArrayList(RoomJoinEntity)?.let { users = it }
        callType = parcel.readInt()
        closeCamera = parcel.readByte() != 0.toByte()
        closeMic = parcel.readByte() != 0.toByte()
        closeSpeaker = parcel.readByte() != 0.toByte()
        devicePosition = parcel.readInt()
        layoutNumberType = parcel.readInt()
        // Each readParcelable gets the class loader of the type written at that position.
        bigShowUser =parcel.readParcelable(RoomJoinEntity::class.java.classLoader)
        isVideoInvite = parcel.readByte() != 0.toByte()
        masterGroupId = parcel.readLong()
        time = parcel.readLong()
        scenes = parcel.readInt()
        createUserId = parcel.readValue(Long::class.java.classLoader) as Long?
        isStartActivity = parcel.readByte() != 0.toByte()
        hasApprovalList = parcel.readByte() != 0.toByte()
        callTitle = parcel.readString()
        ableInvite = parcel.readByte() != 0.toByte()
        turnOffVideo = parcel.readByte() != 0.toByte()
        noSendMsg = parcel.readByte() != 0.toByte()
        roomNum = parcel.readInt()
        password = parcel.readString()
        offlineMsg = parcel.readByte() != 0.toByte()
        remarkInternalLine = parcel.readParcelable(InternalLineVideoParam::class.java.classLoader)
        webRtcEntity = parcel.readParcelable(WebRtcEntity::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds the static field it requires for Parcelable;
     * createFromParcel hands the Parcel to the constructor above.
     */
    companion object CREATOR : Parcelable.Creator<CallConfigTable> {
        override fun createFromParcel(parcel: Parcel): CallConfigTable {
            return CallConfigTable(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<CallConfigTable?> {
            return arrayOfNulls(size)
        }
    }


}
