/*
 * On a true result, sets true on the view model's operate-result LiveData, while false or null
 * only show the failure toast.
 */
package com.pelnono.device.viewmodel

class SetValueOrErrorToast(private val viewModel: DeviceViewModel) : (Boolean?) -> Unit {
    override operator fun invoke(it: Boolean?) =
        if (it == true) {
            viewModel.getOperateResultLiveData().setValue(it)
        } else {
            com.pelnono.base.utils.ToastUtils.error(com.pelnono.device.R.string.operation_failed)
        }.let { }
}
