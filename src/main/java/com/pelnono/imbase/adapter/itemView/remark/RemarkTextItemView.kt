/*
 * Binds type-5 remarks into the item_remark_text row. convert puts the remark text into
 * textContent and sends taps on the operator icon to the clickListener given at construction. The
 * callback receives the item and its current adapter position. It uses the same click pattern as
 * the phone row, but without labels.
 */
package com.pelnono.imbase.adapter.itemView.remark

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelnono.imbase.listener.ItemActionCallback

import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class RemarkTextItemView(val clickListener : ItemActionCallback<OtherRemarkEntity>) : ItemViewDelegate<OtherRemarkEntity> {
    override fun getItemViewLayoutId() = R.layout.item_remark_text
    override fun isForViewType(item: OtherRemarkEntity, position: Int) =
        item.type == 5

    override fun convert(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        val tv_operator = holder.getView<ImageView>(R.id.tv_operator)
        holder.getView<TextView>(R.id.textContent).text = item.remark
        // The listener is built inside convert so that it captures this bind's item and holder,
        // and a tap reports the item the row was last bound to.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {

                when (v) {
                    tv_operator -> clickListener.operate(item, holder.bindingAdapterPosition)
                }
            }

        }.setViews(tv_operator)
    }
}
