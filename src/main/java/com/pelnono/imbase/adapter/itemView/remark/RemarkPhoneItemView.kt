/*
 * Binds an OtherRemarkEntity of type 2 into the item_remark_phone row of a multi-type list. The
 * adapter picks this delegate through isForViewType, inflates the layout it names, and then calls
 * convert for each bound item. convert shows remark as the phone text and adds remarkTag as one
 * label when it is present. Taps on the operator icon go back through the clickListener passed in.
 */
package com.pelnono.imbase.adapter.itemView.remark

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelnono.imbase.listener.ItemActionCallback

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class RemarkPhoneItemView(val clickListener: ItemActionCallback<OtherRemarkEntity>) : ItemViewDelegate<OtherRemarkEntity> {
    override fun getItemViewLayoutId() = R.layout.item_remark_phone
    /**
     * Type 2 routes an item here, while the other remark delegates in this package claim 0, 1, 3
     * and 5.
     */
    override fun isForViewType(item: OtherRemarkEntity, position: Int) = item.type == 2

    override fun convert(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val tv_operator = holder.getView<ImageView>(R.id.tv_operator)
        holder.getView<TextView>(R.id.contact_phone).text = item.remark

        // A null remarkTag adds no label, and a non-null one becomes a one-element list.
        item.remarkTag?.let {
            flexboxLayout.insertViews(arrayListOf(LabelModel(it)))
        }

        object : SingleClickListener() {
            override fun onSingleClick(v: View) {

                when (v) {
                    // bindingAdapterPosition is read when the tap happens rather than taken from
                    // the position parameter, so the callback gets the row's position at that
                    // moment.
                    tv_operator -> clickListener.operate(item, holder.bindingAdapterPosition)
                }
            }

        }.setViews(tv_operator)

    }
}
