/*
 * Gives dialog fragments the same paging list layout and wiring as the activity base, but does all
 * setup in initView. The steps run in order: find the views, configure the gestures, let the
 * subclass create the adapter, register listeners and show loading. Load-more completion comes
 * from the append state in the combined load states, not from a dedicated listener.
 */
package cn.leo.paging_ktx.base

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import cn.leo.paging_ktx.LoadingState
import cn.leo.paging_ktx.PagingDataAdapterKtx
import cn.leo.paging_ktx.StatePager
import cn.leo.paging_ktx.createStatePager
import cn.leo.paging_ktx.handleLoadState
import cn.leo.paging_ktx.handleRefreshState
import cn.leo.paging_ktx.initDefault
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.pelnono.base.R
import com.pelnono.base.ui.BaseDialogFragment
import com.pelnono.base.view.EmptyView

/**
 * 简化 Dialog 封装
 *  + RecyclerView
 *  + SmartRefreshLayout
 *  + Paging3
 */
abstract class BasePagingListDialogFragment<T> : BaseDialogFragment() {
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    open lateinit var adapter: PagingDataAdapterKtx<T>
    var emptyView: EmptyView? = null

    override fun getLayoutId(): Int = R.layout.activity_base_paging_list
    /**
     * Cached by lazy on first access. If refreshLayout is null then, the pager stays null from
     * that point on.
     */
    val statePager: StatePager? by lazy {
        refreshLayout?.createStatePager { refresh() }
    }


    override fun initView() {
        super.initView()
        refreshLayout = findView(R.id.baseRefreshLayout) as SmartRefreshLayout?
        recyclerView = findView(R.id.baseRecyclerView) as RecyclerView?
        emptyView = findView(R.id.baseEmptyView) as EmptyView?
        initRefreshLayout()
        // The gesture lambdas set just above read adapter only when they run, so creating it here
        // is fine unless a gesture fires first. setAdapterListener, next, needs it already
        // assigned.
        initAdapter()
        setAdapterListener()
        statePager?.showLoading()
    }

    abstract fun initAdapter()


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
     * Called by the state pager's retry action, which is created in statePager.
     */
    internal fun refresh() {
        adapter.refresh()
    }


    /**
     * The footer gets its append state from the adapter's combined load states.
     */
    private fun setAdapterListener() {
        adapter.setOnRefreshStateListener { refreshState: LoadingState ->
            refreshLayout?.handleRefreshState(statePager, refreshState)
        }
        //头部加载以及普通加载显示 视图
        adapter.addLoadStateListener { loadState: CombinedLoadStates ->
            emptyView?.handleLoadState(loadState, itemCountIsEmpty())
            // NotLoading ends the footer as a success and Error ends it as a failure. Loading is
            // left alone, so the footer stays open until the append settles.
            when (loadState.append) {
                is LoadState.NotLoading -> refreshLayout?.finishLoadMore()
                is LoadState.Error -> refreshLayout?.finishLoadMore(false)
                else -> Unit
            }
        }
    }


}
