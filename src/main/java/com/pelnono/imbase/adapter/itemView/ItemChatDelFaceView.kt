/*
 * Shows a chat message of type 929, telling the user their face data was deleted, as a door access
 * reminder with a prompt to register again. It uses the same layout and the same bubble click flow
 * as the type 940 face prompt. Model download and the face check screen are reached only through
 * the hosting ChatActivity's view model.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.pelnono.base.App
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.user.ui.CertificationFaceActivity

/**
 * 已删除人脸
 */
class ItemChatDelFaceView : BaseItemChatView() {

    /**
     * This layout is shared with ItemChatFaceInputView; this view also fills the detail line.
     */
    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_common_notiy
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 929
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.setText(R.id.tv_notify_title, R.string.door_ban_remind)
        // The tip text is the message body itself, while the title and detail come from string
        // resources.
        holder.setText(R.id.tv_item_notify_tip, chatMsg.message)
        holder.setText(R.id.tv_item_notify_detail, R.string.click_again_register_text)
    }

    /**
     * Acts only when the row is hosted in ChatActivity. The face and OCR models go through
     * downloadModels first. The face check opens only from its completion callback.
     */
    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        if (holder.context is ChatActivity){
            (holder.context as ChatActivity).mediaFileDownLoadViewModel.downloadModels(holder.context,App.instance.getString(com.pelnono.audit.R.string.face_module), arrayListOf(ModelManager.face_module,ModelManager.ocr_module)){
                CertificationFaceActivity.startActivityCheck(holder.context as Activity)
            }
        }

    }
}
