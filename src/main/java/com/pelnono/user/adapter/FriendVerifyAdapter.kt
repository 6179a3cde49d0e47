/*
 * Binds friend avatar entries into a grid of square cells, three across the screen width. Each
 * bind sets the avatar and picks a chosen or not-chosen label from selectPos. It sizes the avatar
 * from a width that is computed once and cached in the adapter, and sends taps on the container to
 * the inherited itemClickListener.
 */
package com.pelnono.user.adapter

import android.content.Context
import android.widget.ImageView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.user.R
import com.pelnono.user.model.entity.AuxValidationFriendAvatarEntity

class FriendVerifyAdapter(layoutId: Int, list: ArrayList<AuxValidationFriendAvatarEntity>) :
    BaseNormalAdapter<AuxValidationFriendAvatarEntity>(layoutId, list) {

    // 缓存item的宽度，减少重复计算
    private var cachedItemWidth = -1

    // 计算item宽度：屏幕宽度减去边距后三等分
    private fun calculateItemWidth(context: Context): Int {
        // -1 marks the width as not computed yet, and every later bind reuses the stored value.
        // Example: on a 1080px screen where 12dp converts to 36px, the width is (1080 - 36) / 3 =
        // 348px, with any remainder dropped by integer division.
        return if (cachedItemWidth == -1) {
            val screenWidthInPixels = getScreenWidthPx(context)
            val paddingInPixels = dp2px(12F)
            val itemWidthInPixels = (screenWidthInPixels - paddingInPixels) / 3
            cachedItemWidth = itemWidthInPixels // 缓存计算结果
            cachedItemWidth
        } else {
            cachedItemWidth
        }
    }

    override fun bindViewHolder(holder: ViewHolder, item: AuxValidationFriendAvatarEntity, position: Int) {
        item.avatar?.let {
            holder.setImage(R.id.app_avatar, it)
        }
        if (item.selectPos) {
            holder.setText(R.id.exo_position, R.string.chosen)
        } else {
            holder.setText(R.id.exo_position, R.string.chose_nor)
        }
        val avatar: ImageView = holder.getView(R.id.app_avatar)
        // 动态修改item宽度
        val lp = avatar.layoutParams
        val itemWidthInPixels = calculateItemWidth(holder.context)
        lp.width = itemWidthInPixels
        lp.height = itemWidthInPixels
        // 保持正方形

        // 设置 item 的点击事件
        holder.setClickListener(R.id.container) {
            itemClickListener?.invoke(holder.itemView, item, position)
        }
    }
}
