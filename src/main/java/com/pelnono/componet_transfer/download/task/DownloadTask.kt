/*
 * Tracks one download as an RxJava 1 Subscriber and a ProgressListener: onStart sets downState to
 * 0 and starts a one-second timer, onProgress updates the read and total lengths and posts
 * listener updates through the handler, and onCompleted or onError stop the timer and remove the
 * task from DownloadManager. The timer, cancel() and the progress path share downloading,
 * bytesRead, lastBytes and speedText. Database writes happen on new threads and only when
 * isShowLog is set, which also gates the timer. Without the timer, speedText stays empty.
 */
package com.pelnono.componet_transfer.download.task

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextUtils

import com.pelnono.base.extensions.copy
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.isFileExists
import com.pelnono.componet_transfer.callback.ProgressListener
import com.pelnono.componet_transfer.callback.TransferListener
import com.pelnono.componet_transfer.db.DownloadedDb
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable
import com.pelnono.componet_transfer.download.DownloadManager
import com.pelnono.componet_transfer.error.ServerException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

import rx.Subscriber

class DownloadTask<T : Any>(private var taskTable: DownLoadFileTable, private var handler: Handler) : Subscriber<T>(), ProgressListener{
    /**
     * Holds the timer's disposable; while it is non-null startProgressTimer starts no second
     * timer, and cancel() disposes it and sets it back to null.
     */
    private var subscription: Disposable? = null
    private var downloading = false
    /**
     * bytesRead sums chunk sizes since onStart, and lastBytes is its value at the previous tick;
     * for example, 5120 minus 3072 gives 2048 bytes in one second, shown as "2 KB/s".
     */
    private var bytesRead = 0L
    private var lastBytes = 0L
    private var speedText = ""
    /**
     * Only set to the table's listener when it has one; otherwise it holds no listener.
     */
    private var listenerRef: SoftReference<TransferListener> = SoftReference<TransferListener>(null)

    init {
        taskTable.listener?.let {
            listenerRef = SoftReference(it)
        }
    }

    override fun onCompleted() {
        // The timer is stopped first, so its ticks cannot overwrite the final state with a later
        // save.
        cancel()
        DownloadManager.instance.removeTask(taskTable)
        taskTable.run {
            downState = 5
            updateTime = System.currentTimeMillis()
            if (isShowLog) {
                thread {
                    TransferDb.instance().downLoadFileDao().saveOrInsert(taskTable)
                }
            }
            // With a cache path, the file is copied to savePath, or to an empty path when savePath
            // is null, and the cache copy is then deleted.
            saveCachePath?.let {
                copy(it, savePath?:"", false)
                deleteFile(it)
            }
        }
        listenerRef.get()?.onComplete()
        saveDownloadedFiles(taskTable)
    }

    override fun onError(e: Throwable) {
        cancel()
        if (e is ServerException && e.getCode() == 65817) {
            // this server code pauses the task instead of failing it
            DownloadManager.instance.pauseDownload(this.taskTable)
        } else {
            // The listener is told about the error before downState becomes 4.
            listenerRef.get()?.onError(e)
            DownloadManager.instance.removeTask(taskTable)
            taskTable.run {
                downState = 4
                updateTime = System.currentTimeMillis()
                if (isShowLog) {
                    thread {
                        TransferDb.instance().downLoadFileDao().saveOrInsert(taskTable)
                    }
                }
            }
        }
    }

    override fun onNext(t: T?) {
        if (t != null) {
            listenerRef.get()?.onNext(t)
        }
    }

    override fun onStart() {
        // The counters are reset so that a task started again does not report speed from an
        // earlier run.
        super.onStart()
        downloading = true
        bytesRead = 0
        lastBytes = 0
        speedText = ""
        startProgressTimer()
        listenerRef.get()?.onStart()
        taskTable.run {
            downState = 0
            updateTime = System.currentTimeMillis()
            if (isShowLog) {
                thread {
                    TransferDb.instance().downLoadFileDao().saveOrInsert(taskTable)
                }
            }
        }
    }

    // once a second: persist the task and recompute the speed text
    @SuppressLint("CheckResult")
    private fun startProgressTimer() {
        if (subscription == null && taskTable.isShowLog) {
            Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable ->
                    subscription = disposable
                }
                .subscribe {
                    if (downloading) {
                        taskTable.updateTime = System.currentTimeMillis()
                        thread {
                            TransferDb.instance().downLoadFileDao().saveOrInsert(taskTable)
                        }
                        // A negative delta is shown as 0 B/s by formatSpeed.
                        speedText = formatSpeed(bytesRead - lastBytes)
                        lastBytes = bytesRead
                    }
                }
        }
    }

    /**
     * Rebinds this task to a new table and handler; the old listener is kept when the new table
     * has none, and the counters are not reset.
     */
    fun attach(taskTable: DownLoadFileTable, handler: Handler) {
        taskTable.listener?.let {
            listenerRef = SoftReference(it)
        }
        this.taskTable = taskTable
        this.handler = handler
    }

    override fun onProgress(readLength: Long, totalLength: Long, isDownload: Long) {
        // A non-empty cache path whose file is gone ends the task: the error is posted to the
        // handler, the timer stops and the Rx subscription is dropped.
        if (!TextUtils.isEmpty(taskTable.saveCachePath) && !taskTable.saveCachePath?.let {
                isFileExists(
                    it
                )
            }!!) {
            handler.post { onError(Throwable("源文件被删除")) }
            cancel()
            unsubscribe()
            return
        }
        val read: Long
        val total = totalLength
        // A stored size larger than the response total means the response covers only the rest of
        // the file, so the skipped bytes are added; fileSize 1000, total 600 and readLength 100
        // give read 500.
        if (taskTable.fileSize > total) {
            read = readLength + (taskTable.fileSize - total)
        } else {
            read = readLength
            taskTable.fileSize = total
        }
        bytesRead += isDownload
        taskTable.readLength = read
        handler.post {
            // states 2 and 3 stop progress updates
            if (taskTable.downState == 2 || taskTable.downState == 3) {
                cancel()
                return@post
            }
            taskTable.downState = 1
            // A chunk value of -1 stops the timer, but the last progress update is still sent.
            if (isDownload == -1L) {
                cancel()
            }
            listenerRef.get()?.updateProgress(taskTable.readLength, taskTable.fileSize, speedText)
        }
    }


    /**
     * Uses integer division, so 1536 becomes "1 KB/s"; at 1 GiB/s or more no branch matches and
     * the text is empty.
     */
    private fun formatSpeed(speed: Long): String {
        val speed1:Long = if (speed < 0) {
            0
        } else {
            speed
        }
        var text = ""
        when {
            speed1 >= 0 && speed1 < 1024 -> {
                text = "$speed1 B/s"
            }
            speed1 >= 1024 && speed1 < 1024 * 1024 -> {
                text = "${speed1 / 1024} KB/s"
            }
            speed1 >= 1024 * 1024 && speed1 < 1024 * 1024 * 1024 -> {
                text = "${speed1 / (1024 * 1024)} MB/s"
            }
        }
        return text
    }

    private fun saveDownloadedFiles(downLoadTable: DownLoadFileTable) {
        // A row is saved only when downLoadPathSuffix is non-null.
        val table: DownLoadedFilesTable? = downLoadTable.run {
            downLoadPathSuffix?.let {
                DownLoadedFilesTable(
                    it,
                    savePath ?: ""
                )
            }
        }

        table?.let {
            thread {
                DownloadedDb.instance().downLoadedFilesDao().saveOrInsert(table)
            }
        }
    }

    /**
     * Stops only the speed timer, not the download stream, and can be called more than once.
     */
    fun cancel() {
        val disposable = subscription
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        subscription = null
        downloading = false
    }
}
