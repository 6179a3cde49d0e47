/*
 * Waits delayTime milliseconds, then runs one VisibleThumbnailScanner pass on the main thread,
 * where RecyclerView state is read.
 */
package com.pelnono.monitor.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ScrollScanDelay(val delayTime: Long, val activity: HistoryTrackingNewUiActivity) {
    public suspend fun run() {
        delay(delayTime)
        withContext(Dispatchers.Main) {
            VisibleThumbnailScanner(activity).scan()
        }
    }
}
