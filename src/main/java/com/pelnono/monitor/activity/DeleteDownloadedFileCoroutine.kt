/*
 * Both functions wait five seconds, pass the item's download id to the monitor found in
 * yhMonitors, delete the file and clear the id. The HistoryTracking variant then refreshes its row
 * on the main thread, while the PlayBackNew variant removes the row there.
 */
package com.pelnono.monitor.activity

import com.pelnono.monitor.entity.PlayBackList
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 已下载视频删除协程
 *
 * 延迟 5 秒后删除已下载的视频文件，清除下载 id，并在主线程刷新对应列表项。
 *
 * @param activity 历史追踪 Activity
 * @param item 位置信息列表项
 * @param path 已下载视频文件路径
 * @param position 列表项位置
 */
internal suspend fun deleteDownloadedFile(
    activity: HistoryTrackingNewUiActivity,
    item: PlayBackList,
    path: String,
    position: Int
) {
    delay(5000)
    // The lookup key is id when userIdFromDevice is null, otherwise imgId.
    val yhMonitor = if (item.userIdFromDevice == null) {
        activity.yhMonitors.getCurrent(item.id)
    } else {
        activity.yhMonitors.getCurrent(item.imgId)
    }
    if (yhMonitor != null) {
        // This must run before downloadId is set to null below; a null id is sent as 0.
        yhMonitor.setDownloadId(item.downloadId ?: 0L)
    }
    File(path).delete()
    item.downloadId = null
    withContext(Dispatchers.Main) {
        activity.playbackListAdapter.refreshItem(position)
    }
}

suspend fun PlayBackNewActivity.deleteDownloadedFileCoroutine(item: PlayBackList, path: String, position: Int) {
    delay(5000)
    (if (item.userIdFromDevice == null)
        yhMonitors.getCurrent(item.id)
    else
        yhMonitors.getCurrent(item.imgId))?.setDownloadId(item.downloadId ?: 0)
    File(path).delete()
    item.downloadId = null

    withContext(Dispatchers.Main) {
        removeItemCoroutine(position)
    }

}
