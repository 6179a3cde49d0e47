/*
 * Handles images on shared storage. It decodes Base64 into bitmaps, writes bitmaps as JPEG files
 * under an app folder, and removes an image through the media store or the file system. It also
 * finds the newest photo across the camera and screenshot folders, using hashPath and
 * screenshotDir to turn folder paths into the bucket IDs that its MediaStore queries filter on. No
 * state is kept between calls.
 */
package com.pelnono.audit.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.UUID
import kotlin.Pair

object MediaHelper {
    /**
     * Lowercases the path with the default locale and turns its String hashCode into decimal text.
     * The queries below compare this text with the BUCKET_ID column.
     */
    private fun hashPath(path: String): String {
        return path.lowercase(Locale.getDefault()).hashCode().toString()
    }

    /**
     * 将 Base64 字符串解码为 Bitmap
     */
    fun decodeBase64Bitmap(base64Data: String?): Bitmap {
        // Android's Base64 decoder throws IllegalArgumentException on malformed input, and
        // BitmapFactory yields no image when the bytes are not a supported format.
        val b = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    private val screenshotDir: String
        get() {
            // Returns DCIM/Screenshots when that folder exists, and otherwise Pictures/Screenshots
            // without checking that it exists.
            val path = Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots"
            if (File(path).exists()) return path
            return Environment.getExternalStorageDirectory()
                .toString() + "/Pictures/Screenshots"
        }

    private fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * 将图片保存为 JPEG 文件
     *
     * @param context android.content.Context
     * @param bitmap 要保存的图片
     * @param fileName 文件名，为空时使用随机 UUID
     * @return 保存后的绝对路径，失败时返回 null
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): String? {
        val targetPath: String
        // When external storage is mounted, files go to the fixed /sdcard/dskqxt/pic/ folder;
        // otherwise they go to the app's private files directory.
        targetPath = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            "/sdcard/dskqxt/pic/"
        } else {
            context.applicationContext.filesDir.absolutePath + "/dskqxt/pic/"
        }
        try {
            // A given name always gets .jpg appended, so "abc" becomes /sdcard/dskqxt/pic/abc.jpg
            // and "abc.jpg" becomes abc.jpg.jpg.
            val saveFileName = if (fileName.isNotEmpty()) {
                targetPath + fileName + ".jpg"
            } else {
                targetPath + generateUuid() + ".jpg"
            }

            //文件不存在则创建
            val tempFile = File(saveFileName)
            // Parent folders are created first because createNewFile throws IOException when the
            // directory is missing. An existing file is kept here and then truncated when the
            // output stream opens.
            if (!tempFile.exists()) {
                tempFile.parentFile.mkdirs()
                tempFile.createNewFile()
            }

            //开始写入图片内容
            val fileOutputStream = FileOutputStream(tempFile)
            fileOutputStream.use {
            // Quality 100 is the highest JPEG setting, though JPEG stays lossy.
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                fileOutputStream
            ) //100代表不压缩
            fileOutputStream.flush()
            fileOutputStream.close()
            }

            return tempFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    fun deleteImage(context: Context, imgPath: String): Boolean {
        return try {
            val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            //首先在媒体库中查找该图片
            val cr: ContentResolver = context.contentResolver
            // The match is an exact string comparison on the stored file path, passed as a bound
            // argument.
            val selection = MediaStore.Images.Media.DATA + "=?"
            val selectionArgs = arrayOf(imgPath)
            val projection = arrayOf(MediaStore.Images.Media._ID)
            val cursor: Cursor =
                MediaStore.Images.Media.query(cr, uri, projection, selection, selectionArgs, null)

            //如果图片记录在，删除相册中
            val flag: Boolean
            // The cursor is closed inside use whichever branch runs. A media-store row counts as
            // deleted only when exactly one row is removed; a path with no row falls back to
            // deleting the file itself.
            flag = cursor.use { if (cursor.moveToFirst()) { //记录在相册中
                val id = cursor.getLong(0)
                val deleteUri: Uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                val num = context.contentResolver.delete(deleteUri, null, null)
                num == 1
            } else { //记录不在相册中，直接删除文件
                val file = File(imgPath)
                file.delete()
            } }
            if (flag) {
                com.yh.app_core.log.Logger.log("删除成功")
            }
            flag
        } catch (ex: Exception) {
            com.yh.app_core.log.Logger.log(ex.message)
            false
        }
    }

    /**
     * 获取相册与截屏中最新一张图片的修改时间和路径
     * @param context Context
     * @return Pair<修改时间, 路径>，都没有时返回 null
     */
    fun findLatestCameraPhoto(context: Context): Pair<Long, String>? {
        val DCIM_DIR_PATH = Environment.getExternalStorageDirectory()
            .toString() + "/DCIM/Camera" //系统相册路径
        val Screenshot_DIR_PATH = screenshotDir
        val DCIM_MD5: String = hashPath(DCIM_DIR_PATH)
        val Screenshot_MD5: String = hashPath(Screenshot_DIR_PATH)
        val QUERY_COLUMN = arrayOf(
            MediaStore.Images.Media.DATA, // 路径
            MediaStore.Images.Media.DATE_MODIFIED // 修改时间
        )
        // Both queries filter on one folder's bucket ID and sort by modification time descending,
        // whatever the constant is named, so the first row is the newest.
        val WHERE_NUT_ENOUGH_CLAUSE = MediaStore.Images.Media.BUCKET_ID + " = ?"
        val ASC_ORDER = MediaStore.Images.Media.DATE_MODIFIED + " DESC"

        // 获取相册的最后一项
        var cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            QUERY_COLUMN, WHERE_NUT_ENOUGH_CLAUSE,
            arrayOf(DCIM_MD5),
            ASC_ORDER
        )
        var picDCIMUrl: Pair<Long, String>? = null
        // An empty folder leaves the pair null. The time is MediaStore's DATE_MODIFIED, in
        // seconds, read together with the stored path.
        if (cursor!!.moveToFirst()) {
            val modified: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
            val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            picDCIMUrl = Pair<Long, String>(modified, path)
        }
        if (!cursor.isClosed) {
            cursor.close()
        }

        // 获取截屏的最后一项
        cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            QUERY_COLUMN, WHERE_NUT_ENOUGH_CLAUSE,
            arrayOf(Screenshot_MD5),
            ASC_ORDER
        )
        var picScreenshotUrl: Pair<Long, String>? = null
        if (cursor!!.moveToFirst()) {
            val modified: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
            val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            picScreenshotUrl = Pair<Long, String>(modified, path)
        }
        if (!cursor.isClosed) {
            cursor.close()
        }
        return if (picDCIMUrl != null && picScreenshotUrl != null) {
            // Ties favour the screenshot. With camera 1000 and screenshot 1000 the screenshot is
            // returned; with camera 1200 and screenshot 1000 the camera photo is returned.
            if (picDCIMUrl.first.toLong() <= picScreenshotUrl.first.toLong()) {
                //截图比较新
                picScreenshotUrl
            } else {
                //相册比较新
                picDCIMUrl
            }
        } else if (picDCIMUrl != null && picScreenshotUrl == null) {
            //相册
            picDCIMUrl
        } else if (picDCIMUrl == null && picScreenshotUrl != null) {
            //截图
            picScreenshotUrl
        } else null
    }
}
