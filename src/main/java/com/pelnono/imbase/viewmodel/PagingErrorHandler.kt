/*
 * Logs the failure's message for the message paging flow's catch and emits nothing, so that flow
 * then completes.
 */
package com.pelnono.imbase.viewmodel

import androidx.paging.PagingData
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.imdb.db.vo.MsgListVo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PagingData<MsgListVo>>.pagingErrorHandler(throwable: Throwable) {
    printWoodyMsg("paging msgList:${throwable.message}")
}
