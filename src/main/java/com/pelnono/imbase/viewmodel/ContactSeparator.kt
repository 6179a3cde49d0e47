/*
 * Paging separator generator that adds one fixed item, titled with the role_info_contact string,
 * only where before is null, meaning at the list start.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.App
import com.pelnono.imbase.R
import com.pelnono.imdb.db.vo.MsgListVo

internal suspend fun contactSeparator(before: MsgListVo?, after: MsgListVo?): MsgListVo? {
    // Every other gap between items, and the end of the list, gets null, so nothing is inserted
    // there.
    return if (before == null) {
        MsgListVo(
            App.instance.getString(R.string.role_info_contact),
            6L,
            "6",
            6,
            2,
            6,
            3,
        )
    } else {
        null
    }
}
