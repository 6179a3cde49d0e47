/*
 * Declares the three page-keyed load hooks that PagedDataSource forwards to, with Int keys.
 * Implementations hand results back through the paging callbacks they receive.
 */
package com.pelnono.base.datasource

import androidx.paging.PageKeyedDataSource

/**
 * 分页数据加载器
 */
interface PageLoader<T> {
    fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, T>)
    fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, T>)
    fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, T>)
}
