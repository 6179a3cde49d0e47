/*
 * Marks the matching playback entry as downloaded, then asks the activity to rescan visible
 * thumbnails.
 */
package com.pelnono.monitor.activity

class DownloadSuccessMarker(val activity: HistoryTrackingNewUiActivity, val pair: Pair<String, String>) {
    public fun mark() {
        val playbackList = activity.playbackListAdapter.list.find {
            // A null user id never equals pair.first, and find stops at the first match.
            it.userIdFromDevice?.toString() == pair.first
        }
        // If nothing matches, the list is unchanged but the rescan still runs.
        playbackList?.downloadSuccess = true
        activity.scheduleScrollScan()
    }
}
