/*
 * Wraps the system AudioManager for calls: it detects which outputs are connected (wired, USB,
 * analog line, Bluetooth), routes audio to Bluetooth SCO, the earpiece or the speaker, and changes
 * the volume of the stream in use. A single instance from instance() holds the AudioManager taken
 * from the application context. The detection methods feed the routing ones: selectAudioRoute
 * tries Bluetooth, then wired, then normal mode. switchAudioRoute chooses earpiece or speaker from
 * VideoChatManager's earpiece flag when no external device is in use. On API 23 and later,
 * detection scans the output devices; below that it reads the older headset and Bluetooth flags.
 */
package com.pelnono.imbase.kurento.utils

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.pelnono.base.App
import com.pelnono.imbase.kurento.VideoChatManager
import com.yh.app_core.log.Logger

class VideoAudioManager {

    /**
     * Fetched once when the instance is built. Every method changes this shared system audio
     * state, so a route set by one caller stays in effect for the others.
     */
    private val audioManager : AudioManager = App.getInstance().baseContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager


    private object InstanceHolder {
        val instance = VideoAudioManager()
    }

    companion object {
        val IMTAG = "IM消息"
        val TAG = "checkIsWiredTAG"
        val TAG1 = "TAG"
        val TYPES = "deviceType: "
        /**
         * The holder object creates the instance on first use; this lock only serializes calls to
         * the getter.
         */
        @Synchronized
        fun instance() = InstanceHolder.instance
    }

    fun hasExternalDevice() = isExternalDeviceConnected()
    fun isSpeakerOn() = audioManager.isSpeakerphoneOn

    /**
     * Volume changes act on the voice-call stream while VideoChatManager reports video on,
     * otherwise on the music stream.
     */
    private fun getStreamType() = if (VideoChatManager.instance().isVideoOn) AudioManager.STREAM_VOICE_CALL else AudioManager.STREAM_MUSIC

    fun decreaseVolume() {
        audioManager.adjustStreamVolume(getStreamType(), AudioManager.ADJUST_LOWER, 5)
    }

    fun increaseVolume() {
        audioManager.adjustStreamVolume(getStreamType(), AudioManager.ADJUST_RAISE, 5)
    }

    /**
     * 切换到耳机
     */
    fun switchToBluetooth() {
        // Communication mode is set first, then SCO is started and marked on, and the speaker is
        // turned off so output goes to the Bluetooth headset.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.startBluetoothSco()
        audioManager.isBluetoothScoOn = true
        audioManager.isSpeakerphoneOn = false
        Logger.debug(TAG, "切换到蓝牙音箱====")
    }

    /**
     * 关闭耳机
     */
    fun stopBluetooth() {
        // Keeps communication mode but drops SCO and the speaker, which leaves the system to route
        // output to a plugged-in wired headset; selectAudioRoute uses this for the wired case.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        //关闭蓝牙
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = false
    }

    /**
     * 切换到听筒
     */
    fun switchToReceiver() {
        audioManager.isSpeakerphoneOn = false
        audioManager.stopBluetoothSco()
        // On API 11 and later communication mode is used; older versions fall back to in-call
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        }else {
            audioManager.mode = AudioManager.MODE_IN_CALL
        }
        Logger.debug(TAG, "changeToReceiver====")
    }

    /// 切换到扬声器
    fun switchToSpeaker() {
        val isBluetoothConnected = isBluetoothConnected()
        // With a Bluetooth output present the mode stays in communication, otherwise it returns to
        // normal; in both cases SCO is stopped and the speaker is forced on.
        audioManager.mode = if (isBluetoothConnected) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_NORMAL
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = true
        Logger.debug(TAG, "切换到外放====")
    }

    /// 是否连接了有线耳机或蓝牙耳机等外设
    fun isExternalDeviceConnected(): Boolean {
        var deviceTypes = TYPES
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            for (deviceInfo in audioDevices) {
                val deviceType = deviceInfo.type
                Logger.debug(TAG, "checkIsWired===deviceType:$deviceType")
                deviceTypes += ("$deviceType, ")
                //蓝牙、有线耳机
                if (isWiredDeviceType(deviceType) || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true
                }
            }
        } else {
            // Below API 23 the combined deprecated flags decide the result.
            @Suppress("DEPRECATION")
            val result = audioManager.isWiredHeadsetOn || audioManager.isBluetoothScoOn ||  audioManager.isBluetoothA2dpOn
            return result
        }
        return false
    }

    fun isWiredHeadsetConnected(): Boolean {
        var deviceTypes = TYPES
        var isWired = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            for (deviceInfo in audioDevices) {
                val deviceType = deviceInfo.type
                Logger.debug(TAG, "isWiredHeadsetOn===deviceType:$deviceType")
                deviceTypes += ("$deviceType, ")
                // isWired is overwritten for each device, and the loop breaks at the first wired
                // one, so the result is true if any output is wired. Example: outputs [speaker,
                // wired headset] give false after the speaker, then true at the headset, then
                // break.
                isWired = isWiredDeviceType(deviceType)
                if (isWired) {
                    break
                }
            }
        } else {
            // Below M this is a combined check, so a Bluetooth
            // headset also counts here.
            @Suppress("DEPRECATION")
            isWired = audioManager.isWiredHeadsetOn || audioManager.isBluetoothScoOn ||  audioManager.isBluetoothA2dpOn
        }
        return isWired
    }

    fun isBluetoothConnected(): Boolean {
        var deviceTypes = TYPES
        var isA2dp = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            for (deviceInfo in audioDevices) {
                val deviceType = deviceInfo.type
                deviceTypes += ("$deviceType, ")
                Logger.debug(TAG, "isBluetoothA2dpOn===deviceType:$deviceType")
                // Same scan pattern for Bluetooth A2DP or SCO outputs. switchToSpeaker also uses
                // this result to pick its mode.
                isA2dp = isBluetoothDeviceType(deviceType)
                if (isA2dp) {
                    break
                }
            }
        } else {
            @Suppress("DEPRECATION")
            isA2dp = audioManager.isBluetoothScoOn ||  audioManager.isBluetoothA2dpOn
        }
        return isA2dp
    }

    /**
     * 根据连接的外设选择音频路由
     */
    fun selectAudioRoute() {
        // Order matters: Bluetooth is checked before wired, so with both connected, audio goes to
        // Bluetooth SCO. With neither, only the mode returns to normal and the speaker flag is
        // left as it was.
        if (isBluetoothConnected()) {
            Logger.debug(TAG, "蓝牙连接====")
            switchToBluetooth()
        }
        //判断是否插入耳机
        else if (isWiredHeadsetConnected()) {
            Logger.debug(TAG, "耳机插入====")
            stopBluetooth()
        }
        // 正常模式
        else {
            Logger.debug(TAG, "普通模式====")
            audioManager.mode = AudioManager.MODE_NORMAL
        }
    }

    /**
     * The caller's flag decides. When it is true nothing changes here, and the route chosen
     * earlier, for example by selectAudioRoute, stays.
     */
    fun switchAudioRoute(isBluetoothOrWiredHeadsetOn: Boolean) {
        if (isBluetoothOrWiredHeadsetOn) {
            Logger.debug(IMTAG, "正在使用外设：有线耳机、蓝牙耳机")
        }
        // 没有外设，切换听筒或外放
        else if (VideoChatManager.instance().isEarpieceMode) {
            Logger.debug(IMTAG, "切换到听筒")
            switchToReceiver()
        } else {
            Logger.debug(IMTAG, "切换到外放")
            switchToSpeaker()
        }
    }
    /**
     * 设置通话模式。
     */
    fun setInCallMode() {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    /**
     * 设置正常模式。
     */
    fun setNormalMode() {
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    // 判断蓝牙状态
    private fun isBluetoothDeviceType(deviceType:Int):Boolean {
        // Both A2DP media outputs and SCO call outputs count as Bluetooth.
        return deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
    }
    // 有线耳机
    private fun isWiredDeviceType(deviceType: Int):Boolean {
        // USB and analog line outputs are grouped with wired headsets, so a USB audio device goes
        // through the wired branch of selectAudioRoute.
        return deviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET || deviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                || deviceType == AudioDeviceInfo.TYPE_LINE_ANALOG  /*线路模拟*/ || deviceType == AudioDeviceInfo.TYPE_USB_DEVICE || deviceType == AudioDeviceInfo.TYPE_USB_HEADSET

    }
}
