package com.pelnono.imdb.db.entity

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.base.db.converter.LongArrayListConverter

/**
 * Registers LongArrayListConverter so Room can use it when it maps the columns of this class and
 * its entity subclasses.
 */
@TypeConverters(LongArrayListConverter::class)
open class BaseUserRelation : BaseContacts() {

    /**
     * 唯一标识
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @PrimaryKey(autoGenerate = false)
    @Expose
    var id: Long = 0

    /**
     * 类型，1 系统消息
     */
    var type = 0

    /**
     * 用户标识
     */
    @SerializedName(value = "UserId", alternate = ["userId", "uid"])
    @Expose
    var userId: Long = 0

    /**
     * 好友标识
     */
    @SerializedName(value = "FriendId", alternate = ["friendId", "fid"])
    @Expose
    var friendId: Long = 0

    /**
     * 角色类型
     */
    @SerializedName(value = "RoleType", alternate = ["roleType", "rt"])
    @Expose
    var roleType = 0

    /**
     * 好友分组标识
     */
    @SerializedName(value = "FriendGroupId", alternate = ["friendGroupId", "fgid"])
    @Expose
    var friendGroupId: Long = 0

    /**
     * 申请备注
     */
    @SerializedName(value = "RequestNote", alternate = ["requestNote"])
    @Expose
    var requestNote: String? = null

    /**
     * 申请通知设置
     */
    @SerializedName(value = "Notice", alternate = ["notice", "noti"])
    @Expose
    var notice = false

    /**
     * 是否漫游好友
     */
    @SerializedName(value = "IsRoaming", alternate = ["isRoaming", "ir"])
    @Expose
    var isRoaming = false

    /**
     * 加好友的方式（1、二维码 2、合纵号 3、账号 4、手机号 5、手机通讯录 6、陌生人 7、群聊 8、会议）
     */
    @SerializedName(value = "AddWay", alternate = ["addWay", "aw"])
    @Expose
    var addWay = 0

    /**
     * 加好友类型 1、我添加对方 2、对方添加我 3、我删除对方 4、对方删除我  5、我和对方删除 6、更新最新同步的时间戳
     */
    @SerializedName(value = "AddType", alternate = ["addType"])
    @Expose
    var addType = 0

    /**
     * 好友来源（对方是如何添加我为好友的）
     */
    @SerializedName(value = "Source", alternate = ["source", "so"])
    @Expose
    var source: String? = null

    /**
     * 交换密匙
     */
    @SerializedName(value = "EncryKey", alternate = ["encryKey", "ek"])
    @Ignore
    @Expose
    var encryKey: String = ""

    /**
     * 活动页面不看他。true 不看他 false 看他
     *
     * 夫妻人设：xx不看他
     * 群：不看此成员
     * 群成员：在此群对方不同意或是不看我 //就是群成员中的这个人别人是不能看的
     */
    @SerializedName(value = "ActivityNoHeSee", alternate = ["activityNoHeSee", "anhs"])
    @Expose
    var activityNoHeSee = false

    /**
     * 活动页面 不看我。true 不看我 false 看我
     *
     * //就是群成员中的自己不能看别人
     */
    @SerializedName(value = "ActivityNoSeeHe", alternate = ["activityNoSeeHe", "ansh"])
    @Expose
    var activityNoSeeHe = false

    /**
     * 活动页面不让他看我。ture不让他看  false让他看
     */
    @SerializedName(value = "ActivityNoHeDiscuss", alternate = ["activityNoHeDiscuss", "anhd"])
    @Expose
    var activityNoHeDiscuss = false

    /**
     * 不让他看我的展示 ture不让他看  false让他看  这个字段是全局的 针对粉丝表的 如果遇到压力的时候 直接改粉丝表的全局用户表还是保持原样
     */
    @SerializedName(value = "ActivityNoShowSubscibe", alternate = ["activityNoShowSubscibe", "anss"])
    @Expose
    var activityNoShowSubscribe = false

    /**
     * 是否置顶
     */
    var isTop = false

    /**
     * 好友分组名称
     */
    var friendGroupName: String? = null

    @Ignore
    var top = 0

    /**
     * 可以算作时间戳
     */
    @SerializedName(value = "UpdateTime", alternate = ["updateTime", "ut"])
    @Expose
    var updateTime: Long = 0

    /**
     * Also memory-only, so it reads false after a Room query until code sets it again.
     */
    @Ignore
    var isCollection = false

    /**
     * 表明前端item样式
     */
    @Ignore
    var itemTypeId = 0

    /**
     * 1 删除 0 添加
     */
    @Ignore
    var operationType = 0
}
