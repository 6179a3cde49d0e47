/*
 * Shows menu entries as rows with a title and a right-arrow icon, grouped under sticky headers.
 * getHeaderId and onBindHeaderViewHolder both read menuStyleType, so each row's header id and
 * header text come from the same value.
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
 * @description 权限管理 adapter
 */
class AccessMangeAdapter :
    BaseNormalAdapter<CommonMenuEntity>(R.layout.item_flex_layout, arrayListOf()), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    override fun bindViewHolder(holder: ViewHolder, item: CommonMenuEntity, position: Int) {
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_title, item.menuName)
        holder.setVisible(R.id.item_action_split, false)
        holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
        holder.setVisible(R.id.item_action_right, true)
    }


    // Sticky Head implementation
    override fun getHeaderId(position: Int): Long {
        // The header id is menuStyleType widened to Long. For example, rows with types 1, 1, 2
        // give ids 1, 1, 2, so the first two rows share a header id.
        return list[position].menuStyleType.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * itemView is cast to TextView, so the root of view_header must be a TextView or this throws.
     * Types 1 to 3 get their own strings, and any other value, including 0 or a negative number,
     * shows R.string.other.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).setText(
            when (list[position].menuStyleType) {
                1 -> R.string.key_manager_text
                2 -> R.string.visitor_manager
                3 -> R.string.access_log_text
                else -> R.string.other
            }
        )
    }
}
