/*
 * Renders UserAddresss entries with the same row layout as HistoryAddressAdapter, so the view ids
 * and the rule that contact lines show only when present match that list.
 */
package com.pelnono.location.adapter

import android.text.TextUtils
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.location.R
import com.pelnono.user.model.entity.UserAddresss
import java.util.ArrayList

/**
 * Title: PersonalNormalAddressAdaper
 *
 * Description: 常用地址列表
 *
 */
class PersonalNormalAddressAdaper(list: ArrayList<UserAddresss>) :
    BaseNormalAdapter<UserAddresss>(R.layout.item_histroy_address, list) {
    override fun bindViewHolder(holder: ViewHolder, item: UserAddresss, position: Int) {
        holder.setText(R.id.tv_item_history_address, item.point)
        holder.setText(R.id.tv_item_history_detail_address, item.fullAddress)
        // Each contact line is hidden when its field is empty, but its text is still set to the
        // resource prefix followed by the value.
        holder.setVisible(R.id.tv_item_history_contact_name, !TextUtils.isEmpty(item.name))
        holder.setVisible(R.id.tv_item_history_contact_tel, !TextUtils.isEmpty(item.mobile))
        holder.setText(
            R.id.tv_item_history_contact_name,
            "${context.getString(R.string.contact)}${item.name}"
        )
        holder.setText(
            R.id.tv_item_history_contact_tel,
            "${context.getString(R.string.contact_number)}${item.mobile}"
        )
    }
}
