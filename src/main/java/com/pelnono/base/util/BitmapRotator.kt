package com.pelnono.base.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.pelnono.base.utils.ImageUtils

/** Bitmaps of views, turned and saved. */
object BitmapRotator {

    /** What [view] shows now, drawn into a new bitmap of its size. */
    @JvmStatic
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun rotate(bitmap: Bitmap?, degrees: Int): Bitmap? = ImageUtils.getRotatedBitmap(bitmap, degrees)

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, filePath: String?, format: Bitmap.CompressFormat): Boolean =
        ImageUtils.save(bitmap, filePath, format)
}
