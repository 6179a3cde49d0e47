package cn.leo.paging_ktx

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Pager over one [loadData] function, pages of [pageSize] from [initialKey]. A refresh starts again
 * from [initialKey].
 */
abstract class SimplePager<K : Any, V : Any>(
    private val pageSize: Int,
    private val initialKey: K? = null
) {
    abstract suspend fun loadData(params: PagingSource.LoadParams<K>): PagingSource.LoadResult<K, V>

    fun getData(scope: CoroutineScope): Flow<PagingData<V>> =
        Pager(PagingConfig(pageSize), initialKey) { createSource() }.flow.cachedIn(scope)

    private fun createSource() = object : PagingSource<K, V>() {
        override suspend fun load(params: LoadParams<K>): LoadResult<K, V> = loadData(params)

        override fun getRefreshKey(state: PagingState<K, V>): K? = initialKey
    }
}
