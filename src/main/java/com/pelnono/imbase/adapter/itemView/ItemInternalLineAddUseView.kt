/*
 * Renders chat messages of type 524 as a card-tag cell for the internal line short number. The
 * title comes from a string resource, and the name, sub-name, icon and label come from JSON stored
 * in the message remark.
 */
package com.pelnono.imbase.adapter.itemView

import android.widget.ImageView

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.model.entity.JoinShortNumbInfo
import com.pelnono.imbase.db.table.ChatMsgTable

class ItemInternalLineAddUseView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_card_tag_cell
    }

    /**
     * Only msgType 524 is claimed here; position plays no part in the choice.
     */
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 524
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.setText(R.id.tv_card_tag_title, R.string.exit_short_numb)
        val joinShortJson = chatMsg.remark?.publicObjectString
        val joinShortNumbInfo = joinShortJson?.fromJson(JoinShortNumbInfo::class.java)
        // If the remark or its publicObjectString is null, only the title is set.
        joinShortNumbInfo?.run {
            holder.setText(R.id.tv_card_tag_name, sName)
            holder.setText(R.id.tv_card_tag_name_sub, name)
            val icon: ImageView = holder.getView(R.id.iv_card_tag_avatar)
            icon.setBackgroundResource(R.drawable.interior_wiring_card)
            val flexLayout: FlexboxLayout = holder.getView(R.id.item_flex_layout)
            val labelList = ArrayList<LabelModel>()
            // A single gray label is built from sneName, and a null sneName gives an empty label.
            labelList.add(LabelModel(R.color.text_color_gray, sneName ?: "", null))
            flexLayout.insertViews(labelList)
        }
    }
}
