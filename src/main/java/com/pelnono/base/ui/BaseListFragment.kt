/*
 * Makes a fragment into a paged list page: a refresh layout, a recycler view and an empty view
 * from a shared layout, fed by a view model whose class is read from the second type argument.
 * initView wires the adapter and pull-to-refresh. initData observes per-item changes. onLazyLoad,
 * reached once the page is visible, observes the paged lists and load states, and updateLoadState
 * maps each state onto the spinner and the empty view.
 */
package com.pelnono.base.ui

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseItem
import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.common.LoadStatus
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseListViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseListFragment<T : BaseItem, VM : BaseListViewModel<T>> : BaseFragment() {

    /**
     * Reads the direct superclass's type arguments, so the concrete fragment must extend
     * BaseListFragment with a concrete VM class; if VM is still a type variable, the cast below
     * fails.
     */
    val viewModel: VM by lazy {
        //反射获取当前 Fragment 泛型中的 ViewModel 类
        ((this.javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments[1].let {
            ViewModelProviders.of(this)[(it as Class<VM>)]
        }
    }


    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var emptyView: EmptyView? = null

    open fun getEmptyView(): EmptyView? = emptyView

    open fun setEmptyView(emptyView: EmptyView?) {
        this.emptyView = emptyView
    }

    private var recyclerView: RecyclerView? = null

    /**
     * Called from several hooks, so it must return the same instance each time, or lists and
     * change notices reach different adapters.
     */
    abstract fun getAdapter(): BasePagedAdapter<T>

    override fun initData() {
        // Index and payload go to notifyItemChanged, so only that row is rebound.
        viewModel.observePageStatus(this, { index, longPayload -> getAdapter().notifyItemChanged(index, longPayload) }, {})
    }

    override fun getLayoutId() = R.layout.activity_base_list

    /**
     * 获取布局中的控件并初始化列表
     */
    override fun initView() {
        swipeRefreshLayout = findView<SwipeRefreshLayout>(R.id.baseRefreshLayout)
        recyclerView = findView<RecyclerView>(R.id.baseRecyclerView)
        // Null when the layout has no such view, and updateLoadState then skips the empty view.
        setEmptyView(findView(R.id.baseEmptyView))
        val adapter = getAdapter()
        adapter.setItemClickListener { view, item, position ->
            onItemClick(view, item, position)
        }
        recyclerView?.apply {
            init(this, adapter, WrapContentLinearLayoutManager(this@BaseListFragment.requireContext()))
        }
        //刷新
        swipeRefreshLayout?.setOnRefreshListener { viewModel.invalidateDataSource() }
        // With no animator, payload updates redraw in place without the change animation.
        recyclerView?.itemAnimator = null
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        viewModel.observeData(
            this,
            {
                getAdapter().submitList(it)
            },
            {
                updateLoadState(it)
            },
            {
                checkLoadState(it)
            })
    }

    /**
     * 当 list item 被点击
     */
    open fun onItemClick(view: View, item: T, position: Int) {

    }

    private fun checkLoadState(status: LoadStatus) {
        status.ordinal
    }

    /**
     * 更新列表状态 (刷新、加载统一回调）
     */
    open fun updateLoadState(status: LoadStatus) {
        // Runs for every status, including those that fall to else.
        swipeRefreshLayout?.isRefreshing = false
        getEmptyView()?.apply {
            // NO_MORE hides the empty view as SUCCEED does; unlisted statuses leave it as it is.
            when (status) {
                LoadStatus.SUCCEED -> setState(EmptyView.Status.DISMISS)
                LoadStatus.FAILED -> setState(EmptyView.Status.LOAD_FAILED)
                LoadStatus.NO_MORE -> setState(EmptyView.Status.DISMISS)
                LoadStatus.NO_DATA -> setState(EmptyView.Status.NO_DATA)
                else -> {
                }
            }
        }
    }

}
