package com.pelnono.audio.api

import android.app.Activity
import com.pelnono.audio.activity.AudioHomeActivity

class AudioHomePageImpl : IAudioHomePage {
    override fun goToAudioHomeAct(activity: Activity, showTitle: String, isPickOperate: Boolean) {
        AudioHomeActivity.startActivity(activity, showTitle, isPickOperate)
    }
}
