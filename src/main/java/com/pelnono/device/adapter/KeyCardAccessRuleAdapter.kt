/*
 * Lists key card access time rules, each with its time title, a repeat-days subtitle for type 1, a
 * label naming the repeat rule, and an on/off switch. Tapping the switch area flips the switch and
 * writes the new state straight into the item's status, so edits are read back from the list items
 * themselves.
 */
package com.pelnono.device.adapter

import android.widget.Switch
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.device.R
import com.pelnono.device.model.entity.TurnOverMethodTimeEntity
import com.pelnono.device.utils.DeviceUtil

class KeyCardAccessRuleAdapter : BaseNormalAdapter<TurnOverMethodTimeEntity>(R.layout.item_flex_layout) {

    private fun bindTypeLabel(holder: ViewHolder, item: TurnOverMethodTimeEntity) {
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        flexboxLayout.visible()
        val labels = mutableListOf<LabelModel>()
        labels.add(LabelModel(DeviceUtil.instance.getRepeatRuleName(holder.context, item.type)))
        flexboxLayout.insertViews(labels)
    }

    override fun bindViewHolder(holder: ViewHolder, item: TurnOverMethodTimeEntity, position: Int) {
        // The card background is set on every bind.
        holder.setBackgroundColor(R.id.rl_item_flex_container, getAttrColor(holder.context, R.styleable.app_color_attrs_cardBg))
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action)
        holder.visible(R.id.item_action_switch)
        holder.setText(R.id.item_title, item.showTimeTitle())
        if (item.type == 1) {
            holder.visible(R.id.item_sub_title)
            holder.setText(R.id.item_sub_title, item.getShowRepeatDayOfWeek(holder.context))
        } else {
            holder.gone(R.id.item_sub_title)
            holder.setText(R.id.item_sub_title, "")
        }
        val switch = holder.getView<Switch>(R.id.sw_view_switch)
        //1关闭（不生效） 0开启（生效）
        switch.isChecked = item.status == 0

        // Tapping flips the switch and updates status in place: a rule with status 1 shows
        // unchecked, and one tap checks it and sets status 0.
        holder.setClickListener(R.id.item_action_switch) {
            switch.isChecked = !switch.isChecked
            item.status = if (switch.isChecked) 0 else 1
        }
        // The label text comes from DeviceUtil's repeat rule name for item.type.
        bindTypeLabel(holder, item)
    }
}
