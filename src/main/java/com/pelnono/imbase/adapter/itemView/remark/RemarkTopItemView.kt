/*
 * Shows the header row for type-0 remarks, writing the remark text into the cell's style text view
 * or the value_empty string when remark is null.
 */
package com.pelnono.imbase.adapter.itemView.remark

import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class RemarkTopItemView : ItemViewDelegate<OtherRemarkEntity> {
    override fun getItemViewLayoutId() = R.layout.item_remark_top

    override fun isForViewType(item: OtherRemarkEntity, position: Int) =
        item.type == 0

     override fun convert(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        // If mTvStyleText is null, the ?. skips the assignment entirely.
        holder.getView<CommonCellRowView>(R.id.remarkName).mTvStyleText?.text = item.remark ?: holder.context.getString(R.string.value_empty)
    }
}
