/*
 * Turns an Android Uri or a plain path into a local File and a FileEntity that describes it for
 * upload. getFile accepts file-scheme paths directly. Other Uris are resolved through
 * ContentResolver queries for the data column of documents, downloads and media. When no path is
 * found, the content is copied into the app's files directory and that copy is used. getFileEntity
 * then fills in time, type, path, size, MIME and MD5, and appends ".1" to names whose extension is
 * missing from a whitelist read from MMKV. One shared instance is exposed through the companion
 * object.
 */
package com.pelnono.componet_transfer.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import com.pelnono.base.App
import com.pelnono.base.extensions.fileExtension
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.getFileMime
import com.pelnono.base.extensions.getFileSizeForPath
import com.pelnono.base.extensions.getFileType
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.model.FileEntity
import com.yh.app_core.log.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Description:文件转换工具类。
 * 1.通过 Uri 获取路径。
 * 2.获取文件对应的 [FileEntity]。
 */
class FileForSystemUtils {

    /**
     * 私有化通过文件保存流将文件写入沙盒。
     */
    private fun copyUriToFile(context: Context, srcUri: Uri, dstFile: File) {
        // If the provider gives no stream, the method returns silently and leaves dstFile
        // untouched. Any exception deletes the partial copy and shows a toast instead of
        // propagating, so callers learn of failure only by checking whether the file exists.
        try {
            val inputStream = context.contentResolver.openInputStream(srcUri) ?: return
            // When the output file cannot be opened, the input stream is closed before the
            // exception is rethrown to the outer catch.
            val outputStream: OutputStream = try { FileOutputStream(dstFile) } catch (e: Exception) { inputStream.close(); throw e }
            copyStream(inputStream, outputStream)
            inputStream.close()
            outputStream.close()
        } catch (e: Exception) {
            dstFile.delete()
            ToastUtils.error("你的手机暂不识别此目录文件，请选择其他目录文件后重试。")
        }
    }

    /**
     * 私有化通过 Uri 获取沙盒文件路径
     */
    private fun getCopiedFilePath(context: Context, contentUri: Uri): String? {
        // 把文件复制到沙盒目录
        val contentResolver = context.filesDir
        // The copy is named after the Uri's last path segment, so two Uris that end in the same
        // segment write to the same file in filesDir.
        val fileName = getFileNameFromUri(contentUri)
        if (TextUtils.isEmpty(fileName)) {
            return null
        }
        val copyFile = File(contentResolver.toString() + File.separator + fileName)
        copyUriToFile(context, contentUri, copyFile)
        // The path is returned even if the copy failed; getValidFile filters that case with
        // exists().
        return copyFile.absolutePath
    }

    /**
     * 私有化通过 Uri 查询文件路径
     */
    private fun getAppDataPath(contentUri: Uri): String? {
        // Reads the MediaStore DATA column of the first row; the result is null when the query
        // returns no cursor or no rows.
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        //获取contentResolver
        val contentResolver = App.instance.baseContext.contentResolver
        val cursor =
            contentResolver.query(contentUri, projection, null, null, null)

        var path: String? = null
        cursor?.let {
            cursor.let { cr ->
                if (cr.moveToFirst()) {
                    //获取真实路径
                    path = cr.getString(cr.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                }
                cr.close()
            }
        }
        return path
    }

    /**
     * @return 路径对应的已存在文件，没有时为 null
     */
    private fun getValidFile(path: String?, uri: Uri): File? {
        // With no resolved path, the content is copied into the sandbox. In both branches null is
        // returned unless the resulting file exists on disk.
        return if (path == null) { // 路径获取失败，复制到沙盒
            val context: Context = App.instance.baseContext
            val temPath: String =
                getCopiedFilePath(context, uri) ?: run {
                    // Reached only when the Uri yields no usable file name; copy failures already
                    // show their own toast inside copyUriToFile.
                    ToastUtils.error("你的手机暂不识别此目录文件，请选择其他目录文件后重试。")
                    return null
                }
            val file = File(temPath)
            if (file.exists()) {
                file
            } else {
                null
            }
        } else {
            val file = File(path)
            if (file.exists()) {
                file
            } else {
                null
            }
        }
    }

    /**
     * 私有化 获取文件时获取文件名。
     */
    private fun getDisplayName(uri: Uri): String {
        val context: Context = App.instance.applicationContext
        var displayName: String
        with(uri) {
            when (scheme) {
                "content" -> {
                    // The fallback name is the current time in milliseconds plus the extension
                    // mapped from the provider's MIME type, such as 12345.jpg for image/jpeg when
                    // the clock reads 12345. An unknown type makes the extension part the text
                    // null.
                    displayName =
                        System.currentTimeMillis().toString() + "." + MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(context.contentResolver.getType(uri))
                    val cursor: Cursor = context.contentResolver.query(uri, null, null, null, null, null)
                        ?: return displayName
                    if (cursor.moveToFirst()) {
                        val displayNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                        // The provider's DISPLAY_NAME replaces the fallback only when that column
                        // exists and its value is non-null.
                        if (displayNameIndex != -1) displayName = cursor.getString(displayNameIndex) ?: displayName
                    }
                    cursor.close()
                    return displayName
                }
                "file" -> {
                    // File Uris use the last name of their path directly, without any query.
                    return uri.toFile().name
                }
                else -> displayName =
                    System.currentTimeMillis().toString() + "." + MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(context.contentResolver.getType(uri))
            }
        }
        return displayName
    }

    /**
     * Copies in chunks of up to 2048 bytes until read returns -1 and returns the total, so a
     * 5000-byte input returns 5000. Both given streams are closed in finally through their
     * buffered wrappers, and errors on close are only logged.
     */
    @Throws(Exception::class, IOException::class)
    fun copyStream(`in`: InputStream, out: OutputStream): Int {
        val BUFFER_SIZE = 2048
        val buffer = ByteArray(BUFFER_SIZE)
        val bin = BufferedInputStream(`in`, BUFFER_SIZE)
        val bout = BufferedOutputStream(out, BUFFER_SIZE)
        var count = 0
        var n = 0
        try {
            while (bin.read(buffer, 0, BUFFER_SIZE).also { n = it } != -1) {
                bout.write(buffer, 0, n)
                count += n
            }
            bout.flush()
        } finally {
            try {
                //关闭流
                bout.close()
                bin.close()
            } catch (e: IOException) {
                Logger.log(e.message)
            }
        }
        return count
    }

    /**
     * Scheme, storage, prefix and media-type strings that the path-resolution methods below
     * compare against Uri parts and document ids.
     */
    private val fileScheme = "file"
    private val primaryStorage = "primary"
    private val rawPrefix = "raw:"
    private val imageType = "image"
    private val videoType = "video"
    private val audioType = "audio"
    private val contentScheme = "content"

    companion object {

        /**
         * 实例化好的 [FileForSystemUtils] 对象
         */
        @JvmField val instance = InstanceHolder.getInstance21()
        /**
         * instance and getInstance() both return the single object created in InstanceHolder when
         * the companion is first loaded.
         */
        @JvmStatic fun getInstance() = instance
    }

    private object InstanceHolder {

        private val instance = FileForSystemUtils()
        fun getInstance21(): FileForSystemUtils {
            return instance
        }
    }

    /**
     * Resolution order: a file Uri with a non-empty path becomes a File at once, without an
     * existence check. Otherwise, above API 19 getPathFromUri is tried and getValidFile copies to
     * the sandbox when needed. On older versions only the MediaStore DATA lookup is used.
     */
    fun getFile(uri: Uri): File? {
        // 1.先通过 String 判断获取路径
        if (fileScheme.equals(uri.scheme, ignoreCase = true)) {
            val path = uri.path
            if (isValidPath(path) == true) {
                return File(path)
            }
        }

        // Android 5.0 以上版本
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) { // api > 19
            getPathFromUri(App.instance.baseContext, uri).let {
                // The return inside let is always taken, so on these versions getFile's result is
                // exactly getValidFile's, including null.
                return getValidFile(it, uri)
            }
        } else { //4.4以下

            getAppDataPath(uri).let {
                if (isValidPath(it) == true) {
                    // it is non-null here because isValidPath passed, so the empty default is
                    // never used.
                    return File(it?:"")
                }
            }

        }
        return null
    }

    /**
     * @return Uri 对应文件的 [FileEntity]
     */
    fun getFileEntity(uri: Uri): FileEntity {
        getFile(uri)?.let { it ->
            val displayName = getDisplayName(uri)
            val upLoadParams = FileEntity()
            upLoadParams.fileTime = it.lastModified()
            // Type, MIME and the whitelist check use the display name's extension, because the
            // on-disk file may be a sandbox copy whose name differs.
            val fileExtension = fileExtension(displayName)
            upLoadParams.fileType = getFileType(fileExtension)
            upLoadParams.filePath = it.path
            upLoadParams.fileSize = getFileSizeForPath(it.path)
            upLoadParams.fileMime = getFileMime(displayName)
            upLoadParams.md5 = getFileMD5ToString(it)
            // Names whose extension is in the MMKV set file_white_list are kept; every other name
            // gets .1 appended, so report.exe becomes report.exe.1 when exe is not listed. An
            // empty set marks every file this way.
            val whiteList = App.instance.mmkv.getStringSet(
                "file_white_list",
                emptySet()
            )
            whiteList?.let { list ->
                upLoadParams.fileName = if (list.contains(fileExtension)) { //将文件标记成白名单内
                    displayName
                } else { //非白名单内文件
                    "$displayName.1"
                }
            }

            return upLoadParams
        }
        // A Uri that cannot be turned into an existing file yields an empty FileEntity rather than
        // null.
        return FileEntity()
    }

    /**
     * @return 路径对应文件的 [FileEntity]
     */
    fun getFileEntityForPath(filePath: String): FileEntity {
        // Unlike getFileEntity, the name comes from the file itself and no whitelist suffix is
        // added. MD5 and MIME are taken from the given path string, and a missing file gives an
        // empty FileEntity.
        File(filePath).let { it ->
            if (it.exists()) {
                val displayName = it.name
                val upLoadParams = FileEntity()
                upLoadParams.fileTime = it.lastModified()
                upLoadParams.fileType = getFileType(fileExtension(it.path))
                upLoadParams.filePath = it.path
                upLoadParams.md5 = getFileMD5ToString(filePath)
                upLoadParams.fileSize = getFileSizeForPath(it.path)
                upLoadParams.fileMime = getFileMime(filePath)
                upLoadParams.fileName = displayName
                return upLoadParams
            }
        }
        return FileEntity()
    }

    /**
     * @param uri file://xxx/example.jpg
     * @return example.jpg
     */
    fun getFileNameFromUri(uri: Uri?): String? {
        // Returns the text after the last '/', so a path ending in '/' gives an empty string and a
        // path with no '/' gives null.
        if (uri == null) {
            return null
        }
        val path = uri.path ?: ""
        val cut = path.lastIndexOf('/')
        return if (cut != -1) path.substring(cut + 1) else null
    }

    /**
     * 传入 Uri，返回文件系统的绝对路径。
     */
    @SuppressLint("NewApi")
    fun getPathFromUri(context: Context, uri: Uri): String? {
        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) { // ExternalStorageProvider
            // Only primary external-storage ids resolve, as the storage root plus the part after
            // the colon: primary:Download/a.pdf gives root/Download/a.pdf. Other volumes and
            // unmatched authorities fall through to null.
            when {
                isExternalStorageDocument(uri) -> {
                    val docId =
                        DocumentsContract.getDocumentId(uri)
                    val split =
                        docId.split(":".toRegex()).toTypedArray()
                    val type = split[0]
                    if (primaryStorage.equals(
                            type,
                            ignoreCase = true
                        )
                    ) {
                        return Environment.getExternalStorageDirectory()
                            .toString() + "/" + split[1]
                    }
                }
                isDownloadsDocument(uri) -> // DownloadsProvider
                    return getDownloadsDocumentPath(uri, context)
                isMediaDocument(uri) -> { // MediaProvider
                    return getMediaDocumentPath(uri, context)
                }
            }
        } else { // MediaStore (and general)
            // For non-document Uris, content Uris go through getDataColumn, which may fall back to
            // a sandbox copy. File Uris return their path, and any other scheme yields null.
            when {
                contentScheme.equals(
                    uri.scheme,
                    ignoreCase = true
                ) -> {
                    return getDataColumn(context, uri, null, null)
                }
                fileScheme.equals(
                    uri.scheme,
                    ignoreCase = true
                ) -> { // File
                    return uri.path
                }
            }
        }
        return null
    }

    private fun isValidPath(path: String?): Boolean {
        return path != null && !TextUtils.isEmpty(path)
    }

    /**
     * 默认采用无条件查询的方式进行查询，即返回所有结果。
     *
     * @param context       context
     * @param uri           The Uri to query. 所需查询的 Uri，需要提供 ContentProvider 的 Uri
     * @param selection     (Optional) Filter used in the query. 过滤条件（可选，可根据选择的条件进行查询）
     * @param selectionArgs (Optional) Selection arguments used in the query. 过滤条件的参数（可选，可根据选择的条件进行查询）
     * @return The value of the _data column, which is typically a file path.
     * " 内容解析者 "（context.getContentResolver()） 需要去和 ContentProvider 对应，
     * 获取其中的数据，并处理成固定的列表（projection） 进行查询（query）
     * 最终返回查询的 cursor（游标），选中的内容。
     */
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        // Returns the first row's DATA value when that column is present. If the column exists but
        // holds null, null is returned without copying. If the query gives no cursor, lacks the
        // column or has no rows, the cursor is closed and a sandbox copy's path is returned
        // instead. So a non-null result may point at a copy rather than the original.
        var cursor: Cursor? = null
        val column = MediaStore.MediaColumns.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.getColumnIndex(column) != -1 && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            if (cursor != null) cursor.close()
        }

        // 查询不到路径时，把文件复制到沙盒目录
        return getCopiedFilePath(context, uri)
    }

    /**
     * @param uri The Uri to check. 需要检查的 Uri
     * @return Whether the Uri authority is DownloadsProvider. 返回 Uri 中是否包含 DownloadsProvider
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check. 需要检查的 Uri
     * @return Whether the Uri authority is ExternalStorageProvider. 返回 Uri 中是否包含 ExternalStorageProvider
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check. 需要检查的 Uri
     * @return Whether the Uri authority is MediaProvider. 返回 Uri 中是否包含 MediaProvider
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    private fun getDownloadsDocumentPath(uri: Uri, context: Context): String? {
        val id = DocumentsContract.getDocumentId(uri)
        // Ids with the raw: prefix already hold a filesystem path, which is returned with the
        // prefix stripped.
        if (id.startsWith(rawPrefix)) {
            return id.replaceFirst(rawPrefix.toRegex(), "")
        }
        var contentUri: Uri? = uri
        // Before API 26 the numeric id is appended to the public downloads Uri; from API 26 on,
        // the document Uri is queried as it is. A non-numeric id makes Long.valueOf throw
        // NumberFormatException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            contentUri =
                ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id))
        }
        return getDataColumn(context, contentUri ?: return null, null, null)
    }

    private fun getMediaDocumentPath(uri: Uri, context: Context): String? {
        val docId = DocumentsContract.getDocumentId(uri)
        // The id has the form type:rowId, so image:42 queries the images table with _id=42. A type
        // other than image, video or audio gives null.
        val split = docId.split(":".toRegex()).toTypedArray()
        val type = split[0]
        var contentUri: Uri? = null
        if (imageType == type) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else if (videoType == type) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else if (audioType == type) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        val selection = "_id=?"
        val selectionArgs = arrayOf(
            split[1]
        )
        return getDataColumn(context, contentUri ?: return null, selection, selectionArgs)
    }
}
