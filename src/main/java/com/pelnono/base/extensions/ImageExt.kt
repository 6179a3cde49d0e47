package com.pelnono.base.extensions

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.provider.MediaStore
import com.pelnono.base.App
import java.io.File

/**
 * Copies the picture at this path into the system album as [name] (a JPEG under Pictures); false
 * when the file is missing or the album refuses it.
 */
fun String.saveToAlbum(name: String): Boolean {
    val file = File(this)
    if (!file.isFile) return false
    val resolver = App.getInstance().contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, if (name.contains('.')) name else "$name.jpg")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    }
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    return try {
        val ok = resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
        if (!ok) runCatching { resolver.delete(uri, null, null) }
        ok
    } catch (e: Exception) {
        runCatching { resolver.delete(uri, null, null) }
        false
    }
}

/** A copy of [bitmap] with [text1] and [text2] written one under the other at its top right, [paddingRight] and [paddingTop] px from the edges. */
@Suppress("UNUSED_PARAMETER")
fun drawTextToRightTop(bitmap: Bitmap, context: Context, text1: String, text2: String, size: Int, color: Int, paddingRight: Int, paddingTop: Int): Bitmap {
    val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color; textSize = size.toFloat(); textAlign = Paint.Align.RIGHT }
    val canvas = Canvas(copy)
    canvas.drawText(text1, copy.width - paddingRight.toFloat(), paddingTop + size.toFloat(), paint)
    canvas.drawText(text2, copy.width - paddingRight.toFloat(), paddingTop + size * 2f, paint)
    return copy
}

/** [bitmap] scaled to [width] x [height] px. */
fun getScaleBitmap(bitmap: Bitmap, width: Float, height: Float): Bitmap =
    Bitmap.createScaledBitmap(bitmap, width.toInt().coerceAtLeast(1), height.toInt().coerceAtLeast(1), true)

object ImageExt {
    /** The picture scaled down, keeping its sides' ratio, to fit [maxWidth] x [maxHeight]; a smaller one is kept. */
    fun zoomImage(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height, 1f)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }
}
