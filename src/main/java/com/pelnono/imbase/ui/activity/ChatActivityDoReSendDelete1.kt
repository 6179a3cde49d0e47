/*
 * Deletes the stored chat message with the given unique key. A null key is passed on as an empty
 * string.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.db.ImDb

class ChatActivityDoReSendDelete1(private val uniKey : String?) : () -> Unit {
    override fun invoke() {
        val chatMsgDao = ImDb.instance().chatMsgDao()
        chatMsgDao.deleteByUniqueKey(uniKey ?: "")
    }
}
