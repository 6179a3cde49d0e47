/*
 * Lists communities under sticky headers taken from each community's code string. Each row shows
 * only communityName. The header id comes from the first character of code, and the header text is
 * the whole code, so rows that sit next to each other and whose codes start with the same
 * character are grouped under one header.
 */
package com.pelnono.componet_doorban.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

/**
 * @desc   : 选择小区
 */
class ChooseCommunityAdapter : BaseNormalAdapter<CommunityEntity>(layoutId = R.layout.item_flex_layout, list = arrayListOf()), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    override fun bindViewHolder(holder: ViewHolder, item: CommunityEntity, position: Int) {
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_title, item.communityName)
        holder.gone(R.id.item_action)
    }

    /**
     * The header id is the numeric char code of the first character, so a code of "A" gives 65. A
     * null code gives -1, which puts all such rows under one header.
     */
    override fun getHeaderId(position: Int): Long = list[position].code?.get(0)?.code?.toLong() ?: -1

    /**
     * The cast relies on view_header having a TextView as its root. A null code sets null text on
     * it.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].code
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)) { }

}
