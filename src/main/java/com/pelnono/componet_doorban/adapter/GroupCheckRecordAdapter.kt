/*
 * Lists group check-in records as rows showing the captured photo, the location and the check-in
 * time.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.GroupCheckInRecordEntity
import com.pelnono.media.extensions.resolveLocalPath
import java.text.SimpleDateFormat

class GroupCheckRecordAdapter :
    BaseNormalAdapter<GroupCheckInRecordEntity>(R.layout.item_flex_layout) {
    override fun bindViewHolder(
        holder: ViewHolder,
        item: GroupCheckInRecordEntity,
        position: Int
    ) {
        // 展示打卡照片
        holder.setImage(
            R.id.item_avatar,
            item.imageId?.let { it.resolveLocalPath() }.orEmpty(),
            R.drawable.dcloud_gallery_default_image
        )
        // 展示打卡位置
        holder.setText(R.id.item_title, item.address ?: context.getString(R.string.unknown_location_text))
        // A null address falls back to the unknown-location string. The time row is made visible,
        // then filled through a SimpleDateFormat built on each bind with a fixed pattern, so it
        // uses the device's default locale and time zone.
        holder.visible(R.id.item_sub_title)
        holder.setText(
            R.id.item_sub_title,
            getFormatTime(SimpleDateFormat("yyyy/MM/dd HH:mm:ss"), item.time)
        )
        // 隐藏右侧箭头
        holder.gone(R.id.item_action)
        // The record is passed to onClickAction when the action area receives a click.
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
