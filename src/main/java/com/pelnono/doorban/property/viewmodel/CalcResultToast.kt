/*
 * Shows a toast with a calculation's value and unit; a null entity renders both as the text null.
 */
package com.pelnono.doorban.property.viewmodel

import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.model.entity.BillResultEntity

internal object CalcResultToast : (BillResultEntity?) -> Unit {
    override fun invoke(it: BillResultEntity?) {
        ToastUtils.success("计算结果：${it?.value} ${it?.unit}")
    }
}
