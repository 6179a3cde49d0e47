/*
 * Runs chat file uploads one at a time from a shared queue, keeps each message's upload state, and
 * reports progress to a listener for each message. A task enters through addUploadTask, is queued,
 * and is started by dispatchUpload unless another upload holds the uploading flag. The file is
 * then handed to UploadFileManager together with an audit callback. The upload result and the
 * audit result arrive separately, and the message completes only when both are present; video
 * messages first upload a cover frame. Completion or a final failure clears currentTable and
 * starts the first queued task whose uploadState is 0.
 */
package com.pelnono.imbase.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import audit.AuditApi
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.audit.model.params.MediaFileAddParam
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.App
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getFileMD5
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imbase.extensions.updateChatMsg
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.thirdlib.lubancompress.Luban
import com.pelnono.thirdlib.lubancompress.OnCompressListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import service.ServiceProvider

/**
 * Holds all queue state in one shared instance reached through instance, so every caller works on
 * the same pendingTasks, listeners and currentTable.
 */
class DisPatchChatFileUtils {
    private object InstanceHolder {
        private val instance = DisPatchChatFileUtils()

        fun get(): DisPatchChatFileUtils {
            return instance
        }
    }


    companion object {
        val instance = InstanceHolder.get()
    }

    private val gooleLogTag = "sgl"
    /**
     * Messages that were added and not yet completed or cancelled. A failed task stays here with
     * uploadState 3, so startNextUpload skips it.
     */
    private val pendingTasks: MutableList<ChatMsgTable> = ArrayList<ChatMsgTable>()
    /**
     * Business listeners keyed by message id. completeUpload removes an entry after reading it.
     */
    private val listeners: MutableMap<Long, HttpDownOnNextListener> = HashMap<Long, HttpDownOnNextListener>()
    /**
     * The message being uploaded. The callbacks and handleUploadError act on it, so it must be set
     * before an upload or error path runs.
     */
    private var currentTable: ChatMsgTable? = null
    /**
     * Set while an upload runs. While it is true, startUploadOperate only marks new messages as
     * waiting.
     */
    private var uploading = false
    private var progressTimer: Disposable? = null
    private var speedTimer: Disposable? = null
    /**
     * Byte count at the previous speed tick, which updateSpeed subtracts from currentBytes.
     */
    private var lastBytes = 0L
    private var currentBytes = 0L
    private var speedText = ""


    /**
     * 上传流程
     */
    private fun dispatchUpload(msg: ChatMsgTable?) {
        // Gate in front of startUploadOperate. With no network the message becomes current and
        // goes straight into the error path, which calls this method again until failedCount
        // passes 2. Starting from a failedCount of 0, an offline task is therefore tried four
        // times in a row before the queue moves on.
        if (msg == null) {
            return
        }

        if (!NetworkUtils.isConnected(App.instance.baseContext)) {
            ToastUtils.error(R.string.error_net_hint)
            currentTable = msg
            handleUploadError("网络不可用")
            return
        }

        startUploadOperate(msg)
    }

    private fun startUploadOperate(msg: ChatMsgTable) {
        // When another upload runs, or the queue is empty, the message is not started. Its queued
        // copy is marked uploadState 0 so startNextUpload can pick it later, and the listener only
        // hears onStart.
        if (uploading || pendingTasks.isEmpty()) {
            for (task in pendingTasks) {
                if (task.id != msg.id) {
                    continue
                }
                task.remark?.uploadState = 0
                break
            }

            listeners[msg.id]?.onStart()
            return
        }

        // From here the message holds the single upload slot until finishCurrent clears uploading.
        currentTable = msg
        uploading = true

        val file = msg.remark?.fileOldUrl ?: ""
        // A missing local file ends the task at once: finishCurrent drops it from the queue and
        // frees the slot, with no error callback.
        if (isExit(file)) {
            msg.remark?.uploadState = 0
            // publicObjectId is the key cancelUpload later uses to find the listener and cancel
            // the transfer in UploadFileManager.
            msg.remark?.publicObjectId = msg.id
            listeners[msg.id]?.onStart()
            val fileEntity = FileEntity()
            fileEntity.filePath = currentTable?.remark?.fileOldUrl
            fileEntity.fileSize = currentTable?.remark?.fileSize ?: 0L
            fileEntity.fileMime = currentTable?.remark?.fileMime
            fileEntity.fileName = currentTable?.remark?.fileName
            fileEntity.md5 = currentTable?.remark?.md5 ?: ""
            // Transfer events go to UploadProgressListener, which updates state and timers before
            // forwarding to the business listener in listeners.
            fileEntity.httpDownOnNextListener = UploadProgressListener(currentTable!!)
            fileEntity.uploadId = currentTable?.id ?: 0L
            fileEntity.uri = msg.uri

            Logger.log(gooleLogTag, "上传前fileName：" + fileEntity.fileName)

            // Two independent paths feed continueAfterAudit. onSuccess records the server id and
            // auditFile records the audit result. The message completes only after both have
            // arrived, in whichever order.
            val callBack: CommonCallback<UploadFileEntity> =
                object : CommonCallback<UploadFileEntity> {
                    override fun onSuccess(result: UploadFileEntity, method: String) {
                        Logger.log(getGooleLogTag(), "checkUploadFile==onSuccess========")
                        onUploadResult(result, fileEntity)
                    }

                    override fun onError(error: String?) {
                        Logger.log(getGooleLogTag(), "onError--error========$error")
                        handleUploadError(error)
                    }

                    override fun auditFile(fileBody: FileEntity) {
                        AuditQueueManager.instance.submitAudit(
                            fileBody.filePath,
                            fileBody.md5,
                            fileBody.fileMime,
                            fileBody.auditResult
                        ) {
                            // Results land on the entity built above, the same object
                            // onUploadResult fills with netUrlId, so continueAfterAudit sees both
                            // values on one object.
                            fileEntity.auditResult = it.auditResult
                            fileEntity.serviceAuditResult =
                                fileBody.serviceAuditResult
                            onAuditEnd(fileEntity)
                        }
                    }
                }

            UploadFileManager.getInstance().checkFile(fileEntity, callBack)
        } else {
            finishCurrent(msg, true)
        }
    }

    /**
     * Makes a JPEG cover from the first sync frame of the local video, compresses it and uploads
     * it as a prefixed file tied to the main file id, then completes the message. Any failure
     * after the frame is written goes to handleUploadError, which retries the whole upload.
     */
    private fun upLoadVideoThumb(netUrlId: String, serviceAuditResult: String) {
        // The name comes from the current time in milliseconds, so repeated cover uploads do not
        // reuse a file.
        val file = File(AgreementUrlProvider.cacheDir(), System.currentTimeMillis().toString() + ".jpeg")
        val mmr = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        try {
            //检索媒体数据源
            mmr.setDataSource(currentTable?.remark?.fileOldUrl)
            deleteFile(file)
            //获得任意时间的帧数据
            bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            createOrExistsDir(AgreementUrlProvider.cacheDir())
            FileOutputStream(file).use { fos ->
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            Logger.log("sgl", "拿取封面失败")
            // When no frame can be read or written, for example when getFrameAtTime returns null
            // and the !! above throws, the message completes without a cover. The bitmap is
            // dropped so that the null check below then stops the cover upload.
            bitmap = null
            completeUpload(currentTable!!, netUrlId, serviceAuditResult)
        } finally {
            mmr.release()
        }
        if (bitmap == null) {
            return
        }

        Logger.log("sgl", "上传封面")
        Luban.with(App.instance.baseContext)
            .load(file)
            .ignoreBy(100)
            .setCompressListener(object : OnCompressListener<File> {
                override fun onStart() {}

                @SuppressLint("CheckResult")
                override fun onSuccess(list: List<File>?) {
                    var actualFile: File? = null
                    // An empty result list sends the uncompressed JPEG instead. A null list yields
                    // a null file and the error path.
                    if (list?.isEmpty() == true) {
                        actualFile = file
                    } else {
                        actualFile = list?.get(0)
                    }

                    if (actualFile == null) {
                        handleUploadError("file is null")
                        return
                    }

                    val builder = MultipartBody.Builder()
                    builder.setType(MultipartBody.FORM)
                    val body = RequestBody.create(
                        (MediaType.parse("application/octet-stream")),
                        actualFile
                    )
                    val md5 = getFileMD5(actualFile)
                    if (TextUtils.isEmpty(md5)) {
                        handleUploadError("file is md5 is empty")
                        return
                    }
                    val fileName = actualFile.name

                    // The form carries the main file's server id, the cover's file name, a fixed
                    // prefix, its MD5 hash and the file bytes.
                    builder.addFormDataPart("MasterFileId", netUrlId)
                    builder.addFormDataPart("FileName", fileName)
                    builder.addFormDataPart("PrefixName", "_thum")
                    if (md5 != null) {
                        builder.addFormDataPart("Hash", md5)
                    }
                    builder.addFormDataPart("file", fileName, body)

                    val observable =
                        ServiceProvider.uploadPrefixFile(builder.build()).subscribeOn(
                            Schedulers.io()
                        ).observeOn(AndroidSchedulers.mainThread())
                    // Success deletes only the uncompressed JPEG, then completes whatever message
                    // is still current. A failure restarts the whole upload through
                    // handleUploadError.
                    observable.subscribe({
                        delete(file)
                        currentTable?.let {
                            completeUpload(it, netUrlId, serviceAuditResult)
                        }
                    }, {
                        handleUploadError(it?.message)
                    })
                    Logger.log(getGooleLogTag(), "======$netUrlId")
                }

                override fun onError(e: Throwable) {
                    handleUploadError(e.message)
                }
            }).launch()
    }

    /**
     * Marks the current message failed (msgStatus 3, uploadState 3), drops it from
     * UploadFileManager, frees the slot while keeping it queued, and tells the listener. Once
     * failedCount exceeds 2 it gives up and moves on; otherwise it counts the failure and sends
     * the same message back through dispatchUpload. For example, failedCount 2 becomes 3 and the
     * upload is retried; the next failure sees 3 and starts the next task instead.
     */
    private fun handleUploadError(error: String?) {
        Logger.log(gooleLogTag, "uploadError")
        // With no current message there is nothing to mark, so the error is only logged.
        val table = currentTable ?: return
        table.msgStatus = 3
        updateChatMsg(table)
        UploadFileManager.getInstance().removeUpload(table.id)
        table.remark?.uploadLength = 0L
        table.remark?.uploadState = 3
        finishCurrent(table, false)
        listeners[table.id]?.onError(Throwable(error))
        if ((table.remark?.failedCount ?: 0) > 2) {
            table.msgStatus = 3
            updateChatMsg(table)
            disposeTimers()
            startNextUpload()
        } else {
            table.remark?.failedCount = (table.remark?.failedCount ?: 0) + 1
            dispatchUpload(table)
        }
    }

    private fun uploadFileSuccess(netUrlId: String, serviceAuditResult: String) {
        Logger.log(gooleLogTag, "uploadFileSuccess")
        val table = currentTable ?: return

        // Messages of msgType 2 go through the cover upload first, which completes them itself.
        if (table.msgType == 2) {
            upLoadVideoThumb(netUrlId, serviceAuditResult)
        } else {
            completeUpload(table, netUrlId, serviceAuditResult)
        }
    }

    private fun onUploadResult(result: UploadFileEntity, fileEntity: FileEntity) {
        Logger.log(gooleLogTag, "上传返回result.id：${result.id}")
        val netUrlId = result.id
        if (netUrlId == null) {
            handleUploadError("")
        } else {
            fileEntity.netUrlId = netUrlId
            if (fileEntity.isAuditNet && !fileEntity.isCallAuditNet) {
                val mediaType = AuditQueueManager.instance.getMediaType(fileEntity.fileMime)
                val illegalTable = IllegalTable()
                illegalTable.md5 = fileEntity.md5 ?: ""
                illegalTable.localPath = fileEntity.filePath
                illegalTable.mimeType = mediaType
                illegalTable.auditResult = fileEntity.auditResult.toString()
            }
            // If auditing has not ended yet, this call only logs, and onAuditEnd later finishes
            // the job.
            continueAfterAudit(fileEntity)
        }
    }

    /**
     * Records the final state (uploadState 4, full length, server file id) and persists the
     * message. It then frees both the queue entry and the upload slot before notifying the
     * listener and starting the next task.
     */
    private fun completeUpload(uploadFileTable: ChatMsgTable, netUrl: String, serviceAuditResult: String) {
        uploadFileTable.remark?.uploadState = 4
        // Throws if remark or fileSize is null, since !! applies to the whole safe-call chain.
        uploadFileTable.remark?.uploadLength = (uploadFileTable.remark?.fileSize)!!
        uploadFileTable.remark?.fileId = netUrl
        UploadFileManager.getInstance().removeUpload(uploadFileTable.id)
        saveChatMsg(uploadFileTable)

        // The media file record is only submitted while the server audit result is still pending.
        if (AuditQueueManager.instance.isResultPending(serviceAuditResult)) {
            submitMediaFileAdd(uploadFileTable)
        }

        finishCurrent(uploadFileTable, true)
        // The listener is read before its entry is removed so it can still receive onComplete.
        val uploadListener: HttpDownOnNextListener? = listeners[uploadFileTable.id]
        removeListener(uploadFileTable.id)
        uploadListener?.apply {
            onComplete()
        }

        disposeTimers()
        startNextUpload()
    }


    private fun registerListener(uploadId: Long, uploadListener: HttpDownOnNextListener) {
        this.listeners[uploadId] = uploadListener
    }


    private fun onAuditEnd(fileEntity: FileEntity) {
        fileEntity.isAuditEnd = true
        currentTable?.remark?.auditResult = fileEntity.auditResult
        continueAfterAudit(fileEntity)
    }

    private fun continueAfterAudit(fileEntity: FileEntity) {
        val netUrlId = fileEntity.netUrlId
        // Both conditions must hold: isAuditEnd, set by onAuditEnd, and netUrlId, set by
        // onUploadResult.
        if (fileEntity.isAuditEnd && netUrlId != null) {
            uploadFileSuccess(netUrlId, fileEntity.serviceAuditResult)
        } else {
            Logger.log(gooleLogTag, "未建黄 或者 文件未上传完成，返回")
        }
    }

    /**
     * Reports the uploaded file's location, hash, type and audit result, with the current user as
     * both owner and reporter. Failures only show a toast.
     */
    private fun submitMediaFileAdd(msg: ChatMsgTable) {
        val params = MediaFileAddParam()
        params.location = msg.remark?.fileId
        params.md5 = msg.remark?.md5
        params.mime = msg.remark?.fileMime
        params.ownerId = App.instance.getUserInfo.id
        params.reportUserId = App.instance.getUserInfo.id
        // chatType 2 maps to source 7, and every other chat type maps to 8.
        params.source = if (msg.chatType == 2) 7 else 8
        params.sourceId = msg.uniqueKey
        params.auditResult = msg.remark?.auditResult

        val observable = AuditApi.mediafileAdd(
            getBody(params),
            App.instance.getUserInfo.key
        )
            .io_main()
        observable.subscribeBy(
            {
                Logger.print("mediaFileAdd succeed")
            },
            {
                ToastUtils.error(it)
            },
            false
        )
    }

    private fun removeListener(uploadId: Long) {
        listeners.remove(uploadId)
    }

    /**
     * Frees the upload slot. Passing false for isRemove keeps a failed message queued.
     */
    private fun finishCurrent(uploadFileTable: ChatMsgTable, isRemove: Boolean) {
        uploading = false
        if (isRemove) {
            pendingTasks.remove(uploadFileTable)
        }
    }

    /**
     * Clears currentTable first, so later error calls return early until a new task starts. The
     * scan runs in insertion order, so the oldest task with uploadState 0 runs next; paused (2)
     * and failed (3) tasks are skipped.
     */
    private fun startNextUpload() {
        Logger.log(gooleLogTag, "startNextUpload")
        currentTable = null
        for (index in 0 until pendingTasks.size) {
            val task = pendingTasks[index]
            if (task.remark?.uploadState == 0) {
                dispatchUpload(task)
                return
            }
        }

    }


    /**
     * Stops the progress and speed intervals and clears the fields so the next updateProgress can
     * start fresh ones.
     */
    fun disposeTimers() {
        progressTimer?.let {
            if (!it.isDisposed) {
                it.dispose()
                progressTimer = null
            }
        }
        speedTimer?.let {
            if (!it.isDisposed) {
                //取消测速任务
                it.dispose()
                speedTimer = null
            }
        }
    }

    /**
     * Entry point for callers. Gives the message a new Snowflake id, which keys listeners and
     * UploadFileManager, then queues the message and tries to start it.
     */
    fun addUploadTask(uploadDyTable: ChatMsgTable) {
        uploadDyTable.id = SnowflakeIdWorker.instance?.nextId()!!

        pendingTasks.add(uploadDyTable)
        dispatchUpload(uploadDyTable)
        // 业务层监听上传回调
        registerListener(uploadDyTable.id, object : HttpDownOnNextListener {

            override fun onStart() {
                Logger.log(getGooleLogTag(), "onStart")
            }

            // On completion the stored length is set to the full size and the row is written again
            // on the IO dispatcher.
            override fun onComplete() {
                Logger.log(getGooleLogTag(), "onComplete")
                appScope().launch(Dispatchers.IO) {
                    uploadDyTable.remark?.uploadLength = uploadDyTable.remark?.fileSize
                    ImDb.instance().chatMsgDao().insert(uploadDyTable) }
            }

            // Each update overwrites uploadLength and fileSize with the transfer's counts and
            // writes the row, so the database follows the transfer.
            override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
                Logger.log(
                    getGooleLogTag(),
                    "readLength---==" + readLength.toString() + "||||countLength----=" + countLength
                )
                uploadDyTable.remark?.uploadLength = readLength
                uploadDyTable.remark?.fileSize = countLength

                appScope().launch(Dispatchers.IO) { ImDb.instance().chatMsgDao().insert(uploadDyTable) }
            }
        })
    }

    /**
     * Called once per second by the speed timer, so the difference is the bytes sent during one
     * tick. For example, lastBytes 200000 and currentBytes 700000 give 500000 bytes, which
     * CommonUtil.getTextSpeed formats. The new baseline is then saved.
     */
    fun updateSpeed() {
        val bytes = currentBytes - lastBytes
        val toTextSpeed: String = CommonUtil.getTextSpeed(bytes)
        speedText = toTextSpeed
        lastBytes = currentBytes
    }


    /**
     * Removes the message from the queue. For a message that has started, it also cancels the
     * transfer in UploadFileManager on the IO dispatcher.
     */
    fun cancelUpload(uploadFileTable: ChatMsgTable) {
        val objectId = uploadFileTable.remark?.publicObjectId ?: 0L

        pendingTasks.remove(uploadFileTable)
        // publicObjectId is set only once startUploadOperate begins the upload. A task without it
        // falls back to 0 and is only removed from the queue above.
        if (listeners.containsKey(objectId)) {
            appScope().launch(Dispatchers.IO) {
                UploadFileManager.getInstance().cancelUpload(objectId)
            }
            // Only the current upload is stopped here, and the next waiting one starts after it.
            if (currentTable?.id == uploadFileTable.id) {
                disposeTimers()
                finishCurrent(currentTable!!, true)
                startNextUpload()
            }
        }
    }

    fun getGooleLogTag(): String {
        return gooleLogTag
    }

    fun getCurrentTable(): ChatMsgTable? {
        return currentTable
    }

    fun setUploading(uploading: Boolean) {
        this.uploading = uploading
    }

    /**
     * Receives transfer events for one message and keeps its uploadState and the shared byte
     * counters in step. It also runs the timers and forwards each event to the business listener.
     */
    private inner class UploadProgressListener(curUpload: ChatMsgTable) :
        HttpDownOnNextListener {
        private val upload: ChatMsgTable

        init {
            upload = curUpload
        }


        @SuppressLint("CheckResult")
        private fun startSpeedTimer() {
            // The null check keeps a single interval running across repeated progress calls.
            // disposeTimers resets the field so a new one can start.
            if (speedTimer == null) {
                val observable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                observable.subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                ).doOnSubscribe { disposable: Disposable? ->
                    speedTimer = disposable
                }.subscribe { value: Long ->
                    instance.updateSpeed()

                }
            }
        }

        @SuppressLint("CheckResult")
        private fun startProgressTimer() {
            if (progressTimer == null) {
                val observable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                observable.subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                ).doOnSubscribe { disposable: Disposable? ->
                    progressTimer = disposable
                }.subscribe { value: Long? -> }
            }
        }

        override fun onComplete() {
            setUploading(false)
        }

        /**
         * Sets uploadState 3, which makes later updateProgress calls stop forwarding. It also
         * frees the slot and stops the timers.
         */
        override fun onError(error: Throwable?) {
            setUploading(false)
            upload.remark?.uploadState = 3
            listeners[upload.id]?.onError(error)
            disposeTimers()
        }

        /**
         * uploadState 2 makes updateProgress stop forwarding until onStart resets the state to 0.
         */
        override fun onPause() {
            setUploading(false)
            upload.remark?.uploadState = 2
            listeners[upload.id]?.onPause()
            disposeTimers()
        }

        /**
         * Resets both byte counters so the first speed tick after a restart does not count bytes
         * from an earlier attempt.
         */
        override fun onStart() {
            Logger.log(getGooleLogTag(), "HttpDownOnNextListener onStart ")
            lastBytes = 0L
            currentBytes = 0L
            upload.remark?.uploadState = 0
            listeners[upload.id]?.onStart()
        }

        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
            startProgressTimer()
            startSpeedTimer()
            currentBytes = readLength
            // Progress that arrives after a pause (2) or an error (3) still updates currentBytes
            // for the speed text, but not the message state or the listener.
            if (upload.remark?.uploadState != 2 && upload.remark?.uploadState != 3) {
                upload.remark?.uploadState = 1
                upload.remark?.uploadLength = readLength
                listeners[upload.id]?.updateProgress(readLength, countLength, netSpeed)
            }
        }
    }
}
