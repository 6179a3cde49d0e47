/*
 * Handles upload events for one attachment during the activity's sequential upload. An image
 * advances the batch at once through onImageUploaded. A video first gets a cover image from its
 * path, and that cover is compressed and sent as a thumbnail by UploadFileSender before the batch
 * advances. Any failure closes the dialog and clears the index and collected ids, so the next
 * submit restarts from the first attachment.
 */
package com.pelnono.componet_doorban.activity

import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.media.extensions.compressImage

class UploadFileCallback(
    private val fileEntity: FileEntity,
    private val filePath: String,
    private val activity: AddRepairOrderActivity,
    private val callBack: () -> Unit) : CommonCallback<UploadFileEntity> {

    override fun auditFile(fileBody: FileEntity) {
        // The queued audit result is written onto fileEntity, the file being uploaded, while the
        // server result is taken from fileBody.
        AuditQueueManager.instance.submitAudit(fileBody.filePath, fileBody.md5, fileBody.fileMime, fileBody.auditResult) {
            AuditResultHandler(fileEntity, fileBody).invoke(it)
        }
    }

    override fun onError(error: String?) {
        activity.dismissDialog()
        activity.uploadIndex = 0
        if (activity.isRepairMode()) {
            activity.workOrderBody.imageList.clear()
        } else
            activity.mFeedBackEntity.imageList.clear()
    }

    override fun onSuccess(result: UploadFileEntity, method: String?) {
        val type = fileEntity.fileMime
        if (type?.isVideoType() == true) {
            val videoThumbFile = UploadFileManager.getInstance().getVideoCover(filePath)
            if (videoThumbFile == null) {
                onError("thumb file is null")
            } else {
                videoThumbFile.compressImage(
                    activity.context,
                    onError = {
                        onError(it)
                    }, onSuccess = UploadFileSender(result, this, activity, callBack)
                )
            }
            return
        }

        activity.onImageUploaded(result, callBack)
    }
}
