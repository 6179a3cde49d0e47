/*
 * Receives telephony broadcasts: an outgoing-call broadcast only logs the dialed number, while any
 * other broadcast registers a call-state listener with the TelephonyManager. When that listener
 * sees the call go idle, it waits 300 ms on the main looper. Then, if VideoAudioManager reports an
 * external device, it asks VideoAudioManager to select the audio route again. Off-hook and ringing
 * states are only logged.
 */
package com.pelnono.imbase.kurento.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.pelnono.imbase.kurento.utils.VideoAudioManager
import com.yh.app_core.log.Logger

/**
 * 电话来电接电话处理
 */
class PhoneReceiver : BroadcastReceiver() {

    val tag: String = PhoneReceiver::class.java.name
    private var context: Context? = null

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        if (intent.action == Intent.ACTION_NEW_OUTGOING_CALL) {
            // Outgoing call: get phoneNumber
            val phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER)
            Logger.log(tag, "phoneNumber:$phoneNumber")
        } else {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Registers the phoneStateListener field for call-state changes, so this method does
            // no routing itself and each later state change arrives through onCallStateChanged.
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                //挂断
                TelephonyManager.CALL_STATE_IDLE -> {
                    Logger.log(tag, "======挂断")
                    // Waits 300 ms after the call goes idle before re-selecting the audio route.
                    // The wait is scheduled on the main looper rather than blocking the thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // When no external device is reported, re-selection is skipped and the
                        // current route is left as is.
                        if (VideoAudioManager.instance().hasExternalDevice())
                            VideoAudioManager.instance().selectAudioRoute()
                    }, 300)
                }
                //接听
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    Logger.log(tag, "======CALL_STATE_OFFHOOK")
                }
                //来电
                TelephonyManager.CALL_STATE_RINGING -> {
                    Logger.log(tag, "======CALL_STATE_RINGING")
                }
            }
        }
    }

}
