/*
 * Room entity for the "msgList" table, one row per conversation in the message list, that can also
 * be passed through an Android Parcel. The type converters let Room keep the list, map and remark
 * fields in single columns. writeToParcel and the Parcel constructor read and write the same
 * fields in the same order, but atNum, atList and atTemp are left out, so they come back null
 * after a parcel round trip. resetDraft clears the draft, the @ mentions and the notice state on a
 * row in place.
 */
package com.pelnono.imbase.db.table

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.Expose
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.imbase.db.converter.AtListConverter
import com.pelnono.imbase.db.converter.AtUserEntityConverter
import com.pelnono.imbase.db.converter.ImRemarkConverter
import com.pelnono.imbase.model.entity.AtUserEntity
import com.pelnono.base.db.converter.LongArrayListConverter

/**
 * Only one row may exist for each (chatId, chatType, deputyId) triple. Rows with no deputy keep
 * deputyId at -1 and still count, so (1001, 1, -1) can appear once.
 */
@Entity(tableName = "msgList",indices = [Index(value = arrayOf("chatId","chatType","deputyId"), unique = true)])
/**
 * Room picks the converter by field type to store atNum, atTemp, atList and remark in one column
 * each.
 */
@TypeConverters(LongArrayListConverter::class, AtUserEntityConverter::class, AtListConverter::class,ImRemarkConverter::class)
class MsgListTable() :Parcelable {

    // While id is 0, Room assigns a new id on insert.
    @PrimaryKey(autoGenerate = true)
    @Expose
    var id = 0L

    @Expose
    var chatId = 0L//群号 或者是 用户id

    @Expose
    var name: String? = null    // （好友/群）昵称/备注

    @Expose
    var avatar: String? = null  // （好友/群）头像

    @Expose
    var content: String? = null

    @Expose
    var time = 0L //最近发信息的时间

    @Expose
    var uniqueKey: String? = null

    @Expose
    var msgType = 0

    /**
     * 列表消息显示的样式
     */
    @Expose
    @ColumnInfo(defaultValue = "0", name = "layoutType")
    var layoutType = 0

    /**
     * 对方类型
     */
    @Expose
    var groupType = 0

    /**
     * 会话类型
     */
    @Expose
    var chatType = 0

    @Expose
    var num = 0 //消息未读提醒条数

    /**
     * 消息状态
     */
    @Expose
    var state = 0

    /**
     * 是否免打扰 true/false
     */
    @Expose
    var disturb: Boolean = false

    @Expose
    var collection: Boolean = false

    // topTime is kept next to the top flag below and is not derived from it.
    @Expose
    var topTime = 0L //置顶时间

    /**
     * 是否置顶
     */
    @Expose
    var top = 0

    /**
     * 业务类型
     */
    @Expose
    var type = 0

    /**
     * 是否销毁 已读销毁功能  true/false
     */
    @Expose
    var fire: Boolean = false

    /**
     * 会话发起人的名字
     */
    @Expose
    var fromName: String? = null
    /**
     * 会话发起人的id
     */
    @Expose
    var fromId: Long = 0

    /**
     * 代理Id
     */
    @Expose
    var deputyId = -1L

    /**
     * 是否是多聊聚合
     */
    @Expose
    var isAggregation: Boolean = false

    /**
     *草稿信息
     */
    @Expose
    var draftContent: String? = null

    /**
     * 号码
     */
    @Expose
    var dynamicNo: String? = null

    /**
     * 未处理群通知的数量
     */
    @Expose
    var noticeNum: Int = 0

    /**
     * 未处理群动态通知数量
     */
    @Expose
    var trendsNum: Int = 0

    /**
     * 通知的有效时间
     */
    @Expose
    var noticeEffectiveTime: Long = 0L;



    // This field and the two after it are not written to the Parcel.
    @Expose
    var atNum: ArrayList<Long>? = null    //存储@某人的id

    @Expose
    var atList: HashMap<String, String>? = null       //存储被艾特的群员名和id

    @Expose
    var atTemp: ArrayList<AtUserEntity>? = null       //处理【@】草稿的存储


    /**
     * 是否显示好友推荐
     */
    @Expose
    var isShowAddFriendTip: Boolean = false;

    /**
     * 是否克隆
     */
    @Expose
    var isClone: Boolean = false;


    @Expose
    var remark: ImRemarkModel? = null


    // Each read must match the position and type of the write in writeToParcel, because a Parcel
    // has no field names. Booleans come back from bytes, where any nonzero byte means true.
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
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
        collection = parcel.readByte() != 0.toByte()
        topTime = parcel.readLong()
        top = parcel.readInt()
        type = parcel.readInt()
        fire = parcel.readByte() != 0.toByte()
        fromName = parcel.readString()
        fromId = parcel.readLong()
        deputyId = parcel.readLong()
        isAggregation = parcel.readByte() != 0.toByte()
        draftContent = parcel.readString()
        dynamicNo = parcel.readString()
        noticeNum = parcel.readInt()
        trendsNum = parcel.readInt()
        noticeEffectiveTime = parcel.readLong()
        isShowAddFriendTip = parcel.readByte() != 0.toByte()
        isClone = parcel.readByte() != 0.toByte()
        // The class loader of ImRemarkModel lets the nested Parcelable be rebuilt. If a null
        // remark was written, it comes back null.
        remark = parcel.readParcelable(ImRemarkModel::class.java.classLoader)

    }

    // Clears the draft text, the @ mention data, the friend tip, the clone flag, dynamicNo and the
    // notice counters and their time. It leaves the conversation's identity, last content, time
    // and unread num unchanged, and it saves nothing to the database.
    fun resetDraft(){
        this.isClone=false
        this.atNum=null
        this.atList=null
        this.atTemp=null
        this.isShowAddFriendTip=false
        this.noticeEffectiveTime=0
        this.trendsNum=0
        this.noticeNum=0
        this.dynamicNo=null
        this.draftContent=null
    }



    // The order must stay in step with the Parcel constructor, so any added field needs a matching
    // write here and a read there at the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(chatId)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(content)
        parcel.writeLong(time)
        parcel.writeString(uniqueKey)
        parcel.writeInt(msgType)
        parcel.writeInt(layoutType)
        parcel.writeInt(groupType)
        parcel.writeInt(chatType)
        parcel.writeInt(num)
        parcel.writeInt(state)
        // Booleans are written as 1 or 0 bytes, which the constructor reads back with a nonzero
        // test.
        parcel.writeByte(if (disturb) 1 else 0)
        parcel.writeByte(if (collection) 1 else 0)
        parcel.writeLong(topTime)
        parcel.writeInt(top)
        parcel.writeInt(type)
        parcel.writeByte(if (fire) 1 else 0)
        parcel.writeString(fromName)
        parcel.writeLong(fromId)
        parcel.writeLong(deputyId)
        parcel.writeByte(if (isAggregation) 1 else 0)
        parcel.writeString(draftContent)
        parcel.writeString(dynamicNo)
        parcel.writeInt(noticeNum)
        parcel.writeInt(trendsNum)
        parcel.writeLong(noticeEffectiveTime)
        parcel.writeByte(if (isShowAddFriendTip) 1 else 0)
        parcel.writeByte(if (isClone) 1 else 0)
        parcel.writeParcelable(remark, flags)
    }

    // 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up this companion by the name CREATOR to rebuild MsgListTable from a Parcel.
    companion object CREATOR : Parcelable.Creator<MsgListTable> {
        override fun createFromParcel(parcel: Parcel): MsgListTable {
            return MsgListTable(parcel)
        }

        /**
         * Returns an array of the given size filled with nulls, which the Parcel code then fills.
         */
        override fun newArray(size: Int): Array<MsgListTable?> {
            return arrayOfNulls(size)
        }
    }


}
