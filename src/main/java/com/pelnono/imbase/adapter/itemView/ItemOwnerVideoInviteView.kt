/*
 * Renders type 919 chat messages as a visitor application card, and opens a video call when the
 * bubble is tapped. convertChatMsgStyleView parses VisitorParam from the remark's
 * publicObjectString. From it, the card gets its name, reason, avatar, phone and a row of labels.
 * If parsing yields null, only the fixed title is set. setName also rewrites the reason line
 * through setReason, so the two always match. The click path looks up the stored call
 * configuration for the remark's publicObjectId, then either reports the line busy or starts the
 * call.
 */
package com.pelnono.imbase.adapter.itemView

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.CallBusyGuard
import com.pelnono.imbase.kurento.model.dto.VisitorParam
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.extensions.loadAvatarAndName
import com.pelnono.user.utils.UserCheckUtils

class ItemOwnerVideoInviteView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_card_tag_cell
    }

    override fun convertChatMsgStyleView(
        holder: ViewHolder,
        chatMsg: ChatMsgTable,
        position: Int
    ) {
        holder.setText(R.id.tv_card_tag_title, R.string.visitor_apply_text)
        val visitorParam = chatMsg.remark?.publicObjectString?.fromJson<VisitorParam>()
        if (visitorParam != null) {
            val ownerImg = holder.getView(R.id.iv_card_tag_avatar) as ImageView
            val ownerName = holder.getView(R.id.tv_card_tag_name) as TextView

            // When the payload has no visitor name, the sender's local user record supplies it.
            // The lookup callback and loadAvatarAndName both write the name and avatar views, so
            // whichever writes last decides what is shown.
            if (visitorParam.visitorName.isNullOrEmpty()) {
                val userId = chatMsg.from
                UserCheckUtils.getInstance().fetchUserByLocal(userId) { user ->
                    setName(holder, getUserName(user, holder), visitorParam)
                    // The user's avatar is only a fallback here, because a non-empty visitorAvatar
                    // is loaded after this branch.
                    if (visitorParam.visitorAvatar.isNullOrEmpty()){
                        loadAvatar(ownerImg, user.Avatar)
                    }
                }
                loadAvatarAndName(chatMsg.from, ownerImg, ownerName)
            }else{
                setName(holder, visitorParam.visitorName, visitorParam)
            }
            // This runs in both branches. loadAvatar returns early on a null or empty string, so
            // an avatar set from the user lookup is kept.
            loadAvatar(ownerImg, visitorParam.visitorAvatar)

            val visitorPhone = visitorParam.visitorPhone
            // A missing or empty phone is shown as the unknown-number text rather than leaving the
            // subtitle unset.
            setPhone(holder, if (visitorPhone.isNullOrEmpty())holder.context.getString(R.string.unknown_phone_number) else visitorPhone)

            // label tag
            val ownerLabelContainer = holder.getView(R.id.item_flex_layout) as FlexboxLayout

            // The gray community label is built every time but only added when communityName is
            // non-empty.
            val grayTagLabel =
                LabelModel(
                    R.color.text_color_gray,
                    visitorParam.communityName ?: "",
                    null
                )
            val labels = mutableListOf<LabelModel>()

            val communityName = visitorParam.communityName
            if (!communityName.isNullOrEmpty())
            labels.add(grayTagLabel)

            // Example: applyStatus 1 gives the approved text in bluegreen and 2 gives the rejected
            // text in color_tv_f74. Any other value, 0 included, gives the pending text in yellow.
            // The status label is always added, so the row holds one or two labels.
            val applyStatus = visitorParam.applyStatus
            val labelColor = getTextColorByStatus(applyStatus)

            // 待通过 通过 失败
            val label =
                LabelModel(
                    labelColor,
                    getTextByStatus(applyStatus, holder.context),
                    null
                )
            labels.add(label)

            ownerLabelContainer.insertViews(labels)

            if (isPendingMessage()) {
                val clBgMsg = holder.getView(R.id.rl_chat_card_tag_container) as RelativeLayout
                clBgMsg.setBackgroundColor(holder.context.getAttrColor(R.styleable.app_color_attrs_appBg))
            }
        }
    }

    /**
     * Any status other than 1 or 2 gets the pending text, the same mapping getTextColorByStatus
     * uses, so the text and its color agree.
     */
    private fun getTextByStatus(applyStatus: Int, context: Context): String {
        return when (applyStatus) {
            1 -> context.getString(R.string.approved_text)
            2 -> context.getString(R.string.rejected_text)
            else -> context.getString(R.string.pending_text)
        }
    }

    private fun getTextColorByStatus(applyStatus: Int): Int {
        return when (applyStatus) {
            1 -> R.color.text_color_bluegreen // 通过
            2 -> R.color.color_tv_f74  // 拒绝
            else -> R.color.color_yellow_1 // 待通过
        }
    }

    /**
     * Falls back to the unknown-nickname string when getUiShowName returns an empty string.
     */
    private fun getUserName(user: User, holder: ViewHolder): String {
        val uiShowName = user.getUiShowName()
        return uiShowName.ifEmpty { holder.context.getString(R.string.unknown_nickname) }
    }

    // 展示名字的方法
    private fun setName(holder: ViewHolder,username: String?,visitorParam: VisitorParam){
        holder.setText(R.id.tv_card_tag_name, username)

        setReason(holder, username, visitorParam)
    }

    // 展示电话号码的方法
    private fun setPhone(holder: ViewHolder,phone: String?){
        if (phone.isNullOrEmpty()) return
        holder.setText(R.id.tv_card_tag_name_sub, phone)
    }

    private fun loadAvatar(
        avatar: ImageView,
        avatarString: String?
    ) {
        if (avatarString.isNullOrEmpty()) return
        avatar.loadAvatar(avatarString)
    }

    /**
     * Makes the reason line visible and fills the applay_into format with the name and community
     * name.
     */
    private fun setReason(
        holder: ViewHolder,
        username: String?,
        visitorParam: VisitorParam
    ) {
        holder.setVisible(R.id.tv_apply_reason, true)
        holder.setText(
            R.id.tv_apply_reason,
            holder.context.getString(
                R.string.applay_into,
                username,
                visitorParam.communityName
            )
        )
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        toVideoChat(chatMsg)
    }

    /**
     * The remark's publicObjectId is the key to the stored call configuration. If chatTable is
     * null, startVideoCall gets 0L ids, chatType 5, null users and callType 10001.
     */
    private fun toVideoChat(it: ChatMsgTable) {
        it.remark?.let { remark ->
            val chatTable =
                VideoChatManager.instance().getCallConfig(remark.publicObjectId!!)

            // The line counts as busy only while a call is active and either the configured room
            // is not active or isVideoOn3 holds. With no active call, or when the configured room
            // is active and isVideoOn3 is false, the call starts.
            if (VideoChatManager.instance()
                    .isCallActive() && (!VideoChatManager.instance()
                    .isRoomActive(chatTable?.roomId) || VideoChatManager.instance().isVideoOn3())
            ) {
                CallBusyGuard.onCallBusy()
            } else {
                VideoChatManager.instance().startVideoCall(
                    chatTable?.operationId ?: 0L,
                    chatTable?.roomId ?: 0L,
                    chatTable?.chatType ?: 5,
                    chatTable?.users,
                    chatTable?.callType ?: 10001,
                    2,
                    it
                )
            }
        }

    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 919
    }
}
