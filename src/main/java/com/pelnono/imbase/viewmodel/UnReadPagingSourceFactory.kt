/*
 * Gives Pager a new message-list source from the DAO query with argument 1 on every invalidation.
 */
package com.pelnono.imbase.viewmodel

import androidx.paging.PagingSource
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.vo.MsgListVo

internal object UnReadPagingSourceFactory : () -> PagingSource<Int, MsgListVo> {
    override fun invoke(): PagingSource<Int, MsgListVo> {
        return ImDb.instance().msgListDao().getQueryByPage(1)
    }
}
