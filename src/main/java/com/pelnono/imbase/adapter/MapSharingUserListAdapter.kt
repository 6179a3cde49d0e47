/*
 * Lists the users taking part in location sharing, filling each row's name and avatar from
 * UserCache by the contact's id.
 */
package com.pelnono.imbase.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.UserCache

/**
 * 位置共享用户列表
 */
class MapSharingUserListAdapter : BaseNormalAdapter<ContactEntity>(R.layout.item_user, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: ContactEntity, position: Int) {
        //observeUser
        UserCache.instance.observeUser(item.id) {
            // The callback allows a null user and then passes a null name and avatar.
            // img_default_avatar is given as setImage's third argument.
            holder.setText(R.id.tv_name, it?.NickName)
            holder.setImage(R.id.img_avatar, it?.Avatar, R.drawable.img_default_avatar)
        }
    }
}
