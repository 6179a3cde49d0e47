/*
 * Lists users who received shares, with avatar, username, and a subtitle counting their shared
 * devices. Each row has one fixed-width action styled with a delete hint color. Tapping that
 * action passes the row's entity to onClickAction.
 */
package com.pelnono.device.adapter

import android.widget.RelativeLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceShareListEntity
import com.pelnono.media.extensions.resolveLocalPath

class ShareDeviceListAdapter :
    BaseNormalAdapter<DeviceShareListEntity>(R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: DeviceShareListEntity, position: Int) {
        // A null avatar becomes an empty path. The default avatar drawable is passed as the
        // fallback image.
        holder.setImage(
            R.id.item_avatar,
            (item.avatar?.resolveLocalPath() ?: ""),
            R.drawable.img_default_avatar
        )
        holder.setText(R.id.item_title, item.username)
        holder.gone(R.id.item_action_split)
        holder.getView<RelativeLayout>(R.id.item_action).apply {
            (layoutParams as RelativeLayout.LayoutParams).let {
                // The action area is set to 100 dp converted to pixels. The cast requires its
                // layout params to be RelativeLayout params.
                it.width = 100.dp2px()
            }
        }
        // Text size and color come from theme attributes, so they follow the active theme.
        holder.setTextSize(
            R.id.item_action_right,
            holder.context.getAttrDimension(R.styleable.HugouTextSize_H4)
        )
        holder.setTextColor(
            R.id.item_action_right,
            holder.context.getAttrColor(R.styleable.app_color_attrs_deleteHintColor)
        )
        holder.setText(R.id.item_action_right, R.string.cancle_all_share_text)
        holder.setClickListener(R.id.item_action) { onClickAction?.invoke(item) }
        holder.visible(R.id.item_sub_title)
        // The count is the size of relateList. For example, three related entries show 3.
        holder.setText(R.id.item_sub_title, "拥有${item.relateList.size}台分享设备")
    }
}
