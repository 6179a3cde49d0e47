package com.pelnono.componet_transfer.listener

import com.pelnono.componet_transfer.model.FileEntity

interface CommonCallback<T> {

    fun onError(error: String?)
    fun onSuccess(result: T, method: String?)
    /**
     * Default no-op; runs for every check response, before success, upload or error.
     */
    fun auditFile(fileEntity: FileEntity){}

}
