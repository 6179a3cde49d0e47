/*
 * Binds gallery items from UploadDyTable records. Each item gets a thumbnail loaded from its
 * resolved local path, with a placeholder drawable, and a play marker. The adapter starts with an
 * empty list, and subclasses call this binding before adding their own.
 */
package com.pelnono.basemoments.adapter

import android.view.View
import android.widget.ImageView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.loadThum
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.media.extensions.resolveLocalPath

open class YHGalleryBaseAdapter(layoutId: Int) :
    BaseNormalAdapter<UploadDyTable>(layoutId, ArrayList()) {

    override fun bindViewHolder(holder: ViewHolder, item: UploadDyTable, position: Int) {
        // A null filePath gives a null path, so loadThum gets null instead of a resolved path.
        val path = item.filePath?.resolveLocalPath()
        holder.getView<ImageView>(R.id.gallery_iv)
            .loadThum(path, R.drawable.bg_232328_4)
        // The play marker shows only when fileType is 3 and is hidden otherwise, which also resets
        // recycled holders.
        holder.getView<View>(R.id.gallery_body_play).visibleOrGone(item.fileType == 3)
    }
}
