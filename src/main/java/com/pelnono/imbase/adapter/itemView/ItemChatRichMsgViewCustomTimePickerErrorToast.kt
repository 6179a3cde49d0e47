/*
 * Shows a time picker error message as an error toast, with nothing else done.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.utils.ToastUtils

object ItemChatRichMsgViewCustomTimePickerErrorToast: (String) -> Unit {
    override fun invoke(errorMsg: String) {
        ToastUtils.error(errorMsg)
    }
}
