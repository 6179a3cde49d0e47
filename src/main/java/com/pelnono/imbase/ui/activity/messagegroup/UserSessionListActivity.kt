/*
 * Shows the user's message groups (SessionConfig rows) in a paged list and works in two modes,
 * chosen by the "data" extra. When a chat ID is passed, tapping a group moves that chat into it.
 * Otherwise, tapping opens the group's chat list, and a bottom bar lets the user add groups.
 * getIntentData sets chatId, which initView, initValue, initAdapter and showBottomToolBar all read
 * to pick the mode. New and renamed group names come back through onActivityResult and go to the
 * view model; the chosen group for a move comes back through an observed LiveData that writes the
 * database and closes the screen.
 */
package com.pelnono.imbase.ui.activity.messagegroup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.init
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.MessageGroupSessionAdapter
import com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBinding
import com.pelnono.imbase.helper.popMenu.impl.GroupMessagePopAdapter
import com.pelnono.imbase.viewmodel.MessageSessionGroupViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.SessionConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.ThreadMode
import event.TopChangedEvent
import com.pelnono.base.extensions.appScope

/**
 * 消息分组
 */
@AndroidEntryPoint
class UserSessionListActivity : Hilt_UserSessionListActivity<LayoutRecyclerviewBaseBinding, SessionConfig>() {

    companion object {
        /**
         * Request code used by startActivity, so the calling activity receives this screen's
         * result under this value.
         */
        const val REQUEST_CODE = 1

        /**
         * Request code given to CommonEditTextActivity when adding a group; onActivityResult
         * matches it to create the new SessionConfig.
         */
        const val ADD_MESSAGE_GROUP_NAME = 7


        /**
         * Sentinel for "no chat to move": a null chatId leaves the extra null, so getLongExtra
         * falls back to this value and the screen runs in browse mode.
         */
        const val DEFAULT_CHAT_ID = -1L

        /**
         * 传入 chatId 时，用于将该会话移动到所选分组。
         *
         * @param chatId 可空会话ID
         * @param context 上下文Activity
         */
        fun startActivity(chatId: Long? = null, context: Activity) {
            val intent = Intent(context, UserSessionListActivity::class.java)
            intent.putExtra("data", chatId)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Shared source of paging data, the selected-group LiveData and the add, update and move
     * operations used below.
     */
    private val messageSessionGroupViewModel by viewModels<MessageSessionGroupViewModel>()

    /**
     * Decides the mode everywhere in this class: any value other than DEFAULT_CHAT_ID means move
     * mode.
     */
    var chatId = DEFAULT_CHAT_ID

    /**
     * Set by an action-menu click and read by the rename branch (request code 6), so a rename
     * result must follow an action click on some group or this lateinit throws.
     */
    lateinit var sessionConfig: SessionConfig



    override fun bindEventListener() {
        super.bindEventListener()

        // Each emitted group ID is stored as the chat's session ID on the IO dispatcher; the
        // database write finishes before the screen is removed.
        messageSessionGroupViewModel.getSelectedSessionId().observe(this) { userSessionConfigId ->
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                //更新指定会话的分组ID
                ImDb.instance().msgListDao().updateMsgListSessionId(chatId, userSessionConfigId)
                // Activity removal touches UI state, so it is switched back to the main thread
                // after the IO write.
                withContext(Dispatchers.Main) {
                    AppManager.instance().removeActivity(this@UserSessionListActivity)
                }
            }
        }
    }

    // 收到事件后稍作延迟，将列表滚动到顶部
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(lightSwitchEvent: TopChangedEvent) {
        // Runs in appScope rather than the activity's scope, so the delayed scroll is not
        // cancelled with this screen; the 100 ms wait comes first, then the scroll on Main.
        appScope().launch(Dispatchers.IO) {
            delay(100)
            withContext(Dispatchers.Main) {
                // Safe-call skips the scroll if the RecyclerView has no layout manager yet.
                b.baseRecyclerView.layoutManager?.scrollToPosition(0)
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        chatId = intent.getLongExtra("data", DEFAULT_CHAT_ID)
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview_base
    }

    override fun initAdapter() {
        // Click handlers are attached to the concrete adapter type because the base adapter field
        // does not expose them.
        adapter = MessageGroupSessionAdapter()
        (adapter as MessageGroupSessionAdapter).onItemClickLisener = { config ->
            if (chatId != DEFAULT_CHAT_ID) {
                // 将会话移动到所选分组
                messageSessionGroupViewModel.moveChat(
                    config.id,
                    chatId,
                    false
                )
            } else {
                //跳转该会话分组的会话列表
                MessageGroupListActivity.startActivity(this, config.id)
            }
        }
        (adapter as MessageGroupSessionAdapter).onActionClickLisener = { config ->
            sessionConfig = config
            GroupMessagePopAdapter(config.top, config.disturb, config.type, config.id, config.name).show(this, config.name.toString())
        }
        b.baseRecyclerView.init(adapter)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        // Label and listener are set with safe calls, since bottomToolBar may be absent
        // (showBottomToolBar returns false in move mode).
        bottomToolBar?.setBtnText(R.string.add_group, true)
        bottomToolBar?.setBtnActionListener {
            val editTextFilter = EditTextFilter()
            // New group names are limited to 14 characters and cannot be empty; the edit screen
            // uses these rules and the formatted hint and tip strings.
            editTextFilter.maxLength = 14
            editTextFilter.title = App.instance.getString(R.string.add_group)
            editTextFilter.hint = getString(com.pelnono.componet_doorban.R.string.input_edit_format, editTextFilter.title)
            editTextFilter.inputFilterTip = getString(com.pelnono.componet_doorban.R.string.empty_please_format, editTextFilter.title)
            editTextFilter.canEmpty = false
            CommonEditTextActivity.startActivity(this@UserSessionListActivity, editTextFilter, ADD_MESSAGE_GROUP_NAME)
        }
    }

    override fun initValue() {
        super.initValue()

        // NO_DATA stays visible until the first paging emission, which dismisses it even if that
        // page is empty.
        b.emptyView.setState(EmptyView.Status.NO_DATA)

        lifecycleScope.launch {
            // Passes -1 in move mode and 0 in browse mode; collectLatest cancels an unfinished
            // submitData when a newer PagingData arrives.
            messageSessionGroupViewModel.getSessionPagingData(if (chatId != DEFAULT_CHAT_ID) -1 else 0)
                .collectLatest { pagingData ->
                    b.emptyView.setState(EmptyView.Status.DISMISS)
                    adapter.submitData(pagingData)
                }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (chatId != DEFAULT_CHAT_ID) {
            setHeadTitle(R.string.move_to_group)
        } else {
            setHeadTitle(R.string.message_group)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result Intent ends handling before the result code is checked, so cancelled edits
        // do nothing.
        data ?: return
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                ADD_MESSAGE_GROUP_NAME -> {
                    // Both branches read the text from the "extra_content" key; an empty or null
                    // value shows an error toast instead of saving.
                    val groupName = data.getStringExtra("extra_content")
                    if (TextUtils.isEmpty(groupName)) {
                        ToastUtils.error(getString(R.string.empty_please_format, getString(R.string.add_message_group)))
                        return
                    }
                    val config = SessionConfig()
                    config.name = groupName
                    messageSessionGroupViewModel.addSession(config)
                }
                //修改名字 请求码
                6 -> {
                    // Rename: the new config carries only the id of the group from the last action
                    // click plus the new name, and is sent as an update.
                    val groupName = data.getStringExtra("extra_content")
                    if (TextUtils.isEmpty(groupName)) {
                        ToastUtils.error(getString(R.string.empty_please_format, getString(R.string.modify_group_name)))
                        return
                    }
                    val config = SessionConfig()
                    config.id = sessionConfig.id
                    config.name = groupName
                    messageSessionGroupViewModel.updateSession(config)
                }
            }
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Registration lets the TopChangedEvent subscriber above receive events on the main
        // thread.
        EventBus.getDefault().register(this)
    }

    override fun showBottomToolBar(): Boolean {
        // The add-group bar appears only in browse mode; in move mode chatId is set and the bar is
        // hidden.
        return chatId == DEFAULT_CHAT_ID
    }

}
