/*
 * Binds each GuardEntity into a row showing its name and community, plus an operate button that
 * hands the item to onClickAction. One shared highlighted flag picks both that button's text
 * colour attribute and its background for every row.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.GuardEntity

class RemoteOpenDoorAdapter : BaseNormalAdapter<GuardEntity>(R.layout.item_remote_open_door, ArrayList()) {

    private var highlighted = true


    /**
     * This only stores the flag and does not rebind anything. Rows already on screen keep their
     * old look until the list is refreshed.
     */
    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    override fun bindViewHolder(holder: ViewHolder, item: GuardEntity, position: Int) {
        holder.setText(R.id.item_title, item.entranceGuardName) //门禁名称
        holder.setText(R.id.item_sub_title, item.communityName) //小区名称
        holder.setClickListener(R.id.tv_item_operate) {
           onClickAction?.invoke(item)
        }
        // The flag chooses between two theme colour attributes, resolved against the row's
        // context.
        holder.setTextColor(
            R.id.tv_item_operate,
            getAttrColor(
                holder.context,
                if (highlighted) R.styleable.app_color_attrs_titleTextColor else  R.styleable.app_color_attrs_platformWorkColor
            )
        )

        if (highlighted) {
            holder.setBackgroundRes(R.id.tv_item_operate, R.drawable.bg_input_4_blue006)
        } else {
            holder.setBackgroundRes(R.id.tv_item_operate, R.color.transparent)
        }

    }
}
