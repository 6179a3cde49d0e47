/*
 * Renders chat bubbles for text messages with msgType 9 and msgStatus other than 4, and makes URLs
 * and digit runs tappable. convertChatMsgStyleView sets up the GifTextView's link modes and sends
 * plain taps and long presses to the bubble container. It then fills in the text through
 * setFireStyleView, which shows either the real content or a placeholder for burn-after-reading
 * messages. When showSelect is on, the link and click listeners are replaced, so every tap calls
 * setCheckFun instead.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.ui.WebActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.holder.EmptyHolderOne
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.widget.emotion.GifTextView
import com.pelnono.imbase.widget.pop.PopChatPhoneDialog
import com.pelnono.thirdlib.autolinklibrary.AutoLinkMode
import com.pelnono.thirdlib.autolinklibrary.AutoLinkOnClickListener
import org.greenrobot.eventbus.EventBus

class ItemChatTextView : BaseItemChatView() {
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean = item.msgStatus != 4 && item.msgType == 9

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_text_style


    private fun setFireStyleView(
        chatMsg: ChatMsgTable,
        mTvChatText: GifTextView,
        holder: ViewHolder,
        isReceive: Boolean
    ) {
        if (isReceive) {//接收到消息
            if (chatMsg.isFire && chatMsg.read == 1) { //阅后即焚消息
                val realMessage = chatMsg.remark?.realMessage
                mTvChatText.text = realMessage
                mTvChatText.setSpanText(realMessage, false, 24)
            } else {
                // A fire message whose read is anything but 1, such as 0, shows the localized
                // new_message placeholder instead of its content. A non-fire message shows message
                // as it is.
                val text = if (chatMsg.isFire) holder.context.getString(R.string.new_message) else chatMsg.message
                mTvChatText.text = text
                mTvChatText.setSpanText(text, false, 24)
            }
        } else {
            setSendView(chatMsg,mTvChatText)
        }
    }

    /**
     * A sent message always shows its own content. For a fire message the hidden text is in
     * remark.realMessage, so that is used when remark exists. Otherwise message is shown,
     * including for a fire message that has no remark.
     */
    private fun setSendView(chatMsg: ChatMsgTable, mTvChatText: GifTextView) {
        val realMessage = if (chatMsg.isFire && chatMsg.remark != null) {
            chatMsg.remark?.realMessage
        } else {
            chatMsg.message
        }
        mTvChatText.text = realMessage
        mTvChatText.setSpanText(realMessage, false, 24)
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isReceive = chatMsg.type == 1
        val tvText = holder.getView<GifTextView>(R.id.tv_item_chat_msg_text)
        // URL mode and a custom mode driven by the regex below are both drawn in the same colour.
        tvText.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_CUSTOM)
        tvText.setUrlModeColor(ContextCompat.getColor(holder.context,R.color.color_3296FA))
        tvText.setCustomModeColor(ContextCompat.getColor(holder.context,R.color.color_3296FA))
        // Any run of three or more digits becomes a custom link, so 123 matches while 12 stays
        // plain text.
        tvText.setCustomRegex("[0-9]{3,}")

        // Sending the event to the container lets the bubble's own long-press and click handling
        // run, even though the text view takes the touch.
        tvText.setOnLongClickListener {
            holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container).performLongClick()
        }

        tvText.setOnClickListener {
            holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container).performClick()
        }

        // Every link tap first posts an EmptyHolderOne event and then acts on the mode: URLs open
        // in WebActivity, and digit runs open the phone dialog.
        tvText.setAutoLinkOnClickListener { visit, autoLinkText ->
            EventBus.getDefault().post(EmptyHolderOne())
            if (visit == AutoLinkMode.MODE_URL) {
                WebActivity.start(
                    holder.context,
                    if (autoLinkText.indexOf("http:") == -1 && autoLinkText.indexOf("https:") == -1 && autoLinkText.indexOf("ftp:") == -1) "http://$autoLinkText" else autoLinkText,
                    false
                )
            } else if (visit == AutoLinkMode.MODE_CUSTOM) {
                // holder.context must be an Activity; any other context fails the cast when the
                // link is tapped.
                popChatPhoneDialog = PopChatPhoneDialog(holder.context, autoLinkText)
                popChatPhoneDialog?.showAtBottom((holder.context as Activity).window.decorView)
            }
        }
        // In selection mode, taps on links and on the text go to setCheckFun instead of opening
        // anything.
        if(showSelect){
            tvText.setAutoLinkOnClickListener { _, _ -> setCheckFun(holder, chatMsg, position) }
            tvText.setOnClickListener {
                setCheckFun(holder, chatMsg, position)
            }
        }
        setFireStyleView(chatMsg, tvText, holder, isReceive)
        // Private @ messages use dark text on the private background. All others use white text
        // and keep whatever background the container already has.
        tvText.setTextColor(ContextCompat.getColor(holder.context,if (chatMsg.isAtPrivate) R.color.color_tv_232328 else R.color.white))
        if(chatMsg.isAtPrivate){
            holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container)
                .setBackgroundResource(R.drawable.bg_chat_private_message)
        }

        if(showSelect){
            tvText.setAutoLinkOnClickListener { _, _ -> setCheckFun(holder, chatMsg, position) }
        }
    }
}
