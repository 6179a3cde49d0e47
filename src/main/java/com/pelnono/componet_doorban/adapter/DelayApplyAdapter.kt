/*
 * Binds delay-apply entries into the shared flex item layout and groups them under sticky headers.
 * An entry with an owner shows its avatar and owner name, while an entry without one hides the
 * avatar and uses its device string as the title. getHeaderId and onBindHeaderViewHolder apply the
 * same owner null test, so each header's id and its text stay in step.
 */
package com.pelnono.componet_doorban.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.DelayApplyInfoEntity
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class DelayApplyAdapter : BaseNormalAdapter<DelayApplyInfoEntity>(R.layout.item_flex_layout, ArrayList()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    override fun bindViewHolder(holder: ViewHolder, item: DelayApplyInfoEntity, position: Int) {
        item.owner?.run {
            // The avatar is shown again here because a recycled holder may still have it gone from
            // an ownerless entry bound earlier.
            holder.visible(R.id.item_avatar)
            holder.setImage(
                R.id.item_avatar,
                ownerAvatar?.resolveLocalPath(),
                R.drawable.img_default_avatar
            )
            holder.setText(
                R.id.item_title,
                ownerName
            )
        } ?: run {
            // Null owner: there is no avatar to show, so the device string identifies the row.
            holder.gone(R.id.item_avatar)
            holder.setText(
                R.id.item_title,
                item.deviceStr
            )
        }

        // The action area is hidden for every row, so these rows offer no tap action.
        holder.gone(R.id.item_action)
    }

    // Entries with an owner and entries without one get separate sticky headers
    override fun getHeaderId(position: Int): Long {
        // Example: owners for rows [present, present, null] give ids 1, 1, 2, so the first two
        // rows share one header.
        return if (list[position].owner != null) 1L else 2L
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast needs view_header's root view to be a TextView.
        val headView = (holder.itemView as TextView)
        headView.text = if (list[position].owner != null) "受影响的住户" else "受影响的设备"
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_header, parent, false)
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the inflated header.
        return object : RecyclerView.ViewHolder(view) {}
    }

}
