/*
 * Turns Android Uris into local File objects and FileEntity metadata. fileFromUri takes
 * file-scheme Uris as paths directly. On SDK levels above 19 it passes other Uris to resolvePath,
 * which maps external-storage, downloads and media document Uris, or plain content Uris, to a
 * filesystem path, mostly through the MediaStore DATA column. resolveExistingFile then copies the
 * content into the app's files directory when no path is found. Older SDK levels use a single DATA
 * query instead. toFileEntity and entityFromPath fill a FileEntity from the resolved file, and
 * every lookup uses App.instance.baseContext through the shared singleton.
 */
package com.pelnono.componet_transfer.file

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.fileExtension
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.getFileMime
import com.pelnono.base.extensions.getFileSizeForPath
import com.pelnono.base.extensions.getFileType
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.componet_transfer.model.FileEntity
import com.yh.app_core.log.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class UriFileResolver {

    /**
     * Compared case-insensitively against uri.scheme in fileFromUri and resolvePath.
     */
    private val contentScheme = "content"
    private val fileScheme = "file"
    /**
     * Volume prefix of external-storage document ids: "primary:Download/a.txt" resolves to the
     * external storage directory plus "/Download/a.txt".
     */
    private val primaryVolume = "primary"
    /**
     * Downloads document ids with this prefix carry the filesystem path right after it;
     * getDownloadsPath strips it.
     */
    private val rawPrefix = "raw:"
    /**
     * Prefixes of media document ids such as "image:42"; the prefix picks the MediaStore table and
     * the part after ':' is the row _id.
     */
    private val imageType = "image"
    private val videoType = "video"
    private val audioType = "audio"

    companion object {
        /**
         * Kotlin initializes the nested holder object on first access, so one resolver is created
         * lazily and shared by all callers.
         */
        val instance = SingletonHolder.instance
    }

    // 根据文件Uri获取本地文件Path
    private fun queryDataPath(uri: Uri): String? {
        // Only the DATA column is read, from the first row; no cursor or an empty cursor gives
        // null. fileFromUri uses this only on SDK 19 and below.
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val context: Context =App.instance.baseContext
        val cursor = context.contentResolver.query(uri, proj, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val path = cursor.getString(columnIndex)
            cursor.close()
            return path
        }
        cursor?.close()
        return null
    }

    /**
     * Boolean: Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * Boolean: Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * Boolean: Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }


    /**
     * Unlike entityFromPath, md5 is left unset and the file is not checked for existence; a Uri
     * that cannot be resolved gives a FileEntity with default fields.
     */
    fun toFileEntity(uri: Uri): FileEntity {
        val file: File? = fileFromUri(uri)
        if (file != null) {
            val fileName: String = file.name
            val fileEntity = FileEntity()
            fileEntity.fileTime = file.lastModified()
            fileEntity.fileType = getFileType(fileExtension(file.path))
            fileEntity.filePath = file.path
            fileEntity.fileSize = getFileSizeForPath(file.path)
            fileEntity.fileMime = getFileMime(file.path)
            fileEntity.fileName = fileName

            return fileEntity
        }
        return FileEntity()
    }

    /**
     * Uri中直接获取文件名称
     *
     * @param uri
     * @return
     */
    fun getFileNameFromUri(uri: Uri?): String? {
        // Takes the text after the last '/', so "/document/12/report.pdf" gives "report.pdf". A
        // path ending in '/' gives "", and a path with no '/' (including a null path read as "")
        // gives null.
        if (uri == null) return null
        val uriPath = uri.path ?: ""
        val index = uriPath.lastIndexOf('/')
        if (index != -1) {
            return uriPath.substring(index + 1)
        }
        return null
    }


    fun entityFromPath(fileName: String): FileEntity {

        // The argument is a full path, despite its name. A missing file gives a default
        // FileEntity. The md5 is computed over the whole file, so the cost grows with file size.
        val file = File(fileName)
        if (file.exists()) {
            val name: String = file.name
            val fileEntity = FileEntity()
            fileEntity.fileTime = file.lastModified()
            fileEntity.fileType = getFileType(fileExtension(file.path))
            fileEntity.filePath = file.path
            fileEntity.md5 = getFileMD5ToString(fileName)
            fileEntity.fileSize = getFileSizeForPath(file.path)
            fileEntity.fileMime = getFileMime(fileName)
            fileEntity.fileName = name
            return fileEntity
        } else return FileEntity()

    }

    /**
     * Whether the path is neither null nor empty.
     */
    private fun isValidPath(path: String?): Boolean {
        return path != null && !TextUtils.isEmpty(path)
    }

    /**
     * 使用id再去查询一下数据
     *
     * @param uri
     * context
     * @return
     */
    private fun getMediaDocumentPath(uri: Uri, context: Context): String? {
        // An id like "video:17" splits into type "video" and row id "17". A type other than image,
        // video or audio leaves contentUri null, and the method returns null.
        val documentId = DocumentsContract.getDocumentId(uri)
        val split = documentId.split(":").toTypedArray()
        val type = split[0]
        var contentUri: Uri? = null
        when (type) {
            imageType -> {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            videoType -> {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            audioType -> {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
        }
        val selection = "_id=?"
        val selectionArgs = arrayOf(split[1])

        if (contentUri != null) {
            // use closes the cursor, also on the early return. A value comes back only when the
            // DATA column exists and at least one row matched.
            context.contentResolver.query(contentUri, arrayOf(MediaStore.Images.Media.DATA), selection, selectionArgs, null).use {
                if (it != null && it.getColumnIndex(MediaStore.Images.Media.DATA) != -1 && it.moveToFirst()) {
                    return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                }
            }
        }
        return null
    }

    fun fileFromUri(uri: Uri): File? {
        // File-scheme Uris return their path as a File without any existence check.
        if (fileScheme.equals(uri.scheme, ignoreCase = true)) {
            val path = uri.path
            if (isValidPath(path)) {
                return File(path.toString())
            }
        }

        val path: String?
        if (Build.VERSION.SDK_INT > 19) {
            path = resolvePath(App.instance.baseContext, uri)
            val file = resolveExistingFile(path, uri)
            return file
        } else {
            path = queryDataPath(uri)
            if (isValidPath(path)) {
                return File(path.toString())
            }
        }

        return null
    }

    /**
     * 返回存在的文件——如果path为null，就尝试自己复制资源到本地，然后返回file
     *
     * @param path
     * @param uri
     * @return
     */
    private fun resolveExistingFile(path: String?, uri: Uri): File? {
        // A path that does not exist is not retried by copying; the copy fallback runs only when
        // path is null.
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                return file
            }
        } else {
            // The copy is named after the Uri's last path segment. FileOutputStream truncates, so
            // an earlier copy with the same name in filesDir is overwritten.
            val fileName = copyToFilesDir(App.instance.baseContext, uri)
            if (fileName == null) {
                SnackBarUtils.showSnackBar("你的手机暂不识别此目录文件，请选择其他目录文件后重试。")
                return null
            } else {
                val file = File(fileName)
                if (file.exists()) {
                    return file
                }
            }
        }
        return null
    }

    /**
     * 将资源先复制到Files目录再读取
     *
     * @param context
     * @param uri
     * @return
     */
    private fun copyToFilesDir(context: Context, uri: Uri): String? {
        // The destination path is returned even when copying fails. copyUriToFile deletes the
        // target on an exception, and resolveExistingFile's exists() check then rejects it.
        val file = context.filesDir
        val name = getFileNameFromUri(uri)
        if (!TextUtils.isEmpty(name)) {
            val fileFile = File(file.toString() + File.separator + name)
            copyUriToFile(context, uri, fileFile)
            return fileFile.absolutePath
        }
        return null
    }

    @SuppressLint("NewApi")
    fun resolvePath(context: Context, uri: Uri): String? {
        // Document Uris are resolved by authority. An external-storage id whose volume is not
        // "primary", or an unknown authority, falls through to null. Non-document Uris are handled
        // by scheme.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                val split = documentId.split(":").toTypedArray()
                val type = split[0]
                if (primaryVolume.equals(type, ignoreCase = true)) {
                    return (Environment.getExternalStorageDirectory().toString()
                            + "/" + split[1])
                }
            } else if (isDownloadsDocument(uri)) {
                return getDownloadsPath(uri, context)
            } else if (isMediaDocument(uri)) {
                return getMediaDocumentPath(uri, context)
            }
        } else if (contentScheme.equals(uri.scheme, ignoreCase = true)) {
            // queryFilePath may return the path of a copy in filesDir rather than the original's
            // location.
            return queryFilePath(context, uri, null, null)
        } else if (fileScheme.equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    private fun getDownloadsPath(uri: Uri, context: Context): String? {
        val documentId = DocumentsContract.getDocumentId(uri)
        // "raw:/storage/emulated/0/Download/a.pdf" yields "/storage/emulated/0/Download/a.pdf";
        // the pattern has no regex metacharacters.
        if (documentId.startsWith(rawPrefix)) {
            return documentId.replaceFirst(rawPrefix.toRegex(), "")
        }
        var contentUri: Uri? = uri
        // The id is parsed with toLong, which throws NumberFormatException when the id is not
        // numeric.
        if (Build.VERSION.SDK_INT < 26) {
            // Android 8.0以下改用公共下载目录的Uri查询
            contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), documentId.toLong())
        }
        return if (contentUri != null) {
            queryFilePath(context, contentUri, null, null)
        } else null
    }


    /**
     *
     * @param context
     * context
     * @param srcUri
     * src uri
     * @param dstFile
     * 目标文件
     */
    private fun copyUriToFile(context: Context, srcUri: Uri, dstFile: File) {
        // A null stream returns without creating dstFile. Any exception while opening or copying
        // deletes dstFile and shows the same snackbar as resolveExistingFile.
        try {
            val inputStream = context.contentResolver.openInputStream(srcUri)
                    ?: return

            val outputStream = FileOutputStream(dstFile)
            copyStream(inputStream, outputStream)
            inputStream.close()
            outputStream.close()
        } catch (e: Exception) {
            // 打开或复制失败时提示用户
            dstFile.delete()
            SnackBarUtils.showSnackBar("你的手机暂不识别此目录文件，请选择其他目录文件后重试。")
        }
    }

    @Throws(Exception::class, IOException::class)
    fun copyStream(input: InputStream, output: OutputStream): Int {
        var count = 0
        val DEFAULT_BUFFER_SIZE = 1024 * 2
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val `in` = BufferedInputStream(input, DEFAULT_BUFFER_SIZE)
        val out = BufferedOutputStream(output, DEFAULT_BUFFER_SIZE)
        var n: Int
        try {

            while (true) {
                n = `in`.read(buffer, 0, DEFAULT_BUFFER_SIZE)

                if (n == -1) {
                    break
                }
                out.write(buffer, 0, n)
                count += n
            }

            // Flushing pushes the last buffered partial chunk to output before closing.
            out.flush()
        } finally {
            try {
                out.close()
                `in`.close()
            } catch (e: IOException) {
                Logger.log(e.message)
            }

        }
        return count
    }


    private fun queryFilePath(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        // When there is no usable DATA row, the content is copied into filesDir. The returned path
        // can then belong to a copy made as a side effect.
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        cursor.use {
            if (it != null && it.getColumnIndex(MediaStore.Images.Media.DATA) != -1 && it.moveToFirst()) {
                return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
        }
        return copyToFilesDir(context, uri)
    }

    private object SingletonHolder {
        val instance = UriFileResolver()
    }


}
