/*
 * Lists requests to join a group, one row per UserApplyListBean, and sends agree and reject taps
 * to the ApplyResultListener. setGroupInfo supplies the group whose member note names label the
 * applicant; until it is called, a fresh GroupTable is used. Each bind resolves names and avatars
 * through UserCache callbacks, and those callbacks also switch between the action buttons and the
 * status text. Taps on the avatar or content text open a user card.
 */
package com.pelnono.imbase.adapter

import android.widget.ImageView
import android.widget.TextView

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.listener.ApplyResultListener
import com.pelnono.imbase.model.entity.UserApplyListBean
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.user.relation.UserCache
import com.yh.app_core.log.Logger

/**
 * 部落用户申请处理相关的adapter
 */
class GroupUserApplyAdapter(var groupUserApplyActionListener: ApplyResultListener) :
    BaseNormalAdapter<UserApplyListBean>(R.layout.item_group_user_applys, arrayListOf()) {
    /**
     * This is the group passed to getMemberNoteName lookups, and setGroupInfo replaces it.
     */
    var groupTable = GroupTable()

    public fun setGroupInfo(groupTable: GroupTable) {
        this.groupTable = groupTable
    }

    override fun bindViewHolder(holder: ViewHolder, item: UserApplyListBean, position: Int) {
        val avatarIv = holder.getView<ImageView>(R.id.img_message_avatar)
        val contactNameTv = holder.getView<TextView>(R.id.tv_name)
        val contentTv = holder.getView<TextView>(R.id.tv_content)
        val agreeStatusTv = holder.getView<TextView>(R.id.tv_statusText)

        val agreeYesBtn = holder.getView<TextView>(R.id.btn_agree_yes)
        val agreeNobtn = holder.getView<TextView>(R.id.btn_agree_no)

        // The group note name for applyUserId is preferred. Only when it is empty does the row
        // fall back to the cached NickName from UserCache.
        var userName =
            GroupMemberManager.getInstance().getMemberNoteName(item.applyUserId, this.groupTable)
        if (userName.isNotEmpty()){
            contentTv.text = userName
        }else {
            UserCache.instance.observeUser(item.applyUserId) {
                Logger.log("______" + it!!.NickName)
                contentTv.text = it.NickName
            }
        }


        // The avatar, name and button state come from item.userId, while the content line above
        // comes from applyUserId.
        UserCache.instance.observeUser(item.userId) {
            avatarIv.loadAvatar(it!!.Avatar)
            contactNameTv.text = it.NickName
            // The agree and reject buttons are only made visible when status is 0. Otherwise they
            // are hidden and the status text is shown.
            if (item.status == 0) {
                agreeYesBtn.visible()
                agreeNobtn.visible()
                agreeStatusTv.gone()
            } else {
                agreeYesBtn.gone()
                agreeNobtn.gone()
                agreeStatusTv.visible()
            }
        }

        // Both actions report the request's id, not a user id.
        holder.setClickListener(agreeYesBtn.id) {
            groupUserApplyActionListener.agreedFn(item.id)
        }
        holder.setClickListener(R.id.btn_agree_no) {
            groupUserApplyActionListener.rejectFn(item.id)
        }
        // The tapped view picks whose card opens: the avatar opens item.userId and the content
        // text opens item.applyUserId. Any other view falls back to 0.
        holder.setClickListener(R.id.tv_content, R.id.img_message_avatar) { view ->
            val userId = when (view) {
                avatarIv -> {
                    item.userId
                }
                contentTv -> {
                    item.applyUserId
                }
                else -> {
                    0L
                }
            }
            // The card opens only once the cache delivers that user's nickname, avatar and
            // showName.
            UserCache.instance.observeUser(userId) {
                UserCardActivity.startActivity(
                    context, userId,
                    it!!.NickName,
                    it.Avatar,
                    it.showName,
                )
            }
        }
    }
}
