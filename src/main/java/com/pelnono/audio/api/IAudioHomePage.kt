/*
 * Declares one way to open the audio home screen from an activity, with a title and a pick flag
 * that defaults to false.
 */
package com.pelnono.audio.api

import android.app.Activity

interface IAudioHomePage {
    fun goToAudioHomeAct(activity: Activity, showTitle: String, isPickOperate: Boolean = false)
}
