/*
 * Defines cmdType codes for messages that sync state from this user's other devices, with lint
 * checking annotated Int parameters at compile time. Codes are 1 to 5, 7 to 9 and 11; 6 and 10 are
 * not defined, so lint rejects them.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

/*
    IM消息 同步其他端的消息cmdType

*/
@IntDef(ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_STATE,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_MSGREAD,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_MAPSHARE,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_DEL_MSG,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_MSG_SOLITAIRE,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_USERS_LOGIN,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_USER_KICKOUT,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_VOICE_STATE,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_CANCELLATION)
@Retention(RetentionPolicy.SOURCE)
annotation class ImSyncMySelfType {
    /**
     * Values are compared as plain Ints, so any new code must avoid the existing 1 to 9 and 11.
     */
    companion object {
        const val IM_OTHERTYPE_CMDTYPE_STATE = 1 //用户状态
        const val IM_OTHERTYPE_CMDTYPE_MSGREAD = 2 //消息已读
        const val IM_OTHERTYPE_CMDTYPE_MAPSHARE = 3 //位置共享
        const val IM_OTHERTYPE_CMDTYPE_DEL_MSG = 4 //用户离线删除时间为阅读的消息 保证不漏发消息
        const val IM_OTHERTYPE_CMDTYPE_MSG_SOLITAIRE = 5 //接龙
        const val IM_OTHERTYPE_CMDTYPE_USERS_LOGIN = 7 //登录时通知消息体的其他已登录的设备
        const val IM_OTHERTYPE_CMDTYPE_USER_KICKOUT =8 //踢用户下线
        const val IM_OTHERTYPE_CMDTYPE_VOICE_STATE = 9 //通话状态
        const val IM_OTHERTYPE_CMDTYPE_CANCELLATION = 11 //注销登录

    }

}
