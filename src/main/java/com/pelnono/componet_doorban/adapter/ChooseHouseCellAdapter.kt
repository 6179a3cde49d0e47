/*
 * Shows one level of a house-cell tree. A drill-down arrow appears only for cells that have
 * children, and the cell whose id matches selectedId is highlighted.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.HouseCellEntity

class ChooseHouseCellAdapter : BaseNormalAdapter<HouseCellEntity>(R.layout.item_flex_layout, arrayListOf()) {

    private var selectedId: String? = null

    /**
     * A null or empty selectedId never matches, so no row is highlighted even if a cell's id is
     * empty.
     */
    private fun isSelected(model: HouseCellEntity): Boolean = !selectedId.isNullOrEmpty() && selectedId == model.id

    override fun bindViewHolder(holder: ViewHolder, item: HouseCellEntity, position: Int) {
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
        holder.setVisible(R.id.item_action, item.children.isNotEmpty())
        holder.setText(R.id.item_title, item.value)
        holder.setBackgroundColor(R.id.rl_item_flex_container, holder.context.getItemCheckBgColor(isSelected(item)))
    }

    /**
     * This only stores the id, so rows already on screen keep their old highlight until they are
     * bound again.
     */
    fun setSelectedId(id: String?) {
        selectedId = id
    }
}
