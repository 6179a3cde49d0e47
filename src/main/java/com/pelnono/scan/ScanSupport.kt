package com.pelnono.scan

import android.app.Activity
import android.graphics.Point
import com.pelnono.base.utils.ToastUtils
import com.pelnono.media.R

/** Maps a point of the analysed frame onto the view that shows the preview, scaling each axis. */
object ScanPointMapper {
    fun transform(x: Int, y: Int, imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int): Point {
        if (imageWidth == 0 || imageHeight == 0) return Point(x, y)
        return Point(x * viewWidth / imageWidth, y * viewHeight / imageHeight)
    }
}

/** Tells the user the camera could not scan. */
object ScanFailureHandler {
    fun handle(activity: Activity) {
        ToastUtils.error(activity.getString(R.string.scan_no_found))
    }
}

/** Posted when a file the scanner sent on has finished uploading. */
class UploadSuccessEvent
