/*
 * Maps a Boolean result to a toast, where only true counts as success and false or null give the
 * failure message.
 */
package com.pelnono.device.viewmodel

object ResultToastHandler : (Boolean?) -> Unit {
    override operator fun invoke(it: Boolean?) =
        if (it == true) {
            com.pelnono.base.utils.ToastUtils.success(com.pelnono.device.R.string.operate_success)
        } else {
            com.pelnono.base.utils.ToastUtils.error(com.pelnono.device.R.string.operation_failed)
        }.let { }
}
