/*
 * Copies a video into the device media library. The two public saveVideoToAlbum functions open a
 * local file as a stream and hand it to the InputStream extension. That extension inserts a
 * MediaStore row through insertMediaVideo, opens an output stream for the returned Uri, copies the
 * bytes, then calls finishVideoPending, so the order is always insert, write, finish. On Q and
 * above the row is inserted as pending under the Movies directory. Below Q a concrete path under
 * the public Pictures directory is chosen and deduplicated, and the chosen File is passed back
 * through OutputFileTaker for the finishing step.
 */
package com.pelnono.base.extensions

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.pelnono.base.App
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

private val TAG = "ImageExt"

/**
 *
 *    desc   : 保存到相册
 */
private val ALBUM_DIR = Environment.DIRECTORY_PICTURES

/**
 * Below Q, records SIZE only when a file is known, updates the row and broadcasts a media scan for
 * this Uri. On Q and above it clears IS_PENDING so the entry becomes visible.
 */
fun Uri.finishVideoPending(
    context: Context,
    resolver: ContentResolver,
    outputFile: File?
) {
    val values = ContentValues()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        if (outputFile != null) {
            values.put(MediaStore.MediaColumns.SIZE, outputFile?.length())
        }
        resolver.update(this, values, null, null)
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, this))
    } else {
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(this, values, null, null)
    }
}


/**
 * Returns null below Q when the target directory can't be created; otherwise returns whatever
 * insert yields, which may itself be null.
 */
private fun ContentResolver.insertMediaVideo(
    fileName: String,
    relativePath: String?,
    outputFileTaker: OutputFileTaker? = null
): Uri? {
    val values = ContentValues()
    // Falls back to video/mp4 when getFileMime gives null for the name.
    val mimeType = getFileMime(fileName) ?: "video/mp4"

    // MediaStore date columns hold seconds, so 12,345 ms becomes 12.
    val dateSecond = System.currentTimeMillis() / 1000

    values.put(MediaStore.MediaColumns.TITLE, fileName)
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
    values.put(MediaStore.MediaColumns.DATE_ADDED, dateSecond)
    // Below Q this relative value is replaced by the absolute path further down.
    values.put(MediaStore.MediaColumns.DATA, relativePath)
    values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateSecond)

    var contentUri: Uri
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // The location here is fixed, so relativePath does not affect where the file goes on Q and
        // above.
        values.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_MOVIES + File.separator + "Folder"
        )
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
        // A null relativePath puts the file directly in the Pictures directory.
        val dirDest = File(Environment.getExternalStoragePublicDirectory(ALBUM_DIR),relativePath.orEmpty())
        if (!dirDest.exists()) {
            if (!dirDest.mkdirs()) {
                Log.e(TAG, "save: error: can't create Pictures directory")
                return null
            }
        }
        var fileDest = File(dirDest, fileName)
        val nameWithoutExtension = fileDest.nameWithoutExtension
        val ext = fileDest.extension
        var absolutePath = fileDest.absolutePath
        var uri = queryMediaVideo28(absolutePath)

        // Append "(n)" to the base name until no existing media entry uses the path
        var id = 1
        // For example, if clip.mp4 is taken, the loop tries clip(1).mp4, then clip(2).mp4, and
        // stops at the first path with no match.
        while (uri != null) {
            val name = "$nameWithoutExtension($id).$ext"
            fileDest = File(dirDest, name)
            absolutePath = fileDest.absolutePath
            uri = queryMediaVideo28(absolutePath)
            id += 1
        }
        // Overwrites the display name with the deduplicated name chosen by the loop.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileDest.name)
        absolutePath = fileDest.absolutePath
        Log.v(TAG, "save file: $absolutePath")
        values.put(MediaStore.MediaColumns.DATA, absolutePath)
        // Lets finishVideoPending read the final file's length after the copy.
        outputFileTaker?.also { it.file = fileDest }
        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }
    return insert(contentUri, values)
}


/**
 * Only FileNotFoundException is turned into null; other exceptions from openOutputStream
 * propagate.
 */
fun Uri.outputStream(resolver: ContentResolver): OutputStream? {
    val outputStream: OutputStream?
    try {
        outputStream = resolver.openOutputStream(this)
    } catch (e: FileNotFoundException) {
        Log.e(TAG, "save: open stream error: $e")
        return null
    }
    return outputStream
}

/**
 * Serves as an existence check for the rename loop and always returns null on Q and above. It
 * first checks the file on disk, then looks for a video row whose DATA equals the path and builds
 * its content Uri from _ID.
 */
private fun ContentResolver.queryMediaVideo28(path: String): Uri? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return null
    }

    val fileDest = File(path)
    if (fileDest.canRead() && fileDest.exists()) {
        Log.v(TAG, "query: path: $path exists")
        return Uri.fromFile(fileDest)
    }
    val externalContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    query(
        externalContentUri,
        arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA),
        MediaStore.Images.Media.DATA + " == ?",
        arrayOf(path),
        null
    ).use { cursor ->
        return if (cursor?.moveToNext() == true) {
            val result =
                ContentUris.withAppendedId(
                    externalContentUri,
                    cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.Images.Media._ID
                        )
                    )
                )
            Log.v(TAG, "query: path: $path exists uri: $result")
            result
        } else {
            null
        }
    }
}

/**
 * Treats fileUrl as a plain filesystem path. Returns true only when a media Uri was produced; a
 * missing file makes openInputStream throw rather than return false.
 */
fun saveVideoToAlbum(fileUrl: String,fileName:String): Boolean {
    val path = fileUrl
    val file = File(path)
    val uriFile = Uri.fromFile(file)
    val uri = App.instance.baseContext.contentResolver.openInputStream(uriFile)?.use { input ->
        input.saveVideoToAlbum(App.instance.baseContext, fileName, null)
    }
    return uri != null
}

/**
 * Same flow as the path-based overload, starting from a File.
 */
fun saveVideoToAlbum(file: File,fileName:String): Boolean {
    val uriFile = Uri.fromFile(file)
    val uri = App.instance.baseContext.contentResolver.openInputStream(uriFile)?.use { input ->
        input.saveVideoToAlbum(App.instance.baseContext, fileName, null)
    }
    return uri != null
}
/**
 * save video to media store album dir.
 *
 * 保存视频到媒体库相册目录
 *
 * @param [relativePath] path relative to environment directory.
 * 相对于系统相册目录的路径
 *
 * @return [Uri] this media file uri.
 * 媒体文件的uri
 */
fun InputStream.saveVideoToAlbum(
    context: Context,
    fileName: String,
    relativePath: String?
): Uri? {
    val resolver = context.contentResolver
    val picOutputFileTaker = OutputFileTaker()
    val uri = resolver.insertMediaVideo(fileName, relativePath, picOutputFileTaker)
    if (uri == null) {
        Log.w(TAG, "insert: error: uri == null")
        return null
    }

    val output = uri.outputStream(resolver) ?: return null

    // Both streams are closed by use. finishVideoPending runs only after copyTo returns, so a
    // failed copy skips it.
    output.use {
        this.use { inputStream ->
            inputStream.copyTo(output)
            uri.finishVideoPending(context, resolver, picOutputFileTaker.file)
        }
    }
    return uri
}
