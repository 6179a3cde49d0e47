/*
 * On a single click, passes the chat message's id and the rich message's raw objectString to
 * AppRestarter.handleApply.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.base.AppRestarter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imdb.db.table.ChatMsgTable

class ClickPersonelJoinApplyClickListener(
    private val chatMsg: ChatMsgTable,
    private val richMsgModel: YHChatRichMsgModel
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // objectString is passed without decoding and may be null.
        AppRestarter.handleApply(chatMsg.id, richMsgModel.objectString)
    }

}
