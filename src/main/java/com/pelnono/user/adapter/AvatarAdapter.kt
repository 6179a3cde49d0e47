/*
 * Shows one avatar image per item, loading each through AvatarHelper from a numeric id.
 */
package com.pelnono.user.adapter

import android.widget.ImageView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.user.avatar.AvatarHelper

class AvatarAdapter : BaseNormalAdapter<Any>(R.layout.item_avatar, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, t: Any, position: Int) {
        // Items must be numbers, since anything else fails the cast; a fractional value is
        // truncated by toLong.
        bindAvatar(holder, (t as Number).toLong(), position)
    }

    fun bindAvatar(holder: ViewHolder, avatar: Long, pos: Int) {
        AvatarHelper.bindAvatar(
            avatar,
            holder.getView<ImageView>(R.id.img_avatar)
        )
    }
}
