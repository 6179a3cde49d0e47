/*
 * Publishes the status captured at construction to the view model once an operation reports true,
 * and otherwise shows the failure toast.
 */
package com.pelnono.device.viewmodel

class StatusUpdateCallback(
    private val isShowOperateTip: Boolean,
    private val viewModel: DeviceViewModel,
    private val mStatus: Int?
) : (Boolean?) -> Unit {

    override operator fun invoke(it: Boolean?) =
        if (it == true) {
            if (isShowOperateTip) {
                com.pelnono.base.utils.ToastUtils.success(com.pelnono.device.R.string.operate_success)
            }
            // A null mStatus is set as is, and this runs whether or not the success toast was
            // shown.
            viewModel.getStatusLiveData().setValue(mStatus)
        } else {
            com.pelnono.base.utils.ToastUtils.error(com.pelnono.device.R.string.operation_failed)
        }.let { }
}
