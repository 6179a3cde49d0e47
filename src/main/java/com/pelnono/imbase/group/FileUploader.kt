/*
 * Uploads chat-message attachments one at a time from a singleton queue, running a content audit
 * alongside each upload and sending the message only when both finish. addMsg assigns an id,
 * queues the message and calls uploadMsg. doUpload builds a FileEntity, starts auditFile and hands
 * the file to UploadManager, whose progress reaches caller listeners through ProgressListener. The
 * audit chain (stored result by md5, then local audit, then the applyEx network call) and the
 * upload callback share flags on the FileEntity, so whichever ends second calls uploadFileSuccess.
 * finishSend or uploadError then clears the uploading flag, and startNextUpload picks the next
 * message still in state 0.
 */
package com.pelnono.imbase.group

import com.yh.app_core.log.Logger

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.audit.api.AuditApi
import com.pelnono.audit.db.IllegalDb
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.manager.AuditManager
import com.pelnono.audit.model.params.ApplyExParam
import com.pelnono.base.App
import com.pelnono.base.ServerEnv
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getFileMD5
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.util.SnowflakeIdWorker
import com.pelnono.componet_transfer.callback.ResultCallback
import com.pelnono.componet_transfer.callback.TransferListener
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.remote.UploadServiceClient
import com.pelnono.componet_transfer.upload.UploadManager
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.media.cacheutil.CacheUtils
import com.pelnono.thirdlib.lubancompress.Luban
import com.pelnono.thirdlib.lubancompress.OnCompressListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * uploadState：0 等待上传，1 上传中，2 暂停，3 失败，4 完成
 */
class FileUploader private constructor() {
    /**
     * External listeners keyed by message id; ProgressListener and the finish and error paths look
     * them up on every event, and finishSend removes the entry.
     */
    private lateinit var progressListeners:MutableMap<Long, TransferListener>
    /**
     * Message currently being uploaded or audited; the audit callbacks, uploadError and
     * uploadFileSuccess act on this field rather than on a captured message, and startNextUpload
     * resets it to null.
     */
    var currentMsg: ChatMsgTable? = null
    /**
     * True from doUpload until releaseMsg or a ProgressListener onComplete, onError or onPause;
     * while it is set, doUpload only marks a new message as waiting.
     */
    var uploading = false
    /**
     * Queue in insertion order; messages stay in it after a failure (state 3) and leave only
     * through releaseMsg with finish true or through removeMsg.
     */
    private lateinit var pendingMsgs:MutableList<ChatMsgTable>
    private var sendDisposable: Disposable? = null
    private var compressDisposable: Disposable? = null
    /**
     * Bytes reported by the latest progress callback; updateSpeed compares it with lastReadLength
     * once per second.
     */
    private var readLength: Long = 0
    private var lastReadLength: Long = 0


    companion object {
        /**
         * Single shared instance, created when InstanceHolder is first initialized.
         */
        val instance = InstanceHolder.getInstance()
    }
    init {
        progressListeners = HashMap()
        pendingMsgs = ArrayList<ChatMsgTable>()
    }

    private object InstanceHolder {
        private val instance = FileUploader()
        fun getInstance(): FileUploader {
            return instance
        }
    }

    /**
     * Tick consumer that does nothing; it only keeps the send interval subscribed.
     */
    private class NoopTickAction : Consumer<Long> {
        override fun accept(aLong: Long) = Unit
    }

    /**
     * Tick consumer that recomputes the speed on the shared instance each second.
     */
    private class SpeedTickAction : Consumer<Long> {
        override fun accept(aLong: Long) {
            instance.updateSpeed()
        }
    }

    /**
     * Bridges UploadManager callbacks for one message: it updates that message's
     * remark.uploadState, forwards each event to the listener registered for its id, and on pause
     * or error clears uploading and stops both tickers.
     */
    private inner class ProgressListener(private val message: ChatMsgTable) : TransferListener {

        /**
         * Starts a one-second interval on the main thread that calls updateSpeed; the null check
         * on compressDisposable keeps it to one interval until disposeAll clears the field.
         */
        @SuppressLint("CheckResult")
        private fun startSpeedTicker() {
            if (compressDisposable == null) {
                Observable.interval(1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { disposable -> compressDisposable = disposable }
                        .subscribe(SpeedTickAction())

            }

        }

        /**
         * Same one-shot guard as the speed ticker, keyed on sendDisposable, so repeated progress
         * events never stack intervals.
         */
        @SuppressLint("CheckResult")
        private fun startSendTicker() {
            if (sendDisposable == null) {
                Observable.interval(1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { disposable -> sendDisposable = disposable }
                        .subscribe(NoopTickAction())
            }
        }

        /**
         * Only clears uploading; completion is reported to listeners later by finishSend, after
         * the audit.
         */
        override fun onComplete() {
            uploading = false
        }

        override fun onError(e: Throwable) {
            uploading = false
            message.remark?.uploadState = 3
            val listener = progressListeners[message.id]
            listener?.onError(e)
            disposeAll()
        }


        override fun onPause() {
            uploading = false
            message.remark?.uploadState = 2
            val listener = progressListeners[message.id]
            listener?.onPause()
            disposeAll()
        }

        override fun onStart() {
            Logger.log(getStringTag(this), "HttpDownOnNextListener onStart ")
            lastReadLength = 0
            readLength = 0
            message.remark?.uploadState = 0
            val listener = progressListeners[message.id]
            listener?.onStart()
        }

        /**
         * Both tickers start on the first progress event. The outer readLength is updated before
         * the state check, but progress is no longer forwarded once the message is paused (2) or
         * failed (3).
         */
        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
            startSendTicker()
            startSpeedTicker()
            this@FileUploader.readLength = readLength
            if (message.remark?.uploadState == 2 || message.remark?.uploadState == 3) {
                return
            }
            message.remark?.uploadState = 1
            message.remark?.uploadLength = readLength
            val listener = progressListeners[message.id]
            listener?.updateProgress(readLength, countLength, netSpeed)

        }

    }

    /**
     * 上传消息，无网络时直接按失败处理
     */
    fun uploadMsg(chatMsg: ChatMsgTable?) {
        if (chatMsg == null) {
            return
        }
        // The offline check is skipped while another upload runs, so the message goes to doUpload
        // and is just marked waiting. Offline with nothing running, uploadError re-enters
        // uploadMsg at once; with failedCount starting at 0 that gives four failures in a row
        // (counts 0, 1, 2, then 3 > 2) before startNextUpload.
        if (!uploading && !NetworkUtils.isConnected(App.instance.baseContext)) {
            SnackBarUtils.showSnackBarRes(R.string.error_net_hint)
            // uploadError works on currentMsg, so it must point at this message first.
            currentMsg = chatMsg
            uploadError("网络不可用")
            return
        }
        doUpload(chatMsg)
    }

    /**
     * 按条上传file
     */
    private fun doUpload(chatMsg: ChatMsgTable) {
        // With an upload in progress or an empty queue nothing starts: the matching queued message
        // is reset to waiting (0) and its listener told onStart, so startNextUpload can pick it
        // later.
        if (uploading || pendingMsgs.isEmpty()) {
            for (msg in pendingMsgs) {
                if (msg.id == chatMsg.id) {
                    val remark = msg.remark
                    remark?.uploadState = 0
                    break
                }
            }
            progressListeners[chatMsg.id]?.apply {
                onStart()
            }
            return
        }
        // From here this message holds the uploader until releaseMsg clears uploading.
        currentMsg = chatMsg
        uploading = true
        val filePath = chatMsg.remark?.fileOldUrl ?: ""
        val fileEntity: FileEntity
        if (filePath.isExit()) {
            chatMsg.remark?.uploadState = 0
            progressListeners[chatMsg.id]?.onStart()
            fileEntity = FileEntity()

            fileEntity.filePath = currentMsg?.remark?.fileOldUrl
            fileEntity.fileSize = currentMsg?.remark?.fileSize ?: 0
            fileEntity.fileMime = currentMsg?.remark?.fileMime
            fileEntity.fileName= currentMsg?.remark?.fileName
            fileEntity.md5 = currentMsg?.remark?.md5
            // ProgressListener captures this message, so its state updates land on it even after
            // currentMsg changes.
            fileEntity.httpDownOnNextListener = ProgressListener(currentMsg!!)

            fileEntity.uploadId = currentMsg?.id ?: 0

            // The audit starts before the upload and runs alongside it; either may finish first,
            // and the FileEntity flags isAuditEnd, isAuditNet and isCallAuditNet decide which side
            // continues.
            auditFile(fileEntity)
            Logger.log("audit_log","上传前fileName："+fileEntity.fileName)
            UploadManager.getInstance().upload(fileEntity, object : ResultCallback<UploadFileEntity> {
                override fun onSuccess(result: UploadFileEntity, s: String?) {
                    Logger.log("audit_log","上传返回result.id："+result.id)
                    val id = result.id
                    if (id != null) {
                        fileEntity.netUrlId = (id)

                        // isAuditNet without isCallAuditNet means the audit asked for the network
                        // check while netUrlId was still null, so auditNet returned early and is
                        // called now that the id exists; otherwise onAuditEnd sends only if the
                        // audit has already ended.
                        if (fileEntity.isAuditNet && !fileEntity.isCallAuditNet) {
                            val fileType = AuditManager.instance.getAuditType(fileEntity.fileMime)
                            val illegalTable = IllegalTable()
                            illegalTable.md5=fileEntity.md5 ?: ""
                            illegalTable.localPath = fileEntity.filePath
                            illegalTable.mimeType = fileType
                            illegalTable.auditResult = fileEntity.auditResult.toString()
                            auditNet(fileEntity, illegalTable)
                        }else{
                            onAuditEnd(fileEntity)
                        }
                    } else {
                        // A success without an id is treated as a failed upload.
                        uploadError("")
                    }
                }
                override fun onError(msg: String?) {
                    uploadError(msg ?: "")
                }
            })
        }else{
            // When the path check fails, the message leaves the queue and uploading is cleared,
            // with no listener call and no startNextUpload.
            releaseMsg(chatMsg, true)
        }

    }

    /**
     * 审核流程#fileEntity 封装待上传文件实体
     */
    private fun auditFile(fileEntity: FileEntity) {
        val fileType = AuditManager.instance.getAuditType(fileEntity.fileMime)

        // Only auditable MIME types are checked; others pass at once. A stored result for the same
        // md5 is reused, and a failed lookup falls back to the local audit.
        if (AuditManager.instance.isAuditable(fileEntity.fileMime)) {
            val illegalTable = IllegalTable()
            illegalTable.md5=fileEntity.md5 ?: ""
            illegalTable.localPath = fileEntity.filePath
            illegalTable.mimeType = fileType
            roomIoMain({
                IllegalDb.getInstance().getIllegalDao().findByMd5(fileEntity.md5 ?: "")
            }, { storedTable ->
                fileEntity.auditResult = storedTable.auditResult
                illegalTable.auditResult = (storedTable.auditResult)
                // Stored results route as follows: 3 or more is a violation, 1 a pass, -1 a local
                // audit, 0 or 2 the network audit; for example a stored "2" goes to auditNet,
                // which waits for netUrlId if the upload has not returned yet.
                if (Integer.parseInt(storedTable.auditResult) >= 3) {
                    Logger.log("audit_log","鉴黄库--存在违规")
                    finishAudit(fileEntity, false)
                    // A null netUrlId means the upload is still running, and abortGroupUpload
                    // cancels it for chatType 5. If the upload has already returned, finishAudit
                    // alone leads to finishSend with isSendMsg false.
                    if (fileEntity.netUrlId == null) abortGroupUpload()
                } else if (storedTable.auditResult==(1.toString())) {
                    finishAudit(fileEntity, true)
                } else if (storedTable.auditResult==((-1).toString())) {
                    auditLocalFile(fileEntity, fileType, illegalTable)
                } else if (storedTable.auditResult==(2.toString()) || storedTable.auditResult==(0.toString())) {
                    auditNet(fileEntity, illegalTable)
                }
            }, {
                auditLocalFile(fileEntity, fileType, illegalTable)
            })
        } else {
            finishAudit(fileEntity, true)
        }
    }

    /**
     * 本地鉴黄，结果写入鉴黄库
     */
    private fun auditLocalFile(fileEntity: FileEntity, fileType: Int, illegalTable: IllegalTable) {
        val auditManager = AuditManager.instance
        val filePath = fileEntity.filePath ?: ""
        val md5 = fileEntity.md5 ?: ""
        // The result is saved on the entity and in the table, and the table row is inserted on a
        // new thread so the callback does not wait on the database; routing matches the
        // stored-result branches in auditFile.
        auditManager.auditFileAsync(filePath, fileType, md5) { result ->
            fileEntity.auditResult = result.toString()
            illegalTable.auditResult = result.toString()
            thread { IllegalDb.getInstance().getIllegalDao().insert(illegalTable) }
            if (result >= 3) {
                Logger.log("audit_log", "本地鉴黄--存在违规")
                finishAudit(fileEntity, false)
                if (fileEntity.netUrlId == null) abortGroupUpload()
            } else if (result == 1) {
                finishAudit(fileEntity, true)
            } else if (result == 2 || result == 0) {
                auditNet(fileEntity, illegalTable)
            }
        }
    }


    /**
     * 终止群聊+黄图的文件上传
     */
    private fun abortGroupUpload(){
        // Only chatType 5 is aborted: removeMsg cancels the running upload and drops the message
        // from the queue, then finishSend stores it with msgStatus 3, notifies onComplete and
        // moves on to the next message.
        if (currentMsg!!.chatType == 5) {
            Logger.log("audit_log", "群聊+黄图 ->终止上传文件")
            removeMsg(currentMsg!!)
            finishSend(currentMsg!!,"",false)
        }
    }

    /**
     * 网络鉴黄#fileEntity 封装待上传文件实体
     */
    private fun auditNet(fileEntity: FileEntity, illegalTable: IllegalTable) {
        // The flag is set first so that, if netUrlId is still null, the upload success callback
        // knows to call back in here.
        fileEntity.isAuditNet = true
        if (fileEntity.netUrlId == null) {
            return
        }
        currentMsg?.remark?.auditResult = fileEntity.auditResult
        // The message is marked uploaded (state 4, uploadLength equal to fileSize, fileId set)
        // before the network verdict arrives; fileSize must be non-null here.
        currentMsg?.remark?.uploadState = 4
        currentMsg?.let {
            it.remark?.let {
                it.uploadLength = it.fileSize!!
            }
        }
        currentMsg?.remark?.fileId = fileEntity.netUrlId

        // Set before the request so the upload callback does not start a second applyEx.
        fileEntity.isCallAuditNet = true
        //请求网络接口进行文件‘’审核
        var applyExParam:ApplyExParam = ApplyExParam()
        applyExParam.md5 = fileEntity.md5
        // location is derived from the uploaded file id, and remark carries the whole message as
        // JSON.
        applyExParam.location = currentMsg?.remark?.fileId?.let { CacheUtils.resolvePath(it) }
        applyExParam.clientId = "Application"
        applyExParam.remark = currentMsg?.let { toJson(it) }

        val applyExObservable = AuditApi.applyEx(fileEntity.md5!!, applyExParam.getBody())
                .io_main()

                applyExObservable.subscribeBy(
                        {
                            Logger.log("audit_log","网络建黄--it："+it)
                            if (it != null) {
                                fileEntity.auditResult = it.level
                                illegalTable.auditResult =(it.level.toString())
                                thread { IllegalDb.getInstance().getIllegalDao().insert(illegalTable)  }

                                // Only level "1" passes; any other level, including 0 or 2, is
                                // treated as a violation. The level is stored by md5, so a later
                                // upload of the same file finds it in auditFile.
                                if (it.level == 1.toString()) {
                                    Logger.log("audit_log", "网络建黄--内容合规")
                                    finishAudit(fileEntity, true)
                                } else {
                                    Logger.log("audit_log", "网络建黄--存在违规")
                                    finishAudit(fileEntity, false)
                                }
                            }
                        },
                        {
                            // On failure the message is marked failed and retried like a failed
                            // upload.
                            Logger.log("--applyEx  fail")
                            uploadError("applyEx fail")
                        },
                        false
                )
    }

    /**
     * 尝试发送队列中的下一条
     */
    private fun startNextUpload() {
        Logger.log(getStringTag(this), "startNextUpload")

        // currentMsg is cleared first so uploadError and the audit callbacks no longer act on the
        // finished message. Only the first message still in state 0 is started; failed (3) or
        // paused (2) ones are skipped until something resets them.
        currentMsg = null
        for (message in pendingMsgs) {
            if (message.remark?.uploadState == 0) {
                uploadMsg(message)
                break
            }
        }
    }

    /**
     * 上传失败
     */
    private fun uploadError(msg: String?) {
        Logger.log(getStringTag(this), "uploadError")
        // Without a current message there is nothing to fail.
        val chatMessage = currentMsg ?: return
        chatMessage.msgStatus = 3
        ChatMsgHelper.saveMsg(chatMessage, false)
        UploadManager.getInstance().removeTask(chatMessage.id)
        chatMessage.remark?.uploadLength = 0
        chatMessage.remark?.uploadState = 3
        // With finish false the message stays queued but uploading is cleared, so the retry or the
        // next message can start.
        releaseMsg(chatMessage, false)
        val listener = progressListeners[chatMessage.id]
        listener?.onError(Throwable(msg))
        // 失败超过2次后不再重试
        if (chatMessage.remark!!.failedCount > 2) {
            // Past the retry limit the failed status is saved again, the tickers stop and the next
            // waiting message is tried.
            chatMessage.msgStatus = 3
            ChatMsgHelper.saveMsg(chatMessage, false)
            disposeAll()
            startNextUpload()
        } else {
            // failedCount is not reset in this class, so a message gets at most four attempts over
            // its lifetime: counts 0, 1 and 2 each lead to a retry here, and at 3 it is left
            // failed in the queue.
            chatMessage.remark?.failedCount = (chatMessage.remark!!.failedCount+1)
            uploadMsg(chatMessage)
        }
    }

    /**
     * 更新速度
     */
    fun updateSpeed() {
        // Bytes since the last one-second tick give the rate; for example readLength 5000 after
        // lastReadLength 3000 means 2000 bytes in that second.
        val speed = CommonUtil.getTextSpeed(readLength - lastReadLength)
        lastReadLength = readLength
    }

    /**
     * 添加监听
     */
    fun addProgressListener(id: Long, progressListener: TransferListener) {
        // A second listener for the same id replaces the first.
        progressListeners[id] = progressListener
    }

    /**
     * 移除监听
     */
    fun removeProgressListener(id: Long?) {
        // Removing a null or unknown id leaves the map unchanged.
        progressListeners.remove(id)
    }

    /**
     * 开始发送消息
     */
    private fun finishSend(msg: ChatMsgTable, fileId: String, isSendMsg: Boolean) {

        // Marks the message uploaded before deciding whether it is sent; fileSize must be
        // non-null.
        msg.remark?.uploadState = 4
        msg.remark?.let { it.uploadLength = it.fileSize!! }
        msg.remark?.fileId = fileId

        UploadManager.getInstance().removeTask(msg.id)
        // chatType 5 with a failed audit is stored with msgStatus 3 and not sent; any other
        // chatType is sent even when isSendMsg is false.
        if (msg.chatType == 5 && !isSendMsg) {
            msg.msgStatus = 3
            ChatMsgHelper.saveMsg(msg,false)
            Logger.log("audit_log","群聊不可发黄图")
        }else{
            ChatMsgHelper.sendMsg(msg)
            Logger.log("audit_log","发送消息")

        }
        // Removes the message from the queue and clears uploading, so startNextUpload below can
        // begin the next one.
        releaseMsg(msg, true)

        // The listener is read before its entry is removed so that onComplete still reaches it.
        val listener = progressListeners[msg.id]
        removeProgressListener(msg.id)
        listener?.onComplete()
        disposeAll()
        startNextUpload()
    }

    /**
     * 上传文件完毕
     */
    private fun uploadFileSuccess(fileId: String, isSendMsg: Boolean) {
        Logger.log(getStringTag(this), "uploadFileSuccess")
        val currentMessage = currentMsg ?: return
        // Only messages that passed the audit and have msgType 2 wait for a thumbnail upload
        // before sending; every other case goes straight to finishSend.
        if (isSendMsg) {
            if (currentMessage.msgType == 2) {
                compressThumb(fileId, isSendMsg)
            } else {
                finishSend(currentMessage, fileId, isSendMsg)
            }
        } else {
            finishSend(currentMessage, fileId, isSendMsg)
        }

    }
    /**
     * Meeting point of the audit and upload paths: it proceeds only once finishAudit has set
     * isAuditEnd and the upload has set netUrlId, so both sides call it and only the later call
     * acts.
     */
    fun onAuditEnd(fileEntity: FileEntity){
        if (fileEntity.isAuditEnd && fileEntity.netUrlId != null) {
            uploadFileSuccess(fileEntity.netUrlId!!, fileEntity.isSendMsg)
        }
    }
    /**
     * 完成鉴黄
     */
    private fun finishAudit( fileEntity: FileEntity,isSendMsg: Boolean){
        fileEntity.isAuditEnd = true
        fileEntity.isSendMsg = isSendMsg

        // The verdict is copied to the current message before onAuditEnd, so finishSend sends or
        // stores it with that result.
        currentMsg?.remark?.auditResult = fileEntity.auditResult

        onAuditEnd(fileEntity)

    }

    /**
     * 截取首帧生成缩略图并上传
     */
    private fun compressThumb(sourceFileId: String, isSendMsg: Boolean) {
        // Takes the sync frame nearest time 0 of the local file as the thumbnail.
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(currentMsg?.remark?.fileOldUrl)
        val bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        mmr.release()
        //生成临时图片文件
        createOrExistsDir(ServerEnv.downloadDir)
        // The temporary file in downloadDir is named by the current milliseconds, and any file
        // already at that path is deleted first.
        val file = File(ServerEnv.downloadDir, System.currentTimeMillis().toString() + ".jpeg")
        deleteFile(file)
        try {
            FileOutputStream(file).use { fos ->
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            uploadError(e.message)
            return
        }

        // A missing frame stops the flow here, with no finishSend or uploadError call.
        if (bitmap == null) {
            return
        }

        // Luban compresses the JPEG asynchronously; ignoreBy(100) sets the size below which the
        // image is left as it is.
        Luban.with(App.instance.baseContext)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(object : OnCompressListener<File> {
                    @SuppressLint("CheckResult")
                    override fun onSuccess(list: List<File>) {
                        // An empty result list falls back to the uncompressed file.
                        val compressedFile = if (list.isEmpty()) file else list[0]
                        if (compressedFile == null) {
                            uploadError("file is null")
                            return
                        }
                        val body = MultipartBody.Builder()
                        body.setType(MultipartBody.FORM)
                        val fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), compressedFile)
                        val fileHash = getFileMD5(compressedFile)
                        if (TextUtils.isEmpty(fileHash)) {
                            uploadError("file is md5 is empty")
                            return
                        }
                        val fileName = compressedFile.name
                        // The thumbnail is tied to the main upload through MasterFileId and tagged
                        // with PrefixName _thum; Hash is the MD5 of the compressed file.
                        body.addFormDataPart("MasterFileId", sourceFileId)
                        body.addFormDataPart("FileName", fileName)
                        body.addFormDataPart("PrefixName", "_thum")
                        body.addFormDataPart("Hash", fileHash!!)
                        body.addFormDataPart("file", fileName, fileBody)
                        val finalBody = body.build()
                        UploadServiceClient.uploadPrefixFile(finalBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // Only the uncompressed temporary file is deleted here, and
                                    // the message is sent with the main file id, not the
                                    // thumbnail's.
                                    delete(file)
                                    val msg = currentMsg ?: return@subscribe
                                    finishSend(msg, sourceFileId, isSendMsg)
                                }) { t -> uploadError(t.message) }
                        Log.e("thumb_log", "======$sourceFileId")
                    }

                    override fun onError(e: Throwable) {
                        uploadError(e.message)
                    }

                    override fun onStart() {

                    }
                })
                .launch()
    }

    /**
     * 停止计速任务
     */
    fun disposeAll() {
        // Nulling each field lets the next updateProgress start a fresh ticker.
        if (sendDisposable != null && !sendDisposable!!.isDisposed) {
            sendDisposable!!.dispose()
            sendDisposable = null
        }
        if (compressDisposable != null && !compressDisposable!!.isDisposed) {
            compressDisposable!!.dispose()
            compressDisposable = null
        }
    }

    /**
     * 新增一个消息到上传队列中，并尝试发送
     */
    fun addMsg(msg: ChatMsgTable) {
        // Any id the message carried is replaced by a new Snowflake id, which keys the queue
        // lookups and the listeners.
        msg.id = SnowflakeIdWorker.getInstance()?.nextId()!!
        pendingMsgs.add(msg)
        uploadMsg(msg)

        // This logging listener is registered after uploadMsg, so the onStart sent during that
        // first call finds no entry; later progress events write uploadLength and fileSize onto
        // the message.
        addProgressListener(msg.id, object : TransferListener {
            override fun onComplete() {
                Logger.log("onComplete")

            }

            override fun onStart() {
                Logger.log("onStart")

            }
            override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
                Logger.log("readLength---=="+readLength+"||||countLength----="+countLength)
                msg.remark?.uploadLength = readLength
                msg.remark?.fileSize = countLength
            }
        })

    }

    /**
     * 释放上传状态，完成时移出队列
     */
    private fun releaseMsg(msg: ChatMsgTable, finish: Boolean) {
        // Always clears uploading, even when the released message is not the current one.
        uploading = false
        if (finish) pendingMsgs.remove(msg)
    }

    /***
     * 移除上传消息
     * 若已在上传则暂停
     * 若未加入上传队列则直接移出
     */
    fun removeMsg(msg: ChatMsgTable) {
        // For the current message the upload is cancelled, the tickers stop and it leaves the
        // queue, but currentMsg itself is not cleared here.
        if (msg == currentMsg) {
            UploadManager.getInstance().cancelUpload(currentMsg?.id ?: 0)
            disposeAll()
            releaseMsg(currentMsg!!, true)
        } else {
            // Messages not in flight are just dropped; removing one that is not queued changes
            // nothing.
            pendingMsgs.remove(msg)
        }
    }
}
