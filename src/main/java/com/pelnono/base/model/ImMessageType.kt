package com.pelnono.base.model

/**
 * With SOURCE retention this annotation exists only for source checks, so at runtime every type is
 * a plain Int and nothing limits a field to these values.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ImMessageType {
    companion object {
        /**
         *聊天类-朋友互动消息系列
         */
        //文本消息
        const val IM_MESSAGE_TYPE_TEXT = 9
        //图片消息
        const val IM_MESSAGE_TYPE_IMAGE = 4
        //语音消息
        const val IM_MESSAGE_TYPE_VOICE = 3
        //视频消息
        const val IM_MESSAGE_TYPE_VIDEO = 2
        //地图消息
        const val IM_MESSAGE_TYPE_MAP = 1
        //地图分享消息
        const val IM_MESSAGE_TYPE_MAP_SHARE = 12
        //短信通知
        const val IM_MESSAGE_TYPE_DEPOSIT = 13
        //关系请求
        const val IM_MESSAGE_TYPE_RELATION = 14
        //小程序
        const val IM_MESSAGE_TYPE_CARD = 5
        //文件消息
        const val IM_MESSAGE_TYPE_FILE = 11
        //个人名片
        const val IM_MESSAGE_TYPE_CHAT_RECOMMEND = 15
        //分享朋友圈动态
        const val IM_MESSAGE_TYPE_SHARE_TRENDS = 6
        //分享生活圈动态
        const val IM_MESSAGE_TYPE_SHARE_MOMENT = 7
        //@
        const val IM_MESSAGE_TYPE_AT = 8
        //撤回
        const val IM_MESSAGE_TYPE_RECALL = 10
        //视频通话
        const val IM_MESSAGE_TYPE_VIDEO_CHAT = 22

        /**
         * 聊天类-企业相关消息系列
         */
        //企业邀请入群
        const val IM_MESSAGE_TYPE_ENTERPRISE_INVITE = 21
        //账号转交
        const val IM_MESSAGE_TYPE_ACCOUNT_TRANSFER = 18
        //花名册同步
        const val IM_MESSAGE_TYPE_ACCOUNT_SYNC_ACCOUNT = 19
        //通讯录同步
        const val IM_MESSAGE_TYPE_ACCOUNT_SYNC_CONTACT = 20

        /**
         * 聊天类-公众号相关消息系列
         */
        //推荐邀请信息
        const val IM_MESSAGE_TYPE_CHAT_ENTERPRISE_INVITE = 17
        //推荐分享信息
        const val IM_MESSAGE_TYPE_CHAT_RECOMMENDATION_INVITE = 16

        /**
         * 聊天类-替身使者相关消系列
         */
        //系统消息提示
        const val IM_MESSAGE_TYPE_SYSTEMPROMPT = 101
        //克隆任务
        const val IM_MESSAGE_TYPE_CLONINGTASK = 102
        //克隆详细状态
        const val IM_MESSAGE_TYPE_CLONINGTASKINFO = 103
        //文本消息提示
        const val IM_MESSAGE_TYPE_TEXT_TIP = 104
        //聊天记录
        const val IM_MESSAGE_TYPE_CHAT_RECORD = 105
        //聊天直接撤销
        const val IM_MESSAGE_TYPE_CHAT_CANCELLATION = 106
        //聊天取消撤销
        const val IM_MESSAGE_TYPE_CHAT_CANCEL_CANCELLATION = 107

        /**
         * 聊天类-新班级相关消息系列
         */
        //群职位申请
        const val IM_MESSAGE_TYPE_CHAT_STAFF_APPLY = 301
        //群职位管理
        const val IM_MESSAGE_TYPE_CHAT_ENTERPRISE_MANAGE = 302
        //审核入群
        const val IM_MESSAGE_TYPE_CHAT_ENTERPRISE_JOIN = 303

        /**
         * 聊天类-新考勤相关消息系列
         */
        //更新考勤
        const val IM_MESSAGE_TYPE_ATTENDANCE_UPDATE = 400
        //打卡
        const val IM_MESSAGE_TYPE_ATTENDANCE_CLOCK = 401
        //获取考勤异常数据成功
        const val IM_MESSAGE_TYPE_ATTENDANCE_ABERRANT = 402
        //申请数据刷新
        const val IM_ENTERPRISE_GROUP_APPLY = 403

        /**
         * 聊天类-新审批相关消息系列
         */
        //流程审批中
        const val IM_MESSAGE_TYPE_APPROVE_PROCESS = 421
        //流程已完成
        const val IM_MESSAGE_TYPE_APPROVE_END = 422
        //分配账号
        const val IM_ENTERPRISE_DISPATCH_ACCOUNT = 423

        /**
         * 聊天类-新客户系列
         */
        //添加成员为客户经理
        const val IM_ENTERPRISE_SETCUSTOMERMANAGE = 425
        //添加客户
        const val IM_ENTERPRISE_ADDCUSTOMER = 427
        //移除客户
        const val IM_ENTERPRISE_REMOVECUSTOMER = 430

        /**
         * 聊天类-邮箱系列
         */
        //邮箱
        const val IM_MESSAGE_TYPE_CHAT_MAIL = 200

        /**
         * 首页资料提交
         */
        const val IM_HOME_WORK_SUBMIT = 501


        /**
         * 判断是否是新增IM消息类型
         *
         * @param msgType 消息msgType
         */
        fun isNewChatType(msgType: Int): Boolean {
            // Only the values listed here count as known. Any other Int returns true, e.g. 0, 108,
            // 200 or 501, so each new constant needs its own false branch.
            return when (msgType) {
                // The chat types that the chat screen has a row for; the others of 1..22 and
                // 101..107 (shared moments, recall texts, enterprise and official-account types,
                // text tips ...) and the named types from 200 up (mail, staff and enterprise
                // notices, attendance, approvals, homework) have none, so they are shown as unknown.
                1, 2, 3, 4, 5, 8, 9, 11, 12, 22, 101, 106 -> {
                    false
                }

                else -> {
                    true
                }
            }
        }
    }
}
