/*
 * Lists AMap PoiItem results with the searched keyword highlighted in each title and a composed
 * region-plus-snippet address underneath. It also supplies sticky headers: items whose typeCode is
 * one of two label strings get a header showing that label, and other items get none.
 * searchContent is read at bind time, so it should be set before the list is refreshed.
 */
package com.pelnono.location.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItem
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.util.KeywordHighlighter
import com.pelnono.location.R
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import java.util.ArrayList

/**
 * Title: SearchAddressAdapter
 *
 * Description: 搜索地址列表
 *
 */
class SearchAddressAdapter(layoutId: Int, list: ArrayList<PoiItem>) :
    BaseNormalAdapter<PoiItem>(layoutId, list),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    var searchContent: String? = null

    /**
     * Drops the city when it repeats a non-empty province, and drops the province too when the
     * district name also matches. For example, province A, city A, district B and snippet S give
     * "ABS", while A, A, A, S give "AS".
     */
    private fun formatAddress(item: PoiItem): String {
        return if (!TextUtils.isEmpty(item.provinceName) && item.provinceName == item.cityName) {
            if (item.provinceName == item.adName) item.adName + item.snippet
            else item.provinceName + item.adName + item.snippet
        } else {
            item.provinceName + item.cityName + item.adName + item.snippet
        }
    }

    /**
     * Each labeled item returns its own position, so every such row gets a distinct header, even
     * when several labeled rows sit next to each other. All other rows return -1.
     */
    override fun getHeaderId(position: Int): Long {
        val t = list[position]
        val typeCode = t.typeCode
        return if ("搜索记录" == typeCode || "历史位置" == typeCode) {
            position.toLong()
        } else -1
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The inflated view_header root must be a TextView, or this cast throws.
        val textView = holder.itemView as TextView
        val t = list[position]
        val typeCode = t.typeCode
        // With an empty typeCode, the header's visibility is left as the recycled view had it.
        if (!TextUtils.isEmpty(typeCode)) {
            if ("搜索记录" == typeCode || "历史位置" == typeCode) {
                textView.visibility = View.VISIBLE
                textView.text = typeCode
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindViewHolder(holder: ViewHolder, item: PoiItem, position: Int) {
        val keywordHighlighter = KeywordHighlighter
        val highlightColor = ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff)
        val highlightName = keywordHighlighter.highlightKeyword(
            highlightColor, item.title ?: "", searchContent
        )
        holder.setText(R.id.tv_item_search_name, highlightName)
        holder.setText(R.id.tv_item_search_address, formatAddress(item))
    }

}
