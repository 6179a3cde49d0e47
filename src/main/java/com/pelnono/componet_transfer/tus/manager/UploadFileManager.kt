/*
 * Coordinates uploads of local files to the server. checkFile first sends a file's name, hash and
 * size to the server, and onAuditResult then either reports the server's record at once, starts an
 * upload task through startUpload, or reports an error. Started tasks are kept in uploadTasks
 * under the entity's uploadId, so pauseUpload, cancelUpload and removeUpload can reach them later.
 * The face-image helpers write or take a local image and then go through checkFile. The video
 * helpers cut a first-frame JPEG cover and post it as a multipart thumbnail linked to a master
 * file id.
 */
package com.pelnono.componet_transfer.tus.manager

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils

import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.base64ToBitmap
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getFileMD5
import com.pelnono.base.extensions.io_main
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseActivity
import com.blankj.utilcode.util.ImageUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.model.UploadCheckEntity
import com.pelnono.componet_transfer.utils.FileForSystemUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.yh.app_core.log.Logger

import com.pelnono.componet_transfer.remote.UploadServiceClient
import com.pelnono.componet_transfer.transfer.HttpTransport
import com.pelnono.componet_transfer.upload.impl.FileUploadRequest
import com.pelnono.componet_transfer.upload.impl.FileUploadTask
import com.pelnono.componet_transfer.upload.impl.SharedPrefsUrlStore
import com.pelnono.componet_transfer.upload.impl.Tls12Connection

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.HashMap

class UploadFileManager {

    /**
     * Holds the single shared manager; instance (a static field for Java) and getInstance() both
     * return that same object.
     */
    private object InstanceHolder {
        private val manager= UploadFileManager()
        fun getManager() = manager
    }

    companion object {
        @JvmField val instance: UploadFileManager = InstanceHolder.getManager()
        @JvmStatic fun getInstance() = instance
    }




    // 上传id和task的对应,用于暂停，取消
    private val uploadTasks = HashMap<Long, FileUploadTask>()

    /**
     * Zero-byte files are rejected before any request is made. Otherwise the check reply goes to
     * onAuditResult, which may go on to call startUpload, and a request failure goes to
     * onAuditError.
     */
    @SuppressLint("CheckResult")
    fun checkFile(fileEntity: FileEntity, commonCallback: CommonCallback<UploadFileEntity>) {
        if (0L == fileEntity.fileSize) {
            commonCallback.onError("文件大小0，暂不支持")
        } else {
            val map = HashMap<String, Any?>()

            map["Name"] = fileEntity.fileName
            map["Hash"] = fileEntity.md5
            map["Size"] = fileEntity.fileSize

            UploadServiceClient.uploadCheck(
                map.getBody()
            )
                .io_main()
                .subscribe({ result ->
                    onAuditResult(
                        commonCallback,
                        fileEntity,
                        this@UploadFileManager,
                        result
                    )
                }, { e ->
                    onAuditError(
                        commonCallback,
                        e
                    )
                })

        }
    }

    /**
     * Decodes the Base64 image into a PNG in the image directory, named after the app's server
     * time, tags it with appId "face" and sends it through checkFile. On success the caller gets
     * the server id, or an empty string if it is null, and the PNG is deleted. On error only a
     * toast is shown and onResponse is not called.
     */
    fun uploadFaceImg(b64code: String, onResponse: (String) -> Unit) {
        val mImageUrl =
            AppConfig.getImageDir() + App.getInstance().serverTime + ".png"
        ImageUtils.save(
            b64code.base64ToBitmap(),
            mImageUrl, Bitmap.CompressFormat.PNG, true
        )
        // The !! means a path that yields no entity throws here instead of reaching checkFile.
        val entity =
            FileForSystemUtils.getInstance().getFileEntityForPath(mImageUrl)!!
        entity.appId = "face"
        checkFile(
            entity,
            object : CommonCallback<UploadFileEntity> {
                override fun onError(error: String?) {
                    ToastUtils.error(error)
                }

                override fun onSuccess(
                    result: UploadFileEntity,
                    method: String?
                ) {
                    onResponse(result.id.orEmpty())
                    delete(mImageUrl)
                }
            })

    }

    /**
     * Same flow for an image already on disk, except that the file is kept afterwards. Errors show
     * a warning toast and pass null to onResponse, so the caller hears back on both paths.
     */
    fun uploadFaceImgUrl(
        mImageUrl: String,
        onResponse: (String?) -> Unit
    ) {
        val entity =
            FileForSystemUtils.getInstance().getFileEntityForPath(mImageUrl)!!
        entity.appId = "face"
        checkFile(
            entity,
            object : CommonCallback<UploadFileEntity> {
                override fun onError(error: String?) {
                    ToastUtils.warn(error)
                    onResponse(null)
                }

                override fun onSuccess(
                    result: UploadFileEntity,
                    method: String?
                ) {
                    onResponse(result.id)

                }
            })
    }

    /**
     * Builds a transport whose base URL is the server URL followed by files/, with URLs stored in
     * the private SharedPreferences file tus_upload. It then wraps the entity in a
     * FileUploadRequest and starts a FileUploadTask that is given commonCallback.
     */
    fun startUpload(fileEntity: FileEntity, commonCallback: CommonCallback<UploadFileEntity>) {

        val client: HttpTransport = Tls12Connection()

        try {
            // URL() throws MalformedURLException for a malformed server URL, which the catch below
            // turns into onError.
            client.setUrl(URL("${AppConfig.getServerUrl()}files/"))
            client.setUrlStore(
                SharedPrefsUrlStore(
                    App.getInstance().baseContext.getSharedPreferences(
                        "tus_upload",
                        0
                    )
                )
            )
            val fileInfo = FileUploadRequest(fileEntity)
            val task =
                FileUploadTask(fileEntity, client, fileInfo, commonCallback)
            task.startUpload()

            // Registered only after start() returns; an exception here is logged and reported to
            // commonCallback.
            uploadTasks[fileEntity.uploadId] = task
        } catch (e: Exception) {
            // When setup or start throws, the task is never registered, so pause and cancel ignore
            // that uploadId.
            Logger.log(e.message)
            commonCallback.onError(e.message)
        }
    }

    /**
     * Pausing leaves the task registered, so a later cancelUpload or removeUpload for the same id
     * still finds it. Unknown ids are ignored.
     */
    fun pauseUpload(uploadId: Long) {

        if (uploadTasks.containsKey(uploadId)) {

            val task = uploadTasks[uploadId]!!
            task.pause()
        }

    }

    /**
     * Cancels the registered task and drops it from the map, so the id no longer maps to a task.
     * Unknown ids do nothing.
     */
    fun cancelUpload(uploadId: Long) {

        if (uploadTasks.containsKey(uploadId)) {
            Logger.log("sgl", "==============取消上传,mapLength===" + uploadTasks.size)

            val task = uploadTasks[uploadId]
            task?.cancelUpload()
            uploadTasks.remove(uploadId)
        }

    }

    /**
     * Only forgets the task without pausing or cancelling it. Afterwards pauseUpload and
     * cancelUpload ignore this id.
     */
    fun removeUpload(uploadId: Long) {

        uploadTasks.remove(uploadId)
    }


    /**
     * Shows a dialog with mShowMsg while the PNG is saved and checked, and dismisses it on every
     * path: failed save, check error and success. onResponse is called only on success, with the
     * id or an empty string, and the PNG is deleted then. Unlike the other face helpers, this one
     * sets no appId.
     */
    fun uploadFaceImg(
        activity: BaseActivity,
        b64code: String,
        mShowMsg: String,
        onResponse: (String) -> Unit
    ) {
        activity.showDialog(false, false, mShowMsg)
        val mImageUrl =
            AppConfig.getImageDir() + App.getInstance().serverTime + ".png"
        val isSave = ImageUtils.save(
            b64code.base64ToBitmap(),
            mImageUrl, Bitmap.CompressFormat.PNG, true
        )
        if (isSave) {
            val entity =
                FileForSystemUtils.getInstance().getFileEntityForPath(mImageUrl)!!
            checkFile(
                entity,
                object : CommonCallback<UploadFileEntity> {
                    override fun onError(error: String?) {
                        activity.dismissDialog()
                    }

                    override fun onSuccess(result: UploadFileEntity, method: String?) {
                        activity.dismissDialog()
                        onResponse(result.id.orEmpty())
                        delete(mImageUrl)

                    }
                })
        } else {
            activity.dismissDialog()
        }

    }

    /**
     * Takes the closest sync frame to time 0 of the video at mFileUrl and writes it as a
     * quality-100 JPEG named with the current milliseconds in the thumb directory. Returns that
     * file, or null if any step throws, including a missing frame hitting the !! checks. The
     * retriever is released in every case.
     */
    fun getVideoCover(mFileUrl: String): File? {
        val mThumbFile =
            File(AppConfig.getThumbDir(), "" + System.currentTimeMillis() + ".jpeg")
        val metadataRetriever = MediaMetadataRetriever()
        return try {
            metadataRetriever.setDataSource(mFileUrl)
            // Clears any file already at that name before writing.
            deleteFile(mThumbFile)
            val bitmap = metadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            // The thumb directory is created if absent, since FileOutputStream cannot create
            // missing parent directories.
            createOrExistsDir(AppConfig.getThumbDir())
            FileOutputStream(mThumbFile).use { os ->
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, os)
                os.flush()
            }
            // The bitmap is recycled only after use has written and closed the stream.
            bitmap!!.recycle()
            mThumbFile
        } catch (e: Exception) {
            Logger.log("sgl", "拿取封面失败")
            null
        } finally {
            metadataRetriever.release()
        }

    }

    /**
     * Posts mThumbFile as a multipart form linked to master file mNetUrlId, with the prefix _thum.
     * The request is built on the caller's thread, sent on the IO scheduler and answered on the
     * main thread. On success the master id, not the server's reply, is passed on; on failure only
     * onErrorRepose runs.
     */
    @SuppressLint("CheckResult")
    fun uploadThumbnail(
        mNetUrlId: String?,
        mThumbFile: File,
        onErrorRepose: () -> Unit,
        onSuccessResponse: (String?) -> Unit
    ) {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        val fileBody: RequestBody =
            RequestBody.create(MediaType.parse("application/octet-stream"), mThumbFile)
        val fileMd5: String? = getFileMD5(mThumbFile)
        // An empty or null MD5 ends here with onErrorRepose, and no request is sent.
        if (TextUtils.isEmpty(fileMd5)) {
            onErrorRepose()
            return
        }
        val name: String = mThumbFile.name
        builder.addFormDataPart("MasterFileId", mNetUrlId)
        builder.addFormDataPart("FileName", name)
        builder.addFormDataPart("PrefixName", "_thum")
        // Always true after the check above; it only narrows the type for addFormDataPart.
        if (fileMd5 != null) {
            builder.addFormDataPart("Hash", fileMd5)
        }
        builder.addFormDataPart("file", name, fileBody)
        val observable =
            UploadServiceClient.uploadPrefixFile(builder.build())
        observable.subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({ entity ->
                onThumbUploadSuccess(
                    mThumbFile,
                    onSuccessResponse,
                    mNetUrlId,
                    entity
                )
            }, { e -> onThumbUploadError(onErrorRepose, e) })
    }
    /**
     * Logs a fixed marker and passes only the throwable's message, which may be null, to the
     * caller.
     */
    private fun onAuditError(
        commonCallback: CommonCallback<UploadFileEntity>,
        e: Throwable
    ) {
        Logger.log("sgl","接口报错")
        commonCallback.onError(e.message)
    }

    /**
     * Handles the check reply, with data read as UploadCheckEntity. A non-null AuditResult is
     * copied into both audit fields, and auditFile is called before the status is examined,
     * whatever it is. Status 1 finishes without uploading: the returned Id plus the local name,
     * size, MD5, MIME and audit results go to onSuccess with an empty method. Status 3 or 6 starts
     * an upload of the same entity through startUpload. Any other status reports the server
     * message.
     */
    private fun onAuditResult(
        commonCallback: CommonCallback<UploadFileEntity>,
        fileEntity: FileEntity,
        uploadFileManager: UploadFileManager,
        result: HttpResult<*>
    ) {
        val data = result.data as UploadCheckEntity
        val auditResult = data.AuditResult
        if (auditResult != null) {
            fileEntity.auditResult = auditResult
            fileEntity.serviceAuditResult = auditResult
        }
        commonCallback.auditFile(fileEntity)
        when (result.status) {
            1 -> {
                val uploadFileEntity =
                    UploadFileEntity()
                uploadFileEntity.id = data.Id
                uploadFileEntity.name = fileEntity.fileName
                uploadFileEntity.size = fileEntity.fileSize
                uploadFileEntity.md5 = fileEntity.md5
                uploadFileEntity.mime = fileEntity.fileMime
                uploadFileEntity.auditResult = fileEntity.auditResult
                uploadFileEntity.serviceAuditResult = fileEntity.serviceAuditResult
                commonCallback.onSuccess(uploadFileEntity, "")
            }
            3, 6 -> uploadFileManager.startUpload(fileEntity, commonCallback)
            else -> commonCallback.onError(result.message)
        }
    }

    /**
     * The throwable is not passed on, so callers learn only that the upload failed.
     */
    private fun onThumbUploadError(onErrorRepose: () -> Unit, e: Throwable) {
        onErrorRepose()
    }


    /**
     * The local thumbnail is deleted only here, so after a failed post the file stays on disk.
     */
    private fun onThumbUploadSuccess(
        mThumbFile: File,
        onSuccessResponse: (String?) -> Unit,
        mNetUrlId: String?,
        entity: UploadFileEntity
    ) {
        delete(mThumbFile)
        onSuccessResponse(mNetUrlId)
    }

}
