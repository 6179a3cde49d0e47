/*
 * Integer codes for a message's send state, running from sending (1) through success and failure
 * to recalled (4).
 */
package com.pelnono.base.model

/**
 * IM消息发送状态类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ImMsgStateType {
    companion object {
        //发送中
        const val SENDING = 1
        //发送成功
        const val SEND_SUCCESS = 2
        //发送失败
        const val SEND_ERROR = 3
        //消息已被撤回
        const val RECALLED = 4
    }
}
