/*
 * Plays the call ringtone and sets audio mode, microphone and speaker through AudioManager,
 * turning the speaker on only when no wired headset or connected Bluetooth profile is found. Both
 * handleRingMode methods call stop() first, which releases any earlier player and stops the
 * AudioRouteManager route. They then choose, by ringer mode, whether to ring and whether to start
 * a route. The single shared instance owns the one MediaPlayer.
 */
package com.pelnono.imbase.kurento.call

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Context.AUDIO_SERVICE
import android.media.AudioManager
import android.media.AudioManager.RINGER_MODE_NORMAL
import android.media.AudioManager.RINGER_MODE_SILENT
import android.media.AudioManager.RINGER_MODE_VIBRATE
import android.media.MediaPlayer
import com.pelnono.imbase.R
import com.yh.app_core.log.Logger

class MediaSoundUtil private constructor(private val context: Context) {
    private val tag = MediaSoundUtil.javaClass.name
    private var player: MediaPlayer? = null

    companion object {
        @Volatile
        private var instance: MediaSoundUtil? = null

        fun getInstance(context: Context) =
                instance ?: synchronized(MediaSoundUtil::class.java) {//双重检查加锁，只有在第一次实例化的时候才启用同步机制，提高了性能
                    instance ?: MediaSoundUtil(context).also {
                        instance = it
                    }
                }
    }

    private fun releasePlayer() {
        player?.let { mediaPlayer ->
            mediaPlayer.stop()
            mediaPlayer.release()
            // Clearing the field lets the next playRingtone create a new player, and stops the
            // completion listener from restarting this one.
            player = null
        }
    }

    fun stop() {
        releasePlayer()
        AudioRouteManager.holder.getInstance().stopRoute(context)
    }

    private fun playRingtone(isVideoCall: Boolean) {
        // Audio calls never ring, and a ringtone that is already playing is left running rather
        // than restarted.
        if (!isVideoCall) return
        if (player?.isPlaying == true) {
            return
        }
        configureAudioRoute()
        player = MediaPlayer.create(context, R.raw.ring)
        player!!.start()
        // The first pass plays once; when it ends, this listener restarts it with looping on, so
        // the ring repeats until releasePlayer runs.
        player!!.setOnCompletionListener {
            player ?: return@setOnCompletionListener
            //播放结束后重新开始并循环播放
            player!!.start()
            player!!.isLooping = true
        }
    }


    /**
     * 配置扬声器、麦克风和音频模式
     */
    fun configureAudioRoute() {
        val audioManager = context.getSystemService(AUDIO_SERVICE) as AudioManager
        Logger.log("val speaker = !audioManager.isWiredHeadsetOn && !audioManager.isBluetoothScoOn")
        val audioDevice = getAudioDevice()
        //没有有线耳机和蓝牙设备时使用扬声器
        val speaker = audioDevice == -2
        audioManager.mode = AudioManager.MODE_RINGTONE
        audioManager.isMicrophoneMute = false
        audioManager.isSpeakerphoneOn = speaker
        Logger.log(tag, "speaker:$speaker, isWiredHeadsetOn:${audioManager.isWiredHeadsetOn}, isBluetoothScoOn:${audioManager.isBluetoothScoOn}")
    }

    @SuppressLint("MissingPermission")
    fun getAudioDevice(): Int {
        val am = context.getSystemService(AUDIO_SERVICE) as AudioManager
        if (am.isWiredHeadsetOn) {
            return 1/**有线耳机*/
        }
        val blueAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        if (blueAdapter != null && blueAdapter.isEnabled) {
            val a2dp = blueAdapter.getProfileConnectionState(BluetoothProfile.A2DP)
            val headset = blueAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
            val health = blueAdapter.getProfileConnectionState(BluetoothProfile.HEALTH)
            // The first connected profile of A2DP, HEADSET and HEALTH is picked, but it is only
            // compared with -1, so any connected profile gives 2. A missing or disabled adapter
            // falls through to -2.
            val result = when {
                a2dp == BluetoothProfile.STATE_CONNECTED -> {
                    a2dp
                }
                headset == BluetoothProfile.STATE_CONNECTED -> {
                    headset
                }
                health == BluetoothProfile.STATE_CONNECTED -> {
                    health
                }
                else -> {
                    -1
                }
            }
            if (result != -1) {
                return 2
            }
        }
        return -2 //没有有线耳机和已连接的蓝牙设备
    }

    /**
     * 切换蓝牙、扬声器、耳机外放模式（需要播放铃声时）
     */
    fun handleRingModeWithRoute(ringMode: Int, isVideoCall: Boolean, isCaller: Boolean) {
        stop()
        when (ringMode) {
            RINGER_MODE_SILENT -> Logger.log(tag, "RINGER_MODE_SILENT")
            RINGER_MODE_VIBRATE -> {
                AudioRouteManager.holder.getInstance().startRoute(context, isCaller)
            }
            RINGER_MODE_NORMAL -> {
                // playRingtone configures the audio route before the route manager starts, and it
                // does so only for video calls.
                playRingtone(isVideoCall)
                AudioRouteManager.holder.getInstance().startRoute(context, isCaller)
            }
            else -> Logger.log(tag, "handleRingMode-else")
        }
    }

    /**
     * 根据铃声模式处理铃声播放
     */
    fun handleRingMode(ringMode: Int) {
        stop()
        when (ringMode) {
            RINGER_MODE_SILENT -> Logger.log(tag, "RINGER_MODE_SILENT")
            RINGER_MODE_VIBRATE -> {
                Logger.log(tag, "RINGER_MODE_SILENT")
            }
            RINGER_MODE_NORMAL -> {
                // Rings whatever the call type, and no route is started on this path.
                playRingtone(true)
            }
            else -> Logger.log(tag, "handleRingMode")
        }
    }

}
