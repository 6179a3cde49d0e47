package com.pelnono.imbase.kurento.utils

import android.app.Activity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.CallBusyGuard

/** The check before a call starts: a user already in a call is told so and no new call starts. */
object ConfirmDialogUtils {

    fun showConfirm(activity: Activity, onConfirm: () -> Unit) {
        if (VideoChatManager.instance().isCallActive() || isVideoChatShowing(activity)) {
            CallBusyGuard.onCallBusy()
            return
        }
        onConfirm()
    }

    /** Whether the activity is a call screen. */
    fun isVideoChatShowing(activity: Activity) = VideoChatManager.instance().isInVideoChat(activity)
}
