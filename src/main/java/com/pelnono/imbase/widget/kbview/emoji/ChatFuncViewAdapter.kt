/*
 * Binds menu entries into grid cells showing an icon and a title, and passes taps to a
 * TabChatKbViewListener. For each cell, isUnClick combines isFire with the entry's operate type.
 * It chooses the text color when the cell is bound, and it decides again when the cell is tapped
 * whether txModelFuncClick is called.
 */
package com.pelnono.imbase.widget.kbview.emoji

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.imbase.widget.kbview.TabChatKbViewListener

class ChatFuncViewAdapter : BaseNormalAdapter<MenuEntity>(R.layout.item_func_menu) {

    var listener: TabChatKbViewListener? = null

    /**
     * Changing this blocks or unblocks taps at once, but cell colors change only after the cells
     * are bound again.
     */
    var isFire: Boolean = false

    /**
     * Uses the sub-text color for a blocked entry and the title color otherwise, resolved from the
     * theme through the holder's context.
     */
    private fun getShowColorFn(holder: ViewHolder, item: MenuEntity): Int {
        return getAttrColor(
            holder.context,
            if (isUnClick(item)) {
                R.styleable.app_color_attrs_subTextColor
            } else {
                R.styleable.app_color_attrs_titleTextColor
            }
        )
    }

    // Operate types 56 and 52 cannot be clicked while isFire is set
    private fun isUnClick(item: MenuEntity): Boolean {
        return (item.menuOperateType == 56 || item.menuOperateType == 52) && isFire
    }

    override fun bindViewHolder(holder: ViewHolder, item: MenuEntity, position: Int) {
        holder.setText(R.id.icon_chat_func_menu_avatar, item.icon)
            .setText(R.id.tv_chat_func_menu_name, item.title)

        // Color is set on every bind so recycled views never keep a stale color.
        holder.setTextColor(R.id.icon_chat_func_menu_avatar, getShowColorFn(holder, item))
            .setTextColor(R.id.tv_chat_func_menu_name, getShowColorFn(holder, item))

        holder.setClickListener(R.id.ll_func_menu_container) {
            if (!isUnClick(item)) {
                // Passes the position captured when the cell was bound.
                listener?.txModelFuncClick(position, item)
            }
        }
    }
}
