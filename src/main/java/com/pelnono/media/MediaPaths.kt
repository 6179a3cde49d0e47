package com.pelnono.media

import android.os.Environment

import com.pelnono.base.App
import com.pelnono.base.ServerEnv

import java.io.File

object MediaPaths {
    /**
     * This is on shared external storage, unlike baseDir, which is under the app's own files
     * directory.
     */
    val imageDir =   Environment.getExternalStorageDirectory().path + "/HuGou/images/"


    /** Base directory for app file storage: {filesDir}/HuGou/ */
    private val baseDir = "${App.instance.filesDir.path}${File.separator}HuGou${File.separator}"

    /** 文件的主访问地址，包含文件存放目录 */
    var mediaDir = "${ServerEnv.getFileBaseUrl()}media/"
        /**
         * Built once when the object is first used, so later changes to the file base URL are not
         * picked up.
         */
        private set
    /** App 内部录制视频的缓存目录
     *   路径：/data/data/包名/files/HuGou/{userId}/video_record */
    fun getVideoRecordDir(): String =
        "${baseDir}${App.instance.getUserInfo.id}/video_record"


    /**
     * The getter reads the user id on every access, so the path follows whoever is logged in.
     */
    val chatVideoRecordDir
        get() =  "${baseDir}${App.instance.getUserInfo.id}/chat_video_record"

    /** Where edited (cropped) images are written; made with its parents when missing (the crop page makes only its last level). */
    object MediaDirs {
        fun getDirPath(): String = imageDir.also { File(it).mkdirs() }
    }
}
