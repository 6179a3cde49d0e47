/*
 * Checks every grid row on screen. For each one it builds the expected jpg path in the adapter's
 * thumbnail directory. If the file exists and the row is marked downloaded, it notifies the
 * adapter and cancels the row's timeout job; otherwise it asks the activity to start a download.
 */
package com.pelnono.monitor.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.device.databinding.ActivityHistoryTrackingNewUiBinding
import com.yh.app_core.log.Logger
import java.io.File

class VisibleThumbnailScanner(val activity: HistoryTrackingNewUiActivity) {
    public fun scan() {
        val layoutManager = (activity.b as ActivityHistoryTrackingNewUiBinding).dateRecyclerView.layoutManager as GridLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        Logger.log(activity.networkTag, "onScrollFn===firstVisibleItem:$firstVisibleItem, lastVisibleItem:$lastVisibleItem")
        // NO_POSITION appears when nothing is laid out, such as with an empty list, and then the
        // scan does nothing.
        if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION) {
            for (index in firstVisibleItem..lastVisibleItem) {
                val item = activity.playbackListAdapter.list[index]
                // The file name is imgId, an underscore, then the user id or, if that is null, the
                // start time; imgId 7 with user 12 gives 7_12.jpg.
                val path = "${activity.playbackListAdapter.thumbnailDir()}${item.imgId}_${item.userIdFromDevice ?: item.utcStartTime}.jpg"
                val file = File(path)
                val exist = file.exists()
                Logger.log(activity.networkTag, "onScrollFn===exist:$exist, item.downloadSuccess:${item.downloadSuccess},item.downloadId,${item.downloadId}, path:$path")
                // Both checks must pass, so a file on disk for a row not yet marked downloaded
                // still leads to startDownload.
                if (exist && item.downloadSuccess) {
                    activity.playbackListAdapter.onThumbnailReady(index)
                    item.timeOutJob?.cancel()
                    item.timeOutJob = null
                } else {
                    activity.startDownload(item, path, index)
                }
            }
        }
    }
}
