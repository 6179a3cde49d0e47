/*
 * Shows a keyword-searchable, paged list of moments and lets the user pick one, comment on one, or
 * open one in detail. Typing stores the keyword in the view model's page bean, and any editor
 * action calls onRefresh. That resets paging and puts page 1 into the injected adapter, while
 * scrolling hands later paging to viewModel.onScrolled. Item clicks go through onItemClicked: in
 * select mode they set selectedItem and title. Otherwise a comment button opens CommentPopup,
 * whose saved result comes back through saveResult to selectedItem, and other clicks copy the item
 * into contentModel before starting DetailActivity.
 */
package com.pelnono.basemoments.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.App
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.DynamicAdapter
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.viewmodel.MomentsSearchViewModel
import com.pelnono.basemoments.widget.CommentPopup
import dagger.hilt.android.AndroidEntryPoint
import events.BusEvent
import javax.inject.Inject
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MomentsSearchFragment : Hilt_MomentsSearchFragment(), SwipeRefreshLayout.OnRefreshListener {
    private val viewModel by viewModels<MomentsSearchViewModel>()
    @Inject
    lateinit var contentModel: ContentModel
    var commentPopup: CommentPopup? = null
        private set
    @Inject
    lateinit var adapter: DynamicAdapter
    var selectedItem: ContentModel? = null
        private set

    private var selectedPosition: Int? = null
    private var recyclerView: RecyclerView? = null
    private var searchBar: ClearEditText? = null
    var emptyView: EmptyView? = null
        private set

    private var refreshLayout: SwipeRefreshLayout? = null
    var title: String? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_search
    }

    override fun initData() {
        // Only a null arguments bundle falls back to 1: a Bundle without "type" makes getInt
        // return 0.
        viewModel.pageBean.type = arguments?.getInt("type") ?: 1
    }

    override fun initView() {
        super.initView()
        refreshLayout = view?.findViewById(com.pelnono.base.R.id.baseRefreshLayout)
        recyclerView = view?.findViewById(com.pelnono.base.R.id.baseRecyclerView)
        emptyView = view?.findViewById(com.pelnono.base.R.id.baseEmptyView)
        emptyView?.setState(EmptyView.Status.DISMISS)
        recyclerView?.init(adapter, WrapContentLinearLayoutManager(requireContext()))
        refreshLayout?.setOnRefreshListener(this)
        // With animations off, the notifyItemChanged calls made during selection redraw rows in
        // place.
        recyclerView?.itemAnimator = null
        (recyclerView?.layoutManager as LinearLayoutManager).let { layoutManager ->
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Runs on every scroll event; the view model gets the layout manager and
                    // adapter to decide about loading further pages.
                    viewModel.onScrolled(layoutManager, adapter)
                }
            })
        }
        searchBar = view?.findViewById<ClearEditText>(R.id.edt_search_bar)?.apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    Logger.log("beforeTextChanged")
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit hides the empty view, so a NO_DATA state from the last search does
                    // not stay up while a new keyword is typed.
                    this@MomentsSearchFragment.view?.findViewById<EmptyView>(com.pelnono.user.R.id.baseEmptyView)
                        ?.setState(EmptyView.Status.DISMISS)
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only records the keyword; no load starts until the editor action below.
                    viewModel.pageBean.keyWord = s.toString()
                }

            })

            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Every editor action, whatever its actionId, runs the search, and returning
                    // true consumes the action.
                    onRefresh()
                    return true
                }

            })
        }
    }

    override fun onRefresh() {
        // The spinner is cleared at once, so no refresh indicator shows while the page loads.
        refreshLayout?.isRefreshing = false
        // Clearing time and setting pageNumber to 1 restarts paging from the beginning for the
        // current keyword and type.
        viewModel.pageBean.time = null
        viewModel.pageBean.pageNumber = 1
        viewModel.loadPage(1, {
            // A null result leaves the previous list in the adapter, so the empty view
            // below reflects what the adapter still holds.
            it?.let {
                adapter.list= it
                adapter.notifyDataSetChanged()
            }
            // Runs even when the result is null, so the empty state matches whatever list the
            // adapter still holds.
            updateEmptyView()
        })
    }

    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // selectedItem is set when the comment popup opens, so the saved comment result attaches
        // to the item that was commented on.
        viewModel.saveResult.observe(this) { it ->
            selectedItem?.let { it1 ->
                it1.commentsBean = it
            }
            adapter.notifyDataSetChanged()
        }
        // The position indexes adapter.list directly to find the clicked model.
        adapter.setItemClickListener { view, _, position ->
            onItemClicked(view, adapter.list[position], position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(busEvent: BusEvent) {
        // Any BusEvent resets the view model, but only while the user info does not hold the
        // default token.
        if (!App.instance.getUserInfo.isDefaultToken()) {
            viewModel.reset()
        }
    }

    private fun updateEmptyView() {
        emptyView?.setState(if (adapter.list.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    private fun onItemClicked(v: View, model: ContentModel, position: Int) {
        if (arguments?.getBoolean("selectMode", false) == true) {
            // 点击圈子
            if (selectedPosition != null) {
                selectedItem?.isCheck = false
                adapter.notifyItemChanged(selectedPosition!!)
            }
            selectedPosition = position
            // Clicking the selected row again unchecks it above and then toggles it back, so
            // isCheck ends true: a second tap never deselects.
            model.isCheck = !model.isCheck
            selectedItem = model
            // The title joins the row's name text with the the_moments string resource.
            title = v.findViewById<TextView>(R.id.item_list_trend_name)
                .text.toString()
                .plus(
                    getString(
                        R.string.the_moments
                    )
                )
            adapter.notifyItemChanged(position)
        } else {
            if (v.id == R.id.trends_list_comments_port) {
                // 评论
                commentPopup = CommentPopup(
                    activity!!,
                    object : CommonForDataCallBack<DiscussModel> {
                        override fun callBack(data: DiscussModel) {
                            // The popup's DiscussModel gets the author and moment number from the
                            // clicked item before it is saved.
                            data.releaseId = model.userId
                            data.dynamicNo = model.dynamicNo
                            viewModel.saveDiscuss(data)
                            commentPopup?.dismiss()
                        }
                    })
                commentPopup!!.commentboard.showKeyboard()
                selectedItem = model
                commentPopup?.show(activity?.window?.decorView)
            } else {
                // Details read the shared injected contentModel, so the clicked item is copied
                // into it before the activity starts.
                contentModel.clone(model)
                DetailActivity.startActivity(context!!)
            }
        }
    }

    companion object
}
