/*
 * Shows the door-ban cards that are about to expire for one community, with a month filter,
 * keyword search, paging and per-card end-time changes. startActivity passes the community and
 * scope type, getIntentData hands them to the view model, and initSecondToolbar sets the month's
 * start and end from serverTime before getData's reset loads the list. The view model replies
 * through LiveData: list contents, refresh mode, and a new end time for the card last picked.
 * Tapping a card's action stores it in onClickItemBody, so the end-time observer always updates
 * the card most recently acted on.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.extensions.getDayOfMonthEndTime
import com.pelnono.base.extensions.getDayOfMonthStartTime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.setHeadAndFooterStyle
import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.ClearEditText
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.ExpireDoorBanCardAdapter
import com.pelnono.componet_doorban.databinding.ActivitySearchPageBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.ExpireDoorBanCardEntity
import com.pelnono.componet_doorban.viewmodel.ExpireDoorBanCardViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

/**
 * 即将过期访问控制卡页面
 */
@AndroidEntryPoint
class ExpireDoorBanCardActivity :
    Hilt_ExpireDoorBanCardActivity<ActivitySearchPageBinding, ExpireDoorBanCardViewModel>(),
    TextWatcher {

    companion object {
        /**
         * The extra keys must match the ones read in getIntentData, where the community is read
         * back with getSerializableExtra and cast.
         */
        fun startActivity(context: Context, communityBody: CommunityEntity, mUserType: Int) {
            val intent = Intent(context, ExpireDoorBanCardActivity::class.java)
            intent.putExtra("extra_data_model", communityBody)
            intent.putExtra("scopeType", mUserType)
            context.startActivity(intent)
        }
    }

    private lateinit var mCommunityBody: CommunityEntity

    private lateinit var mEtSearch: ClearEditText

    /**
     * Holds the latest text from afterTextChanged. It reaches viewModel.keyword only on the IME
     * search action, or as null when the box is cleared.
     */
    private var searchKeyword: String? = null

    /**
     * 当前选中的卡
     */
    private lateinit var onClickItemBody: ExpireDoorBanCardEntity

    /**
     * Anchor time for the month filter. It starts as the app's server time and is replaced by the
     * month chosen in the picker.
     */
    private var serverTime = App.getInstance().serverTime

    /**
     * Shared by initSecondToolbar, which points it at serverTime, and by the month picker, which
     * opens on it.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Keywords shorter than this are rejected. For example, "ab" (length 2) shows a warning, while
     * "abc" triggers a reload.
     */
    private val minSearchLength = 3

    @Inject
    lateinit var expireCardAdapter: ExpireDoorBanCardAdapter

    /**
     * Used as the card type when the "scopeType" extra is absent.
     */
    private var scopeType = 2

    override fun getVModel(): Class<ExpireDoorBanCardViewModel> {
        return ExpireDoorBanCardViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_page
    }

    override fun showSecondToolbar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mEtSearch = findViewById(R.id.edt_search_bar)
        mEtSearch.addTextChangedListener(this)
        setHeadTitle(R.string.expire_access_control_card_text)
        b.baseRefreshLayout.setHeadAndFooterStyle(this)
        // 0 is the value setRefreshDisabled uses for the enabled state.
        b.baseRefreshLayout.setRefreshModel(0)
        b.baseEmptyView.setEmptyView(false)
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // Runs again after each month pick, so the calendar must be re-pointed at serverTime
        // before the range and label are derived.
        calendar.timeInMillis = serverTime
        viewModel.setStartTime(calendar.getDayOfMonthStartTime())
        viewModel.setEndTime(calendar.getDayOfMonthEndTime())
        val menus = ArrayList<BottomMenuEntity>()
        // Calendar.MONTH is zero-based, so +1 gives the label number. March yields 2 + 1 = 3.
        menus.add(
            BottomMenuEntity(
                R.string.iconfont_choose_community,
                getString(R.string.month_of_format, calendar.get(Calendar.MONTH) + 1)
            )
        )

        secondToolBar?.setBottomMenus(menus)
    }


    override fun getData() {
        super.getData()
        //获取到卡数据
        viewModel.reset()
    }

    override fun getIntentData() {
        super.getIntentData()
        // Requires the extra set by startActivity; the cast fails if it is missing.
        mCommunityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
        scopeType = intent.getIntExtra("scopeType", scopeType)
        // The house id and card type are stored on the view model here, so later reset and refresh
        // calls query this community and scope.
        viewModel.setHouseNumId(mCommunityBody.id)
        viewModel.setCardType(scopeType)
    }

    override fun initValue() {
        super.initValue()
        //列表数据
        b.baseRecyclerView
            .init(expireCardAdapter)


        // The view model emits refresh-mode ints, which go straight to the refresh layout.
        viewModel.buttonStateLiveData.observe(this) {
            onRefreshModelChanged(it)
        }

        viewModel.cardListLiveData.observe(this) {
            onCardListChanged(it)
        }

        viewModel.endTimeLiveData.observe(this) {
            onCardEndTimeChanged(it)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Pull-to-refresh restarts the query with reset, while load-more calls refresh.
        b.baseRefreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        b.baseRefreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
        //时间选择事件
        secondToolBar?.setItemClickListener { _, _, _ ->
            showSelectTimePop {
                // The picked month becomes the new anchor. Rebuilding the toolbar updates the
                // start and end times and the label, then reset reloads with that range.
                serverTime = it
                //刷新第二个toolbar
                initSecondToolbar()
                //有效时间变化，重新加载数据
                viewModel.reset()
            }
        }
        //操作按钮事件
        expireCardAdapter.setOnClickAction {
            // Remembered so that onCardEndTimeChanged and the menu's actions apply to this card.
            onClickItemBody = it
            showOperateMenu()
        }

        mEtSearch.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
    }


    /**
     * 编辑器事件回调
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch()
        }
        // Returning false leaves the editor action unconsumed, so default IME handling still runs.
        return false
    }

    /**
     * 执行搜索
     */
    private fun doSearch() {
        viewModel.keyword = searchKeyword
        // A null keyword counts as length 0, so searching with an empty field also warns instead
        // of reloading.
        if ((viewModel.keyword?.length ?: 0) < minSearchLength) {
            ToastUtils.warn(R.string.tip_min_length_search_text)
        } else {
            viewModel.reset()
        }
    }

    /**
     * 刷新事件
     */
    private fun onRefresh(it: RefreshLayout) {
        viewModel.reset()
    }

    /**
     * 加载更多
     */
    private fun onLoadMore(it: RefreshLayout) {
        viewModel.refresh()
    }

    /**
     * 刷新样式更新
     */
    private fun onRefreshModelChanged(integer: Int) {
        // Applies the mode emitted by buttonStateLiveData.
        b.baseRefreshLayout.setRefreshModel(integer)
    }

    /**
     * 卡列表变化回调
     */
    private fun onCardListChanged(it: ArrayList<ExpireDoorBanCardEntity>) {
        expireCardAdapter.setData(it)
        // The empty view is shown only when the new list has no items.
        b.baseEmptyView.setEmptyView(it.isEmpty())
    }


    /**
     * 卡结束有效期回调
     */
    private fun onCardEndTimeChanged(endTime: Long) {
        // Mutates the stored entity in place. indexOf then finds it in the adapter's list by
        // equals, and payload 1 asks for a partial rebind of that row only.
        onClickItemBody.cardEndTime = endTime
        //刷新单个item
        val index = expireCardAdapter.list.indexOf(onClickItemBody)
        if (index != -1) {
            expireCardAdapter.notifyItemChanged(index, 1)
        }
    }

    /**
     * 刷新控制
     */
    private fun setRefreshDisabled(isDisable: Boolean) {
        // 1 disables refresh and 0 enables it, matching the initial 0 set in initView.
        b.baseRefreshLayout.setRefreshModel(
            if (isDisable) 1
            else 0
        )
    }

    /**
     * 显示操作菜单
     */
    private fun showOperateMenu() {
        // The second argument of each item (0, 1, 2) is the value the dialog callback's when
        // matches on.
        val menuItems = ArrayList<BottomActionItemModel>()
        val forever = getString(R.string.modify_forever_vaild_card_text)
        menuItems.add(BottomActionItemModel(forever, 0))
        val modify = getString(R.string.modify_due_date_text)
        menuItems.add(BottomActionItemModel(modify, 1))
        val invalid = getString(R.string.set_invaild_card_text)
        menuItems.add(BottomActionItemModel(invalid, 2))

        // The dialog title is the card's fullNum, or the generic "operate" text when it is null.
        PopBottomActionDialog(
            this,
            onClickItemBody.fullNum ?: getString(R.string.operate),
            menuItems
        ) {
            when (it) {
                0 -> {
                    // The screen sends 0L for "forever valid" and 1L for "invalidate", while
                    // branch 1 sends the picked date's millis. checkCardExpire receives all three
                    // the same way.
                    updateCardEndTime(0L)
                }

                1 -> {
                    //修改有效期、选择时间后，更新结束时间
                    showSelectTimePop(true) {
                        updateCardEndTime(it)
                    }
                }

                2 -> {
                    //失效
                    updateCardEndTime(1L)
                }
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * 显示选择时间菜单
     * @param isShowDay 是否选择天数
     */
    private fun showSelectTimePop(isShowDay: Boolean = false, onResponse: (Long) -> Unit) {
        TimePickerBuilder(this) { date, _ ->
            onResponse(date.time)
        }
            .setTitleText(getString(R.string.date_select_text))
            .setDate(if (isShowDay) Calendar.getInstance() else calendar)
            .setType(booleanArrayOf(true, true, isShowDay, false, false, false))
            .build().show()
    }

    /**
     * 更新卡有效时间
     */
    private fun updateCardEndTime(endTime: Long) {
        viewModel.checkCardExpire(onClickItemBody.id, endTime)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * 输入框文本变化后
     */
    override fun afterTextChanged(s: Editable?) {
        // Refresh is disabled while the text is empty or under three characters. For example, "ab"
        // disables it and "abc" enables it.
        setRefreshDisabled(s == null || s.isEmpty() || s.length < minSearchLength)
        searchKeyword = s.toString()
        // Clearing the box drops the keyword and reloads the unfiltered month list right away,
        // without waiting for the search action.
        if (s == null || s.isEmpty()) {
            viewModel.keyword = null
            viewModel.reset()
        }
    }
}
