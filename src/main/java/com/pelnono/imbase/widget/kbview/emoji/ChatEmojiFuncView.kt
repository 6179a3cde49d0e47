/*
 * Provides a keyboard-area panel that shows either a 7-column grid of system emoji or a tabbed
 * pager of function fragments, or hides itself. The constructors inflate the panel layout as a
 * child, and initView then binds its views from onFinishInflate. setShowType is the entry point:
 * setEmojiType and setFuncType swap which parts are visible and record the mode in
 * currentFuncType. The fragment list is built only once, on the first function display, from
 * callType and groupTable. The listener and group setters then push updates into fragments that
 * already exist.
 */
package com.pelnono.imbase.widget.kbview.emoji

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.adapter.TabPagerAdapter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.widget.NoAnimationViewPager
import com.pelnono.imbase.R
import com.pelnono.imbase.widget.kbview.TabChatKbViewListener
import com.pelnono.imbase.widget.kbview.fragment.ChatFunTypeFragment
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.base.adapter.decoration.GridSpaceDecoration
import com.pelnono.thirdlib.tablayout.SlidingTabLayout

class ChatEmojiFuncView : LinearLayout {
    private val mRlvEmojiContainer: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rlv_emoji_container)
    }
    private val mIvEmojiDel: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_emoji_delete)
    }
    private val mEmojiAdapter: ChatEmojiViewAdapter by lazy {
        ChatEmojiViewAdapter()
    }
    /**
     * Seven columns matches the span count of the GridLayoutManager set in initView, so the
     * spacing lines up with the grid.
     */
    private val mEmojiDecoration: GridSpaceDecoration by lazy {
        GridSpaceDecoration(7, dp2px(8), false)
    }
    private val mFunTabView: SlidingTabLayout by lazy {
        findViewById<SlidingTabLayout>(R.id.chat_function_tab)
    }

    private var chatEmojiFuncItemListener: TabChatKbViewListener? = null

    private var pagerAdapter: TabPagerAdapter? = null
    private lateinit var tabFuncContainer: RelativeLayout
    lateinit var chatVp: NoAnimationViewPager

    /**
     * Holds the last type passed to setShowType; hideAllView resets it to 0, the value of
     * TYPE_HIDE.
     */
    private var saveType = 0
    /**
     * Built once by the first setFuncType and reused after that; every entry is a
     * ChatFunTypeFragment, which the casts in the setters rely on.
     */
    private val fragments = arrayListOf<Fragment>()

    //判断当前是否是群组
    private var callType: Int = 2
    private var userType: Int = 11
    private var groupTable: GroupTable? = null

    var isShowAndPackUpFunc = false

    /**
     * Also pushes the listener into any fragments already built; the emoji adapter receives it
     * only on the next setEmojiType.
     */
    fun setOnChatEmojiTypeListener(listener: TabChatKbViewListener) {
        chatEmojiFuncItemListener = listener
        fragments.forEach {
            val chatFun = (it as ChatFunTypeFragment)
            chatFun.setListener(listener)
        }
    }

    constructor(context: Context) : super(context) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout(context)
    }

    private lateinit var layoutHold: LinearLayout
    private lateinit var bgEmojiSys: ImageView

    /**
     * Adds the inflated panel as a child, so the findViewById calls in initView search inside it.
     */
    private fun initLayout(context: Context) {
        addView(View.inflate(context, R.layout.layout_chat_emoji_func, null))
    }

    /**
     * Runs from onFinishInflate; the lateinit views stay unset until then, so the show methods and
     * onConfigurationChanged depend on it having run.
     */
    private fun initView() {
        printSUGlMsg("emojifunc initView")
        layoutHold = findViewById(R.id.layout_hold)
        // Stretches the holder to the full screen width; onConfigurationChanged repeats this when
        // the width changes.
        layoutHold.layoutParams.width = getScreenWidthPx(context)
        chatVp = findViewById(R.id.fragment_chat_vp)
        bgEmojiSys = findViewById(R.id.bg_emoji_sys)
        tabFuncContainer = findViewById(R.id.rl_tab_func_container)
        //表情列表
        bgEmojiSys.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val viewId = (v as ImageView);
                setEmojiType()
            }
        })
        mIvEmojiDel.setOnClickListener {
            chatEmojiFuncItemListener?.selectedBackSpace()
        }

        mRlvEmojiContainer.layoutManager = GridLayoutManager(context, 7)
        mRlvEmojiContainer.addItemDecoration(mEmojiDecoration)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    /**
     * These values are only read when setFuncType first builds the fragments, so they must be set
     * before the function panel is first shown to have any effect.
     */
    fun setFuncTypes(callType: Int, userType: Int) {
        this.callType = callType
        this.userType = userType
    }

    fun setGroupTable(groupTable: GroupTable?) {
        printSUGlMsg("setGroupTable")
        this.groupTable = groupTable
        fragments.forEach {
            (it as ChatFunTypeFragment).updateGroup(groupTable);
        }
    }

    /**
     * Shows the emoji grid in place of the tab strip and pager and marks the emoji button
     * selected. Setting currentFuncType to -1 keeps a configuration change from reopening the
     * function pages. Data and listener are reassigned on every call.
     */
    private fun setEmojiType() {
        visible(tabFuncContainer)
        gone(mFunTabView)
        gone(chatVp)
        currentFuncType = -1
        visible(mRlvEmojiContainer)
        bgEmojiSys.isSelected = true
        mEmojiAdapter.setData(ChatDataUtil.getSysEmojiList())
        mEmojiAdapter.listener = chatEmojiFuncItemListener
        mRlvEmojiContainer.adapter = mEmojiAdapter
        onclickEmojiFn?.invoke()
    }

    /**
     * -1 means the function panel is not showing.
     */
    var currentFuncType = -1

    /**
     * For example, a first call with callType 5 builds fragments of types 0 and 2 with two tab
     * titles, while any other callType gives one fragment. Later calls only toggle visibility.
     */
    private fun setFuncType(type: Int) {
        gone(tabFuncContainer)
        visible(mFunTabView)
        currentFuncType = type
        visible(chatVp)
        gone(mRlvEmojiContainer)
        visible(this)

        if (fragments.isEmpty()) {
            val titles = arrayListOf<String>()
            fragments += ChatFunTypeFragment.createFragment(0, groupTable, chatEmojiFuncItemListener)
            titles += context.getString(R.string.iconfont_group_common)
            if (callType == 5) {
                fragments += ChatFunTypeFragment.createFragment(
                    2, groupTable, chatEmojiFuncItemListener
                )
                titles += context.getString(R.string.iconfont_group_tools)
            }

            // The context must be a BaseActivity, whose support fragment manager hosts the pages.
            pagerAdapter = TabPagerAdapter(
                (context as BaseActivity).supportFragmentManager, fragments, titles
            )
            chatVp.adapter = pagerAdapter
            mFunTabView.setViewPager(chatVp)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs only while the holder is visible: its width is reset to the new screen width, and
        // if the function pages were open they are shown again.
        if (layoutHold.visibility == View.VISIBLE) {
            val clp = layoutHold.layoutParams
            clp.width = getScreenWidthPx(context)
            layoutHold.layoutParams = clp
            if (currentFuncType != -1) { //当之前处于开启状态
                setFuncType(currentFuncType)
            }
        }
    }

    companion object {
        const val TAG = "ChatEmojiFuncView"

        const val TYPE_HIDE = 0
        const val TYPE_EMOJI = 1
        const val TYPE_FUNC = 2
    }

    /**
     * An unknown type changes no view but is still stored in saveType.
     */
    fun setShowType(type: Int) {
        when (type) {
            TYPE_HIDE -> {
                hideAllView()
            }
            TYPE_EMOJI -> {
                setEmojiType()
            }
            TYPE_FUNC -> {
                setFuncType(0)
            }
        }
        saveType = type
    }

    private fun hideAllView() {
        saveType = 0
        currentFuncType = -1
        gone(this)
    }

    //    当点击 表情设置时 触发

    var onclickEmojiFn: (() -> Unit)? = null
    /**
     * Toggles the pager and the emoji tab container independently; isCleanSelect clears the
     * selected state that setEmojiType puts on the emoji button.
     */
    fun setShowEmojiTabViewFn(
        isShowViewPage: Boolean,
        isShowEmoji: Boolean, isCleanSelect: Boolean
    ) {
        visibleOrGone(isShowViewPage, chatVp)
        visibleOrGone(isShowEmoji, tabFuncContainer)
        if (isCleanSelect) bgEmojiSys.isSelected = false
    }
}
