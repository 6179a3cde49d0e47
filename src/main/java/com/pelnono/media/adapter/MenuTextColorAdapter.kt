/*
 * Binds TextStyleModel items into item_text_color rows in the same way as the text-style menu: the
 * img id becomes the drawable and the text id becomes a string.
 */
package com.pelnono.media.adapter

import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.media.R
import com.pelnono.media.model.TextStyleModel

class MenuTextColorAdapter : BaseNormalAdapter<TextStyleModel>(R.layout.item_text_color, ArrayList()) {

    /**
     * Only the layout differs from the text-style adapter, so both views must keep the same ids in
     * each layout.
     */
    override fun bindViewHolder(holder: ViewHolder, model: TextStyleModel, position: Int) {
        holder.getView<ImageView>(R.id.item_text_style_iv)
            .setImageResource(model!!.img)
        holder.getView<TextView>(R.id.item_text_style_tx).text =
            holder.context.getString(model!!.text)
    }

}
