/*
 * Creates or edits one scene card: the card entity comes from the launching intent, or a blank one
 * is used, and it is edited in place until it is submitted. A header row (icon, title, plus a
 * condition switch for executeType 2 or schedule fields for executeType 3) sits above a list of
 * flow rows held by SceneFlowAdapter. Condition rows are tagged with type -1000 and kept ahead of
 * action and delay rows. Child screens return through onActivityResult, which either rewrites the
 * row last tapped (mClickItemBody) or adds a new row of the type picked in the add popup
 * (mSelectedMenuType). Saving validates the card, splits the rows back into eventList and flowList
 * and submits them through DeviceViewModel, whose LiveData observers close the screen with a
 * result.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.App
import com.pelnono.base.adapter.decoration.CommonRlvDecoration
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getDayStartTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.adapter.SceneFlowAdapter
import com.pelnono.device.databinding.ActivityEditSceneCardBinding
import com.pelnono.device.databinding.HeaderSceneCardViewBinding
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.SceneCardEntity
import com.pelnono.device.model.entity.SceneFlowEntity
import com.pelnono.device.model.entity.TurnOverMethodTimeEntity
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * @Description:    编辑卡片
 */
@AndroidEntryPoint
class EditSceneCardActivity : Hilt_EditSceneCardActivity<ActivityEditSceneCardBinding>() {
    /**
     * The card being edited; pickers, popups and child results write into it directly, and
     * saveScene submits this same object.
     */
    private lateinit var mSceneCardBody: SceneCardEntity
    /**
     * Type chosen in the add-action popup (-1000, 1 or 4); the device and delay result handlers
     * read it to type the row they create.
     */
    private var mSelectedMenuType = 0
    /**
     * Header binding inflated in initView and added to the adapter as its header view; every
     * header refresh goes through it.
     */
    private lateinit var mHeadView: HeaderSceneCardViewBinding
    /**
     * Row last tapped in the list, set only by the adapter click listener; the modify results
     * write into it, so they depend on a row having been tapped first.
     */
    private lateinit var mClickItemBody: SceneFlowEntity
    /**
     * Adapter position of the tapped row, used only by the delete-row confirmation.
     */
    private var mClickItemPosition = 0

    @Inject
    lateinit var mSceneFlowAdapter: SceneFlowAdapter

    private val viewModel by viewModels<DeviceViewModel>()

    /**
     * Initial list handed to the adapter: for an existing card its event rows followed by its flow
     * rows.
     */
    private var mEventFlowList = ArrayList<SceneFlowEntity>()

    companion object {
        // Callers receive this screen's result under this code; the result carries the card under
        // the same "extra_data_model" key used for input.
        const val REQUEST_CODE = 21201

        // Passing null leaves the extra out, so getIntentData falls back to a blank
        // SceneCardEntity and the screen behaves as a new card if that entity's id is null or
        // empty.
        fun startActivityForResult(activity: Activity, sceneBody: SceneCardEntity?) {
            val intent = Intent(activity, EditSceneCardActivity::class.java)
            if (sceneBody != null) {
                intent.putExtra("extra_data_model", sceneBody)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_scene_card
    }

    /**
     * Turns on the base bottom toolbar that initBottomToolBar fills and bindEventListener wires.
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getIntentData() {
        super.getIntentData()
        // Without the extra (a null scene body) the editor starts on a new card. Every later step
        // reads mSceneCardBody.
        mSceneCardBody = intent.getSerializableExtra("extra_data_model") as? SceneCardEntity ?: SceneCardEntity()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // New cards are titled by execution mode (executeType 1 gives one-click, anything else
        // passive); existing cards get the generic edit title.
        val isNew = isNewCard()
        if (isNew) {
            setHeadTitle(if (mSceneCardBody.executeType == 1) R.string.one_click_execution_text else R.string.passive_execution_text)
        } else {
            setHeadTitle(getString(R.string.edit_scene_card_text))
        }

        // Inflated without a parent because the adapter hosts it as a header row rather than the
        // activity layout.
        mHeadView = DataBindingUtil.inflate<HeaderSceneCardViewBinding>(
            layoutInflater,
            R.layout.header_scene_card_view, null, false
        )


        mHeadView?.let {
            it.cellSceneAvatar.setStyleLogo(AgreementUrlProvider.getImageUrl(mSceneCardBody.icon))
            it.cellSceneTitle.setEditText(mSceneCardBody.title)

            // Only executeType 2 and 3 add extra header controls; other types show just icon and
            // title.
            when (mSceneCardBody.executeType) {
                2 -> { //条件触发
                    it.cellSceneConditionSwitch.visible()
                    // The switch is on when eventType is 0; saveScene maps it back (on gives 0,
                    // off gives 1) only while the switch is visible.
                    it.cellSceneConditionSwitch.isSwitchCheck = (mSceneCardBody.eventType == 0)
                }
                3 -> { //自动执行
                    it.llSceneScheduleContainer.visible()
                    if (isNewCard()) {
                        // A new scheduled card starts from the server time as its begin time; an
                        // existing one keeps its stored value.
                        mSceneCardBody.beginTime = App.getInstance().serverTime
                    }
                    refreshBeginTime()
                    refreshEndTime()
                    refreshRuleText()
                }
            }
            mSceneFlowAdapter.addHeaderView(it.root)
        }

        // Spacing decoration goes first, then the sticky-header decoration.
        b.rlvSceneFlow.addItemDecoration(CommonRlvDecoration(resources.getDimension(R.dimen.dp_8).toInt()))
        b.rlvSceneFlow.init(mSceneFlowAdapter)

        //设置显示头部
        val decoration = StickyRecyclerHeadersDecoration(mSceneFlowAdapter)
        b.rlvSceneFlow.addItemDecoration(decoration)
        // Only onChanged is overridden, so only whole-list change notifications clear the sticky
        // header cache; item-range notifications do not.
        mSceneFlowAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
    }

    override fun initValue() {
        super.initValue()


        // New cards start with an empty list; existing cards get their stored rows.
        if (!isNewCard()) {
            //默认插入事件
            val flowList = mSceneCardBody.eventList ?: ArrayList()
            flowList.forEach {
                // Stored events are marked with -1000 so the adapter and the save split can tell
                // them from actions; validateActions sets the marker back to null before
                // submitting. With 2 events and 3 flows, list positions 0 and 1 are events and 2
                // to 4 are actions.
                it.type = -1000
            }
            mEventFlowList.addAll(flowList)
            mEventFlowList.addAll(mSceneCardBody.flowList)
        }

        mSceneFlowAdapter.setData(mEventFlowList)

        // sceneAdded passes the card returned by the add call, which becomes the result body
        // instead of mSceneCardBody.
        viewModel.sceneAdded.observe(this) {
            onSceneCardSubmitted(it)
        }

        viewModel.sceneUpdated.observe(this) {
            onSaveResult(it)
        }

        // Any emission of the scene list is taken as a finished delete; deleteScene is the only
        // call here that leads to it.
        viewModel.sceneList.observe(this) {
            onDeleteResult(true)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menus = ArrayList<BottomMenuEntity>()
        // Delete is offered only when the card already has an id; the add-action entry is always
        // present.
        if (!isNewCard()) {
            menus.add(
                BottomMenuEntity(
                    R.string.iconfont_delete,
                    R.string.delete
                ).apply {
                    iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
                })
        }

        menus.add(BottomMenuEntity(R.string.iconfont_jiaohao, R.string.add_execution_action_text))
        bottomToolBar?.setBottomMenus(menus)
        bottomToolBar?.setBtnText(R.string.save_scene_text)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        mHeadView?.let {
            it.cellSceneAvatar.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    v as CommonCellRowView
                    SelectSceneAvatarActivity.startActivityForResult(this@EditSceneCardActivity)
                }
            })

            it.cellSceneBeginTime.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    v as CommonCellRowView
                    showBeginTimePicker()
                }
            })

            it.cellSceneEndTime.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val headLeftText = (v as CommonCellRowView).labelText
                    SetCardEndTimeActivity.startActivityForResult(
                        this@EditSceneCardActivity,
                        headLeftText, mSceneCardBody.endTime
                    )
                }
            })

            it.cellSceneRule.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val headLeftText = (v as CommonCellRowView).labelText
                    showRuleTypePopup(headLeftText)
                }
            })
        }

        // Items are told apart by comparing their label text with the string resources, so the two
        // labels must stay different.
        bottomToolBar?.setItemClickListener { _, item, _ ->
            val itemText = getString(item.text)
            if (itemText == getString(R.string.delete)) {
                deleteScene()
            } else if (itemText == getString(R.string.add_execution_action_text)) {
                showAddActionPopup(getString(item.text))
            }
        }

        //保存
        bottomToolBar?.setBtnActionListener {
            saveScene()
        }
        // The tapped row and its position are stored before dispatching, because the child screens
        // opened below return later and their results are applied to this row.
        mSceneFlowAdapter.onClickViewIdListener = {
                selfView, clickView, selfData, position ->

            mClickItemBody = selfData
            mClickItemPosition = position

            when (clickView.id) {
                //删除流程
                R.id.tv_flow_title_delete -> {
                    showDeleteFlowConfirm(selfView.findViewById<TextView>(R.id.tv_flow_title).text.toString())
                }

                //修改内容
                R.id.tv_flow_content_modify -> {
                    onFlowContentModify()
                }

                //修改事件
                R.id.tv_flow_event_modify -> {
                    onFlowEventModify()
                }
            }
        }
        // The toolbar back action and onBackPressed share one rule: only unsaved new cards ask
        // before leaving.
        setBackFn {
            if (isNewCard()) {
                showExitConfirm()
            } else {
                finish()
            }
        }
    }

    //流程操作 条件编辑
    private fun onFlowEventModify() {
        // Type 1 (instruction action) opens the instruction screen with the row's audio group ids
        // and device type (0 when missing); -1000 opens the event trigger screen. Other types do
        // nothing.
        when (mClickItemBody.type) {
            //指令动作
            1 -> {
                val audioGroupIds = mClickItemBody.audioGroupIds ?: java.util.ArrayList()
                DeviceInstructActivity.startActivityForResult(
                    this,
                    audioGroupIds,
                    mClickItemBody.deviceTypeValue ?: 0
                )
            }

            //设备 事件触发
            -1000 -> {
                DeviceEventTriggerActivity.startActivityForResult(
                    this,
                    mClickItemBody.deviceTypeValue ?: 0
                )
            }
        }
    }

    //流程操作 内容编辑
    private fun onFlowContentModify() {
        // Device rows of either kind (1 and -1000) reopen the device picker; delay rows (4) reopen
        // the delay editor. Other types are ignored.
        when (mClickItemBody.type) {
            //设备控制 设备触发
            1, -1000 -> {
                startDeviceSelect()
            }
            //延时
            4 -> {
                startDelaySet()
            }
        }
    }

    /**
     * Seeds the shared DeviceUtil device list with bare entities that carry only the row's ids,
     * then opens the picker in pick-back mode; the list is cleared again when the result arrives
     * and in onDestroy.
     */
    private fun startDeviceSelect() {
        val deviceList = ArrayList<DeviceEntity>()
        mClickItemBody.deviceIds?.forEach {
            val deviceEntity = DeviceEntity()
            deviceEntity.id = it
            deviceList.add(deviceEntity)
        }
        DeviceUtil.instance.setDevices(deviceList)

        AddDeviceMainActivity.starActivityForResult(
            this,
            getString(R.string.modify_device_text),
            isPickDeviceBack = true
        )
    }

    private fun startDelaySet() {
        // Passes the row's current interval and delay as text (null when unset);
        // onActivityResultDelaySet treats the return as an edit unless the result says isAdd.
        SceneFlowDelaySetActivity.startActivityForResult(
            this,
            mClickItemBody.intervalTimes?.toString(),
            mClickItemBody.timeDelay?.toString(),
            false
        )
    }

    private fun refreshRuleText() {
        mHeadView?.let {
            it.cellSceneRule.setStyleText(getString(getShowRuleText()))
        }
    }

    private fun refreshBeginTime() {
        mHeadView?.let {
            // The pattern has no time part, so the cell shows the date only, for example
            // 2024/03/05 style.
            val format = SimpleDateFormat("yyyy/MM/dd")
            it.cellSceneBeginTime.setStyleText(format.getFormatTime(mSceneCardBody.beginTime))
        }
    }

    private fun refreshEndTime() {
        mHeadView?.let {
            val endTime = mSceneCardBody.endTime
            // An endTime of 0 means the card never expires; validateTimeRange also skips its check
            // in that case.
            val endTimeText = if (endTime == 0L) {
                getString(R.string.scene_never_expire_text)
            } else {
                SimpleDateFormat("yyyy/MM/dd").getFormatTime(endTime)
            }
            it.cellSceneEndTime.setStyleText(endTimeText)
        }
    }

    private fun showExitConfirm() {
        CommonConfirmDialog(this).apply {
            setData(R.string.exit_scene_card_tip)
            setConfirmText(R.string.sure_exit_text, true)
            setSureResponse {
                finish()
            }
            show()
        }
    }

    private fun showBeginTimePicker() {
        val calendar = Calendar.getInstance()
        // The picker opens on the card's current begin date.
        calendar.timeInMillis = mSceneCardBody.beginTime

        TimePickerBuilder(this) { date, v ->
            onBeginTimeSelected(date, v)
        }
            .setTitleText(mHeadView.cellSceneBeginTime.labelText)
            .setDate(calendar)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .build().show()
    }

    private fun onBeginTimeSelected(date: Date, v: View?) {
        // The chosen date is reduced to its day start, so any time picked on a given day stores
        // the same millisecond value.
        mSceneCardBody.beginTime = getDayStartTime(date)
        refreshBeginTime()
    }

    private fun showDeleteFlowConfirm(mFlowName: String) {
        CommonConfirmDialog(this).apply {
            setData(getString(R.string.config_del_tip_format, mFlowName))
            setConfirmText(R.string.sure_delete_text, true)
            setSureResponse {
                // Removes the row at the position captured by the click listener; the confirm
                // dialog's text uses that row's visible title.
                mSceneFlowAdapter.removePositionItem(mClickItemPosition)
            }
            show()
        }
    }

    private fun deleteScene() {
        // Confirmation and deletion run in the view model; completion comes back through the
        // sceneList observer.
        viewModel.deleteSceneWithConfirm(this, mSceneCardBody.id)
    }

    private fun showRuleTypePopup(mShowTitle: String) {
        val items = ArrayList<BottomActionItemModel>()

        // The popup offers rule values 1 to 3, each labelled with the same text getShowRuleText
        // gives the header cell.
        val rule1 = getString(getShowRuleText(1))
        items.add(BottomActionItemModel(rule1, 1))


        val rule2 = getString(getShowRuleText(2))
        items.add(BottomActionItemModel(rule2, 2))

        val rule3 = getString(getShowRuleText(3))
        items.add(BottomActionItemModel(rule3, 3))

        PopBottomActionDialog(this, mShowTitle, items) {
            // The rule is stored and shown at once; choosing 3 also opens the time-period screen
            // with the current timeList, whose result (21103) replaces that list.
            mSceneCardBody.ruleType = it
            refreshRuleText()
            if (mSceneCardBody.ruleType == 3) {
                CardAccessRuleActivity.startActivityForResult(
                    this, getString(getShowRuleText()),
                    mSceneCardBody.timeList ?: ArrayList()
                )
            }
        }.showAtBottom(window.decorView)
    }

    private fun showAddActionPopup(mShowTitle: String) {
        val items = ArrayList<BottomActionItemModel>()

        // The execution-condition entry (-1000) is offered only for condition-triggered cards
        // (executeType 2); device control (1) and delay (4) are always offered.
        if (mSceneCardBody.executeType == 2) {
            val executionCondition = getString(R.string.execution_condition_text)
            items.add(BottomActionItemModel(executionCondition, -1000))
        }

        //设备控制
        val deviceControl = getString(DeviceUtil.instance.getSceneFlowTypeRes(1))
        items.add(BottomActionItemModel(deviceControl, 1))

        //延时
        val delay = getString(DeviceUtil.instance.getSceneFlowTypeRes(4))
        items.add(BottomActionItemModel(delay, 4))

        PopBottomActionDialog(this, mShowTitle, items) {
            DeviceUtil.instance.setDeviceCount(it)
            // Stored so the device or delay result handler can type the new row.
            mSelectedMenuType = it
            when (it) {
                -1000 -> { //设备条件
                    startAddDeviceEventTrigger()
                }
                1 -> { //设备动作

                    startAddDeviceControl()
                }
                2 -> {
                    onContinueExecuteOption()
                }

                4 -> { //延时
                    startDelaySetForExecute()
                }

                5 -> {
                    onTimeSetOption()
                }
            }
        }.showAtBottom(window.decorView)

    }

    private fun onContinueExecuteOption() {}

    private fun onTimeSetOption() {}

    private fun onActivityResultDevice(data: Intent?) {
        // The seeded device list is cleared before reading the picker's choice.
        DeviceUtil.instance.clearDevices()
        val deviceIds = ArrayList<String>()
        // A missing result intent fails this cast; each returned device must have both id and
        // name, since a null one throws.
        val selDevices = data?.getSerializableExtra("extra_data_list") as ArrayList<DeviceEntity>
        val deviceNames: ArrayList<String> = ArrayList()
        for (index in selDevices.indices) {
            val device = selDevices[index]
            deviceIds.add(device.id!!)
            deviceNames.add(device.name!!)
        }
        val deviceNamesText = if (deviceNames.isEmpty()) {
            ""
        } else {
            // Names are joined with the ideographic comma U+3001, for example devices A and B give
            // "A、B"; no devices give an empty description.
            deviceNames.joinToString("\u3001")
        }
        val menuType = data?.getIntExtra("menuType", 0) ?: 0

        val isBackData = data?.getBooleanExtra("isBackData", false) ?: false
        val intExtra = data?.getIntExtra("DeviceType", 0) ?: 0
        // isBackData marks a change to the tapped row's devices; otherwise a new row of
        // mSelectedMenuType is built.
        if (isBackData) { //有 说明是修改
            mClickItemBody.deviceIds = deviceIds //修改设备
            mClickItemBody.deviceDesc = deviceNamesText //修改设备名称
            mClickItemBody.deviceTypeValue = intExtra
            mSceneFlowAdapter.updateItem(mClickItemBody)
        } else { //添加 组装数据 只是返回list
            val deviceData = SceneFlowEntity()
            deviceData.deviceTypeValue = intExtra
            deviceData.type = mSelectedMenuType
            deviceData.deviceDesc = deviceNamesText
            deviceData.deviceIds = deviceIds
            when (deviceData.type) {
                1 -> { //指令动作
                    // For a new action the returned menuType becomes the instruction type, and an
                    // audio list is attached only when the result carries one; for a new condition
                    // menuType becomes the event type.
                    deviceData.instructType = menuType
                    if (data.hasExtra("extra_audio_list")) { //如果包含音频 跟新指令音频
                        deviceData.audioGroupIds =
                            data.getSerializableExtra("extra_audio_list") as ArrayList<String>
                    }
                }
                -1000 -> {
                    deviceData.eventType = menuType
                }
            }
            val position: Int

            // New conditions are inserted at index equal to the current count of condition rows,
            // which is right after the last one, so conditions stay ahead of actions. With rows
            // [E, E, A] the count is 2, the list becomes [E, E, E', A] and the scroll target is 3;
            // other types are appended at the end.
            if ((mSelectedMenuType == -1000)) {
                val eventOrder = mSceneFlowAdapter.mDataList
                    .filter { it.type == -1000 }.size
                mSceneFlowAdapter.insertPositionItem(eventOrder, deviceData)
                position = eventOrder + 1
            } else {
                mSceneFlowAdapter.insertLastItem(deviceData)
                position = mSceneFlowAdapter.mDataList.size
            }
            //滚动到插入的position
            b.rlvSceneFlow.smoothScrollToPosition(position)
        }
    }

    /**
     * 校验并打包流程数据到 mSceneCardBody
     * @return true 表示校验未通过（已带提示），调用方应 return
     */
    private fun validateActions(): Boolean {
        // Condition-triggered cards need at least one condition row; other cards need at least one
        // row of any kind.
        if (mSceneCardBody.executeType == 2) {
            mSceneCardBody.eventList?.forEach { it.type = -1000 }
            val eventFlowList = mSceneFlowAdapter.mDataList
                .filterTo(ArrayList()) { it.type == -1000 }
            if (eventFlowList.isNullOrEmpty()) {
                ToastUtils.warn(getString(R.string.empty_scene_condition_tip))
                return true
            }

            //流程列表
            val flowList = mSceneFlowAdapter.mDataList
                .filterTo(ArrayList()) { it.type != -1000 }
            // Every row without the -1000 marker becomes the flow list, in list order.
            mSceneCardBody.flowList = flowList

            //事件列表
            eventFlowList.forEach {
                // filterTo keeps the same objects, so clearing the marker here also changes the
                // rows the adapter holds.
                it.type = null
            }
            mSceneCardBody.eventList = eventFlowList
        } else {
            if (mSceneFlowAdapter.mDataList.isNullOrEmpty()) {
                ToastUtils.warn(getString(R.string.empty_scene_action_tip))
                return true
            }
            // The adapter's list itself is stored as the flow list.
            mSceneCardBody.flowList = mSceneFlowAdapter.mDataList
        }
        return false
    }

    /**
     * 校验自动执行的生效时间区间
     * @return true 表示校验未通过（已带提示），调用方应 return
     */
    private fun validateTimeRange(): Boolean {
        // Only scheduled cards with a real end date are checked; a begin equal to the end fails
        // too, for example both set to the same day start.
        if (mSceneCardBody.executeType == 3
            && mSceneCardBody.endTime != 0L
            && mSceneCardBody.beginTime >= mSceneCardBody.endTime
        ) {
            ToastUtils.warn(R.string.start_gt_end_valid_time_tip)
            return true
        }
        return false
    }

    private fun saveScene() {
        // The title is checked and copied into the card first, so it is kept even when a later
        // check fails.
        if (mHeadView.cellSceneTitle.editTextContent.isEmpty()) {
            ToastUtils.warn(mHeadView.cellSceneTitle.labelText + getString(R.string.not_write_empty_tip))
            return
        }
        mSceneCardBody.title = mHeadView.cellSceneTitle.editTextContent

        if (validateTimeRange()) return

        if (validateActions()) return

        // Time periods are kept only for rule 3; for any other rule the list is emptied before
        // submitting.
        if (mSceneCardBody.ruleType != 3) {
            mSceneCardBody.timeList?.clear()
        }

        if (mHeadView.cellSceneConditionSwitch.visibility == View.VISIBLE) {
            mSceneCardBody.eventType =
                if (mHeadView.cellSceneConditionSwitch.isSwitchCheck) 0 else 1
        }
        //提交事件
        if (isNewCard()) {
            viewModel.addScene(mSceneCardBody)
        } else {
            viewModel.updateScene(mSceneCardBody)
        }
    }

    private fun onActivityResultDelaySet(data: Intent?) {
        // "data" holds the interval and "timer_time" the delay, both as text; text that does not
        // parse becomes null.
        val delayTime = data?.getStringExtra("data")
        val timeDelayStr = data?.getStringExtra("timer_time")
        val isAdd = data?.getBooleanExtra("isAdd", false) ?: false
        //添加或修改
        val deviceEntity = if (isAdd) SceneFlowEntity() else mClickItemBody

        deviceEntity.intervalTimes = delayTime?.toIntOrNull()
        deviceEntity.timeDelay = timeDelayStr?.toLongOrNull()

        if (isAdd) {
            // New delay rows take the type chosen in the add popup and are appended at the end.
            deviceEntity.type = mSelectedMenuType
            mSceneFlowAdapter.insertLastItem(deviceEntity)
            //滚动到插入的position
            b.rlvSceneFlow.smoothScrollToPosition(mSceneFlowAdapter.mDataList.size)
        } else {
            mSceneFlowAdapter.updateItem(deviceEntity)
        }
    }

    /**
     * Only the shown logo changes here; the card's icon value is set in onUploadSuccess.
     */
    override fun chooseFileSuccess(filePath: String) {
        mHeadView?.let {
            it.cellSceneAvatar.setStyleLogo(filePath)
        }
    }

    private fun startDelaySetForExecute() {
        SceneFlowDelaySetActivity.startActivityForResult(this, null, null, true)
    }

    /**
     * 开始添加设备控制
     */
    private fun startAddDeviceControl() {
        AddDeviceMainActivity.starActivityForResult(
            this,
            getString(R.string.add_device_control_text)
        )
    }

    private fun startAddDeviceEventTrigger() {
        AddDeviceMainActivity.starActivityForResult(
            this,
            getString(R.string.add_device_event_trigger_text)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, leaving the card as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 图标设置
                30412 -> {
                    val avatar = data?.getStringExtra("avatar")
                    // The returned avatar value is stored as the icon and shown through
                    // AgreementUrlProvider.getImageUrl, as in initView.
                    mSceneCardBody.icon = avatar
                    mHeadView?.let {
                        it.cellSceneAvatar.setStyleLogo(AgreementUrlProvider.getImageUrl(mSceneCardBody.icon))
                    }
                }
                //设置卡片有效期
                21202 -> {
                    // A missing end time reads as 0, which the header shows as never expiring.
                    val endTime = data?.getLongExtra("end_time", 0L) ?: 0L
                    mSceneCardBody.endTime = endTime
                    refreshEndTime()
                }

                //设置按规则执行
                21103 -> {
                    val timeList =
                        data?.getSerializableExtra("extra_data_list") as ArrayList<TurnOverMethodTimeEntity>
                    mSceneCardBody.timeList = timeList
                }
                //设备控制 设备事件触发 修改设备
                20512 -> {
                    onActivityResultDevice(data)
                }

                // 流程操作设置指令
                21204 -> {
                    // This is null only when the result intent is null; a missing extra gives 0.
                    val menuType: Int? = data?.getIntExtra("menuType", 0)
                    mClickItemBody.instructType = menuType
                    //如果包含音频 跟新指令音频
                    if (data?.hasExtra("extra_audio_list") == true
                        && mClickItemBody.instructType == 3
                    ) {
                        mClickItemBody.audioGroupIds =
                            data.getSerializableExtra("extra_audio_list") as ArrayList<String>
                    } else {
                        mClickItemBody.audioGroupIds = null
                    }
                    mSceneFlowAdapter.updateItem(mClickItemBody)
                }

                //流程操作 设置延时
                21207 -> {
                    onActivityResultDelaySet(data)
                }

                //流程操作 修改事件
                201203 -> {
                    val menuType: Int? = data?.getIntExtra("menuType", 0)
                    // Writes the new event type into the tapped condition row and redraws it.
                    mClickItemBody.eventType = menuType
                    mSceneFlowAdapter.updateItem(mClickItemBody)
                }
            }
        }

    }

    /**
     * The default argument reads the card's current rule each time, so the header label follows
     * ruleType; values other than 1 to 3 show the generic text.
     */
    private fun getShowRuleText(mData: Int? = mSceneCardBody.ruleType): Int {
        return when (mData) {
            1 -> {
                R.string.exectue_just_one_text
            }
            2 -> {
                R.string.continue_execute_text
            }
            3 -> R.string.specific_time_period_execute_text
            else -> R.string.other
        }
    }

    private fun onSceneCardSubmitted(it: SceneCardEntity) {
        finishWithResult(it)
    }

    private fun finishWithResult(backBody: SceneCardEntity, isDelOperate: Boolean = false) {
        val intent = Intent()
        // isAdd is worked out from mSceneCardBody's id at finish time, so after an add it still
        // reports true even when the returned card carries an id.
        intent.putExtra("isAdd", isNewCard())
        intent.putExtra("extra_data_model", backBody)
        intent.putExtra("doDelete", isDelOperate)
        setResult(Activity.RESULT_OK, intent)
        // The activity is closed through AppManager rather than finish(), and the success toast is
        // shown whichever operation led here.
        AppManager.instance().removeActivity(this@EditSceneCardActivity)
        ToastUtils.success(R.string.operate_success)
    }

    private fun onSaveResult(success: Boolean?) {
        // A null or false answer keeps the screen open with the edits intact.
        if (success == true) {
            finishWithResult(mSceneCardBody)
        } else {
            ToastUtils.error(R.string.operation_failed)
        }
    }

    private fun onDeleteResult(success: Boolean?) {
        // The flag is not read; every call reports a completed delete with doDelete set.
        finishWithResult(mSceneCardBody, true)
    }

    override fun onBackPressed() {
        if (isNewCard()) {
            showExitConfirm()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A card counts as new exactly when its id is null or empty, which picks title, bottom menu,
     * back behaviour and add versus update.
     */
    private fun isNewCard() = mSceneCardBody.id.isNullOrEmpty()

    override fun onDestroy() {
        // Clears the shared device list seeded by startDeviceSelect so it does not carry over to
        // other screens.
        DeviceUtil.instance.clearDevices()
        super.onDestroy()
    }

    override fun onUploadSuccess(uploadId: String) {
        // The uploaded id becomes the card's icon, which later goes through getImageUrl when the
        // card is shown.
        mSceneCardBody.icon = uploadId
    }
}
