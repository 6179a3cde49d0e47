package com.pelnono.base.ui

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseItem
import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.common.LoadStatus
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseListViewModel
import java.lang.reflect.ParameterizedType

/**
 * A page of one paged list: the view model named by the second type argument loads the pages,
 * [adapter] shows them, and pull-to-refresh reloads from the first page.
 */
abstract class BaseListActivity<T : BaseItem, VM : BaseListViewModel<T>> : BaseActivity() {

    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var emptyView: EmptyView? = null

    protected lateinit var recyclerView: RecyclerView

    val viewModel: VM by lazy {
        val type = getVModel() ?: (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        ViewModelProviders.of(this).get(type)
    }

    /** The view model's class, when a screen names it itself. */
    open fun getVModel(): Class<VM>? = null

    abstract fun adapter(): BasePagedAdapter<T>

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun initView() {
        super.initView()
        swipeRefreshLayout = findViewById(R.id.baseRefreshLayout)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter()
        swipeRefreshLayout?.setOnRefreshListener { viewModel.invalidateDataSource() }
    }

    override fun getData() {
        super.getData()
        viewModel.observeData(this, { adapter().submitList(it) }, ::refreshFinished, ::refreshFinished)
    }

    open fun refreshFinished(loadStatus: LoadStatus) {
        swipeRefreshLayout?.isRefreshing = false
        when (loadStatus) {
            LoadStatus.FAILED -> emptyView?.setState(EmptyView.Status.LOAD_FAILED)
            LoadStatus.NO_DATA -> emptyView?.setState(EmptyView.Status.NO_DATA)
            else -> emptyView?.setState(EmptyView.Status.DISMISS)
        }
    }
}
