/*
 * Turns a thumbnail upload failure into the owner's onError, resetting the upload batch.
 */
package com.pelnono.componet_doorban.activity

class UploadFailCallback(
    private val owner: UploadFileCallback,
) : () -> Unit {
    override fun invoke() {
        owner.onError("upload fail")
    }
}
