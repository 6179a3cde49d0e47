/*
 * Exposes group rows from the local database as LiveData pages of 20, filtered by searchContent;
 * cachedIn keeps pages already loaded for any new observer while the ViewModel lives.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import com.yh.app_core.log.Logger

class GroupContactViewModel : BaseViewModel() {

    /**
     * Read only when the Pager builds a new source, so a change takes effect after the current
     * source is invalidated, for example by an adapter refresh.
     */
    var searchContent = ""

    val pagingData: LiveData<PagingData<GroupTable>> = Pager(PagingConfig(20),
        pagingSourceFactory = {
            Logger.log("dev",searchContent)
            ImDb.instance().groupDao().getQueryByPage(searchContent)
        }
    ).flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)

}
