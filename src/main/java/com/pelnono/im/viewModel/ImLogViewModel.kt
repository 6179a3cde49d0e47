/*
 * Pages stored protocol packets from the IM log database, 20 per page, as LiveData. The source
 * factory reads cmd and searchContent each time the Pager creates a source.
 */
package com.pelnono.im.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.im.db.YhImTaskDb
import com.pelnono.im.protocol.Packet

class ImLogViewModel() : BaseViewModel() {
    var cmd: Int? = null
    var searchContent = ""

    /**
     * A search starting with "uk" queries by uk after removing every "uk" in the text, so
     * "uk12uk3" becomes "123". Otherwise it filters by cmd when cmd is set, and by searchContent
     * alone when it is not.
     */
    val allImLogs: LiveData<PagingData<Packet>> = Pager(PagingConfig(pageSize = 20)) {
        val source: PagingSource<Int, Packet> = if (searchContent.startsWith("uk")) {
            YhImTaskDb.instance().imLogDao().queryByPageByUk(searchContent.replace("uk", ""))
        } else {
            if (cmd == null)
                YhImTaskDb.instance().imLogDao().queryByPageByPaging(searchContent)
            else
                YhImTaskDb.instance().imLogDao().queryByPageByCmd(cmd!!, searchContent)
        }
        source
    }.flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)

}
