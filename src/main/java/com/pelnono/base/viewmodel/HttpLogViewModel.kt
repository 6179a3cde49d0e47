/*
 * Stores HTTP log records in the database and pages through them. saveLog hands a DAO write to
 * DiskIO.execute. getPager exposes a single LiveData, built once per view model, that reads DAO
 * paging sources in pages of 20. The flow is cached in viewModelScope, so observers share the
 * loaded pages instead of starting a new load each time.
 */
package com.pelnono.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import cn.leo.paging_ktx.DiskIO
import com.pelnono.base.db.BaseDb
import com.pelnono.base.db.HttpLogTable

class HttpLogViewModel : BaseViewModel() {
    private val pagingLiveData = Pager(
        PagingConfig(20),
        pagingSourceFactory = PagingSourceProvider
    ).flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)

    fun saveLog(item: HttpLogTable) {
        // The DAO write is wrapped as a function and handed to DiskIO.execute.
        DiskIO.execute(SaveLogAction(item))
    }

    private class SaveLogAction(private val item: HttpLogTable) : () -> Unit {
        override fun invoke() {
            BaseDb.instance().httpLogDao().saveOrInsert(item)
        }
    }

    /**
     * Pager calls this factory whenever it needs a new PagingSource, such as after the previous
     * one is invalidated, so each call asks the DAO for a fresh source.
     */
    private object PagingSourceProvider : () -> PagingSource<Int, HttpLogTable> {
        override fun invoke(): PagingSource<Int, HttpLogTable> {
            return BaseDb.instance().httpLogDao().pagingSource()
        }
    }

    fun getPager(): LiveData<PagingData<HttpLogTable>> {
        return pagingLiveData
    }
}
