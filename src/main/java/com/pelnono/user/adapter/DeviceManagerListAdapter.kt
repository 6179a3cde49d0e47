/*
 * Pages DeviceInfo rows showing each row's title and update time. Taps on a row's action label go
 * to listener with the item and its position.
 */
package com.pelnono.user.adapter

import android.view.View
import android.widget.TextView
import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.util.DateUtils
import com.pelnono.user.R
import com.pelnono.user.model.param.DeviceInfo

class DeviceManagerListAdapter : BasePagedAdapter<DeviceInfo>(R.layout.item_device_manage) {
    /**
     * Must be set before any action label is tapped.
     */
    lateinit var listener: OnClickPositionListener<DeviceInfo>

    override fun bindViewHolder(holder: ViewHolder, item: DeviceInfo, pos: Int) {
        val tvDeviceName = holder.getView<TextView>(R.id.tv_device_name)
        val tvDeviceTime = holder.getView<TextView>(R.id.tv_device_time)
        val tvDeviceAction = holder.getView<TextView>(R.id.tv_device_action)
        tvDeviceName.text = item.title
        // Formats updateTime with the pattern string from resources; the text is empty if
        // DateUtils gives no instance or no result.
        tvDeviceTime.text =
            DateUtils.getInstance()?.formatMillis(item.updateTime, holder.context.getString(R.string.year_month_day_format)) ?: ""

        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // pos is the position captured when the row was bound.
                listener.onClickPosition(item, pos)
            }

        }, tvDeviceAction)
    }
}
