/*
 * Shows a door-access password notice for messages with msgType 939. The bubble text is built from
 * the systemRemark JSON, parsed as OwnerRegContent. A tap resolves the chat injector for the
 * hosting Activity and runs its owner-key case.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_doorban.model.msg.OwnerRegContent
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable

import injector.ChatActivityInjector

import locator.ServiceLocator

class ItemChatPswUpdateView : BaseItemChatView() {
    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.setText(R.id.tv_notify_title, "门禁提醒")
        // Stays null when systemRemark is null or parsing yields null, so the tip text is set to
        // null.
        var childrenContent: String? = null
        chatMsg.systemRemark?.fromJson<OwnerRegContent>(OwnerRegContent::class.java)?.let {
            // Kotlin templates print null parts literally, so a missing houseNum puts "null" into
            // the message.
            childrenContent = "你在${it.houseNum?.communityName}${it.houseNum?.fullNum}的密码为${it.passWord}"
        }
        holder.setText(R.id.tv_item_notify_tip, childrenContent)
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_common_notiy
    }


    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // Requires the holder context to be an Activity, or the cast throws.
        ServiceLocator.locate(holder.context as Activity, ChatActivityInjector::class.java)
            .getOwnerKeyCaseImpl()
            .process();
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 939
    }
}
