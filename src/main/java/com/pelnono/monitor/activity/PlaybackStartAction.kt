/*
 * Permission-gated callback that asks the view model to download an item's playback between the
 * captured UTC bounds.
 */
package com.pelnono.monitor.activity

import com.pelnono.monitor.entity.PlayBackList

class PlaybackStartAction(val activity: HistoryTrackingNewUiActivity, val item: PlayBackList, val startTimeUtc: String, val endTimeUtc: String) : () -> Unit {

    override fun invoke() {
        activity.watchViewModel.startDownloadPlayback(activity, item.id, startTimeUtc, endTimeUtc)
    }
}
