/*
 * Provides a base activity that ties a shared paging list layout to a paging adapter supplied by a
 * subclass. initView finds the views and connects the pull-to-refresh and load-more gestures.
 * initValue has the subclass create the adapter, registers the load-state listeners and then shows
 * the loading state.
 */
package cn.leo.paging_ktx.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import cn.leo.paging_ktx.LoadingState
import cn.leo.paging_ktx.PagingDataAdapterKtx
import cn.leo.paging_ktx.StatePager
import cn.leo.paging_ktx.createStatePager
import cn.leo.paging_ktx.handleLoadMoreState
import cn.leo.paging_ktx.handleLoadState
import cn.leo.paging_ktx.handleRefreshState
import cn.leo.paging_ktx.initDefault
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.pelnono.base.R
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView

/**
 *
 * wrapper for Paging
 *
 *   for paging.data_ktx + recyclerview
 */
abstract class BasePagingListBindActivity<V : ViewDataBinding, T> : BaseBindActivity<V>() {
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    open lateinit var adapter: PagingDataAdapterKtx<T>
    var emptyView: EmptyView? = null

    /**
     * Built on first access and then cached by lazy. If refreshLayout is still null at that
     * moment, the pager stays null for the activity's lifetime. Its retry action calls refresh().
     */
    val statePager: StatePager? by lazy {
        refreshLayout?.createStatePager { refresh() }
    }

    override fun getLayoutId(): Int = R.layout.activity_base_paging_list

    abstract fun initAdapter()

    override fun initValue() {
        super.initValue()
        // This must assign adapter, because setAdapterListener reads the lateinit property next
        // and throws if it is unset.
        initAdapter()
        setAdapterListener()
        statePager?.showLoading()
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        refreshLayout = findView(R.id.baseRefreshLayout) as SmartRefreshLayout?
        recyclerView = findView(R.id.baseRecyclerView) as RecyclerView?
        emptyView = findView(R.id.baseEmptyView) as EmptyView?
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        refreshLayout?.initDefault()
        refreshLayout?.setOnRefreshListener { adapter.refresh() }
        refreshLayout?.setOnLoadMoreListener { adapter.retry() }
    }


    /**
     * 是否是 没有数据（初始或加载之后没有数据显示的页面 以及 其他一些视图）
     */
    private fun itemCountIsEmpty(): Boolean = adapter.itemCount == 0

    /**
     * Refresh state goes to the header and state pager, combined load states and the current item
     * count go to the empty view, and load-more state goes to the footer. Each lambda reads
     * adapter and the views only when it runs.
     */
    private fun setAdapterListener() {
        adapter.setOnRefreshStateListener { refreshState: LoadingState ->
            refreshLayout?.handleRefreshState(statePager, refreshState)
        }
        //头部加载以及普通加载显示 视图
        adapter.addLoadStateListener { loadState: CombinedLoadStates ->
            emptyView?.handleLoadState(loadState, itemCountIsEmpty())
        }
        //底部加载更多 视图
        adapter.setOnLoadMoreStateListener { loadMoreState: LoadingState ->
            refreshLayout?.handleLoadMoreState(loadMoreState)
        }
    }

    fun refresh() {
        adapter.refresh()
    }
}
