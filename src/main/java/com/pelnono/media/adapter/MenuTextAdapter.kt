/*
 * Binds each TextStyleModel to one item_text_style row by setting its drawable and resolving its
 * string id. A multi-select flag is also stored here, but binding never reads it: setMultiSelect
 * and isMultiSelect just write and return it.
 */
package com.pelnono.media.adapter

import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.media.R
import com.pelnono.media.model.TextStyleModel

class MenuTextAdapter : BaseNormalAdapter<TextStyleModel>(R.layout.item_text_style, ArrayList()) {
    /** Whether several styles may be on at once (the text toolbar clears the others when not). */
    private var multiSelect = false

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    fun isMultiSelect(): Boolean = multiSelect

    /**
     * Both ids are resolved on every bind, so a row that is recycled for another position shows
     * that position's model.
     */
    override fun bindViewHolder(holder: ViewHolder, model: TextStyleModel, position: Int) {
        holder.getView<ImageView>(R.id.item_text_style_iv)
            .setImageResource(model!!.img)
        holder.getView<TextView>(R.id.item_text_style_tx).text =
            holder.context.getString(model!!.text)
    }
}
