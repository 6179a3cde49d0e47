/*
 * Source-only annotation of bubble prompt codes 0 to 6, grouped into call, hang-up and
 * small-window prompts.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class VideoBubbleType {
    /**
     * The codes are unique across all three groups, so a single Int identifies both the group and
     * the prompt.
     */
    companion object {
        //通话沟通类型
        const val PENETRATE_SEND = 0//你已取消
        const val PENETRATE_RECEIVE = 1//对方已取消
        //挂断沟通类型
        const val LEAVE_ROOM = 2//你已离开
        const val PERSON_LEAVE = 3
        //小视窗的气泡提示
        const val CHAT_DISMISS = 4//对方已挂断
        const val CHAT_INVITE_SEND = 5//等待对方接听
        const val CHAT_INVITE_RECEIVE = 6//邀请您进行通话
    }
}
