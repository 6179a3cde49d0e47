/*
 * Fills a list row for each identity key with a fixed default avatar, the key's name and its
 * creation time. Taps on the row's action view go to onClickAction with that entity.
 */
package com.pelnono.idkey.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.idkey.model.entity.IdentityKeyEntity
import com.pelnono.imbase.R
import java.text.SimpleDateFormat

class OtherUserIdKeyAdapter : BaseNormalAdapter<IdentityKeyEntity>(R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: IdentityKeyEntity, position: Int) {
        with(holder) {
            setImageResource(R.id.item_avatar, R.drawable.img_default_avatar)
            setText(R.id.item_title, item.name)
            // A SimpleDateFormat is built on each bind from a string resource pattern. A null
            // createTime is formatted as 0L, which is the epoch instant, not a blank.
            setText(R.id.item_sub_title, SimpleDateFormat(holder.context.getString(R.string.add_time_ymd_format_text)).getFormatTime(item.createTime ?: 0L))
            visible(R.id.item_sub_title)
            setClickListener(R.id.item_action) { onClickAction?.invoke(item) }
        }
    }

}
