/*
 * Renders resident-registration chat messages of types 916, 917, 918 and 926 as a notice with a
 * description and a next-step line, and sends taps to the matching flow. The renderer and the
 * click handler both parse OwnerRegContent from systemRemark, and both do nothing when that yields
 * null. On tap, a rejected 926 notice reopens owner registration. Every other case first reloads
 * the resident by the register id, then passes the fresh entity to the invite presenter or the
 * auth/detail presenter from ChatActivityInjector.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_doorban.activity.CommunityOwnerRegActivity
import com.pelnono.componet_doorban.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.msg.OwnerRegContent
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable
import injector.ChatActivityInjector
import locator.ServiceLocator

class ItemResidentLiveView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_resident_live_remind
    }

    override fun convertChatMsgStyleView(
        holder: ViewHolder,
        chatMsg: ChatMsgTable,
        position: Int
    ) {
        val ownerRegBodyImpl = chatMsg.systemRemark?.fromJson<OwnerRegContent>()

        if (ownerRegBodyImpl != null) {
            // 添加 消息 描述 和 是否已完善信息文案 和状态
            setContentViewFn(chatMsg, holder, ownerRegBodyImpl)
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        val ownerRegBodyImpl = chatMsg.systemRemark?.fromJson<OwnerRegContent>()

        if (ownerRegBodyImpl != null) {
            // A 926 result with applyStatus 2 is a rejection. The tap then starts registration
            // again and skips the resident reload. holder.context must be an Activity for the
            // cast.
            if (isHgPropertyAuditOwnerResult(chatMsg)){
                if (ownerRegBodyImpl.ownerRegister != null && ownerRegBodyImpl.ownerRegister?.applyStatus == 2){
                    CommunityOwnerRegActivity.startActivityForResult(holder.context as Activity)
                    return
                }
            }
            DoorBanUtils.getInstance().loadResidentInfo(ownerRegBodyImpl.ownerRegister?.id) {
                getResidentInfoSuccessFn(ownerRegBodyImpl, it, chatMsg, holder)
            }
        }
    }

    private fun getResidentInfoSuccessFn(
        ownerRegBody: OwnerRegContent,
        it: ResidentEntity?,
        chatMsg: ChatMsgTable,
        holder: ViewHolder
    ) {
        // The loaded entity, which may be null, replaces the parsed one, so the presenters work on
        // the reloaded data rather than the copy carried in the message.
        ownerRegBody.ownerRegister = it

        // 住户邀请
        if (chatMsg.msgType == 916 || chatMsg.msgType == 918) {
            // Types 916 and 918 go to the invite flow, and the register and house number may be
            // null there. Types 917 and 926 go to the auth or detail flow, which gets empty
            // entities in place of nulls and also receives msgType.
            ServiceLocator.get(
                holder.context as Activity,
                ChatActivityInjector::class.java
            ).inviteResidentImpl.start(
                holder.context,
                ownerRegBody.ownerRegister,
                ownerRegBody.houseNum, chatMsg.uniqueKey
            )
            return
        }

        // authentication or detail
        val regAuthPresenter = ServiceLocator.get(
            holder.context as Activity,
            ChatActivityInjector::class.java
        ).ownerAuthOrDetailImpl
        regAuthPresenter.start(
            holder.context,
            ownerRegBody.ownerRegister ?: ResidentEntity(),
            ownerRegBody.houseNum ?: OwnerHouseNumEntity(),
            chatMsg.uniqueKey,
            chatMsg.msgType
        )
    }

    private fun setContentViewFn(
        item: ChatMsgTable,
        holder: ViewHolder,
        ownerRegBodyImpl: OwnerRegContent
    ) {
        val desc: String?
        val completeState: String?

        val hgPropertyAuditOwnerResult = isHgPropertyAuditOwnerResult(item)

        //业主审核通知
        when {
            // Example: a 926 notice with applyStatus 2 shows the refusal text and the re-apply
            // prompt. A 926 notice with any other status, or with no ownerRegister, shows the
            // welcome text and the complete-info prompt.
            hgPropertyAuditOwnerResult -> {
                val ownerRegister = ownerRegBodyImpl.ownerRegister

                if (ownerRegister != null && ownerRegister.applyStatus == 2) { // 入住申请未通过
                    desc = holder.context.getString(R.string.refuse_join_in_community_format_tip, ownerRegBodyImpl.houseNum?.communityName)
                    completeState = holder.context.getString(R.string.re_apply_to_join_tip)
                }else{ // 入住申请通过
                    desc = holder.context.getString(R.string.welcome_to_join_in_community_format_tip, ownerRegBodyImpl.houseNum?.communityName)
                    completeState = holder.context.getString(R.string.complete_personal_info_text)
                }

            }
            else -> {
                //不是业主审核通知结果 就是申请入住
                desc = holder.context.getString(R.string.welcome_to_join_in_community_format_tip, ownerRegBodyImpl.houseNum?.communityName)
                // For 916, 917 and 918, the prompt reads as already complete only when applyStatus
                // is 1.
                completeState = if (ownerRegBodyImpl.ownerRegister?.applyStatus == 1){
                    holder.context.getString(R.string.already_complete_personal_info_text)
                } else holder.context.getString(R.string.complete_personal_info_text)
            }
        }

        holder.setText(R.id.tv_item_live_desc, desc)
        holder.setText(R.id.tv_item_live_complete_info, completeState)
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {

        // Type 926 is tested through isHgPropertyAuditOwnerResult, which the render path and the
        // click path also use to pick their branch.
        return  item.msgType == 917
                || item.msgType == 916
                || item.msgType == 918
                // 业主结果通知
                || isHgPropertyAuditOwnerResult(item)

    }

    private fun isHgPropertyAuditOwnerResult(item: ChatMsgTable): Boolean {
        return item.msgType == 926
    }
}
