/*
 * Lists house numbers along with their owner counts. A checked number gets the divider colour as
 * its background, and an unchecked one gets the app background colour. Only unchecked numbers that
 * have children show the next-level action, and tapping it passes the item to onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import androidx.annotation.AttrRes
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.HouseCellEntity

/**
 * @desc   : 选择房号
 */
class ChooseHouseNumAdapter : BaseNormalAdapter<HouseCellEntity>(layoutId = R.layout.item_flex_layout, list = arrayListOf()) {

    /**
     * 房号是选中的，那么显示分割线属性
     * 房号是未选中的，那么显示背景属性色
     *
     * @return attrRes id
     */
    @AttrRes
    private fun getBgColorAttr(model: HouseCellEntity): Int = if (model.isCheck) R.styleable.app_color_attrs_divideColor else R.styleable.app_color_attrs_appBg

    override fun bindViewHolder(holder: ViewHolder, houseCellBody: HouseCellEntity, position: Int) {
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_title, houseCellBody.value)

        // 已入住人数
        holder.setText(R.id.item_sub_title, houseCellBody.ownerCount.toString())
        // The subtitle is made visible on every bind so that the owner count always shows.
        holder.visible(R.id.item_sub_title)

        // For example, a checked number with children hides the action, so it cannot be drilled
        // into, while an unchecked one with children shows it.
        holder.setVisible(R.id.item_action, !houseCellBody.isCheck && houseCellBody.children.isNotEmpty())
        // getBgColorAttr returns a styleable attribute, which is resolved to a colour through the
        // theme here, so the result follows the current theme.
        holder.setBackgroundColor(R.id.rl_item_flex_container, holder.context.getAttrColor(getBgColorAttr(houseCellBody)))
        holder.setText(R.id.item_action_right, R.string.iconfont_next_level)
        holder.setClickListener(R.id.item_action) { onClickAction?.invoke(houseCellBody) }
    }
}
