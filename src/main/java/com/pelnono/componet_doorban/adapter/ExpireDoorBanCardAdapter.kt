/*
 * Lists expiring door cards with the full card number and an end-time subtitle. The end time 0
 * shows the "always" text, 1 shows the invalid-card text in color_tv_f74, and any other value is
 * formatted as a date with a pattern from resources. A tap on the action area passes the item to
 * onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.ExpireDoorBanCardEntity
import java.text.SimpleDateFormat

class ExpireDoorBanCardAdapter : BaseNormalAdapter<ExpireDoorBanCardEntity>(R.layout.item_flex_layout, ArrayList()) {

    // 0 and 1 are special end-time values; anything else is a timestamp
    @SuppressLint("SimpleDateFormat")
    private fun formatEndTime(item: ExpireDoorBanCardEntity) = when (item.cardEndTime) {
        0L -> context.getString(R.string.time_always_value)
        1L -> context.getString(R.string.invaild_card_text)
        else -> getFormatTime(
            SimpleDateFormat(context.getString(R.string.end_time_format_text)),
            item.cardEndTime
        )
    }

    override fun bindViewHolder(holder: ViewHolder, item: ExpireDoorBanCardEntity, position: Int) {
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(
            R.id.item_title,
            item.fullNum
        )
        holder.setText(
            R.id.item_sub_title,
            formatEndTime(item)
        )
        // The color keys on the same value 1 as formatEndTime, so only invalid cards turn
        // color_tv_f74, while 0 and real timestamps use color_white_50.
        holder.setTextColor(
            R.id.item_sub_title,
            ContextCompat.getColor(
                holder.context,
                if (item.cardEndTime == 1L) R.color.color_tv_f74 else R.color.color_white_50
            )
        )
        // Visibility is set on every bind, so every row shows its end-time text.
        holder.setVisible(R.id.item_sub_title, true)

        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
