package com.pelnono.base.extensions

import android.content.ContentValues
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
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
    } catch (e: Exception) {
        false
    }
}
