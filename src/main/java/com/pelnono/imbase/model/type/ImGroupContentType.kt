/*
 * Names the cmdType codes carried by group IM notices and lets lint check annotated Int parameters
 * against them at compile time. Base codes run 501 to 513, then video chat codes 515 to 521; 514
 * is not defined. Sub-codes add a fourth digit to a base code: 5021 under 502, 5120 and 5121 under
 * 512.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/**
 *
 *    desc   :im群组内容 所有的cmdType 目前后端是顺势罗列的
 */

@IntDef(ImGroupContentType.IM_GROUP_CODE_ADD_GROUP,
    ImGroupContentType.IM_GROUP_CODE_INVITE_USER,
    ImGroupContentType.IM_GROUP_CODE_INVITE_USER_SCANCARD,
    ImGroupContentType.IM_GROUP_CODE_REMOVE_USER,
    ImGroupContentType.IM_GROUP_CODE_ADD_MANAGE,
    ImGroupContentType.IM_GROUP_CODE_REMOVE_MANAGE,
    ImGroupContentType.IM_GROUP_CODE_OUT_GROUP,
    ImGroupContentType.IM_GROUP_CODE_DISSOLVE_GROUP,
    ImGroupContentType.IM_GROUP_CODE_CHANGE_GROUP_INFO,
    ImGroupContentType.IM_GROUP_CODE_TRANSFER,
    ImGroupContentType.IM_GROUP_CODE_JURISDICTION,
    ImGroupContentType.IM_GROUP_CODE_APPROVE,
    ImGroupContentType.IM_GROUP_CODE_KEEPSILENCE,
    ImGroupContentType.IM_GROUP_CODE_TRENDS_NOTICE,
    ImGroupContentType.IM_PEER_CODE_VIDEO_CHAT_INVITE,
    ImGroupContentType.IM_GROUP_CODE_VIDEO_CHAT_UPDATE,
    ImGroupContentType.IM_GROUP_CODE_VIDEO_CHAT_PERSON_EXIT,
    ImGroupContentType.IM_PEER_CODE_VIDEO_CHAT_EXIT,
    ImGroupContentType.IM_GROUP_CODE_VIDEO_CHAT_OWNER_EXIT,
    ImGroupContentType.IM_GROUP_CODE_VIDEO_CHAT_INVITE,
    ImGroupContentType.IM_GROUP_CODE_VIDEO_CHAT_EXIT)
@Retention(AnnotationRetention.SOURCE)
annotation class ImGroupContentType {
    companion object {
        /**
         * Codes are matched by exact value, so 5021 and 502 are distinct codes even though one
         * extends the other.
         */
        const val IM_GROUP_CODE_ADD_GROUP = 501 //自行加入群聊
        const val IM_GROUP_CODE_INVITE_USER = 502 //邀请成员
        const val IM_GROUP_CODE_INVITE_USER_SCANCARD = 5021 //扫码进群
        const val IM_GROUP_CODE_REMOVE_USER = 503 //成员被踢
        const val IM_GROUP_CODE_ADD_MANAGE = 504 //添加管理
        const val IM_GROUP_CODE_REMOVE_MANAGE = 505 //移除管理
        const val IM_GROUP_CODE_OUT_GROUP = 506 //自行触群
        const val IM_GROUP_CODE_DISSOLVE_GROUP = 507 //解散群聊
        const val IM_GROUP_CODE_CHANGE_GROUP_INFO = 508 //修改群信息
        const val IM_GROUP_CODE_TRANSFER = 509 //转群
        const val IM_GROUP_CODE_JURISDICTION = 510 //权限设置
        const val IM_GROUP_CODE_APPROVE = 511 //进群审批
        const val IM_GROUP_CODE_KEEPSILENCE = 512 //成员禁言
        const val IM_GROUP_CODE_TRENDS_NOTICE = 513 //动态群公告
        const val IM_GROUP_CODE_KEEPSILENCE_ADD = 5120 //添加禁言
        const val IM_GROUP_CODE_KEEPSILENCE_REMOVE = 5121 //解除禁言

        /**
         * IM_PEER_ prefixes only 515 and 518; all other video codes, 516, 517 and 519 to 521, use
         * IM_GROUP_.
         */
        const val IM_PEER_CODE_VIDEO_CHAT_INVITE = 515 //会话发起音视频邀请
        const val IM_GROUP_CODE_VIDEO_CHAT_UPDATE = 516 //群组音视频会议更新
        const val IM_GROUP_CODE_VIDEO_CHAT_PERSON_EXIT = 517 //跳转到群组音视频会议
        const val IM_PEER_CODE_VIDEO_CHAT_EXIT = 518 //视频音视频会议会话发起的退出音视频
        const val IM_GROUP_CODE_VIDEO_CHAT_OWNER_EXIT = 519 //视频音视频会议中群主退出时会议结束
        const val IM_GROUP_CODE_VIDEO_CHAT_INVITE = 520 //邀请人加入音视频会议 邀请加入视频状态变化通知
        const val IM_GROUP_CODE_VIDEO_CHAT_EXIT = 521 //邀请人退出音视频会议 邀请退出视频状态变化通知
    }

}
