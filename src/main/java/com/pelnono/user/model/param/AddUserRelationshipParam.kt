package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

/**
 * No SerializedName, so JSON keys are the property names as written, e.g. "friendId", "isRoaming".
 * Every field starts null and is omitted unless set.
 */
class AddUserRelationshipParam {
    //添加好友入参

    @Expose var friendId: Long? = null //好友id（roleId）
    @Expose var roleType: Int? = null //加好友发起角色:用户角色（1企业2个人）
    @Expose var roleSource: ArrayList<Long>? = null //角色来源，操作人对应的角色
    @Expose var addWay: Int? = null //好友加好友来源：1.扫一扫 2.手机通讯录 3.微信 4.QQ 5.好友名片 6.二维码电子名片 7.群聊 8.频道 9.搜索
    @Expose var type: Int? = null //好友、企业申请聊天类型1.add 个人好友申请 2.apply 触达找聊 3.connect 直接聊天 4.pass 企业好友申请
    @Expose var source: String? = null //聊天来源：对应通讯录回调消息中的desc（通讯录推荐）,yh_go（触达找聊）,yh_enterprise_add_ask 企业好友验证消息（企业触达找聊）etc
    @Expose var requestNote: String? = null //请求备注
    /**
     * Boolean fields are written as JSON true/false.
     */
    @Expose var isRoaming: Boolean? = null //漫游状态：1是\0否
    @Expose var friendGroupId: Long? = null //好友分组id
    @Expose var notice: Boolean? = null //聊天已读通知：1是\0否
    @Expose var isPush: Boolean? = null //消息免打扰：1是\0否
    @Expose var activityNoHeSee: Boolean? = null //对他的动态不可见：1是\0否
    @Expose var activityNoSeeHe: Boolean? = null //他对的动态不可见：1是\0否
    @Expose var activityNoShowSubscibe: Boolean? = null //是否显示关注人时不显示他的动态：1是\0否
    @Expose var activityNoHeDiscuss: Boolean? = null //他对我的动态不评语：1是\0否

}
