/*
 * Behaves like DownCrcErrorLambda: shows the message as an error toast, then dismisses the loading
 * dialog.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils

class DownCrcFailLambda(private val act: BaseActivity) : (String) -> Unit {
    override fun invoke(msg: String) {
        ToastUtils.error(msg)
        act.dismissDialog()
    }
}
