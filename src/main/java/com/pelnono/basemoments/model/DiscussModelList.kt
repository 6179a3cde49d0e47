/*
 * Paged item that wraps DiscussModel content and a total count.
 */
package com.pelnono.basemoments.model

import com.pelnono.base.adapter.BaseItem
import com.pelnono.basemoments.db.table.DiscussModel

class DiscussModelList : BaseItem() {
    val totalElements: Int? = 0
    fun getContent(): List<DiscussModel?>? {
        return content
    }

    /**
     * There is no setter, so this stays null unless it is filled reflectively.
     */
    private var content: List<DiscussModel?>? = null
}
