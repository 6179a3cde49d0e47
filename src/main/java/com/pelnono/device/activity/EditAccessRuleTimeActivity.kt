/*
 * Edits one time window of an access rule: its begin and end time and a repeat rule of type 0, 1
 * or 2 with the days of week picked for it. The caller passes a TurnOverMethodTimeEntity through
 * startActivityForResult. getIntentData must fill the lateinit entity before initView reads it.
 * Pickers and the type menu change that one entity in place, and the checkbox state is held in
 * mRepeatRuleAdapter until clickSureFn copies it into weekList. Both sure and delete end in
 * finishWithResult, which returns the entity with a doDelete flag.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.adapter.WeekRepeatRuleAdapter
import com.pelnono.device.databinding.ActivityEditAccessRuleTimeBinding
import com.pelnono.device.model.entity.AccessRuleWeekEntity
import com.pelnono.device.model.entity.DayOfWeekEntity
import com.pelnono.device.model.entity.DayOfWeekGroupEntity
import com.pelnono.device.model.entity.TurnOverMethodTimeEntity
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class EditAccessRuleTimeActivity : Hilt_EditAccessRuleTimeActivity<ActivityEditAccessRuleTimeBinding>() {

    companion object {
        /**
         * The caller matches this code in its result handling to recognise this screen's answer.
         */
        const val REQUEST_CODE: Int = 21104

        /**
         * startActivityForResult
         * @param isShowRepeatRule true 可切换重复规则， false 隐藏重复规则
         */
        fun startActivityForResult(
            activity: Activity,
            isAddOperate: Boolean,
            mTurnOverMethodTimeBody: TurnOverMethodTimeEntity,
            isShowRepeatRule: Boolean
        ) {
            // These extra keys must match the ones read in getIntentData.
            val intent = Intent(activity, EditAccessRuleTimeActivity::class.java)
            intent.putExtra("isAdd", isAddOperate)
            intent.putExtra("extra_data_model", mTurnOverMethodTimeBody)
            intent.putExtra("menuType", isShowRepeatRule)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * For type 0 no week list is built. Otherwise each adapter group becomes one
     * AccessRuleWeekEntity holding its picked day numbers, so type 2 gives weeks 1 and 2 and type
     * 1 gives week 1 only. If no day is picked in any group, a warning is shown and the screen
     * stays open with the entity unchanged.
     */
    private fun clickSureFn() {
        if (mTurnOverMethodTimeBody.type != 0) {
            val mWeekList = ArrayList<AccessRuleWeekEntity>()
            var hasPick = false// 是否有选中的
            mRepeatRuleAdapter.mDataList.forEach {
                val accessRuleWeekItem = AccessRuleWeekEntity()
                // The week number is the group's 1-based position in the adapter list, found by
                // indexOf.
                accessRuleWeekItem.week = mRepeatRuleAdapter.mDataList.indexOf(it) + 1
                it.weekList.forEach { week ->
                    if (week.isPick) {
                        accessRuleWeekItem.dayOfWeekList.add(week.dayOfWeek)
                        hasPick = true
                    }
                }
                mWeekList.add(accessRuleWeekItem)
            }
            if (!hasPick) {
                ToastUtils.warn(R.string.empty_pick_repeat_week_tip)
                return
            }
            mTurnOverMethodTimeBody.weekList = mWeekList
        }
        finishWithResult(false)
    }

    /**
     * This calendar is shared by showTimePicker and onTimePicked. It is seeded with the current
     * hour and minute before a picker opens, then overwritten with the picked time to read the
     * fields back.
     */
    private val mCalendar: Calendar by lazy {
        Calendar.getInstance()
    }

    private lateinit var mTurnOverMethodTimeBody: TurnOverMethodTimeEntity
    /**
     * Defaults to add mode. getIntentData replaces it with the caller's flag when one was sent.
     */
    private var isAdd = true

    @Inject
    lateinit var mRepeatRuleAdapter: WeekRepeatRuleAdapter

    private var showRepeatRule: Boolean = true// 是否可切换重复规则 true 可切换，false 隐藏重复规则

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(if (isAdd) R.string.add_time_text else R.string.edit_time_text)
        b.cellPeriodRepeatRule.styleText =
            DeviceUtil.instance.getRepeatRuleName(this@EditAccessRuleTimeActivity, mTurnOverMethodTimeBody.type)
        updateBeginTimeText()
        updateEndTimeText()
        mRepeatRuleAdapter.isUseExpand = false
        // When the rule is hidden, refreshRepeatRules is never called, so no day groups are built.
        if (showRepeatRule) {
            refreshRepeatRules()
        } else {
            b.cellPeriodRepeatRule.gone()
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Only edit mode gets a menu item, and that item is delete.
        if (!isAdd) {
            val deleteBtnMenu = BottomMenuEntity(R.string.iconfont_delete, R.string.delete)
            deleteBtnMenu.iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
            bottomToolBar?.bottomMenus = arrayListOf(deleteBtnMenu)
        }
        bottomToolBar?.setBtnText(R.string.sure_btn_text, isAdd)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_access_rule_time
    }

    override fun getIntentData() {
        super.getIntentData()
        // Each field keeps its default when the caller sent no such extra.
        showRepeatRule = intent.getBooleanExtra("menuType", showRepeatRule)
        // The extra must be present and a TurnOverMethodTimeEntity; a missing extra makes this
        // cast throw.
        mTurnOverMethodTimeBody = intent.getSerializableExtra("extra_data_model") as TurnOverMethodTimeEntity
        isAdd = intent.getBooleanExtra("isAdd", isAdd)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellStartTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showBeginTimePicker()
            }
        })
        b.cellEndTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showEndTimePicker()
            }
        })
        b.cellPeriodRepeatRule.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showTypeMenu()
            }
        })
        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
        // Any menu item asks for delete confirmation, since delete is the only item ever added.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            showDeleteConfirm()
        }
    }

    private fun updateEndTimeText() {
        b.cellEndTime.styleText = mTurnOverMethodTimeBody.getEndTimeFormat()
    }

    private fun updateBeginTimeText() {
        b.cellStartTime.styleText = mTurnOverMethodTimeBody.getStartTimeFormat()
    }

    private fun showDeleteConfirm() {
        val dialog = CommonConfirmDialog(this@EditAccessRuleTimeActivity)
        dialog.setData(
            R.string.confirm_del_sure_tip
        )
        dialog.setConfirmText(R.string.sure_delete_text, true)
        dialog.setSureResponse {
            // Only this path sends doDelete as true.
            finishWithResult(true)
        }
        dialog.show()
    }

    /**
     * 显示规则方式
     */
    private fun showTypeMenu() {
        // The three options carry ids 0, 1 and 2. The chosen id is written straight into the
        // entity's type.
        val dataList = ArrayList<BottomActionItemModel>()
        dataList.add(
            BottomActionItemModel(
                DeviceUtil.instance.getRepeatRuleName(
                    this@EditAccessRuleTimeActivity,
                    0
                ), 0
            )
        )
        dataList.add(
            BottomActionItemModel(
                DeviceUtil.instance.getRepeatRuleName(
                    this@EditAccessRuleTimeActivity,
                    1
                ), 1
            )
        )
        dataList.add(
            BottomActionItemModel(
                DeviceUtil.instance.getRepeatRuleName(
                    this@EditAccessRuleTimeActivity,
                    2
                ), 2
            )
        )
        val dialog = PopBottomActionDialog(
            this@EditAccessRuleTimeActivity,
            b.cellPeriodRepeatRule.labelText,
            dataList
        ) { id ->
            if (mTurnOverMethodTimeBody.type != id) {
                mTurnOverMethodTimeBody.type = id
                b.cellPeriodRepeatRule.styleText =
                    DeviceUtil.instance.getRepeatRuleName(this@EditAccessRuleTimeActivity, id)
                refreshRepeatRules(true)
            }
        }
        dialog.showAtBottom(window.decorView)
    }

    /**
     * isChangeType 用户切换选择重复规则时，不要将之前的重复值带过去
     */
    private fun refreshRepeatRules(isChangeType: Boolean = false) {
        // Type 0 needs no days, so the list is hidden and the adapter's data is left as it was.
        if (mTurnOverMethodTimeBody.type == 0) {
            b.rlvRepeatRules.gone()
            return
        }
        b.rlvRepeatRules.visible()
        val dayOfWeekGroupList = ArrayList<DayOfWeekGroupEntity>()
        // Type 2 has two alternating week groups; any other non-zero type has one.
        val mWeekNum = if (mTurnOverMethodTimeBody.type == 2) 2 else 1
        printSUGlMsg("mWeekNum====$mWeekNum")
        for (weekNum in 1..mWeekNum) {
            val mDayOfWeekGroup = DayOfWeekGroupEntity()
            mDayOfWeekGroup.showTitle = getWeekTitle(weekNum)
            val mDayOfWeekList = ArrayList<DayOfWeekEntity>()
            for (dayOfWeek in 1..7) {
                val mDayOfWeek = DayOfWeekEntity()
                mDayOfWeek.dayOfWeek = dayOfWeek
                // When editing, picks are filled back from the entity. Group n reads weekList
                // entry n-1; for example, entry 0 with dayOfWeekList [1, 3] marks days 1 and 3 of
                // the first group. This expects weekList to hold one entry per group.
                if (!isAdd && !isChangeType) {// 说明不为新增，那么需要将之前的数据回填
                    mDayOfWeek.isPick =
                        mTurnOverMethodTimeBody.weekList?.get(weekNum - 1)?.dayOfWeekList?.contains(dayOfWeek) == true
                }
                mDayOfWeekList.add(mDayOfWeek)
            }
            mDayOfWeekGroup.weekList = mDayOfWeekList
            dayOfWeekGroupList.add(mDayOfWeekGroup)
        }
        mRepeatRuleAdapter.setDataList(dayOfWeekGroupList)
        printSUGlMsg("mDayOfWeekGroupList====${dayOfWeekGroupList.size}")
        // The adapter is attached again after each rebuild so the list shows the new groups.
        b.rlvRepeatRules.init(mRepeatRuleAdapter)
    }

    private fun showTimePicker(
        mShowTitle: String,
        mHour: Int,
        mMinute: Int,
        onBackResult: (hour: Int, minute: Int) -> Unit
    ) {
        // Only hour and minute are set, so the picker opens on the entity's current time.
        mCalendar[Calendar.HOUR_OF_DAY] = mHour
        mCalendar[Calendar.MINUTE] = mMinute
        TimePickerBuilder(this) { date, v ->
            onTimePicked(date, v, onBackResult)
        }
            .setTitleText(mShowTitle)
            .setDate(mCalendar)
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .build().show()
    }

    private fun showBeginTimePicker() {
        // A new begin time is checked against the stored end time. For example, begin 18:00
        // against end 09:00 gives 1080 > 540 and is rejected.
        showTimePicker(b.cellStartTime.labelText, mTurnOverMethodTimeBody.beginHour, mTurnOverMethodTimeBody.beginMinute) { hour, minute ->
            if (isBeginAfterEnd(hour, minute, mTurnOverMethodTimeBody.endHour, mTurnOverMethodTimeBody.endMinute)) {
                ToastUtils.warn(R.string.end_lt_start_time_tip)
            } else {
                mTurnOverMethodTimeBody.beginHour = hour
                mTurnOverMethodTimeBody.beginMinute = minute
                updateBeginTimeText()// 刷新文字
            }
        }
    }

    private fun showEndTimePicker() {
        showTimePicker(b.cellEndTime.labelText, mTurnOverMethodTimeBody.endHour, mTurnOverMethodTimeBody.endMinute) { hour, minute ->
            if (isBeginAfterEnd(mTurnOverMethodTimeBody.beginHour, mTurnOverMethodTimeBody.beginMinute, hour, minute)) {
                ToastUtils.warn(R.string.end_lt_start_time_tip)
            } else {
                mTurnOverMethodTimeBody.endHour = hour
                mTurnOverMethodTimeBody.endMinute = minute
                updateEndTimeText()// 刷新文字

            }
        }
    }

    private fun onTimePicked(date: Date, v: View, onBackResult: (hour: Int, minute: Int) -> Unit) {
        // The picked Date is turned back into hour and minute through the shared calendar in the
        // device's default time zone.
        mCalendar.timeInMillis = date.time
        onBackResult(mCalendar[Calendar.HOUR_OF_DAY], mCalendar[Calendar.MINUTE])
    }

    private fun getWeekTitle(mWeekNum: Int): String {
        // Type 2 titles its groups first and second week. Every other type uses a single
        // every-week title.
        return if (mTurnOverMethodTimeBody.type == 2) {
            // 大小周
            getString(if (mWeekNum == 1) R.string.first_week_text else R.string.second_week_text)
        } else {
            getString(R.string.every_week_repeat_text)
        }
    }

    private fun isBeginAfterEnd(beginHour: Int, beginMinute: Int, endHour: Int, endMinute: Int): Boolean {
        // Both times are turned into minutes since midnight. Because the compare is strict, equal
        // begin and end times are allowed; for example, 08:30 against 08:30 gives 510 > 510, which
        // is false.
        return beginHour * 60 + beginMinute > endHour * 60 + endMinute
    }

    /**
     * The result is written into the intent this screen was started with, which is then sent back
     * as RESULT_OK. isAdd tells the caller whether the entity is new or edited.
     */
    private fun finishWithResult(isDoDel: Boolean) {
        intent.putExtra("isAdd", isAdd)
        intent.putExtra("doDelete", isDoDel)
        intent.putExtra("extra_data_model", mTurnOverMethodTimeBody)
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }
}
