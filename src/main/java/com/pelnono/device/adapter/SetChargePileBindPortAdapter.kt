/*
 * Renders one editable row per charge port, where the user types a port number and can tap a
 * right-side icon. Typed text is written straight back into the adapter's list, so the list always
 * holds what is on screen. The row tag holds the bound position, which the text-change callback
 * reads. Each row's background shows whether its port is picked. Taps on the icon go to
 * onClickAction with that port.
 */
package com.pelnono.device.adapter

import android.text.InputFilter
import android.text.InputType
import android.view.ViewGroup
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.device.R
import com.pelnono.device.model.entity.ChargePortEntity

class SetChargePileBindPortAdapter :
    BaseNormalAdapter<ChargePortEntity>(R.layout.item_charge_pile_set_bind_port) {

    /**
     * One filter array shared by every row, which caps input at two characters; with numeric input
     * type this allows values 0 to 99.
     */
    private val inputFilters by lazy {
        arrayOf<InputFilter>(InputFilter.LengthFilter(2))
    }

    override fun bindViewHolder(holder: ViewHolder, item: ChargePortEntity, position: Int) {
        holder.getView<CommonCellRowView>(R.id.cell_charge_pile_set_port).apply {
            // The tag carries the current position, read back when the text changes
            tag = position
            addEditAfterTextChangedOfAdapter {
                val pos = tag as Int
                // Empty text becomes null through toIntOrNull, so clearing the field clears the
                // stored number instead of keeping the old one.
                list[pos].number = it.toString().toIntOrNull()
            }
            setEditInputType(InputType.TYPE_CLASS_NUMBER)
            setEditTextFilter(inputFilters)
            // A null number shows as an empty field.
            setEditText((item.number?.toString() ?: ""))
            setIconRightWidthAndHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                this@SetChargePileBindPortAdapter.context.resources.getDimension(R.dimen.dp_56).toInt()
            )
            setIconRightToText(
                R.string.location_device_position_text,
                colorIndex = R.styleable.app_color_attrs_platformWorkColor
            )
            setCellItemBackground(getItemCheckBgColor(holder.context, item.isPick))
            // The item is captured at bind time and handed to onClickAction unchanged.
            setIconRightClick {
                onClickAction?.invoke(item)
            }
        }
    }
}
