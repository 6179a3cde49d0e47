/*
 * Re-applies the audio route through the MediaSoundUtil singleton on each broadcast it receives,
 * and does nothing when the context is null.
 */
package com.pelnono.imbase.kurento.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelnono.imbase.kurento.call.MediaSoundUtil

class HeadSetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.also {
            MediaSoundUtil.getInstance(it).configureAudioRoute()
        }
    }
}
