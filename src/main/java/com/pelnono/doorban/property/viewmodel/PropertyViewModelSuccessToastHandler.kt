/*
 * Shows the operate_success string as a success toast for every result it receives, whether true,
 * false or null.
 */
package com.pelnono.doorban.property.viewmodel

import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.R as ComponetDoorbanR

internal object PropertyViewModelSuccessToastHandler : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        ToastUtils.success(ComponetDoorbanR.string.operate_success)
    }
}
