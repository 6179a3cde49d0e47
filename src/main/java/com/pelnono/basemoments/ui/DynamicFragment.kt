/*
 * Shows a paged list of feed items in a swipe-to-refresh RecyclerView and keeps it in step with
 * EventBus events and the list view model. initView wires the views and the refresh and scroll
 * listeners. onLazyLoad loads the first page using the "type" argument. bindEventListener handles
 * item clicks, which either mark one item as selected or open the comment popup or the detail
 * screen. The event handlers then insert, replace, remove or redraw items in adapter.list, and
 * each list change ends with updateEmptyState so the empty view matches the list.
 */
package com.pelnono.basemoments.ui

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.App
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.view.EmptyView
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.DynamicAdapter
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.viewmodel.ListViewModel
import com.pelnono.basemoments.widget.CommentPopup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import events.BusEvent
import com.pelnono.user.model.DataChangedEvent

@AndroidEntryPoint
class DynamicFragment : Hilt_DynamicFragment() {
    @Inject
    lateinit var contentModel: ContentModel

    @Inject
    lateinit var adapter: DynamicAdapter

    var refreshLayout: SwipeRefreshLayout? = null
        private set

    var emptyView: EmptyView? = null
        private set

    private var recyclerView: RecyclerView? = null

    var commentBoard: CommentPopup? = null
        private set

    /**
     * Set by both click paths: the selected item in select mode, or the item whose comment popup
     * is open; saveResult writes to it.
     */
    var currentItem: ContentModel? = null
        private set

    /**
     * Adapter position of the last selected item, used to clear its check mark on the next
     * selection.
     */
    private var selectedPosition: Int? = null
    var selectedName: String? = null
        private set

    private val viewModel: ListViewModel by viewModels()

    companion object{

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    /**
     * Views are looked up from the base layout ids, so each may be null and is used through safe
     * calls.
     */
    override fun initView() {
        super.initView()
        refreshLayout = findView(com.pelnono.base.R.id.baseRefreshLayout) as SwipeRefreshLayout?
        recyclerView = findView(com.pelnono.base.R.id.baseRecyclerView) as RecyclerView?
        emptyView = findView(com.pelnono.base.R.id.baseEmptyView) as EmptyView?
        emptyView?.setState(EmptyView.Status.DISMISS)

        recyclerView?.init(adapter, WrapContentLinearLayoutManager(requireContext()))

        // The spinner is hidden at once rather than after loading. Clearing pageBean.time before
        // loading page 1 makes the result replace the whole adapter list instead of appending to
        // it.
        this.refreshLayout?.setOnRefreshListener {
            refreshLayout?.isRefreshing = false
            viewModel.pageBean.time = null
            viewModel.loadPage(1) {
                if (it.isNullOrEmpty()) {
                    emptyView?.setState(EmptyView.Status.NO_DATA)
                } else {
                    adapter.list = it
                    adapter.notifyDataSetChanged()
                    updateEmptyState()
                }
            }
        }

        // With no item animator, the many notifyItemChanged calls redraw rows in place without
        // change animations.
        recyclerView?.itemAnimator = null
        // 拿到线性布局管理器
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        //设置滚动监听
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(r: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(r, dx, dy)
                viewModel.onScrolled(layoutManager, adapter)
            }
        })
    }

    override fun onLazyLoad() {
        // The page type defaults to 1 when the argument is missing; the event handlers later check
        // it against 1 and 3.
        viewModel.pageBean.type = arguments?.getInt("type", 1)?:1
        viewModel.loadPage(1) {
            if (it.isNullOrEmpty()) {
                emptyView?.setState(EmptyView.Status.NO_DATA)
            }else{
                adapter.addData(it)
            }
            // This runs after either branch, so an empty first page still ends in NO_DATA.
            updateEmptyState()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Attaches the saved comment result to the item whose comment popup was opened, then
        // redraws every row.
        viewModel.saveResult.observe(this) {
            currentItem?.commentsBean = it
            adapter.notifyDataSetChanged()
        }
        adapter.setItemClickListener { view, item, position ->
            val selectMode = arguments?.getBoolean("selectMode",false)?:false
            // In select mode, the previous item's check is cleared before the clicked item is
            // toggled. Clicking the same item again therefore clears it and then toggles it back
            // to checked.
            if (selectMode){
                if (selectedPosition != null) {
                    currentItem?.isCheck = false
                    adapter.notifyItemChanged(selectedPosition!!)
                }
                selectedPosition = position
                item.isCheck = !item.isCheck
                currentItem = item
                // The label is the text of the row's name view followed by a fixed suffix; if that
                // view is missing, the text becomes "null".
                selectedName = "${view.findViewById<TextView>(R.id.item_list_trend_name)?.text}的动态"
                adapter.notifyItemChanged(position)
            }else {
                when (view.id) {
                    R.id.trends_list_comments_port -> {
                        // When the popup returns a comment, it is tagged with the item's userId
                        // and dynamicNo before it is saved.
                        val callback = object : CommonForDataCallBack<DiscussModel> {
                            override fun callBack(t: DiscussModel) {
                                t.releaseId = item.userId
                                t.dynamicNo = item.dynamicNo
                                viewModel.saveDiscuss(t)
                                commentBoard?.dismiss()
                            }

                        }
                        commentBoard = CommentPopup(this.requireActivity(), callback).also {
                            it.commentboard.showKeyboard()
                        }
                        // Set before the popup is shown, so saveResult can find the item when the
                        // save completes.
                        currentItem = item

                        commentBoard?.show(this.activity?.window?.decorView)
                    }
                    else -> {
                        // Copies the clicked item into the injected contentModel before
                        // DetailActivity starts.
                        contentModel.clone(item)
                        DetailActivity.startActivity(this.context!!)
                    }
                }
            }
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(contentModel: ContentModel) {
        // Only list types 1 and 3 react to content events; any other type ignores them.
        if (viewModel.pageBean.type != 1 && viewModel.pageBean.type != 3) {
            return
        }
        // aType chooses the action: 2 removes the matching item, 4 inserts a new item at the top,
        // 7 replaces the first type-4 row, and any other value is reset to 0 and updates the
        // matching item in place.
        when (contentModel.aType) {
            2 -> {
                updateDynamic(contentModel)
            }

            4 -> {
                val remark = contentModel.remark
                val count = remark?.imgesCount ?: 0
                val newDynamic = ContentModel().clone(contentModel)
                // A new item with no image count, or a count of 0, is inserted as type 7 rather
                // than type 4.
                if (count == 0){
                    newDynamic.aType = 7
                }

                adapter.list.add(0, newDynamic)
                adapter.notifyDataSetChanged()
            }

            7 ->{
                replaceRemarkEntry(contentModel)
            }

            else -> {
                // This changes the posted event object itself, not a copy.
                contentModel.aType = 0
                updateDynamic(contentModel)
            }
        }
        updateEmptyState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(keywordsModel: DataChangedEvent) {
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bussEvent: BusEvent) {
        // Only type 1 lists reset, and only when the stored user token is not the default one.
        if (viewModel.pageBean.type == 1) {
            if (App.instance.getUserInfo.isDefaultToken().not()) {
                viewModel.reset()
            }
        }
    }

    private fun updateEmptyState() {
        val list = adapter.list
        emptyView?.setState(if (list.isNullOrEmpty()) {
            EmptyView.Status.NO_DATA
        } else {
            EmptyView.Status.DISMISS
        })
    }

    /**
     * Replaces only the first row whose aType is 4. If no such row exists, nothing changes.
     */
    private fun replaceRemarkEntry(item: ContentModel) {
        val list = adapter.list
        for (index in 0..list.size - 1) {
            if (list[index].aType == 4) {
                adapter.list[index] = item
                adapter.notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * The list work is done in the success callback after a query that only returns 0. Items are
     * matched by dynamicNo: aType 2 removes the match and redraws the whole list, while other
     * types copy the event into the match and redraw one row.
     */
    private fun updateDynamic(event:ContentModel){
        roomIoMain(
            queryRoom = {
                0
            },
            success = {
                var position = 0
                for (index in 0..adapter.list.size - 1) {
                    val item = adapter.list[index]
                    if (event.dynamicNo == item.dynamicNo) {
                        position = index
                        if (event.aType == 2) {
                            adapter.list.removeAt(index)
                        } else {
                            item.clone(event)
                        }
                        break
                    }
                }
                if (event.aType == 2) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemChanged(position)
                }

                updateEmptyState()
            })
    }

}
