/*
 * Base screen for charge searches, holding a search box, a refresh layout and a month filter over
 * a HouseChargeViewModel. The community id from the intent goes to the view model, and the month
 * menu label is built from the server time loaded into calendar. Each edit of the search text
 * enables or disables refreshing by length before handing the text to the subclass's
 * doAfterTextChangedFn. Pull-to-refresh calls viewModel.reset and load-more calls
 * viewModel.refresh. initView must run before bindEventListener, because the listener is attached
 * to the lateinit mEditSearch.
 */
package com.pelnono.componet_doorban.activity.base

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.pelnono.base.App
import com.pelnono.base.extensions.getDayOfMonthEndTime
import com.pelnono.base.extensions.getDayOfMonthStartTime
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.setHeadAndFooterStyle
import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.widget.ClearEditText
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivitySearchPageBinding
import com.pelnono.componet_doorban.viewmodel.HouseChargeViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import java.util.Calendar

/**
 * 账单模块基类
 */

abstract class BaseChargeStyleActivity : BaseVmBindActivity<ActivitySearchPageBinding, HouseChargeViewModel>(), TextWatcher {

    protected lateinit var mEditSearch: ClearEditText
    /**
     * Assigned only in initSecondToolbar, so reading it before that call throws.
     */
    lateinit var timeMenuEntity: BottomMenuEntity//时间菜单
        protected set
    var communityId: String? = null
        private set
    protected var selectedIndex = 0 //已选项目

    //服务器时间轴
    var serverTime = App.instance.serverTime
    protected val minSearchLength = 3//最小搜索字符数量

    val calendar: Calendar = Calendar.getInstance() //月份

    override fun getLayoutId() = R.layout.activity_search_page

    override fun getIntentData() {
        super.getIntentData()

        communityId = intent.getStringExtra("extra_community_id")
        // Forwarded even when the extra is absent, in which case the view model receives null.
        viewModel.setCommunityId(communityId)
    }


    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // Calendar.MONTH is zero-based, so a server time in January gives 0 and the label shows
        // month 1.
        calendar.timeInMillis = serverTime
        timeMenuEntity = BottomMenuEntity(R.string.iconfont_choose_community,
            this@BaseChargeStyleActivity.getString(R.string.month_of_format,
                calendar[Calendar.MONTH] + 1))
    }

    override fun showSecondToolbar() = true

    override fun initValue() {
        super.initValue()
        viewModel.buttonStateLiveData.observe(this) {
            b.baseRefreshLayout.setRefreshModel(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mEditSearch = findViewById(R.id.edt_search_bar)
        b.baseRefreshLayout.setHeadAndFooterStyle(this@BaseChargeStyleActivity)
        b.baseRefreshLayout.setRefreshModel(0)
        b.baseEmptyView.setEmptyView(false)
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // With minSearchLength 3, "ab" passes true (refresh mode 1) and "abc" passes false (mode
        // 0).
        setRefreshDisabled((s == null || s.isEmpty() || s.length < minSearchLength))
        // The subclass gets every edit, including those too short to enable refreshing.
        doAfterTextChangedFn(s)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        mEditSearch.addTextChangedListener(this)
        b.baseRefreshLayout.setOnRefreshListener {
            viewModel.reset()
        }
        b.baseRefreshLayout.setOnLoadMoreListener {
            viewModel.refresh()
        }
    }

    abstract fun doAfterTextChangedFn(s: CharSequence?)


    /**
     * 是否允许刷新或者加载加载更多
     */
    protected fun setRefreshDisabled(isDisable: Boolean) {
        // Maps the flag to the layout's numeric mode: disabled becomes 1 and enabled becomes 0.
        b.baseRefreshLayout.setRefreshModel(if (isDisable) 1 else 0)
    }


    /**
     * 显示时间选择弹出框
     * @param dateType 选择类型: 0 默认 1开始时间 2结束时间
     * @param title 提示标题
     * @param date 当前选择时间
     * @param onResponse 选择回调监听
     */
    protected fun showSelectTimePop(
        dateType: Int = 0,
        title: String = getString(R.string.pay_date_text),
        date: Calendar = calendar,
        onResponse: (Long) -> Unit
    ) {
        // Inside this lambda, date is the picked Date, which shadows the Calendar parameter; its
        // epoch milliseconds go to onResponse.
        val pvTime = TimePickerBuilder(this) { date, _ -> onResponse(date.time) }
            .setTitleText(title)
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    false,
                    false,
                    false,
                    false
                )
            )
        // Type 1 uses date as the earliest selectable bound, type 2 as the latest, and any other
        // value preselects it.
        when (dateType) {
            1 -> pvTime.setStartDate(date)
            2 -> pvTime.setEndDate(date)
            else -> pvTime.setDate(date);
        }
        pvTime.build().show()

    }

    override fun getVModel() = HouseChargeViewModel::class.java

    /**
     * 加载当前时间: 今天所在月份
     */
    fun loadCurrentMonth() {
        // Bounds come from calendar's current value, which is the server time unless a subclass
        // changed it.
        viewModel.beginTime = calendar.getDayOfMonthStartTime()
        viewModel.endTime = calendar.getDayOfMonthEndTime()
        // Same call the pull-to-refresh listener makes.
        viewModel.reset()
    }
}
