package com.pelnono.media

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.chat.Launch
import com.pelnono.device.Stand
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.media.ui.ImageChopActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Test helper: the phone's media store (Robolectric has none), holding the photos that [photo] put on the phone.
 * It answers every query with all of them.
 */
class Gallery : ContentProvider() {
    companion object {
        private val photos = ArrayList<File>()

        /** Puts a photo on the phone, in [dir], and in its media store (a test's new phone holds none of an earlier test's photos). */
        fun photo(dir: File, name: String): File {
            photos.removeAll { it.parentFile != dir }
            val file = File(dir, name)
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawColor(Color.rgb(30, 120, 200))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            photos.add(file)
            Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
            return file
        }

        /**
         * On [page], whose pop-up menu is opening, taps [item] (when given); in the album picker that opens, checks [photo]
         * and taps done; the picker's result goes back to [page].
         */
        fun pick(page: Activity, photo: File, item: String? = null) {
            fun row() = shadowOf(page.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.let { Stand.find(it, item!!) }
            if (item != null) {
                Launch.until { row() != null }
                Launch.click(row()!!)
            }
            val album = Launch.follow(page) as AlbumPickerActivity
            Launch.until { album.adapter.list.any { it.sourcePath == photo.path } }
            val at = album.adapter.list.indexOfFirst { it.sourcePath == photo.path }
            val grid = album.findViewById<RecyclerView>(com.pelnono.base.R.id.baseRecyclerView)
            grid.scrollToPosition(at)
            grid.measure(800, 800); grid.layout(0, 0, 800, 800)
            Launch.click(grid.findViewHolderForAdapterPosition(at)!!.itemView.findViewById(R.id.cb_item_img_picker_check))
            Launch.click(album.findViewById(R.id.btn_img_pick_done))
            Launch.until { album.isFinishing }
            shadowOf(page).receiveResult(album.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        }

        /**
         * On [page], whose pop-up menu is opening, taps [item]; in the album that opens in crop mode, taps [photo], then the crop
         * page's save entry; the results go back to the album and to [page]. Returns the cropped picture.
         */
        fun chop(page: Activity, photo: File, item: String): File {
            Launch.until { shadowOf(page.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.let { Stand.find(it, item) } != null }
            Launch.click(Stand.find(shadowOf(page.application).latestPopupWindow.contentView, item)!!)
            val album = Launch.follow(page) as AlbumPickerActivity
            Launch.until { album.adapter.list.any { it.sourcePath == photo.path } }
            val at = album.adapter.list.indexOfFirst { it.sourcePath == photo.path }
            val grid = album.findViewById<RecyclerView>(com.pelnono.base.R.id.baseRecyclerView)
            grid.scrollToPosition(at)
            grid.measure(800, 800); grid.layout(0, 0, 800, 800)
            Launch.click(grid.findViewHolderForAdapterPosition(at)!!.itemView)
            val crop = Launch.follow(album) as ImageChopActivity
            Launch.until { crop.b.ucropview.cropImageView.drawable != null }
            Launch.until { Stand.find(crop.toolbar!!, crop.getString(R.string.btn_save)) != null }
            Launch.click(Stand.find(crop.toolbar!!, crop.getString(R.string.btn_save))!!)
            Launch.until { crop.isFinishing }
            shadowOf(album).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
            Launch.until { album.isFinishing }
            shadowOf(page).receiveResult(album.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
            return File(SelectionConfig.instance.selectAlbumList.single().cutPath!!)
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
