/*
 * Wires one remote media stream into the remote view and records when remote media started. attach
 * picks a surface from the state for the manager's caller id and connects the first video track to
 * it. It then stamps the remote time, updates the call duration and posts a stream state event.
 * Any exception is caught and printed.
 */
package com.pelnono.imbase.kurento

import org.greenrobot.eventbus.EventBus
import com.pelnono.base.App
import event.MessageStreamStateEvent
import com.yh.app_core.log.Logger
import org.webrtc.MediaStream

/**
 * Attaches remote media streams to video renderers.
 *
 * Handles adding the stream sink, setting the remote view's Z-order
 * and posting the stream state event.
 */
internal class RemoteStreamAttacher(
    private val stream: MediaStream,
    private val videoChatManager: VideoChatManager,
) {

    fun attach() {
        try {
            // A stream without video leaves the view, the timing and the event untouched.
            if (stream.videoTracks.isEmpty()) return

            val videoTrack = stream.videoTracks[0]
            val isVideoOpen = videoChatManager.isSecondStreamSource(videoChatManager.callerId)
            videoChatManager.remoteView?.setRemoteViewZOrderOnTop(isVideoOpen)
            Logger.info(videoChatManager.getLogTag(), "onAddStreamResult 单聊addSink---userId:${videoChatManager.callerId}, isVideoOpen:${isVideoOpen}")
            videoTrack.addSink(videoChatManager.remoteView?.getSurfaceView(isVideoOpen))

            videoChatManager.remoteCallTime = App.instance.serverTime
            // Duration is remote start minus call start, so remoteCallTime 12500 and callStartTime
            // 10000 give 2500.
            videoChatManager.updateCallDuration(videoChatManager.remoteCallTime - videoChatManager.callStartTime)
            EventBus.getDefault().post(MessageStreamStateEvent(VideoChatManager.buildCallInfo(videoChatManager)))

            Logger.info(videoChatManager.getLogTag(), "createPeerConnection----onAddStream---gotRemoteStream")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
