/*
 * Room entity for the msgList table, one chat-list row per conversation, with Gson @Expose fields
 * for JSON and a hand-written Parcelable so rows can be passed between Android components. The
 * class-level type converters turn the list, map and model fields into column values.
 * writeToParcel and the Parcel constructor share one fixed field order and must always change
 * together. equals compares rows by uniqueKey alone.
 */
package com.pelnono.imdb.db.table

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.pelnono.base.db.converter.LongArrayListConverter
import com.pelnono.imdb.db.converter.AtListConverter
import com.pelnono.imdb.db.converter.AtUserEntityConverter
import com.pelnono.imdb.db.converter.ImRemarkConverter
import com.pelnono.imdb.db.entity.AtUserEntity
import com.pelnono.imdb.db.entity.BaseChatListItem
import com.pelnono.imdb.db.model.ImRemarkModel

/**
 * The unique index means a second row with the same chatId and chatType pair conflicts with the
 * stored one.
 */
@Entity(tableName = "msgList",
        indices = [Index(value = ["chatId", "chatType"],unique = true)])
/**
 * Converters are registered on the whole entity so Room can store atNum, atList, atTemp and
 * remark, which are not column types by themselves.
 */
@TypeConverters(LongArrayListConverter::class,   // 负责long列表转换
        AtUserEntityConverter::class, // 负责At用户实体类转换
        AtListConverter::class,
        ImRemarkConverter::class)
class MsgListTable() : BaseChatListItem(),Parcelable{
    @Expose
    var atNum: ArrayList<Long>? = null
    var sessionId: Long? = null //消息本地序列号
    /**
     * Defaults to 2 when a row is built without setting it; the Parcel constructor overwrites it.
     */
    @Expose
    var chatType = 2
    /**
     * chatId alone is the primary key and is never generated, so callers must set it before
     * insert, and a given chatId can hold only one row whatever its chatType.
     */
    @PrimaryKey(autoGenerate = false)
    @Expose
    var chatId: Long = 0 //用户id/群id
    @Expose
    var name: String? = null //用户名/群名
    @Expose
    var avatar: String? = null //用户头像
    @Expose
    var content: String? = null//消息内容
    @Expose
    var time: Long = 0   //时间
    @Expose
    var uniqueKey: String? = null //消息唯一标识（id）
    @Expose
    var msgType: Int = 0//消息类型（文字、图片、位置）
    /**
     * The schema default of 0 fills this column when a row is inserted at the SQL level without
     * it.
     */
    @ColumnInfo(name = "layoutType",defaultValue = "0")
    @Expose
    var layoutType: Int = 0//消息布局的类型
    @Expose
    var groupType: Int = 0//消息左边布局的类型
    @Expose
    var num = 0//未读数量
    @Expose
    var state: Int = 0//消息状态（发送中、发送失败、已发送）
    @Expose
    var disturb: Boolean = false//是否开启消息免打扰
    @Expose
    var topTime: Long = 0//置顶时间戳
    @Expose
    var top: Int = 0//置顶类型
    @Expose
    var type: Int = 0//消息类型（私聊消息、群聊消息）
    @Expose
    var fire: Boolean = false//是否开启阅后即焚
    @Expose
    var fromName: String? = null//消息发送者名
    @Expose
    var fromId: Long = 0//消息发送者id
    @Expose
    var isAggregation: Boolean = false//是否是聚合消息
    @Expose
    var draftContent: String? = null//草稿
    @Expose
    var showDraft: Int = 0//是否展示草稿箱
    @Expose
    var atList: HashMap<String, String>? = null
    @Expose
    var dynamicNo: String? = null
    @Expose
    var atTemp: ArrayList<AtUserEntity>? = null
    @Expose
    var noticeNum: Int = 0
    @Expose
    var isShowAddFriendTip: Boolean = false
    @Expose
    var remark: ImRemarkModel? = null

    /**
     * Rows are equal when they are the same class and share a uniqueKey, and every other field is
     * ignored; a row for chatId 5 and one for chatId 9 that both carry uniqueKey "k" compare
     * equal, and so do two rows whose uniqueKey is null.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                true
            }
            javaClass != other?.javaClass -> {
                false
            }
            // The cast cannot fail here because the previous branch already ruled out a different
            // class or null.
            uniqueKey != (other as MsgListTable).uniqueKey -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Fields go out in a fixed order that the Parcel constructor reads back position by position;
     * adding, removing or reordering a write here without the same change there makes every later
     * value read from the wrong place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(chatId)
        writeString(name)
        writeString(avatar)
        writeString(content)
        writeLong(time)
        writeString(uniqueKey)
        writeInt(msgType)
        writeInt(layoutType)
        writeInt(groupType)
        writeInt(chatType)
        writeInt(num)
        writeInt(state)
        // Booleans travel as one byte, 1 for true and 0 for false, and are read back as true for
        // any non-zero byte.
        writeByte(if (disturb) 1 else 0)
        writeLong(topTime)
        writeInt(top)
        writeInt(type)
        writeByte(if (fire) 1 else 0)
        writeString(fromName)
        writeLong(fromId)
        writeByte(if (isAggregation) 1 else 0)
        writeString(draftContent)
        writeInt(showDraft)

        writeString(dynamicNo)
        writeInt(noticeNum)
        writeByte(if (isShowAddFriendTip) 1 else 0)
        // remark is written in its own parcel format and may be null.
        writeParcelable(remark, flags)
    }

    /**
     * Returns 0 because no file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild rows from a Parcel; newArray returns an array of
     * nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<MsgListTable> {
        override fun createFromParcel(parcel: Parcel): MsgListTable {
            return MsgListTable(parcel)
        }

        override fun newArray(size: Int): Array<MsgListTable?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Starts from the no-arg constructor, so any field not read here keeps its default value.
     */
    constructor(parcel: Parcel) : this() {
        chatId = parcel.readLong()
        name = parcel.readString()
        avatar = parcel.readString()
        content = parcel.readString()
        time = parcel.readLong()
        uniqueKey = parcel.readString()
        msgType = parcel.readInt()
        layoutType = parcel.readInt()
        groupType = parcel.readInt()
        chatType = parcel.readInt()
        num = parcel.readInt()
        state = parcel.readInt()
        disturb = parcel.readByte() != 0.toByte()
        topTime = parcel.readLong()
        top = parcel.readInt()
        type = parcel.readInt()
        fire = parcel.readByte() != 0.toByte()
        fromName = parcel.readString()
        fromId = parcel.readLong()
        isAggregation = parcel.readByte() != 0.toByte()
        draftContent = parcel.readString()
        showDraft = parcel.readInt()

        dynamicNo = parcel.readString()
        noticeNum = parcel.readInt()
        isShowAddFriendTip = parcel.readByte() != 0.toByte()
        // The class loader of ImRemarkModel is passed so the nested parcelable's class can be
        // found while unparcelling.
        remark = parcel.readParcelable(ImRemarkModel::class.java.classLoader)
    }
}
