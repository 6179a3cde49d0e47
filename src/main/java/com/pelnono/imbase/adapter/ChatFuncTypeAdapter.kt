/*
 * Lays out the chat function menu as cells four per row, each showing an icon and a title, and
 * passes the tapped entry's menuOperateType to the MenuChooseListener. One isFire flag, shared by
 * every row, flips each time an entry of type 57 is tapped. While it is set, entries of type 56
 * and 52 are drawn with the unselected background and the color_white_40 text color. Each flip
 * rebinds all rows before the listener is called.
 */
package com.pelnono.imbase.adapter

import android.widget.LinearLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.imbase.R
import com.pelnono.imbase.listener.MenuChooseListener
import com.pelnono.imbase.model.entity.MenuEntity

class ChatFuncTypeAdapter : BaseNormalAdapter<MenuEntity>(R.layout.item_chat_menu, ArrayList()) {

    private var menuChooseCallback: MenuChooseListener? = null

    /**
     * Starts false and flips on every updateFileBg call, so a second tap on type 57 restores the
     * normal look.
     */
    private var isFire = false

    fun setMenuChooseCallback(menuChooseCallback: MenuChooseListener?) {
        this.menuChooseCallback = menuChooseCallback
    }

    /**
     * notifyDataSetChanged makes every bound row run isUnClick again, so the dimmed rows update at
     * once.
     */
    fun updateFileBg() {
        isFire = !isFire
        notifyDataSetChanged()
    }

    /**
     * This only changes how a row looks: the click listener below still reports types 56 and 52
     * while they are dimmed.
     */
    private fun isUnClick(data: MenuEntity): Boolean {
        return isFire && (data.menuOperateType == 56 || data.menuOperateType == 52)
    }

    override fun bindViewHolder(holder: ViewHolder, data: MenuEntity, position: Int) {
        val ll_chat_menu_container = holder.getView<LinearLayout>(R.id.ll_chat_menu_container)
        val linearParams = ll_chat_menu_container.layoutParams as LinearLayout.LayoutParams
        val itemWidth = getScreenWidthPx(holder.context)
        // Screen width minus 54dp, split four ways with integer division; e.g. a 1080px screen
        // where dp2px(54) is 162 gives (1080 - 162) / 4 = 229px.
        linearParams.width = (itemWidth - dp2px(54)) / 4
        ll_chat_menu_container.layoutParams = linearParams

        holder.setText(R.id.tv_chat_menu_icon, data.icon)
        holder.setText(R.id.tv_chat_menu_title, data.title)
        if (isUnClick(data)) {
            ll_chat_menu_container.setBackgroundResource(R.drawable.bg_menu_icon_5_unselected)
            holder.setTextColorRes(
                R.id.tv_chat_menu_title, R.color.color_white_40
            )
            holder.setTextColorRes(
                R.id.tv_chat_menu_icon, R.color.color_white_40
            )
        } else {
            ll_chat_menu_container.setBackgroundResource(R.drawable.bg_menu_icon_5)
            holder.setTextColorRes(
                R.id.tv_chat_menu_title, R.color.white80
            )
            holder.setTextColorRes(
                R.id.tv_chat_menu_icon, R.color.white80
            )
        }

        // The flag is flipped before chooseMenu, so the listener runs after the rows have already
        // been told to redraw.
        holder.setClickListener(R.id.ll_chat_menu_container) {
            if (data.menuOperateType == 57) {
                //阅后即焚模式
                updateFileBg()
            }

            menuChooseCallback?.chooseMenu(data.menuOperateType)
        }
    }

}
