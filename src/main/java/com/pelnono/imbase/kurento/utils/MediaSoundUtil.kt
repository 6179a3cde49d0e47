/*
 * Plays a ringtone from a raw resource and a vibration through one process-wide instance, choosing
 * what to start from the ringer mode and from whether an external audio output is connected.
 * handleRingMode is the entry point: it can first stop what is running, then asks
 * VideoAudioManager about outputs and routing, then calls startAlarm and startVibrate2. The
 * ringtone plays once, then its completion callback restarts it in looping mode and sets
 * isLooping. stop releases the player, clears that flag and stops vibration.
 */
package com.pelnono.imbase.kurento.utils

import android.media.AudioManager
import android.media.MediaPlayer
import com.pelnono.base.App
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.utils.VibratorUtils
import com.pelnono.imbase.R
import com.yh.app_core.log.Logger

/**
 * desc   :  铃声全局
 */
class MediaSoundUtil private constructor() {

    /**
     * 唯一实例持有者
     */
    private object InstanceHolder {
        /**
         * Created on first access to instance, when the holder object is initialized.
         */
        val instance = MediaSoundUtil()
    }

    private val logTag = "checkIsWiredTAG"

    @Volatile
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Becomes true only after the first play has finished and looping was switched on, and
     * stopAlarm clears it; handleRingMode reads it so that a headset ring already looping is not
     * started again.
     */
    @Volatile
    private var isLooping: Boolean = false

    private fun startAlarm(player: Boolean) {
        Logger.info(logTag,"1--startAlarm---voice:" + player)
        if (!player) {
            //静音
            return
        }
        val tag1 = logTag
        // While a player is still playing this returns early, so repeated calls do not stack
        // several ringtones; a new player is created only when none is playing.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            Logger.info(tag1,"2--startAlarm---mediaPlayer:" + mediaPlayer.toString() + ", mediaPlayer!!.isPlaying:" + mediaPlayer!!.isPlaying)
            return
        }
        try {
            mediaPlayer = MediaPlayer.create(App.getInstance(), R.raw.ring)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener { onAlarmCompleted(it) }
        } catch (e: Exception) {
            Logger.info(tag1,"4---Exception:" + e)
        }

    }

    /**
     * Completion callback of the first play: it restarts the same player and turns looping on, so
     * the tone is heard once and then repeats until stopAlarm. If stop has already cleared the
     * field, nothing restarts.
     */
    private fun onAlarmCompleted(mediaPlayer1: MediaPlayer) {
        val tag = logTag
        if (mediaPlayer == null) {
            Logger.info(tag,"3--mediaPlayer:$mediaPlayer")
            return
        }
        Logger.info(tag,"4---mediaPlayer!!.start()")
        mediaPlayer!!.start()
        mediaPlayer!!.setLooping(true)
        isLooping = true
    }

    private fun startVibrate2(player: Boolean) {
        val vibrator = VibratorUtils.instance()
        vibrator.startVibrate(App.getInstance(), player)
    }

    /**
     * Clears the player and isLooping on both the normal and the exception path, so after this
     * call the next startAlarm always creates a fresh player.
     */
    @Synchronized
    private fun stopAlarm() {
        try {
            Logger.debug(logTag, ("mediaPlayer==null:" + (mediaPlayer == null)))
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            isLooping = false
        } catch (e: Exception) {
            Logger.debug(logTag, e.toString())
            mediaPlayer = null
            isLooping = false
        }
    }

    fun stop() {
        stopAlarm()
        VibratorUtils.instance().stopVibrate(App.getInstance())
    }


    companion object {
        val instance: MediaSoundUtil
            get() = InstanceHolder.instance
    }

    /**
     * @param ringerMode 音效模式
     * @param voice 是否使用闹铃声音
     * @param vibrate 是否播放震动
     * @param isStop 是否先停止当前的铃声和震动
     */
    fun handleRingMode(ringerMode: Int, voice: Boolean, vibrate: Boolean, isStop:Boolean=true) {
        // Example: with isStop false and a ring already looping on a headset, isLooping stays true
        // and the external-device branch skips restarting; with the default true, stop clears
        // isLooping first, so the ring starts again.
        if (isStop) stop()
        VideoAudioManager.instance().apply {
            // With a headset or Bluetooth output, routing is chosen first and the ringer mode is
            // not consulted at all.
            if (hasExternalDevice()) {
                Logger.info(logTag,"存在外设,播放铃声")
                printSUGlMsg("响铃  开启：==isBluetoothOrWiredHeadsetOn")

                //如果isLooping=true，说明上面已经开始播放了，不用再次播放
                if (!isLooping) {
                    // 情况1 存在外设
                    selectAudioRoute()
                    startAlarm(voice)
                    startVibrate2(vibrate)
                }
            } else {
                // 情况2 不存在外设
                when (ringerMode) {
                    AudioManager.RINGER_MODE_SILENT -> {
                        Logger.info(logTag,"RINGER_MODE_SILENT")
                    }
                    AudioManager.RINGER_MODE_VIBRATE -> {
                        startVibrate2(vibrate)
                    }
                    AudioManager.RINGER_MODE_NORMAL -> {
                        startAlarm(voice)
                        startVibrate2(vibrate)
                    }
                    else -> {
                        Logger.info(logTag,"handleRingMode-else")
                    }
                }
            }
        }
    }
}
