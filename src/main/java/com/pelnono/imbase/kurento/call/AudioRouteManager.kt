package com.pelnono.imbase.kurento.call

import android.content.Context
import android.media.AudioManager

/**
 * Where a ringing call's sound goes: the caller hears it as a call, the callee as a ringtone;
 * stopping gives the sound back to the normal mode.
 */
class AudioRouteManager private constructor() {

    object holder {
        private val instance = AudioRouteManager()
        fun getInstance() = instance
    }

    fun startRoute(context: Context, isCaller: Boolean) {
        audio(context).mode = if (isCaller) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_RINGTONE
    }

    fun stopRoute(context: Context) {
        audio(context).mode = AudioManager.MODE_NORMAL
    }

    private fun audio(context: Context) = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
