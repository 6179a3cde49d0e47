/*
 * Handles a text download failure by showing the message as an error toast and then dismissing the
 * activity's dialog.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils

class ItemChatRichMsgViewDownTxtErrorHandler(
    private val act: BaseActivity
): (String) -> Unit {
    override fun invoke(errorMsg: String) {
        ToastUtils.error(errorMsg)
        act.dismissDialog()
    }
}
