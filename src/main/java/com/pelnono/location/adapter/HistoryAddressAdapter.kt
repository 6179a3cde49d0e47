/*
 * Binds each saved LocationTable to the history-address row: the point label as the title, the
 * derived fullAddress below it, and contact name and phone lines that appear only when those
 * fields are non-empty.
 */
package com.pelnono.location.adapter

import android.text.TextUtils
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.location.R
import com.pelnono.location.db.table.LocationTable
import java.util.ArrayList

/**
 * Title: HistoryAddressAdapter
 *
 * Description: 历史地址列表
 *
 */
class HistoryAddressAdapter(list: ArrayList<LocationTable>) :
    BaseNormalAdapter<LocationTable>(R.layout.item_histroy_address, list) {

    override fun bindViewHolder(holder: ViewHolder, table: LocationTable, position: Int) {
        holder.setText(R.id.tv_item_history_address, table.point)
        holder.setText(R.id.tv_item_history_detail_address, table.fullAddress)
        // Visibility and text are set separately, so hidden lines still get text. The name and
        // mobile getters turn empty values into "", so a hidden line holds only its resource
        // prefix.
        holder.setVisible(R.id.tv_item_history_contact_name, !TextUtils.isEmpty(table.name))
        holder.setVisible(R.id.tv_item_history_contact_tel, !TextUtils.isEmpty(table.mobile))
        holder.setText(
            R.id.tv_item_history_contact_name,
            "${context.getString(R.string.contact)}${table.name}"
        )
        holder.setText(
            R.id.tv_item_history_contact_tel,
            "${context.getString(R.string.contact_number)}${table.mobile}"
        )
    }
}
