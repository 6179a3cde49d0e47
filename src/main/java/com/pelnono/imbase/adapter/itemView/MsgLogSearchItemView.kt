/*
 * Fills the list slot of rows whose layoutType is exactly 1 with the search-bar layout. convert
 * binds no data and only logs, so the row shows the layout exactly as inflated.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.MsgListTable
import com.yh.app_core.log.Logger

class MsgLogSearchItemView :
    ItemViewDelegate<MsgListTable> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_searchbar_nosearch
    }

    override fun isForViewType(item: MsgListTable, position: Int): Boolean {
        return item.layoutType == 1
    }

    override fun convert(holder: ViewHolder, t: MsgListTable, position: Int) {
        Logger.log("MsgLogSearchItemView")
    }
}
