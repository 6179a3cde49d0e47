/*
 * Lists device groups with a device-count label and an optional hidden marker, and switches each
 * row's action between a settings icon with a tap handler and a sort icon with a long-press
 * handler, depending on editMode. Callers set the mode and the long-press callback; bindViewHolder
 * reads both on each bind, so a mode change shows on rows bound afterwards. The long-press
 * callback receives the RecyclerView holder rather than the group item.
 */
package com.pelnono.device.adapter

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceGroupEntity

/**
 * <p> 设备分组管理
 *
 */
class DeviceGroupManageAdapter :
    BaseNormalAdapter<DeviceGroupEntity>(R.layout.item_flex_layout) {

    /**
     * 是否编辑模式
     */
    private var editMode: Boolean = false

    /**
     * Get edit mode
     *
     */
    fun isEditMode(): Boolean {
        return editMode
    }

    /**
     * Set edit mode
     *
     * @param value
     */
    fun setEditMode(value: Boolean) {
        editMode = value
    }


    /**
     * 长按
     *
     */
    private var onLongClickAction: ((viewHolder: RecyclerView.ViewHolder) -> Unit?)? = null

    /**
     * 获取长按事件
     *
     */
    fun getOnLongClickAction() = onLongClickAction

    /**
     * Set on long click action
     *
     * @param value
     */
    fun setOnLongClickAction(value: ((viewHolder: RecyclerView.ViewHolder) -> Unit)?) {
        onLongClickAction = value
    }


    override fun bindViewHolder(holder: ViewHolder, item: DeviceGroupEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.name)
        holder.setText(
            R.id.item_action_right,
            if (editMode) R.string.iconfont_sort else R.string.iconfont_settings
        )
        val actionLayout = holder.getView(R.id.item_action) as RelativeLayout
        // Row views are recycled, so both listeners are cleared first; otherwise a row bound in
        // one mode could keep the other mode's listener.
        actionLayout.setOnLongClickListener(null)
        actionLayout.setOnClickListener(null)
        if (editMode) {
            // In edit mode only a long press is handled and no tap listener is set.
            actionLayout.setOnLongClickListener {
                handleLongClick(holder, it)
            }
        } else {
            holder.setClickListener(R.id.item_action) {
                onClickAction?.invoke(item)
            }
        }
        addLabels(holder, item)
    }

    /**
     * 处理长按事件
     *
     * @param holder ViewHolder
     * @param view View
     */
    private fun handleLongClick(holder: ViewHolder, view: View): Boolean {
        onLongClickAction?.invoke(holder)
        // The return value tells the view whether the long press was consumed; because this
        // listener is only installed in edit mode, it returns true unless the mode changed before
        // the press.
        return isEditMode()
    }


    /**
     * 添加标签
     *
     * @param holder ViewHolder
     * @param item DeviceGroupEntity
     */
    private fun addLabels(holder: ViewHolder, item: DeviceGroupEntity) {
        val flexboxLayout = holder.getView(R.id.item_flex_layout) as FlexboxLayout
        val labels = mutableListOf<LabelModel>()
        // The count comes from the size of the group's device list, so a group with three devices
        // passes 3 to the format string.
        labels.add(
            LabelModel(
                holder.context.getString(
                    R.string.device_num_format_text,
                    item.devices.size
                )
            )
        )
        //是否隐藏状态
        if (item.hide) {
            labels.add(
                LabelModel(
                    R.color.color_yellow_1,
                    holder.context.getString(R.string.group_already_hide_text),
                    null
                )
            )
        }
        flexboxLayout.insertViews(labels)
    }
}
