/*
 * Wraps a share-status callback, passing each status, null included, to it unchanged.
 */
package com.pelnono.imbase.adapter.itemView

class ItemChatRichMsgViewShareStatusCallback(
    private val onResponse: (Int?) -> Unit
): (Int?) -> Unit {
    override fun invoke(status: Int?) {
        onResponse.invoke(status)
    }
}
