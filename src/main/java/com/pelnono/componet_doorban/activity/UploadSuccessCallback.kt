/*
 * When a video's thumbnail upload succeeds, advances the activity's upload batch using the
 * original file's result.
 */
package com.pelnono.componet_doorban.activity

import com.pelnono.base.model.UploadFileEntity

class UploadSuccessCallback(
    private val activity: AddRepairOrderActivity,
    private val result: UploadFileEntity,
    private val callBack: () -> Unit,
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        activity.onImageUploaded(result, callBack)
    }
}
