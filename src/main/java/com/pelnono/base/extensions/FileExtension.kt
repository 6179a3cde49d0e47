/*
 * Helpers for the app's local files: copying, deleting and listing files and folders, reading
 * assets, hashing, path and name parsing, MIME and media lookups, size and percentage text, image
 * orientation, and opening documents in other apps. Most helpers take either a path string or a
 * File, and the string versions turn blank paths into null through getFileByPath and isSpace
 * before delegating. Copy, delete and listing helpers recurse through directories and stop or log
 * on failure rather than throw. Hash helpers stream a file through MessageDigest and left-pad the
 * hex result, because BigInteger drops leading zeros.
 */
package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.util.SnackBarUtils
import com.yh.app_core.log.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigInteger
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashSet
import kotlin.math.roundToInt

/**
 * Thresholds used only by getSize: bytes below 1024, then the 1048576 and 1073741824 bounds pick
 * the KB and MB branches.
 */
private const val SIZE_BT = 1024.0f

private const val SIZE_KB = 1048576.0f

private const val SIZE_MB = 1073741824.0f

/**
 * Negative input returns a warning text instead of a size; each other branch divides by the unit
 * for its range.
 */
fun byte2FitMemorySizeOfFavorites(byteNum: Long): String {
    return when {
        byteNum < 0 -> "shouldn't be less than zero!"
        byteNum < 1024 -> String.format("%dB", byteNum)
        // Integer division truncates here, so 1536 bytes gives "1KB" and 2047 bytes also gives
        // "1KB".
        byteNum < 1048576 -> String.format("%dKB", byteNum / 1024 + 0.0005.toLong())
        // Floating division with one decimal: 1572864 bytes gives 1.5 plus 0.0005, printed as
        // "1.5MB".
        byteNum < 1073741824 -> String.format("%.1fMB", byteNum / 1048576.toDouble() + 0.0005.toDouble())
        else -> String.format("%.1fGB", byteNum / 1073741824.toDouble() + 0.0005.toDouble())
    }
}

/**
 * Lowercase digits, so every hex string built from it is lowercase.
 */
private val hexDigIts = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f")
/**
 * Two hex characters per byte with no stripping, so a 16-byte MD5 digest always yields 32
 * characters.
 */
private fun byteArrayToHexString(b: ByteArray): String {
    val resultSb = StringBuilder()
    for (i in b) {
        resultSb.append(byteToHexString(i))
    }
    return resultSb.toString()
}

private fun byteToHexString(b: Byte): String {
    // Kotlin bytes are signed; adding 256 maps -1 to 255, so it prints as "ff" and stays inside
    // the 16-entry table.
    var n = b.toInt()
    if (n < 0)
        n += 256
    val d1 = n / 16
    val d2 = n % 16
    return hexDigIts[d1] + hexDigIts[d2]
}


/**
 * Copies a directory tree when isFolder is true, otherwise one file; copyFolder takes target
 * before source, so the arguments are swapped on purpose.
 */
fun copy(source: String, target: String, isFolder: Boolean) {
    if (isFolder) {
        copyFolder(target, source)
    } else {
        copyFile(source, target)
    }
}

private fun copyFile(source: String, target: String) {
    try {
        // A missing source ends the call quietly with nothing copied.
        if (!File(source).exists()) {
            return
        }
        val input = FileInputStream(source)
        input.use {
            val output = File(target)
            // Creates every missing parent folder so that FileOutputStream can open the target; an
            // existing target is overwritten.
            output.parentFile.mkdirs()
            output.createNewFile()
            val outputStream = FileOutputStream(output)
            outputStream.use { input.copyTo(it) }
        }
    } catch (e: Exception) {
        // Failures are printed and logged, never rethrown, so callers get no signal that the copy
        // failed.
        println("复制单个文件操作出错")
        Logger.log(e.message)
    }

}

private fun copyFolder(target: String, source: String) {
    try {
        File(target).mkdirs()
        // list() gives only child names, so each is joined back onto source below; a missing
        // source makes this null and the loop's failure is caught.
        val file1 = File(source).list()
        var temp: File
        val len = file1.size
        for (i in 0 until len) {
            // Adds a separator only when source lacks a trailing one, so both "a/" and "a" resolve
            // children correctly.
            temp = if (source.endsWith(File.separator)) {
                File(source + file1[i])
            } else {
                File(source + File.separator + file1[i])
            }
            if (temp.isFile) {
                val input = FileInputStream(temp)
                input.use {
                    // Files land directly under target with the same name, replacing any file
                    // already there.
                    val output = FileOutputStream(target + File.separator + temp.name)
                    output.use { input.copyTo(it) }
                }
            }
            if (temp.isDirectory) {
                // Subfolders recurse through copy with isFolder true, which creates the matching
                // target folder first.
                copy(source + File.separator + file1[i], target + File.separator + file1[i], true)
            }
        }
    } catch (e: Exception) {
        println("复制整个文件夹内容操作出错")
        e.printStackTrace()
    }

}

/**
 * 将asset 文件写入到sdcard
 * @receiver AssetManager
 * @param fileName String
 * @param path String
 */
fun AssetManager.copyTo(fileName: String, path: String) {
    // Writes an asset only when the target is new or holds 10 bytes or less; a larger existing
    // file is left untouched.
    try {
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, fileName)
        if (!file.exists()) {
            val createStatus = file.createNewFile()
            // If the empty file cannot be created, nothing is copied.
            if (!createStatus) return
        } else {
            if (file.length() > 10) {
                return
            }
        }
        //将asset文件写入目标文件
        val inputStream = this.open(fileName)
        inputStream.use {
            val fos = FileOutputStream(file)
            fos.use { inputStream.copyTo(it) }
        }
    } catch (ex: IOException) {
        ex.printStackTrace()
    }
}
/**
 * 创建或者存在的文件夹
 * @param dirPath String
 * @return Boolean
 */
fun createOrExistsDir(dirPath: String): Boolean {
    // A blank path gives a null File, which the overload reports as false.
    return createOrExistsDir(getFileByPath(dirPath))
}

/**
 * 创建或者存在的文件夹
 * @param file File?
 * @return Boolean
 */
fun createOrExistsDir(file: File?): Boolean {
    // Returns true for an existing directory or a successful mkdirs; an existing plain file at
    // that path returns false.
    return file != null && (if (file.exists()) file.isDirectory else file.mkdirs())
}

/**
 * 获取文件
 * @param filePath String
 * @return File?
 */
fun getFileByPath(filePath: String?): File? {
    // Null, empty or whitespace-only paths give null instead of a File for the working directory.
    return if (isSpace(filePath)) null else File(filePath)
}

/**
 * 判断字符串是否为 null 或全为空白字符
 * @param s String?
 * @return Boolean
 */
fun isSpace(s: String?): Boolean {
    // Null and "" both count as blank; "  a " does not, because one non-whitespace character ends
    // the scan.
    if (s == null) return true
    for (i in 0 until s.length) {
        if (!Character.isWhitespace(s[i])) {
            return false
        }
    }
    return true
}

/**
 * 删除文件或目录
 * @param filePath String
 * @return Boolean
 */
fun delete(filePath: String): Boolean {
    // Blank paths become null and so return false.
    return delete(getFileByPath(filePath))
}

/**
 * 删除文件
 * @param file File
 * @return Boolean
 */
fun delete(file: File?): Boolean {
    // Chooses recursive directory removal or single-file removal by what exists on disk.
    if (file == null) return false
    return if (file.isDirectory) {
        deleteDir(file)
    } else deleteFile(file)
}

/**
 * 删除目录
 * @param dir File?
 * @return Boolean
 */
fun deleteDir(dir: File?): Boolean {
    if (dir == null) return false
    // A directory already gone counts as success, while a plain file passed here counts as
    // failure.
    if (!dir.exists()) return true
    if (!dir.isDirectory) return false
    // Deletes children first because File.delete fails on a non-empty directory; the first failure
    // returns false and leaves the rest in place.
    for (file in dir.listFiles()) {
        if (file.isFile) {
            if (!file.delete()) {
                return false
            }
        } else if (file.isDirectory) {
            if (!deleteDir(file)) {
                return false
            }
        }
    }
    return dir.delete()
}

/**
 * 删除文件
 * @param file File
 * @return Boolean
 */
fun deleteFile(file: File?): Boolean {
    // True when nothing exists there or a plain file was deleted; a directory at that path returns
    // false.
    return file != null && (!file.exists() || file.isFile && file.delete())
}

/**
 * 删除文件
 * @param filePath String?
 * @return Boolean
 */
fun deleteFile(filePath: String?): Boolean {
    return deleteFile(getFileByPath(filePath))
}

/**
 * Returns null instead of a Boolean when the path is blank, so callers can tell "no path" apart
 * from a failed delete.
 */
fun deleteFilesInDir(dirPath: String): Boolean? {
    val fileByPath = getFileByPath(dirPath)
    return if (fileByPath != null) deleteFilesInDir(fileByPath) else null
}

/**
 * 删除文件夹下的子文件
 * @param dir File
 * @return Boolean
 */
fun deleteFilesInDir(dir: File): Boolean {
    // 如果目录不存在 判定为成功
    if (!dir.exists()) return true
    // 不是目录 返回失败
    if (!dir.isDirectory) return false
    // Empties the folder but keeps it; subfolders are removed whole through deleteDir, and the
    // first failure stops the loop.
    for (file in dir.listFiles()) {
        when {
            file.isFile -> if (!file.delete()) {
                return false
            }
            file.isDirectory -> if (!deleteDir(file))
                return false
        }
    }
    return true
}

/**
 * Text after the last dot, if that dot lies after the last separator: "/x/y.txt" gives "txt",
 * while "/a.b/c" and "noext" give null; blank input comes back unchanged.
 */
fun fileExtension(filePath: String?): String? {
    var filePathTemp = filePath
    if (isSpace(filePathTemp)) {
        return filePathTemp
    }
    val lastPoi = filePathTemp!!.lastIndexOf('.')
    val lastSep = filePathTemp.lastIndexOf(File.separator)
    return if (lastPoi == -1 || lastSep >= lastPoi) null else filePathTemp.substring(lastPoi + 1)
}

fun getAbsolutePath(file: File): String {
    return file.absolutePath
}

/**
 * 读取Assets文件夹下文件内容
 * @receiver Context
 * @param fileName String
 * @return String
 */
fun Context.getAssetsJson(fileName: String): String {
    // Lines are appended with their line breaks dropped, which is harmless for JSON but merges
    // lines of other text.
    val stringBuilder = StringBuilder()
    try {
        // 获取assets资源管理器
        val assetManager = resources.assets
        // 通过管理器打开文件并读取
        val inputStream = assetManager.open(fileName)
        val reader = InputStreamReader(inputStream)
        val bf = BufferedReader(reader)

        try {
            var line = bf.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bf.readLine()
            }
        } finally {
            // Closing the BufferedReader already closes the reader and stream under it; the extra
            // closes run on the finally path as well.
            bf.close()
            reader.close()
            inputStream.close()
        }
    } catch (e: IOException) {
        // On a missing asset or read error the text read so far is returned, often an empty
        // string.
        e.printStackTrace()
    }

    return stringBuilder.toString()
}

/**
 * 获取进度
 * @param readLength Long
 * @param countLength Long
 * @return String
 */
fun getContentText(readLength: Long, countLength: Long): String {
    // Joins a size and a percentage, for example 1536 of 6144 bytes gives "1.5KB (25.0%)".
    return getSize(readLength) + " " + getPercentSize(readLength, countLength)
}


/**
 * 获取图片路径
 * @return String
 */
fun getExternalDcimPath(): String {
    // An unmounted external storage gives an empty path rather than a DCIM path that cannot be
    // used.
    if (isExternalStorageDisable()) {
        return ""
    }
    val imageDir = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DCIM)
    return getAbsolutePath(imageDir)
}

/**
 * 检查外部存储是否不可用
 */
fun isExternalStorageDisable(): Boolean {
    return Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()
}

/**
 * 获取文件md5
 * @param file File?
 * @return String?
 */
fun getFileMD5(file: File?): String? {
    // Returns null for a null file, a missing algorithm or any read error; otherwise 32 lowercase
    // hex characters.
    if (file == null) {
        return null
    }
    var dis: DigestInputStream? = null
    try {
        val fis = FileInputStream(file)
        val md = MessageDigest.getInstance("MD5")
        dis = DigestInputStream(fis, md)
        val buffer = ByteArray(1024 * 256)
        // The empty loop body is enough: DigestInputStream feeds every byte it reads into the
        // digest, so reading to the end hashes the whole file.
        do {
        } while (dis.read(buffer) > 0)
        val messageDigest = dis.messageDigest
        // Signum 1 keeps the digest positive, so a leading 0xff byte does not give a minus sign.
        var bigInt = BigInteger(1, messageDigest.digest())
        var result = bigInt.toString(16)
        //如果生成数字未满32位，需要前面补0
        val rela = 32 - result.length
        if (rela > 0) {
            for (i in 0 until rela) {
                result = "0$result"
            }
        }

        Log.e("sgl", "toString===$result")
        return result
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        dis?.let {
            try {
                it.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    return null
}

/**
 * 根据路径获取文件md5
 * @param filePath String
 * @return String?
 */
fun getFileMD5ToString(filePath: String): String? =
    getFileMD5ToString(if (isSpace(filePath)) null else File(filePath))

/**
 * 获取文件md5
 * @param file File?
 * @return String?
 */
fun getFileMD5ToString(file: File?): String? = getFileMD5(file)

/**
 * 获取文件sha1
 * @receiver File
 * @return String 失败时返回空字符串
 */
fun File.getFileSha1(): String {
    var inputStream: FileInputStream? = null
    try {
        inputStream = FileInputStream(this)
        val digest = MessageDigest.getInstance("SHA-1")
        // Reads up to 10485760 bytes per call and updates the digest with only the count actually
        // read, so the last partial buffer is hashed correctly.
        val buffer = ByteArray(10485760)
        var len: Int
        while (true) {
            len = inputStream.read(buffer)
            if (len <= 0) {
                break
            }
            digest.update(buffer, 0, len)
        }
        var result = BigInteger(1, digest.digest()).toString(16)
        //如果生成数字未满40位，需要前面补0
        val rela = 40 - result.length
        if (rela > 0) {
            for (i in 0 until rela) {
                result = "0$result"
            }
        }
        return result
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure returns an empty string instead of null, so callers must check for "" rather
        // than null.
        return ""
    } finally {
        if (inputStream != null) {
            try {
                inputStream.close()
            } catch (e: IOException) {
                println(e)
            }
        }
    }
}

/**
 * 复制文件
 * @param resourceFile File 源文件
 * @param targetPath String 文件存放文件夹
 * @param fileName String 文件名
 * @return Boolean
 */
fun copyFile(resourceFile: File?, targetPath: String, fileName: String): Boolean {
    // A null source or an empty folder path returns false before anything on disk is touched.
    if (resourceFile != null && !TextUtils.isEmpty(targetPath)) {
        val filePath = File(targetPath)
        // A plain file sitting where the target folder should be is deleted so mkdirs can create
        // the folder.
        if (filePath.exists() && !filePath.isDirectory) {
            filePath.delete()
        }
        if (!filePath.exists()) {
            try {
                filePath.mkdirs()//新建目录
            } catch (eee: Exception) {
                eee.printStackTrace()
            }
        }

        // The path is joined without a separator, so targetPath must end with one: "/sd/out/" and
        // "a.txt" give "/sd/out/a.txt".
        val file = File(targetPath + fileName)
        if (file.exists()) {
            // An old copy is deleted, and FileOutputStream below creates the file again, so the
            // copy never appends to stale data.
            file.delete()
        } else {
            try {
                file.createNewFile()//新建文件
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }

        var inputChannel: FileChannel? = null
        var outputChannel: FileChannel? = null
        try {
            inputChannel = FileInputStream(resourceFile).channel
            outputChannel = FileOutputStream(file).channel
            // Copies the whole source in one channel transfer from offset 0 to its size.
            inputChannel.transferTo(0, inputChannel.size(), outputChannel)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            try {
                inputChannel?.close()
                outputChannel?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    } else {
        return false
    }
}

/**
 * 判断文件是否存在
 * @param file File?
 * @return Boolean
 */
fun isFileExists(file: File?): Boolean {
    // A null File reports false instead of throwing.
    return file != null && file.exists()
}

/**
 * 根据路径判断文件是否存在
 * @param filePath String?
 * @return Boolean
 */
fun isFileExists(filePath: String?): Boolean {
    return isFileExists(getFileByPath(filePath))
}

/**
 * Checks the receiver as a path; an empty string resolves against the working directory.
 */
fun String.isExit(): Boolean {
    return File(this).exists()
}

fun isApk(fileName: String): Boolean {
    // Compares the text after the last dot, case-sensitively: "a.apk" is true, "a.APK" is false,
    // and a name with no dot is compared whole.
    return "apk" == fileName.substring(fileName.lastIndexOf(".") + 1)
}

fun byte2MemorySizeG(byteNum: Long): Double {
    // Gigabytes as a double: 1073741824 bytes gives 1.0005.
    return byteNum / 1073741824.toDouble() + 0.0005.toDouble()
}

/**
 * Unlike fileExtension the dot is kept: "a.png" gives ".png", and a name with no dot gives "".
 */
fun String.getFileNameExtension(): String {
    return if (isSpace(this)) {
        this
    } else if (this.lastIndexOf('.') == -1) {
        ""
    } else this.substring(this.lastIndexOf('.'), this.length)

}

/**
 * 获取不含扩展名的文件名
 * @receiver String
 * @return String
 */
fun String.getFileNameNoExtension(): String {
    // Strips folders and the last extension: "/d/a.b.png" gives "a.b", and "/d.x/file" gives
    // "file" because its dot sits before the last separator.
    if (isSpace(this)) {
        return this
    }
    val lastPoi = this.lastIndexOf('.')
    val lastSep = this.lastIndexOf(File.separator)
    if (lastSep == -1) {
        return if (lastPoi == -1) this else this.substring(0, lastPoi)
    }
    return if (lastPoi == -1 || lastSep > lastPoi) {
        this.substring(lastSep + 1)
    } else this.substring(lastSep + 1, lastPoi)

}

/**
 * Splits on "/" only, so a trailing slash gives an empty name: "a/b/" gives "".
 */
fun String.getFileNameFromPath(): String {
    if (isSpace(this)) {
        return this
    }
    val parts = this.split("/")
    if (parts.isEmpty()) {
        return this
    }
    return parts[parts.size - 1]
}

/**
 * 获取同目录下不重名的文件路径，重名时在文件名后追加 (序号)
 * @param filePath String
 * @return String
 */
fun getFileReleasePath(filePath: String): String {
    // Paths whose parent folder does not exist come back unchanged; otherwise the first free name
    // is returned.
    val file = File(filePath)
    val fileName = file.name
    if (file.parentFile.exists()) {
        val folderNameList = getFolderNameList(file)
        var releaseName = fileName
        var i = 0
        while (true) {
            if (i != 0) {
                // Splits at the first dot, so with "a.tar.gz" taken the next try is "a(1).tar.gz",
                // and "readme" becomes "readme(1)".
                val nameParts = fileName.split(Regex("\\.")).toTypedArray()
                releaseName = if (nameParts.size > 1) {
                    nameParts[0] + "(" + i + ")." + nameParts.drop(1).joinToString(".")
                } else {
                    fileName + "(" + i + ")"
                }
            }
            // Only plain files are in the set, so a folder with the same name does not count as a
            // clash.
            if (!folderNameList.contains(releaseName)) {
                return file.parentFile.absolutePath + "/" + releaseName
            }
            i++
        }
    }
    return filePath
}

/**
 * 获取同目录下所有文件的文件名
 * @param f File
 * @return HashSet<String>
 */
private fun getFolderNameList(f: File): HashSet<String> {
    // listFiles returns null for an unreadable parent; an empty array keeps the set empty instead
    // of failing.
    val files = f.parentFile.listFiles() ?: arrayOf<File>()
    val nameSet = HashSet<String>()
    for (file in files) {
        if (file!!.isFile) {
            nameSet.add(file.name)
        }
    }
    return nameSet
}

/**
 * 根据扩展名获取文件类型：1 文档，2 图片，3 视频，0 其他
 * @param fileTypeName String?
 * @return Int
 */
fun getFileType(fileTypeName: String?): Int {
    // Matching is exact and case-sensitive: "JPG" or ".jpg" gives 0, not 2.
    return when (fileTypeName) {
        "doc", "txt", "docx" -> 1
        "gif", "jpg", "png", "jpeg" -> 2
        "mp4" -> 3
        else -> 0
    }
}

/**
 * Whether the file can be decoded as an image
 */
fun String.isImageFile(): Boolean {
    val options = BitmapFactory.Options()
    // Only the header is read, so no pixel memory is allocated; outWidth stays -1 when the file
    // cannot be decoded.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this, options)
    return options.outWidth != -1
}

/**
 * Get image type
 */
fun String.getImageTypeWithMime(): String {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this, options)
    val mime = options.outMimeType
    // Drops the first six characters, the "image/" prefix: "image/png" gives "png"; an unreadable
    // file gives "".
    return if (TextUtils.isEmpty(mime)) "" else mime.substring(6, mime.length)
}

/**
 * 获取文件的 MIME 类型
 *
 * @param filePath 文件路径
 */
fun getFileMime(filePath: String?): String {
    if (TextUtils.isEmpty(filePath)) {
        return ""
    }
    var mime: String? = null
    val index = filePath!!.lastIndexOf('.')
    if (index != -1) {
        val type = filePath.substring(index + 1)
        // The extension is lowercased for the lookup, so "PDF" and "pdf" give the same MIME type.
        mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.toLowerCase())
        if (TextUtils.isEmpty(mime) && "7z" == type.toLowerCase()) {
            mime = "application/7z"
        }
        if (TextUtils.isEmpty(mime) && "ipa" == type.toLowerCase()) {
            return "application/iphone"
        }
    }
    if (TextUtils.isEmpty(mime)) {
        // Only reached when the extension gives nothing, such as a name with no dot or an unknown
        // suffix.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        } catch (e: Exception) {
            Logger.log(e.message)
        } finally {
            // Released on every path so the native retriever does not stay open.
            retriever.release()
        }

    }
    if (TextUtils.isEmpty(mime)) {
        return "file/*"

    }
    return mime ?: ""
}

/**
 * 获取文件大小
 * @param filePath String
 * @return Long
 */
fun getFileSizeForPath(filePath: String): Long {
    val file = getFileByPath(filePath)
    // A blank path or a missing file gives 0 instead of an error.
    return if (file == null || !file.exists()) 0 else file.length()
}

/**
 * 获取视频时长（秒）
 * @receiver String 视频路径
 * @return Long
 */
fun String.getVideoDuration(): Long {
    if (TextUtils.isEmpty(this)) return 0
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(this)
        // Metadata holds milliseconds; a missing value makes toLong throw, and the catch below
        // turns that into 0.
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()//时长
        // Rounds to the nearest second with ties to the even number: 2500 ms gives 2, 3500 ms
        // gives 4.
        Math.rint(duration.toDouble() / 1000).toLong()
    } catch (ex: Exception) {
        Logger.log(ex.message)
        0
    } finally {
        retriever.release()
    }
}

/**
 * 获取文件夹大小
 * @param file File
 * @return Long
 */
fun getFolderSize(file: File): Long {
    // 创建临时变量
    var size: Long = 0
    // A plain file or unreadable folder makes listFiles null; the catch then returns whatever was
    // summed so far, 0 at the top level.
    try {
        // 将当前初始目录的信息赋值给 filelist
        val fileList = file.listFiles()
        // Adds each file's length and recurses into subfolders, so the total covers the whole
        // tree.
        for (i in fileList.indices) {
            // 如果是文件夹
            if (fileList[i].isDirectory) {
                // 递归获取子文件目录（递归方法调用自身）
                size += getFolderSize(fileList[i])
            } else {
                //将当前子文件目录的大小 累加到 总目录大小
                size += fileList[i].length()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return size
}

/**
 * 判断是否为文件夹
 * @param file File
 * @return Boolean  是 true，否 false
 */
fun isDir(file: File) = isFileExists(file) && file.isDirectory

/**
 * 返回文件目录
 * @param dirPath String
 * @return List<File>
 */
fun listDirInDir(dirPath: String): List<File> {
    // Returns a new empty list for a blank path, a missing path or a plain file.
    val dir = getFileByPath(dirPath)
    if (dir == null || !isDir(dir)) return ArrayList()
    val list = ArrayList<File>()
    val files = dir.listFiles()
    // Only direct subfolders are collected; files and deeper levels are skipped.
    if (files != null && files.isNotEmpty()) {
        for (file in files) {
            if (file.isDirectory) {
                list.add(file)
            }
        }
        return list
    }
    return ArrayList()
}

/**
 * MD5 加密，默认 utf-8 编码
 * @param origin String?
 */
fun md5Encode(origin: String?): String? {
    // Defaults to UTF-8, so non-ASCII text hashes the same on every device.
    return md5Encode(origin, "utf-8")
}

/**
 * MD5 加密
 * @param origin String?
 * @param charsetName String?
 */
fun md5Encode(origin: String?, charsetName: String?): String? {
    // Starts as the input, so if hashing throws the original text comes back unhashed, and a null
    // input returns null.
    var result = origin
    try {
        val md5 = MessageDigest.getInstance("MD5")
        // A null or empty charset name falls back to the platform default charset.
        result = if (charsetName != null && "" != charsetName) {
            byteArrayToHexString(md5.digest(result!!.toByteArray(Charset.forName(charsetName))))
        } else {
            byteArrayToHexString(md5.digest(result!!.toByteArray()))
        }
    } catch (e: Exception) {
        Logger.log(e.message)
    }
    return result
}

/**
 * 根据文件名后缀类型判断并打开指定类型文件
 * @receiver Activity
 * @param path String
 * @param extension String?
 */
fun Activity.openFileIntent(path: String, extension: String?) {
    // extension may be a file suffix or a MIME type, and the cases below accept both; when it is
    // null the suffix of path is used.
    if (TextUtils.isEmpty(path)) {
        return
    }
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val uri: Uri
        // From Android N a file Uri cannot be shared with other apps, so a FileProvider content
        // Uri with read permission is used; its authority must match the one declared for the app
        // id plus ".provider".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this,
                App.instance.currentAppId() + ".provider",
                File(path))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(File(path))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val lastIndex = path.lastIndexOf(".")
        val exString = extension ?: path.substring(lastIndex + 1)
        // Each group maps to one MIME type for the chooser; anything else shows a snackbar instead
        // of starting an activity.
        when (exString) {
            "doc", "docx", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                intent.setDataAndType(uri, "application/msword")
                startActivity(intent)
            }
            "xls", "xlsx", "application/vnd.ms-excel", "vnd.ms-excel", "application/x-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                intent.setDataAndType(uri, "application/vnd.ms-excel")
                startActivity(intent)
            }
            "ppt", "pptx", "application/vnd.ms-powerpoint", "vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
                startActivity(intent)
            }
            "text/plain", "txt" -> {
                intent.setDataAndType(uri, "text/plain")
                startActivity(intent)
            }
            "application/pdf", "pdf" -> {
                intent.setDataAndType(uri, "application/pdf")
                startActivity(intent)
            }
            else -> SnackBarUtils.showSnackBar("非文档类型")
        }
    } catch (e: Exception) {
        // Reached when no app can handle the intent or the FileProvider rejects the path.
        Logger.log(e.message)
        SnackBarUtils.showSnackBarRes(R.string.no_find_open_app)
    }

}

/**
 * 读取图片属性：旋转的角度
 *
 * @param path 图片绝对路径
 * @return degree旋转的角度
 */
fun readPictureDegree(path: String): Int {
    var degree = 0
    try {
        // EXIF read failures keep the degree at 0, the same result as an upright picture.
        val exifInterface = ExifInterface(path)
        val orientation = exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL)
        // Only the three pure rotations are mapped; mirrored and other orientations give 0.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return degree
}

/**
 * 旋转图片
 *
 * @param tmpBitmap 需要旋转的图片
 * @param degrees   旋转角度
 * @return Bitmap 旋转后的图片
 */
fun rotateToDegrees(tmpBitmap: Bitmap, degrees: Float): Bitmap {
    var bitmap = tmpBitmap
    val matrix = Matrix()
    matrix.reset()
    matrix.setRotate(degrees)
    // Creates a new rotated bitmap with filtering; width and height swap for 90 and 270 degrees,
    // and the source bitmap is neither reused nor recycled.
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width,
        bitmap.height, matrix, true)
    return bitmap
}

/**
 * Size
 * @param fileSize Long?
 * @return String
 */
fun string2FitMemorySize(fileSize: Long?): String {
    // A null size is treated as 0 bytes.
    val fsize = if (fileSize == null) 0L else fileSize
    val result = when {
        fsize < 0 -> "shouldn't be less than zero!"
        // Each range adds 0.0005 before formatting to three decimals, the same offset used
        // elsewhere in this file.
        fsize < 1024 -> String.format("%.3fB", fsize.toDouble() + 0.0005)
        fsize < 1048576 -> String.format("%.3fKB", fsize.toDouble() / 1024 + 0.0005)
        fsize < 1073741824 -> String.format("%.3fMB", fsize.toDouble() / 1048576 + 0.0005)
        else -> String.format("%.3fGB", fsize.toDouble() / 1073741824 + 0.0005)
    }
    return result
}

/**
 * 获取百分比
 * @param downSize Long
 * @param allSize Long
 * @return String
 */
fun getPercentSize(downSize: Long, allSize: Long): String {
    var percent = "0.0"
    // A zero total skips the division and gives "(0.0%)"; otherwise 50 of 200 gives "(25.0%)",
    // formatted with the default locale.
    if (allSize != 0L) {
        //i必须为double
        val bili = downSize.toDouble() / allSize.toDouble() * 100
        percent = DecimalFormat("0.0").format(bili)
    }
    return "($percent%)"
}

/**
 * 格式化大小，超出 MB 范围时返回空字符串
 * @param readLength Long
 * @return String
 */
fun getSize(readLength: Long): String {
    var formatSizeStr: String
    // Negative values and values of 1073741824 or more fall through to an empty string.
    return if (readLength >= 0 && readLength < SIZE_BT) {
        formatSizeStr = ((readLength * 10f).roundToInt() / 10.0f).toString()
        "${formatSizeStr}B"
    } else if (readLength >= SIZE_BT && readLength < SIZE_KB) {
        // Keeps one decimal by scaling by 10, rounding, then dividing: 1536 gives 1.5, printed as
        // "1.5KB".
        formatSizeStr = ((readLength / SIZE_BT * 10).roundToInt() / 10.0f).toString()
        "${formatSizeStr}KB"
    } else if (readLength >= SIZE_KB && readLength < SIZE_MB) {
        formatSizeStr = ((readLength / SIZE_KB * 10).roundToInt() / 10.0f).toString()
        "${formatSizeStr}MB"
    } else {
        ""
    }
}

/** The current time as yyyyMMddHHmmss, for file names. */
fun getNowString(): String =
    java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault()).format(java.util.Date())
