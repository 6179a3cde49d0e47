/*
 * Hands the tapped rich message row and the holder's context to RichMsgUtil.handleRichMsg. The
 * listener itself keeps no state and does nothing else.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.imbase.utils.im.RichMsgUtil
import com.pelnono.imdb.db.table.ChatMsgTable

class ChatRichMsgActionClickListener(
    private val chatMsg: ChatMsgTable,
    private val holder: ViewHolder
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // The false flag is passed through as is, and handleRichMsg gives it its meaning.
        RichMsgUtil.instance.handleRichMsg(chatMsg, false, holder.context)
    }
}
