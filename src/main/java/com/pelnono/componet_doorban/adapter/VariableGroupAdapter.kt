/*
 * Binds each bill variable group into the shared flex item layout: it hides the avatar, shows the
 * name and tints the row whose id equals selectedId, and taps on the action area go to
 * onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.R.id as Id
import com.pelnono.componet_doorban.model.entity.BillVariableGroupEntity

class VariableGroupAdapter : BaseNormalAdapter<BillVariableGroupEntity>(
    R.layout.item_flex_layout, arrayListOf()
) {

    var selectedId: String? = null //选中的id

    override fun bindViewHolder(holder: ViewHolder, item: BillVariableGroupEntity, position: Int) {
        holder.gone(Id.item_avatar)
        holder.setText(Id.item_title, item.name)
        // A null selectedId highlights nothing, even for an item whose id is also null.
        holder.setBackgroundColor(Id.rl_item_flex_container,holder.context.getItemCheckBgColor(selectedId != null && selectedId == item.id))
        holder.setClickListener(Id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
