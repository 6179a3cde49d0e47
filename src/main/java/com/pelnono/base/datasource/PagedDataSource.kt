/*
 * Adapts a PageLoader to the paging library's page-keyed source by passing each load request and
 * its callback straight through. With a null loader nothing runs and no callback is called.
 */
package com.pelnono.base.datasource

import androidx.paging.PageKeyedDataSource

/**
 * 分页数据
 */
class PagedDataSource<T : Any>(private var loader: PageLoader<T>?) : PageKeyedDataSource<Int, T>() {
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        loader?.loadAfter(params, callback)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        loader?.loadBefore(params, callback)
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        loader?.loadInitial(params, callback)
    }
}
