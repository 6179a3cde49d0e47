/*
 * Renders video message bubbles (msgType 2, msgStatus not 4) as a cover thumbnail with a play
 * icon, and opens the media preview when the bubble is tapped. Each bind first resets the
 * background, play icon and opacity, then picks the cover. A received burn-after-reading video
 * that is unread gets a blank cover and a fire tip. Other received videos load from the cache path
 * of remark.fileId. Sent videos prefer the local original file.
 */
package com.pelnono.imbase.adapter.itemView

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.loadThum
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.group.MediaPreviewHelper
import com.pelnono.media.cacheutil.CacheUtils

class ItemChatVideoView : BaseItemChatView() {
    override fun isForViewType(item: ChatMsgTable, position: Int) = item.msgStatus != 4 && item.msgType == 2


    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_video_style


    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        //预览视频
        MediaPreviewHelper.instance.openMediaPreview(holder.context, chatMsg, true)
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isReceive = chatMsg.type == 1
        val ivVideoCover = holder.getView<ImageView>(R.id.iv_item_chat_video_cover)
        val rlVideo = holder.getView<RelativeLayout>(R.id.rl_item_chat_video)
        // These are reset on every bind so a reused holder does not keep an earlier message's
        // background, hidden play icon or dimmed opacity.
        holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container).setBackgroundResource(0)
        holder.setVisible(R.id.iv_item_chat_video_play, true)
        rlVideo.alpha = 1.0f
        if (isReceive) {
            // Here a fire message counts as unread when read equals 0.
            val fileIsReadFire = chatMsg.isFire && chatMsg.read == 0
            if (fileIsReadFire) {//接收到的阅后即焚
                ivVideoCover.setImageResource(R.drawable.bg_radius_4)
                holder.setVisible(R.id.tv_item_chat_fire_tip, true)
                holder.setVisible(R.id.iv_item_chat_video_play, false)
            } else {
                // A null fileId is resolved from an empty string.
                ivVideoCover.loadThum(CacheUtils.resolvePath(chatMsg.remark?.fileId ?: ""), R.drawable.pictureselector_image_placeholder)
            }
        } else {
            val fileOldPath = chatMsg.remark?.fileOldUrl ?: ""
            // The local original is used only when its path is non-empty and the file still
            // exists; otherwise the cache path from fileId is used.
            val videoCoverPath = if (TextUtils.isEmpty(fileOldPath) || !isFileExists(fileOldPath)) {
                CacheUtils.resolvePath(chatMsg.remark?.fileId ?: "")
            } else {
                fileOldPath
            }
            // Any status other than 2 dims the bubble to half opacity.
            if (chatMsg.msgStatus != 2) {//正在发送
                rlVideo.alpha = 0.5f
            }
            ivVideoCover.loadThum(videoCoverPath, R.drawable.pictureselector_image_placeholder)
        }
    }
}
