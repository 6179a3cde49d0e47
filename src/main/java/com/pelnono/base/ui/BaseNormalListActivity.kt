/*
 * Base screen for one list with pull-to-refresh. initView finds the refresh layout, recycler view
 * and empty view in a shared layout, wires up the subclass's adapter, and routes its item clicks
 * to itemClicked. A pull calls invalidate, which subclasses override to reload. They then report
 * the outcome through refreshFinished, which stops the spinner and sets the empty view's state.
 * The view model is created lazily from the second type argument unless getVModel names its class.
 */
package com.pelnono.base.ui

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.common.LoadStatus
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseViewModel
import com.yh.app_core.log.Logger
import java.lang.reflect.ParameterizedType

/**
 * 通用列表基类
 */
abstract class BaseNormalListActivity<T, VM : BaseViewModel> : BaseActivity() {

    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var emptyView: EmptyView? = null

    protected lateinit var recyclerView: RecyclerView

    // 通过第二个泛型参数创建 ViewModel
    val viewModel: VM by lazy {
        // The lookup reads the direct superclass's type arguments, so it only works when the
        // concrete screen extends this class directly with real types; otherwise getVModel must
        // return the class. Index 1 is VM and index 0 is T.
        val type = getVModel() ?: (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        ViewModelProviders.of(this).get(type)
    }

    /** The view model's class, when a screen names it itself. */
    open fun getVModel(): Class<VM>? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    override fun initView() {
        super.initView()
        swipeRefreshLayout = findView<SwipeRefreshLayout>(R.id.baseRefreshLayout)
        // Only the recycler view is forced non-null, so the layout must contain it. The refresh
        // layout and empty view may be missing and are used through safe calls.
        recyclerView = findView<RecyclerView>(R.id.baseRecyclerView)!!
        emptyView = findView<EmptyView>(R.id.baseEmptyView)
        val baseNormalAdapter = adapter()
        baseNormalAdapter.setItemClickListener { view, item, position -> itemClicked(view, item, position) }
        init(recyclerView, baseNormalAdapter, WrapContentLinearLayoutManager(context))

        swipeRefreshLayout?.setOnRefreshListener {
            invalidate()
        }

    }

    open fun invalidate() {
        Logger.log("invalidate")
    }

    open fun itemClicked(view: View, item: T, position: Int) {
        Logger.log("itemClicked")
    }

    abstract fun adapter(): BaseNormalAdapter<T>

    /**
     * SUCCEED and NO_MORE both hide the empty view, and NO_MORE also logs. Any other status leaves
     * the empty view as it was. With no empty view, only the spinner stops.
     */
    open fun refreshFinished(loadStatus: LoadStatus) {
        swipeRefreshLayout?.isRefreshing = false
        emptyView?.let {
            when (loadStatus) {
                LoadStatus.SUCCEED -> {
                    it.setState(EmptyView.Status.DISMISS)
                }

                //加载失败
                LoadStatus.FAILED -> {
                    it.setState(EmptyView.Status.LOAD_FAILED)
                }

                //空数据
                LoadStatus.NO_DATA -> {
                    it.setState(EmptyView.Status.NO_DATA)
                }

                //没有更多数据
                LoadStatus.NO_MORE -> {
                    it.setState(EmptyView.Status.DISMISS)
                    Logger.log("refreshLayout?.snack(\"全部加載完成\")")
                }
                else -> {
                }
            }
        }
    }

}
