/*
 * Returns a fixed item titled with the workbench string only for the before-null slot, so
 * insertSeparators puts it at the list head; other gaps get null.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.App
import com.pelnono.imbase.R
import com.pelnono.imdb.db.vo.MsgListVo

internal suspend fun workbenchSeparator(before: MsgListVo?, after: MsgListVo?): MsgListVo? {
    return if (before == null) {
        MsgListVo(
            App.instance.getString(R.string.workbench),
            7L,
            "7",
            7,
            3,
            7,
            3,
        )
    } else {
        null
    }
}
