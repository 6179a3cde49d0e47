/*
 * Lists buildings or departments as plain titled rows with no avatar or action. Each row's
 * background tracks its own isCheck flag, so several rows can be highlighted at once.
 */
package com.pelnono.componet_doorban.adapter

import androidx.annotation.ColorRes
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.HouseNumEntity

/**
 * @desc   : 选择住宅楼、楼栋、部门管理适配器
 */
class ChooseManageBuildingAdapter : BaseNormalAdapter<HouseNumEntity>(layoutId = R.layout.item_flex_layout, list = arrayListOf()) {

    /**
     * Checked rows use color_bg_4e7fff, and unchecked rows use transparent so that the parent
     * background shows through.
     */
    @ColorRes
    private fun getBgColorRes(model: HouseNumEntity): Int = if (model.isCheck) R.color.color_bg_4e7fff else R.color.transparent

    override fun bindViewHolder(holder: ViewHolder, houseNumBody: HouseNumEntity, position: Int) {
        holder.setBackgroundRes(R.id.rl_item_flex_container, getBgColorRes(houseNumBody))
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_title, houseNumBody.num)
        // The action area is hidden on every bind, so rows carry no drill-down and no click
        // handler.
        holder.setVisible(R.id.item_action, false)
    }
}
