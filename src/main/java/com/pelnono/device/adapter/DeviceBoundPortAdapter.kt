/*
 * Shows charge ports in the flex item layout with a fixed icon, the port number as title, an
 * optional action view and a row of status labels. The actionVisible flag is read on every bind,
 * so setActionVisible affects rows bound after the call. Tapping the action passes the bound port
 * to onClickAction.
 */
package com.pelnono.device.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.device.R
import com.pelnono.device.model.entity.ChargePortEntity
import com.pelnono.device.utils.DeviceUtil

/**
 * <p> 充电口关联设备
 *
 */
class DeviceBoundPortAdapter :
    BaseNormalAdapter<ChargePortEntity>(R.layout.item_flex_layout) {

    /**
     * 设置是否显示Action
     */
    private var actionVisible: Boolean = false

    override fun bindViewHolder(holder: ViewHolder, item: ChargePortEntity, position: Int) {
        holder.setImageResource(R.id.item_avatar, R.drawable.icon_charge_pile_num)
        holder.setText(R.id.item_title, item.number.toString())
        holder.setVisible(R.id.item_action, actionVisible)
        // Each bind installs a listener that captures the port bound to this row at that moment.
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
        addLabels(holder, item)

    }


    /**
     * 添加标签
     *
     * @param holder ViewHolder
     * @param item ChargePortEntity
     */
    private fun addLabels(holder: ViewHolder, item: ChargePortEntity) {
        val flexboxLayout = holder.getView(R.id.item_flex_layout) as FlexboxLayout
        // Voltage and current labels are always added and show "0" when the value is null; the
        // temperature label is added only when a temperature is present.
        val labels = mutableListOf<LabelModel>()
        //充电电压
        labels.add(
            LabelModel(
                holder.context.getString(
                    R.string.voltage_prefix_format_text,
                    item.voltage ?: "0"
                )
            )
        )
        //充电电流
        labels.add(
            LabelModel(
                holder.context.getString(
                    R.string.current_prefix_format_text,
                    item.current ?: "0"
                )
            )
        )
        //充电温度
        item.temperature?.let {
            labels.add(
                LabelModel(
                    holder.context.getString(
                        R.string.temperature_prefix_format_text,
                        it
                    )
                )
            )
        }
        //已充时间
        DeviceUtil.instance.formatUseTime(item.useTime).let {
            // The charge-time label is added only when formatUseTime returns a non-empty string; a
            // port with no temperature and an empty formatted time ends up with three labels.
            if (it.isNotEmpty()) {
                labels.add(
                    LabelModel(context.getString(R.string.charge_time_format_text, it))
                )
            }
        }
        //状态
        labels.add(
            LabelModel(
                item.getBindPortStatusColor(), item.getPortStatusText(), null
            )
        )
        // The colored status label is always last in the list when it is inserted into the
        // flexbox.
        flexboxLayout.insertViews(labels)
    }

    /**
     * 设置是否显示Action
     *
     * @param visible 是否显示
     */
    fun setActionVisible(visible: Boolean) {
        this.actionVisible = visible
    }
}
