package com.pelnono.base.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import java.io.File
import java.io.FileOutputStream

/** Saving bitmaps to files and turning them upright. */
object ImageUtils {

    /**
     * Writes [bitmap] to [filePath] in [format] (parent folders made as needed); recycles it
     * afterwards when [recycle]. False when the bitmap is unusable or the file cannot be written.
     */
    @JvmStatic
    @JvmOverloads
    fun save(bitmap: Bitmap?, filePath: String?, format: Bitmap.CompressFormat, recycle: Boolean = false): Boolean {
        if (bitmap == null || bitmap.isRecycled || filePath.isNullOrEmpty()) return false
        val file = File(filePath)
        file.parentFile?.mkdirs()
        val saved = try {
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            false
        }
        if (recycle && !bitmap.isRecycled) bitmap.recycle()
        return saved
    }

    /** [bitmap] turned by [degrees] clockwise; the same bitmap when there is nothing to turn. */
    @JvmStatic
    fun getRotatedBitmap(bitmap: Bitmap?, degrees: Int): Bitmap? {
        if (bitmap == null || degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** What [view] shows now, drawn into a bitmap of its size (measured first when it has none yet). */
    @JvmStatic
    fun view2Bitmap(view: View): Bitmap {
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
