/*
 * Renders image messages inside the shared chat bubble from BaseItemChatView. It takes rows whose
 * msgType is 4 unless msgStatus is 4, supplies the image layout, fills the image and opens a media
 * preview on tap. A message counts as the user's own when type is not 1. Own images load from the
 * cache path resolved from fileId, with fileOldUrl as a second source. Incoming images load only
 * from the cache path, or show a placeholder and the fire tip while a fire message is unread.
 */
package com.pelnono.imbase.adapter.itemView

import android.widget.ImageView
import android.widget.RelativeLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.load
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.group.MediaPreviewHelper
import com.pelnono.media.cacheutil.CacheUtils

/**
 * 图片聊天样式
 */

class ItemChatImgView : BaseItemChatView() {

    override fun isForViewType(item:ChatMsgTable, position:Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 4
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_img_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isSelf = chatMsg.type != 1
        // Clears the container background so the image shows without a bubble card.
        holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container).setBackgroundResource(0)

        val ivMsgImage = holder.getView<ImageView>(R.id.iv_item_chat_msg_image)
        // Reset on every bind because views are reused, so a row dimmed to 0.5 earlier does not
        // carry that alpha to a new message.
        ivMsgImage.alpha = 1f
        if(isSelf) {
            ivMsgImage.load(
                    CacheUtils.resolvePath(
                            chatMsg.remark?.fileId ?:""),
                    chatMsg.remark?.fileOldUrl ?:"",
                    R.drawable.icon_image)
            // Own images whose msgStatus is anything other than 2 are drawn at half opacity.
            if (chatMsg.msgStatus != 2) {
                ivMsgImage.alpha = 0.5f
            }
        } else {
            // An unread incoming fire message shows the bg_radius_4 drawable and the fire tip
            // instead of its picture.
            if (chatMsg.isFire && chatMsg.read == 0) {
                ivMsgImage.setImageResource(R.drawable.bg_radius_4)
                holder.setVisible(R.id.tv_item_chat_fire_tip, true)
            } else {
                ivMsgImage.load(CacheUtils.resolvePath(
                        chatMsg.remark?.fileId ?:""),
                        R.drawable.icon_image)
            }
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // The preview opens after the base class has handled the click.
        MediaPreviewHelper.instance.openMediaPreview(holder.context, chatMsg, false)
    }
}
