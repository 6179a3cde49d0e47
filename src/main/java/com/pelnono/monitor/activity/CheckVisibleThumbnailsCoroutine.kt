/*
 * Walks the grid positions currently on screen; for each one, if its JPEG thumbnail already exists
 * on disk the row is redrawn, and otherwise a download to that path is started.
 */
package com.pelnono.monitor.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File

fun PlayBackNewActivity.checkVisibleThumbnailsCoroutine() {
    val layoutManager = b.fileList.layoutManager as GridLayoutManager
    val firstVisible = layoutManager.findFirstVisibleItemPosition()
    val lastVisible = layoutManager.findLastVisibleItemPosition()

    // NO_POSITION is returned when nothing is laid out, for example an empty list, so there is
    // nothing to check.
    if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return

    for (position in firstVisible..lastVisible) {
        val item = adapter.list[position]
        // The name is id, an underscore, then userIdFromDevice or, if that is null, utcStartTime;
        // for example, id 7 with start 1000 gives prefix + 7_1000.jpg.
        val imagePath = adapter.getPathPrefix() + item.id + "_" + (item.userIdFromDevice ?: item.utcStartTime) + ".jpg"

        if (File(imagePath).exists()) {
            // Thumbnail is already on disk: update the item and drop its timeout job
            adapter.notifyItemChanged(position)
            item.timeOutJob?.cancel()
            item.timeOutJob = null
        } else {
            startDownload(item, imagePath, position)
        }
    }

}
