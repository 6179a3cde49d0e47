package com.pelnono.base.utils

import android.content.Context
import android.os.Vibrator

/** The phone's vibration for calls and alerts. */
object VibratorUtils {

    /** Ring pattern: wait, vibrate, pause, vibrate (ms). */
    private val RING_PATTERN = longArrayOf(0, 800, 600, 800)

    fun instance(): VibratorUtils = this

    private fun vibrator(context: Context): Vibrator? = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    /** One short vibration. */
    @Suppress("DEPRECATION")
    fun vibrate(context: Context) {
        vibrator(context)?.vibrate(200)
    }

    /** Vibrates in the ring pattern, over and over while [repeat] (an incoming call rings). */
    @Suppress("DEPRECATION")
    fun startVibrate(context: Context, repeat: Boolean) {
        vibrator(context)?.vibrate(RING_PATTERN, if (repeat) 0 else -1)
    }

    fun stopVibrate(context: Context) {
        vibrator(context)?.cancel()
    }
}
