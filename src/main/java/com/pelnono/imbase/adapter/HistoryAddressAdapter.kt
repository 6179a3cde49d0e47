/*
 * Binds a saved address row with a place name, the full address, and an optional contact name and
 * phone, each of these two prefixed with a localized label.
 */
package com.pelnono.imbase.adapter

import android.text.TextUtils

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.user.model.entity.UserAddresss

class HistoryAddressAdapter : BaseNormalAdapter<UserAddresss>(R.layout.item_histroy_address, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, bean: UserAddresss, position: Int) {
        holder.setText(R.id.tv_item_history_address, bean.point)
        holder.setText(R.id.tv_item_history_detail_address, bean.fullAddress)

        // The name and phone rows are hidden when their value is null or empty. Their text is
        // still set below, so visibility alone decides what the user sees.
        holder.setVisible(R.id.tv_item_history_contact_name, !TextUtils.isEmpty(bean.name))
        holder.setVisible(R.id.tv_item_history_contact_tel, !TextUtils.isEmpty(bean.mobile))

        holder.setText(R.id.tv_item_history_contact_name,context.getString(R.string.contact)+bean.name)
        holder.setText(R.id.tv_item_history_contact_tel, context.getString(R.string.personal_phone)+bean.mobile)

    }
}
