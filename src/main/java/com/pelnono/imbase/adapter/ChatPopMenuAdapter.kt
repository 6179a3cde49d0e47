/*
 * Feeds a fixed list of MenuEntity, given at construction, to BaseCommonSectionAdapter and
 * supplies the header and item layouts. Entries flagged isSection get their section text written
 * into a row whose root view is a TextView. Other entries get a cell sized four per row, with icon
 * and title colored from the entity's own color resources. A tap passes menuOperateType to the
 * listener given at construction, and nothing happens when that listener is null.
 */
package com.pelnono.imbase.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.imbase.R
import com.pelnono.imbase.listener.MenuChooseListener
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.thirdlib.kaluadapter.BaseCommonSectionAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder
import com.yh.app_core.log.Logger

class ChatPopMenuAdapter(
    private val context: Context,
    private val mData: List<MenuEntity>,
    private val menuChooseCallback: MenuChooseListener?
) : BaseCommonSectionAdapter<MenuEntity>() {


    @NonNull
    override fun onData(): List<MenuEntity> {
        // Returns the constructor list as it is, so the adapter shows whatever that list holds.
        return mData
    }

    override fun onHead(): Int {
        return R.layout.view_chat_pop_header
    }

    override fun onView(): Int {
        return R.layout.item_chat_menu
    }

    /**
     * Only logs the flag and keeps no state.
     */
    override fun setShowPick(showPick: Boolean) {
        Logger.log("showPick=$showPick")
    }

    override fun onNext(holder: RecyclerHolder, data: MenuEntity, position: Int) {
        if (data.isSection) {
            (holder.itemView as TextView).text = data.section
        } else {
            val ll_chat_menu_container = holder.getView<LinearLayout>(R.id.ll_chat_menu_container)
            val linearParams = ll_chat_menu_container.layoutParams as LinearLayout.LayoutParams
            // Uses a 62dp margin; e.g. a 1080px screen where dp2px(62) is 186 gives (1080 - 186) /
            // 4 = 223px, since integer division drops the half.
            linearParams.width = (getScreenWidthPx(context) - dp2px(62)) / 4
            ll_chat_menu_container.layoutParams = linearParams

            holder.getView<TextView>(R.id.tv_chat_menu_icon).setText(data.icon)
            holder.getView<TextView>(R.id.tv_chat_menu_icon)
                .setTextColor(ContextCompat.getColor(context, data.iconColor))
            holder.getView<TextView>(R.id.tv_chat_menu_title).setText(data.title)
            holder.getView<TextView>(R.id.tv_chat_menu_title)
                .setTextColor(ContextCompat.getColor(context, data.titleColor))

            holder.setOnClickListener(R.id.ll_chat_menu_container) {
                menuChooseCallback?.chooseMenu(data.menuOperateType)
            }
        }
    }

}
