/*
 * Runs resumable HTTP downloads from one shared manager, with at most one active DownloadTask per
 * downId. The download call first checks storage permission. startDownLoad then reuses or
 * registers a task, and prepareDownLoad builds a client whose ProgressInterceptor reports to that
 * task. The Rx chain requests bytes from readLength onward on the io scheduler, writes the body to
 * disk and delivers the record to the task on the main thread. Pause, stop and delete cancel and
 * unsubscribe the task, drop it from the map and either save or delete the database row on a
 * background thread.
 */
package com.pelnono.componet_transfer.down.manager

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.util.PermissionGroups
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.exception.HttpTimeException
import com.pelnono.componet_transfer.download.api.DownloadApi
import com.pelnono.componet_transfer.download.task.DownloadTask
import com.pelnono.componet_transfer.error.ExceptionHandler
import com.pelnono.componet_transfer.error.RetryWithDelay
import com.pelnono.componet_transfer.interceptor.ProgressInterceptor
import com.yh.app_core.log.Logger
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class DownLoadFileManager private constructor() {

    /**
     * Active tasks keyed by downId, which is what stops a second start of the same download from
     * opening another connection.
     */
    private val downLoadSubscribers: MutableMap<Long, DownloadTask<DownLoadFileTable>> = mutableMapOf()
    /**
     * Holds only records whose isShowLog is set, and stopAll walks only this list.
     */
    private val downLoadInfos: MutableList<DownLoadFileTable> = mutableListOf()
    /**
     * Main-looper handler passed to every DownloadTask and to attach.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        @JvmField val instance: DownLoadFileManager = SingletonHolder.holder
        @JvmStatic fun getInstance() = instance
    }

    /**
     * 单例类，静态内部类实现
     */
    private object SingletonHolder {
        val holder = DownLoadFileManager()
    }

    fun download(downLoadInfo: DownLoadFileTable) {
        downloadWithPermissionCheck(downLoadInfo)
    }

    private fun downloadWithPermissionCheck(downLoadInfo: DownLoadFileTable) {
        // Without a top activity, or without storage permission, nothing starts and the listener
        // hears an error. Otherwise the download begins from the granted callback.
        AppManager.getInstance().topActivity?.also {
            it.checkPermission({ startDownLoad(downLoadInfo) }, { downLoadInfo.listener?.onError(SecurityException("storage permission")) }, PermissionGroups.storagePermissions)
        } ?: downLoadInfo.listener?.onError(IllegalStateException("no activity"))
    }

    private fun startDownLoad(downLoadInfo: DownLoadFileTable?) {
        if (downLoadInfo == null) return

        // When a task already exists, the new record is only attached to it, so the caller sees
        // the running download's state and no new request is made.
        val oldDownLoadSubscriber = downLoadSubscribers[downLoadInfo.downId]
        if (oldDownLoadSubscriber != null) {
            Logger.log("正在下载不处理")
            oldDownLoadSubscriber.attach(downLoadInfo, mainHandler)//监听下现在的状态
            return
        }

        // 注册观察者
        val downLoadSubscriber = DownloadTask<DownLoadFileTable>(downLoadInfo, mainHandler)

        // 本地缓存
        downLoadSubscribers[downLoadInfo.downId] = downLoadSubscriber
        prepareDownLoad(downLoadInfo, downLoadSubscriber)

    }

    private fun prepareDownLoad(downLoadInfo: DownLoadFileTable, downLoadSubscriber: DownloadTask<DownLoadFileTable>) {
        // The interceptor is bound to this one task, so each download gets its own OkHttpClient
        // and Retrofit instance instead of a shared one.
        val downloadProgressInterceptor = ProgressInterceptor(downLoadSubscriber)
        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .addInterceptor(downloadProgressInterceptor)
                .build()

        val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(getBaseUrl(downLoadInfo.downLoadFilePath ?: "")).build()

        val remoteRepository = retrofit.create(DownloadApi::class.java)
        downLoadInfo.service = remoteRepository
        if (downLoadInfo.isShowLog) {
            if (!downLoadInfos.contains(downLoadInfo))
                downLoadInfos.add(downLoadInfo)
        }

        // Range header for resuming, e.g. readLength 1000 gives "bytes=1000-", which asks for byte
        // 1000 through the end.
        val httpDownService = remoteRepository.download("bytes=" + downLoadInfo.readLength.toString() + "-", downLoadInfo.downLoadFilePath
                ?: "")
        // Order matters: retries happen before errors are converted, the write in map runs on the
        // io thread, and only the result is moved to the main thread for the task.
        httpDownService.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay()) //添加网络中断后的保护机制
                .onErrorResumeNext { throwable ->
                    Observable.error(ExceptionHandler.toApiException(throwable) as Throwable)
                } //解析processor数据为file
                .map { responseBody -> onResponseBody(downLoadInfo, responseBody) }
                .observeOn(AndroidSchedulers.mainThread()) //回调主线程然后执行downloadSubscriber.OnNext()
                .subscribe(downLoadSubscriber)
    }

    private fun onResponseBody(downLoadInfo: DownLoadFileTable,
                               responseBody: ResponseBody): DownLoadFileTable {
        // An empty saveCachePath means the body is written straight to savePath.
        val saveFile = if (TextUtils.isEmpty(downLoadInfo.saveCachePath)) {
            File(downLoadInfo.savePath)
        } else {
            File(downLoadInfo.saveCachePath)
        }
        writeResponseToFile(responseBody, saveFile, downLoadInfo)
        return downLoadInfo
    }

    /**
     * 取消订阅
     */
    fun stopDownLoad(downLoadInfo: DownLoadFileTable) {
        // State 3 makes cancelDownLoad report onStop; pauseDownLoad uses 2 for onPause.
        downLoadInfo.downState = 3
        cancelDownLoad(downLoadInfo)
    }

    /**
     * Shared by pause and stop. The caller sets downState before calling it, because the listener
     * callback is chosen from that state.
     */
    private fun cancelDownLoad(downLoadInfo: DownLoadFileTable) {
        Log.e("sgl", "downloadManager===onPause")
        downLoadInfo.updateTime = System.currentTimeMillis()
        if (downLoadSubscribers.containsKey(downLoadInfo.downId)) {
            val downLoadSubscriber = downLoadSubscribers[downLoadInfo.downId]
            downLoadSubscriber!!.cancel()
            downLoadSubscriber.unsubscribe()
            downLoadSubscribers.remove(downLoadInfo.downId)
        }
        val listener = downLoadInfo.listener
        if (listener != null) {
            if (downLoadInfo.downState == 2) {
                listener.onPause()
            } else if (downLoadInfo.downState == 3) {
                listener.onStop()
            }
        }
        // 更新数据库
        if (downLoadInfo.isShowLog) {
            // The database write runs off the calling thread; nothing waits for it.
            thread {
                TransferDb.instance().downLoadFileDao().saveOrInsert(downLoadInfo)
            }
        }

    }

    /**
     * 停止下载，删除数据库记录
     */
    fun deleteDownLoad(downLoadInfo: DownLoadFileTable): Boolean {
        thread {
            // 删除数据库的信息
            TransferDb.instance().downLoadFileDao().delete(downLoadInfo)
        }
        // Returns true only when an active task was found and cancelled; the database row is
        // deleted either way.
        downLoadInfos.remove(downLoadInfo)
        if (downLoadSubscribers.containsKey(downLoadInfo.downId)) {
            val downLoadSubscriber = downLoadSubscribers[downLoadInfo.downId]
            downLoadSubscriber!!.cancel()
            downLoadSubscriber.unsubscribe()
            downLoadSubscribers.remove(downLoadInfo.downId)
            return true
        }
        return false
    }


    fun pauseDownLoad(downLoadInfo: DownLoadFileTable) {
        downLoadInfo.downState = 2
        cancelDownLoad(downLoadInfo)
    }


    fun stopAll() {
        for (downLoadInfo in downLoadInfos) {
            stopDownLoad(downLoadInfo)
        }
    }

    /**
     * 将下载的文件写入本地存储
     */
    private fun writeResponseToFile(responseBody: ResponseBody, file: File, downLoadFileTable: DownLoadFileTable) {
        // Total expected file size. If fileSize is nonzero, readLength 1000 and a contentLength of
        // 4000 give 5000.
        val allLength = if (0L == downLoadFileTable.fileSize) {
            responseBody.contentLength()
        } else {
            downLoadFileTable.readLength + responseBody.contentLength()
        }
        // Creates missing parent directories so the RandomAccessFile can be opened.
        if (!file.parentFile.exists())
            file.parentFile.mkdirs()
        Log.e("sgl", "allLength====$allLength,contentLength===${responseBody.contentLength()}")
        Log.e("sgl", "readLength====${downLoadFileTable.readLength}")
        val inputStream = responseBody.byteStream()
        try {
            // Mode "rwd" writes file content through to storage on every update.
            RandomAccessFile(file, "rwd").use { raf ->
                // Unknown length (-1): nothing is mapped and bytes go straight to the file from
                // readLength onwards.
                raf.seek(downLoadFileTable.readLength)
                // Maps only the part still to come, e.g. offset 1000 and size 4000 for the example
                // above, so the earlier bytes stay as they are.
                val mappedByteBuffer: MappedByteBuffer? = if (responseBody.contentLength() < 0) null else raf.channel?.map(
                    FileChannel.MapMode.READ_WRITE,
                    downLoadFileTable.readLength,
                    allLength - downLoadFileTable.readLength
                )
                val fileReader = ByteArray(4096)
                var len: Int
                // Copies in 4096-byte chunks until the stream returns -1, into the mapped buffer
                // if there is one and straight into the file otherwise.
                while (inputStream.read(fileReader).also { len = it } != -1) {
                    mappedByteBuffer?.put(fileReader, 0, len) ?: raf.write(fileReader, 0, len)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // IOExceptions are rethrown as HttpTimeException, which goes out through the Rx chain
            // to the task's error path.
            throw HttpTimeException(65817, e.message)
        } finally {
            // Always closes the body, on success and on failure.
            responseBody.close()
        }
    }


    /**
     * 获取URL中的baseurl
     *
     * @param url URL
     * @return baseurl
     */
    private fun getBaseUrl(url: String): String {
        var head = ""
        var rest = url
        var index = rest.indexOf("://")
        if (index != -1) {
            head = rest.substring(0, index + 3)
            rest = rest.substring(index + 3)
        }
        index = rest.indexOf('/')
        if (index != -1)
            rest = rest.substring(0, index + 1)
        return head + rest
    }

    /**
     * 从缓存中移除
     *
     * @param info 下载信息
     */
    fun removeFromCache(info: DownLoadFileTable) {
        // Only forgets the task and record; unlike cancelDownLoad, it neither cancels nor
        // unsubscribes.
        downLoadSubscribers.remove(info.downId)
        downLoadInfos.remove(info)
    }

}
