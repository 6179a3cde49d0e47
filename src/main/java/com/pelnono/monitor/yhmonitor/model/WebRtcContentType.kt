/*
 * Defines Int codes for room, participant and monitor notifications as constants on a source-only
 * annotation, so callers compare message types against plain Int values.
 */
package com.pelnono.monitor.yhmonitor.model

import kotlin.annotation.AnnotationRetention

/**
 * SOURCE retention keeps the annotation out of compiled classes; only the const values, which are
 * inlined at compile time, reach runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class WebRtcContentType {
    companion object {
        const val PARTICIPANT_JOINED = 8001 //  收到通知参与者加入了房间

        const val PARTICIPANT_LEAVED = 8002 //  收到通知参与者离开了房间
        const val PARTICIPANT_EVICT = 8003 //  使用rtcToken加入会议成功，那么在rtcToken过期或者回话总数达到object限制时，参与者将被踢出会议，发送该通知
        const val PARTICIPANT_PUBLISH_MEDIA = 8004 //  收到媒体正式被发布
        const val PARTICIPANT_STATUS = 8005 //  收到该通知是因为有新的participant加入或离开
        const val PARTICIPANT_SUBSCRIBETRACK = 8006 //  服务器端向某一个connection发出信号，通知其正式订阅另一个参与者的媒体
        const val PARTICIPANT_INVITED = 8009 //  收到通知已被邀请加入到会议
        const val PARTICIPANT_ROOM_CLOSE = 8008 //  当会议被关闭时会发出该通知，所有的媒体资源将被释放
        const val IM_MONITOR_ADD_SUCCESS = 945
        const val PARTICIPANT_ROOM_CREATED = 8010 //  房间创建
        const val PARTICIPANT_MONITOR_P2P = 8017
        const val PARTICIPANT_MONITOR_UPDATE_SDP = 8018
    }
}
