/*
 * Binds paged device log entries into the flex item layout, with the log message as title and the
 * creation time, formatted as date plus seconds, as a visible subtitle; avatar and action stay
 * hidden.
 */
package com.pelnono.device.adapter

import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceLogEntity
import java.text.SimpleDateFormat

/**
 * 设备日志适配器
 *
 * @constructor Create empty Device log adapter
 */
class DeviceLogAdapter : PagingDataAdapterKtx<DeviceLogEntity>() {

    override fun bindData(helper: ItemHelper, data: DeviceLogEntity?, payloads: MutableList<Any>) {
        helper.setViewGone(R.id.item_avatar, R.id.item_action)
        helper.setText(R.id.item_title, data?.msg)
        helper.setViewVisible(R.id.item_sub_title)
        // A null entry or a null creation time falls back to 0L.
        helper.setText(
            R.id.item_sub_title,
            getFormatTime(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), data?.createTime ?: 0L)
        )
    }

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_flex_layout
    }



}
