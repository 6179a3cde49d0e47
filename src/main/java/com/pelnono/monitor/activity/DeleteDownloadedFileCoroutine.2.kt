package com.pelnono.monitor.activity

import com.pelnono.monitor.entity.PlayBackList
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PlayBackNewActivity.deleteDownloadedFileCoroutine(item: PlayBackList, path: String, position: Int) {
    // After 5 s, the monitor is found by id when userIdFromDevice is null, otherwise by imgId; a
    // null downloadId is passed as 0.
    delay(5000)
    (if (item.userIdFromDevice == null)
        yhMonitors.getCurrent(item.id)
    else
        yhMonitors.getCurrent(item.imgId))?.t0(item.downloadId ?: 0)
    File(path).delete()
    item.downloadId = null

    withContext(Dispatchers.Main) {
        removeItemCoroutine(position)
    }

}
