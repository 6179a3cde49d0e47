/*
 * Binds each UserTimeList to the shared flex-layout row as a title plus a four-line subtitle built
 * from the viddeo_time_export_name format, hiding the action button and avatar that the layout
 * also holds.
 */
package com.pelnono.monitor.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.visible
import com.pelnono.base.view.IconFontTextView
import com.pelnono.device.R
import com.pelnono.monitor.entity.UserTimeList
import java.text.SimpleDateFormat

class VideoTimeExportAdapter:BaseNormalAdapter<UserTimeList>(R.layout.item_flex_layout) {

    private val timeFormat = "yyyy/MM/dd HH:mm:ss"

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun bindViewHolder(holder: ViewHolder, item: UserTimeList, position: Int) {
        (holder.getView(R.id.item_title) as IconFontTextView).text = item.name ?: item.userId

        val tvSubTitle = holder.getView(R.id.item_sub_title) as TextView
        // Format arguments are the device name, the device address (or the unknown string when
        // absent) and the formatted begin and end times; a missing device passes a null name
        // argument.
        tvSubTitle.text =  holder.context.getString(R.string.viddeo_time_export_name,item.device?.name,item.device?.detailAddress ?: holder.context.getString(R.string.viddeo_time_export_unkown),
            getFormatTime(SimpleDateFormat(timeFormat), item.beginTime),
            getFormatTime(SimpleDateFormat(timeFormat), item.endTime))
        tvSubTitle.visible()
        tvSubTitle.setLines(4)

        holder.gone(R.id.item_action)
        holder.gone(R.id.item_avatar)
    }
}
