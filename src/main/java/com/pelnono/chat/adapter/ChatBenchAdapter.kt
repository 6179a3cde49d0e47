/*
 * Shows a list of ApplicationInfo rows, each drawn as a section header or an app entry depending
 * on its mutiType. The sortMode flag changes how entries behave. In normal mode an entry shows a
 * settings glyph and a tap is passed to onClickAction. In sort mode it shows a sort glyph and a
 * long press hands the ViewHolder to longPressAction. The glyph is chosen when a row is bound, but
 * the click handlers read sortMode when they fire. So after toggling the flag, rows must be bound
 * again before their icons change.
 */
package com.pelnono.chat.adapter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.view.IconFontTextView
import com.pelnono.chat.R
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.imdb.model.MUTI_TYPE

class ChatBenchAdapter : BaseNormalAdapter<ApplicationInfo>(R.layout.item_application_list_action, ArrayList()) {

    //排序模式(默认不开启)
    var sortMode: Boolean = false

    //长按事件
    var longPressAction: ((holder: RecyclerView.ViewHolder) -> Unit)? = null

    init {
        addChildViewClickID(R.id.rl_item_flex_container)
    }

    //item区域点击事件 非排序模式下触发点击回调
    private val onActionClick: (item: ApplicationInfo, v: View) -> Unit = { item, _ ->
        if (!sortMode) {
            // Taps are ignored while sorting.
            onClickAction?.invoke(item)
        }
    }

    //item区域长按 排序模式下触发长按回调
    private val onActionLongClick: (holder: ViewHolder, v: View) -> Boolean = { holder, _ ->
        if (sortMode) {
            // Returning sortMode means the long press counts as consumed only in sort mode; in
            // normal mode it returns false and is not consumed.
            longPressAction?.invoke(holder)
        }
        sortMode
    }

    override fun bindViewHolder(holder: ViewHolder, itemData: ApplicationInfo, position: Int) {
        // Both parts are hidden first because a recycled holder may still show the other row type;
        // a row whose mutiType is neither HEADER nor BODY stays blank.
        holder.setVisible(R.id.title, false)
        holder.setVisible(R.id.rl_item_flex_container, false)
        if (itemData.mutiType == MUTI_TYPE.HEADER) {
            holder.setVisible(R.id.title, true)
            holder.setText(R.id.title, itemData.appTypeName)
        } else if (itemData.mutiType == MUTI_TYPE.BODY) {
            holder.setVisible(R.id.rl_item_flex_container, true)
            val imgAvatar = holder.getView<ImageView>(R.id.item_avatar)
            // The avatar is reset to a vertically centred 32dp square on every bind.
            imgAvatar.layoutParams.width = holder.context.dp2px(32)
            imgAvatar.layoutParams.height = holder.context.dp2px(32)
            (imgAvatar.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            val txtTitle = holder.getView<TextView>(R.id.item_title)

            // 设置标题分区右箭头是否是排序图标
            val aiIconfontRight = holder.getView<IconFontTextView>(R.id.item_action_right)
            aiIconfontRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)

            //如果是排序模式显示排序图标 否则显示设置图标
            if (sortMode) {
                // The icon reflects sortMode at bind time only.
                aiIconfontRight.setText(R.string.iconfont_sort)
            } else {
                aiIconfontRight.setText(R.string.iconfont_settings)
            }
            imgAvatar.loadAvatar(itemData.avatar)
            txtTitle.text = itemData.name

            //设置item的非分割线区域点击事件
            val flexContainter = holder.getView<RelativeLayout>(R.id.item_action)
            // The listeners go on item_action, not on the container registered in init, and they
            // capture this bind's item and holder.
            flexContainter.setOnClickListener { onActionClick(itemData, it) }
            flexContainter.setOnLongClickListener { onActionLongClick(holder, it) }
        }
    }
}
