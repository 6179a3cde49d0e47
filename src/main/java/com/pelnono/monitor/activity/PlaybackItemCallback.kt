/*
 * Handles an action code for one playback row. Code 2 pauses every player and starts a download of
 * that row's time range, gated on storage permission. Any other code removes the row.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.utils.Permission
import com.pelnono.monitor.entity.PlayBackList
import com.yh.app_core.log.Logger

class PlaybackItemCallback(val activity: HistoryTrackingNewUiActivity, val item: PlayBackList, val position: Int) : (Int) -> Unit {

    override fun invoke(integer: Int) {
        if (integer == 2) {
            activity.switchPlayPauseAll(false)
            Logger.log(
                "WEQWE",
                "${item.id}, onMessage:${activity.yhMonitors.getCurrent(item.id)?.monitorEntity()?.onMessage}"
            )
            val startTimeUtcCpy = item.utcStartTime
            val endTimeUtcCpy = item.utcEndTime
            // The UTC bounds are copied to locals so the null check smart-casts; if either is
            // null, nothing downloads.
            if (startTimeUtcCpy != null && endTimeUtcCpy != null) {
                activity.checkPermission(PlaybackStartAction(activity, item, startTimeUtcCpy,endTimeUtcCpy), Permission.STORAGE)
            }
        } else {
            // position must still point at this row when the callback runs.
            activity.playbackListAdapter.list.removeAt(position)
            activity.playbackListAdapter.notifyDataSetChanged()
        }
    }
}
