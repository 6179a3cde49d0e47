/*
 * Shows a share-status request error message as an error toast.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.utils.ToastUtils

object ItemChatRichMsgViewShareStatusErrorHandler: (String) -> Unit {
    override fun invoke(errorMsg: String) {
        ToastUtils.error(errorMsg)
    }
}
