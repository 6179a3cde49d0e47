/*
 * Binds each MomentsTypeModel into an item_select_moments_type row by setting its icon resource,
 * title text and hint text.
 */
package com.pelnono.basemoments.adapter

import android.widget.ImageView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.basemoments.R
import com.pelnono.basemoments.model.MomentsTypeModel

/**
 * 发布类型列表
 *
 */
class MomentTypeAdapter :
    BaseNormalAdapter<MomentsTypeModel>(R.layout.item_select_moments_type) {

    override fun bindViewHolder(holder: ViewHolder, item: MomentsTypeModel, position: Int) {
        // momentTypeIcon is used as a drawable resource id.
        holder.getView<ImageView>(R.id.moment_type_icon).setImageResource(item.momentTypeIcon)
        holder.setText(R.id.moment_type_tx, item.momentTypeTx)
        holder.setText(R.id.moment_type_hint, item.momentTypeHint)
    }
}
