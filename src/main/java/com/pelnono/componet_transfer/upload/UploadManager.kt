/*
 * Coordinates file uploads. upload() first posts the file's name, hash and size to the check
 * endpoint. Status 1 finishes at once with the server's id, while status 3 or 6 hands off to
 * uploadFile(). uploadFile() sets up a Tls12Connection against the file server's "files/" URL with
 * a SharedPrefsUrlStore, starts a FileUploadTask and keeps it in tasks under uploadId, where
 * cancelUpload() and removeTask() find it. After each successful check response, a file needing
 * audit whose result is "-1" is also queued as an IllegalTable record.
 */
package com.pelnono.componet_transfer.upload

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.manager.AuditManager
import com.pelnono.base.App
import com.pelnono.base.ServerEnv
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.callback.ResultCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.remote.UploadServiceClient
import com.pelnono.componet_transfer.upload.impl.FileUploadRequest
import com.pelnono.componet_transfer.upload.impl.FileUploadTask
import com.pelnono.componet_transfer.upload.impl.SharedPrefsUrlStore
import com.pelnono.componet_transfer.upload.impl.Tls12Connection
import com.yh.app_core.log.Logger
import io.reactivex.functions.Consumer
import java.net.URL

class UploadManager {

    /**
     * Keyed by FileEntity.uploadId. A second upload with the same id replaces the earlier entry,
     * and the older task stays running but can no longer be found here.
     */
    private val tasks = HashMap<Long, FileUploadTask>()

    companion object {
        // The field and getInstance() return the same holder instance for Java and Kotlin callers.
        @JvmField val instance = SingletonHolder.instance
        @JvmStatic fun getInstance() = instance
    }

    @SuppressLint("CheckResult")
    fun upload(fileEntity: FileEntity, callback: ResultCallback<UploadFileEntity>) {
        // Zero-size files are rejected before any request is made.
        if (0L == fileEntity.fileSize) {
            callback.onError("文件大小0，暂不支持")
            return
        }

        // Hash comes from md5, which entityFromPath fills but toFileEntity leaves unset.
        val hashMap = HashMap<String, Any?>()
        hashMap["Name"] = fileEntity.fileName
        hashMap["Hash"] = fileEntity.md5
        hashMap["Size"] = fileEntity.fileSize

        // The audit report runs for every successful check response, whatever its status. Request
        // failures reach ErrorConsumer and then onError.
        UploadServiceClient.uploadCheck(hashMap.getBody()).io_main().subscribe(Consumer { entity ->
            if (fileEntity.isNeedAudit) {
                reportIllegalFile(fileEntity)
            }
            when (entity.status) {
                1 -> {
                    //秒传
                    val uploadEntity = UploadFileEntity()
                    // Only the id comes from the server; name and size are taken from the local
                    // entity.
                    uploadEntity.id = entity.data.Id
                    uploadEntity.name = fileEntity.fileName
                    uploadEntity.size = fileEntity.fileSize

                    callback.onSuccess(uploadEntity, "")
                }
                3, 6 -> {
                    //断点续传
                    uploadFile(fileEntity, callback)
                }
                else -> {

                    // Any status other than 1, 3 or 6 is reported with the server's message.
                    callback.onError(entity.message)
                }
            }
        }, ErrorConsumer<Any>(callback))
    }

    fun uploadFile(fileEntity: FileEntity, callback: ResultCallback<UploadFileEntity>) {
        // Any exception while building the URL, store or request, or while starting the task, is
        // logged and reported through onError. The task is not recorded in that case.
        val connection = Tls12Connection()
        try {
            connection.setUrl(URL(ServerEnv.getFileServerUrl() + "files/"))
            connection.setUrlStore(SharedPrefsUrlStore(App.instance.baseContext.getSharedPreferences("tus_upload", Context.MODE_PRIVATE)))

            val fileUploadRequest = FileUploadRequest(fileEntity)
            val fileUploadTask = FileUploadTask(fileEntity, connection, fileUploadRequest, callback).also { it.startUpload() }

            tasks[fileEntity.uploadId] = fileUploadTask
        } catch (e: Exception) {
            Logger.log(e.message)
            callback.onError(e.message ?: e.toString())
        }

    }

    /**
     * 保存违规文件数据
     */
    private fun saveIllegalRecord(fileEntity: FileEntity) {
        // The audit type is looked up first, but a record is queued only for auditable MIME types.
        // A null md5 is stored as "".
        val mimeType = AuditManager.instance.getAuditType(fileEntity.fileMime)
        if (AuditManager.instance.isAuditable(fileEntity.fileMime)) {
            val illegal = IllegalTable()
            illegal.md5 = fileEntity.md5 ?: ""
            illegal.localPath = fileEntity.filePath
            illegal.mimeType = mimeType
            AuditManager.instance.enqueue(illegal)
        }
    }

    /**
     * 上报违规数据
     */
    private fun reportIllegalFile(fileEntity: FileEntity) {
        // Only when auditResult is exactly the string "-1".
        if (!TextUtils.isEmpty(fileEntity.auditResult) && fileEntity.auditResult == (-1).toString()) {
            saveIllegalRecord(fileEntity)
        }
    }


    /**
     * 移除上传任务
     */
    fun removeTask(uploadId:Long) {
        // Forgets the task without cancelling it. An unknown id does nothing.
        tasks.remove(uploadId)
    }

    fun cancelUpload(uploadId: Long) {
        // For a known id, the task is cancelled first and then removed. An unknown id does
        // nothing.
        if (tasks.containsKey(uploadId)){
            Log.e("sgl","==============取消上传,mapLength===${tasks.size}")
            // 关闭当前上传任务
            tasks[uploadId]?.cancelUpload()
            // 移除任务
            tasks.remove(uploadId)
        }
    }


    private object SingletonHolder {
        val instance = UploadManager()
    }

}
