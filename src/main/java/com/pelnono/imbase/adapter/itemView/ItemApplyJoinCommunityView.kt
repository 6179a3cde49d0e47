/*
 * Shows a chat message of type 933 as a community join request, built from JSON held in the
 * message's systemRemark. The parsed content supplies the avatar, nickname, community name and a
 * numeric status, which is shown both as a label and as a colour. Tapping the bubble opens the
 * member authorisation screen only while the status is 0. It fills a permission entity from the
 * request and the message's unique key, then routes to that screen.
 */
package com.pelnono.imbase.adapter.itemView

import android.content.Context
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_doorban.model.msg.CommunityApplyContent
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.model.auth.AppPermissionScopePk
import com.alibaba.android.arouter.launcher.ARouter

class ItemApplyJoinCommunityView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_apply_join_community

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 933
    }


    /**
     * 状态转换
     */
    private fun getTextByStatus(status:Int,context: Context): String {
        // Status 1 gives approved and 2 gives rejected; every other value, including 0, falls back
        // to pending.
        return when(status){
            1->context.getString(R.string.approved_text)
            2->context.getString(R.string.rejected_text)
            else ->context.getString(R.string.pending_text)
        }
    }

    /**
     * 状态颜色转换
     */
    private fun getTextColorByStatus(status:Int):Int{
        // Uses the same status split as getTextByStatus, so the colour always matches the label.
        return when(status){
            1->R.color.text_color_bluegreen
            2->R.color.color_tv_f74
            else ->R.color.color_yellow_1
        }
    }

    /**
     * Copies the applicant id, apply id and message key into the entity, so the opened screen can
     * tie its result back to this request and message.
     */
    private fun goToAuthAct(applyBody:CommunityApplyContent,chatMsg:ChatMsgTable,context: Context){
        val data = AppPermissionEntity()
        data.userId=applyBody.hgId.toString()
        data.permissionType=601
        data.msgUniqueKey=chatMsg.uniqueKey
        data.applyId=applyBody.id
        data.appPermissionScope=1
        val permissionScopePk = AppPermissionScopePk()
        //这里这赋值为所申请的小区id
        permissionScopePk.id=applyBody.communityId
        permissionScopePk.appPermissionScopePkType=101
        data.appPermissionScopePkList.add(permissionScopePk)
        // The entity travels to the route as a Serializable extra under the key "data".
        ARouter.getInstance()
            .build("/module/work/propertyAddOrSetMemberAuthActivity")
            .withSerializable("data", data)
            .navigation(context)
    }


    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        val communityPeopleUniqueKey = chatMsg.uniqueKey
        val preJsonEntity = chatMsg.systemRemark?.fromJson(CommunityApplyContent::class.java)
        // A null systemRemark or a failed parse gives null here, and the tap then does nothing
        // beyond the base handling.
        preJsonEntity?.run {
            // Only status 0, which the label shows as pending, navigates; approved and rejected
            // requests just run the base click.
            if (this.status==0){
                goToAuthAct(this,chatMsg,holder.context)
            }
        }

    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val applyJoinCommunityJson = chatMsg.systemRemark?.fromJson(CommunityApplyContent::class.java)
        // When the content is missing, none of the views below are set on this bind.
        applyJoinCommunityJson?.run {
            holder.setImage(
                R.id.iv_item_owner_avatar,
                avatar?.resolveLocalPath() ?: "",
                R.drawable.img_default_avatar
            )
            holder.setText(R.id.tv_item_owner_name, nickName)
            holder.setText(R.id.tv_item_join_in_desc, communityName)
            holder.setText(R.id.tv_item_join_info_status, getTextByStatus(status,holder.context))
            holder.setTextColorRes(R.id.tv_item_join_info_status, getTextColorByStatus(status))
        }

    }

}
