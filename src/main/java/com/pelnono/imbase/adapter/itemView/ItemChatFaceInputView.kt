/*
 * Shows a chat message of type 940 as a door access reminder offering face recognition for opening
 * doors. A tap downloads the face and OCR models through ChatActivity's view model, then opens the
 * face check screen once the download step's callback runs.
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

class ItemChatFaceInputView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_common_notiy

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 940
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.setText(R.id.tv_notify_title, R.string.door_ban_remind)
        // The prompt is a fixed string here rather than the message body, and the detail line is
        // not set.
        holder.setText(R.id.tv_item_notify_tip, "已为你开启人脸识别开门，是否启用门禁人脸识别")
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // Any host other than ChatActivity makes the tap run only the base handling.
        if (holder.context is ChatActivity){
            (holder.context as ChatActivity).mediaFileDownLoadViewModel.downloadModels(holder.context,App.instance.getString(com.pelnono.audit.R.string.face_module), arrayListOf(ModelManager.face_module,ModelManager.ocr_module)){
                // The context is cast to Activity inside the callback; the check above already
                // proved it is a ChatActivity.
                CertificationFaceActivity.startActivityCheck(holder.context as Activity)
            }
        }

    }
}
