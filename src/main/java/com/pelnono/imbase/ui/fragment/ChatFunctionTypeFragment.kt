/*
 * Shows a grid of chat function menus for one function type and refreshes it when events arrive.
 * The factory stores the chat settings in the arguments, and getIntentData reads them back into
 * fields. initView then builds the menu list with ChatMenuHelper and feeds it to the adapter.
 * While registered on the default EventBus, a GroupTableHolder event rebuilds the list with the
 * new group, and a FileBgUpdateHolder event asks the adapter to refresh its file background.
 */
package com.pelnono.imbase.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseFragment
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatFuncTypeAdapter
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.ChatMenuHelper
import com.pelnono.imbase.holder.FileBgUpdateHolder
import com.pelnono.imbase.holder.GroupTableHolder
import com.pelnono.imbase.listener.MenuChooseListener
import com.pelnono.base.adapter.decoration.GridSpaceDecoration
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatFunctionTypeFragment : BaseFragment() {

    private var funcType = 0

    private var chatType = 0
    private var isFriend = false
    /**
     * May stay null if no group is passed; the menu builder receives it as is.
     */
    private var groupTable: GroupTable? = null
    private var isMyself = false

    /**
     * Set only in initView, so both event handlers need initView to have run first, or reading it
     * throws.
     */
    private lateinit var adapter: ChatFuncTypeAdapter

    /**
     * Kept on the instance rather than in the arguments, then passed to the adapter in initView.
     */
    private var menuChooseCallback: MenuChooseListener? = null

    companion object {
        private const val FUNC_TYPE = "keyFuncType"
        private const val CHAT_TYPE = "keyChatType"
        private const val FRIEND_TYPE = "keyIsFriend"
        private const val GROUP_TABLE = "group_table"
        private const val IS_MYSELF = "keyIsMyself"

        fun createFragment(
            funcType: Int,
            chatType: Int,
            isFriend: Boolean,
            isMyself: Boolean,
            groupTable: GroupTable?,
            menuChooseCallback: MenuChooseListener?
        ): ChatFunctionTypeFragment {
            val fragment = ChatFunctionTypeFragment()
            val bundle = Bundle()
            // These literal keys must stay equal to the companion constants that getIntentData
            // reads back.
            bundle.putInt("keyFuncType", funcType)
            bundle.putInt("keyChatType", chatType)
            bundle.putSerializable("group_table", groupTable)
            bundle.putBoolean("keyIsFriend", isFriend)
            bundle.putBoolean("keyIsMyself", isMyself)
            // The listener is set before any view exists, so it is ready when initView hands it to
            // the adapter.
            fragment.setMenuChooseCallback(menuChooseCallback)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        funcType = arguments?.getInt(FUNC_TYPE, 0) ?: 0
        // The default of -1 applies only when arguments exist but lack the key; with no arguments
        // the value is 0.
        chatType = arguments?.getInt(CHAT_TYPE, -1) ?: 0
        isFriend = arguments?.getBoolean(FRIEND_TYPE, false) ?: false
        // The nullable cast gives null when the key is absent instead of throwing.
        groupTable = arguments?.getSerializable(GROUP_TABLE) as GroupTable?
        isMyself = arguments?.getBoolean(IS_MYSELF, false) ?: false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_func_type
    }

    override fun initView() {
        super.initView()
        adapter = ChatFuncTypeAdapter()
        // The callback must be set before the menus are bound, so item clicks reach the listener.
        adapter.setMenuChooseCallback(menuChooseCallback)
        adapter.setData(
            ChatMenuHelper.buildMenusForType(
                funcType,
                chatType,
                isFriend,
                isMyself,
                groupTable
            )
        )
        // This decoration and the init call below both pass 4; change them together so spacing
        // matches the grid.
        val decoration = GridSpaceDecoration(4, 8.dp2px(), false)
        // With no view yet, the safe calls skip both the decoration and the init.
        view?.findViewById<RecyclerView>(R.id.rlv_chat_func_type)?.addItemDecoration(decoration)
        view?.findViewById<RecyclerView>(R.id.rlv_chat_func_type)?.init(adapter, 4)
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    fun setMenuChooseCallback(menuChooseCallback: MenuChooseListener?) {
        this.menuChooseCallback = menuChooseCallback
    }

    // Group info changed: rebuild the menu list with the new group
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(groupTableHolder: GroupTableHolder) {
        Logger.log("sgl", "func update")
        // Replaces the stored group so later rebuilds also use the new data.
        groupTable = groupTableHolder.groupTable
        adapter.setData(
            ChatMenuHelper.buildMenusForType(
                funcType,
                chatType,
                isFriend,
                isMyself,
                groupTable
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(fileBgUpdateHolder: FileBgUpdateHolder) {
        adapter.updateFileBg()
    }
}
