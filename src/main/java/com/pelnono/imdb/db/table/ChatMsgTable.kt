/*
 * Represents one row of the chatMsg Room table. Gson also reads it from JSON, it travels between
 * components as a Parcelable, and it can be copied with clone. Identity rests on uniqueKey alone:
 * equals and hashCode compare only that field, in line with the unique index on it, so two objects
 * with the same key are equal whatever their other fields hold. Fields marked @Ignore are not
 * stored by Room but still go through the parcel.
 */
package com.pelnono.imdb.db.table

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.converter.ImRemarkConverter
import com.pelnono.imdb.db.entity.BaseChatListItem
import com.pelnono.imdb.db.kurento.entity.ImVideoChatPenetrateContent
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.model.ImRemarkModel

import java.util.ArrayList

/**
 * Im 聊天记录（chatMsg）表
 *
 * @property isFire Boolean 是否是阅后即焚消息
 */
@Entity(
    tableName = "chatMsg",
    indices = [Index(value = ["uniqueKey"], unique = true), Index(
        value = ["chatId", "chatType", "time"]
    ),
        Index(value = ["isUnRead", "chatId"])]
)
/**
 * ImRemarkConverter lets Room store remark, whose ImRemarkModel type is not a column type Room
 * handles on its own. Because of the unique index on uniqueKey, inserting a second row with the
 * same key conflicts, while rows whose key is null do not conflict with each other in SQLite.
 */
@TypeConverters(ImRemarkConverter::class)
class ChatMsgTable() : BaseChatListItem(), Parcelable, Cloneable {
    /**
     * When id is 0 on insert, Room treats it as unset and generates a new value.
     */
    @Expose
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    @Expose
    var chatType: Int = 2
    @Expose
    var chatId: Long = 0
    @SerializedName("UniqueKey", alternate = ["uniqueKey", "uk"])
    @Expose
    var uniqueKey: String? = null
    @SerializedName("MsgType", alternate = ["msgType", "mt"])
    @Expose
    var msgType: Int = 0
    /**
     * The column is renamed to _from because FROM is an SQL keyword, and _to follows the same
     * pattern.
     */
    @Expose
    @ColumnInfo(name = "_from")
    var from: Long = 0
    @Expose
    @ColumnInfo(name = "_to")
    var to: Long = 0
    @Expose
    @SerializedName("Message", alternate = ["message", "msg"])
    var message: String? = null
    @Expose
    var isFire: Boolean = false
    @Expose
    var read: Int = 0
    @Expose
    @SerializedName("Remark", alternate = ["remark", "rk"])
    var remark: ImRemarkModel? = null
    @Expose
    var msgStatus: Int = 0
    @Expose
    var systemRemark: String? = null
    @Expose
    var type: Int = 0
    @Expose
    @SerializedName("Time", alternate = ["time", "t"])
    var time: Long = 0
    @Expose
    @SerializedName("IsAtPrivate", alternate = ["isAtPrivate", "iap"])
    var isAtPrivate: Boolean = false
    @Expose
    @Ignore
    var isCheck: Boolean = false
    @Expose
    @Ignore
    var resendCount: Int = 0
    @Expose
    @Ignore
    var isTimeVisible: Boolean = false
    @Expose
    var pendingType: Int = 0
    @Expose
    var pendingCreateTime: Long = 0
    @Expose
    @Ignore
    var content: ImVideoChatPenetrateContent? = null//视频聊天邀请内容
    @Expose
    @Ignore
    var roomJoinEntities: ArrayList<RoomJoinEntity>? = null//加入房间的成员
    @Expose
    var isUnRead: Boolean = false
    @Ignore
    @Expose
    var briefGroupType: Int = 10001
    @Ignore
    @Expose
    var isInsert: Boolean = true
    @Ignore
    var uri: Uri? = null
    @Ignore
    var offline: Boolean = false

    /**
     * Reads in exactly writeToParcel's order. For example, isUnRead comes after briefGroupType and
     * isInsert, even though it is declared before them.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        chatType = parcel.readInt()
        chatId = parcel.readLong()
        uniqueKey = parcel.readString()
        msgType = parcel.readInt()
        from = parcel.readLong()
        to = parcel.readLong()
        message = parcel.readString()
        isFire = parcel.readByte() != 0.toByte()
        read = parcel.readInt()
        remark = parcel.readParcelable(ImRemarkModel::class.java.classLoader)
        msgStatus = parcel.readInt()
        systemRemark = parcel.readString()
        type = parcel.readInt()
        time = parcel.readLong()
        isAtPrivate = parcel.readByte() != 0.toByte()
        isCheck = parcel.readByte() != 0.toByte()
        resendCount = parcel.readInt()
        isTimeVisible = parcel.readByte() != 0.toByte()
        pendingType = parcel.readInt()
        pendingCreateTime = parcel.readLong()
        content = parcel.readParcelable(ImVideoChatPenetrateContent::class.java.classLoader)
        // The safe cast yields null instead of throwing when the list was written as null.
        roomJoinEntities =
            parcel.readArrayList(RoomJoinEntity::class.java.classLoader) as? ArrayList<RoomJoinEntity>
        briefGroupType = parcel.readInt()
        isInsert = parcel.readByte() != 0.toByte()
        isUnRead = parcel.readByte() != 0.toByte()
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        offline = parcel.readByte() != 0.toByte()
    }

    /**
     * 是否是音视频聊天发起邀请消息
     */
    fun isVideoChat(): Boolean {
        // Decides from msgType alone and does not look at content or roomJoinEntities.
        return msgType == 22
    }

    /**
     * Used for logging only. content, roomJoinEntities, briefGroupType, isInsert, isUnRead, uri
     * and offline are not printed.
     */
    override fun toString(): String {
        return "ChatMsgTable(id=$id, chatType=$chatType, chatId=$chatId,  uniqueKey=$uniqueKey, " +
                "msgType=$msgType, from=$from, to=$to, message=$message, " +
                "isFire=$isFire, read=$read, remark=$remark, msgStatus=$msgStatus, " +
                "systemRemark=$systemRemark, type=$type, " +
                " time=$time, isAtPrivate=$isAtPrivate," +
                "isCheck=$isCheck, resendCount=$resendCount, isTimeVisible=$isTimeVisible," +
                "isBehalf=$pendingType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares the exact runtime class, so an instance of a subclass never equals a
        // ChatMsgTable.
        if (ChatMsgTable::class.java != other?.javaClass) return false
        other as ChatMsgTable
        // Two messages whose uniqueKey is null compare equal here.
        if (uniqueKey != other.uniqueKey) return false
        return true
    }

    override fun hashCode(): Int {
        // For a null key, Kotlin's nullable hashCode returns 0, which stays consistent with equals
        // treating null keys as equal.
        return uniqueKey.hashCode()
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ChatMsgTable {
        return super.clone() as ChatMsgTable
    }

    /**
     * writeParcelable writes a null marker for a null value, so remark, content and uri read back
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(chatType)
        parcel.writeLong(chatId)
        parcel.writeString(uniqueKey)
        parcel.writeInt(msgType)
        parcel.writeLong(from)
        parcel.writeLong(to)
        parcel.writeString(message)
        parcel.writeByte(if (isFire) 1 else 0)
        parcel.writeInt(read)
        parcel.writeParcelable(remark, flags)
        parcel.writeInt(msgStatus)
        parcel.writeString(systemRemark)
        parcel.writeInt(type)
        parcel.writeLong(time)
        parcel.writeByte(if (isAtPrivate) 1 else 0)
        parcel.writeByte(if (isCheck) 1 else 0)
        parcel.writeInt(resendCount)
        parcel.writeByte(if (isTimeVisible) 1 else 0)
        parcel.writeInt(pendingType)
        parcel.writeLong(pendingCreateTime)
        parcel.writeParcelable(content, flags)
        parcel.writeList(roomJoinEntities)
        parcel.writeInt(briefGroupType)
        parcel.writeByte(if (isInsert) 1 else 0)
        parcel.writeByte(if (isUnRead) 1 else 0)
        parcel.writeParcelable(uri, flags)
        parcel.writeByte(if (offline) 1 else 0)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR becomes the static field Android uses to rebuild ChatMsgTable
     * instances and arrays from a Parcel.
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
