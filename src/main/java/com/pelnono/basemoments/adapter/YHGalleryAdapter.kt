/*
 * Extends the gallery thumbnail binding with a "position/total" counter that appears only on the
 * item at headPosition; headPosition is a var, so callers can move the counter between items.
 */
package com.pelnono.basemoments.adapter

import android.view.View
import android.widget.TextView
import com.pelnono.basemoments.R
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.basemoments.db.table.UploadDyTable

class YHGalleryAdapter(layoutId: Int, var headPosition: Int) : YHGalleryBaseAdapter(layoutId) {

    override fun bindViewHolder(holder: ViewHolder, item: UploadDyTable, position: Int) {
        super.bindViewHolder(holder, item, position)
        holder.getView<View>(R.id.gallery_body_position).visibleOrGone(position == headPosition)
        // The position is zero-based, so position 2 of 5 items reads "3/5".
        holder.getView<TextView>(R.id.gallery_body_position).text =
            "${position + 1}/$itemCount"
    }
}
