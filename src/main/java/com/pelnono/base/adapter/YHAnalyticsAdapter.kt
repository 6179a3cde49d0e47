/*
 * Binds HttpLogTable rows into item_log_list, showing url as a timestamp and the response body
 * with the search text highlighted in the theme's platformWorkColor.
 */
package com.pelnono.base.adapter

import com.pelnono.base.R
import com.pelnono.base.db.HttpLogTable
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.util.KeywordHighlighter
import java.text.SimpleDateFormat
import java.util.ArrayList

class YHAnalyticsAdapter(list: ArrayList<HttpLogTable>) :
    BaseNormalAdapter<HttpLogTable>(R.layout.item_log_list, list) {

    var type: Int? = null
    var searchContent: String?=null
    override fun bindViewHolder(holder: ViewHolder, item: HttpLogTable, position: Int) {
        val mTitleColor = holder.context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
        // url must hold epoch milliseconds, since toLong throws on other text. A null url formats
        // as 0.
        holder.setText(
            R.id.tv_start_time, SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS"
            ).format(item.url?.toLong() ?: 0L)
        )

        // Any "uk" is removed from the search text before highlighting.
        holder.setText(
            R.id.tv_content, KeywordHighlighter.highlightKeyword(
                mTitleColor, item.responseBody,
                searchContent?.replace("uk", "")
            )
        )
    }


}
