/*
 * Source-only IntDef that lets lint restrict annotated Ints to SYSTEM, RECEIVED or SEND; at
 * runtime they are plain Ints.
 */
package com.pelnono.base.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *@function:聊天消息类型
 */
@IntDef(ChatImType.SYSTEM, ChatImType.RECEIVED, ChatImType.SEND)
@Retention(AnnotationRetention.SOURCE)
annotation class ChatImType {
    companion object {
        const val SYSTEM = 0
        const val RECEIVED = 1
        const val SEND = 2
    }
}
