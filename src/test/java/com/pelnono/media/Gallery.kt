package com.pelnono.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * Test helper: the phone's media store (Robolectric has none), holding the photos that [photo] put on the phone.
 * It answers every query with all of them.
 */
class Gallery : ContentProvider() {
    companion object {
        private val photos = ArrayList<File>()

        /** Puts a photo on the phone, in [dir], and in its media store. */
        fun photo(dir: File, name: String): File {
            val file = File(dir, name)
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawColor(Color.rgb(30, 120, 200))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            photos.add(file)
            Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
            return file
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        return MatrixCursor(columns).apply {
            photos.forEachIndexed { i, file ->
                addRow(columns.map {
                    when (it) {
                        MediaStore.MediaColumns._ID -> i + 1
                        MediaStore.MediaColumns.DATA -> file.path
                        MediaStore.MediaColumns.MIME_TYPE -> "image/jpeg"
                        MediaStore.MediaColumns.WIDTH -> 64
                        MediaStore.MediaColumns.HEIGHT -> 48
                        MediaStore.MediaColumns.SIZE -> file.length()
                        else -> 0
                    }
                })
            }
        }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
