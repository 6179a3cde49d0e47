/*
 * Binds paged HttpLogTable rows into item_log_list, showing id and url, a status label and the
 * response body. The paging differ treats rows with the same id as one record and redraws one only
 * when its response body, headers or method changed.
 */
package com.pelnono.base.adapter

import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.R
import com.pelnono.base.db.HttpLogTable

class HttpLogPagingAdapter :
    PagingDataAdapterKtx<HttpLogTable>(PagingDataAdapterKtx.itemCallback({ oldItem, newItem ->
        oldItem.id == newItem.id
    }, {oldItem, newItem ->
        oldItem.responseBody == newItem.responseBody &&
        oldItem.headers == newItem.headers &&
        oldItem.method == newItem.method
    })) {

    override fun getItemLayout(position: Int): Int = R.layout.item_log_list

    override fun bindData(helper: ItemHelper, item: HttpLogTable?, payloads: MutableList<Any>) {
        // Null items are placeholders during page loads, and the row is left untouched.
        if (item == null) return
        helper.setText(
            R.id.tv_start_time,
            "${item.id}\n${item.url}")
        // Status is set only when responseBody is non-null. Lowercasing first makes the success match
        // case-insensitive.
        item.responseBody?.lowercase()?.let {
            if (it.contains("success\":true")) {
                helper.setText(R.id.tv_status, "成功")
            } else {
                helper.setText(R.id.tv_status, "失败")
            }
        }

        helper.setText(R.id.tv_content, item.responseBody)
    }
}
