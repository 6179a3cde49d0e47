/*
 * Represents one chat message as a Room row in table chatMsg, as a Parcelable for passing between
 * Android components, and as a Gson object through the @Expose marks. Persisted fields map to
 * columns, with the from and to users and the remark stored through the listed type converters;
 * fields marked @Ignore hold only in-memory state and get no column. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR hands that constructor to
 * Android when a message is unparceled. Equality and hashing go only by uniqueKey.
 */
package com.pelnono.imbase.db.table

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.db.converter.ImRemarkConverter
import com.pelnono.imbase.db.converter.ImUserConverter
import com.pelnono.imbase.kurento.content.ImVideoChatPenetrateContent
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

/**
 * The unique index allows a given uniqueKey once per deputyId, so the same key under two different
 * deputyId values gives two rows.
 */
@Entity(tableName = "chatMsg", indices = [Index(value = ["deputyId", "uniqueKey"], unique = true)])
@TypeConverters(ImRemarkConverter::class, ImUserConverter::class)
class ChatMsgTable() : Parcelable, Cloneable {
    /**
     * With autoGenerate, an id left at 0 lets Room assign the next key on insert.
     */
    @Expose
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L                   //id

    @Expose
    var chatType: Int = 2           //会话类型

    @Expose
    var chatId: Long = 0L               //会话ID

    @Expose
    var deputyId: Long = -1L             //副号ID

    @Expose
    var uniqueKey: String? = null         //唯一key

    @Expose
    var msgType: Int = 0                //消息类型

    @Expose
    @ColumnInfo(name = "_from")
    var from: ImUser? = null               //发送方

    @Expose
    @ColumnInfo(name = "_to")
    var to: ImUser? = null                 //接收方

    @Expose
    var message: String? = null             //消息体

    @Expose
    var isFire: Boolean = false             //是否开启阅后即焚

    @Expose
    var read: Int = 0                     //浏览状态

    @Expose
    var remark: ImRemarkModel? = null  //撤回或删除设置备注

    @Expose
    var msgStatus: Int = 0               //消息状态

    @Expose
    var systemRemark: String? = null           //系统消息+撤回消息+阅后即焚消息备注

    @Expose
    var type: Int = 0                  //系统消息类型

    @Expose
    var groupType: Int = 0                  //系统消息类型

    @Expose
    var time: Long = 0L                 //消息时间

    @Expose
    var isAtPrivate: Boolean = false

    @Expose
    var isTogether: Boolean = false        //与上一个索要联系方式消息为原子组合

    @Expose
    var serverTime: Long = 0L //服务器时间

    //-------------------Ignore------------------//

    @Expose
    @Ignore
    var isCheck: Boolean = false //长按消息存储缓存，Room数据库会自动筛掉

    @Ignore
    @Expose
    var briefGroupType: Int = 10001  //简短消息类型

    @Ignore
    @Expose
    var resendCount: Int = 0 //消息发送没有回执的次数

    @Expose
    @Ignore
    var isInsert: Boolean = true //是否需要插入当前列表

    @Ignore
    @Expose
    var isTimeVisible: Boolean = false //是否需要展示时间

    @Expose
    @Ignore
    var isPenetrate: Boolean = false //是否穿透消息打开过

    @Expose
    @Ignore
    var content: ImVideoChatPenetrateContent? = null //穿透消息的内容

    @Expose
    @Ignore
    var roomJoinEntities: ArrayList<RoomJoinEntity>? = null //消息的房间

    /**
     * Two messages are equal when their uniqueKey strings match, whatever their id or content; two
     * messages that both have a null uniqueKey also compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChatMsgTable
        return this.uniqueKey == other.uniqueKey
    }

    override fun hashCode(): Int {
        // A null uniqueKey hashes as the Int 0, giving 0, which keeps hashCode consistent with
        // equals treating null keys as equal.
        return (uniqueKey ?: 0).hashCode()
    }

    override fun toString(): String {
        return "ChatMsgTable(id=$id, chatType=$chatType, chatId=$chatId, deputyId=$deputyId, uniqueKey=$uniqueKey, msgType=$msgType, from=$from, to=$to, message=$message, isFire=$isFire, read=$read, remark=$remark, msgStatus=$msgStatus, systemRemark=$systemRemark, type=$type, groupType=$groupType, time=$time, isAtPrivate=$isAtPrivate, isTogether=$isTogether, serverTime=$serverTime, isCheck=$isCheck, resendCount=$resendCount, isTimeVisible=$isTimeVisible)"
    }

    /**
     * The order of writes here is the parcel layout; the Parcel constructor reads the same
     * sequence, so adding, removing or reordering a field must be done in both places or later
     * reads pick up the wrong values. Booleans are written as a single byte, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(chatType)
        parcel.writeLong(chatId)
        parcel.writeLong(deputyId)
        parcel.writeString(uniqueKey)
        parcel.writeInt(msgType)
        parcel.writeParcelable(from, flags)
        parcel.writeParcelable(to, flags)
        parcel.writeString(message)
        parcel.writeByte(if (isFire) 1 else 0)
        parcel.writeInt(read)
        parcel.writeParcelable(remark, flags)
        parcel.writeInt(msgStatus)
        parcel.writeString(systemRemark)
        parcel.writeInt(type)
        parcel.writeInt(groupType)
        parcel.writeLong(time)
        parcel.writeByte(if (isAtPrivate) 1 else 0)
        parcel.writeByte(if (isTogether) 1 else 0)
        parcel.writeLong(serverTime)
        parcel.writeByte(if (isCheck) 1 else 0)
        parcel.writeInt(resendCount)
        parcel.writeByte(if (isTimeVisible) 1 else 0)
        parcel.writeByte(if (isPenetrate) 1 else 0)
        parcel.writeParcelable(content, flags)
        // A null list is written with a marker that readArrayList turns back into null.
        parcel.writeList(roomJoinEntities)
        parcel.writeInt(briefGroupType)
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the from, to, remark, content and
     * roomJoinEntities objects with the original, and changing one of them through either object
     * changes it for both.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ChatMsgTable {
        return super.clone() as ChatMsgTable
    }

    /**
     * Avatar and name come from the to user, with an empty string when to is null; the getFrom
     * variants below read from instead, and getFromId falls back to -1 when from is null.
     */
    fun getAvatar(): String {
        return to?.avatar ?: ""
    }

    fun getName(): String {
        return to?.name ?: ""
    }

    fun getFromName(): String {
        return from?.name ?: ""
    }

    fun getFromAvatar(): String {
        return from?.avatar ?: ""
    }

    fun getFromId(): Long {
        return from?.key ?: -1L
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must follow writeToParcel's order exactly. The no-arg constructor first sets defaults,
     * which each read then overwrites, except roomJoinEntities, which stays null when the parcel
     * held no list.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        chatType = parcel.readInt()
        chatId = parcel.readLong()
        deputyId = parcel.readLong()
        uniqueKey = parcel.readString()
        msgType = parcel.readInt()
        from= parcel.readParcelable(ImUser::class.java.classLoader)
        to= parcel.readParcelable(ImUser::class.java.classLoader)
        message = parcel.readString()
        // Any byte other than 0 reads as true, matching the 1 or 0 written for booleans.
        isFire = parcel.readByte()!=0.toByte()
        read = parcel.readInt()
        remark=parcel.readParcelable(ImRemarkModel::class.java.classLoader)
        msgStatus = parcel.readInt()
        systemRemark = parcel.readString()
        type = parcel.readInt()
        groupType = parcel.readInt()
        time = parcel.readLong()
        isAtPrivate = parcel.readByte()!=0.toByte()
        isTogether = parcel.readByte()!=0.toByte()
        serverTime = parcel.readLong()
        isCheck = parcel.readByte()!=0.toByte()
        resendCount = parcel.readInt()
        isTimeVisible = parcel.readByte()!=0.toByte()
        isPenetrate = parcel.readByte()!=0.toByte()
        content = parcel.readParcelable(ImVideoChatPenetrateContent::class.java.classLoader)
        // readArrayList returns an untyped list; the cast is unchecked, so the elements are taken
        // to be the RoomJoinEntity objects that writeList stored.
        parcel.readArrayList(RoomJoinEntity::class.java.classLoader)?.let {
            this.roomJoinEntities = it as ArrayList<RoomJoinEntity>
        }
        briefGroupType = parcel.readInt()

    }

    /**
     * Named CREATOR so that Android finds it as the class's static creator field when it rebuilds
     * a ChatMsgTable from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChatMsgTable> {
        override fun createFromParcel(parcel: Parcel): ChatMsgTable {
            return ChatMsgTable(parcel)
        }

        override fun newArray(size: Int): Array<ChatMsgTable?> {
            return arrayOfNulls(size)
        }
    }
}
