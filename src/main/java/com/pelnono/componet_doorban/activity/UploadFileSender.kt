/*
 * Takes the compressed video cover and uploads it as the thumbnail of the already uploaded file,
 * keyed by result.id. A failure goes to the owner's onError, and a success advances the activity's
 * batch.
 */
package com.pelnono.componet_doorban.activity

import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import java.io.File

class UploadFileSender(
    private val result: UploadFileEntity,
    private val owner: UploadFileCallback,
    private val activity: AddRepairOrderActivity,
    private val callBack: () -> Unit,
) : (File) -> Unit {
    override fun invoke(file: File) {
        this.uploadToServer(file)
    }

    fun uploadToServer(file: File) {
        UploadFileManager.getInstance().uploadThumbnail(
            result.id,
            file,
            UploadFailCallback(owner),
            UploadSuccessCallback(activity, result, callBack)
        )
    }
}
