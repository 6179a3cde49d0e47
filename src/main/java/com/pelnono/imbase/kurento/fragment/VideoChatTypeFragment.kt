package com.pelnono.imbase.kurento.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseFragment
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatFuncTypeAdapter
import com.pelnono.imbase.group.ChatMenuHelper
import com.pelnono.imbase.listener.MenuChooseListener

/** One tab of the call's menu (0 the call's controls, 2 the view layout) in a 4-column grid. */
class VideoChatTypeFragment : BaseFragment() {

    private var funcType = 0
    private var menuChooseCallback: MenuChooseListener? = null

    companion object {
        private const val FUNC_TYPE = "keyFuncType"
        private const val CHAT_TYPE = "keyChatType"
        private const val FRIEND_TYPE = "keyIsFriend"
        private const val IS_MYSELF = "keyIsMyself"

        fun createFragment(
            funcType: Int,
            chatType: Int,
            isFriend: Boolean,
            isMyself: Boolean,
            menuChooseCallback: MenuChooseListener?
        ): VideoChatTypeFragment {
            val fragment = VideoChatTypeFragment()
            fragment.arguments = Bundle().apply {
                putInt(FUNC_TYPE, funcType)
                putInt(CHAT_TYPE, chatType)
                putBoolean(FRIEND_TYPE, isFriend)
                putBoolean(IS_MYSELF, isMyself)
            }
            fragment.menuChooseCallback = menuChooseCallback
            return fragment
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        funcType = arguments?.getInt(FUNC_TYPE, 0) ?: 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_chat_func_type

    override fun initView() {
        super.initView()
        val adapter = ChatFuncTypeAdapter()
        adapter.setMenuChooseCallback(menuChooseCallback)
        adapter.setData(ChatMenuHelper.buildMenuByTab(funcType))
        view?.findViewById<RecyclerView>(R.id.rlv_chat_func_type)?.init(adapter, 4)
    }
}
