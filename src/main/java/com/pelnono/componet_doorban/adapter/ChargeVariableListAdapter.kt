/*
 * Shows a grouped list of bill variables in which each entry is either a group header or a body
 * row, chosen by its multiType. Each body row has an icon whose look and behavior depend on two
 * mode flags. Detail mode shows a text label. Sort mode shows a sort icon and passes long presses
 * to longClickAction. Otherwise a settings icon forwards taps to onClickAction. The row whose id
 * equals selectedId gets the checked background.
 */
package com.pelnono.componet_doorban.adapter

import android.util.TypedValue
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.base.view.IconFontTextView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.BillVariableEntity
import com.pelnono.imdb.model.MUTI_TYPE

class ChargeVariableListAdapter :
    BaseNormalAdapter<BillVariableEntity>(R.layout.item_charge_variable, arrayListOf()) {

    /**
     * When true, taps on the action are ignored and long presses are passed to longClickAction.
     */
    var sortMode = false

    /**
     * Takes precedence over sortMode for the icon's text and style.
     */
    var detailMode = false

    var longClickAction: ((RecyclerView.ViewHolder) -> Unit)? = null

    /**
     * Null means no row is highlighted.
     */
    var selectedId: String? = null

    var actionVisible = true

    override fun bindViewHolder(holder: ViewHolder, item: BillVariableEntity, position: Int) {
        holder.setVisible(R.id.tv_item_header, (item.multiType == MUTI_TYPE.HEADER))
        holder.setVisible(R.id.rl_item_flex_container, (item.multiType == MUTI_TYPE.BODY))
        holder.setBackgroundColor(
            R.id.ll_variable_container,
            getItemCheckBgColor(context, (selectedId != null && selectedId == item.id))
        )

        if (item.multiType == MUTI_TYPE.HEADER) {
            // A header with a null or empty group name falls back to a placeholder string.
            holder.setText(
                R.id.tv_item_header,
                if (item.groupName.isNullOrEmpty()) context.getString(R.string.undefined_group_text) else item.groupName
            )
        } else if (item.multiType == MUTI_TYPE.BODY) {
            holder.setVisible(R.id.item_action, actionVisible)
            holder.gone(R.id.item_avatar)
            holder.setText(R.id.item_title, item.name)
            val varIcon = holder.getView<IconFontTextView>(R.id.item_action_right)
            // Color and size are reset on every bind before the detail-mode override, so a
            // recycled view does not keep the previous row's styling.
            varIcon.setTextColor(getAttrColor(context, R.styleable.app_color_attrs_titleTextColor))
            varIcon.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getAttrDimension(context, R.styleable.HugouTextSize_H2)
            )
            if (detailMode) {
                varIcon.setTextColor(
                    getAttrColor(context, R.styleable.app_color_attrs_platformWorkColor)
                )
                varIcon.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getAttrDimension(context, R.styleable.HugouTextSize_H4)
                )
                varIcon.text = "详情"
            } else {
                if (sortMode) {
                    varIcon.setText(R.string.iconfont_sort)
                } else {
                    varIcon.setText(R.string.iconfont_settings)
                }
            }

            val rlItemAction = holder.getView<RelativeLayout>(R.id.item_action)
            rlItemAction.setOnClickListener {
                if (!sortMode) {
                    onClickAction?.invoke(item)
                }
            }
            rlItemAction.setOnLongClickListener {
                if (sortMode) {
                    longClickAction?.invoke(holder)
                }
                // Returning sortMode consumes the long press only in sort mode.
                sortMode
            }
        }
    }
}
