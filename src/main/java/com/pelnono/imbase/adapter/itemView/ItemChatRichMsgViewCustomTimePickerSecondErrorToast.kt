/*
 * Shows a time picker error message as an error toast, with nothing else done.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.utils.ToastUtils

object ItemChatRichMsgViewCustomTimePickerSecondErrorToast: (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.error(it)
    }
}
