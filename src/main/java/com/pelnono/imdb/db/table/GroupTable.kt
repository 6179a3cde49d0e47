/*
 * Describes one group chat that serves as a Room row in table groups (indexed on id and type), as
 * a Gson-mapped object and as a Parcelable list item. The Gson fields are marked @Expose, and
 * their SerializedName alternates accept several key spellings. The three converters store the
 * list fields, and fields marked @Ignore stay out of the table. The name getter decorates type 103
 * groups per platform, so code that must keep the stored text goes through rawName. Reading from
 * and writing to a parcel share one fixed field order.
 */
package com.pelnono.imdb.db.table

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
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseItem
import com.pelnono.imdb.db.converter.GroupFileListConverter
import com.pelnono.imdb.db.converter.GroupUserListConverter
import com.pelnono.imdb.db.converter.ModifyPermissionParamListConverter
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.entity.ModifyPermissionParam

/**
 * 群聊 表
 */
@Entity(tableName = "groups", indices = [Index(value = ["id", "type"])])
@TypeConverters(
    ModifyPermissionParamListConverter::class,
    GroupUserListConverter::class,
    GroupFileListConverter::class
)
/**
 * The no-argument primary constructor gives every field its default value; the parcel constructor
 * delegates to it and then overwrites the fields it reads.
 */
class GroupTable() : BaseItem(), Parcelable {
    /**
     * 群id
     */
    @Expose
    @PrimaryKey
    @SerializedName(value = "Id", alternate = arrayOf("id"))
    var id: Long = 0L

    /**
     * 群名
     */
    @Expose
    @ColumnInfo(defaultValue = "\"\"")
    @SerializedName(value = "Name", alternate = arrayOf("name", "n"))
    var name: String = ""
        get() {
            // 类型 103 的群名按平台取 ":" 分隔的对应部分并追加图标
            if (type == 103) {
                // Any exception inside, such as asking for names[1] when the name has no ':',
                // falls back to the raw stored name.
                try {
                    // Example: the stored text "Alpha:Beta" splits into ["Alpha", "Beta"], while a
                    // name without ':' gives a one-element list.
                    val names = field.split(":")
                    // The part to show depends on the app's platform value; any other platform
                    // gets the stored name unchanged.
                    val platform = App.instance.platform
                    when (platform) {
                        "Hugou" -> {
                            // The first named platform shows part 0, e.g. "Alpha".
                            var newMeetingName = names[0]
                            val append = App.instance.baseContext.getString(R.string.iconfont_jigou)
                            // Removing the icon text before appending it means a part that already
                            // holds the icon still ends with exactly one copy of it.
                            newMeetingName = newMeetingName.replace(append, "")
                            return "$newMeetingName $append"
                        }
                        "HugouWork" -> {
                            // The second named platform shows part 1; a stored "Alpha" alone
                            // throws here and is caught below.
                            var newMeetingName = names[1]
                            val append = App.instance.baseContext.getString(R.string.iconfont_waibu)
                            newMeetingName = newMeetingName.replace(append, "")
                            return "$newMeetingName $append"
                        }
                        else -> return field
                    }
                } catch (e: Exception) {
                    return field
                }
            }
            // Any type other than 103 returns the text exactly as stored.
            return field
        }


    /**
     * 标签
     */
    @Expose
    @ColumnInfo(defaultValue = "\"\"")
    @SerializedName(value = "Tag", alternate = arrayOf("tag"))
    var tag: String? = null

    /**
     * 数字
     */
    @Expose
    @SerializedName(value = "Number", alternate = arrayOf("number"))
    var number: String? = null


    /**
     * 是否漫游
     */
    @Expose
    @SerializedName(value = "IsRoaming", alternate = arrayOf("isRoaming", "ir"))
    var isRoaming: Boolean = true

    /**
     * 是否启用
     */
    @Expose
    @SerializedName(value = "Enabled", alternate = arrayOf("enabled"))
    var enabled: Boolean = true


    /**
     * 创建时间
     */
    @Expose
    @SerializedName(value = "CreateDate", alternate = arrayOf("createDate"))
    var createDate: Long = 0L

    /**
     * 创建人
     */
    @Expose
    @SerializedName(value = "Creator", alternate = arrayOf("creator"))
    var creator: Long = 0L

    /**
     * 是否我是拥有者
     */
    val isGroupOwner: Boolean
        get() = App.instance.getUserInfo!!.id == creator

    /**
     * 描述信息
     */
    @Expose
    @SerializedName(value = "Description", alternate = arrayOf("description"))
    var description: String? = ""

    /**
     * 头像
     */
    @Expose
    @SerializedName(value = "Avatar", alternate = arrayOf("avatar", "a"))
    var avatar: String? = ""

    /**
     * 群聊类型
     */
    @Expose
    @SerializedName(value = "Type", alternate = arrayOf("type"))
    var type: Int = 0

    /**
     * 可以搜索
     */
    @Expose
    @SerializedName(value = "CanBeSearch", alternate = arrayOf("canBeSearch"))
    var canBeSearch: Boolean = true

    /**
     * 搜索模式
     */
    @Expose
    @SerializedName(value = "SearchPattern", alternate = arrayOf("searchPattern"))
    var searchPattern: Int = 0

    /**
     * 类别
     */
    @Expose
    @SerializedName(value = "Category", alternate = arrayOf("category"))
    var category: Int = 0

    /**
     * 保持沉默
     */
    @Expose
    @SerializedName(value = "IsKeepSilence", alternate = arrayOf("isKeepSilence"))
    var isKeepSilence: Boolean = false

    /**
     * Defaults to true and, like the other flags, crosses the parcel as a single byte.
     */
    @Expose
    @SerializedName(value = "IsApply", alternate = arrayOf("isApply"))
    var isApply: Boolean = true

    /**
     * 历史消息
     */
    @Expose
    @SerializedName(value = "HistoryMessage", alternate = arrayOf("historyMessage"))
    var historyMessage: Boolean = false

    /**
     * 允许邀请
     */
    @Expose
    @SerializedName(value = "AllowedInvite", alternate = arrayOf("allowedInvite"))
    var allowedInvite: Boolean = true

    /**
     * 父id
     */
    @Expose
    @SerializedName(value = "ParentId", alternate = arrayOf("parentId"))
    var parentId: Int = -1

    /**
     * 团队或单位 认证
     */
    @Expose
    @SerializedName(value = "EnabledType", alternate = arrayOf("enabledType"))
    var enabledType: Int = 0

    /**
     * 是否选中
     */
    @Ignore
    var isSelected: Boolean = false

    /**
     * 记录发言时间
     */
    @Expose
    @SerializedName(value = "SpeakTime", alternate = arrayOf("speakTime"))
    var speakTime: Long = 0L

    /**
     * 群聊总人数
     */
    @Expose
    @SerializedName(value = "Total", alternate = arrayOf("total", "tl"))
    var total: Int = 0

    /**
     * 顶部限制
     */
    @Expose
    @SerializedName(value = "Limit", alternate = arrayOf("limit", "li"))
    @ColumnInfo(name = "TopLimit")
    var limit: Int = 0

    /**
     * 用户在群里角色
     */
    @Expose
    @SerializedName(value = "Role", alternate = arrayOf("role"))
    var role: Int = 0

    /**
     * 备注名
     */
    @Expose
    @SerializedName(value = "NoteName", alternate = arrayOf("noteName"))
    @ColumnInfo(defaultValue = "\"\"")
    var noteName: String? = null

    /**
     * 群权限
     */
    @Expose
    @SerializedName(value = "GroupPermissions", alternate = arrayOf("groupPermissions"))
    var groupPermissions: ArrayList<ModifyPermissionParam> = arrayListOf()

    /**
     * 群成员
     */
    @Expose
    @SerializedName(value = "ImGroupUsers", alternate = arrayOf("users", "imGroupUsers"))
    var imGroupUsers: ArrayList<GroupUser> = arrayListOf()

    /**
     * 群成员
     */
    var userList: ArrayList<GroupUser> = arrayListOf()

    /**
     * 群加密key
     */
    @Expose
    @SerializedName(value = "EncryKey", alternate = arrayOf("encryKey", "ek"))
    @Ignore
    var encryKey: String = ""

    /**
     * 是否允许发言
     */
    @Expose
    @SerializedName(value = "Inside", alternate = arrayOf("inside"))
    @Ignore
    var inside: Boolean = true

    /**
     * 公告id
     */
    @Expose
    @SerializedName(value = "NoticeId", alternate = arrayOf("noticeId"))
    var noticeId :String? = null

    /**
     * 公告更新时间
     */
    @Expose
    @SerializedName(value = "InsertTime", alternate = arrayOf("insertTime"))
    var insertTime :Long = 0

     /**
     * 公告生效时间
     */
    @Expose
    @SerializedName(value = "NoticeEffectivTime", alternate = arrayOf("noticeEffectivTime"))
    var noticeEffectivTime :Long = 0

    /**
     * 所属企业
     */
    @Expose
    @SerializedName(value = "EnterpriseId", alternate = arrayOf("enterpriseId"))
    var enterpriseId :Long = 0

    /**
     * Reads must follow writeToParcel field for field in the same order and with the same types.
     * Any change to one side must be mirrored in the other, or every later field is misread. The
     * name read here is the raw stored value written by writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        // Starts with the id as a long, matching the first value writeToParcel writes.
        id = parcel.readLong()
        // A null string in the parcel becomes an empty name, since name cannot hold null.
        name = parcel.readString() ?: ""
        tag = parcel.readString()
        number = parcel.readString()
        // Booleans come back from single bytes, where any nonzero byte is true, matching the 1 or
        // 0 written.
        isRoaming = parcel.readByte() != 0.toByte()
        createDate = parcel.readLong()
        creator = parcel.readLong()
        description = parcel.readString()
        avatar = parcel.readString()
        // type is read after name, but the name setter stores the text directly, so this order
        // does not change what is kept.
        type = parcel.readInt()
        canBeSearch = parcel.readByte() != 0.toByte()
        searchPattern = parcel.readInt()
        category = parcel.readInt()
        isKeepSilence = parcel.readByte() != 0.toByte()
        isApply = parcel.readByte() != 0.toByte()
        historyMessage = parcel.readByte() != 0.toByte()
        allowedInvite = parcel.readByte() != 0.toByte()
        parentId = parcel.readInt()
        total = parcel.readInt()
        limit = parcel.readInt()
        role = parcel.readInt()
        noteName = parcel.readString()
        noticeId = parcel.readString()
        insertTime = parcel.readLong()
        noticeEffectivTime = parcel.readLong()
        // isSelected crosses the parcel even though Room ignores it, so a selection state survives
        // being passed along.
        isSelected = parcel.readByte() != 0.toByte()
        inside = parcel.readByte() != 0.toByte()
        enterpriseId = parcel.readLong()
    }

    /**
     * Uses the name getter, so a type 103 group prints its decorated, platform-specific name
     * rather than the stored text.
     */
    override fun toString(): String {
        return "GroupTable(id=$id, name='$name', tag=$tag, number=$number, isRoaming=$isRoaming, " +
                "  createDate=$createDate, creator=$creator, description=$description, avatar=$avatar, type=$type, " +
                "  canBeSearch=$canBeSearch, searchPattern=$searchPattern, category=$category, isKeepSilence=$isKeepSilence, isApply=$isApply, " +
                "historyMessage=$historyMessage, allowedInvite=$allowedInvite, parentId=$parentId, " +
                "total=$total, limit=$limit, role=$role, noteName=$noteName, groupPermissions=$groupPermissions, " +
                "imGroupUsers=$imGroupUsers, " +
                " noticeId=$noticeId, " +
                "insertTime=$insertTime, noticeEffectivTime=$noticeEffectivTime)"
    }

    /**
     * Returns the stored name without the type 103 platform decoration of the getter. Room writes
     * this one, so a type 103 group keeps both platform parts.
     */
    fun rawName(): String {
        // Saves the real type and swaps in 0 so that the getter takes its non-103 branch and
        // returns the stored text.
        val savedType = type
        type = 0
        try {
            return name
        } finally {
            // The finally block restores the original type even if the getter throws, so the
            // object is left as it was found.
            type = savedType
        }
    }

    /**
     * Writes the raw stored name, so a type 103 group keeps both platform parts across the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(rawName())
        parcel.writeString(tag)
        parcel.writeString(number)
        // Booleans go out as bytes, 1 or 0, which the parcel constructor maps back with a nonzero
        // test.
        parcel.writeByte(if (isRoaming) 1 else 0)
        parcel.writeLong(createDate)
        parcel.writeLong(creator)
        parcel.writeString(description)
        parcel.writeString(avatar)
        parcel.writeInt(type)
        parcel.writeByte(if (canBeSearch) 1 else 0)
        parcel.writeInt(searchPattern)
        parcel.writeInt(category)
        parcel.writeByte(if (isKeepSilence) 1 else 0)
        parcel.writeByte(if (isApply) 1 else 0)
        parcel.writeByte(if (historyMessage) 1 else 0)
        parcel.writeByte(if (allowedInvite) 1 else 0)
        parcel.writeInt(parentId)
        parcel.writeInt(total)
        parcel.writeInt(limit)
        parcel.writeInt(role)
        parcel.writeString(noteName)
        parcel.writeString(noticeId)
        parcel.writeLong(insertTime)
        parcel.writeLong(noticeEffectivTime)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (inside) 1 else 0)
        parcel.writeLong(enterpriseId)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform finds this companion through its CREATOR name and uses it to rebuild objects
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<GroupTable> {
        override fun createFromParcel(parcel: Parcel): GroupTable {
            // Delegates to the parcel constructor, which reads the fields in write order.
            return GroupTable(parcel)
        }

        override fun newArray(size: Int): Array<GroupTable?> {
            // The array starts with null slots for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
