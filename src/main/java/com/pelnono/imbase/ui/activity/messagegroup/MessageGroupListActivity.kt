/*
 * Shows the chats of one session group in a paged list, lets the user add contacts to that group,
 * and moves chats posted on the EventBus. The session id arrives as an Intent extra under "data",
 * and the group title query, the list query and every move read it. Contacts picked in
 * ChooseFriendsActivity return through onActivityResult with request code 2000 and are passed to
 * moveUsers. A posted MsgListVo is stored in msgListVo and sent to moveChat. When the view model's
 * selected session id then changes, that stored chat's session id is cleared in the local
 * database.
 */
package com.pelnono.imbase.ui.activity.messagegroup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.MessageGroupMsgAdapter
import com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBinding
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.imbase.viewmodel.MessageSessionGroupViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.vo.MsgListVo
import com.pelnono.user.model.ContactEntity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists the chats that belong to one session group.
 */
@AndroidEntryPoint
class MessageGroupListActivity :
    Hilt_MessageGroupListActivity<LayoutRecyclerviewBaseBinding, MsgListVo>() {


    private val messageSessionGroupViewModel: MessageSessionGroupViewModel by viewModels()

    /**
     * Assigned only in getIntentData; reading it before that throws IllegalStateException from
     * Delegates.notNull.
     */
    var sessionId by Delegates.notNull<Long>()

    companion object {
        const val REQUEST_CODE = 1
        fun startActivity(context: Activity, sessionId: Long) {
            val intent = Intent(context, MessageGroupListActivity::class.java)
            // The key "data" must match the one getIntentData reads.
            intent.putExtra("data", sessionId)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun showBottomToolBar() = true
    override fun getIntentData() {
        super.getIntentData()
        val sessionId = intent.getLongExtra("data", -1L)
        // A value of -1 means the extra is missing, for example when the screen is launched
        // without startActivity. The early return finishes the screen and leaves sessionId
        // unassigned.
        if (sessionId == -1L) {
            finish()
            return
        }
        this.sessionId = sessionId
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The group name is read on the IO dispatcher, and the title is set back on Main because
        // views may only change there.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            val sessionGroupName =
                ImDb.instance().userSessionConfigDao().selectGroupNameBySessionId(sessionId)
            withContext(Dispatchers.Main) {
                setHeadTitle(sessionGroupName)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview_base
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val credentials = mutableListOf<BottomMenuEntity>(
            BottomMenuEntity(
                com.pelnono.audit.R.string.iconfont_jiaohao,
                getString(R.string.add_messsage_session)
            )
        )
        bottomToolBar?.setBottomMenus(credentials)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setItemClickListener { view: View, item: BottomMenuEntity, _: Int ->
            when (item.showText) {
                // Clicks are matched by label text, so this string must equal the one given in
                // initBottomToolBar. Request code 2000 is the one onActivityResult checks.
                getString(R.string.add_messsage_session) -> {
                    ChooseFriendsActivity.startActivity(
                        context as Activity,
                        9, 2000
                    )
                }
            }
        }

        // Once the chat has been moved, detach it from its session in the local database
        messageSessionGroupViewModel.getSelectedSessionId().observe(this) {
            // This uses the msgListVo stored by event. If the observer fires before any event has
            // arrived, the lateinit property throws UninitializedPropertyAccessException.
            lifecycleScope.launch(Dispatchers.IO) {
                ImDb.instance().msgListDao().clearMsgListSessionId(msgListVo.chatId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(msgListVo: MsgListVo) {
        // The chat is stored before moveChat so that the observer in bindEventListener can find
        // its chatId once the view model reports.
        this.msgListVo = msgListVo
        messageSessionGroupViewModel.moveChat(sessionId, msgListVo.chatId, true)
    }

    lateinit var msgListVo: MsgListVo

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun initAdapter() {
        adapter = MessageGroupMsgAdapter()
        b.baseRecyclerView.init(adapter)
        b.emptyView.setState(EmptyView.Status.DISMISS)
    }

    override fun initValue() {
        super.initValue()
        // NO_DATA stays visible until the first paging result arrives, and the observer below then
        // hides it.
        b.emptyView.setState(EmptyView.Status.NO_DATA)
        messageSessionGroupViewModel.getMsgListLiveData(sessionId)
            .observe(this) {
                b.emptyView.setEmptyView(false)
                adapter.submitData(lifecycle, it)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // Only request code 2000 from the bottom-menu flow is handled here. REQUEST_CODE 1 belongs
        // to callers of startActivity.
        if (resultCode == RESULT_OK && requestCode == 2000) {
            val contactList = data.getSerializableExtra("data") as List<ContactEntity>
            if (contactList.isEmpty()) {
                return
            }

            // For example, three selected contacts give three ids, and all of them are moved into
            // this sessionId in one call.
            val idList = contactList.map {
                it.id
            }
            messageSessionGroupViewModel.moveUsers(idList, sessionId)
        }
    }
}
