/*
 * Turns a one-shot download into a suspend call that resumes with the saved File on completion, or
 * throws on error. Each call builds a new record with a fresh Snowflake id and readLength 0, so it
 * never joins a running task and always fetches from byte 0. Progress and error text are also
 * passed to the optional callbacks.
 */
package com.pelnono.componet_transfer.down.manager

import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.getContentText
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.yh.app_core.log.Logger
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun DownLoadFileManager.downloadFile(
        url: String,
        fileDir: String,
        fileName: String,
        onResponse: ((String) -> Unit)? = null,
        onResponseError: ((String) -> Unit)? = null
) = suspendCoroutine<File> { continuation ->
    val downInfo = DownLoadFileTable()
    downInfo.downId = SnowflakeIdWorker.instance.nextId()
    downInfo.readLength = 0
    downInfo.downLoadFilePath = url
    downInfo.savePath = "$fileDir/$fileName"
    // Any existing file at the target path is deleted first, because the download starts from
    // offset 0.
    deleteFile(downInfo.savePath)
    downInfo.listener = object : HttpDownOnNextListener {
        override fun onStart() {

        }

        override fun onComplete() {
            continuation.resume(File("$fileDir/$fileName"))
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            // A null error still resumes the coroutine, with a placeholder Throwable, so the
            // caller is not left suspended.
            continuation.resumeWithException(e ?: Throwable("---"))
            onResponseError?.invoke(e?.message ?: "")
        }

        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
            onResponse?.invoke(getContentText(readLength, countLength) ?: "")
        }
    }
    Logger.log("sgl", downInfo.toString())
    // 添加下载任务到内存，统一管理
    // 开始下载
    try {
        // Errors from permission checks and missing activities arrive through listener.onError.
        // This catch handles only exceptions thrown while the call starts.
        download(downInfo)
    } catch (e: Exception) {
        continuation.resumeWithException(e)
    }
}
