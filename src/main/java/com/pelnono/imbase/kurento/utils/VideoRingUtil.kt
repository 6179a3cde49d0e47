/*
 * Decides whether a video call should ring or vibrate, and passes playback to MediaSoundUtil;
 * stopRing ends it. startRing skips ringing when shouldRing() is true or video is already on.
 * Otherwise it reads the device ringer mode on the calling thread. It then launches a background
 * coroutine that checks the alert config and call state again. Only after those checks does it
 * switch to the main thread to play.
 */
package com.pelnono.imbase.kurento.utils

import com.pelnono.base.extensions.appScope
import android.content.Context
import android.media.AudioManager
import com.pelnono.base.App
import com.pelnono.imbase.extensions.isEmptyChatId
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.utils.MsgLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger

class VideoRingUtil {

    companion object {
        private val checkWiredTag = "checkIsWiredTAG"

        fun getIMTAG(): String = checkWiredTag

        @Synchronized
        fun instance(): VideoRingUtil {
            return SingletonHolder.singleton
        }

    }

    private val ringTag = "RINGTAG"

    /**
     * A holder object creates the single instance the first time instance() reads it.
     */
    private object SingletonHolder { val singleton = VideoRingUtil() }

    /**
     * True only when VideoChatManager reports neither a single chat nor the caller side; startRing
     * treats true as a reason not to ring.
     */
    private fun shouldRing(): Boolean {
        return !VideoChatManager.instance().isSingleChat && !VideoChatManager.instance().isCaller
    }

    fun startRing() {

        Logger.log(ringTag,
            "开启铃声---startRing---isImPeerType:" + VideoChatManager.instance().isSingleChat + ", isGroupInitiator:" + shouldRing() + ", VideoChatManager.instance().isVideoOn():" + VideoChatManager.instance().isVideoOn3())

        if (shouldRing() || VideoChatManager.instance().isVideoOn3()) {
            Logger.log(ringTag, "群聊视频发起者、视频已接通-》不震动和播放铃声")
            return
        }

        // The ringer mode is captured once here, so a mode change while the coroutine waits is not
        // seen by handleRingMode.
        val ringerMode =
            (App.instance.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode

        // Call state and config are checked again inside the coroutine because they can change
        // between launch and run.
        appScope().launch(Dispatchers.Default) {
            MsgLogUtils.instance().alertConfig?.let {
                if (!VideoChatManager.instance().isVideoOn3()) {
                    // Ringing also needs NewAlert on and a non-empty chat id.
                    if (it.NewAlert && !shouldRing() && !VideoChatManager.instance().chatId.isEmptyChatId()) {

                        //最新的
                        val mAlertUserConfig = MsgLogUtils.instance().alertConfig

                        // alertConfig is read again here; if it has become null, ringing still
                        // goes ahead because of the true default.
                        if (mAlertUserConfig?.NewAlert ?: true) { // 新消息提示开启
                            // MediaSoundUtil is only called on the main thread.
                            withContext(Dispatchers.Main) {
                                MediaSoundUtil.instance
                                    .handleRingMode(ringerMode, it.VoiceAlert, it.VibrationAlert)
                            }
                        }
                    }
                }
            }
        }

    }


    fun stopRing() {
        Logger.log(checkWiredTag, "关闭铃声---stopRing")
        MediaSoundUtil.instance.stop()
    }
}
