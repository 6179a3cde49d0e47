/*
 * Waits delayMillis, then refreshes the fragment's visible monitor views on the main dispatcher.
 */
package com.pelnono.device.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class DelayedRefreshAction(private val delayMillis: Long, private val fragment: DeviceMainFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1L * delayMillis)
        // The refresh reads RecyclerView positions and rebinds renderers, so it has to run on
        // Main.
        withContext(Dispatchers.Main, RefreshVisibleMonitorsAction(fragment))
    }
}
