/*
 * Base for view models that feed a paged list: it hands itself as the PageLoader to a
 * DataSourceFactory, and the data sources' loadInitial, loadAfter and loadBefore calls come back
 * here. Each of them asks the subclass's loadPage for one page, appends or prepends the result to
 * the shared items list, gives it to the paging callback, and posts a LoadStatus. pagedList is
 * built from the factory on first use, so observeData is what starts loading. Paging ends when a
 * page returns fewer than pageSize items.
 */
package com.pelnono.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.common.LoadStatus
import com.pelnono.base.datasource.DataSourceFactory
import com.pelnono.base.datasource.PageLoader
import com.pelnono.base.datasource.PagedDataSource
import com.yh.app_core.log.Logger

abstract class BaseListViewModel<T : Any> : BaseViewModel(), PageLoader<T> {

    /**
     * Used both as the page size for LivePagedListBuilder and as the end test: with 10, a page of
     * 7 items gets no further key and posts NO_MORE.
     */
    open val pageSize: Int = 10
    private var hasMore = false
    private var loadEnabled = true
    /**
     * Every loaded item in page order; loadInitial and reset clear it, loadAfter appends and
     * loadBefore prepends.
     */
    val items = arrayListOf<T>()
    val dataSourceFactory by lazy { DataSourceFactory(this) }
    /**
     * pagedList, and with it dataSourceFactory, is built on its first use, after construction.
     */
    private val pagedList: LiveData<PagedList<T>> by lazy { LivePagedListBuilder(dataSourceFactory, pageSize).build() }

    /**
     * Receives the results of loadInitial and loadBefore; loadAfter results go to stateLiveData,
     * which observeData passes to onRefreshState.
     */
    private val loadStateLiveData = MutableLiveData<LoadStatus>()

    private val stateLiveData by lazy { MutableLiveData<LoadStatus>() }

    private val pairLiveData by lazy { MutableLiveData<Pair<Int, Any>>() }

    private val intLiveData by lazy { MutableLiveData<Int>() }

    open fun isHasMore(): Boolean = hasMore

    open fun isLoadEnabled(): Boolean = loadEnabled

    open fun onRefresh() {
        Logger.log("sgl", "====refresh")
    }

    open fun onLoadMore() {
        Logger.log("sgl", "====loadMore")
    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, T>) {
        onRefresh()
        Logger.log("BaseListViewModel", "loadInitial")
        // A new data source starts from page 1, so items loaded by an earlier source are dropped
        // first.
        items.clear()
        loadPage(1) {
            if (it == null) {
                loadStateLiveData.value = LoadStatus.FAILED
            } else if (it.isEmpty()) {
                loadStateLiveData.value = LoadStatus.NO_DATA
            } else if (it.size < pageSize) {
                items.addAll(it)
                // A copy is handed over so later additions to items do not change the list paging
                // holds; both keys are null, so no page is asked for in either direction.
                callback.onResult(ArrayList(items), null, null)
                loadStateLiveData.value = LoadStatus.NO_MORE
                Logger.log("BaseListViewModel", "loadInitial size = " + it.size)
            } else {
                Logger.log("BaseListViewModel", "loadInitial size = " + it.size)
                items.addAll(it)
                // The previous key comes from hasMoreFlag and the next key from loadMoreFlag. With
                // the defaults (hasMore false, loadEnabled true), the keys are null and 2, so only
                // loadAfter follows, starting at page 2.
                callback.onResult(ArrayList(items), hasMoreFlag, loadMoreFlag)
                loadStateLiveData.value = LoadStatus.SUCCEED
            }
        }
    }

    private val loadMoreFlag
        get() = if (isLoadEnabled()) 2 else null

    private val hasMoreFlag
        get() = if (isHasMore()) 2 else null

    final override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, T>) {
        onLoadMore()
        Logger.log("sgl", "loadAfter--" + params.key)
        loadPage(params.key) {
            if (it == null) {
                stateLiveData.value = LoadStatus.FAILED
            } else if (it.size < pageSize) {
                items.addAll(it)
                // Only the new page is passed, since paging already holds the earlier ones.
                callback.onResult(it, null)
                stateLiveData.value = LoadStatus.NO_MORE
            } else {
                items.addAll(it)
                callback.onResult(it, params.key + 1)
                stateLiveData.value = LoadStatus.SUCCEED
            }
        }
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, T>) {
        Logger.log("sgl", "======loadBefore====" + params.key)
        loadPage(params.key) {
            if (it == null) {
                loadStateLiveData.value = LoadStatus.FAILED
            } else if (it.size < pageSize) {
                // Inserting at 0 keeps items in page order, because this page comes before every
                // page already loaded.
                items.addAll(0, it)
                callback.onResult(it, null)
                loadStateLiveData.value = LoadStatus.NO_MORE
            } else {
                items.addAll(0, it)
                callback.onResult(it, params.key - 1)
                loadStateLiveData.value = LoadStatus.SUCCEED
            }
        }
    }

    /** Loads the given page and passes its items to [callback], or null when loading failed. */
    abstract fun loadPage(page: Int, callback: (ArrayList<T>?) -> Unit)

    /** Whether a page after the ones loaded may follow; a page loader clears it while it loads. */
    var hasPage = true

    /** Loads a page for a list that pages by itself rather than through pagedList. */
    open fun loadData(page: Int, onResponse: (ArrayList<T>?) -> Unit) = loadPage(page, onResponse)

    /** Loads the next page once the list has scrolled near its end; a list that pages by itself says how. */
    open fun loadMoreOnScroll(layoutManager: LinearLayoutManager, adapter: MultiItemTypeAdapter<T>) {}

    /** Starts the list again from its first page. */
    open fun reset() {
        // Touches only items and hasPage; the paged source is reset by invalidateDataSource.
        items.clear()
        hasPage = true
    }

    /**
     * Does nothing when the factory has no current source or it is not a PagedDataSource.
     * Otherwise the invalidated source makes LivePagedListBuilder ask the factory for a new one,
     * which runs loadInitial again.
     */
    open fun invalidateDataSource() {
        (dataSourceFactory.liveData.value as? PagedDataSource<*>)?.invalidate()
    }

    fun observeData(owner: LifecycleOwner, onPagedList: (PagedList<T>) -> Unit, onLoadState: (LoadStatus) -> Unit, onRefreshState: (LoadStatus) -> Unit) {
        pagedList.observe(owner, Observer {
            it?.let(onPagedList::invoke)
            Logger.log("loadLiveData----Observer" + it.size)
        })
        // The `!!` throws if a null status is ever posted.
        loadStateLiveData.observe(owner, Observer { onLoadState(it!!) })
        stateLiveData.observe(owner, Observer { onRefreshState(it!!) })
    }

    fun observePageStatus(owner: LifecycleOwner, onPageStatus: (Int, Any) -> Unit, onIntChanged: (Int) -> Unit) {
        pairLiveData.observe(owner, Observer { it?.apply { onPageStatus(first, second) } })
        intLiveData.observe(owner, Observer { onIntChanged(it!!) })
    }
}
