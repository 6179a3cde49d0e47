/*
 * Registers three broadcast receivers on the application object and unregisters them again. The
 * receivers cover wired and Bluetooth headset changes, phone call state, and ringer-mode changes.
 * Each receiver is kept in a nullable field. An unregister call acts only when its field is
 * non-null, and it then clears the field. That makes unregisterAll harmless to repeat and lets a
 * later registerAll start fresh. start() is just another entry point to registerAll.
 */
package com.pelnono.imbase.kurento.utils

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothHeadset
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.pelnono.base.App
import com.pelnono.imbase.kurento.broadcast.HeadSetReceiver
import com.pelnono.imbase.kurento.broadcast.PhoneReceiver
import com.pelnono.imbase.kurento.broadcast.RingBroadcastReceiver

class VideoUtils {


    companion object {

        private val imTag = "IM消息"

        fun getIMTAG(): String = imTag

        @Synchronized
        fun instance(): VideoUtils {
            return SingletonHolder.singleton
        }
    }


    private object SingletonHolder { val singleton = VideoUtils() }

    private var headSetReceiver: HeadSetReceiver? = null
    private var phoneReceiver: PhoneReceiver? = null
    private var ringReceiver: RingBroadcastReceiver? = null

    /**
     * One receiver gets wired plug events plus Bluetooth headset and A2DP connection changes.
     */
    private fun registerHeadSetReceiver() { // 注册监听耳机
        headSetReceiver = HeadSetReceiver()
        val headFilter = IntentFilter()
        headFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        headFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        headFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        App.instance.registerReceiver(headSetReceiver, headFilter)
    }

    private fun registerPhoneReceiver() {
        phoneReceiver = PhoneReceiver()
        val phoneFilter = IntentFilter()
        // Phone state and outgoing-call actions are given as raw action strings.
        phoneFilter.addAction("android.intent.action.PHONE_STATE")
        phoneFilter.addAction("android.intent.action.NEW_OUTGOING_CALL") // 去电广播
        App.instance.registerReceiver(phoneReceiver, phoneFilter) // 动态注册手机打电话广播
    }

    private fun registerRingReceiver() { // 注册铃声广播
        // Unlike the other two, the ring receiver is reused if one already exists; it is built
        // with the application's base context.
        if (ringReceiver == null) {
            ringReceiver = RingBroadcastReceiver(App.instance.baseContext)
        }
        val ringFilter = IntentFilter()
        ringFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION) // 声音广播
        App.instance.registerReceiver(ringReceiver, ringFilter)
    }

    /**
     * The null check means this can be called when nothing was registered; clearing the field
     * afterwards lets the next register create a new receiver.
     */
    private fun unregisterHeadSetReceiver() { // 注销监听耳机的广播
        if (headSetReceiver != null) {
            App.instance.unregisterReceiver(headSetReceiver)
            headSetReceiver = null
        }
    }

    private fun unregisterPhoneReceiver() {
        if (phoneReceiver != null) {
            App.instance.unregisterReceiver(phoneReceiver)
            phoneReceiver = null
        }
    }

    private fun unregisterRingReceiver() {
        if (ringReceiver != null) {
            App.instance.unregisterReceiver(ringReceiver)
            ringReceiver = null
        }
    }

    /**
     * Receivers are registered in the order headset, ring, phone, and unregisterAll follows the
     * same order.
     */
    fun registerAll() {
        registerHeadSetReceiver()
        registerRingReceiver()
        registerPhoneReceiver()
    }

    fun unregisterAll() {
        unregisterHeadSetReceiver()
        unregisterRingReceiver()
        unregisterPhoneReceiver()
    }

    fun start() {
        registerAll()
    }
}
