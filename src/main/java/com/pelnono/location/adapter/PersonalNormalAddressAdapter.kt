/*
 * Binds each UserAddresss to the history-address row layout. The point is shown as the title and
 * the derived fullAddress as the second line. Contact name and phone appear only when present.
 */
package com.pelnono.location.adapter

import android.text.TextUtils
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.location.R
import com.pelnono.location.model.UserAddresss

class PersonalNormalAddressAdapter(list: ArrayList<UserAddresss>) :
    BaseNormalAdapter<UserAddresss>(R.layout.item_histroy_address, list) {


    override fun bindViewHolder(holder: ViewHolder, item: UserAddresss, position: Int) {
        holder.apply {
            setText(R.id.tv_item_history_address, item.point)
            setText(R.id.tv_item_history_detail_address, item.fullAddress)
            // Each contact line is hidden when its value is null or empty. Its text is still set
            // below, prefixed with a localized label.
            setVisible(R.id.tv_item_history_contact_name,!TextUtils.isEmpty(item.name))
            setVisible(R.id.tv_item_history_contact_tel,!TextUtils.isEmpty(item.mobile))
            setText(
                R.id.tv_item_history_contact_name, this@PersonalNormalAddressAdapter.context.getString(R.string.contact) + item.name
            )
            setText(
                R.id.tv_item_history_contact_tel,
                this@PersonalNormalAddressAdapter.context.getString(R.string.contact_number) + item.mobile
            )
        }
    }
}
