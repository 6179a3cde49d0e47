/*
 * Adds to ResultCallback an auditFile hook, empty by default, which upload checks call before
 * reporting success or error.
 */
package com.pelnono.componet_transfer.listener

import com.pelnono.componet_transfer.callback.ResultCallback
import com.pelnono.componet_transfer.model.FileEntity

interface CommonCallback<T> : ResultCallback<T> {

    override fun onError(error: String?)
    override fun onSuccess(result: T, method: String?)
    fun auditFile(fileEntity: FileEntity){}

}
