/*
 * Shows a chat's pending messages in a selectable list, with a bottom toolbar action that asks the
 * view model to clean every message currently in the adapter. The chat id comes from the intent,
 * initContentView builds the adapter and list, and getData attaches the view model and connects
 * scroll, preload and load-more callbacks to its fetch methods. The view model owns the message
 * list, and each LiveData update copies viewModel.messages into the adapter and then updates the
 * empty view. EventBus events are filtered and passed to the view model, and when viewModel.loaded
 * is set, leaving returns a result and posts ChatRefreshEvent.
 */
package com.pelnono.imbase.ui.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isSlideToBottom
import com.pelnono.base.extensions.setHeadAndFooterStyle
import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatAdapter
import com.pelnono.imbase.adapter.itemView.PendingDecoration
import com.pelnono.imbase.databinding.ActivityPendingBinding
import com.pelnono.imbase.viewmodel.PendingNewViewModel
import com.pelnono.imdb.db.table.ChatMsgTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import com.yh.app_core.log.Logger
import s9.ChatRefreshEvent
import events.MessageActionEvent

class PendingActivity : BaseBindActivity<ActivityPendingBinding>() {

    val viewModel by viewModels<PendingNewViewModel>()
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: ChatAdapter
    private var isBottom: Boolean = false

    var chatId: Long? = null

    companion object {
        /**
         * The id is sent as a string, so a null chatId becomes the text "null", which toLongOrNull
         * in getIntentData turns back into null.
         */
        fun startActivity(context: Activity, chatId: Long?) {
            context.startActivity(Intent(context, PendingActivity::class.java).apply {
                putExtra("extra_user_id", chatId.toString())
            })
        }
    }

    override fun showBottomToolBar(): Boolean = true

    /**
     * 删除成功后加载下一页
     */
    private fun deleteLoadNextPage() {
        // The strict greater-than means a list of exactly pageSize still loads more: with pageSize
        // 20, 20 remaining calls loadNextPage, while 21 only redraws.
        adapter.setDatas(viewModel.messages)
        // 如果一整页默认加载满了，则直接刷新
        if (viewModel.messages.size > viewModel.pageSize) {
            adapter.notifyDataSetChanged()
        } else {
            // 否则的话再继续往后加载，直到提示没有更多数据为止
            viewModel.loadNextPage()
        }
        showEmpty()
    }

    override fun getLayoutId(): Int = R.layout.activity_pending
    private fun initContentView() {
        // Select mode and the pendingMessage flag are both set before the adapter is attached to
        // the list.
        adapter = ChatAdapter().also {
            it.showSelect(true)
            it.pendingMessage = true
        }
        b.baseRecyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.isSmoothScrollbarEnabled = true
        b.baseRecyclerView.init(adapter, layoutManager)
        b.baseRecyclerView.addItemDecoration(PendingDecoration())
        adapter.onAttatchToRecylerView(b.baseRecyclerView)
        b.refreshLayout.setHeadAndFooterStyle(this)
        b.refreshLayout.J(true)
        showEmpty()
    }

    fun moveToLatestMessage() {
        moveToPosition(adapter.itemCount - 1)
    }

    private fun moveToPosition(index: Int) {
        // Chooses a scroll by where the index falls in the visible range. For a visible item, the
        // child index is its offset from the first visible item, so with first 10 and index 13
        // child 3's top is scrolled away and the item lands at the top. Off-screen targets only
        // use scrollToPosition.
        val firsetItem = layoutManager.findFirstVisibleItemPosition()
        val lastItem = layoutManager.findLastVisibleItemPosition()
        Logger.log("rowan", "firsetItem:${firsetItem} lastItem:${lastItem}")
        //然后区分情况
        if (index <= firsetItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            b.baseRecyclerView.scrollToPosition(index)
        } else if (index <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            val top = b.baseRecyclerView.getChildAt(index - firsetItem).top
            b.baseRecyclerView.scrollBy(0, top)
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            b.baseRecyclerView.scrollToPosition(index)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = ArrayList<BottomMenuEntity>().apply {
            add(BottomMenuEntity(R.string.iconfont_clear_all, R.string.clear_all).also {
                it.iconfontcolor = com.pelnono.user.R.styleable.app_color_attrs_deleteHintColor
            })
        }
        bottomToolBar?.setBottomMenus(list)
        // The listener ignores which menu item was clicked and always sends the adapter's whole
        // current list.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            // 先真实的请求删除
            viewModel.cleanPending(adapter.getMDatas())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.all_to_dos)
        // Registration is what lets event() receive MessageActionEvent on the main thread.
        EventBus.getDefault().register(this)
        initContentView()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.refreshLayout.N {
            viewModel.refreshLatest()
        }
        b.refreshLayout.M {
            viewModel.loadBackward()
        }
    }


    override fun initValue() {
        super.initValue()
        // When it.c() is true, the same position is removed from both the adapter list and
        // viewModel.messages to keep them aligned. The bounds check stops removeAt throwing on a
        // stale index, and deleteLoadNextPage then re-syncs either way.
        viewModel.eventLiveData.observe(this) {
            val index = it.b()
            if (it.c() && index < adapter.getMDatas().size) {
                adapter.getMDatas().removeAt(index)
                viewModel.messages.removeAt(index)
            }
            deleteLoadNextPage()
        }

        viewModel.filteredLiveData.observe(this) {
            // The adapter is emptied before deleteLoadNextPage refills it from the filtered
            // messages.
            adapter.clearData()
            deleteLoadNextPage()
        }
    }

    private fun onLoadMoreFn() {
        // Prefetches when the last visible item is within three of the end: with 50 items and last
        // visible 47, 50 >= 50 triggers it.
        val index = layoutManager.findLastVisibleItemPosition() + 3
        if (index >= layoutManager.itemCount) {
            viewModel.prefetchNext()
        }
        // Reaching the bottom turns autoLoadEnabled off. After that, onScrolled runs only when not
        // paused; otherwise paused is cleared, so one pause skips exactly one call.
        isBottom = b.baseRecyclerView.isSlideToBottom()
        if (isBottom) {
            viewModel.autoLoadEnabled = false
        }
        if (!viewModel.autoLoadEnabled && !viewModel.paused) {
            viewModel.onScrolled()
        } else {
            viewModel.paused = false
        }
    }

    override fun getData() {
        super.getData()
        // attach uses layoutManager, so initContentView must already have run or the lateinit
        // access throws.
        viewModel.attach(chatId, layoutManager)
        adapter.setOnPreload {
            viewModel.prefetchPrevious()
        }
        adapter.setOnScrollStateChanged { _, newState ->
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger.log("qtn", "停止滑动")
                // A first completely visible position of 0, or -1 when none is fully shown, counts
                // as the top and requests earlier messages.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 0) {
                    viewModel.prefetchPrevious()
                }
            }
        }
        adapter.setOnLoadMore { _, _, _ ->
            onLoadMoreFn()
        }
        viewModel.stateLiveData.observe(this) {
            b.refreshLayout.setRefreshModel(it)
        }
        viewModel.pageLiveData.observe(this) {
            onRefreshDataModelFn(it)
        }
        viewModel.appendLiveData.observe(this) {
            b.refreshLayout.setRefreshModel(7)
            adapter.setDatas(viewModel.messages)
            showEmpty()
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        chatId = (intent.getStringExtra("extra_user_id"))?.toLongOrNull()
    }

    private fun onRefreshDataModelFn(it: ArrayList<ChatMsgTable>) {
        b.refreshLayout.setRefreshModel(6)
        adapter.preloading = false
        // On page 0 the list is replaced and, after a 100 ms delay, the jump to the latest message
        // is made back on Main, where view calls must run.
        if (viewModel.pageIndex == 0) {
            adapter.setDatas(viewModel.messages)
            lifecycleScope.launch(Dispatchers.IO) {
                delay(100)
                withContext(Dispatchers.Main) {
                    moveToLatestMessage()
                }
            }
        } else {
            // Later pages replace the backing list and report it.size items inserted at position
            // 0, so the emitted page must sit at the front of viewModel.messages.
            adapter.getMDatas().clear()
            adapter.getMDatas().addAll(viewModel.messages)
            adapter.notifyItemRangeInserted(0, it.size)
        }
        showEmpty()
    }

    /**
     * 控制层：显示空布局...
     */
    private fun showEmpty() {
        if (adapter.getMDatas().size == 0) {
            b.emptyView.setState(EmptyView.Status.NO_DATA)
        } else {
            b.emptyView.setState(EmptyView.Status.DISMISS)
        }
    }

    // 接收指定线程的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(messageActionEvent: MessageActionEvent) {
        val chat = messageActionEvent.a()
        val pendingMoveTop = messageActionEvent.b()
        val pendingInsert = messageActionEvent.c()
        // Only events with a chat, a b() other than -1 and c() true reach the view model.
        if (chat == null || pendingMoveTop == -1 || !pendingInsert) {
            return
        }
        viewModel.handleMessageEvent(messageActionEvent)
    }

    override fun onBackPressed() {
        // The doDelete extra is set only when loaded; otherwise the caller gets the default
        // result.
        if (viewModel.loaded) {
            val intent = Intent()
            intent.putExtra("doDelete", viewModel.loaded)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // When loaded, other screens are told to refresh after this one is destroyed.
        if (viewModel.loaded) {
            EventBus.getDefault().post(ChatRefreshEvent())
        }
    }
}
