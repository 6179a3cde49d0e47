/*
 * Suspends for one second, then runs PlaybackCompleteAction on the main dispatcher; cancelling the
 * coroutine during the wait skips it.
 */
package com.pelnono.monitor.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlaybackCompleteDelay(val activity: HistoryTrackingNewUiActivity) {

    public suspend fun run() {
        delay(1000)
        withContext(Dispatchers.Main) {
            PlaybackCompleteAction(activity).execute()
        }
    }
}
