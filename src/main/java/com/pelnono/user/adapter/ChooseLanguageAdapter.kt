/*
 * Lists ChooseLanguageEntity rows, showing each entry's topTX text and giving rows flagged isTip a
 * different background color.
 */
package com.pelnono.user.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.user.model.entity.ChooseLanguageEntity

class ChooseLanguageAdapter : BaseNormalAdapter<ChooseLanguageEntity>(R.layout.item_choose_language_list, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, t: ChooseLanguageEntity, position: Int) {
        val tvTop = holder.getView<AppCompatTextView>(R.id.tv_top)
        tvTop.text = t.topTX
        // Both branches set the background, so a recycled row never keeps a previous item's color.
        if (t.isTip) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_blue_006))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_232328))
        }
    }

}
