/*
 * Binds school search results into rows, with one row kind used as a footer. An entity with
 * schoolType -1 shows the footer view carrying the current searchContent. Any other entity shows
 * its name, with searchContent highlighted, and its city.
 */
package com.pelnono.imbase.adapter

import androidx.core.content.ContextCompat

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.util.KeywordHighlighter
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.SchoolEntity

import com.yh.app_core.log.Logger

/**
 * 学校选择列表适配器
 * @property searchContent String?//搜索关键词
 */
class PersonalSchoolSearchAdapter(var searchContent: String?) :
    BaseNormalAdapter<SchoolEntity>(R.layout.item_personal_school_search, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: SchoolEntity, position: Int) {
        // The footer and normal views share one layout. Each branch therefore sets both
        // visibilities, since a recycled holder may still show the other state.
        if (item.schoolType == -1){
            Logger.log("底部")
            holder.gone(R.id.itemView)
            holder.visible(R.id.item_personal_school_search_footer)
            holder.setText(R.id.tv_new_school,this.searchContent)
        }else {
            holder.visible(R.id.itemView)
            holder.gone(R.id.item_personal_school_search_footer)
            val highlightedText = KeywordHighlighter.instance.highlightKeyword(
                ContextCompat.getColor(context, R.color.primary),//相应颜色不影响源字符串，只影响搜索关键字
                item.name,//源字符串
                searchContent//需要匹配的关键词
            )
            holder.setText(R.id.tv_name, highlightedText)
            holder.setText(R.id.tv_city, item.city)
        }
    }
}
