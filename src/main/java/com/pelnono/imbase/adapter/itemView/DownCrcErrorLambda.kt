/*
 * Download error handler that shows the message as an error toast, then closes the activity's
 * loading dialog.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils

class DownCrcErrorLambda(private val act: BaseActivity) : (String) -> Unit {
    override fun invoke(msg: String) {
        ToastUtils.error(msg)
        act.dismissDialog()
    }
}
