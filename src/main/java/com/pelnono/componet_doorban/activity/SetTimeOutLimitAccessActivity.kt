/*
 * Lets a user set two charge rules for one community: the last pay day of the month (1 to 31) and
 * how many days past it (1 to 31) before door access is limited. The community arrives through the
 * intent, and `getData` asks the view model for the current config. `configLiveData` then replaces
 * `chargeParams` and sets both picker indices and row texts. Each picker writes its choice back
 * into `chargeParams`. Saving checks that both values are set, then asks whether the rules take
 * effect now or from a chosen date. Only after that does it call `updateChargeConfig`, and a
 * successful result closes the screen through `AppManager`.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityTimeoutLimitAccessBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.param.UpdateChargeConfigParams
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.componet_doorban.viewmodel.HouseChargeViewModel
import com.pelnono.thirdlib.pickerview.builder.OptionsPickerBuilder
import com.pelnono.thirdlib.pickerview.view.OptionsPickerView

/**
 * 缴费截止时间，超期限制门禁通行
 */
class SetTimeOutLimitAccessActivity : BaseVmBindActivity<ActivityTimeoutLimitAccessBinding, HouseChargeViewModel>() {

    companion object {
        /**
         * Stores the community under "extra_data_model"; `getIntentData` reads the same key back,
         * so the two strings must stay equal.
         */
        fun startActivity(context: Context, communityBody: CommunityEntity) {
            val intent = Intent(context, SetTimeOutLimitAccessActivity::class.java)
            intent.putExtra("extra_data_model", communityBody)
            context.startActivity(intent)
        }
    }

    /**
     * 当前社区
     */
    private lateinit var communityBody: CommunityEntity

    /**
     * 当前选中项下标
     */
    private var overtimeIndex: Int = 0
    /**
     * Zero-based position in `dayLabels`; the stored `payDeadLine` is always this index plus one.
     */
    private var payDeadlineIndex: Int = 0

    /**
     * Starts empty with only `communityId` filled in, and is replaced whole when the loaded config
     * arrives. A value of 0 in `overtime` or `payDeadLine` means not chosen, and
     * `validateAndSubmit` rejects it.
     */
    internal var chargeParams = UpdateChargeConfigParams()

    /**
     * Index i holds i + 1, so a picker index maps directly to a day count, e.g. index 6 gives 7
     * days.
     */
    private val dayNumbers by lazy {
        ArrayList<Int>().apply {
            for (i in 1..31)
                add(i)
        }
    }

    /**
     * Same order as `dayNumbers`, so index 14 is the label for day 15.
     */
    private val dayLabels by lazy {
        ArrayList<String>().apply {
            for (i in 1..31)
                add("${i}日")
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The extra must be present, because casting null to the non-null `CommunityEntity`
        // throws.
        intent.getSerializableExtra("extra_data_model").also {
            communityBody = it as CommunityEntity
            // Set here so the params name the community even before any config loads; once
            // `configLiveData` delivers, its object replaces this one.
            chargeParams.communityId = communityBody.id
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.timeout_limit_access_text)
    }

    override fun getVModel(): Class<HouseChargeViewModel> = HouseChargeViewModel::class.java

    override fun initValue() {
        super.initValue()
        // A false result does nothing here, so the screen stays open with the user's choices.
        viewModel.updateResultLiveData.observe(this) { success: Boolean ->
            if (success) {
                AppManager.instance().removeActivity(this)
                ToastUtils.success(R.string.action_success_text)
            }
        }
        // Turns stored values back into picker positions, e.g. `payDeadLine` 15 gives index 14 and
        // the label for day 15. A stored 0 leaves that row and its index at their defaults.
        viewModel.configLiveData.observe(this) { data: UpdateChargeConfigParams ->
            chargeParams = data
            if (chargeParams.payDeadLine > 0) {
                payDeadlineIndex = chargeParams.payDeadLine - 1
                b.receivePayEndTimeRow.setStyleText(dayLabels[payDeadlineIndex])
            }

            if (chargeParams.overtime > 0) {
                overtimeIndex = chargeParams.overtime - 1
                b.timeOutLimitAccessRow.setStyleText("${dayNumbers[overtimeIndex]}天")
            }
        }
    }

    override fun showBottomToolBar() = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // 保存
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun getLayoutId(): Int = R.layout.activity_timeout_limit_access

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            validateAndSubmit()
        }

        b.timeOutLimitAccessRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showOvertimePicker()
            }
        })

        b.receivePayEndTimeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showPayDeadlinePicker()
            }
        })
    }

    override fun getData() {
        super.getData()
        viewModel.loadChargeConfig(communityBody.id)
    }

    /**
     * Sends the whole current `chargeParams`, including whatever `beginTime` the effective-type
     * dialog set just before.
     */
    private fun saveConfig() = viewModel.updateChargeConfig(chargeParams)

    /**
     * Checks `overtime` first, so when both are missing only the overtime row's label is shown.
     * Only 0 counts as missing.
     */
    private fun validateAndSubmit() {
        if (chargeParams.overtime == 0) {
            ToastUtils.error(
                getString(
                    R.string.empty_input_check_format,
                    b.timeOutLimitAccessRow.getLabelText()
                )
            )
            return
        }

        if (chargeParams.payDeadLine == 0) {
            ToastUtils.error(
                getString(
                    R.string.empty_input_check_format,
                    b.receivePayEndTimeRow.getLabelText()
                )
            )
            return
        }

        showEffectiveTypeDialog()
    }

    /**
     * 缴费截至时间 1~31号
     */
    private fun showPayDeadlinePicker() {
        // 条件选择器
        val pvCustomOptions: OptionsPickerView<String> = OptionsPickerBuilder(
            context
        ) { selectedIndex, _, _, _ ->
            //返回的分别是三个级别的选中位置
            payDeadlineIndex = selectedIndex
            // The picker returns a zero-based row; picking the third row (index 2) stores day 3.
            chargeParams.payDeadLine = payDeadlineIndex + 1
            b.receivePayEndTimeRow.setStyleText(dayLabels[payDeadlineIndex])
        }
            .setTitleText(getString(R.string.operate))
            .isDialog(false)
            .setCyclic(true, false, false)
            .setSelectOptions(payDeadlineIndex)//设置默认选中项
            .setBgColor(ContextCompat.getColor(this, R.color.color_window_bg))
            .build()

        pvCustomOptions.apply {
            setPicker(dayLabels)
            show()
        }
    }

    /**
     * 超时时限 1~31天
     */
    private fun showOvertimePicker() {
        // 条件选择器
        val pvCustomOptions: OptionsPickerView<Int> = OptionsPickerBuilder(
            context
        ) { selectedIndex, _, _, _ ->
            //返回的分别是三个级别的选中位置
            overtimeIndex = selectedIndex
            // Stores the day count itself from `dayNumbers` rather than index + 1; the two are
            // equal only because the list starts at 1.
            chargeParams.overtime = dayNumbers[overtimeIndex]
            b.timeOutLimitAccessRow.setStyleText("${dayNumbers[overtimeIndex]}天")
        }
            .setTitleText(getString(R.string.operate))
            .isDialog(false)
            .setCyclic(true, false, false)
            .setSelectOptions(overtimeIndex)//设置默认选中项
            .setBgColor(ContextCompat.getColor(this, R.color.color_window_bg))
            .build()

        pvCustomOptions.apply {
            setPicker(dayNumbers)
            show()
        }
    }

    /**
     * 选择生效方式dialog
     */
    private fun showEffectiveTypeDialog() {
        // The ids 1 and 2 given here are the `type` values the `when` below branches on; any other
        // value does nothing.
        val menus = arrayListOf<BottomActionItemModel>()
        val immediateText = getString(R.string.effective_immediately_text)
        menus.add(BottomActionItemModel(immediateText, 1, 0))
        val chooseText = getString(R.string.choose_effective_date_text)
        menus.add(BottomActionItemModel(chooseText, 2, 0))

        val title = getString(R.string.effective_date_pop_title)
        PopBottomActionDialog(this, title, menus) { type ->
            when (type) {
                1 -> {
                    // `beginTime` 0 marks immediate effect, and it is set before saving so that an
                    // earlier chosen date is cleared.
                    chargeParams.beginTime = 0
                    // 生效时间为0表示立刻生效
                    saveConfig()
                }

                2 -> {
                    // Saving waits for a date to be picked; if the picker is closed without one,
                    // nothing is sent.
                    DoorBanUtils.instance.showCustomTimePicker(
                        this,
                        getString(R.string.choose_effective_date_text)
                    ) { beginTime ->
                        chargeParams.beginTime = beginTime
                        saveConfig()
                    }
                }
            }
        }.showAtBottom(window.decorView)
    }
}
