/*
 * Renders a chat card for an owner's move-in application and opens CommunityOwnerAuthActivity when
 * it is tapped. It handles msgType 913 only while BuildFlavor.SimpleModeChecker.isMast is true.
 * Binding and clicking both parse an OwnerRegContent from the message's systemRemark JSON. The
 * numeric apply status drives the status label and its colour through two private mappings. On
 * click, a pending application (status 0) is reloaded through DoorBanUtils.loadResidentInfo. If
 * the reloaded status is no longer 0, an AuditOwnerRegEvent is posted before the auth screen
 * opens.
 */
package com.pelnono.imbase.adapter.itemView

import org.greenrobot.eventbus.EventBus

import android.content.Context

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_doorban.activity.CommunityOwnerAuthActivity
import com.pelnono.componet_doorban.event.AuditOwnerRegEvent
import com.pelnono.componet_doorban.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.msg.OwnerRegContent
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.media.extensions.resolveLocalPath
import events.EventDispatcher
import flavor.BuildFlavor

/**
 * Job：业主入驻申请提交审批
 */
class ItemOwnerAuditRegView : BaseItemChatView() {

    /**
     * status 0：等待认证，1.通过，2.拒绝
     */
    private fun getTextByStatus(status: Int, context: Context, msgType: Int): String {
        // Only 1 and 2 map to fixed text. Any other value, including 0 and unknown codes, gives
        // pending text for msgType 913 and wait-to-join text for any other type.
        return when (status) {
            1 -> context.getString(R.string.approved_text)
            2 -> context.getString(R.string.rejected_text)
            else -> if (msgType == 913) {
                context.getString(R.string.pending_text)
            } else {
                context.getString(R.string.wait_join_in)
            }
        }
    }

    /**
     * Mirrors the text mapping: 1 is blue-green, 2 is red, and 0 or any unknown status is yellow.
     */
    private fun getTextColorByStatus(status: Int): Int {
        return when (status) {
            1 -> R.color.text_color_bluegreen
            2 -> R.color.color_tv_f74
            else -> R.color.color_yellow_1
        }
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val ownerRegContent = chatMsg.systemRemark?.fromJson(OwnerRegContent::class.java)
        ownerRegContent?.let {
            holder.setText(R.id.tv_item_owner_name, it.ownerRegister?.ownerName)
            holder.setImage(
                R.id.iv_item_owner_avatar,
                it.ownerRegister?.ownerAvatar?.resolveLocalPath(),
                R.drawable.img_default_avatar
            )
            // Community name and full house number are concatenated into the second format
            // argument.
            var text = holder.context.getString(
                R.string.applay_into, it.ownerRegister?.ownerName,
                it.houseNum?.communityName + it.houseNum?.fullNum
            )
            // Only when the registration names an existing owner is an extra line appended with
            // that owner's name. The leading newline places it below the application text.
            it.ownerRegister?.owner?.let { owner ->
                text += holder.context.getString(
                    R.string.cur_house_owner_format,
                    "\n${owner.ownerName}"
                )
            }
            holder.setText(R.id.tv_item_join_in_desc, text)
            // A missing registration or status defaults to 0, so such cards show as pending in
            // yellow.
            val status = it.ownerRegister?.applyStatus ?: 0
            holder.setText(
                R.id.tv_item_join_info_status,
                getTextByStatus(status, holder.context, chatMsg.msgType)
            )
            holder.setTextColorRes(
                R.id.tv_item_join_info_status,
                getTextColorByStatus(status)
            )
        }
    }

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_owner_apply_join_in

    /**
     * Missing house or registration data falls back to empty entities, so the activity is still
     * started. When houseNum is present, hasNexLevel is written onto that same object.
     */
    internal fun intentActivity(
        chatMsg: ChatMsgTable,
        holder: ViewHolder,
        content: OwnerRegContent
    ) {
        val houseNum = content.houseNum ?: OwnerHouseNumEntity()
        houseNum.hasNexLevel = content.hasNexLevel
        CommunityOwnerAuthActivity.startActivity(
            holder.context,
            content.ownerRegister ?: ResidentEntity(),
            houseNum,
            chatMsg.uniqueKey,
            chatMsg.msgType
        )
    }

    /**
     * Opens the auth screen for the parsed content; no parse, no action.
     */
    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        val content = chatMsg.systemRemark?.fromJson(OwnerRegContent::class.java)
        if (content != null) {
            if (content.ownerRegister != null && content.ownerRegister!!.applyStatus == 0) {
                // The reloaded resident replaces content.ownerRegister, so the event and the
                // activity both use fresh data. The activity is started inside the callback, so it
                // opens only when loadResidentInfo invokes it.
                DoorBanUtils.getInstance().loadResidentInfo(content.ownerRegister?.id) {
                    content.ownerRegister = it
                    // The reload may return null. The event is posted only for a non-null result
                    // whose status has moved away from 0, for example 0 to 1 after approval
                    // elsewhere.
                    if (content.ownerRegister != null && content.ownerRegister!!.applyStatus != 0) {
                        EventBus.getDefault().post(
                            AuditOwnerRegEvent(
                                chatMsg.uniqueKey ?: "",
                                content.ownerRegister?.applyStatus ?: 0,
                                content.ownerRegister!!
                            )
                        )
                    }
                    intentActivity(chatMsg, holder, content)
                }
            } else {
                // Applications that are already decided, or that have no registration, open
                // straight away with the stored data.
                intentActivity(chatMsg, holder, content)
            }
        }
    }

    /**
     * Both conditions must hold. When isMast is false, this view does not claim 913 messages.
     */
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 913 && BuildFlavor.SimpleModeChecker.isMast
    }
}
