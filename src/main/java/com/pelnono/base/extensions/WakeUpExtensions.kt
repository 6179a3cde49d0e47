package com.pelnono.base.extensions

import android.content.Context
import android.os.PowerManager

/** Lights the screen for a new message when it is off: a short screen-bright wake lock that releases itself. */
@Suppress("DEPRECATION")
fun wakeUp(context: Context) {
    val power = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return
    if (power.isInteractive) return
    power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "im:newMessage")
        .acquire(3000L)
}
