/*
 * Binds each restricted resident into the shared flex item layout: avatar, name and a multi-line
 * subtitle built from the house number, resident type label, disabled open methods and disabled
 * card numbers. Tapping the action view hands the entity to onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.visible
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.LimitResidentEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.media.extensions.resolveLocalPath

class LimitAccessMemberAdapter : BaseNormalAdapter<LimitResidentEntity>(R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: LimitResidentEntity, position: Int) {
        holder.setImage(R.id.item_avatar,item.ownerAvatar?.resolveLocalPath(),R.drawable.img_default_avatar)
        holder.setText(R.id.item_title,item.ownerName)
        val desc = StringBuilder()
        // The house number and the localized resident-type label are joined with no separator, and
        // this first line is always present.
        desc.append("${item.houseFullNum}${context.getString(DoorBanUtils.getInstance().residentTypeLabel(item.residentType))}")
        item.showLimitTypeText().apply {
            // The open-method line is appended only when showLimitTypeText returns non-empty text,
            // so a resident with no such limits shows just the first line.
            if (!isNullOrEmpty()){
                desc.append("\n")
                desc.append("已禁用开门方式:$this")
            }
        }
        if (item.limitCardList.isNotEmpty()){
            desc.append("\n")
            // Card numbers are joined with an ideographic comma, so cards A and B appear as "A、B".
            desc.append("已禁用卡号:${item.limitCardList.joinToString("、")}")
        }
        val subTitle = holder.getView(R.id.item_sub_title) as TextView
        // Any line cap on the subtitle is removed so every appended line is shown.
        subTitle.maxLines = Int.MAX_VALUE
        subTitle.visible()
        subTitle.text = desc
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
