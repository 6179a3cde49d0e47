/*
 * Shows a full-width dialog-style activity, anchored to the bottom, with a tabbed pager of
 * VideoChatTypeFragment pages for call operations. initView registers the activity on EventBus,
 * sizes the window and builds the pages. The first page is always added; the second only when the
 * call is not a single chat. Titles and fragments are collected in the same order and handed to
 * TabPagerAdapter. The selected tab is saved in SessionState.count and restored the next time the
 * pager is set up. Choosing a menu item returns its menuType to the caller, and a CloseDialogEvent
 * closes the dialog.
 */
package com.pelnono.imbase.kurento

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.SessionState
import com.pelnono.imbase.adapter.TabPagerAdapter
import com.pelnono.imbase.databinding.ActivityChatFunctionBinding
import com.pelnono.imbase.kurento.fragment.VideoChatTypeFragment
import com.pelnono.imbase.kurento.payloads.CloseDialogEvent
import com.pelnono.imbase.listener.MenuChooseListener
import com.pelnono.thirdlib.tablayout.SlidingTabLayout
import com.pelnono.thirdlib.tablayout.listener.OnTabSelectListener
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoChatDialogActivity : BaseBindActivity<ActivityChatFunctionBinding>(), OnTabSelectListener,
    MenuChooseListener {
    /**
     * These three values are passed to every fragment created in initView.
     */
    private var isFriend = false
    private var isMyself = false
    private var chatType = 0
    private val fragments = ArrayList<Fragment>()

    companion object {
        const val VIDEOVIDEODIALOGACTIVITY: String = "com.pelnono.imbase.kurento.VideoChatDialogActivity"
        fun start(context: Activity) {
            val intent = Intent(context, VideoChatDialogActivity::class.java)
            // The caller receives the result under request code 213, with the chosen menuType as
            // an extra when one was picked.
            context.startActivityForResult(intent, 213)
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_chat_function

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        configureWindow()
        val titles = ArrayList<String>()

        titles.add(getString(R.string.Individual_operation))
        // Page type 0 is always present, so the pager never starts empty.
        fragments.add(VideoChatTypeFragment.createFragment(0, chatType, isFriend, isMyself, this))
        Logger.log("titles.add(getString(R.string.beauty))\n        fragments.add(\n            VideoChatTypeFragment.createFragment(\n                VideoChatFunctionType.BEAUTY_TYPE,\n                chatType,\n                isFriend,\n                isMyself,\n                this\n            )\n        )")

        // Single chats get only one tab. Otherwise a second page of type 2 is added, at the same
        // index as its title.
        if (!VideoChatManager.instance().isSingleChat()) {
            titles.add(getString(R.string.Many_operations))
            fragments.add(VideoChatTypeFragment.createFragment(2, chatType, isFriend, isMyself, this))
        }


        initPager(TabPagerAdapter(supportFragmentManager, fragments, titles))
    }

    override fun bindEventListener() {
        super.bindEventListener()
        this.findViewById<SlidingTabLayout>(R.id.chat_function_tab)?.setOnTabSelectListener(this)
    }

    override fun showToolbar() = false


    /**
     * Full width, wrapped height and bottom gravity make the activity sit as a sheet along the
     * bottom of the screen.
     */
    private fun configureWindow() {
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onTabReselect(position: Int) {
        Logger.log("onTabReselect=$position")
    }

    override fun onTabSelect(position: Int) {
        // Saving the index lets initPager reopen the dialog on the last chosen tab.
        SessionState.count = position
    }

    /**
     * The adapter is set before the tab layout is bound to the pager, so the tabs can take their
     * pages and titles from it. The saved tab is selected last.
     */
    private fun initPager(adapter: TabPagerAdapter) {
        this.findViewById<ViewPager>(R.id.fragment_chat_function_vp)?.adapter = adapter
        this.findViewById<SlidingTabLayout>(R.id.chat_function_tab)
            ?.setViewPager(this.findViewById<ViewPager>(R.id.fragment_chat_function_vp))
        this.findViewById<SlidingTabLayout>(R.id.chat_function_tab)
            ?.currentTab = SessionState.count
    }

    /**
     * menuType goes onto the activity's own intent, which is returned with RESULT_OK before the
     * dialog closes.
     */
    override fun chooseMenu(menuType: Int) {
        intent.putExtra("menuType",menuType)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }
    /**
     * Runs on the main thread, so any posted CloseDialogEvent closes the dialog without setting a
     * result here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(entity: CloseDialogEvent) {
      finish()
    }
}
