/*
 * Ignores its argument and always shows one fixed success toast.
 */
package com.pelnono.doorban.property.viewmodel

import com.pelnono.base.utils.ToastUtils

internal object ShowSuccessToast : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        ToastUtils.success("申请加入社区成功，等待审批")
    }
}
