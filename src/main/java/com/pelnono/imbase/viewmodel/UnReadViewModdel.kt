/*
 * Exposes message pages, 20 at a time from UnReadPagingSourceFactory, as LiveData; cachedIn shares
 * loaded pages among observers while the ViewModel lives.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.pelnono.base.viewmodel.BaseViewModel

class UnReadViewModdel : BaseViewModel() {

    val unReadPagingData = Pager(PagingConfig(20),
        pagingSourceFactory = UnReadPagingSourceFactory
    ).flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)

}
