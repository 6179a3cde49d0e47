/*
 * Delay application payload: constructor values plus a card id and end time assigned afterwards.
 */
package com.pelnono.componet_doorban.model.msg

import com.google.gson.annotations.Expose

data class DelayApplyContent constructor(@Expose val limitTime: Long = 0, @Expose val billId: String? = null) {
    //卡片id
    @Expose
    var cardId: String? = null

    //申请结束时间
    @Expose
    var endTime: Long = 0
}
