package com.pelnono.base.extensions

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.provider.MediaStore
import com.pelnono.base.App
import com.pelnono.base.utils.ToastUtils
import java.io.File

/** Lets the media library see the file at [filePath], then tells the user so with [toast]. */
fun updateMediaScan(context: Context, filePath: String, toast: String?) {
    MediaScannerConnection.scanFile(context, arrayOf(filePath), null, null)
    ToastUtils.success(toast)
}

/** Copies the picture at [filePath] into the album; true when it was copied. */
fun saveFileToAlbum(filePath: String): Boolean {
    val file = File(filePath)
    if (!file.exists()) return false
    val resolver = App.instance.baseContext.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    }
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    val output = uri.outputStream(resolver) ?: return false
    output.use { out -> file.inputStream().use { it.copyTo(out) } }
    return true
}
