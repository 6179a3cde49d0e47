/*
 * Shows one list of a community's houses, filtered by charge state, and lets the user move a house
 * to another state. The "scopeType" extra picks the title and is passed to the view model. The
 * view model loads rows for the chosen month and publishes them through chargeStateLiveData into
 * the injected adapter. Tapping a row stores it in onClickItemBody and opens an action menu, then
 * a month picker; the picked month is sent as UpdateChargeStatusParams. The reply on
 * updateStatusLiveData either removes that stored row or refreshes its end time, so
 * onClickItemBody must still be the tapped row when it arrives.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dayOfMonthEndTime
import com.pelnono.base.extensions.dayOfMonthStartTime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.HouseChargeStateAdapter
import com.pelnono.componet_doorban.model.entity.HouseChargeStateEntity
import com.pelnono.componet_doorban.model.param.UpdateChargeStatusParams
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

/**
 * 已交费业主列表<br></br>
 * 未交费业主列表<br></br>
 * 欠费业主列表<br></br>
 * 空置单位列表<br></br>
 */
@AndroidEntryPoint
class ChargePayTypeActivity : Hilt_ChargePayTypeActivity() {

    //单条选中数据
    lateinit var onClickItemBody: HouseChargeStateEntity

    /**
     * The adapter's list is replaced whole by setListData, and onChargeStatusUpdated edits that
     * same list in place.
     */
    @Inject
    lateinit var chargeStateAdapter: HouseChargeStateAdapter

    companion object {
        /**
         * The houseChargeState value arrives as "scopeType": 1 titles the screen as paid and 3 as
         * vacant, which also turns off month picking; any other value titles it as unpaid.
         */
        fun startActivity(
            context: Context, communityId: String?, houseChargeState: Int,
        ) {
            val intent = Intent(context, ChargePayTypeActivity::class.java)
            intent.putExtra("extra_community_id", communityId)
            intent.putExtra("scopeType", houseChargeState)
            context.startActivity(intent)
        }
    }

    /**
     * 追加显示时间选择菜单
     */
    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // The toolbar gets only the month selector, so the refresh of menu position 0 in
        // bindEventListener targets this entry.
        val menus = ArrayList<BottomMenuEntity>()
        menus.add(timeMenuEntity)
        secondToolBar?.setBottomMenus(menus)
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra gives 0, which titles the screen as unpaid and keeps month picking on.
        selectedIndex = intent.getIntExtra("scopeType", 0)
        viewModel.setListType(selectedIndex)
        //非空置单位默认显示上个月
        if (selectedIndex != 3) {
            // Every list but the vacant one (3) starts one month back, so a calendar holding June
            // moves to May, and serverTime copies it.
            calendar.add(Calendar.MONTH, -1)
            serverTime = calendar.timeInMillis
        }
    }

    override fun getData() {
        super.getData()
        // The month picker in bindEventListener calls loadCurrentMonth as well, so the first load
        // and later reloads take the same path.
        loadCurrentMonth()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        b.baseRecyclerView.init(chargeStateAdapter)

        setHeadTitle(
            when (selectedIndex) {
                1 -> R.string.already_pay_text
                3 -> R.string.vacant_unit_text
                else -> R.string.un_pay_text
            }
        )
    }

    /**
     * 订阅UI变化事件
     */
    override fun initValue() {
        super.initValue()
        viewModel.chargeStateLiveData.observe(this) {
            setListData(it)
        }
        viewModel.updateStatusLiveData.observe(this) {
            onChargeStatusUpdated(it)
        }
    }

    private fun setListData(rowList: java.util.ArrayList<HouseChargeStateEntity>) {
        chargeStateAdapter.setData(rowList)
        b.baseEmptyView.setEmptyView(rowList.isEmpty())
    }

    /**
     * 删除条目或更新缴费结束时间，同时更新UI展示
     * @param updateStatusParams UpdateChargeStatusParams
     */
    private fun onChargeStatusUpdated(updateStatusParams: UpdateChargeStatusParams) {
        // isDel is true for every chosen status except extend (4), because the house then leaves
        // this list; the row is removed from both the adapter list and the view model's chargeList
        // so the two stay in step.
        if (updateStatusParams.isDel) {
            chargeStateAdapter.list.remove(onClickItemBody)
            viewModel.chargeList.remove(onClickItemBody)
            chargeStateAdapter.notifyDataSetChanged()
            b.baseEmptyView.setEmptyView(chargeStateAdapter.list.isEmpty())
        } else {
            // Extending keeps the row: the same stored object gets the new lastBillEndTime, and
            // only its position is redrawn.
            val index = chargeStateAdapter.list.indexOf(onClickItemBody)
            onClickItemBody.lastBillEndTime = updateStatusParams.endTime
            chargeStateAdapter.notifyItemRangeChanged(index, 1)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        secondToolBar?.setItemClickListener { _: View, _: BottomMenuEntity, _: Int ->
            if (selectedIndex != 3) {
                showSelectTimePop { millis: Long ->
                    serverTime = millis
                    calendar.timeInMillis = serverTime
                    // Calendar.MONTH counts from zero, so a pick in March (2) is shown as 3.
                    timeMenuEntity.showText =
                        getString(R.string.month_of_format, calendar[Calendar.MONTH] + 1)
                    secondToolBar?.notifyMenuAdapter(0)
                    loadCurrentMonth()
                }
            }
        }

        chargeStateAdapter.setOnClickAction {
            onClickItemBody = it
            showStatusMenu()
        }

        b.searchTipLayout.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                searchHouses()
            }
        })
        mEditSearch.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchHouses()
            }
            // Returning false leaves the IME action to its default handling after the search
            // check.
            false
        }
    }

    override fun doAfterTextChangedFn(s: CharSequence?) {
        viewModel.keyword = s.toString()
        // Typing only stores the keyword; clearing the box sets it to null and reloads the
        // unfiltered list, while a filtered search waits for the search tip or the IME search
        // action.
        if (s.isNullOrEmpty()) {
            //清空搜索字段，恢复列表
            viewModel.keyword = null
            viewModel.reset()
        }
    }

    /**
     * 检测搜索内容
     */
    private fun searchHouses() {
        val keyword = viewModel.keyword
        // A null keyword counts as length 0, so an empty search always warns.
        if ((keyword?.length ?: 0) < minSearchLength) {
            ToastUtils.warn(R.string.tip_min_length_search_text)
        } else {
            viewModel.reset()
        }
    }


    /**
     * item点击操作
     */
    private fun showStatusMenu() {
        // Each option carries its target status code, 0 to 3, or 4 for extend, and the list's own
        // status is left out. The paid list (1) offers 0, 2, 3 and 4, and the vacant list (3)
        // offers 0, 1 and 2.
        val itemEntities = ArrayList<BottomActionItemModel>()

        //U0——未收费
        if (selectedIndex != 0) {
            itemEntities.add(
                BottomActionItemModel(
                    getString(R.string.set_no_pay_text),
                    0
                )
            )
        }
        //U1-已缴纳
        if (selectedIndex != 1) {
            itemEntities.add(
                BottomActionItemModel(
                    getString(R.string.set_paid_text),
                    1
                )
            )
        }
        //U2-欠费
        itemEntities.add(
            BottomActionItemModel(
                getString(R.string.set_arrears_text),
                2
            )
        )
        //U3-空置单元
        if (selectedIndex != 3) {
            itemEntities.add(
                BottomActionItemModel(
                    getString(R.string.set_none_text),
                    3
                )
            )
        }

        //延长已缴期限
        if (selectedIndex == 1) {
            itemEntities.add(
                BottomActionItemModel(
                    getString(R.string.extend_paid_period_text),
                    4
                )
            )
        }

        // The dialog title falls back to the generic operate text when the row has no fullNum.
        val title = onClickItemBody.fullNum ?: getString(R.string.operate)
        PopBottomActionDialog(this, title, itemEntities) {

            //显示选择日期弹窗
            showChargeDatePicker(it)

        }.showAtBottom(window.decorView)
    }


    /**
     * 日期选择弹窗
     * @param chargeStatus Int 目标收费状态
     */
    private fun showChargeDatePicker(chargeStatus: Int) {
        // Setting paid or extending picks an end month, and every other status picks a start
        // month.
        val type = if (chargeStatus == 1 ||
            chargeStatus == 4
        ) {
            //选择结束时间
            1
        } else {
            //选择开始时间
            2
        }

        val title = if (chargeStatus == 4) {
            getString(R.string.extend_paid_period_text)
        } else {
            getString(R.string.pay_date_text)
        }
        // Extend opens the picker on the row's current paid-until time, and other options open it
        // on the list's month.
        val defaultDate =
            if (chargeStatus == 4) {
                Calendar.getInstance().apply {
                    timeInMillis = onClickItemBody.lastBillEndTime
                }
            } else {
                calendar
            }
        showSelectTimePop(type, title, defaultDate) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it
            val params = UpdateChargeStatusParams()
            params.communityId = communityId
            params.houseNumId = onClickItemBody.houseNumId
            params.id = onClickItemBody.id
            //延长期限按已缴处理
            params.status = if (chargeStatus == 4) 1 else chargeStatus

            // If the list shows May and the user sets paid with August, the range runs from
            // dayOfMonthStartTime of May to dayOfMonthEndTime of August. Setting arrears with
            // February gives February's start through May's end.
            if (type == 1) {
                //开始时间为当前月份，结束时间为选择月份
                params.beginTime = this@ChargePayTypeActivity.calendar.dayOfMonthStartTime
                params.endTime = calendar.dayOfMonthEndTime
            } else {
                //开始时间为选择月份，结束时间为当前月份
                params.beginTime = calendar.dayOfMonthStartTime
                params.endTime = this@ChargePayTypeActivity.calendar.dayOfMonthEndTime
            }
            params.isDel = chargeStatus != 4
            viewModel.updateChargeStatus(params)
        }
    }
}
