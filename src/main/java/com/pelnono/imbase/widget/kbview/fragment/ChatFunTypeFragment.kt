/*
 * Shows one page of chat function menus in a four-column grid. createFragment puts the function
 * type and group table into the arguments and sets the listener directly. getIntentData reads the
 * arguments back, and initView loads the items for that type and group from ChatDataUtil and
 * attaches the adapter to the RecyclerView. updateGroup stores a new group table but reloads the
 * items only for function type 2.
 */
package com.pelnono.imbase.widget.kbview.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.ui.BaseFragment
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.ChatMenuUtils
import com.pelnono.imbase.widget.kbview.TabChatKbViewListener
import com.pelnono.imbase.widget.kbview.emoji.ChatDataUtil
import com.pelnono.imbase.widget.kbview.emoji.ChatFuncViewAdapter
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.base.adapter.decoration.GridSpaceDecoration

class ChatFunTypeFragment : BaseFragment() {

    /**
     * Looked up on first access, so it must not be read before the layout exists. A null result
     * makes the later ?. calls do nothing.
     */
    private val mRlvView by lazy { findView(R.id.rlv_chat_func_type) as RecyclerView? }

    /**
     * Can be created by setListener, called from createFragment before any view exists.
     */
    private val funcAdapter by lazy { ChatFuncViewAdapter() }

    private var funcType = 0

    private var groupTable: GroupTable? = null

    private var chatEmojiFuncItemListener: TabChatKbViewListener? = null

    companion object {

        private const val FUNC_TYPE = "func_type"

        private const val GROUP_TABLE = "group_table"

        fun createFragment(
            funcType: Int,
            groupTable: GroupTable?,
            chatEmojiFuncItemListener: TabChatKbViewListener?
        ): ChatFunTypeFragment {
            val fragment = ChatFunTypeFragment()
            val bundle = Bundle()
            bundle.putInt(FUNC_TYPE, funcType)
            bundle.putParcelable(GROUP_TABLE, groupTable)
            fragment.setListener(chatEmojiFuncItemListener)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getIntentData() {
        super.getIntentData()
        // Falls back to the current value, 0 at first, when the arguments or the key are missing.
        funcType = arguments?.getInt(FUNC_TYPE, funcType) ?: funcType
        groupTable = arguments?.getParcelable(GROUP_TABLE)
    }


    override fun getLayoutId() = R.layout.fragment_chat_func_type

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        printSUGlMsg("初始化视图===$funcType")
        funcAdapter.setData(ChatDataUtil.getFuncDataList(funcType, groupTable), false)
        // Set here as well as in setListener, so the adapter holds the listener whichever of the
        // two runs first.
        funcAdapter.listener = chatEmojiFuncItemListener
        // The 4 here must match the span count of the GridLayoutManager below.
        val itemDecoration = GridSpaceDecoration(4, dp2px(8), false)
        mRlvView?.addItemDecoration(itemDecoration)
        val manager = GridLayoutManager(context, 4)
        mRlvView?.init(funcAdapter, manager)
    }

    fun setListener(chatEmojiFuncItemListener: TabChatKbViewListener?) {
        this.chatEmojiFuncItemListener = chatEmojiFuncItemListener
        funcAdapter.listener = chatEmojiFuncItemListener
    }

    fun updateGroup(groupTable: GroupTable?) {
        printSUGlMsg("issdfdf=${ChatMenuUtils.isGroupManagerOrOwner(groupTable)}")

        this.groupTable = groupTable
        // Only the group function page depends on the group table
        if (funcType == 2) {
            funcAdapter.setData(ChatDataUtil.getFuncDataList(funcType, groupTable), false)
        }
    }
}
