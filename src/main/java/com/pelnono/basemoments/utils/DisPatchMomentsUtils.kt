/*
 * Uploads the media files of moments posts (UploadDyTable rows) one at a time through
 * UploadFileManager. Each state change is written to the MomentsDb upload table, and progress is
 * passed to listeners kept per row in mapUploadListener. A row enters through addUploadTask or
 * starAll and passes the network test in startUploadCheck. startUploadOperate then sends it, with
 * success going through uploadFileSuccess to addResource and failure to uploadError; both then
 * call startNextUpload. uploadingFile and isUploading mark the single active upload. Once no row
 * of a post's trackId is left in uploadList, the post is loaded and published through
 * publishModel.
 */
package com.pelnono.basemoments.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelnono.base.App
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getFileMD5
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.MomentsDb
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.thirdlib.lubancompress.Luban
import com.pelnono.thirdlib.lubancompress.OnCompressListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import io.reactivex.schedulers.Schedulers
import com.pelnono.basemoments.repository.ApiClient
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.pelnono.componet_transfer.remote.UploadServiceClient

/**
 * 上传动态操作类   自动上传下一条  手动暂停以及开启 离线自动断掉 联网后自动上传
 * 上传状态：0 待上传 1 上传中 2 暂停 3 失败 4 完成
 */
class DisPatchMomentsUtils {
    /**
     * The row handed to UploadFileManager. startUploadOperate sets it, and startNextUpload or
     * pauseCurUpload clears it. uploadFileSuccess, uploadError and addResource read it, so it must
     * still point at the finishing row when their callbacks run.
     */
    var uploadingFile: UploadDyTable? = null//当前正在上传的
    /**
     * Rows that are not finished yet. A row leaves this list only in addResource, through
     * startNextBefore(..., true). Failed and paused rows stay here, so starAll can reset and
     * restart them.
     */
    var uploadList: MutableList<UploadDyTable> = mutableListOf()//待上传的
    /**
     * Set in startUploadOperate and cleared by the listener callbacks, startNextBefore and
     * pauseCurUpload. While it is true, startUploadOperate only marks a row as waiting instead of
     * sending it.
     */
    var isUploading = false
    var isDataFlowUpload = false//用户设置允许使用流量上传
    /**
     * Disposable of the one-second timer that saves the current row. A non-null value also stops
     * timerSaveData from starting a second timer.
     */
    private var mUploadDisposable: Disposable? = null
    /**
     * Listeners from addUploadListener, keyed by UploadDyTable.id. A second listener for the same
     * id replaces the first.
     */
    private val mapUploadListener = HashMap<Long, HttpDownOnNextListener>()

    companion object {
        // Created eagerly with the class, so every caller of getInstance shares the queue, the
        // flags and the timers above.
        private val instance = DisPatchMomentsUtils()
        fun getInstance(): DisPatchMomentsUtils {
            return instance
        }
    }


    /**
     * 针对点击时执行 根据网络状态判断  是否可以执行后续操作
     */
    fun startUploadCheck(uploadModel: UploadDyTable?) {
        // A null row does nothing. Without a connection an error toast is shown and the row keeps
        // its current state, so it waits for a reconnect or a manual restart.
        if (uploadModel == null) return
        if (!NetworkUtils.isConnected(App.instance.baseContext)) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }
        startUploadOperate(uploadModel)
    }

    /**
     * @param isConnected 当前是网络连接状态
     * 网络连接时继续上传
     */
    fun uploadNetChangeOperate(isConnected: Boolean) {
        // With an empty queue a network change has no work. A disconnect pauses nothing here; only
        // a reconnect acts, restarting rows through starAll(false).
        if (uploadList.isEmpty()) return
        if (isConnected) starAll(false)
    }

    /**
     * 全部设为待上传并开始上传
     */
    fun starAll(isOrder: Boolean) {
        // Every row is reset to 0 first, so the isOrder || uploadState == 0 test in the loop below
        // is true for the first row. The first row in list order is the one passed to
        // startUploadCheck.
        uploadList.forEach {
            it.uploadState = 0
        }
        // The reset states are saved in the background. The launch is not awaited, so the upload
        // below can start before the write finishes.
        GlobalScope.launch {
            MomentsDb.instance().dylistDao().insert(uploadList)
        }
        // With no active row the first queued row is started. Otherwise the active row is passed
        // again, and startUploadOperate decides from isUploading whether it is really sent.
        if (uploadingFile == null) {
            var i = 0
            // len is the last index, so an empty list gives -1 and the loop body never runs.
            val len = uploadList.size - 1//取索引
            while (i <= len) {
                val item = uploadList[i++]
                if (isOrder || item.uploadState == 0) {
                    startUploadCheck(item)
                    break
                }
            }
        } else {
            startUploadCheck(uploadingFile)
        }
    }

    /**
     * 退出登录后
     */
    fun exitAccount() {
        // isUploading and the queue are cleared before the call below. pauseCurUpload(false)
        // therefore pauses the active transfer and saves it with state 2, but starts no other row.
        isDataFlowUpload = false
        isUploading = false
        uploadList.clear()
        pauseCurUpload(false)
        // Cleared again here because pauseCurUpload returns early, leaving uploadingFile set, when
        // the active row is already finished (4).
        uploadingFile = null
    }

    /**
     * 清空全部上传任务以及本地数据
     */
    fun onDestroyAll() {
        // Timers are stopped and listeners dropped before the cancels, so callbacks from the
        // cancelled uploads find no listener entry.
        stopTimer()
        mapUploadListener.clear()
        // Each queued row is cancelled by its id in UploadFileManager. This includes the active
        // row when it is in the list.
        uploadList.forEach {
            UploadFileManager.getInstance().cancelUpload(it.id)
        }
        uploadList.clear()
        isUploading = false
        // Both the upload rows and the stored posts are deleted in the background.
        GlobalScope.launch {
            MomentsDb.instance().dylistDao().deleteAll()
            MomentsDb.instance().dynamicDao().deleteAll()
        }
    }

    /**
     * Byte count at the previous speed tick. onStart resets it and nowTotalRxBytes to 0 for each
     * new transfer.
     */
    private var lastTotalRxBytes: Long = 0//上一秒接收到的总字节数
    private var nowTotalRxBytes: Long = 0//现在接收的总字节数
    private var mDisposable: Disposable? = null
    var uploadSpeed = ""
    /**
     * Called once a second by the timer from intervalNetSpeed, so the difference is bytes per
     * second. For example, 3,145,728 bytes now and 2,097,152 a tick ago gives 1,048,576, which
     * CommonUtil.getTextSpeed turns into the text.
     */
    fun countNexSpeed() {
        val me = (nowTotalRxBytes - lastTotalRxBytes)
        uploadSpeed = CommonUtil.getTextSpeed(me)
        lastTotalRxBytes = nowTotalRxBytes
    }

    /**
     * Each disposable is set to null after disposing. intervalNetSpeed and timerSaveData can then
     * create a fresh timer on the next progress event.
     */
    fun stopTimer() {
        if (null != mUploadDisposable) {
            if (!mUploadDisposable!!.isDisposed) {
                mUploadDisposable!!.dispose()
                mUploadDisposable = null
            }
        }
        if (mDisposable == null) return
        if (!mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            mDisposable = null
        }
    }

    /**
     * Attached to the FileEntity of one row. It updates that row and the shared counters and
     * timers, then forwards each event to the listener registered for the row's id. curUpload is
     * the object passed to startUploadOperate, so state changes made here are visible wherever
     * that object is held.
     */
    inner class UploadNextListener(private val curUpload: UploadDyTable) : HttpDownOnNextListener {
        override fun onComplete() {
            // Only isUploading is cleared here. The row is marked finished later, by addResource,
            // once checkFile reports success.
            isUploading = false
        }

        /**
         * The row is marked failed (3) and saved. It stays in uploadList, and startNextUpload is
         * not called from here.
         */
        override fun onError(e: Throwable) {
            isUploading = false
            curUpload.uploadState = 3
            mapUploadListener[curUpload.id]?.onError(e)
            stopTimer()
            GlobalScope.launch {
                MomentsDb.instance().dylistDao().insert(curUpload)
            }
        }

        /**
         * The row is marked paused (2) and saved. Like an error, this neither removes the row nor
         * starts the next one.
         */
        override fun onPause() {
            isUploading = false
            curUpload.uploadState = 2
            mapUploadListener[curUpload.id]?.onPause()
            stopTimer()
            GlobalScope.launch {
                MomentsDb.instance().dylistDao().insert(curUpload)
            }
        }

        override fun onStart() {
            Logger.logWithTag(getStringTag(this), "HttpDownOnNextListener onStart ")
            lastTotalRxBytes = 0
            nowTotalRxBytes = 0
            // State 0 at start; the first progress event moves it to 1.
            curUpload.uploadState = 0
            mapUploadListener[curUpload.id]?.onStart()
        }

        override fun updateProgress(
            readLength: Long,
            countLength: Long,
            netSpeed: String?
        ) { //处理状态
            nowTotalRxBytes = readLength
            // Progress that arrives after a pause (2) or failure (3) only updates the byte
            // counter. A late callback therefore neither restarts the timers nor overwrites the
            // state with 1.
            if (curUpload.uploadState == 2 || curUpload.uploadState == 3) {
            } else {
                // Both timers are created on the first progress event. Later events find their
                // disposables set and add nothing.
                timerSaveData()
                intervalNetSpeed()
                curUpload.uploadState = 1
                // At this point size holds the number of bytes read so far.
                curUpload.size = readLength
                //未添加uploadLength值
                mapUploadListener[curUpload.id]?.updateProgress(
                    readLength,
                    countLength,
                    netSpeed
                )
            }
        }

        /**
         * doOnSubscribe stores the disposable before the first tick, so the null check blocks
         * duplicate timers. Ticks are delivered on the main thread.
         */
        @SuppressLint("CheckResult")
        private fun intervalNetSpeed() {
            if (null == mDisposable)
                Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .doOnSubscribe { mDisposable = it }
                    .subscribe {
                        getInstance().countNexSpeed()
                    }
        }

        /**
         * Saves curUpload once a second until stopTimer disposes the timer. The row saved is the
         * one whose listener started the timer.
         */
        @SuppressLint("CheckResult")
        private fun timerSaveData() {
            if (null == mUploadDisposable) {
                Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .doOnSubscribe { mUploadDisposable = it }
                    .subscribe {
                        //保存到数据库
                        GlobalScope.launch {
                            MomentsDb.instance().dylistDao().insert(curUpload)
                            Logger.log("每秒更新进度 数据库")
                        }
                    }
            }
        }

    }

    /**
     * 开始上传数据
     */
    private fun startUploadOperate(uploadModel: UploadDyTable) {
        // While another row is uploading, or the queue is empty, the row is only marked 0 so
        // startNextUpload picks it up later. Its listener gets onStart, and both the listener and
        // no-listener cases return.
        if (isUploading || uploadList.isNullOrEmpty()) {
            //已有上传任务 只修改该文件状态为待上传
            for (item in uploadList) {
                if (item.dtId == uploadModel.dtId) {
                    item.uploadState = 0
                    break
                }
            }
            mapUploadListener[uploadModel.id]?.onStart() ?: return
            return
        }
        // From here this row is the active one, and isUploading blocks other starts until a
        // callback clears it.
        uploadingFile = uploadModel
        isUploading = true
        // An existing local file still has to be sent. Otherwise filePath is passed straight to
        // addResource as the server value, the same form addResource stores after a finished
        // upload.
        if (uploadModel.filePath?.isExit() == true) {
            //校验文件是否上传
            uploadModel.uploadState = 0
            mapUploadListener[uploadModel.id]?.onStart()
            // Copies path, size, mime type, name, md5 and id from the row, using 0 for a null size
            // or id. UploadNextListener receives the transfer events.
            val entity = FileEntity().apply {
                filePath = uploadingFile?.filePath
                fileSize = uploadingFile?.size ?: 0
                fileMime = uploadingFile?.mimeType
                fileName = uploadingFile?.fileName
                md5 = uploadingFile?.md5
                httpDownOnNextListener = UploadNextListener(uploadingFile!!)
                uploadId = uploadingFile?.id ?: 0
            }
            // checkFile reports the server file id. A null id is handled like an error, so
            // uploadError cancels the task and the queue moves on.
            UploadFileManager.getInstance().checkFile(
                entity,
                object : CommonCallback<UploadFileEntity> {
                    override fun onError(error: String?) {
                        uploadError(error)
                    }

                    override fun onSuccess(result: UploadFileEntity, method: String?) {
                        if (null != result.id) {
                            uploadFileSuccess(result.id!!)
                        } else {
                            uploadError("resule id == ${result.id}")
                        }
                    }
                })
        } else {
            addResource(uploadModel, uploadModel.filePath!!)
        }
    }

    /**
     * 校验文件完成
     * @param netUrlId 服务器上文件id
     */
    private fun uploadFileSuccess(netUrlId: String) {
        Logger.logWithTag(getStringTag(this), "uploadFileSuccess")
        // Rows of fileType 3 first get a thumbnail upload, and upLoadVideoThumb calls addResource
        // when it finishes. All other rows are finished at once with the server id.
        if (null != uploadingFile && uploadingFile!!.fileType == 3) {
            upLoadVideoThumb(netUrlId)
        } else {
            addResource(uploadingFile!!, netUrlId)
        }
    }

    /**
     * 校验文件失败
     */
    fun uploadError(error: String?) {
        Logger.logWithTag(getStringTag(this), "uploadError==$error")
        // Without an active row nothing happens. The task is cancelled and removed in
        // UploadFileManager, and the row keeps state 3 in uploadList (startNextBefore with false).
        // It is not retried until starAll resets it.
        if (null == uploadingFile) return
        UploadFileManager.getInstance().cancelUpload(uploadingFile?.id ?: 0)//取消上传
        UploadFileManager.getInstance().removeUpload(uploadingFile?.id?: 0)//移除上传任务
        uploadingFile!!.uploadLength = 0
        uploadingFile!!.uploadState = 3
        startNextBefore(uploadingFile!!, false)
        mapUploadListener[uploadingFile!!.id]?.onError(Throwable(error))
        uploadingFile?.let { GlobalScope.launch { MomentsDb.instance().dylistDao().insert(it) } }
        stopTimer()
        startNextUpload()
    }

    // 当前文件上传完成，继续上传下一个；全部上传完成后发布动态
    fun addResource(uploadFileTable: UploadDyTable, netUrl: String) {
        // Every caller in this class passes the active row, so uploadFileTable and uploadingFile
        // are the same object here. State 4 with uploadLength = size marks the row finished.
        // filePath becomes the server value, so a later startUploadOperate on this row skips the
        // transfer.
        uploadingFile?.uploadState = 4
        uploadingFile?.uploadLength = uploadingFile!!.size!!
        uploadingFile?.filePath = netUrl
        UploadFileManager.getInstance().removeUpload(uploadingFile?.id?:0)//移除上传任务
        GlobalScope.launch {
            MomentsDb.instance().dylistDao().insert(uploadFileTable)
        }
        // The row leaves uploadList before startNextUpload runs, so it cannot be picked again, and
        // before the trackId check below.
        startNextBefore(uploadingFile!!, true)
        // The listener is removed from the map before onComplete, so a repeated completion finds
        // no entry.
        val listener = mapUploadListener[uploadingFile?.id]
        removeUploadListener(uploadingFile?.id)
        listener?.onComplete()
        stopTimer()
        // startNextUpload clears uploadingFile and may start another row. The post check below
        // uses uploadFileTable, not uploadingFile.
        startNextUpload()
        // Once no row of this post is left in the list, the post and all its rows are loaded and
        // published.
        if (uploadList.none { it.trackId == uploadFileTable.trackId }) {
            // concat emits the ContentModel first and then the row list, so model is set before
            // checkAllMedia receives the list. If no post has this number, the !! in queryByNo
            // throws and the error handler only logs.
            var model: ContentModel? = null
            Observable.concat(
                queryByNo(uploadFileTable.trackId),
                queryAllByTrackId(uploadFileTable.trackId)
                    .subscribeOn(Schedulers.io())
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.log(toJson(it))
                    if (it is ContentModel) model = it
                    else checkAllMedia(it as ArrayList<UploadDyTable>, model)
                }, {
                    Logger.log(it.message)
                })
        }
    }

    /**
     * Wraps the DAO query so it runs on the subscribing io thread; it emits one list and then
     * completes.
     */
    private fun queryAllByTrackId(id: Long): Observable<List<UploadDyTable>> {
        return Observable.create<List<UploadDyTable>> {
            it.onNext(MomentsDb.instance().dylistDao().queryAllByTrackId(id))
            it.onComplete()
        }
    }

    /**
     * Looks the post up by its dynamicNo, given as the text of the trackId.
     */
    private fun queryByNo(id: Long): Observable<ContentModel> {
        return Observable.create<ContentModel> {
            it.onNext(MomentsDb.instance().dynamicDao().queryByNo(id.toString())!!)
            it.onComplete()
        }
    }

    /**
     * Any row whose filePath still names an existing local file is queued again, and publishing
     * waits. For example, rows [server id, local path] re-queue the second row and publish
     * nothing. The post is published only when no row points at a local file.
     */
    private fun checkAllMedia(arrayList: ArrayList<UploadDyTable>, model: ContentModel?) {
        var isNext = false
        arrayList.forEach {
            if (it.filePath?.isExit() == true) {
                addUploadTask(it)
                isNext = true
                Logger.log("存在未上传的本地文件，重新装车上传")
            }
        }
        if (isNext) return
        setRemark(arrayList, model)
        publishModel(model!!)
    }

    /**
     * 准备发表说说
     */
    private fun setRemark(dylist: ArrayList<UploadDyTable>?, model: ContentModel?) {
        if (dylist.isNullOrEmpty()) {
            model?.remark?.imgesCount = 0
        } else {
            model?.remark?.imgesCount = (dylist.size)
            val coverFile =
                arrayListOf<UploadDyTable>()
            dylist.forEach {
                if (coverFile.isEmpty()) coverFile.add(it)
            }
            model?.remark?.coverFiles = coverFile
            model?.dyTrList = dylist
        }
    }

    /**
     * Removal happens only on success (true). uploadError passes false, so failed rows stay
     * queued.
     */
    private fun startNextBefore(uploadFileTable: UploadDyTable, isRemove: Boolean) {
        isUploading = false
        if (isRemove) uploadList.remove(uploadFileTable)
    }

    /**
     * Starts the first row in list order whose state is 0; rows in states 1, 2, 3 or 4 are
     * skipped. For example, states [3, 2, 0, 0] start index 2. If there is no match, nothing
     * starts and uploadingFile stays null.
     */
    private fun startNextUpload() {
        //上传完继续上传下一个待上传的
        Logger.logWithTag(getStringTag(this), "startNextUpload")
        uploadingFile = null
        val len = uploadList.size - 1//取索引
        var i = 0
        while (i <= len) {
            val item = uploadList[i++]
            if (item.uploadState == 0) {
                startUploadCheck(item)
                break
            }
        }
    }

    /**
     * 暂停上传文件
     * uploadInfo 暂停的上传文件
     */
    fun pauseUpload(uploadInfo: UploadDyTable, isStartNext: Boolean) {
        // With no active upload nothing changes, not even the list state. For another row, only
        // its state becomes 2 so startNextUpload skips it, and its listener gets onPause.
        uploadingFile ?: return //当前未上传数据
        if (uploadingFile!!.dtId != uploadInfo.dtId) {//如果暂停的和当前上传不是一个
            for (item in uploadList) {
                if (item.dtId == uploadInfo.dtId) {
                    item.uploadState = 2
                    break
                }
            }
            mapUploadListener[uploadInfo.id]?.onPause() ?: return
            return
        }
        pauseCurUpload(isStartNext)
    }

    /**
     * 处理当前的暂停   当前上传完成不需要暂停
     */
    fun pauseCurUpload(startNext: Boolean) {
        // For a finished row (4) or no active row, only isUploading is cleared. pausedFile keeps
        // the row for the coroutine, because uploadingFile is set to null before that coroutine
        // may run. startNext decides whether the next waiting row begins.
        isUploading = false
        if (uploadingFile?.uploadState == 4 || uploadingFile == null) return
        mapUploadListener[uploadingFile?.id]?.onPause()
        uploadingFile?.uploadState = 2
        val pausedFile = uploadingFile!!
        GlobalScope.launch {
            MomentsDb.instance().dylistDao().insert(pausedFile)
        }
        UploadFileManager.getInstance().pauseUpload(uploadingFile?.id!!)
        stopTimer()
        uploadingFile = null
        if (startNext) startNextUpload()
    }

    /**
     * 上传视频缩略图  先压缩
     */
    private fun upLoadVideoThumb(netUrlId: String) {
        // thumbOwner remembers which row the thumbnail belongs to, for the identity check after
        // the upload. The frame nearest time 0 is written as a JPEG at quality 100, compressed by
        // Luban, then sent with the video's server id as MasterFileId and the prefix "_thum".
        val thumbOwner = uploadingFile
        val media = MediaMetadataRetriever()
        media.setDataSource(uploadingFile?.filePath)
        val frameAtTime = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        media.release()
        val dir = AgreementUrlProvider.getImageCachePath()
        createOrExistsDir(dir)
        val file =
            File(dir, System.currentTimeMillis().toString() + ".jpeg")
        // The file name comes from the current time, and deleteFile clears any leftover file with
        // the same name.
        deleteFile(file)
        try {
            FileOutputStream(file).use { fos ->
                frameAtTime?.compress(
                    Bitmap.CompressFormat.JPEG, 100, fos
                )
                fos.flush()
            }
        } catch (e: IOException) {
            // A write failure fails the whole row through uploadError.
            uploadError(e.message)
            return
        }
        // When no frame was decoded, the method stops here and no thumbnail is sent.
        if (frameAtTime == null) return
        Luban.with(App.instance.baseContext)
            .load(file)
            .ignoreBy(100)
            .setCompressListener(object : OnCompressListener<Any> {
                override fun onStart() {
                }

                @SuppressLint("CheckResult")
                override fun onSuccess(list: MutableList<Any>) {
                    // An empty result list falls back to the uncompressed file.
                    val compressFile = if (list.isEmpty()) {
                        file
                    } else {
                        list[0] as File
                    }
                    val builder =
                        MultipartBody.Builder().setType(MultipartBody.FORM)
                    builder.addFormDataPart("MasterFileId", netUrlId)
                    builder.addFormDataPart("FileName", compressFile.name)
                    builder.addFormDataPart("PrefixName", "_thum")
                    val body: RequestBody =
                        RequestBody.create(MediaType.parse("application/octet-stream"), compressFile)
                    val md5 = getFileMD5(compressFile)
                    // The Hash part is added only when an MD5 could be computed.
                    if (null != md5) builder.addFormDataPart("Hash", md5)
                    builder.addFormDataPart("file", compressFile.name, body)
                    UploadServiceClient
                        .uploadPrefixFile(
                            builder.build()
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The temporary JPEG is deleted once the server accepts the thumbnail.
                            delete(file)
                            // uploadingFile may have been cleared or replaced by a pause while the
                            // thumbnail was uploading. In that case the file is not finished here.
                            if (null != uploadingFile && uploadingFile === thumbOwner) {
                                addResource(uploadingFile!!, netUrlId)
                            }
                        }, {
                            // A failed thumbnail upload fails the whole row through uploadError.
                            uploadError(it?.message)
                        })

                    Log.e("thumb", "======" + netUrlId)
                }

                override fun onError(e: Throwable) {
                    uploadError(e.message)
                }
            }).launch()
    }

    /**
     * files is cleared on each content before the body is built. aType 3 goes to editDynamic and
     * every other value to saveDynamic.
     */
    fun publishModel(model: ContentModel) {
        model.contents?.forEach { it.files = null }
        val single = if (model.aType == 3) {
            ApiClient.service.editDynamic(
                model.getBody()
            )
        } else {
            ApiClient.service.saveDynamic(
                model.getBody()
            )
        }
        single.subscribeBy({ dynamicNo ->
            ToastUtils.success(
                AppManager.instance().getTopActivity()?.getString(R.string.publish_success)
            )
            roomIoMain({
                MomentsDb.instance().dynamicDao().delete(model)
                // The stored post's dynamicNo is the rows' trackId as text (queryByNo looks it up
                // that way), so toLong gives back the trackId of its rows.
                MomentsDb.instance().dylistDao().deleteByTrackId(model.dynamicNo.toLong())
            }, {
                // The server's number replaces the local one, and aType 4 becomes 7 while any
                // other value becomes 0. A clone is then posted on EventBus.
                model.dynamicNo = dynamicNo!!//储存最新的id
                if (model.aType == 4) {
                    model.aType = 7
                } else model.aType = 0
                EventBus.getDefault().post(ContentModel().clone(model))
            })
        }, {
            ToastUtils.error(it)
        })
    }

    /**
     * 添加上传监听
     */
    fun addUploadListener(uploadId: Long, uploadListener: HttpDownOnNextListener) {
        mapUploadListener[uploadId] = uploadListener
    }

    fun removeUploadListener(uploadId: Long?) {
        mapUploadListener.remove(uploadId)
    }

    /**
     * The row is saved, queued and passed to startUploadCheck; it is sent only if nothing else is
     * uploading. The listener registered afterwards copies each progress event into uploadLength
     * and size and saves the row.
     */
    fun addUploadTask(uploadDyTable: UploadDyTable) {
        GlobalScope.launch {
            MomentsDb.instance().dylistDao().insert(uploadDyTable)
        }
        uploadList.add(uploadDyTable)
        startUploadCheck(uploadDyTable)
        addUploadListener(uploadDyTable.id, object : HttpDownOnNextListener {
            override fun onComplete() {
                Logger.log("onComplete")
            }

            override fun onStart() {
                Logger.log("onStart")
            }

            override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
                Logger.log("readLength---==" + readLength + "||||countLength----=" + countLength)
                uploadDyTable.uploadLength = readLength
                uploadDyTable.size = countLength
                GlobalScope.launch {
                    MomentsDb.instance().dylistDao().insert(uploadDyTable)
                }
            }
        })
    }

    /**
     * list[0] throws on an empty list. Only the first row is started and given a listener. The
     * other rows wait in uploadList and are reached by startNextUpload once their state is 0.
     */
    fun addUploadTask(list: ArrayList<UploadDyTable>) {
        GlobalScope.launch {
            MomentsDb.instance().dylistDao().insert(list)
        }
        uploadList.addAll(list)
        val videoTable = list[0]
        startUploadCheck(videoTable)
        addUploadListener(videoTable.id, object : HttpDownOnNextListener {
            override fun onComplete() {
                Logger.log("onComplete")
            }

            override fun onStart() {
                Logger.log("onStart")
            }

            override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
                Logger.log("readLength---==" + readLength + "||||countLength----=" + countLength)
                videoTable.uploadLength = readLength
                videoTable.size = countLength
                GlobalScope.launch {
                    MomentsDb.instance().dylistDao().insert(videoTable)
                }
            }
        })
    }
}
