/*
 * Source-only annotation of two Int join codes telling whether a room entry goes through the
 * signalling channel or the media channel.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 接入类型 接收到通知接入房间点接收操作，是主动操作，而非被动
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RoomJoinEntityType {
    companion object {
        /**
         * 作为信令通道被接入
         */
        const val INVITE = 0

        /**
         * 作为媒体通道被接入
         */
        const val JOIN = 1
    }
}
