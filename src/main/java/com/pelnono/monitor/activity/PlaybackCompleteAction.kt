/*
 * Logs the list size and the seek and touch state, then hands control to the activity's
 * playback-finished handler.
 */
package com.pelnono.monitor.activity

import com.yh.app_core.log.Logger

class PlaybackCompleteAction(val activity: HistoryTrackingNewUiActivity) {

    public fun execute() {
        Logger.log(
            activity.TAGGE,
            "onSetFailure====播放全部结束, dataList.size:${activity.dataList.size}, isSeek:${activity.isSeek}, trackingTouch:${activity.trackingTouch}"
        )
        activity.onPlaybackFinished()
    }
}
