/*
 * Finishes a camera switch by recording the new camera name on the manager, storing the facing in
 * the call config, persisting that config and updating mirroring of the local preview. The single
 * flag from the capturer decides both the stored position and the mirroring.
 */
package com.pelnono.imbase.kurento

import com.pelnono.imbase.db.table.CallConfigTable
import com.yh.app_core.log.Logger
import org.webrtc.CameraVideoCapturer

/**
 * Handles camera switch completion callback.
 */
internal class CameraSwitchCallback(
    private val videoChatManager: VideoChatManager,
    private val switchCameraName: String,
    private val callConfigTable: CallConfigTable,
) : CameraVideoCapturer.CameraSwitchHandler {

    override fun onCameraSwitchDone(b: Boolean) {
        Logger.info(
            videoChatManager.captureTag,
            "==========================switchCamera----->onCameraSwitchDone:${b},true：前置摄像头，false后置摄像头")
        videoChatManager.updateCameraName(switchCameraName)
        // 1: back camera, 0: front camera
        callConfigTable.devicePosition =
            when {
                // For example, b = false stores 1 and b = true stores 0.
                !b -> 1
                else -> 0
            }
        videoChatManager.saveCallConfig(callConfigTable)
        // Mirroring is on exactly when the stored position is 0.
        videoChatManager.localView?.setMirror(b)
    }

    override fun onCameraSwitchError(p0: String) {
        Logger.info(videoChatManager.captureTag,
            "=========================switchCamera----->onCameraSwitchError:${p0}")
    }
}
