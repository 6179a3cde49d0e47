/*
 * Binds each muted group user's avatar and name onto the contact row layout, looked up by userId.
 */
package com.pelnono.imbase.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.user.avatar.AvatarHelper

/**
 * 禁言
 */
open class GroupDisableSendMsgAdapter : BaseNormalAdapter<GroupUser>(R.layout.item_contact, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: GroupUser, position: Int) {
        with(holder) {
            // AvatarHelper fills both the avatar and name views from the userId alone.
            AvatarHelper.bindAvatarAndName(
                item.userId,
                getView(R.id.contact_avatar),
                getView(R.id.contact_name)
            )
        }
    }

}
