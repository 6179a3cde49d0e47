/*
 * Hosts the chat function panel as tabs of ChatFunctionTypeFragment pages. The public fields must
 * be set before initView runs, because they are copied into each page when it is created.
 * SessionState.count is shared: each tab selection writes it, and every new panel opens on that
 * tab.
 */
package com.pelnono.imbase.ui.fragment

import androidx.fragment.app.Fragment
import com.pelnono.base.ui.BaseFragment
import com.pelnono.imbase.R
import com.pelnono.imbase.SessionState
import com.pelnono.imbase.adapter.TabPagerAdapter
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.listener.MenuChooseListener
import com.pelnono.thirdlib.tablayout.listener.OnTabSelectListener
import androidx.viewpager.widget.ViewPager
import com.pelnono.thirdlib.tablayout.SlidingTabLayout

class ChatFunctionBaseFragment : BaseFragment(), OnTabSelectListener {

    /**
     * Filled in initView and handed to the pager adapter.
     */
    private val fragments = ArrayList<Fragment>()
    var menuChooseCallback: MenuChooseListener? = null
    var groupTable : GroupTable? = null
    var chatType = 0
    var isFriend = false
    var isMyself = false

    override fun getLayoutId(): Int =
            R.layout.fragment_chat_function

    override fun initView() {
        super.initView()
        val titles = ArrayList<String>()
        titles.add(activity!!.getString(R.string.chat_func_tab_common_used))
        fragments.add(ChatFunctionTypeFragment.createFragment(0, chatType, isFriend, isMyself, groupTable, menuChooseCallback))
        // Chat type 2 gets only the common tab; other types add a second tab whose page is created
        // with type 2.
        if (chatType != 2) {
            titles.add(activity!!.getString(R.string.chat_func_tab_group))
            fragments.add(ChatFunctionTypeFragment.createFragment(2, chatType, isFriend, isMyself, groupTable, menuChooseCallback))
        }
        setViewPager(TabPagerAdapter(childFragmentManager, fragments, titles))
    }

    private fun setViewPager(pagerAdapter: TabPagerAdapter) {
        findView<ViewPager>(R.id.fragment_chat_function_vp)?.adapter = pagerAdapter
        findView<SlidingTabLayout>(R.id.chat_function_tab)?.setViewPager(findView<ViewPager>(R.id.fragment_chat_function_vp))
        // Restores the tab last selected in any panel instance.
        findView<SlidingTabLayout>(R.id.chat_function_tab)?.currentTab = SessionState.count
    }


    override fun bindEventListener() {
        super.bindEventListener()
        findView<SlidingTabLayout>(R.id.chat_function_tab)?.setOnTabSelectListener(this)
    }

    override fun onTabSelect(position: Int) {
        SessionState.count = position
    }

    override fun onTabReselect(position: Int) {

    }

}
