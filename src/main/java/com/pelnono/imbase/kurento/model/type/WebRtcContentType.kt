/*
 * Source-only annotation of signalling event codes for participants and rooms, numbered from 8001
 * to 8011.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class WebRtcContentType {
    /**
     * No code uses 8006, so the SDP update event follows un-publish with a gap; any Int outside
     * this set has no name here.
     */
    companion object {
        //参与者进入 8001
        const val PARTICIPANT_JOINED = 8001

        //参与者退出 8002
        const val PARTICIPANT_LEAVED = 8002

        //参与者驱逐 8003
        const val PARTICIPANT_EVICT = 8003

        //参与者推流 8004
        const val PARTICIPANT_PUBLISH_MEDIA = 8004

        //参与者撤流 8005
        const val PARTICIPANT_UN_PUBLISH_MEDIA = 8005

        //参与者更新sdp 8007
        const val PARTICIPANT_UPDATE_SDP = 8007

        //房间通话结束 8008
        const val PARTICIPANT_ROOM_CLOSE = 8008

        //被邀请 8009
        const val PARTICIPANT_INVITED = 8009

        //房间创建成功 8010
        const val PARTICIPANT_ROOM_CREATED = 8010

        //p2p对话 8011
        const val PARTICIPANT_P2P = 8011
    }
}
