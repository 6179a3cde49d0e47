/*
 * Starts the video ring when the system ringer mode changes, but only while VideoChatManager
 * reports a pending video call; other actions and a null intent are ignored.
 */
package com.pelnono.imbase.kurento.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.utils.VideoRingUtil
import com.yh.app_core.log.Logger

class RingBroadcastReceiver(private val mContext: Context) : BroadcastReceiver() {

    private val tag = "RINGTAG"

    override fun onReceive(context: Context?, intent: Intent?) {
        if (AudioManager.RINGER_MODE_CHANGED_ACTION == intent?.action) {
            startRing()
        }
    }

    private fun startRing() {
        // Ringer-mode changes outside a pending call have no effect.
        if (VideoChatManager.instance().isPendingVideo()){
            Logger.log(tag, "startRing====")
            VideoRingUtil.instance().startRing()
        }
    }
}
