/*
 * Shows one user's moments as a list. A fragment-scoped view model loads pages and receives saved
 * comments, and the injected adapter holds the items. Tapping an item's comment area opens a
 * CommentPopup, whose result goes back through saveResult into that item. Tapping elsewhere copies
 * the item into the injected contentModel and opens DetailActivity. For a default-token user, a
 * sign-in prompt is shown inside the empty view, and a later BusEvent removes it once the token is
 * no longer the default.
 */
package com.pelnono.basemoments.ui

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.inflateLayout
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.view.EmptyView
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.DynamicAdapter
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.viewmodel.MomentsPersonPageViewModel
import com.pelnono.basemoments.widget.CommentPopup
import dagger.hilt.android.AndroidEntryPoint
import events.BusEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户主页动态fragment
 */
@AndroidEntryPoint
class MomentsPersonalPageFragment : Hilt_MomentsPersonalPageFragment() {

    private val viewModel: MomentsPersonPageViewModel by viewModels()

    var refreshLayout: SwipeRefreshLayout? = null
        private set

    var emptyView: EmptyView? = null
        private set

    @Inject
    lateinit var adapter: DynamicAdapter

    var commentBoard: CommentPopup? = null
        private set

    private var recyclerView: RecyclerView? = null

    /**
     * This is the item whose comment popup was opened last. The saveResult observer writes the
     * saved comments into it, or does nothing while it is null.
     */
    var commentItem: ContentModel? = null
        private set

    /**
     * The item is copied in with clone right before DetailActivity starts.
     */
    @Inject
    lateinit var contentModel: ContentModel

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    override fun initView() {
        super.initView()

        // The views come from the shared base list layout. The casts are nullable, so a missing id
        // leaves the field null.
        refreshLayout = findView(com.pelnono.base.R.id.baseRefreshLayout) as SwipeRefreshLayout?
        recyclerView = findView(com.pelnono.base.R.id.baseRecyclerView) as RecyclerView?
        emptyView = findView(com.pelnono.base.R.id.baseEmptyView) as EmptyView?
        emptyView?.setState(EmptyView.Status.DISMISS)

        recyclerView?.init(adapter, WrapContentLinearLayoutManager(requireContext()))

        // The spinner stops at once. Clearing pageBean.time makes page 1 reload from the start. An
        // empty result keeps the current list shown instead of clearing it.
        refreshLayout?.setOnRefreshListener {
            refreshLayout?.isRefreshing = false
            viewModel.pageBean.time = null
            viewModel.loadPage(1) { resultList ->
                if (resultList.isNullOrEmpty()) {
                    return@loadPage
                }
                adapter.list = resultList
                adapter.notifyDataSetChanged()
            }
        }

        recyclerView?.itemAnimator = null

        // This cast throws if recyclerView is null or its manager is not a LinearLayoutManager.
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll event passes the manager and adapter to the view model, which
                // decides what to do with the scroll position.
                viewModel.onScrolled(layoutManager, adapter)
            }
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The fragment is the lifecycle owner, so results arrive only while it is active.
        viewModel.saveResult.observe(this) { data ->
            commentItem?.commentsBean = data
            adapter.notifyDataSetChanged()
        }
        adapter.setItemClickListener { v, _, i ->
            val item = adapter.list[i]
            if (v.id == R.id.trends_list_comments_port) {
                commentBoard = CommentPopup(
                        requireActivity(),
                        object : CommonForDataCallBack<DiscussModel> {
                            override fun callBack(data: DiscussModel) {
                                // The reply is tagged with the tapped item's author and moment
                                // number before it is saved.
                                data.releaseId = item.userId
                                data.dynamicNo = item.dynamicNo
                                viewModel.saveDiscuss(data)
                                commentBoard?.dismiss()

                            }
                        })
                commentBoard?.commentboard?.showKeyboard()
                // This is stored so the saveResult observer knows which item to update.
                commentItem = item
                commentBoard?.show(activity?.window?.decorView)
            } else {
                contentModel.clone(item)
                DetailActivity.startActivity(requireContext())
            }
        }
    }

    override fun initData() {
        arguments?.let {

            // If there is no "userId" key, the person id is -1.
            viewModel.setPersonId(requireArguments().getLong("userId", -1))

            val emptyMoreVDView = context?.inflateLayout(R.layout.moment_empty_view)

            // Only a default-token user gets the sign-in layout. It is stretched to full height
            // and centered. It is kept in the empty view's tag so that event can remove it later.
            if (App.getInstance().getGetUserInfo().isDefaultToken()) {
                emptyView?.addView(emptyMoreVDView)
                val layoutParams = emptyMoreVDView?.layoutParams as FrameLayout.LayoutParams
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
                emptyMoreVDView.layoutParams = layoutParams

                (emptyMoreVDView as RelativeLayout).gravity = Gravity.CENTER
                createSingleClickListener().setViews(emptyMoreVDView)
                emptyView?.tag = emptyMoreVDView
            }
        }

    }

    private fun createSingleClickListener(): SingleClickListener {
        return object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The token is checked again at click time, so the app restarts only if the user
                // is still unsigned.
                if (App.getInstance().getGetUserInfo().isDefaultToken()) {
                    AppRestarter.restart()
                }
            }

        }
    }

    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun onLazyLoad() {
        // The fallback 1 applies only when there are no arguments. A Bundle without "type" gives
        // 0.
        viewModel.pageBean.type = arguments?.getInt("type") ?: 1
        // The first page either shows the NO_DATA state or is appended to the adapter's current
        // items.
        viewModel.loadPage(1) { resultList ->
            if (resultList.isNullOrEmpty()) {
                emptyView?.setState(EmptyView.Status.NO_DATA)
            } else {
                adapter.addData(resultList)
            }
        }
    }

    /**
     * Any BusEvent triggers this on the main thread. It acts only if the sign-in prompt is still
     * attached and the token is no longer the default. It resets the view model and removes the
     * prompt, but loads nothing itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: BusEvent) {
        with(emptyView?.tag) {
            if (this is View && !App.getInstance().getGetUserInfo().isDefaultToken()) {
                viewModel.reset()
                emptyView?.removeView(this)
                emptyView?.tag = null
            }

        }
    }

    companion object
}
