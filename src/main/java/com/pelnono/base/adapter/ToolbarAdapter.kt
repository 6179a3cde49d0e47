/*
 * A fixed-layout header list adapter. Each row shows a top and a bottom label in the item's own
 * color resources, an optional count badge, and a divider line after every row but the last.
 */
package com.pelnono.base.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelnono.base.R
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.HeadEntity

class ToolbarAdapter : BaseNormalAdapter<HeadEntity>(R.layout.item_header_list, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: HeadEntity, position: Int) {
        holder.getView<AppCompatTextView>(R.id.right_head_iv).setTextColor(ContextCompat.getColor(holder.context, item.topTXColor))
        holder.getView<AppCompatTextView>(R.id.right_head_tx).setTextColor(ContextCompat.getColor(holder.context, item.bottomTxColor))
        holder.setText(R.id.right_head_iv, item.topTX)
        holder.setText(R.id.right_head_tx, item.bottomTx)
        // The badge shows only for positive counts: numTip 3 shows "3", while 0 or a negative
        // count clears the text and hides the badge.
        holder.setText(R.id.tv_num_tip, if (item.numTip > 0) item.numTip.toString() else "")
        holder.setVisible(R.id.tv_num_tip, item.numTip > 0)

        // This is decided at bind time from the current itemCount, so a row's divider changes only
        // when that row is bound again.
        if (position == itemCount - 1) {
            holder.getView<View>(R.id.right_head_line).gone()
        } else {
            holder.getView<View>(R.id.right_head_line).visible()
        }
    }
}
