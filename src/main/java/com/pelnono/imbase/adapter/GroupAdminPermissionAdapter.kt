/*
 * Shows each CustomLayoutModel as a row with a title, an optional description and a switch set
 * from value. No listener is attached to the switch, so toggling it does not write back to the
 * model. The class is open so it can be extended.
 */
package com.pelnono.imbase.adapter

import android.widget.Switch
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.imbase.R
import com.pelnono.imbase.model.CustomLayoutModel

/**
 * desc：群管理模式选择适配器
 */
open class GroupAdminPermissionAdapter :
    BaseNormalAdapter<CustomLayoutModel>(R.layout.item_custom_layout_switch, ArrayList()) {

    override fun bindViewHolder(
        holder: ViewHolder,
        data: CustomLayoutModel,
        position: Int
    ) {
        holder.getView<TextView>(R.id.tv_custom_layout_title)
            .setText(data.title)

        holder.getView<TextView>(R.id.tv_custom_layout_desc)
            .setText(data.desc)
        // An empty description hides the view, so no blank gap is left under the title.
        holder.getView<TextView>(R.id.tv_custom_layout_desc)
            .visibleOrGone(data.desc.isNotEmpty())

        // The switch is set on every bind, so a recycled row shows this item's value.
        holder.getView<Switch>(R.id.sw_custom_layout)
            .setChecked(data.value)


    }

}
