/*
 * Keeps one shared coordinator that starts, resumes and pauses file downloads described by
 * DownLoadFileTable rows. startDownload asks for storage permission through the top activity.
 * dispatchDownload then either re-attaches to a running DownloadTask or creates a new one, and
 * builds a per-download Retrofit client whose ProgressInterceptor reports to that task. The
 * response is written to disk on the IO scheduler from the table's readLength offset, and the task
 * gets the result on the main thread. Running tasks live in activeCalls by downId, and pausing
 * cancels and removes that entry.
 */
package com.pelnono.componet_transfer.download

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.util.PermissionGroups
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.download.api.DownloadApi
import com.pelnono.componet_transfer.download.task.DownloadTask
import com.pelnono.componet_transfer.error.RetryWithDelay
import com.pelnono.componet_transfer.error.ServerException
import com.pelnono.componet_transfer.interceptor.ProgressInterceptor
import com.yh.app_core.log.Logger
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Des:文件下载
 */
class DownloadManager private constructor() {

    companion object {
        /**
         * Singleton access; the constructor is private, so InstanceHolder creates the only
         * instance.
         */
        val instance: DownloadManager = InstanceHolder.instance
    }

    /**
     * Tables with isShowLog set, each added at most once in subscribeDownload and dropped in
     * removeTask.
     */
    private val logTables = arrayListOf<DownLoadFileTable>()

    /**
     * Running tasks keyed by downId; an entry lives from dispatchDownload until handlePause or
     * removeTask removes it.
     */
    private val activeCalls: HashMap<Long, DownloadTask<DownLoadFileTable>> =
        HashMap()//正在下载的数

    /**
     * Main-looper handler given to each task for its callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun checkPermissionAndStart(downLoadFileTable: DownLoadFileTable) {
        val topActivity = AppManager.getInstance().topActivity
        // With no top activity nothing is started and no error is reported.
        topActivity?.apply {
            checkPermission({
                dispatchDownload(downLoadFileTable)
            }, PermissionGroups.storagePermissions)
        }
    }

    private fun dispatchDownload(downLoadFileTable: DownLoadFileTable?) {
        downLoadFileTable?.let {
            val activeCall = activeCalls[it.downId]
            // A repeated start for the same downId re-binds the new table and handler to the
            // existing task instead of opening a second request.
            if (activeCall != null) {
                Logger.log("正在下载不处理")
                activeCall.attach(it, mainHandler)
                return
            }
            val downloadTask = DownloadTask<DownLoadFileTable>(it, mainHandler)
            // Registered before subscribing, so a repeated start during the request finds it.
            activeCalls[it.downId] = downloadTask
            subscribeDownload(it, downloadTask)
        }
    }

    fun pauseDownload(downLoadFileTable: DownLoadFileTable) {
        downLoadFileTable.downState = 2
        handlePause(downLoadFileTable)
    }

    /**
     * Cancels and unsubscribes a running task, then notifies the listener by downState: 2 calls
     * onPause, 3 calls onStop, and any other value calls neither. Rows with isShowLog are saved
     * off the main thread.
     */
    private fun handlePause(downLoadFileTable: DownLoadFileTable) {
        Log.e("sgl", "downloadManager===onPause")
        downLoadFileTable.updateTime = System.currentTimeMillis()
        if (activeCalls.containsKey(downLoadFileTable.downId)) {
            val downloadTask = activeCalls[downLoadFileTable.downId]!!
            // 取消下载
            downloadTask.cancel()
            // 取消订阅
            downloadTask.unsubscribe()
            activeCalls.remove(downLoadFileTable.downId)
        }
        downLoadFileTable.listener?.also {
            when (downLoadFileTable.downState) {
                //暂停
                2 -> it.onPause()
                //停止
                3 -> it.onStop()
            }
        }
        if (downLoadFileTable.isShowLog) {
            thread {
                TransferDb.instance().downLoadFileDao().saveOrInsert(downLoadFileTable)
            }
        }
    }

    /**
     * Drops bookkeeping only; a running task is not cancelled here.
     */
    fun removeTask(downLoadFileTable: DownLoadFileTable) {
        activeCalls.remove(downLoadFileTable.downId)
        logTables.remove(downLoadFileTable)
    }

    fun startDownload(downLoadFileTable: DownLoadFileTable) {
        checkPermissionAndStart(downLoadFileTable)
    }

    private fun subscribeDownload(tbale: DownLoadFileTable, task: DownloadTask<DownLoadFileTable>) {
        // Each download gets its own client, so the interceptor reports progress to this task
        // alone.
        val progressInterceptor = ProgressInterceptor(task)
        //创建okHttpClient对象
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        //添加拦截器
        builder.addInterceptor(progressInterceptor)
        // The base URL is cut from the full download path, and the full path is passed again as
        // the request target.
        val retrofit = Retrofit.Builder().client(builder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl(extractBaseUrl(tbale.downLoadFilePath ?: ""))
            .build()

        val downloadApi = retrofit.create(DownloadApi::class.java)
        tbale.service = downloadApi
        if (tbale.isShowLog) {
            if (!logTables.contains(tbale)) {
                logTables.add(tbale)
            }
        }
        // The range value bytes=N- asks for data from byte readLength onward, so a resumed
        // download fetches only the rest; e.g. readLength 1000 gives bytes=1000-.
        downloadApi.download("bytes=${tbale.readLength}-", tbale.downLoadFilePath ?: "")
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            // 失败后的retry配置
            .retryWhen(RetryWithDelay())
            .onErrorResumeNext(DownloadErrorMapper)
            .map {
                // 保存到文件中
                writeResponseToFile(
                    it,
                    File(if (TextUtils.isEmpty(tbale.saveCachePath)) tbale.savePath else tbale.saveCachePath),
                    tbale
                )
                // map returns the table itself, so the task's onNext receives the row. The write
                // runs on the IO scheduler, and because it sits below retryWhen and
                // onErrorResumeNext, a write failure reaches the task without retry or
                // ApiException mapping.
                tbale
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(task)
    }

    private fun writeResponseToFile(
        responseBody: ResponseBody,
        saveFile: File,
        tbale: DownLoadFileTable
    ) {
        if (!saveFile.parentFile.exists()) {
            saveFile.parentFile.mkdirs()
        }
        // allLength is the end offset the mapping covers; with a known fileSize, readLength 1000
        // and contentLength 500 give 1500, so bytes 1000 to 1500 are mapped.
        val allLength = if (tbale.fileSize == 0L) {
            responseBody.contentLength()
        } else {
            tbale.readLength + responseBody.contentLength()
        }
        Log.e("sgl", "allLength====" + allLength + ",contentLength===" + responseBody.contentLength())
        Log.e("sgl", "readLength====" + tbale.readLength)
        var channelOut: FileChannel?
        var mappedBuffer: MappedByteBuffer?

        val inputStream = responseBody.byteStream()
        try {
            // Mode rwd writes content changes to the device synchronously.
            RandomAccessFile(saveFile, "rwd").use { file ->

                channelOut = file.channel
                // contentLength is -1 when the server sends no length, which would make the map
                // size negative, so that case falls back to seek plus plain writes.
                if (responseBody.contentLength() >= 0) {
                    mappedBuffer = channelOut?.map(
                        FileChannel.MapMode.READ_WRITE,
                        tbale.readLength,
                        allLength - tbale.readLength
                    )
                } else {
                    // Unknown length: write straight to the file from readLength onwards.
                    mappedBuffer = null
                    file.seek(tbale.readLength)
                }

                val buffer = ByteArray(1024 * 4)

                var len: Int
                // Each chunk goes into the mapped region when one exists, otherwise straight into
                // the file at the seeked position.
                while (inputStream.read(buffer).also { len = it } != -1) {
                    //写入本地
                    mappedBuffer?.put(buffer, 0, len) ?: file.write(buffer, 0, len)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // IO failures are rethrown as ServerException, so they end the stream as an error.
            throw ServerException(65817, e.message)
        } finally {
            // The body is closed whether writing succeeded or failed.
            responseBody.close()
        }
    }

    /**
     * 获取baseUrl
     */
    private fun extractBaseUrl(url: String): String {
        // 1、提取 scheme 和 host 部分
        var baseUrl = url
        var schemeAndHost = ""
        var pathAndQterryParam = url
        if (baseUrl.indexOf("://").also { baseUrl = it.toString() } != -1) {
            schemeAndHost = url.substring(0, baseUrl.toInt() + 3)
            pathAndQterryParam = url.substring(baseUrl.toInt() + 3)
        }

        // 2、截取到第一个 '/'（包含），去掉其后的路径和 query 参数
        if (pathAndQterryParam.indexOf('/').also { baseUrl = it.toString() } != -1) {
            // Keeping the slash makes the base end with '/', which Retrofit requires of a base
            // URL.
            pathAndQterryParam = pathAndQterryParam.substring(0, baseUrl.toInt() + 1)
        }

        // 将两部分合并为 baseUrl
        return schemeAndHost + pathAndQterryParam
    }

    /**
     * Holder object whose single instance is created when it is first accessed.
     */
    private object InstanceHolder {
        val instance = DownloadManager()
    }
}
