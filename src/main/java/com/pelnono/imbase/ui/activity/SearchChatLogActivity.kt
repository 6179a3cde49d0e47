/*
 * Searches the stored messages of one conversation as the user types. The companion launcher puts
 * the conversation id and chat type into the intent, and getIntentData reads them back. initView
 * and initValue set up the empty view and the list, and bindEventListener registers the activity
 * as the search box's text watcher. Each edit then runs a LIKE query, passes the result to the
 * adapter, and shows or hides the tip label and empty view depending on whether anything matched.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.ClipboardHelper
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.SearchChatLogAdapter
import com.pelnono.imbase.databinding.ActivitySearchChatLogBinding
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable

class SearchChatLogActivity : BaseBindActivity<ActivitySearchChatLogBinding>(), TextWatcher {

    private lateinit var chatLogAdapter: SearchChatLogAdapter
    //用户id
    private var chatId = 0L

    /**
     * The same default of 2 is used in getIntentData when the "chatType" extra is missing.
     */
    private var chatType = 2
    private lateinit var rlvList: RecyclerView
    private lateinit var baseEmptyView: EmptyView

    override fun getLayoutId(): Int {
        return R.layout.activity_search_chat_log
    }

    override fun getIntentData() {
        super.getIntentData()
        chatId = intent.getLongExtra("extra_user_id", 0)
        chatType = intent.getIntExtra("chatType", 2)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.search_chat_record)
        baseEmptyView = findViewById(R.id.baseEmptyView)
        rlvList = findViewById(R.id.baseRecyclerView)
        // The empty view starts hidden so it covers nothing before the first search; a search
        // switches it to NO_DATA.
        baseEmptyView.setState(EmptyView.Status.DISMISS)
        baseEmptyView.setEmptyMsg(R.string.search_chatmsg_tip)
    }

    override fun initValue() {
        super.initValue()
        chatLogAdapter = SearchChatLogAdapter()
        rlvList.init(chatLogAdapter)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // afterTextChanged writes to chatLogAdapter, so initValue must have created the adapter
        // before the first edit arrives.
        b.searchEdit.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // This runs on every edit, including an empty box, so the adapter always holds the current
        // search text.
        chatLogAdapter.searchContent = s.toString()
        // An empty box skips the query and goes straight to the no-data state.
        if (s.isEmpty()) {
            b.tvSearchTip.gone()
            baseEmptyView.setState(EmptyView.Status.NO_DATA)
        } else {
            roomIoMain({
                ImDb.instance().chatMsgDao().queryListByLikeContent(
                    chatId,
                    chatType,
                    "%${ClipboardHelper.likeEscaper.escape(s.toString())}%",
                    false
                )
            }, {
                // The result list arrives here as it: a non-empty result shows the tip and
                // dismisses the empty view, and an empty one hides the tip and shows NO_DATA.
                b.tvSearchTip.visibleOrGone(it.isNotEmpty())
                baseEmptyView.setState(
                    if (it.isNotEmpty()) {
                        EmptyView.Status.DISMISS
                    } else {
                        EmptyView.Status.NO_DATA
                    }
                )
                chatLogAdapter.setData(it as ArrayList<ChatMsgTable>)
            })
        }
    }

    override fun showToolbar(): Boolean = true

    companion object {
        fun startActivity(context: Context, userId: Long, chatType: Int) {
            val intent = Intent(context, SearchChatLogActivity::class.java)
            // These extra keys must match the ones getIntentData reads.
            intent.putExtra("extra_user_id", userId)
            intent.putExtra("chatType", chatType)
            context.startActivity(intent)
        }
    }
}
