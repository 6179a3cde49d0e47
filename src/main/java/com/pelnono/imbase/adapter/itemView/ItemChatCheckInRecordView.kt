/*
 * Shows a chat message of type 1101 as a check-in record notice. The title and success text are
 * fixed strings. The owner's avatar, name and formatted time come from a CheckInRecordContent
 * parsed from the message's systemRemark.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.componet_doorban.model.msg.CheckInRecordContent
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.media.extensions.resolveLocalPath
import java.text.SimpleDateFormat

class ItemChatCheckInRecordView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_common_user_nofity

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 1101
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // These two labels are set before parsing, so they appear even if systemRemark is null or
        // does not parse.
        holder.setText(R.id.tv_item_notify_user_title,holder.context.getString(R.string.check_in_record_text))
        holder.setText(R.id.tv_item_notify_user_status,holder.context.getString(R.string.check_in_success_text))
        val checkInRecordContent = chatMsg.systemRemark?.fromJson(CheckInRecordContent::class.java)
        checkInRecordContent?.run {
            holder.setImage(
                    R.id.iv_item_notify_user_avatar,
                    ownerAvatar?.resolveLocalPath() ?: "",
                    R.drawable.img_default_avatar
            )
            holder.setText(R.id.tv_item_notify_user_name, ownerName)
            // A new SimpleDateFormat is built on each bind with the default locale and time zone,
            // using a pattern with Chinese year, month, day, hour, minute and second markers.
            holder.setText(R.id.tv_item_notify_user_desc, getFormatTime(SimpleDateFormat("yyyy年MM月dd日 HH点mm分ss秒") , time))
        }
    }

}
