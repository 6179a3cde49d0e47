/*
 * Binds type-1 remarks into the item_remark_tag row. Each entry of the item's tags becomes a
 * coloured LabelModel, and the whole list goes into the flexbox in one insertViews call. The row's
 * cell text shows a placeholder string only when there are no tags. This delegate sets up no click
 * handling.
 */
package com.pelnono.imbase.adapter.itemView.remark

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.getLabelColor
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class RemarkTagItemView : ItemViewDelegate<OtherRemarkEntity> {
    override fun getItemViewLayoutId() = R.layout.item_remark_tag

    override fun isForViewType(item: OtherRemarkEntity, position: Int) =
        item.type == 1

    override fun convert(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val remarkName = holder.getView<CommonCellRowView>(R.id.remarkName)
        val models = arrayListOf<LabelModel>()
        val tags = item.tags

        // The text is set to empty when tags exist because rows are reused, and a recycled row
        // would otherwise keep the placeholder from an earlier empty item.
        remarkName.mTvStyleText?.text = if (tags.isEmpty()) holder.context.getString(R.string.value_add_empty) else ""
        tags.forEach {
            // Each label takes its colour from getLabelColor, called with color_white_50, and its
            // text from the tag's remark as a string.
            models.add(
                LabelModel(
                    it.getLabelColor(R.color.color_white_50),
                    it.remark.toString(),
                    null
                )
            )
        }

        // An empty tags list still reaches insertViews, as an empty list.
        flexboxLayout.insertViews(models)

    }
}
