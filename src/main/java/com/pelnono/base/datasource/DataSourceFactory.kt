/*
 * Each time paging asks, builds a new PagedDataSource around the same loader. It posts every new
 * source to liveData so the current one can be reached.
 */
package com.pelnono.base.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

/**
 * 分页加载的Factory工厂
 */
class DataSourceFactory<T : Any>(private var loader: PageLoader<T>) : DataSource.Factory<Int, T>() {
    val liveData: MutableLiveData<PagedDataSource<T>> = MutableLiveData()
    override fun create(): DataSource<Int, T> {
        val source = PagedDataSource(loader)
        liveData.postValue(source)
        return source
    }
}
