/*
 * Binds ThirdPartyLoginEntity items into item_third_party_login rows, putting the entity's text in
 * tv_bottom and its drawable, if any, on the icon.
 */
package com.pelnono.user.adapter

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.user.model.entity.ThirdPartyLoginEntity

class ThirdPartyLoginAdapter (context: Context): BaseNormalAdapter<ThirdPartyLoginEntity>(R.layout.item_third_party_login, ArrayList()) {
    override fun bindViewHolder(holder: ViewHolder, entity: ThirdPartyLoginEntity, pos: Int) {
        holder.getView<AppCompatTextView>(R.id.tv_bottom).text = entity.text
        // When drawableId is null the icon's background is not set during this bind.
        entity.drawableId?.let {
            holder.getView<ImageView>(R.id.icon).setBackgroundResource(it)
        }
    }
}
