package cn.leo.paging_ktx

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.pelnono.base.view.EmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Pull to refresh and pull up to load more, both on. */
fun SmartRefreshLayout.initDefault() {
    setEnableRefresh(true)
    setEnableLoadMore(true)
}

fun SmartRefreshLayout.createStatePager(retry: () -> Unit): StatePager = StatePager(this, retry)

/** Ends the pull of a refresh once it has loaded or failed; the state pager follows the state. */
fun SmartRefreshLayout.handleRefreshState(statePager: StatePager?, state: LoadingState) {
    when (state) {
        LoadingState.Loading -> Unit
        LoadingState.Success, LoadingState.NoMore -> {
            finishRefresh(true)
            setNoMoreData(state == LoadingState.NoMore)
            statePager?.showContent()
        }
        is LoadingState.Error -> {
            finishRefresh(false)
            statePager?.showError()
        }
    }
}

fun SmartRefreshLayout.handleLoadMoreState(state: LoadingState) {
    when (state) {
        LoadingState.Loading -> Unit
        LoadingState.Success -> finishLoadMore(true)
        LoadingState.NoMore -> finishLoadMoreWithNoMoreData()
        is LoadingState.Error -> finishLoadMore(false)
    }
}

/** With no items, shows loading, no data or load failed after the first-page load; else hides. */
fun EmptyView.handleLoadState(loadState: CombinedLoadStates, isEmpty: Boolean) {
    setState(
        when {
            !isEmpty -> EmptyView.Status.DISMISS
            loadState.refresh is LoadState.Loading -> EmptyView.Status.LOADING
            loadState.refresh is LoadState.Error -> EmptyView.Status.LOAD_FAILED
            else -> EmptyView.Status.NO_DATA
        }
    )
}
