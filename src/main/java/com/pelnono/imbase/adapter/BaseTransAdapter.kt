/*
 * Base adapter for a two-level expandable list, where level-0 rows are group headers and level-1
 * rows are their entries. Each level is bound to its own layout, registered in onMult. onNext
 * dispatches on the holder's view type and casts the item to Level0Item or Level1Item, so every
 * item must be registered under the matching type. Headers show a title, an up or down icon-font
 * glyph chosen by isExpanded, and a type icon. Entries show a value and a title prefixed by a
 * bullet or a space.
 */
package com.pelnono.imbase.adapter

import android.content.Context
import android.view.View
import com.pelnono.base.widget.RequiredTextView
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.Level0Item
import com.pelnono.imbase.model.entity.Level1Item
import com.pelnono.thirdlib.kaluadapter.BaseCommonMultAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.yh.app_core.log.Logger

/**
 * Description: 多布局展开式 适配器基类
 * 主要是封装多类型布局
 */
abstract class BaseTransAdapter(var context: Context?, var userInfo: GetUserInfoEntity?) : BaseCommonMultAdapter<MultModel>() {
    /**
     * TYPE_LEVEL_0 and TYPE_LEVEL_1 are the view-type keys shared by onMult and onNext, so the two
     * must stay in step.
     */
    companion object {
        const val TYPE_LEVEL_0 = 0
        const val TYPE_LEVEL_1 = 1
        const val MALE = 1
        const val FEMALE = 0//女
        const val UNKNOW_SEX = -1//性别未知
    }

    /**
     *  设置给予 ItemType 不同的布局
     */
    override fun onMult() {
        addMult(TYPE_LEVEL_0, R.layout.item_expandable_lv0)
        addMult(TYPE_LEVEL_1, R.layout.item_expandable_lv1)
    }

    override fun onView(): Int = 0

    override fun onNext(holder: RecyclerHolder?, item: MultModel?, position: Int) {
        super.onNext(holder, item, position)
        if (holder == null) return
        when (holder.getItemViewType()) {
            TYPE_LEVEL_0 -> {
                // The cast throws ClassCastException if an item with view type 0 is not a
                // Level0Item. The level-1 branch below has the same rule.
                val lv0 = item as Level0Item
                holder.setText(R.id.title, lv0.title)
                        .setText(R.id.iv, if (lv0.isExpanded) R.string.iconfont_up else R.string.iconfont_down)
                holder.setBackgroundRes(R.id.iv_type_cion, getTypeIcon(lv0))
            }
            TYPE_LEVEL_1 -> {
                val lv1 = item as Level1Item
                holder.setText(R.id.sub_value, lv1.subValue)
                val titleView = holder.getView<View>(R.id.sub_title) as RequiredTextView
                // Entries flagged isShowTip get a bullet prefix, and all others get a single
                // space.
                if (lv1.isShowTip) {
                    titleView.setPrefixText("∙")
                } else {
                    titleView.setPrefixText(" ")
                }
                titleView.setText(lv1.subTitle)
            }
            else -> Logger.log("else")
        }
    }

    /**
     *  根据不同的类型 选择适当的图标展示
     */
    private fun getTypeIcon(lv0: Level0Item): Int {
        // Maps types 0 to 4 to drawables. Any other type is logged and falls back to the base
        // icon, the same one type 0 gets. For example, type 2 gives icon_personal_school and type
        // 7 gives icon_personal_base.
        var res = R.drawable.icon_personal_base
        when (lv0.type) {
            0 -> {
                res = R.drawable.icon_personal_base
            }
            1 -> {
                res = R.drawable.icon_personal_contact
            }
            2 -> {
                res = R.drawable.icon_personal_school
            }
            3 -> {
                res = R.drawable.icon_personal_company
            }
            4 -> {
                res = R.drawable.icon_user_card_workplace
            }
            else -> {
                Logger.log("else")
            }
        }
        return res
    }


}
