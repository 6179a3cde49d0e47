/*
 * Drives a form that creates or edits one billing variable. The intent decides add or edit mode
 * and fills billVariableEntity. The chosen billType decides which fields and which injected
 * rule-list adapter are shown, and the loaded unit list decides the unit row and whether rule
 * inputs accept decimals. Group and unit pickers return through onActivityResult, and an EventBus
 * event can clear the chosen group. On save, submit checks required fields, then saveThenRun
 * copies the adapter rows into the entity's detail list and validates them by type; only an error
 * count of zero sends an add or update through PropertyViewModel, whose observed results return
 * the entity and close the screen.
 */
package com.pelnono.componet_doorban.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getDayOfEndTime
import com.pelnono.base.extensions.getDayOfStartTime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.adapter.RecycleViewDivider
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.ChargeAmountAdapter
import com.pelnono.componet_doorban.adapter.ChargeMonthChangeAdapter
import com.pelnono.componet_doorban.adapter.PeriodTimeChargeAdapter
import com.pelnono.componet_doorban.adapter.TimeStepChargeAdapter
import com.pelnono.componet_doorban.databinding.ActivityChargeVarialbelBinding
import com.pelnono.componet_doorban.model.entity.BillRuleEntity
import com.pelnono.componet_doorban.model.entity.BillUnitEntity
import com.pelnono.componet_doorban.model.entity.BillVariableEntity
import com.pelnono.componet_doorban.model.entity.BillVariableGroupEntity
import com.pelnono.componet_doorban.model.entity.DurationRuleEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import javax.inject.Inject

/**
 *  收费变量创建/编辑
 */
@AndroidEntryPoint
class ChargeVariableActivity :Hilt_ChargeVariableActivity<ActivityChargeVarialbelBinding, PropertyViewModel>() {


    /**
     * Entity being edited. It is set in getIntentData before any other use, since reading a
     * lateinit property earlier throws. At save time its detail list is replaced by the active
     * adapter's row list.
     */
    private lateinit var billVariableEntity: BillVariableEntity
    /**
     * Selected billing type. 0 uses the two fixed-value fields; 1 to 4 each use one adapter as
     * wired in refreshFormVisibility (1 month, 2 period, 3 time step, 4 amount). Stays 0 in add
     * mode until the user picks a type.
     */
    private var billType = 0
    /**
     * Group chosen on this screen, kept apart from billVariableEntity.groupId until submit writes
     * it back; null means no group.
     */
    private var groupId: String? = null
    /**
     * 操作类型
     */
    private var isAddMode = true

    /**
     * 单位列表
     */
    private var unitList = ArrayList<BillUnitEntity>()

    /**
     * 按时间步进计费
     */
    @Inject
    lateinit var timeStepAdapter: TimeStepChargeAdapter

    /**
     * 按时间段计费
     */
    @Inject
    lateinit var periodTimeChargeAdapter: PeriodTimeChargeAdapter

    /**
     *  月度按量计费
     */
    @Inject
    lateinit var monthChangeAdapter: ChargeMonthChangeAdapter

    /**
     *  按量计费
     */
    @Inject
    lateinit var amountAdapter: ChargeAmountAdapter

    /**
     * 一分钟（毫秒）
     */
    private val minuteMillis = 60000L

    /**
     * Single Calendar passed to getDayOfStartTime and getDayOfEndTime; the difference of those two
     * values is used as the full span for default and clamped time rules.
     */
    private val calendar : Calendar = Calendar.getInstance()
    /**
     * Divider currently attached to the rule list, kept so it can be removed before the form is
     * rebuilt; only type 1 adds one.
     */
    private var itemDivider: RecycleViewDivider? = null

    companion object {
        /**
         * Request code passed with the launch, so the caller receives this screen's result under
         * it.
         */
        const val REQUEST_CODE = 20317

        /**
         * 新增《-》编辑
         */
        fun startActivityForResult(
            activity: Activity,
            communityId: String?,
            billVariableEntity:BillVariableEntity?
        ) {
            // Edit mode is signalled only by the presence of extra_data_model. With a null entity
            // that extra is omitted and the screen opens in add mode, the only mode that reads the
            // community id.
            activity.startActivityForResult(Intent(activity, ChargeVariableActivity::class.java).apply {
                putExtra("extra_community_id", communityId)
                billVariableEntity?.let {
                    putExtra("extra_data_model", it)
                }
            }, REQUEST_CODE)
        }
    }



    override fun getVModel() = PropertyViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_charge_varialbel

    override fun showBottomToolBar(): Boolean = true

    /**
     * Registers this activity with the default EventBus so the event subscriber near the end
     * receives BillVariableGroupEntity events.
     */
    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    /**
     * Starts the unit-list load; the result arrives through billUnitListResult, observed in
     * initValue and handled by onUnitListLoaded.
     */
    override fun getData() {
        super.getData()
        viewModel.loadBillUnitList()
    }


    override fun bindEventListener() {
        super.bindEventListener()

        //选择收费类型
        b.cellChargeType.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The cell's own label text is reused as the dialog title.
                showChargeTypeDialog((v as CommonCellRowView).getLabelText())
            }
        })

        // Menu entries are dispatched by their label text in onBottomMenuClick.
        getBottomToolBar()?.setItemClickListener { _, item, _ ->
            onBottomMenuClick(item)
        }

        b.cellChargeCapped.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                showCappedTypeDialog()
            }
        })

        // The toolbar's main button saves the form.
        getBottomToolBar()?.setBtnActionListener { submit() }

        //选择分组
        b.cellChargeGroup.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                // Passes the entity's stored group and the group picked so far on this screen; the
                // choice comes back through onActivityResult.
                VariableGroupListActivity.startActivityForResult(
                    this@ChargeVariableActivity,
                    billVariableEntity.id,
                    billVariableEntity.communityId,
                    billVariableEntity.groupId,
                    groupId
                )
            }

        })

        b.cellChargeUnit.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                // Offers only units whose supportsType contains the current billType, along with
                // the entity's current unit; the pick comes back through onActivityResult.
                ChooseBillUnitListActivity.startActivityForResult(
                    this@ChargeVariableActivity,
                    billVariableEntity.unit,
                    getUnitsForType()
                )
            }
        })

        // Keeps cappedValue in step with the typed text; empty or non-numeric text gives null.
        b.cellChargeCappedPrice.addEditAfterTextChanged {
            billVariableEntity.cappedValue = "$it".toDoubleOrNull()
        }

    }


    override fun initValue() {
        super.initValue()
        b.cellChargeName.setEditText(billVariableEntity.name)

        // Add, delete and update results each lead to finishWithResult; the unit-list result
        // instead fills the unit row.
        viewModel.addBillVariableResult().observe(this) {
            onAddSuccess(it)
        }

        viewModel.deleteBillVariableResult().observe(this) {
            onOperateSuccess(it)
        }

        viewModel.updateBillVariableResult().observe(this) {
            onUpdateSuccess(it)
        }

        viewModel.billUnitListResult().observe(this) {
            onUnitListLoaded(it)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The menu is rebuilt from scratch on each call, so calling it again after a type change
        // drops the old add-row entry.
        val menuList = arrayListOf<BottomMenuEntity>()
        // Delete appears only when editing an existing variable.
        if (!isAddMode) {
            menuList.add(
                BottomMenuEntity(
                    R.string.iconfont_delete, R.string.del_variable_text,
                    R.styleable.app_color_attrs_deleteHintColor
                )
            )
        }
        // Only types 2, 3 and 4 get an add-row entry; types 0 and 1 get none.
        when(billType){
            3-> menuList.add(BottomMenuEntity(R.string.iconfont_jiaohao,R.string.add_step_text))
            2 -> menuList.add(BottomMenuEntity(R.string.iconfont_form_time,R.string.add_period_time_text))
            4 -> menuList.add(BottomMenuEntity(R.string.iconfont_jiaohao,R.string.add_amount_text))
        }
        getBottomToolBar()?.setBottomMenus(menuList)
        getBottomToolBar()?.setBtnText(R.string.btn_save,menuList.isEmpty())

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(
            getString(if (isAddMode) R.string.add_charge_variable_text else R.string.modify_charge_variable_text)
        )

        // Label follows billType, which in edit mode comes from the entity and in add mode is 0.
        b.cellChargeType.setStyleText(getChargeTypeText(billType))
        b.cellChargeCappedPrice.setEditTextDoubleOrInt()
        b.cellChargeGroup.setStyleText(billVariableEntity.groupName)
        // Default of 1 for the fixed unit value; for type 0, refreshFormVisibility(false) below
        // overwrites it from the first saved rule when one exists.
        b.cellChargeFixedUnitValue.setEditText("1")
        // false means rows are loaded from the entity's saved detail rather than created as
        // defaults.
        refreshFormVisibility(false)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The presence of the entity extra alone selects edit mode and its billType; otherwise a
        // new entity carries only the community id, and billType stays 0.
        if (intent.hasExtra("extra_data_model")) {
            billVariableEntity = intent.getSerializableExtra("extra_data_model") as BillVariableEntity
            isAddMode = false
            billType = billVariableEntity.billType
        } else {
            isAddMode = true
            billVariableEntity = BillVariableEntity().apply { communityId = intent.getStringExtra("extra_community_id") }
        }
        // groupId starts from the entity's group and is written back to the entity only in submit.
        groupId = billVariableEntity.groupId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 20401 results go to onGroupResult; 20412 results carry the chosen BillUnitEntity,
            // which is cast directly and applied.
            when (requestCode) {
                20401 -> onGroupResult(data)
                20412 -> {
                    val dataModel = data?.getSerializableExtra("extra_data_model") as BillUnitEntity
                    applyUnit(dataModel)
                }
            }
        }
    }

    /**
     * 计费类型
     */
    private fun getChargeTypeText(billType: Int):String{
        // Any value outside 1 to 4, including 0, maps to the fixed-value label.
        return when (billType){
            1 -> getString(R.string.charge_month_change_text)
            2 -> getString(R.string.charge_period_change_text)
            3 -> getString(R.string.charge_step_change_text)
            4 -> getString(R.string.charge_amount_change_text)
            else -> getString(R.string.fixed_value_text)
        }
    }

    /**
     * 启用封顶类型
     */
    private fun getCappedTypeText(capped: Int):String{
        // A cappedType of 0, or any value outside 1 to 3, maps to the no-cap label; callers pass
        // null as 0.
        return when (capped){
            1 -> getString(R.string.capped_day_text)
            2 -> getString(R.string.capped_times_text)
            3 -> getString(R.string.capped_hours_24_text)
            else -> getString(R.string.capped_none_text)
        }
    }

    /**
     * 取supportsType 包含billType的单位列表
     */
    private fun getUnitsForType(): ArrayList<BillUnitEntity> {
        // Returns an empty list until the unit list has loaded, so a type change made before then
        // clears the unit in resetUnit.
        return unitList.filterTo(arrayListOf()) { it.supportsType.contains(billType) }
    }

    /***
     *  查询是否支持小数点
     */
    private fun findUnitSupportDouble(unit : Int) : Boolean {
        // Looks up a unit code in the loaded list. An unknown code, or an empty list, defaults to
        // allowing decimals.
        return unitList.find { it.unit == unit }?.supportDouble ?: true
    }


    /**
     * 选择收费类型
     */
    private fun showChargeTypeDialog(title:String) {
        // Entries are listed in the order 0, 4, 1, 2, 3; each entry's second argument is the
        // billType stored on selection.
        val typeList = arrayListOf<BottomActionItemModel>()
        typeList.add(BottomActionItemModel(getChargeTypeText(0), 0))
        typeList.add(BottomActionItemModel(getChargeTypeText(4), 4))
        typeList.add(BottomActionItemModel(getChargeTypeText(1), 1))
        typeList.add(BottomActionItemModel(getChargeTypeText(2), 2))
        typeList.add(BottomActionItemModel(getChargeTypeText(3), 3))
        PopBottomActionDialog(this, title, typeList) {
            // billType is set first, so the label, the toolbar menu, the visible form and the unit
            // reset that follow all read the new type.
            billType = it
            b.cellChargeType.setStyleText(getChargeTypeText( it))
            initBottomToolBar()
            refreshFormVisibility(true)
            resetUnit()
        }.showAtBottom(window.decorView)
    }
    /**
     * 初始化单位
     */
    private fun resetUnit(){
        // Picks the first unit that supports the new type; when there is none, unit 0 and a null
        // description mark it unset.
        val list = getUnitsForType()
        if (list.isNotEmpty()) {
            applyUnit(list[0])
        }else{
            billVariableEntity.unit = 0
            billVariableEntity.unitDesc = null
            b.cellChargeUnit.setStyleText(getString(R.string.unset_value))
        }
    }

    /**
     * 选择封顶
     */
    private fun showCappedTypeDialog() {
        val typeList = arrayListOf<BottomActionItemModel>()
        // The offered order is 0, 1, 3, 2; the number stored is the entry's second argument.
        typeList.add(BottomActionItemModel(getCappedTypeText(0),0))
        typeList.add(BottomActionItemModel(getCappedTypeText(1),1))
        typeList.add(BottomActionItemModel(getCappedTypeText(3),3))
        typeList.add(BottomActionItemModel(getCappedTypeText(2),2))
        PopBottomActionDialog(this, b.cellChargeCapped.getLabelText(), typeList) {
            billVariableEntity.cappedType = it
            // Choosing no cap also drops any entered cap amount.
            if (it == 0) {
                billVariableEntity.cappedValue = null
            }
            refreshCappedRow()
        }.showAtBottom(window.decorView)
    }
    /**
     * 刷新封顶类型及封顶金额框的显示
     */
    private fun refreshCappedRow() {
        // A null cappedType is shown as type 0.
        b.cellChargeCapped.setStyleText(getCappedTypeText(billVariableEntity.cappedType ?: 0))
        // Reads the capped row's own visibility, so callers must set that row first, as
        // refreshFormVisibility does. The price row shows only when the capped row shows and a
        // non-zero cap type is chosen.
        b.cellChargeCappedPrice.visibleOrGone(
            b.cellChargeCapped.isVisible && (billVariableEntity.cappedType != null && billVariableEntity.cappedType != 0)
        )
        // The suffix resource beside the amount depends on the cap type: 1, 2 and 3 each get their
        // own, and anything else gets the default.
        val restUnit = when (billVariableEntity.cappedType) {
            1 -> R.string.charge_capped_day_value
            2 -> R.string.charge_capped_time_value
            3 -> R.string.charge_capped_hours_24_value
            else -> R.string.charge_unit_default_value
        }
        // Writes the stored cap amount back into the field, or empty text when there is none.
        b.cellChargeCappedPrice.setEditText(billVariableEntity.cappedValue?.toString() ?: "")
        b.cellChargeCappedPrice.setIconRightToText(restUnit)
    }

    /**
     * 回显单位
     */
    private fun applyUnit(billUnitEntity: BillUnitEntity) {
        billVariableEntity.unit = billUnitEntity.unit
        billVariableEntity.unitDesc = billUnitEntity.desc
        b.cellChargeUnit.setStyleText(billVariableEntity.unitDesc)
        //单位格式化
        when (billType) {
            1 -> {
                monthChangeAdapter.setFormula(billVariableEntity.unitDesc)
                // unitList[1] is the unit whose decimal support decides whether rule values accept
                // decimals. A list shorter than two leaves the adapter's setting as it was.
                // Example: unitList [a, b] looks up b among the loaded units.
                if (billUnitEntity.unitList.size >= 2) {
                    monthChangeAdapter.setEnabled(findUnitSupportDouble( billUnitEntity.unitList[1]))
                }
                monthChangeAdapter.notifyDataSetChanged()
            }
            2 -> {
                periodTimeChargeAdapter.setFormula(billVariableEntity.unitDesc)
                if (billUnitEntity.unitList.size >= 2) {
                    periodTimeChargeAdapter.setEnabled(findUnitSupportDouble( billUnitEntity.unitList[1]))
                }
                periodTimeChargeAdapter.notifyDataSetChanged()
            }
            3 -> {
                // Step rules only get the formula; no decimal setting is applied for them.
                timeStepAdapter.setFormula(billVariableEntity.unitDesc)
                timeStepAdapter.notifyDataSetChanged()
            }
            4 -> {
                amountAdapter.setFormula(billVariableEntity.unitDesc)
                if (billUnitEntity.unitList.size >= 2) {
                    amountAdapter.setEnabled(findUnitSupportDouble( billUnitEntity.unitList[1]))
                }
                amountAdapter.notifyDataSetChanged()
            }
            else -> {
                // For the fixed type, unitList[0] governs the value field and unitList[1] the
                // unit-value field, again only when both entries exist.
                if (billUnitEntity.unitList.size >= 2) {
                    b.cellChargeFixedValue.setEditTextDoubleOrInt(findUnitSupportDouble(billUnitEntity.unitList[0]))
                    b.cellChargeFixedUnitValue.setEditTextDoubleOrInt(findUnitSupportDouble(billUnitEntity.unitList[1]))
                }
                // The texts beside both fixed fields come from the entity's prefix and suffix
                // properties after the unit was set above.
                b.cellChargeFixedValue.setIconRightToText(billVariableEntity.unitDescPrefix)
                b.cellChargeFixedUnitValue.setIconRightToText(billVariableEntity.unitDescSuffix)
            }
        }
    }

    /**
     * 改变显示
     */
    private fun refreshFormVisibility(isChangeType:Boolean){
        //先移除item间距
        itemDivider?.let {
            // Removing the old divider first keeps decorations from stacking when the type changes
            // repeatedly.
            b.rlvChargeValueList.removeItemDecoration(it)
            itemDivider = null
        }
        // The rule text shows for types 0 and 1, the two fixed fields only for 0, and the rule
        // list for every non-zero type.
        b.tvChargeRule.visibleOrGone(billType == 0 || billType == 1)
        b.cellChargeFixedValue.visibleOrGone(billType == 0)
        b.cellChargeFixedUnitValue.visibleOrGone(billType == 0)
        b.rlvChargeValueList.visibleOrGone(billType != 0)
        // Capped row visibility must be set before refreshCappedRow, which reads it; capping is
        // offered only for types 2 and 3.
        b.cellChargeCapped.visibleOrGone(billType == 2 || billType == 3)
        refreshCappedRow()
        when (billType) {
            1 -> {
                // Only type 1 spaces its rows, with an 8 dp divider in the app background color.
                itemDivider = RecycleViewDivider(
                    context, LinearLayoutManager.VERTICAL, dp2px(8),
                    getAttrColor(R.styleable.app_color_attrs_appBg))
                b.rlvChargeValueList.addItemDecoration(itemDivider!!)
                setupMonthList(isChangeType)
            }
            2 -> {
                setupPeriodList(isChangeType)
            }
            3 -> {
                setupTimeStepList(isChangeType)
            }
            4->{
                Logger.log("sgl","按量计费")
                setupAmountList(isChangeType)
            }
            else  -> if (billVariableEntity.detail.isNotEmpty() && !isChangeType) {
                // For type 0 this runs only when loading an existing entity: the first saved rule
                // fills both fixed fields. On a type change the fields keep their current text.
                b.cellChargeFixedValue.setEditText("${billVariableEntity.detail[0].value}")
                b.cellChargeFixedUnitValue.setEditText("${billVariableEntity.detail[0].unitValue}")
            }
        }
    }
    /**
     * 按量计费
     */
    private fun setupAmountList(isChangeType: Boolean) {
        // When loading, the saved detail list is handed over as is. On a type change, a single row
        // with unitValue 1.0 is created only if the adapter holds no rows, so rows from an earlier
        // switch survive.
        b.rlvChargeValueList.init(amountAdapter)
        if (!isChangeType) {
            amountAdapter.setData(billVariableEntity.detail)
        } else if (amountAdapter.list.isEmpty()) {
            amountAdapter.setData(arrayListOf<BillRuleEntity>().apply {
                add(BillRuleEntity().apply {
                    this.unitValue = 1.0
                })
            })
        }
    }
    /**
     * 月度变量 初始化值
     */
    private fun setupMonthList(isChangeType: Boolean) {
        b.rlvChargeValueList.init(monthChangeAdapter)
        // Rows are built only when the adapter is empty; otherwise the existing rows are kept and
        // redrawn.
        if (monthChangeAdapter.list.isEmpty()) {
            val list = arrayListOf<BillRuleEntity>()
            if (isChangeType) {
                // A type change seeds months 1 to 12, each with unitValue 1.0; loading instead
                // copies the saved detail into a new list.
                for (i in 1..12) {
                    list.add(BillRuleEntity().apply {
                        this.month = i
                        this.unitValue = 1.0
                    })
                }
            } else {
                list.addAll(billVariableEntity.detail)
            }
            monthChangeAdapter.setData(list)
        } else {
            monthChangeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 时段
     */
    private fun setupPeriodList(isChangeType: Boolean) {
        b.rlvChargeValueList.init(periodTimeChargeAdapter)
        // Same pattern as the amount list, with the full-span default period rule as the seed.
        if (!isChangeType) {
            periodTimeChargeAdapter.setData(billVariableEntity.detail)
        } else if (periodTimeChargeAdapter.list.isEmpty()) {
            periodTimeChargeAdapter.setData(arrayListOf<BillRuleEntity>().apply {
                add(createDefaultPeriodRule())
            })
        }
    }

    /**
     * 时间步进
     */
    private fun setupTimeStepList(isChangeType: Boolean) {
        b.rlvChargeValueList.init(timeStepAdapter)
        // Same pattern again, seeded with the full-span default step rule.
        if (!isChangeType) {
            timeStepAdapter.setData(billVariableEntity.detail)
        } else if (timeStepAdapter.list.isEmpty()) {
            timeStepAdapter.setData(arrayListOf(createStepRule()))
        }
    }

    /**
     * 滚动到底部
     */
    private fun scrollToBottomDelayed(){
        // Waits 100 ms off the main thread, then scrolls to the bottom on the main thread. It is
        // launched in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO){
            delay(100)
            withContext(Dispatchers.Main){
                b.scrollRoot.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
    /**
     * 选项菜单
     */
    private fun onBottomMenuClick(item: BottomMenuEntity) {
        // Compares the tapped entry's resolved label with each known label; an entry whose text
        // matches none of them does nothing.
        when (getString(item.text)) {
            //增加按量计费
            getString(R.string.add_amount_text) -> {
                // Appends directly to the adapter's list and redraws it.
                val list = amountAdapter.list
                list.add(BillRuleEntity().apply {
                    unitValue = 1.0
                })
                amountAdapter.notifyDataSetChanged()
                scrollToBottomDelayed()
            }
            //增加步进
            getString(R.string.add_step_text) -> {
                val list = timeStepAdapter.list
                // An empty list gets the full-span default step rule instead.
                if (list.isEmpty()) {
                    list.add(createStepRule())
                } else {
                    // The new row starts one minute after the last row's end, or at 0 if that end
                    // is null, and is clamped to the day span. Example: a last end of 3,600,000 ms
                    // gives a start of 3,660,000 ms; if the last end already equals the span,
                    // start is pulled back to the span itself.
                    var start = 0L
                    val lastEnd = list[list.lastIndex].endTime
                    if (lastEnd != null) {
                        start = minuteMillis + lastEnd
                    }
                    if (getDayOfStartTime(calendar) + start > getDayOfEndTime(calendar)) {
                        start = getDayOfEndTime(calendar) - getDayOfStartTime(calendar)
                    }
                    // The new step row has start equal to end and one duration entry with unitTime
                    // 1.0, so validateTimeRange flags it until its end is moved later.
                    BillRuleEntity().apply {
                        this.startTime = start
                        this.endTime = start
                        this.durationConfigs = arrayListOf<DurationRuleEntity>().apply {
                            add(DurationRuleEntity().apply {
                                this.unitTime = 1.0
                            })
                        }
                    }.let {
                        list.add(it)
                    }
                }
                // setData is given the adapter's own list after appending to it.
                timeStepAdapter.setData(list)
                scrollToBottomDelayed()
            }
            //增加时段
            getString(R.string.add_period_time_text) -> {
                val list = periodTimeChargeAdapter.list
                if (list.isEmpty()) {
                    list.add(createDefaultPeriodRule())
                } else {
                    // Same start calculation and clamp as for steps. The new period row has zero
                    // length and unitValue 1.0.
                    var start = 0L
                    val lastEnd = list[list.lastIndex].endTime
                    if (lastEnd != null) {
                        start = minuteMillis + lastEnd
                    }
                    if (getDayOfStartTime(calendar) + start > getDayOfEndTime(calendar)) {
                        start = getDayOfEndTime(calendar) - getDayOfStartTime(calendar)
                    }
                    list.add(BillRuleEntity().apply {
                        this.startTime = start
                        this.endTime = start
                        this.unitValue = 1.0
                    })
                }
                periodTimeChargeAdapter.setData(list)
                scrollToBottomDelayed()
            }
            //删除变量
            getString(R.string.del_variable_text) -> viewModel.deleteBillVariable(this, billVariableEntity)

        }
    }

    /**
     *  点击保存
     */
    private fun submit() {
        // Checks run in order and stop at the first empty field: name, then the fixed value and
        // fixed unit value (shown only for type 0), then the cap amount when its row shows.
        if (b.cellChargeName.getEditTextContent().isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellChargeName.getLabelText()))
            return
        }
        if (b.cellChargeFixedValue.isVisible && b.cellChargeFixedValue.getEditTextContent().isNullOrEmpty()) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_edit_format,
                    b.cellChargeFixedValue.getLabelText()
                )
            )
            return
        }
        if (b.cellChargeFixedUnitValue.isVisible && b.cellChargeFixedUnitValue.getEditTextContent().isNullOrEmpty()) {
            ToastUtils.warn(
                getString(R.string.empty_input_edit_format, "固定单价单元值")
            )
            return
        }
        if (b.cellChargeCappedPrice.isVisible && b.cellChargeCappedPrice.getEditTextContent().isNullOrEmpty()
        ) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_edit_format,
                    b.cellChargeCappedPrice.getLabelText()
                )
            )
            return
        }
        // Hidden cap rows clear their values, so a type without capping saves no cap.
        if (!b.cellChargeCapped.isVisible) {
            billVariableEntity.cappedType = null
        }
        if (!b.cellChargeCappedPrice.isVisible) {
            billVariableEntity.cappedValue = null
        }

        // Writes the screen's group, name and type into the entity just before validation and
        // sending.
        billVariableEntity.groupId = groupId
        billVariableEntity.name = b.cellChargeName.getEditTextContent()
        billVariableEntity.billType = billType
        // The add or update call runs only if saveThenRun counts no errors.
        saveThenRun {
            if (isAddMode) {
                viewModel.addBillVariable(billVariableEntity)
            } else {
                viewModel.updateBillVariable(billVariableEntity)
            }
        }
    }
    /**
     * 变量分组选择回调
     */
    private fun onGroupResult(data: Intent?) {
        // A finish_act flag from the group screen ends this screen as well, returning RESULT_OK
        // with its own launch intent.
        if (data?.getBooleanExtra("finish_act", false) == true) {
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this)
        } else {
            val chooseGroup = data?.getSerializableExtra("extra_data_model") as BillVariableGroupEntity?
            if (chooseGroup == null) {
                // A result without a group clears the selection and shows the undefined-group
                // label.
                groupId = null
                b.cellChargeGroup.setStyleText(getString(R.string.undefined_group_text))
            } else {
                groupId = chooseGroup.id
                b.cellChargeGroup.setStyleText(chooseGroup.name)
            }
        }
    }

    /**
     * 校验表单并回调
     */
    private fun saveThenRun(onBackOperate: () -> Unit) {
        // errorNumber counts every failed check. Each branch marks the failing rows, and the
        // adapter shows them after notifyDataSetChanged.
        var errorNumber = 0
        when (billType) {
            0 -> {
                // The fixed type stores one rule built from the two text fields. Unparsable text
                // becomes null there, and these values are not checked further here.
                billVariableEntity.detail.clear()
                billVariableEntity.detail.add(BillRuleEntity().apply {
                    this.unitValue = b.cellChargeFixedUnitValue.getEditTextContent().toString().toDoubleOrNull()
                    this.value = b.cellChargeFixedValue.getEditTextContent().toString().toDoubleOrNull()
                })
            }
            4 -> {
                // detail becomes the adapter's own list object, so flags set during checking show
                // in that adapter.
                billVariableEntity.detail = amountAdapter.list
                // A -1.0 upper bound stands for a missing one and is restored to null before checking.
                billVariableEntity.detail.forEach { if (it.toValue == -1.0) it.toValue = null }
                errorNumber = validateAmountList(errorNumber)
                if (errorNumber > 0) {
                    ToastUtils.warn(getString(R.string.form_error_tip))
                    amountAdapter.notifyDataSetChanged()
                }else{
                    // Only after a clean check are missing upper bounds turned back into -1.0 for
                    // sending. On failure they stay null in the shown rows.
                    billVariableEntity.detail.forEach {
                        if(it.toValue == null){
                            it.toValue = -1.0
                            Logger.log("sgl", "====${it.toValue}")
                        }
                    }
                }
            }
            1 -> {
                // Month rows use the amount checks, which for type 1 test only value and
                // unitValue.
                billVariableEntity.detail = monthChangeAdapter.list
                errorNumber = validateAmountList(errorNumber)
                if (errorNumber > 0) {
                    ToastUtils.warn(getString(R.string.form_error_tip))
                    monthChangeAdapter.notifyDataSetChanged()
                }
            }
            2 -> {
                // Types 2 and 3 both use the period checks; validatePeriodList branches on
                // billType for the per-row fields.
                billVariableEntity.detail = periodTimeChargeAdapter.list
                errorNumber = validatePeriodList(errorNumber)
                if (errorNumber > 0) {
                    ToastUtils.warn(getString(R.string.form_error_tip))
                    periodTimeChargeAdapter.notifyDataSetChanged()
                }
            }
            3 -> {
                billVariableEntity.detail = timeStepAdapter.list
                errorNumber = validatePeriodList(errorNumber)
                if (errorNumber > 0) {
                    ToastUtils.warn(R.string.form_error_tip)
                    timeStepAdapter.notifyDataSetChanged()
                }
            }
        }

        // A billType outside 0 to 4 matches no branch, skips every check and goes straight
        // through.
        if (errorNumber == 0) {
            onBackOperate()
        }
    }

    /**
     * 默认时段规则
     */
    private fun createDefaultPeriodRule(): BillRuleEntity {
        // A single rule from 0 to the day span with unitValue 1.0, used whenever the period list
        // starts empty.
        return BillRuleEntity().apply {
            this.startTime = 0
            this.endTime = getDayOfEndTime(calendar) - getDayOfStartTime(calendar)
            this.unitValue = 1.0
        }
    }
    /**
     * 按量计费校验
     * @param errorNumber  计数
     * @return Int
     */
    private fun validateAmountList(errorNumber: Int): Int {
        var isErrorNum = errorNumber
        // Every row is checked and every failure counted, so all failing rows are flagged in one
        // pass.
        for (item in billVariableEntity.detail) {
            // Range checks apply only to type 4. A missing lower bound counts one. A lower bound
            // above the upper bound flags the lower; equal bounds flag the upper; each case counts
            // one. A null upper bound skips the comparison. Example: from 10, to 10 sets
            // isErrorToValue and adds one error.
            if (billType == 4) {
                if (item.fromValue == null) {
                    item.isErrorFromValue = true
                    isErrorNum++
                }
                item.fromValue?.let {
                    item.toValue?.let { it1 ->
                        if (it > it1) {
                            item.isErrorFromValue = true
                            isErrorNum++
                        } else if (it == it1) {
                            item.isErrorToValue = true
                            isErrorNum++
                        }
                    }
                }
            }
            if (item.value == null) {
                item.isErrorValue = true
                isErrorNum++
            }
            if (item.unitValue == null) {
                item.isErrorUnitValue = true
                isErrorNum++
            }
        }

        // Overlap between rows is checked only when every row passed and the type is 4.
        if (isErrorNum == 0 && billType == 4) {
            isErrorNum = checkOverlapValue(isErrorNum)
        }
        return isErrorNum

    }
    /**
     * 时间段判断
     */
    private fun validatePeriodList(errorNumber: Int): Int {
        var isErrorNum = errorNumber
        for (item in billVariableEntity.detail) {
            // Each row gets the time-range check. Type 3 rows then check their duration entries;
            // other rows check value and unitValue.
            isErrorNum = validateTimeRange(item, isErrorNum)
            if (billType == 3) {
                isErrorNum = validateDurations(isErrorNum, item)
            } else {
                if (item.value == null) {
                    item.isErrorValue = true
                    isErrorNum++
                }
                if (item.unitValue == null) {
                    item.isErrorUnitValue = true
                    isErrorNum++
                }
            }
        }

        // Overlap is checked only when no row-level error was found.
        if (isErrorNum == 0) {
            isErrorNum = checkOverlapTime(isErrorNum)
        }

        return isErrorNum
    }
    /**
     * 校验重叠值
     * @param errorNumber Int
     * @return Int
     */
    private fun checkOverlapValue(errorNumber: Int): Int {
        var isErrorNum = errorNumber
        // Compares each row with every later row. At the first overlap the later row's two bounds
        // are flagged and the inner loop stops, so each row adds at most one error. Example: three
        // rows that all overlap give 2 errors, flagging rows 1 and 2. An empty or single-row list
        // adds none.
        for (a in 0 until billVariableEntity.detail.size - 1) {
            val item = billVariableEntity.detail[a]
            for (b in a + 1..billVariableEntity.detail.lastIndex) {
                val nextItem = billVariableEntity.detail[b]
                // A pair counts as overlapping when either row's containment check holds in its
                // own direction.
                if (item.containValueNext(nextItem) || nextItem.containValuePre(item)) {
                    isErrorNum++
                    nextItem.isErrorFromValue = true
                    nextItem.isErrorToValue = true
                    break
                }
            }
        }
        return isErrorNum
    }
    /**
     * 时间
     */
    private fun validateTimeRange(item: BillRuleEntity, errorNumber: Int): Int {
        var isErrorNum = errorNumber
        // Each missing bound counts one; with either bound missing, the order check is skipped.
        if (item.startTime == null) {
            item.isErrorFromValue = true
            isErrorNum++
        }
        if (item.endTime == null) {
            item.isErrorToValue = true
            isErrorNum++
        }
        if (item.startTime == null || item.endTime == null) return isErrorNum
        // A start after the end flags the start, and equal bounds flag the end; either case adds
        // one error. A start before the end returns the count unchanged and leaves the flags as
        // they were. Example: start 0, end 0 sets isErrorToValue and adds one.
        when (item.startTime!!.compareTo(item.endTime!!)) {
            1 -> {
                item.isErrorFromValue = true
                item.isErrorToValue = false
            }
            0 -> {
                item.isErrorFromValue = false
                item.isErrorToValue = true
            }
            else -> {
                return isErrorNum
            }
        }
        return isErrorNum + 1
    }

    /**
     * 区间
     */
    private fun validateDurations(errorNumber: Int,item: BillRuleEntity): Int {
        var isErrorNum = errorNumber
        val durations = item.durationConfigs
        // A step row with no duration entries counts one error without flagging any field.
        // Otherwise each entry missing duration, value or unitTime is flagged and counted
        // separately.
        if (durations.isNullOrEmpty()) {
            isErrorNum++
        } else {
            for (d in durations) {
                if (d.duration == null) {
                    d.isErrorDuration = true
                    isErrorNum++
                }
                if (d.value == null) {
                    d.isErrorValue = true
                    isErrorNum++
                }
                if (d.unitTime == null) {
                    d.isErrorUnitTime = true
                    isErrorNum++
                }
            }
        }

        return isErrorNum
    }

    /**
     * Same pairwise scan as checkOverlapValue, but uses containTime on the time ranges of types 2
     * and 3.
     */
    private fun checkOverlapTime(errorNumber: Int): Int {
        var isErrorNum = errorNumber
        for (a in 0 until billVariableEntity.detail.size - 1) {
            val item = billVariableEntity.detail[a]
            for (b in a + 1..billVariableEntity.detail.lastIndex) {
                val nextItem = billVariableEntity.detail[b]
                if (item.containTime(nextItem) || nextItem.containTime(item)) {
                    isErrorNum++
                    nextItem.isErrorFromValue = true
                    nextItem.isErrorToValue = true
                    break
                }
            }
        }
        return isErrorNum
    }

    /**
     * 按步进计费
     */
    private fun createStepRule(): BillRuleEntity {
        // A step rule spanning 0 to the day span with one duration entry whose unitTime is 1.0;
        // the other duration fields stay unset and must be filled before saving.
        return BillRuleEntity().apply {
            this.startTime = 0
            this.endTime = getDayOfEndTime(calendar) - getDayOfStartTime(calendar)
            this.durationConfigs = arrayListOf<DurationRuleEntity>().apply {
                add(DurationRuleEntity().apply {
                    this.unitTime = 1.0
                })
            }
        }
    }
    /**
     * 分组的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: BillVariableGroupEntity) {
        // Only an event whose id matches the group chosen here clears it; other group events are
        // ignored.
        if (event.id == groupId) {
            groupId = null
            b.cellChargeGroup.setStyleText(getString(R.string.undefined_group_text))
        }
    }
    /**
     * 单位列表加载
     */
    private fun onUnitListLoaded(it: ArrayList<BillUnitEntity>) {
        // Replaces the stored list; getUnitsForType and findUnitSupportDouble read it from then
        // on.
        unitList = it
            if (unitList.isNotEmpty()) {
                val validUnitList = getUnitsForType()
                if (validUnitList.isNotEmpty()) {
                    // Add mode takes the first unit valid for the type. Edit mode looks for the
                    // entity's saved unit among them and applies nothing if it is not there.
                    val unit = if (isAddMode) {
                        validUnitList[0]
                    } else {
                        validUnitList.find { ut -> ut.unit == billVariableEntity.unit }
                    }
                    if (unit != null) applyUnit(unit)
                }
            }
    }

    /**
     * 成功回调
     */
    private fun onAddSuccess(data:BillVariableEntity){
        // Add returns the entity given by the view model; update and delete return the local
        // entity.
        finishWithResult(data, R.string.add_charge_variable_success, isAddMode, false)
    }
    private fun onUpdateSuccess(it: Boolean?){
        finishWithResult(billVariableEntity, R.string.update_charge_variable_success, isAddMode, false)
    }
    private fun onOperateSuccess(it: Boolean?){
        // Delete reports doUpdate as false and sets extra_isHide.
        finishWithResult(billVariableEntity, R.string.operate_success, isAddMode = false,isHide = true)
    }
    private fun finishWithResult(data:BillVariableEntity,successText:Int, isAddMode: Boolean,isHide:Boolean) {
        // Result data is written onto this screen's own launch intent and returned with RESULT_OK;
        // then the activity is finished and the toast is shown.
        intent.putExtra("extra_data_model", data)
        intent.putExtra("doUpdate", isAddMode)
        intent.putExtra("extra_isHide", isHide)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
        ToastUtils.success(successText)
    }
}
