/*
 * Lets the user enter, view or edit a monitor device reached by IP address, then saves it through
 * one of several view-model calls. getIntentData picks the mode from the launch extras. initValue
 * turns a device, a monitor entity or a search result into monitorParams, and getFillFormFields
 * copies those values into the form rows and into nvrLoginEntity. Every later field edit writes to
 * nvrLoginEntity. Saving starts in checkInputAndDo, which either updates at once or first sends
 * nvrLoginEntity to NvrLoginViewModel. The entityLiveData observer then routes to a group-device
 * add, a device update, a monitor update or a direct monitor add, and each success observer sets
 * the result and closes the screen.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnono.device.model.CacheKeys
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityAddByIpBinding
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.DeviceTypeEntity
import com.pelnono.device.model.param.DeviceConfigParams
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.DevSearchData
import com.pelnono.monitor.entity.MonitorChannelsEntity
import com.pelnono.monitor.entity.NvrLoginEntity
import com.pelnono.monitor.entity.event.AddMonitorEvent
import com.pelnono.monitor.entity.params.AddMonitorDeviceParams
import com.pelnono.monitor.entity.params.AddMonitorParams
import com.pelnono.monitor.entity.params.MonitorConfig
import com.pelnono.monitor.entity.type.SensitivityLevelEnum
import com.pelnono.monitor.viewmodel.CommunityViewModel
import com.pelnono.monitor.vm.NvrLoginViewModel
import org.greenrobot.eventbus.EventBus
import com.yh.app_core.log.Logger

/**
 * 通过IP方式添加监控设备
 */
class AddByIpActivity : BaseBindActivity<ActivityAddByIpBinding>() {
    /**
     * Entity being shown or edited. initValue builds it from deviceEntity when a device was
     * passed. TriggerAreaActivity and VideoSetActivity results replace it in onActivityResult.
     */
    private var monitorEntity: AddMonitorEntity? = null
    /**
     * Kept only in modify mode when launched with extra_data_model, so that isEdit can compare its
     * key with the current entity's key.
     */
    private var originalMonitorEntity: AddMonitorEntity? = null
    /**
     * Search result passed under DEVSEARCHDATA; when present, initValue prefills the form from it.
     */
    private var devSearchData: DevSearchData? = null
    /**
     * Several launch extras can set this, and the last one read wins. For a device extra with no
     * MODIFY flag it defaults to true.
     */
    private var isModifyMode: Boolean = false
    private var communityId: String? = null
    /**
     * Holds the first stream-media row's text while the picker is open, then the picked id.
     */
    private var streamMediaDevId: String? = null
    private var secondStreamMediaDevId: String? = null
    /**
     * Non-null only when launched from a device group; after login it sends the save to
     * saveGroupDevice instead of a monitor call.
     */
    private var deviceGroup: DeviceGroupEntity? = null
    private var deviceType: DeviceTypeEntity? = null
    /**
     * Device passed for add or edit. Its typeValue selects the model id in initValue and decides
     * which rows initView and getFillFormFields hide.
     */
    private var deviceEntity: DeviceEntity? = null
    /**
     * Working copy of every form value. Click handlers prefill the editor from it,
     * onActivityResult writes edits into it, and both fillMonitorParams and the login request read
     * from it.
     */
    private var nvrLoginEntity = NvrLoginEntity()
    /**
     * Read only by initTestValue.
     */
    private var defaultDomainName = "1.domain.example"
    /**
     * Parameters sent by updateDoorMonitor. When an entity exists, initValue makes this the same
     * object as monitorEntity through a cast; a search result replaces it with a new object.
     */
    private var monitorParams: AddMonitorParams = AddMonitorParams()
    /**
     * Config list that putConfigStatus and putConfigString edit in place. buildMonitorConfigs and
     * restoreSwitchStates reset it from monitorEntity.configs.
     */
    private var buildDeviceConfigParams: ArrayList<MonitorConfig> = ArrayList()

    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this).get(DeviceViewModel::class.java)
    }

    private var noticeUserIdList: ArrayList<Long> = ArrayList()
    /**
     * Notice user ids handed to TriggerAreaActivity. restoreSwitchStates loads them from
     * monitorEntity in modify mode.
     */
    var noticeUserIds: ArrayList<Long>
        get() = noticeUserIdList
        set(value) {
            noticeUserIdList = value
        }
    private val nvrLoginViewModel: NvrLoginViewModel by lazy {
        ViewModelProvider(this).get(NvrLoginViewModel::class.java)
    }
    private val communityViewModel: CommunityViewModel by lazy {
        ViewModelProvider(this).get(CommunityViewModel::class.java)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Shows the save button. Its click is wired to checkInputAndDo in bindEventListener, and
        // only when the screen is editable.
        bottomToolBar?.setBtnText(R.string.btn_save, true)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getIntentData() {
        super.getIntentData()
        // Worked case: launched with only extra_data_model2 and no MODIFY flag, the final branch
        // sets isModifyMode to true. Launched with extra_data_model plus MODIFY=false, it stays
        // false and no snapshot is kept.
        intent.getSerializableExtra("extra_data_model")?.let {
            val entity = it as AddMonitorEntity
            monitorEntity = entity
            isModifyMode = intent.getBooleanExtra(MODIFY, false)
            if (isModifyMode) {
                // The clone is kept apart from monitorEntity as the reference that isEdit's key
                // comparison uses.
                originalMonitorEntity = entity.clone() as AddMonitorEntity
            }
        }
        intent.getSerializableExtra(DEVSEARCHDATA)?.let {
            devSearchData = it as DevSearchData
        }
        communityId = intent.getStringExtra("extra_community_id")
        if (intent.hasExtra("extra_data_model1")) {
            deviceGroup = intent.getSerializableExtra("extra_data_model1") as DeviceGroupEntity
            isModifyMode = intent.getBooleanExtra(MODIFY, false)
        }
        if (intent.hasExtra("data")) {
            deviceType = intent.getSerializableExtra("data") as DeviceTypeEntity
        }
        if (intent.hasExtra("extra_data_model2")) {
            deviceEntity = intent.getSerializableExtra("extra_data_model2") as DeviceEntity
            isModifyMode = intent.getBooleanExtra(MODIFY, true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_by_IP_address)
        getMsg()
        // 修改这些类型的设备时不显示监控配置
        if (isModifyMode && (deviceEntity?.typeValue == 3006 || deviceEntity?.typeValue == 3007 || deviceEntity?.typeValue == 3008 || deviceEntity?.typeValue == 3004 || deviceEntity?.typeValue == 3001 || deviceEntity?.typeValue == 3002)) {
            b.linearMonitorConfiguration.visibleOrGone(false)
        } else {
            b.linearMonitorConfiguration.visibleOrGone(true)
        }
    }

    override fun initValue() {
        super.initValue()
        // Hands the emitted list back to the caller under extra_data_list and closes the screen.
        deviceViewModel.guard.observe(this) { list ->
            val result = Intent()
            result.putExtra("extra_data_list", list)
            setResult(Activity.RESULT_OK, result)
            AppManager.instance().removeActivity(this)
        }
        deviceViewModel.deviceSelected.observe(this) {
            // Puts deviceEntity, which saveDeviceEntity has filled with the form values, back into
            // the launch intent as the result.
            intent.putExtra("extra_data_model", deviceEntity)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }

        // Runs after updateEntity in checkInputAndDo. Branching reads the activity's own
        // nvrLoginEntity; only the failure toast comes from the emitted value. For nvrType 5 the
        // loginUserId check is skipped entirely.
        nvrLoginViewModel.entityLiveData.observe(this) {
            dismissDialog()
            if (nvrLoginEntity.nvrType == 5) {
                // Forces exactly one channel, so fillMonitorParams builds a single channel entry
                // starting at startChannel.
                nvrLoginEntity.channelTotalNum = 1
                if (deviceGroup != null) {
                    saveGroupDevice()
                } else {
                    if (isModifyMode) {
                        if (deviceEntity != null) saveDeviceEntity() else saveMonitorParams()
                    } else {
                        addMonitorDirect()
                    }
                }
            } else {
                // For other types, a loginUserId other than -1 counts as success. Edits of an
                // existing monitor go to updateDoorMonitor, and everything else is added. On
                // failure the screen stays open and shows the toast if one was set.
                if (nvrLoginEntity.loginUserId != -1L) {
                    if (isModifyMode && monitorEntity != null) {
                        saveMonitorParams()
                    } else {
                        addMonitorDirect()
                    }
                } else {
                    it.toast?.let { toast -> ToastUtils.error(toast) }
                }
            }
        }
        communityViewModel.updateDoorMonitorResult.observe(this) {
            // Closes the screen only when the update reports success.
            finishWithModifyResult(it)
        }
        communityViewModel.addMonitorResult.observe(this) {
            // Posts the add result on EventBus for any listening screen before returning
            // RESULT_OK.
            EventBus.getDefault().post(AddMonitorEvent(it))
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
        if (deviceEntity != null) {
            // Maps the device type to a model id. Paired types share an id: for example 3006 and
            // 3002 get the same id, which getFillFormFields turns into nvrType 2. An unknown type
            // gets an empty id, which becomes nvrType -1, and checkInputAndDo then refuses to
            // save.
            val modelId: String = when (deviceEntity?.typeValue) {
                3005 -> "6340e5b9b6f88578906647cd"
                3003 -> "61b049b908bbb87840920027"
                3004, 3008 -> "61cd792070eb9b5880936f01"
                3002, 3006 -> "61553410904d2c4831f18f5f"
                3001, 3007 -> "61553434904d2c4831f18f60"
                else -> {
                    ""
                }
            }
            monitorEntity = AddMonitorEntity().also { result ->
                result.modelId = modelId
                result.username = "admin"
                result.id = deviceEntity?.id
                result.monitorName = deviceEntity?.name
                result.devId = deviceEntity?.code
                result.peerId = deviceEntity?.peerId ?: 0L
                // The device's configs are copied one by one. A missing status becomes 1, which
                // reads as off under the rule that putConfigStatus documents.
                result.configs = arrayListOf()
                result.streamMediaDevId = deviceEntity?.streamMediaDevId
                result.streamMediaPeerId = deviceEntity?.streamMediaPeerId ?: 0L
                result.secondStreamMediaDevId = deviceEntity?.secondStreamMediaDevId
                result.secondStreamMediaPeerId = deviceEntity?.secondStreamMediaPeerId ?: 0L
                deviceEntity?.configs?.forEach {
                    result.configs?.add(
                        MonitorConfig().also { result ->
                            result.status = it.status ?: 1
                            result.type = it.type
                            result.value = it.value
                        }
                    )
                }
                result.noticeUserIds = deviceEntity?.noticeUserIds ?: arrayListOf()
                result.ip = deviceEntity?.ip
                result.port = deviceEntity?.port
                result.username = deviceEntity?.username
                result.password = deviceEntity?.password
            }
        }
        // Runs for a launch entity or one just built from the device. When not in modify mode,
        // every row loses its right indicator and the save bar is hidden, which leaves a read-only
        // view.
        if (monitorEntity != null) {
            // The cast needs the entity to be an AddMonitorParams. From here on, monitorParams and
            // monitorEntity refer to the same object.
            monitorParams = monitorEntity as AddMonitorParams
            getFillFormFields()
            if (!isModifyMode) {
                b.commEquipComp.setShowIftRight(false)
                b.commEquipName.setShowIftRight(false)
                b.commEquipUser.setShowIftRight(false)
                b.commEquipPwd.setShowIftRight(false)
                b.commDevId.setShowIftRight(false)
                b.commEquipIp.setShowIftRight(false)
                b.commEquipPort.setShowIftRight(false)
                bottomToolBar?.visibleOrGone(false)
            }
        }
        if (devSearchData != null) {
            val addMonitorEntity = AddMonitorParams()
            // Uses the same nvrType-to-model-id table as fillMonitorParams. An unknown type gives
            // a null id, which getFillFormFields shows as other with nvrType -1.
            addMonitorEntity.modelId = when (devSearchData?.nvrType) {
                1 -> {
                    "61553434904d2c4831f18f60"
                }
                2 -> {
                    "61553410904d2c4831f18f5f"
                }
                3 -> {
                    "61b049b908bbb87840920027"
                }
                4 -> {
                    "61cd792070eb9b5880936f01"
                }
                5 -> {
                    "6340e5b9b6f88578906647cd"
                }
                else -> {
                    null
                }
            }
            addMonitorEntity.ip = devSearchData?.ip
            addMonitorEntity.port = devSearchData?.port.toString()
            addMonitorEntity.username = "admin"
            // The displayed name is the search result's monitorName and deviceType joined by one
            // space.
            addMonitorEntity.monitorName = devSearchData?.monitorName + " " + devSearchData?.deviceType
            addMonitorEntity.devId = devSearchData?.serialNo
            // A search result replaces monitorParams and refills the form, so its values are the
            // ones left showing.
            monitorParams = addMonitorEntity
            getFillFormFields()
        }
    }

    private fun getViewModel(): DeviceViewModel {
        return deviceViewModel
    }

    /**
     * 保存设备
     */
    private fun saveGroupDevice() {
        // Fills the form values first, then adds the group's ownership fields. name and code
        // repeat the monitorName and devId that fillMonitorParams just set.
        val addMonitorDeviceParams = createDeviceParams().also {
            it.groupId = deviceGroup?.id
            it.belongPk = deviceGroup?.belongPk
            it.belongName = deviceGroup?.belongName
            it.belongType = deviceGroup?.belongType
            it.name = it.monitorName
            it.code = it.devId
            it.typeId = deviceType?.id
        }

        getViewModel().addDeviceV2(addMonitorDeviceParams.body)
    }

    private fun addMonitorDirect() {
        // Direct community monitor add; its result arrives in the addMonitorResult observer.
        val addMonitorParams = createMonitorParams()
        communityViewModel.addDoorMonitor(addMonitorParams)
    }

    /**
     * UI定义 : 创建参数
     */
    private fun createDeviceParams(): AddMonitorDeviceParams {
        // The device-params variant is passed to fillMonitorParams, so it takes the same form
        // values as a plain monitor add.
        val addMonitorParams = AddMonitorDeviceParams()
        fillMonitorParams(addMonitorParams)
        return addMonitorParams
    }

    /**
     * UI定义 : 创建参数
     */
    private fun createMonitorParams(): AddMonitorParams {
        val addMonitorParams = AddMonitorParams()
        fillMonitorParams(addMonitorParams)
        return addMonitorParams
    }

    /**
     * 用录入的信息填充参数
     */
    private fun fillMonitorParams(params: AddMonitorParams) {
        // Builds request fields only from nvrLoginEntity, not from monitorParams. The model id
        // table here is the reverse of the one in getFillFormFields, and an unknown type gives an
        // empty id. userId is the logged-in user's id.
        params.domain = nvrLoginEntity.doMainName
        params.modelId = when (nvrLoginEntity.nvrType) {
            1 -> "61553434904d2c4831f18f60"
            2 -> "61553410904d2c4831f18f5f"
            3 -> "61b049b908bbb87840920027"
            4 -> "61cd792070eb9b5880936f01"
            5 -> "6340e5b9b6f88578906647cd"
            else -> ""
        }
        params.ip = nvrLoginEntity.nvrServiceIp
        params.monitorName = nvrLoginEntity.nvrName
        params.password = nvrLoginEntity.psw
        params.port = nvrLoginEntity.port
        params.username = nvrLoginEntity.userName
        params.devId = nvrLoginEntity.devId
        params.streamMediaDevId = nvrLoginEntity.streamMediaDevId
        params.secondStreamMediaDevId = nvrLoginEntity.secondStreamMediaDevId
        params.outPort = nvrLoginEntity.outPort
        params.userId = App.getInstance().getUserInfo.id
        val channels = ArrayList<MonitorChannelsEntity>()
        val startChannel = nvrLoginEntity.startChannel
        // One entry per channel over the half-open range. Example: startChannel 1 with
        // channelTotalNum 4 gives channels 1 to 4; a total of 0 gives an empty list.
        for (channel in startChannel until startChannel + nvrLoginEntity.channelTotalNum) {
            channels.add(MonitorChannelsEntity().also {
                it.channel = channel
                it.channelName = "监控$channel"
                // Talk channels start at byStartDTalkChan. Example: startChannel 1 with
                // byStartDTalkChan 33 maps channel 1 to 33 and channel 4 to 36.
                it.talkChan = it.channel - nvrLoginEntity.startChannel + nvrLoginEntity.byStartDTalkChan
                it.isNvrLogin = nvrLoginEntity.isNvrLogin
            })
        }
        params.channelEntranceGuards = channels
        params.communityId = communityId
    }

    /**
     * 设置点击事件
     */
    override fun bindEventListener() {
        super.bindEventListener()
        // Handlers are attached only when adding (no entity) or modifying. In the read-only view
        // the rows stay inert. restoreSwitchStates below runs in every case but returns at once
        // outside modify mode.
        if (monitorEntity == null || isModifyMode) {
            // Each editable row opens CommonEditTextActivity prefilled from nvrLoginEntity, using
            // its own EDIT_EQUIP_* code. onActivityResult routes the returned text by that code.
            b.commEquipName.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    val filter = EditTextFilter()
                    filter.title = row.labelText
                    filter.hint = getString(R.string.empty_input_edit_format, filter.title)
                    filter.inputText = nvrLoginEntity.nvrName
                    CommonEditTextActivity.startActivity(this@AddByIpActivity, filter, AddByIpActivity.EDIT_EQUIP_NAME)
                }
            })
            bottomToolBar?.setBtnActionListener {
                checkInputAndDo()
            }
            // A fresh add defaults to nvrType 5, showing the device id row and hiding the linear
            // group. This matches what getFillFormFields does for that type.
            if (monitorEntity == null) {
                // 新增时默认选中hugou
                b.commEquipComp.setStyleText(getString(R.string.hugou))
                nvrLoginEntity.nvrType = 5
                b.commDevId.visible()
                b.linear.gone()
            }
            b.cellEquipDomainName.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    val filter = EditTextFilter()
                    filter.title = row.labelText
                    filter.hint = getString(R.string.empty_input_edit_format, filter.title)
                    filter.inputText = nvrLoginEntity.doMainName
                    CommonEditTextActivity.startActivity(this@AddByIpActivity, filter, AddByIpActivity.EDIT_EQUIP_DOMAIN_NAME)
                }
            })
            b.commEquipIp.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    val filter = EditTextFilter()
                    filter.title = row.labelText
                    filter.hint = getString(R.string.empty_input_edit_format, filter.title)
                    filter.inputText = nvrLoginEntity.nvrServiceIp
                    CommonEditTextActivity.startActivity(this@AddByIpActivity, filter, AddByIpActivity.EDIT_EQUIP_IP)
                }
            })
            b.commEquipPort.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    val filter = EditTextFilter()
                    filter.title = row.labelText
                    filter.hint = getString(R.string.empty_input_edit_format, filter.title)
                    filter.inputText = nvrLoginEntity.port
                    CommonEditTextActivity.startActivity(this@AddByIpActivity, filter, AddByIpActivity.EDIT_EQUIP_PORT)
                }
            })
            b.commEquipUser.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    val filter = EditTextFilter()
                    filter.title = row.labelText
                    filter.hint = getString(R.string.empty_input_edit_format, filter.title)
                    filter.inputText = nvrLoginEntity.userName
                    CommonEditTextActivity.startActivity(this@AddByIpActivity, filter, AddByIpActivity.EDIT_EQUIP_USER)
                }
            })
            b.commEquipPwd.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    val filter = EditTextFilter()
                    filter.title = row.labelText
                    filter.hint = getString(R.string.empty_input_edit_format, filter.title)
                    filter.inputText = nvrLoginEntity.psw
                    CommonEditTextActivity.startActivity(this@AddByIpActivity, filter, AddByIpActivity.EDIT_EQUIP_PWD)
                }
            })
            if (isModifyMode) {
                // The device id cannot be changed while modifying; the row only loses its
                // indicator.
                b.commDevId.setShowIftRight(false)
            } else {
                b.commDevId.setOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        val row = v as CommonCellRowView
                        val filter = EditTextFilter()
                        filter.title = row.labelText
                        filter.hint = getString(R.string.empty_input_edit_format, filter.title)
                        filter.inputText = nvrLoginEntity.devId
                        CommonEditTextActivity.startActivity(this@AddByIpActivity, filter, AddByIpActivity.EDIT_EQUIP_DEVID)
                    }
                })
            }
            b.commStreamDevId.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    // Captures the current text so the picker can show it. The picked id comes
                    // back through the EDIT_EQUIP_STREAM_DEVID branch of onActivityResult.
                    streamMediaDevId = b.commStreamDevId.styleText.toString()
                    StreamMediaListActivity.startActivity(this@AddByIpActivity, streamMediaDevId, deviceType = 9001)
                }
            })
            b.commDesStreamDevId.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    secondStreamMediaDevId = b.commDesStreamDevId.styleText.toString()
                    // The second stream uses the share flag and device type 9002. The first uses
                    // 9001 and no flag.
                    StreamMediaListActivity.startActivity(this@AddByIpActivity, secondStreamMediaDevId, true, 9002)
                }
            })
            // The intranet switch shows or hides the IP and port rows; the public switch does the
            // same for the domain rows. intranetCheckFn and extranetCheckFn clear those values
            // when their switch is off.
            b.cellIntranet.setOnSwitchChangResponse { z: Boolean -> setEquipIpPortVisible(z) }
            b.cellPublicNetworkInformation.setOnSwitchChangResponse { z: Boolean -> setPublicNetworkVisible(z) }
            b.commPublicEquipPort.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    val filter = EditTextFilter()
                    filter.title = row.labelText
                    filter.hint = getString(R.string.empty_input_edit_format, filter.title)
                    filter.inputText = nvrLoginEntity.outPort
                    CommonEditTextActivity.startActivity(this@AddByIpActivity, filter, AddByIpActivity.EDIT_EQUIP_OUT_PORT)
                }
            })

            b.commVideoSet.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    // Opens only when an entity exists. The RESULT_VIDEO_SET result replaces
                    // monitorEntity.
                    monitorEntity?.let {
                        VideoSetActivity.startActivityForResult(this@AddByIpActivity, it, AddByIpActivity.RESULT_VIDEO_SET)
                    }

                }
            })

            // Turning motion detection on shows the sensitivity and trigger area rows.
            b.cellEnableMobileMonitoring.setOnSwitchChangResponse { z: Boolean ->
                setSensitivityVisible(z)
            }

            b.commSensitivityLevel.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    showSensitivityDialog()
                }
            })
            b.commTriggerArea.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    // Passes the entity and the current notice ids. The REQUESTCODETRIGGERAREA
                    // result replaces monitorEntity.
                    monitorEntity?.let {
                        TriggerAreaActivity.startActivity(
                            this@AddByIpActivity,
                            it,
                            noticeUserIds,
                            AddByIpActivity.REQUESTCODETRIGGERAREA
                        )
                    }
                }
            })

        }
        restoreSwitchStates()
    }

    /**
     * Copies monitorParams into the rows and into nvrLoginEntity, so monitorParams must already be
     * assigned. nvrType is derived from modelId, and the matching branch also sets the brand text
     * and which rows show.
     */
    private fun getFillFormFields() {

        // 设备识别码
        nvrLoginEntity.devId = monitorParams.devId
        nvrLoginEntity.streamMediaDevId = monitorParams.streamMediaDevId
        nvrLoginEntity.secondStreamMediaDevId = monitorParams.secondStreamMediaDevId
        b.commDevId.setStyleText(nvrLoginEntity.devId)
        b.commStreamDevId.setStyleText(nvrLoginEntity.streamMediaDevId)
        // The first stream row is hidden for device types 3006, 3007 and 3008.
        b.commStreamDevId.visibleOrGone(
            when (deviceEntity?.typeValue) {
                3006 -> false
                3007 -> false
                3008 -> false
                else -> true
            }
        )
        b.commDesStreamDevId.setStyleText(nvrLoginEntity.secondStreamMediaDevId)
        // Example: the model id that fillMonitorParams writes for nvrType 3 maps back to 3 here.
        // That branch also shows the device id row and hides the linear group.
        nvrLoginEntity.nvrType = when (monitorParams.modelId) {
            "61553434904d2c4831f18f60" -> {
                b.commEquipComp.setStyleText(getString(R.string.dahua))
                1
            }
            "61553410904d2c4831f18f5f" -> {
                b.commEquipComp.setStyleText(getString(R.string.haikang))
                2
            }
            "61b049b908bbb87840920027" -> {
                b.commEquipComp.setStyleText(getString(R.string.xiongmai))
                nvrLoginEntity.devId = monitorParams.devId
                b.commDevId.visible()
                b.commDevId.setStyleText(nvrLoginEntity.devId)
                b.linear.gone()
                3
            }
            "61cd792070eb9b5880936f01" -> {
                b.commEquipComp.setStyleText(getString(R.string.yushi))
                4
            }
            "6340e5b9b6f88578906647cd" -> {
                b.commEquipComp.setStyleText(getString(R.string.hugou))
                b.commDevId.visible()
                b.linear.gone()
                5
            }
            else -> {
                // An unknown or missing model id gives -1, which checkInputAndDo reports as an
                // unselected type.
                b.commEquipComp.setStyleText(getString(R.string.other))
                -1
            }
        }
        // 名称
        b.commEquipName.setStyleText(monitorParams.monitorName)
        nvrLoginEntity.nvrName = monitorParams.monitorName
        // 外网域名
        b.cellEquipDomainName.setStyleText(monitorParams.domain)
        nvrLoginEntity.doMainName = monitorParams.domain
        // 内网端口
        b.commEquipPort.setStyleText(monitorParams.port)
        nvrLoginEntity.port = monitorParams.port
        // 用户
        b.commEquipUser.setStyleText(monitorParams.username)
        nvrLoginEntity.userName = monitorParams.username
        // 密码
        b.commEquipPwd.setStyleText(monitorParams.password)
        nvrLoginEntity.psw = monitorParams.password
        // 内网ip
        b.commEquipIp.setStyleText(monitorParams.ip)
        nvrLoginEntity.nvrServiceIp = monitorParams.ip
        // 外网端口
        b.commPublicEquipPort.setStyleText(monitorParams.outPort)
        nvrLoginEntity.outPort = monitorParams.outPort
        // 控制显隐
        b.commEquipUser.visibleOrGone(!nvrLoginEntity.userName.isNullOrEmpty())
        b.commEquipPwd.visibleOrGone(!nvrLoginEntity.psw.isNullOrEmpty())
        // The intranet switch turns on when an IP is present, while the IP and port rows are shown
        // whatever the switch state.
        b.cellIntranet.isSwitchCheck = (monitorParams.ip?.isNotEmpty() == true)
        setEquipIpPortVisible(true)
        // The public network switch is derived from the domain only for an entity or search
        // result, not for an empty add.
        if (monitorEntity != null || devSearchData != null) {
            val z = (monitorParams.domain?.isNotEmpty() == true)
            b.cellPublicNetworkInformation.isSwitchCheck = z
            setPublicNetworkVisible(z)
        }
        if (monitorEntity != null) {
            // With an existing entity the device type cannot be changed.
            b.commEquipComp.setShowIftRight(false)
        }
    }

    private fun saveMonitorParams() {
        // Configs are rebuilt from the switches before every update, so the request carries the
        // current switch states.
        buildMonitorConfigs()
        communityViewModel.updateDoorMonitor(monitorParams)
    }

    private fun finishWithModifyResult(isSuccess: Boolean) {
        // A failed update does nothing, and the screen stays open.
        if (isSuccess) {
            intent.putExtra("doUpdate", true)
            intent.putExtra("extra_content", monitorEntity?.monitorName)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
    }

    /**
     * Writes the switch and sensitivity rows into the config list under types 1001, 1002, 1006 and
     * 1007, the same types restoreSwitchStates reads.
     */
    private fun buildMonitorConfigs() {
        monitorParams.communityId = communityId

        // When monitorEntity has a config list, this is that same list, so the put calls change
        // the entity's configs in place. saveDeviceEntity relies on this when it copies
        // monitorEntity.configs.
        buildDeviceConfigParams = monitorEntity?.configs ?: ArrayList()
        //开启移动监控
        putConfigStatus(
            1001,
            if (!b.cellEnableMobileMonitoring.isSwitchCheck) 1 else 0
        )
        //灵敏等级
        putConfigString(
            1002,
            SensitivityLevelEnum.getTypeByValue(b.commSensitivityLevel.styleText.toString())
                .toString()
        )
        // 画面上下反转
        putConfigStatus(
            1006,
            if (!b.cellUpsideDown.isSwitchCheck) 1 else 0
        )

        // 画面左右镜像
        putConfigStatus(
            1007,
            if (!b.cellMirrorFlip.isSwitchCheck) 1 else 0
        )
        // Switch values are inverted: checked writes 0 and unchecked writes 1. Example: mirror
        // flip on gives type 1007 with status 0.
        monitorParams.configs = buildDeviceConfigParams
        //布控人员设置
        monitorParams.noticeUserIds = monitorEntity?.noticeUserIds ?: ArrayList()


    }

    /**
     * 开关类配置的status：开启为0，关闭为1
     */
    private fun putConfigStatus(configType: Int, status: Int) {
        // Upsert by type. Only the first entry with a matching type is updated. Example: the list
        // holds type 1006 with status 0, and the switch is off, so status becomes 1. With no 1007
        // entry, a new one is appended.
        var isInsert = true
        for (userWorkMonitorParam in buildDeviceConfigParams) {
            if (userWorkMonitorParam.type == configType) {
                //判断已经添加
                isInsert = false
                userWorkMonitorParam.status = status
                break
            }
        }
        if (isInsert) {
            buildDeviceConfigParams.add(MonitorConfig().also {
                it.type = configType
                it.status = status
            })
        }
    }

    /**
     * Same upsert as putConfigStatus but it sets value. An existing entry's status is left
     * unchanged, and a new entry gets only type and value.
     */
    private fun putConfigString(configType: Int, value: String?) {
        var isInsert = true
        for (userWorkMonitorParam in buildDeviceConfigParams) {
            if (userWorkMonitorParam.type == configType) {
                isInsert = false
                userWorkMonitorParam.value = value
                break
            }
        }
        if (isInsert) {
            buildDeviceConfigParams.add(MonitorConfig().also {
                it.type = configType
                it.value = value
            })
        }
    }

    /**
     * 检测用户输入内容
     */
    private fun checkInputAndDo() {
        // Checks run in order and stop at the first failure: type chosen, then name present, then
        // device id.
        if (nvrLoginEntity.nvrType == -1) {
            ToastUtils.warn(getString(R.string.empty_input_check_format, b.commEquipComp.labelText))
            return
        }
        if (nvrLoginEntity.nvrName.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.commEquipName.labelText))
            return
        }
        // For types 5 and 3 only a null device id is rejected; an empty string passes.
        if (nvrLoginEntity.devId == null && (nvrLoginEntity.nvrType == 5 || nvrLoginEntity.nvrType == 3)) {
            ToastUtils.warn(getString(R.string.empty_input_check_format, b.commDevId.labelText))
            return
        }
        // In modify mode with an unchanged key, the monitor is updated directly and no login
        // happens.
        if (isEdit()) {
            saveMonitorParams()
        } else {
            // The duplicate check against the cached list applies only when adding.
            if (!isModifyMode && isExist()) {
                ToastUtils.error(R.string.nvr_exist)
                return
            } else {
                // 先登录
                showDialog()
                // Clears any earlier toast before the request. Blank username and password are
                // replaced with defaults, so the login call always carries both.
                nvrLoginEntity.toast = null
                if (nvrLoginEntity.userName.isNullOrEmpty()) nvrLoginEntity.userName = "admin"
                if (nvrLoginEntity.psw.isNullOrEmpty()) nvrLoginEntity.psw = "123456"
                // The outcome arrives in the entityLiveData observer set up in initValue.
                nvrLoginViewModel.updateEntity(nvrLoginEntity)
            }
        }
    }

    /**
     * Builds configs first so that monitorEntity.configs holds the current switch values, then
     * copies names, ids, configs and notice ids onto deviceEntity and sends it.
     */
    private fun saveDeviceEntity() {
        buildMonitorConfigs()
        deviceEntity?.name = monitorEntity?.monitorName
        deviceEntity?.code = monitorEntity?.devId
        deviceEntity?.also {
            it.streamMediaDevId = nvrLoginEntity.streamMediaDevId
            it.secondStreamMediaDevId = nvrLoginEntity.secondStreamMediaDevId
            it.configs = arrayListOf()
            monitorEntity?.configs?.forEach { config ->
                it.configs?.add(DeviceConfigParams().also { result ->
                    result.type = config.type
                    result.status = config.status
                    result.value = config.value
                })
            }
            // notice ids come from monitorParams, which buildMonitorConfigs just set from
            // monitorEntity.
            it.noticeUserIds = monitorParams.noticeUserIds

        }
        deviceEntity?.let { getViewModel().updateDevice(it) }
    }

    fun isShowDialog(): Boolean {
        // True only for types 1 and 2 when both the intranet and public network switches are off.
        return (nvrLoginEntity.nvrType == 1 || nvrLoginEntity.nvrType == 2) && !b.cellIntranet.isSwitchCheck && !b.cellPublicNetworkInformation.isSwitchCheck
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUESTCODETRIGGERAREA -> {
                data?.getSerializableExtra(DATA)?.let {
                    monitorEntity = it as AddMonitorEntity
                }
            }
            RESULT_VIDEO_SET -> data?.getSerializableExtra(DATA)?.let {
                monitorEntity = it as AddMonitorEntity
            }
            else -> {
                // Every other code reads the edited text from extra_content, and codes not listed
                // do nothing. Each branch updates the row and nvrLoginEntity, and when an entity
                // exists it also updates monitorEntity and monitorParams.
                val value = data?.getStringExtra("extra_content")
                when (requestCode) {
                    EDIT_EQUIP_NAME -> {
                        b.commEquipName.setStyleText(value)
                        nvrLoginEntity.nvrName = value
                        monitorEntity?.also {
                            it.monitorName = value
                            monitorParams.monitorName = value
                        }
                    }
                    EDIT_EQUIP_USER -> {
                        b.commEquipUser.setStyleText(value)
                        nvrLoginEntity.userName = value
                        monitorEntity?.also {
                            it.username = value
                            monitorParams.username = value
                        }
                    }
                    EDIT_EQUIP_PWD -> {
                        b.commEquipPwd.setStyleText(value)
                        nvrLoginEntity.psw = value
                        monitorEntity?.also {
                            it.password = value
                            monitorParams.password = value
                        }
                    }
                    EDIT_EQUIP_DOMAIN_NAME -> {
                        b.cellEquipDomainName.setStyleText(value)
                        nvrLoginEntity.doMainName = value
                        monitorEntity?.also {
                            it.domain = value
                            monitorParams.domain = value
                        }
                    }
                    EDIT_EQUIP_PORT -> {
                        b.commEquipPort.setStyleText(value)
                        nvrLoginEntity.port = value
                        monitorEntity?.also {
                            it.port = value
                            monitorParams.port = value
                        }
                    }
                    EDIT_EQUIP_IP -> {
                        b.commEquipIp.setStyleText(value)
                        nvrLoginEntity.nvrServiceIp = value
                        monitorEntity?.also {
                            it.ip = value
                            monitorParams.ip = value
                        }
                    }
                    EDIT_EQUIP_OUT_PORT -> {
                        b.commPublicEquipPort.setStyleText(value)
                        nvrLoginEntity.outPort = value
                        monitorEntity?.also {
                            it.outPort = value
                            monitorParams.outPort = value
                        }
                    }
                    EDIT_EQUIP_DEVID -> {
                        b.commDevId.setStyleText(value)
                        nvrLoginEntity.devId = value
                        monitorEntity?.also {
                            it.devId = value
                            monitorParams.devId = value
                        }
                    }
                    EDIT_EQUIP_STREAM_DEVID -> {
                        //区分第二流和第一流
                        val isShare = data?.getBooleanExtra("ISSHARE", false) ?: false
                        if (isShare) {
                            b.commDesStreamDevId.setStyleText(value)
                            secondStreamMediaDevId = value
                            nvrLoginEntity.secondStreamMediaDevId = value

                            monitorEntity?.also {
                                it.secondStreamMediaDevId = value
                                monitorParams.secondStreamMediaDevId = value
                            }
                        } else {
                            b.commStreamDevId.setStyleText(value)
                            streamMediaDevId = value
                            nvrLoginEntity.streamMediaDevId = value

                            monitorEntity?.also {
                                it.streamMediaDevId = value
                                monitorParams.streamMediaDevId = value
                            }
                        }
                    }
                }

            }

        }

    }

    /**
     * 展示弹窗
     */
    fun showExistDialog() {
        // Cancel closes both the dialog and this screen. No confirm action is set here.
        CommonConfirmDialog(this).also {
            it.setTitle(R.string.pop_title_normal)
            it.setData(getString(R.string.save_ip_empty_toast))
            it.setCancelText(R.string.exit)
            it.setConfirmText(R.string.sup_info)
            it.setCancelResponse {
                it.dismiss()
                this@AddByIpActivity.finish()
            }
            it.show()
        }
    }

    /**
     * 设置内网端口
     *
     * @param isVisible
     */
    private fun setEquipIpPortVisible(isVisible: Boolean) {
        // Only toggles visibility; the values stay in nvrLoginEntity until intranetCheckFn clears
        // them.
        b.commEquipIp.visibleOrGone(isVisible)
        b.commEquipPort.visibleOrGone(isVisible)
    }

    private fun setSensitivityVisible(isVisible: Boolean) {
        // Sensitivity and trigger area rows follow the motion detection switch together.
        b.commSensitivityLevel.visibleOrGone(isVisible)
        b.commTriggerArea.visibleOrGone(isVisible)

    }

    /**
     * 设置外网端口
     *
     * @param isPublicVisible
     */
    private fun setPublicNetworkVisible(isPublicVisible: Boolean) {
        Logger.debug(TAG, "isPublicVisible:$isPublicVisible")
        // Header, domain and public port rows are shown or hidden together.
        b.tvPublicNetWork.visibleOrGone(isPublicVisible)
        b.cellEquipDomainName.visibleOrGone(isPublicVisible)
        b.commPublicEquipPort.visibleOrGone(isPublicVisible)
    }

    private fun showSensitivityDialog() {
        // Only the chosen title is written to the row. buildMonitorConfigs later turns that title
        // into a stored value through SensitivityLevelEnum.getTypeByValue.
        val so = ArrayList<BottomActionItemModel>()
        so.add(BottomActionItemModel(getString(R.string.mosquito), 1, 0))
        so.add(BottomActionItemModel(getString(R.string.cat), 2, 0))
        so.add(BottomActionItemModel(getString(R.string.large_dogs), 3, 0))
        so.add(BottomActionItemModel(getString(R.string.child), 4, 0))
        so.add(BottomActionItemModel(getString(R.string.adult), 4, 0))
        PopBottomActionDialog(
            this,
            getString(R.string.sensitivity_level),
            so
        ).also {
            it.setOnClickMenuResponseModel {
                b.commSensitivityLevel.setStyleText(it.itemTitle)
            }
            it.showAtBottom(this.window.decorView)
        }
    }

    /**
     * 检测域名是否填写和输出端口是否填写
     *
     * @return
     */
    fun extranetCheckFn(): Boolean {
        // Returns true when a required public field is missing and a warning was shown. When the
        // switch is off, the domain and outer port are cleared from the rows, monitorParams and
        // nvrLoginEntity.
        if (b.cellPublicNetworkInformation.isSwitchCheck) {
            if (checkPublicInputs()) return true
        } else {
            b.cellEquipDomainName.setStyleText("")
            b.commPublicEquipPort.setStyleText("")
            monitorParams.domain = null
            monitorParams.outPort = null
            nvrLoginEntity.doMainName = null
            nvrLoginEntity.outPort = null
        }
        return false
    }

    /**
     * 检测内网ip，端口是否填写
     *
     * @return
     */
    fun intranetCheckFn(): Boolean {
        // Returns true when a required intranet field is missing. When the switch is off, the IP
        // and port are cleared everywhere.
        if (b.cellIntranet.isSwitchCheck) {
            if (checkIntranetInputs()) return true
        } else {
            b.commEquipIp.setStyleText("")
            b.commEquipPort.setStyleText("")
            monitorParams.ip = null
            monitorParams.port = null
            nvrLoginEntity.nvrServiceIp = null
            nvrLoginEntity.port = null
        }
        return false
    }

    /**
     * 检测外网输入是否合理
     *
     * @return
     */
    private fun checkPublicInputs(): Boolean {
        // The domain is checked before the outer port, and only the first missing one is reported.
        if (nvrLoginEntity.doMainName.isNullOrEmpty()) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_edit_format,
                    b.cellEquipDomainName.labelText
                )
            )
            return true
        }
        if (nvrLoginEntity.outPort.isNullOrEmpty()) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_edit_format,
                    b.commPublicEquipPort.labelText
                )
            )
            return true
        }
        return false
    }

    /**
     * 检测内网输入是否合理
     *
     * @return
     */
    private fun checkIntranetInputs(): Boolean {
        // The IP is checked before the port, and only the first missing one is reported.
        if (nvrLoginEntity.nvrServiceIp.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.commEquipIp.labelText))
            return true
        }
        if (nvrLoginEntity.port.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.commEquipPort.labelText))
            return true
        }
        return false
    }

    private fun isExist(): Boolean {
        // A duplicate needs type, IP and port all equal. Example: a cached entry with type 1, the
        // same IP and port 37777 matches an input of type 1 on that IP with port 37777, but not
        // one on port 37778.
        fillFormFields.forEach {
            if (it.modelType == nvrLoginEntity.nvrType) {
                if (it.ip == nvrLoginEntity.nvrServiceIp) {
                    if (it.port == nvrLoginEntity.port) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_by_ip
    }

    /**
     * 检测修改弹框
     */
    private fun isEdit(): Boolean {
        //修改模式
        if (isModifyMode) {
            // With no snapshot, as when launched from a device, originalKey is null. It then
            // matches only if the current key is null too; otherwise the save goes through login.
            val originalKey = originalMonitorEntity?.key
            val key = monitorEntity?.key
            if (originalKey == key) {
                return true
            }
        }
        return false
    }

    fun initTestValue() {
        // Does nothing outside develop builds; there it fills a complete public-network entry.
        if (!App.getInstance().isDevelop) {
            return
        }
        b.commEquipComp.setStyleText(getString(R.string.dahua))
        nvrLoginEntity.nvrType = 1
        b.commEquipName.setStyleText("DhName")
        nvrLoginEntity.nvrName = "DhName"
        b.cellEquipDomainName.setStyleText(defaultDomainName)
        nvrLoginEntity.doMainName = defaultDomainName
        b.commPublicEquipPort.setStyleText("37777")
        nvrLoginEntity.outPort = "37777"
        b.commEquipUser.setStyleText("admin")
        nvrLoginEntity.userName = "admin"
        b.commEquipPwd.setStyleText("yh123456")
        nvrLoginEntity.psw = "yh123456"
    }

    private fun restoreSwitchStates() {
        // Runs only in modify mode. It loads configs and notice ids from monitorEntity, then sets
        // the switches from them.
        if (!isModifyMode) return

        buildDeviceConfigParams = monitorEntity?.configs ?: ArrayList()
        noticeUserIds = monitorEntity?.noticeUserIds ?: ArrayList()
        //开启移动侦测
        val enableMobileMonitor = buildDeviceConfigParams.find {
            // A switch is on only when a config of its type exists with status 0; a missing config
            // leaves it off.
            it.type == 1001 && it.status == 0
        } != null
        b.cellEnableMobileMonitoring.isSwitchCheck = enableMobileMonitor
        setSensitivityVisible(enableMobileMonitor)
        //开启画面上下反转
        b.cellUpsideDown.isSwitchCheck = buildDeviceConfigParams.find {
            it.type == 1006 && it.status == 0
        } != null
        //开启画面左右反转

        b.cellMirrorFlip.isSwitchCheck = buildDeviceConfigParams.find {
            it.type == 1007 && it.status == 0
        } != null
        //灵敏等级
        buildDeviceConfigParams.find {
            it.type == 1002
        }?.apply {
            // The stored value is parsed as an integer, with 0 when absent, and mapped to a string
            // resource for the row.
            b.commSensitivityLevel.styleText =
                getString(
                    SensitivityLevelEnum.getValueByType(
                        this.value?.toInt() ?: 0
                    )
                )
        }


    }

    /**
     * 重置ui
     */
    fun resetUI() {
        // Turns both network switches off and hides their rows. Values already held in
        // nvrLoginEntity are not cleared.
        b.cellIntranet.isSwitchCheck = false
        b.cellPublicNetworkInformation.isSwitchCheck = false
        b.commEquipIp.gone()
        b.commEquipPort.gone()
        b.cellEquipDomainName.gone()
        b.commPublicEquipPort.gone()
    }

    /**
     * Cached monitor list that isExist checks. It stays empty until getMsg finds cached data.
     */
    private var fillFormFields = ArrayList<AddMonitorEntity>()

    /**
     * 读取缓存的监控列表
     */
    private fun getMsg() {
        // Reads the cached monitor list as JSON text from MMKV.
        val domainMonitor: String? = App.getInstance().mmkv.decodeString(CacheKeys.MONITOR_LIST.key())

        Logger.debug("DATA", "$domainMonitor")

        // With no cached text the list stays empty, and isExist finds no duplicates.
        if (domainMonitor != null) {
            fillFormFields = domainMonitor.fromJsonToList(AddMonitorEntity::class.java)
        }
    }

    companion object {
        const val TAG = "AddByIpActivity"

        /**
         * 返回的绑定的地址
         */
        const val DATA = "DATA"
        const val DEVSEARCHDATA = "DEVSEARCHDATA"
        const val MODIFY = "MODIFY"
        /**
         * Default request code for most entry points. Editing from a device uses
         * REQUEST_CODE_MODIFY instead.
         */
        const val REQUEST_CODE = 10914

        /**
         * 修改界面内容
         */
        const val REQUEST_CODE_MODIFY = 10915

        /**
         * 编辑修改ui
         */
        const val EDIT_EQUIP_NAME = 529
        /**
         * Request codes for CommonEditTextActivity results; onActivityResult uses them to pick
         * which field to update.
         */
        const val EDIT_EQUIP_DOMAIN_NAME = 532
        const val EDIT_EQUIP_USER = 530
        const val EDIT_EQUIP_PWD = 531
        const val EDIT_EQUIP_IP = 534
        const val EDIT_EQUIP_PORT = 533
        const val EDIT_EQUIP_DEVID = 535
        const val EDIT_EQUIP_OUT_PORT = 536
        const val EDIT_EQUIP_STREAM_DEVID = 537
        const val REQUESTCODE = 544
        const val REQUESTCODETRIGGERAREA = 545
        const val RESULT_VIDEO_SET = 546

        /**
         * 修改摄像头的活动入口
         *
         * @param activity           : context
         * @param addMonitorEntity   : data model
         */
        fun startActivityForResult(
            activity: Activity,
            addMonitorEntity: AddMonitorEntity,
            mCommunityId: String?,
            isModify: Boolean, requestCode: Int = REQUEST_CODE
        ) {
            // Opens with an existing entity. isModify decides between an editable form and a
            // read-only view.
            val intent = Intent(activity, AddByIpActivity::class.java)
            intent.putExtra("extra_data_model", addMonitorEntity)
            intent.putExtra(MODIFY, isModify)
            intent.putExtra("extra_community_id", mCommunityId)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 从create界面
         */
        fun startActivityForResult(
            activity: Activity,
            mCommunityId: String?, requestCode: Int = REQUEST_CODE
        ) {
            // Opens an empty add form with only the community id, so the device type defaults to 5
            // in bindEventListener.
            val intent = Intent(activity, AddByIpActivity::class.java)
            intent.putExtra("extra_community_id", mCommunityId)
            activity.startActivityForResult(intent, requestCode)
        }

        /*
         *   从添加界面的搜索
         * */

        fun startActivityForResult(
            activity: Activity,
            devSearchData: DevSearchData,
            requestCode: Int = REQUEST_CODE
        ) {
            // Opens prefilled from a search result. No community id is passed, so communityId
            // stays null.
            val intent = Intent(activity, AddByIpActivity::class.java)
            intent.putExtra(DEVSEARCHDATA, devSearchData)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 添加或修改从device添加
         *
         * @param activity
         */
        fun startActivityForResult(
            activity: Activity,
            deviceEntity: DeviceEntity, isModify: Boolean = true, requestCode: Int =
                REQUEST_CODE_MODIFY
        ) {
            // Opens for a device. With the default isModify, getIntentData enters modify mode.
            val intent = Intent(activity, AddByIpActivity::class.java)
            intent.putExtra("extra_data_model2", deviceEntity)
            intent.putExtra(MODIFY, isModify)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 添加或修改从GroupDevice添加
         *
         * @param activity
         */
        fun startActivityForResult(
            activity: Activity,
            deviceGroupBody: DeviceGroupEntity, clickDeviceTypeBody: DeviceTypeEntity, requestCode: Int =
                REQUEST_CODE
        ) {
            // Opens for adding to a group. After login the save goes through saveGroupDevice and
            // addDeviceV2.
            val intent = Intent(activity, AddByIpActivity::class.java)
            intent.putExtra("extra_data_model1", deviceGroupBody)
            intent.putExtra("data", clickDeviceTypeBody)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
