/*
 * Defines the integer ids for every chat menu action and lets lint restrict annotated Int
 * parameters to exactly these values. Ids are grouped by numeric range rather than declaration
 * order: message pop menu 1 to 12, common panel 50 to 57, organisation 100 to 102, group 150 to
 * 156, more panel 200 to 202, and video chat 203 to 217. Retention is SOURCE, so the check exists
 * only at compile time and nothing in the class is visible at runtime.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/*
    侧滑菜单内容type

*/
@IntDef(ChatMenuType.CHAT_POP_MENU_RECALL,
    ChatMenuType.CHAT_POP_MENU_FORWARD,
    ChatMenuType.CHAT_POP_MENU_COPY,
    ChatMenuType.CHAT_POP_MENU_FAVORITE,
    ChatMenuType.CHAT_POP_MENU_MULT_CHOOSE,
    ChatMenuType.CHAT_POP_MENU_QUOTE,
    ChatMenuType.CHAT_POP_MENU_RECEIVED,
    ChatMenuType.CHAT_POP_MENU_JOIN_SCHEDULE,
    ChatMenuType.CHAT_POP_MENU_REMIND_SOMEBODY,
    ChatMenuType.CHAT_POP_MENU_DEL,
    ChatMenuType.CHAT_POP_MENU_SAVE,
    ChatMenuType.CHAT_POP_MENU_CODE,

    ChatMenuType.CHAT_ORGAN_MENU_MANAGE,
    ChatMenuType.CHAT_ORGAN_MENU_LEAVE,
    ChatMenuType.CHAT_ORGAN_MENU_TRANSFER,

    ChatMenuType.CHAT_GROUP_MENU_NOTICE,
    ChatMenuType.CHAT_GROUP_MENU_PRIVATE_CHAT,
    ChatMenuType.CHAT_GROUP_MENU_SOLITAIRE,
    ChatMenuType.CHAT_GROUP_MENU_ROBOT,
    ChatMenuType.CHAT_GROUP_MENU_MSG_LOG,
    ChatMenuType.CHAT_GROUP_MENU_FORBIDDEN_WORD,
    ChatMenuType.CHAT_GROUP_MENU_TRANSFER,

    ChatMenuType.CHAT_COMMON_MENU_PHNOE,
    ChatMenuType.CHAT_COMMON_MENU_ALBUM,
    ChatMenuType.CHAT_COMMON_MENU_VIDEO_CALL,
    ChatMenuType.CHAT_COMMON_MENU_LOCATION,
    ChatMenuType.CHAT_COMMON_MENU_FAVORITE,
    ChatMenuType.CHAT_COMMON_MENU_CARD,
    ChatMenuType.CHAT_COMMON_MENU_FILE,
    ChatMenuType.CHAT_COMMON_MENU_TIME_RECALL,

    ChatMenuType.CHAT_MORE_MENU_VOTE,
    ChatMenuType.CHAT_MORE_MENU_MAIL,
    ChatMenuType.CHAT_MORE_MENU_RECOMMENDATION,

    ChatMenuType.VIDEO_CHAT_ADD_PERSON,
    ChatMenuType.VIDEO_CHAT_CLOSE_MICROPHONE,
    ChatMenuType.VIDEO_CHAT_CLOSE_CAMERA,
    ChatMenuType.VIDEO_CHAT_CHANGE_CAMERA,
    ChatMenuType.VIDEO_CHAT_CHANGE_IMAGE_QUALITY,
    ChatMenuType.VIDEO_CHAT_SHOW_SMALL_VIEW,
    ChatMenuType.VIDEO_CHAT_VIRTURAL_BACKGROUND,
    ChatMenuType.VIDEO_CHAT_PROJECTION_SCREEN,
    ChatMenuType.VIDEO_CHAT_ALLOWED_TO_INVITE,
    ChatMenuType.VIDEO_CHAT_CLOSE_APPROVE,
    ChatMenuType.VIDEO_CHAT_SHARE_SCREEN,
    ChatMenuType.VIDEO_CHAT_RISE_HAND,
    ChatMenuType.VIDEO_CHAT_VIEW_LAYOUT,
    ChatMenuType.VIDEO_CHAT_CLOSE_ALL_MIC,
    ChatMenuType.VIDEO_CHAT_ONLY_THE_ORIGINATOR
)
@Retention(AnnotationRetention.SOURCE)
annotation class ChatMenuType {
    // Every constant here must also appear in the @IntDef list above; a value declared only here
    // is rejected by lint wherever the annotation is applied.
    companion object {
        /**
         * Pop menu ids run 1 to 12 with no gaps; a new one would take 13, which stays clear of the
         * common range starting at 50.
         */
        const val CHAT_POP_MENU_RECALL = 1 //撤回
        const val CHAT_POP_MENU_FORWARD = 2 //转发
        const val CHAT_POP_MENU_COPY = 3 //复制
        const val CHAT_POP_MENU_FAVORITE = 4 //收藏
        const val CHAT_POP_MENU_MULT_CHOOSE = 5 //多选
        const val CHAT_POP_MENU_QUOTE = 6 //引用
        const val CHAT_POP_MENU_RECEIVED = 7; //收款
        const val CHAT_POP_MENU_JOIN_SCHEDULE = 8 //加入日程
        const val CHAT_POP_MENU_REMIND_SOMEBODY = 9 //提醒某人
        const val CHAT_POP_MENU_DEL = 10 //删除
        const val CHAT_POP_MENU_SAVE = 11 //保存
        const val CHAT_POP_MENU_CODE = 12 //添加/编辑代码



        /**
         * Organisation ids start at 100 and group ids at 150, so each range has room for fifty
         * entries before it collides with the next.
         */
        const val CHAT_ORGAN_MENU_MANAGE = 100 //群管理
        const val CHAT_ORGAN_MENU_LEAVE = 101 //退出
        const val CHAT_ORGAN_MENU_TRANSFER = 102 //转让机构

        const val CHAT_GROUP_MENU_NOTICE = 150 //群公告
        const val CHAT_GROUP_MENU_PRIVATE_CHAT = 151 //群内私聊
        const val CHAT_GROUP_MENU_SOLITAIRE = 152 //群接龙
        const val CHAT_GROUP_MENU_ROBOT = 153 //群机器人
        const val CHAT_GROUP_MENU_MSG_LOG = 154 //查看消息记录
        const val CHAT_GROUP_MENU_FORBIDDEN_WORD = 155 //群内禁词
        const val CHAT_GROUP_MENU_TRANSFER = 156 //群接龙转让


        /**
         * Common panel ids 50 to 57 are declared after the group ids but sit numerically below the
         * organisation range.
         */
        const val CHAT_COMMON_MENU_PHNOE = 50 //电话
        const val CHAT_COMMON_MENU_ALBUM = 51 //相册
        const val CHAT_COMMON_MENU_VIDEO_CALL = 52 //视频呼叫
        const val CHAT_COMMON_MENU_LOCATION  = 53 //位置
        const val CHAT_COMMON_MENU_FAVORITE  = 54 //收藏
        const val CHAT_COMMON_MENU_CARD = 55 //名片
        const val CHAT_COMMON_MENU_FILE = 56 //文件
        const val CHAT_COMMON_MENU_TIME_RECALL = 57 //定时撤回



        /**
         * More panel ids 200 to 202 are followed directly by the video chat ids from 203, so this
         * range has no spare value before a collision.
         */
        const val CHAT_MORE_MENU_VOTE = 200 //投票
        const val CHAT_MORE_MENU_MAIL = 201 //邮件
        const val CHAT_MORE_MENU_RECOMMENDATION = 202 //推荐


        /**
         * Video chat ids continue the count from the more panel without a gap and end at 217.
         */
        const val VIDEO_CHAT_ADD_PERSON = 203 //添加成员
        const val VIDEO_CHAT_CLOSE_MICROPHONE = 204 //关闭麦克风
        const val VIDEO_CHAT_CLOSE_CAMERA = 205 //关闭摄像头
        const val VIDEO_CHAT_CHANGE_CAMERA = 206 //切换摄像头
        const val VIDEO_CHAT_CHANGE_IMAGE_QUALITY = 207 //切换画质
        const val VIDEO_CHAT_SHOW_SMALL_VIEW = 208 //显示小窗口
        const val VIDEO_CHAT_VIRTURAL_BACKGROUND = 209 //虚拟背景
        const val VIDEO_CHAT_PROJECTION_SCREEN = 210 //投屏
        const val VIDEO_CHAT_ALLOWED_TO_INVITE = 211 //允许普通成员邀请
        const val VIDEO_CHAT_CLOSE_APPROVE = 212 //关闭入会审批
        const val VIDEO_CHAT_SHARE_SCREEN = 213 //共享屏幕
        const val VIDEO_CHAT_RISE_HAND = 214 //举手
        const val VIDEO_CHAT_VIEW_LAYOUT = 215 //视图布局
        const val VIDEO_CHAT_CLOSE_ALL_MIC = 216 //全体静音
        const val VIDEO_CHAT_ONLY_THE_ORIGINATOR =  217 //仅主持人可以共享屏幕


    }

}
