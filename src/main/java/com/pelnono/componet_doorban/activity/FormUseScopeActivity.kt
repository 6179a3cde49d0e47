/*
 * Lets the user edit where and when a formula applies: the chosen houses, a period type, and
 * effective start and end times, then saves the formula through PropertyViewModel. The community
 * and formula arrive as intent extras, and the scope is held in applicableScopeBody. Row clicks,
 * pickers and the house chooser's result change that scope and refresh their rows. Saving checks
 * the required fields, attaches the scope to the formula, and calls add or update. The view
 * model's result LiveData then sends the formula back to the caller and closes the screen.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getMinuteTime
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityFormUseScopeBinding
import com.pelnono.componet_doorban.model.entity.ApplicableScopeEntity
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.FormulaEntity
import com.pelnono.componet_doorban.model.entity.HouseCellEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * description 公式适用范围
 *
 */
class FormUseScopeActivity : BaseVmBindActivity<ActivityFormUseScopeBinding, PropertyViewModel>() {

    companion object {
        /**
         * The caller matches this code in its own onActivityResult to receive the edited formula.
         */
        const val REQUEST_CODE = 20425

        /**
         * Both entities travel as Serializable extras under "data" and "extra_data_model", the
         * keys that getIntentData reads back.
         */
        fun startActivityForResult(activity: Activity, mCommunityBody: CommunityEntity, formulaBody: FormulaEntity) {
            val intent = Intent(activity, FormUseScopeActivity::class.java)
            intent.putExtra("data", mCommunityBody)
            intent.putExtra("extra_data_model", formulaBody)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var mCommunityBody: CommunityEntity

    /**
     * This is changed in place (scope, and id after an add) and becomes the result returned to the
     * caller.
     */
    private lateinit var formulaBody: FormulaEntity

    //房间号
    private var houseCells: ArrayList<HouseCellEntity>? = null
    /**
     * This is the formula's existing scope or a blank new one. Edits stay here and are copied onto
     * formulaBody only when the user saves.
     */
    private lateinit var applicableScopeBody: ApplicableScopeEntity//适用范围body

    /**
     * The checks run in order: name, start time, end time. The first empty one shows a warning
     * built from that row's label and stops the save. A 0 time means nothing was picked.
     */
    private fun saveFormula() {
        if (applicableScopeBody.name.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellUseUser.labelText))
            return
        }
        if (applicableScopeBody.startTime == 0L) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellEffectStartTime.labelText))
            return
        }
        if (applicableScopeBody.endTime == 0L) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellEffectEndTime.labelText))
            return
        }

        formulaBody.applicableScope = applicableScopeBody

        // An empty id means the formula is new. Either call reports back through the LiveData
        // observed in initValue, not through a return value.
        if (formulaBody.id.isNullOrEmpty()) {
            viewModel.addFormula(formulaBody)
        } else {
            viewModel.updateFormula(formulaBody)
        }
    }

    /**
     * The formula is written into this activity's own launch intent, replacing the original extra,
     * and that intent is set as the result. Setting the result before AppManager removes the
     * activity means the caller receives it.
     */
    private fun finishWithResult(isAdd: Boolean) {
        intent.putExtra("extra_data_model", formulaBody)
        this.intent.putExtra("isAdd", isAdd)
        setResult(Activity.RESULT_OK, this.intent)
        AppManager.instance().removeActivity(this)
    }

    /**
     * A 0 time shows the "not chosen" tip. Any other time is formatted with the yyyy/MM/dd HH:mm
     * pattern.
     */
    private fun formatTimeText(time: Long): String {
        return if (time == 0L) {
            getString(R.string.not_choose_tip)
        } else
            getFormatTime(SimpleDateFormat("yyyy/MM/dd HH:mm"), time)
    }

    /**
     * Codes 0 to 5 map to the day to year labels; for example, 3 gives the season label. Any other
     * code gives the undefined text. The picker items and the row label both use this, so they
     * always agree.
     */
    private fun getPeriodTypeText(userCycle: Int): String {
        return getString(
            when (userCycle) {
                0 -> {//日
                    R.string.day_begin_text
                }
                1 -> {//周
                    R.string.week_begin_text
                }
                2 -> {//月
                    R.string.month_begin_text
                }
                3 -> {//季
                    R.string.season_begin_text
                }
                4 -> {//半年
                    R.string.half_year_begin_text
                }
                5 -> {//年
                    R.string.year_begin_text
                }
                else -> {
                    R.string.undefind_text
                }
            }
        )
    }

    /**
     * The id returned by addFormula is stored on the formula so the caller gets the saved id, and
     * isAdd is reported as true.
     */
    private fun onFormAdded(s: String) {
        formulaBody.id = s
        finishWithResult(true)
    }

    /**
     * An update keeps the formula's existing id and reports isAdd as false.
     */
    private fun onFormUpdated(s: String) {
        finishWithResult(false)
    }

    /**
     * The picker opens on the current value, or on the present moment when the time is 0. isStart
     * decides which field onTimePicked writes.
     */
    private fun showTimePicker(title: String, time: Long, isStart: Boolean = true) {
        val instance = Calendar.getInstance()
        if (time != 0L) {
            instance.timeInMillis = time
        }
        TimePickerBuilder(context) { date, v ->
            onTimePicked(isStart, date, v)
        }
            .setTitleText(title)
            .setDate(instance)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .build()
            .show()
    }

    private fun onTimePicked(isStart: Boolean, date: Date, v: View) {
        if (isStart) {
            // The picked date is stored as a Long through getMinuteTime. The row is refreshed at
            // once so it shows the new value.
            applicableScopeBody.startTime = getMinuteTime(date)
            b.cellEffectStartTime.styleText = formatTimeText(applicableScopeBody.startTime)
        } else {
            applicableScopeBody.endTime = getMinuteTime(date)
            b.cellEffectEndTime.styleText = formatTimeText(applicableScopeBody.endTime)
        }
    }

    /**
     * Each item carries its numeric code, and the listener stores that code as periodType.
     */
    private fun showCyclePicker() {
        //日、周、月、季、半年、年
        val datas = ArrayList<BottomActionItemModel>()
        datas.add(BottomActionItemModel(getPeriodTypeText(0), 0)) //日
        datas.add(BottomActionItemModel(getPeriodTypeText(1), 1)) //周
        datas.add(BottomActionItemModel(getPeriodTypeText(2), 2)) //月
        datas.add(BottomActionItemModel(getPeriodTypeText(3), 3)) //季
        datas.add(BottomActionItemModel(getPeriodTypeText(4), 4)) //半年
        datas.add(BottomActionItemModel(getPeriodTypeText(5), 5)) //年

        // Receives the chosen code, stores it on the scope and updates the row label.
        val listener: ((Int) -> Unit) = {
            applicableScopeBody.periodType = it
            b.cellUseCycle.styleText = getPeriodTypeText(it)
        }
        PopBottomActionDialog(this, getString(R.string.use_cycle_text), datas, listener)
            .showAtBottom(window.decorView)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.use_scope_text)
        // All four rows are filled from applicableScopeBody, so an existing scope shows its saved
        // values and a new one shows empty or "not chosen" text.
        b.cellUseUser.setStyleText(applicableScopeBody.name)
        b.cellUseCycle.styleText = getPeriodTypeText(applicableScopeBody.periodType)
        b.cellEffectStartTime.styleText = formatTimeText(applicableScopeBody.startTime)
        b.cellEffectEndTime.styleText = formatTimeText(applicableScopeBody.endTime)
    }

    override fun initValue() {
        super.initValue()
        // Both observers are tied to this activity's lifecycle, and each one leads to
        // finishWithResult.
        viewModel.addFormulaResult().observe(this, this::onFormAdded)
        viewModel.updateFormulaResult().observe(this, this::onFormUpdated)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellUseUser.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                // The last selection made on this screen is put on the DoorBanUtils singleton
                // before the chooser opens. On the first visit nothing is set.
                houseCells?.let {
                    DoorBanUtils.getInstance().houseCells = it
                }
                // The chooser receives the community id, the currently selected ids and the
                // community name.
                ChooseHouseNumActivity.startActivityForResult(
                    this@FormUseScopeActivity,
                    mCommunityBody.id,
                    applicableScopeBody.ids as ArrayList<String>,
                    mCommunityBody.communityName
                )
            }
        })
        b.cellUseCycle.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                showCyclePicker()
            }
        })
        b.cellEffectStartTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                showTimePicker(v.labelText, applicableScopeBody.startTime)
            }
        })
        b.cellEffectEndTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                showTimePicker(v.labelText, applicableScopeBody.endTime, false)
            }
        })
        b.cellSpecialRule.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                ToastUtils.warn(R.string.not_yet_developed)
            }
        })

        // The bottom toolbar, enabled by showBottomToolBar, is the only path to saveFormula.
        bottomToolBar?.setBtnActionListener({ saveFormula() })
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.save_formula_text, true)
    }

    override fun getIntentData() {
        super.getIntentData()
        mCommunityBody = intent.getSerializableExtra("data") as CommunityEntity
        formulaBody = intent.getSerializableExtra("extra_data_model") as FormulaEntity
        // initView and the click handlers read these lateinit fields, so this method must have run
        // before them.
        applicableScopeBody = formulaBody.applicableScope ?: ApplicableScopeEntity()
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    override fun getLayoutId(): Int = R.layout.activity_form_use_scope

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 20106 is handled. Any other result leaves the
        // scope unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 20106) {//选择住户列表
            houseCells = data?.getSerializableExtra("extra_data_list") as ArrayList<HouseCellEntity>
            // The ids are cleared first so the scope holds only the new selection, in the same
            // order as houseCells.
            applicableScopeBody.ids.clear()
            var houseName: String? = null
            houseCells?.forEachIndexed { index, itemControl ->
                houseName = if (index == 0) {
                    itemControl.value
                } else {
                    houseName + "、" + itemControl.value
                }
                applicableScopeBody.ids.add(itemControl.id)
            }
            // A null name, from an empty selection, makes saveFormula's first check fail until
            // houses are chosen again.
            applicableScopeBody.name = houseName
            b.cellUseUser.setStyleText(houseName)
        }
    }
}
