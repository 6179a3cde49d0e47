/*
 * Stores log entries in encrypted MMKV files under the analytics directory, one file per day named
 * by the server date, and can list, decode, export or upload those files. Callers get a single
 * instance from instance(). Its init opens today's file, deletes files older than the survival
 * time and writes a start entry. Each entry is keyed by its millisecond time as a string. release
 * logs a final entry and drops the instance, so the next instance() call runs the init again.
 */
package com.pelnono.base.utils

import com.tencent.mmkv.MMKV
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.createOrExists
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.openFileIntent
import com.pelnono.base.extensions.packageVersionName
import com.pelnono.base.ui.BaseActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import com.yh.app_core.log.Logger
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

class YHAnalyticsUtils {
    companion object {
        private val path = AppConfig.rootPath() + "analytics/"
        private const val date = "yyyy-MM-dd"
        private const val date2 = "yyyy-MM-dd HH:mm:ss.SSS"
        private var instance: YHAnalyticsUtils? = null

        /*埋点存储*/
        @Synchronized
        fun instance(): YHAnalyticsUtils {
            if (instance == null) {
                instance = YHAnalyticsUtils()
            }
            return instance!!
        }
    }

    private var mmkv: MMKV? = null

    init {
        val format = SimpleDateFormat(date)
        val today = format.format(Date(App.instance.serverTime))

        createOrExists(path)
        MMKV.initialize(path)
        mmkv = MMKV.mmkvWithID(today, MMKV.SINGLE_PROCESS_MODE, "YHAnalyticsCrypt")

        //清理以前日志
        val maxSurvivalTime: Long = AppConfig.logSurvivalTime()
        val now = App.instance.serverTime

        val f = SimpleDateFormat(date)
        getFiles(true).forEach {
            // Each file name must start with a yyyy-MM-dd date. parse reads only that prefix, so a
            // .crc file gets the same date as its data file and is deleted with it.
            val d = f.parse(it.name).time

            // With a survival time of 7 days in milliseconds, a file dated 8 days before now is
            // deleted.
            if (now - d > maxSurvivalTime) {
                it.delete()
            }
        }

        save("init a log $today with ${packageVersionName()}")

    }


    fun getFiles(needCrc: Boolean = false): List<File> {
        return File(path).listFiles()?.let {
            if (needCrc) {
                it.toList()
            } else {
                // Without needCrc, .crc files are skipped; a missing directory yields an empty
                // list.
                it.filter { !it.name.endsWith(".crc") }
            }
        } ?: emptyList()

    }

    fun decode(mmapID: String): List<Pair<String, String>> {
        return MMKV.mmkvWithID(mmapID, MMKV.SINGLE_PROCESS_MODE, "YHAnalyticsCrypt")?.let { mmkv ->
            mmkv.allKeys()?.let { keys ->
                keys.sortedDescending().map {
                    it to (mmkv.getString(it, "") ?: "")
                }
            }
        } ?: emptyList()
    }

    fun isCurrentMMKV(mmapID: String): Boolean {
        return mmapID == mmkv?.mmapID()
    }


    fun uploadFile(file: String, param: (url: String?, err: String) -> Unit) {
        if (file.isExit()) {
            val requestBody=MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file", file.getFileNameFromPath(),
                    RequestBody.create(
                        MediaType.parse("multipart/from-data"),
                        File(file)
                    )
                )
                .addFormDataPart("appId", "sdk-log")
                .addFormDataPart("expired_days", "30")
                .build()
            val uri=AppConfig.apiBaseUrl() + "common/upload"
            val call=App.instance.httpManager.okHttpClient()!!.newCall(
                Request.Builder().url(uri)
                    .header("Authorization", App.instance.getUserInfo.key)
                    .post(requestBody).build()
            )
            call.timeout().timeout(20, TimeUnit.SECONDS)
            try {
                // Blocks the current thread until a response or the 20-second timeout; the file id
                // comes from the Upload-Location header.
                val fileId = call.execute().use { it.header("Upload-Location") }
                if (fileId.isNullOrEmpty()) {
                    param(null, "文件上传失败,fileId is null")
                } else {
                    param(fileId,"上传成功")
                }
            } catch (e: Exception) {
                Logger.log(e.message)
                param(null, e.message ?: "文件上传失败")

            }
        } else {
            param(null,"找不到文件")
        }
    }

    fun outPut(act: BaseActivity, mmapID: String? = null) {
        val out = if (mmapID.isNullOrEmpty()) {
            mmkv
        } else {
            createOrExists(AppConfig.exportPath())
            // MMKV is pointed at the export directory to open the named file there, then set back
            // to the analytics directory for later opens.
            MMKV.initialize(AppConfig.exportPath())
            MMKV.mmkvWithID(mmapID, MMKV.SINGLE_PROCESS_MODE, "YHAnalyticsCrypt")
                .also { MMKV.initialize(path) }
        } ?: return

        // The export file is created if needed and emptied, then filled oldest first with one
        // formatted time and value per line.
        val file = File("${AppConfig.exportPath()}/${out.mmapID()}.txt")
        file.createNewFile()
        file.writeText("")
        out.allKeys()?.let {
            it.sorted().forEach {

                val f = SimpleDateFormat(date2)
                val time = f.format(it.toLong())
                file.appendText(time)
                file.appendText("    ${out.getString(it, "")}")
                file.appendText("\n")
            }
        }

        val param = file.absolutePath
        act.openFileIntent(param, "txt")
    }

    fun release() {
        save("YHAnalyticsUtils release")
        instance = null
    }

    fun save(msg: String, type: Int? = 0) {
        // The key uses device time while the file is chosen by server time. Two saves in the same
        // millisecond share a key, so the later one overwrites the earlier.
        val t = System.currentTimeMillis()
        val u = try {
            // Any failure reading the user id falls back to 0.
            App.instance.getUserInfo.id
        } catch (e: Exception) {
            0L
        }
        mmkv?.encode(t.toString(), " $u $type $msg")
    }

}
