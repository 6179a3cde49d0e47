/*
 * Restarts playback with the activity's pendingPlayback value through startPlayback.
 */
package com.pelnono.monitor.activity

suspend fun PlayBackNewActivity.refreshPlaybackCoroutine() {
    startPlayback(pendingPlayback)
}
