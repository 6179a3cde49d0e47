/*
 * Fills each check-in summary row from a GuardAccessRecordEntity. The avatar and owner name go at
 * the top, and the subtitle holds three lines for duration, days and average duration. The
 * item_action area is hidden.
 */
package com.pelnono.componet_doorban.adapter

import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.GuardAccessRecordEntity
import com.pelnono.media.extensions.resolveLocalPath

/**
 * @desc   : 打卡记录适配器
 */
class CheckInRecordAdapter : BaseNormalAdapter<GuardAccessRecordEntity>(layoutId = R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: GuardAccessRecordEntity, position: Int) {
        // When ownerAvatar is null, an empty path is passed, with img_default_avatar as the
        // placeholder.
        holder.setImage(R.id.item_avatar, item.ownerAvatar?.resolveLocalPath() ?: "", R.drawable.img_default_avatar)
        holder.setText(R.id.item_title, item.ownerName)
        holder.visible(R.id.item_sub_title)
        holder.getView<TextView>(R.id.item_sub_title).apply {
            // The line limit is lifted so that all three newline-separated summary lines in the
            // subtitle can show.
            maxLines = Integer.MAX_VALUE
            text = StringBuffer().append("打卡时长: ${item.times}\n").append("打卡天数: ${item.days}\n").append("平均每天打卡时长: ${item.average}\n").toString()
        }
        holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
        holder.gone(R.id.item_action)
    }
}
