/*
 * Renders the shared card cell for chat messages of type 23, 526 and 527, and handles taps on that
 * card. Type 23 reads call details from the remark's JSON string and fills in the avatar, names,
 * labels and a call-back hint. The other two types show the message text with a hint to assign a
 * short number. One recycled card cell serves all three types, so each branch sets the visibility
 * of the avatar, subtitle and label row itself. A tap on type 23 starts a call; a tap on any other
 * type posts a refresh event and opens the internal line list.
 */
package com.pelnono.imbase.adapter.itemView.remark

import android.view.View
import android.widget.ImageView

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.itemView.BaseItemChatView
import com.pelnono.imbase.internal_line.model.param.InternalLineVideoParam
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity
import com.pelnono.imbase.kurento.extensions.callInternalLine
import com.pelnono.imdb.db.table.ChatMsgTable

import org.greenrobot.eventbus.EventBus

import event.InternalLineRefreshEvent

class ItemCreateInternalLineView : BaseItemChatView() {

    // 23：内线通话，526：创建内线，527：内线管理权限
    private fun getTitle(chatMsg: ChatMsgTable): Int {
        return when(chatMsg.msgType){
            23 -> R.string.internal_line_call
            526 -> R.string.create_internal_line
            527 -> R.string.internal_management_authority
            else -> R.string.create_internal_line
        }
    }
    override fun convertChatMsgStyleView(
        holder: ViewHolder,
        chatMsg: ChatMsgTable,
        position: Int
    ) {
        holder.setText(R.id.tv_card_tag_title,getTitle(chatMsg))

        when(chatMsg.msgType) {
            23 -> {
                // param is null when the remark or its JSON string is null, and every later
                // param?. access then yields null.
                val param = chatMsg.remark?.publicObjectString?.fromJson(InternalLineVideoParam::class.java)
                holder.getView<ImageView>(R.id.iv_card_tag_avatar).loadAvatar(param?.shortNumbExtAvatar)
                holder.getView<View>(R.id.iv_card_tag_avatar).visible()
                holder.getView<View>(R.id.tv_card_tag_name_sub).visible()
                holder.getView<View>(R.id.item_flex_layout).visible()
                holder.setText(R.id.tv_card_tag_name, param?.shortNumbExtName)
                holder.setText(R.id.tv_card_tag_name_sub, param?.shortNumbName)
                holder.getView<View>(R.id.linear_bottom).visible()
                holder.setText(R.id.tv_bottom, holder.context.getText(R.string.click_the_card_to_call_back))
                val flexboxLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
                val listLabel = mutableListOf<LabelModel>()
                listLabel.add(
                    LabelModel(
                        R.color.text_color_gray,
                        param?.groupTableName ?: "", null
                    )
                )
                // When param is null this label reads "null-null", because string templates print
                // null. With shortNumb 8 and shortNumbExt 12 it reads "8-12".
                listLabel.add(
                    LabelModel(
                        R.color.text_color_gray,
                        "${param?.shortNumb}-${param?.shortNumbExt}", null
                    )
                )
                flexboxLayout.insertViews(listLabel)
            }
            else -> {
                val publicObjectString = chatMsg.remark?.publicObjectString
                // When there is no JSON string nothing here is set, so the name, bottom text and
                // visibilities keep whatever the cell showed before.
                if (publicObjectString != null) {
                    holder.setText(R.id.tv_card_tag_name, chatMsg.message)
                    holder.setText(R.id.tv_bottom,holder.context.getText(R.string.click_to_assign_short_num))
                    holder.getView<View>(R.id.tv_card_tag_name_sub).gone()
                    holder.getView<View>(R.id.iv_card_tag_avatar).gone()
                    holder.getView<View>(R.id.item_flex_layout).gone()
                    holder.getView<View>(R.id.linear_bottom).visible()
                }
            }
        }

    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_card_tag_cell
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        if(chatMsg.msgType == 23){
            holder.callInternalLine(chatMsg)
        }else{
            // The refresh event goes out on the default EventBus before the list activity is
            // started.
            EventBus.getDefault().post(InternalLineRefreshEvent())
            InternalLineListActivity.startActivity(holder.context)
        }

    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 526 || item.msgType == 527 || item.msgType == 23
    }
}
