/*
 * Shows each DictionarieInfo item as a row whose title text is the item's name.
 */
package com.pelnono.user.adapter

import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.user.model.entity.DictionarieInfo

class ComplaintOneAdapter : BaseNormalAdapter<DictionarieInfo>(R.layout.item_complaint, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, t: DictionarieInfo, position: Int) {
        holder.getView<TextView>(R.id.tv_title).text = t.name
    }

}
