/*
 * Binds chat menu entries into a padded container whose icon text colour and background depend on
 * each item's own colours and on a shared fire flag. Tapping an entry of operate type 57 flips
 * that flag and redraws every row, after which types 56 and 52 take the unselected look. Each tap
 * is then passed to the registered MenuChooseListener with the item's operate type; with no
 * listener set, the type 57 toggle still happens.
 */
package com.pelnono.imbase.adapter

import android.widget.LinearLayout

import com.pelnono.imbase.listener.MenuChooseListener

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.MenuEntity

class ChatButtonFuncTypeAdapter(
    val paddingHorizontal: Int = dp2px(17),
    val paddingVertical: Int = dp2px(17)
) : BaseNormalAdapter<MenuEntity>(R.layout.item_chat_menu1, arrayListOf()) {

    /**
     * Read by isUnClick on every bind and false at start, so no entry looks unclickable until the
     * first type 57 tap.
     */
    private var isFire = false

    private var menuChooseCallback: MenuChooseListener? = null

    // Menu types 56 and 52 are shown as disabled while the fire state is on
    private fun isUnClick(item: MenuEntity): Boolean {
        return isFire && (item.menuOperateType == 56 ||
                item.menuOperateType == 52)
    }

    fun setMenuChooseCallback(menuChooseCallback: MenuChooseListener?) {
        this.menuChooseCallback = menuChooseCallback
    }

    /**
     * Flips rather than sets the flag, so a second type 57 tap restores the normal look; a full
     * refresh is needed because the flag changes rows other than the tapped one.
     */
    fun updateFileBg() {
        isFire = !isFire
        notifyDataSetChanged()
    }

    override fun bindViewHolder(holder: ViewHolder, item: MenuEntity, position: Int) {
        val layout = holder.getView<LinearLayout>(R.id.container)
        val layoutChatMenuContainer = holder.getView<LinearLayout>(R.id.ll_chat_menu_container)
        // Gives the inner container the outer container's layout width; the edited params are
        // reassigned below so the change takes effect.
        val rllp = layoutChatMenuContainer.layoutParams as LinearLayout.LayoutParams
        rllp.width = layout.layoutParams.width
        val tvChatMenuIcon = R.id.tv_chat_menu_icon
        holder.setText(tvChatMenuIcon, item.icon)
        layoutChatMenuContainer.layoutParams = rllp
        layoutChatMenuContainer.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )

        // The fire check comes first, so a type 56 entry with its own bgColor still shows the
        // unselected look while the flag is on; a bgColor of 0 falls through to the default
        // drawable.
        when {
            isUnClick(item) -> {
                layoutChatMenuContainer.setBackgroundResource(R.drawable.bg_menu_icon_5_unselected)
                holder.setTextColorRes(tvChatMenuIcon, R.color.color_white_40)
            }
            item.bgColor != 0 -> {
                layoutChatMenuContainer.setBackgroundResource(item.bgColor)
                holder.setTextColorRes(tvChatMenuIcon, item.iconColor)
            }
            else -> {
                layoutChatMenuContainer.setBackgroundResource(R.drawable.bg_menu_icon_5)
                holder.setTextColorRes(tvChatMenuIcon, R.color.white80)
            }
        }
        holder.setClickListener(R.id.ll_chat_menu_container) {
            // Menu type 57 toggles the fire state
            if (item.menuOperateType == 57) {
                // The redraw is requested before the listener is notified.
                updateFileBg()
            }
            menuChooseCallback?.chooseMenu(item.menuOperateType)
        }
    }
}
