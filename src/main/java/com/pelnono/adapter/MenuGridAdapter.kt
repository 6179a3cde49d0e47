/*
 * Binds a list of menu models to a sectioned grid adapter. Section entries use the header layout
 * and show their section text. Other entries use the menu item layout: the cell is sized to a
 * quarter of the screen width left after 62dp, and the icon and title are tinted by the danger
 * flag. Tapping a cell hands the model's operation to the optional ClickMenuListener.
 */
package com.pelnono.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.util.DensityUtil
import com.pelnono.model.MenuModel
import com.pelnono.thirdlib.R
import com.pelnono.thirdlib.kaluadapter.BaseCommonSectionAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder
import com.yh.app_core.log.Logger

class MenuGridAdapter(private val context: Context,
                      private val menuModelList: List<MenuModel>,
                      private var menuListener: ClickMenuListener?) : BaseCommonSectionAdapter<MenuModel>() {

    /**
     * Returns the constructor list itself, so the adapter's rows follow that list.
     */
    override fun onData(): List<MenuModel> = menuModelList

    override fun onHead(): Int = R.layout.view_chat_pop_header //头部

    override fun onView(): Int = R.layout.item_pop_menu

    /**
     * Only logs the flag and changes nothing in the grid.
     */
    override fun setShowPick(showPick: Boolean) {
        Logger.logWithTag("sgl","==="+showPick)
    }

    override fun onNext(holder: RecyclerHolder, model: MenuModel, position: Int) {
        if (model.isSection) {
            // The whole item view is cast to TextView, so the header layout's root must be a
            // TextView.
            val tvTitle: TextView = holder.itemView as TextView
            tvTitle.text = model.section
        } else {
            val llContainer: LinearLayout = holder.getView(R.id.ll_menu_container) as LinearLayout

            var containerParams =
                    llContainer.layoutParams as LinearLayout.LayoutParams
            // Fits four cells per row. Example: a 1080px screen at density 3 makes 62dp 186px,
            // giving (1080 − 186) / 4 = 223px after integer division.
            containerParams.width =
                    (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 62)) / 4
            llContainer.layoutParams = containerParams

            val tvMenuIcon: TextView = holder.getView(R.id.tv_menu_icon) as TextView
            tvMenuIcon.setText(model.menuIcon)
            tvMenuIcon.setTextColor(getColor(model.isDanger))
            val tvMenuTitle: TextView = holder.getView(R.id.tv_menu_title) as TextView
            tvMenuTitle.setTextColor(getColor(model.isDanger))
            tvMenuTitle.setText(model.menuName)

            // When no listener is set, the tap does nothing.
            holder.setOnClickListener(R.id.ll_menu_container) {
                this.menuListener?.onClickMenu(model.menuOperate)
            }
        }
    }

    /**
     * Picks the danger color resource for dangerous items and the normal one otherwise, so the
     * icon and title always match.
     */
    private fun getColor(isDanger: Boolean): Int {
        if (isDanger) {
            return ContextCompat.getColor(context, R.color.color_tv_f74)
        }
        return ContextCompat.getColor(context, R.color.color_white_80)
    }
}
