/*
 * Binds a horizontally paging gallery of sessions. It builds a YHSessionGalleryAdapter from the
 * item's detailSessionModel, loads its sessions, and attaches the adapter with a
 * ViewPagerLayoutManager. The row is used for items of type 10.
 */
package com.pelnono.basemoments.adapter

import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.basemoments.R
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.widget.ViewPagerLayoutManager

class DetailSessionDelegate : ItemViewDelegate<DetailModel> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.view_session_gallery
    }

    override fun convert(holder: ViewHolder, t: DetailModel, position: Int) {
        // detailSessionModel must be non-null here. A new adapter, and below a new layout manager,
        // is created on every bind.
        val sAdapter = YHSessionGalleryAdapter(R.layout.item_detail_session, t.detailSessionModel!!)
        t.detailSessionModel?.let {
            // Null sessions are replaced with an empty list.
            sAdapter.setData(it.sessions ?: arrayListOf(), false)
        }
        val recyclerView = holder.getView(R.id.session_recyclerview) as RecyclerView
        recyclerView.adapter = sAdapter

        recyclerView.layoutManager =
            ViewPagerLayoutManager(holder.context, RecyclerView.HORIZONTAL)
    }

    override fun isForViewType(item: DetailModel, position: Int): Boolean {
        return item.type == 10
    }
}
