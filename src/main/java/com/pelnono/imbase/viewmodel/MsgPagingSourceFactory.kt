/*
 * Passed to Pager as its source factory; each invalidation calls invoke for a new message-list
 * source and logs how long obtaining it took, not page loads.
 */
package com.pelnono.imbase.viewmodel

import androidx.paging.PagingSource
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.vo.MsgListVo

internal object MsgPagingSourceFactory : () -> PagingSource<Int, MsgListVo> {
    override fun invoke(): PagingSource<Int, MsgListVo> {
        val currentTimeMillis = System.currentTimeMillis()
        return ImDb.instance().msgListDao()
            .getQueryGroupMessageByPage()
            .apply {
                printWoodyMsg("querydelay:${System.currentTimeMillis() - currentTimeMillis}")
            }
    }
}
