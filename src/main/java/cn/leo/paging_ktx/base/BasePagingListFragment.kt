/*
 * Supplies a fragment base that fills a plain recycler-view list layout, with no refresh layout,
 * from a paging adapter supplied by a subclass. initView finds the recycler and empty views.
 * initValue has the subclass create the adapter, then feeds each combined load state and the
 * current item count to the empty view.
 */
package cn.leo.paging_ktx.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import cn.leo.paging_ktx.PagingDataAdapterKtx
import cn.leo.paging_ktx.handleLoadState
import com.pelnono.base.R
import com.pelnono.base.ui.BaseBindFragment
import com.pelnono.base.view.EmptyView

/**
 * no data include footer state view
 */
abstract class BasePagingListFragment<V : ViewDataBinding, T> : BaseBindFragment<V>() {
    var recyclerView: RecyclerView? = null
    open lateinit var adapter: PagingDataAdapterKtx<T>
    var emptyView: EmptyView? = null

    override fun getLayoutId(): Int = R.layout.frag_base_paging_list

    abstract fun initAdapter()

    override fun initValue() {
        super.initValue()
        // This must assign adapter before setAdapterListener reads it, or the lateinit access
        // throws.
        initAdapter()
        setAdapterListener()
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        recyclerView = findView(R.id.baseRecyclerView) as RecyclerView?
        emptyView = findView(R.id.baseEmptyView) as EmptyView?
    }


    /**
     * 是否是 没有数据（初始或加载之后没有数据显示的页面 以及 其他一些视图）
     */
    private fun itemCountIsEmpty(): Boolean = adapter.itemCount == 0

    private fun setAdapterListener() {
        //头部加载以及普通加载显示 视图
        adapter.addLoadStateListener { loadState: CombinedLoadStates ->
            emptyView?.handleLoadState(loadState, itemCountIsEmpty())
        }
    }

    fun refresh() {
        adapter.refresh()
    }
}
