/*
 * Separator generator that returns one fixed item titled with the door_ban_qr_text string when
 * before is null, so Paging places it ahead of the first item.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.App
import com.pelnono.imbase.R
import com.pelnono.imdb.db.vo.MsgListVo

internal suspend fun doorBanSeparator(before: MsgListVo?, after: MsgListVo?): MsgListVo? {
    return if (before == null) {
        MsgListVo(
            App.instance.getString(R.string.door_ban_qr_text),
            3L,
            "3",
            3,
            14,
            3,
            3,
        )
    } else {
        null
    }
}
