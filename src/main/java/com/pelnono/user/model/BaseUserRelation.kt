package com.pelnono.user.model

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.user.db.converter.LongArrayListConverter
import com.pelnono.user.model.entity.BaseContacts
import java.io.Serializable

@TypeConverters(LongArrayListConverter::class)
open class BaseUserRelation  : BaseContacts(),
    Serializable {
    //这里的字段均为个人设置关系，我到对方的关系
    /**表id*/
    @PrimaryKey(autoGenerate = false)
    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id = 0L
    /**好友id（想添加好友记录的id）*/
    @Expose
    @SerializedName("FriendId", alternate = ["friendId"])
    var friendId = 0L
    /**用户id（我）*/
    @Expose
    @SerializedName("UserId", alternate = ["userId"])
    var userId = 0L
    /**分组id*/
    @Expose
    @SerializedName("FriendGroupId", alternate = ["friendGroupId"])
    var friendGroupId = 0L
    /**分组名字*/
    var friendGroupName: String? = null
    /** The end-to-end key of this relationship; the cipher table keeps it, not this row. */
    @Ignore
    @Expose
    @SerializedName("EncryKey", alternate = ["encryKey"])
    var encryKey: String = ""
    /**加我为好友的类型 1：只能自己添加好友  2：需要对方同意才能加好友*/
    @Expose
    @SerializedName("AddType", alternate = ["addType"])
    var addType: Int = 0
    /**加好友的方式, 1：ID  2：手机号  3：群聊  4：二维码 5：邀请链接 6：新的朋友  7：同屏页面*/
    @Expose
    @SerializedName("AddWay", alternate = ["addWay"])
    var addWay: Int = 0

    /**是否置顶*/
    @Expose
    @SerializedName("IsTop", alternate = ["isTop"])
    var isTop: Boolean = false
    /**是否免打扰*/
    @Expose
    @SerializedName("Notice", alternate = ["notice"])
    var notice: Boolean = false
    /**是否拥有漫游权限*/
    @Expose
    @SerializedName("IsRoaming", alternate = ["isRoaming"])
    var isRoaming: Boolean = false
    /**我是否允许好友查看我的活动*/
    @Expose
    @SerializedName("ActivityNoSeeHe", alternate = ["activityNoSeeHe"])
    var activityNoSeeHe: Boolean = false
    /**我是否允许好友讨论我的活动*/
    @Expose
    @SerializedName("ActivityNoHeDiscuss", alternate = ["activityNoHeDiscuss"])
    var activityNoHeDiscuss: Boolean = false
    /**我是否允许好友报名我的活动*/
    @Expose
    @SerializedName("ActivityNoHeSee", alternate = ["activityNoHeSee"])
    var activityNoHeSee: Boolean = false
    /**我是否允许好友关注我的活动*/
    @Expose
    @SerializedName("ActivityNoShowSubscibe", alternate = ["activityNoShowSubscibe"])
    var activityNoShowSubscribe: Boolean = false


    /**是否置顶 0：false 1：true*/
    @Ignore
    var top: Int = 0
    /**加好友的留言*/
    @Expose
    @SerializedName("RequestNote", alternate = ["requestNote"])
    var requestNote: String? = null
    /**是否是收藏的人*/
    @Ignore
    var isCollection = false
    //操作类型 0-投票 1-提醒的人 2-选择文件
    @Ignore
    var operationType = 0
    //来源
    @Expose
    @SerializedName("Source", alternate = ["source"])
    var source: String? = null
    //好友类型
    @Expose
    @SerializedName("Type", alternate = ["type"])
    var type = 0
    //角色类型
    @Expose
    @SerializedName("RoleType", alternate = ["roleType"])
    var roleType = 0
    //数据更新时间
    @Expose
    @SerializedName("UpdateTime", alternate = ["updateTime"])
    var updateTime: Long = 0
    //adapter item判断
    @Ignore
    var itemTypeId = 0

}
