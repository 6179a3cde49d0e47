/*
 * Lists units by number, with a right-side action whose icon, splitter and click handling depend
 * on two flags. setEditable and setSelectMode only store the flags. They are read in
 * bindViewHolder, so a change shows only on rows bound after it.
 */
package com.pelnono.componet_doorban.adapter

import android.view.View
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.HouseNumEntity

/**
 * 单元列表适配器
 *
 * 可编辑且未开启选择模式时，右侧显示设置图标并可点击；
 * 开启选择模式后，右侧显示箭头。
 */
class HouseNumAdapter : BaseNormalAdapter<HouseNumEntity>(R.layout.item_flex_layout, arrayListOf()) {

    private var editable: Boolean = true
    private var selectMode: Boolean = false

    override fun bindViewHolder(holder: ViewHolder, item: HouseNumEntity, position: Int) {
        // 隐藏头像占位图
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_title, item.num)
        // 调整右侧操作区域的显示
        holder.setVisible(R.id.item_action, (editable || selectMode))
        holder.setVisible(R.id.item_action_split, editable)
        if (selectMode) {
            holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
        } else {
            holder.setText(R.id.item_action_right, R.string.iconfont_settings)
        }
        if (!selectMode && editable) {
            holder.setClickListener(R.id.item_action) {
                onClickAction?.invoke(item)
            }
        } else {
            // Clears any listener left from an earlier bind of this view, so a non-clickable
            // action does nothing on tap.
            holder.getView<View>(R.id.item_action).apply { setOnClickListener(null); isClickable = false }
        }
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }
}
