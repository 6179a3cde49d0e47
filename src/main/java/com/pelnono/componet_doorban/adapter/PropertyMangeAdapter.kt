/*
 * Lists management menu entries as plain rows with a right-arrow icon, grouped under sticky
 * section headers by menuStyleType. Each entry supplies only a name and a style type. The header
 * id and the header text both come from that one field.
 */
package com.pelnono.componet_doorban.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.CommonMenuEntity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

/**
 * The base adapter starts with an empty ArrayList, so there is nothing to show until entries are
 * added.
 */
class PropertyMangeAdapter : BaseNormalAdapter<CommonMenuEntity>(R.layout.item_flex_layout, ArrayList()), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    override fun bindViewHolder(holder: ViewHolder, item: CommonMenuEntity, position: Int) {

        // Rows never show an avatar or the action split, and they always show the right icon, so
        // each row looks like a plain navigation item.
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_title, item.menuName)

        holder.setVisible(R.id.item_action_split, false)
        holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
        holder.setVisible(R.id.item_action_right, true)
    }


    /**
     * Neighbouring entries with the same menuStyleType share one sticky header.
     */
    override fun getHeaderId(position: Int): Long {
        return list[position].menuStyleType.toLong()
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).apply {

            // Style types 1 to 5 map to named sections. Any other value, such as 0 or 6, is
            // labelled as other.
            when (list[position].menuStyleType) {
                1 -> this.setText(R.string.member_manage_text)
                2 -> this.setText(R.string.community_device_manage_label_text)
                3 -> this.setText(R.string.finance_text)
                4 -> this.setText(R.string.check_in_device_text)
                5 -> this.setText(R.string.engine_project_text)
                else -> this.setText(R.string.other)
            }
        }

    }

    /**
     * The header layout must have a TextView at its root, because onBindHeaderViewHolder casts
     * itemView to one.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)
        ) {}
    }

}
