/*
 * Runs a form for adding, viewing or editing an NVR reached by IP address. The form can be typed
 * in by hand, prefilled from a search result, or loaded from an existing monitor or device record.
 * The launch overloads decide which intent extras are set, and getIntentData reads them back.
 * initValue turns those extras into addParams and the working nvrLogin state and shows them on the
 * rows. Each row opens CommonEditTextActivity, and onActivityResult writes the returned text into
 * nvrLogin, entity and addParams. confirmAndSave validates the form and then either sends an
 * update, or probes the device with DeviceAddTask and posts an add request through a view model,
 * whose LiveData reply closes the screen with a result.
 */
package com.pelnono.monitor.activity

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelnono.device.model.CacheKeys
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityAddByIpOnvifBinding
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
import com.pelnono.monitor.viewmodel.CommunityViewModel
import com.pelnono.monitor.vm.NvrLoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import com.pelnono.componet_onvif.bean.DeviceEntity2
import com.pelnono.componet_onvif.task.DeviceAddTask

class AddByIpOnvifActivity : BaseBindActivity<ActivityAddByIpOnvifBinding>() {

    companion object {

        /*******************接口请求code********************/
        const val REQUEST_CODE = 0x2AA2
        /**
         * Only the DeviceEntity overload defaults to this code; every other launch overload
         * defaults to REQUEST_CODE.
         */
        const val REQUEST_CODE_MODIFY = 0x2AA3 // 修改

        /*******************编辑项请求code********************/
        const val EDIT_EQUIP_NAME = 0x211 // 设备名称
        /**
         * The EDIT_EQUIP_* codes go to CommonEditTextActivity as request codes and come back in
         * onActivityResult, where each one selects the field that the returned "extra_content"
         * text updates.
         */
        const val EDIT_EQUIP_USER = 0x212 // 账号用户
        const val EDIT_EQUIP_PWD = 0x213 // 密码
        const val EDIT_EQUIP_DOMAIN_NAME = 0x214 // 域名
        const val EDIT_EQUIP_PORT = 0x215 // 端口
        const val EDIT_EQUIP_IP = 0x216 // 服务器IP
        const val EDIT_EQUIP_DEVID = 0x217 // 设备序列号
        const val EDIT_EQUIP_OUT_PORT = 0x218 // 外网端口
        const val EDIT_EQUIP_STREAM_DEVID = 0x219 // 流媒体设备 Id

        /**
         * Extra key for the DevSearchData that prefills the form; getIntentData reads it back
         * under the same key.
         */
        const val DEVSEARCHDATA = "DEVSEARCHDATA"

        const val REQUESTCODE = 0x220

        // 跳转触发区域
        const val REQUESTCODETRIGGERAREA = 0x221

        // 视频设置返回
        const val RESULT_VIDEO_SET = 0x222

        /**
         * @param mCommunityId 小区id
         */
        fun startActivityForResult(
            activity: Activity,
            mCommunityId: String?,
            requestCode: Int = REQUEST_CODE
        ) {
            // Only the community id is passed, so entity, devSearchData and device all stay null
            // and the screen opens as an empty new-entry form.
            activity.startActivityForResult(
                Intent(activity, AddByIpOnvifActivity::class.java).apply {
                    putExtra("extra_community_id", mCommunityId)
                }, requestCode
            )
        }

        /**
         * @param activity
         * @param devSearchData  需要添加的设备
         */
        fun startActivityForResult(
            activity: Activity,
            devSearchData: DevSearchData,
            deviceGroupBody: DeviceGroupEntity?,
            clickDeviceTypeBody: DeviceTypeEntity?,
            requestCode: Int = REQUEST_CODE
        ) {
            // A search result combined with a group makes confirmAndSave and submitAdd route to
            // addDevice instead of addMonitorDirect.
            activity.startActivityForResult(
                Intent(activity, AddByIpOnvifActivity::class.java).apply {
                    putExtra(DEVSEARCHDATA, devSearchData)
                    putExtra("data", clickDeviceTypeBody)
                    putExtra("extra_data_model1", deviceGroupBody)
                }, requestCode
            )
        }

        /**
         * @param activity
         * @param addMonitorEntity  需要编辑的设备
         * @param mCommunityId   所属小区ID
         * @param isModify 是否编辑
         */
        fun startActivityForResult(
            activity: Activity,
            addMonitorEntity: AddMonitorEntity,
            mCommunityId: String?,
            isModify: Boolean,
            requestCode: Int = REQUEST_CODE
        ) {
            // With isModify false the record is only shown: initValue hides the row arrows and the
            // toolbar, and bindEventListener binds no clicks.
            activity.startActivityForResult(
                Intent(activity, AddByIpOnvifActivity::class.java).apply {
                    putExtra("extra_data_model", addMonitorEntity)
                    putExtra(MODIFY, isModify)
                    putExtra("extra_community_id", mCommunityId)
                }, requestCode
            )
        }

        /**
         * @param activity
         * @param deviceGroupBody  设备分组
         * @param clickDeviceTypeBody 设备类型
         */
        fun startActivityForResult(
            activity: Activity,
            deviceGroupBody: DeviceGroupEntity,
            clickDeviceTypeBody: DeviceTypeEntity,
            requestCode: Int = REQUEST_CODE
        ) {
            // Opens an empty form that carries a group and a type; on save, deviceType.value
            // decides how addDevice builds the channel list.
            activity.startActivityForResult(
                Intent(activity, AddByIpOnvifActivity::class.java).apply {
                    putExtra("extra_data_model1", deviceGroupBody)
                    putExtra("data", clickDeviceTypeBody)
                }, requestCode
            )
        }

        /**
         * @param activity
         * @param deviceEntity  需要编辑的设备
         * @param isModify 是否编辑
         */
        fun startActivityForResult(
            activity: Activity,
            deviceEntity: DeviceEntity,
            isModify: Boolean = true,
            requestCode: Int = REQUEST_CODE_MODIFY
        ) {
            // initValue converts this DeviceEntity into an AddMonitorEntity, and confirmAndSave
            // sends edits of it through submitDevice.
            activity.startActivityForResult(
                Intent(activity, AddByIpOnvifActivity::class.java).apply {
                    putExtra("extra_data_model2", deviceEntity)
                    putExtra(MODIFY, isModify)
                },
                requestCode
            )
        }

        const val TAG = "AddByIpActivity"
        /**
         * Used as the extra key for entities returned by the trigger-area and video-settings
         * screens, and also as the log tag in loadEntities.
         */
        const val DATA = "DATA"
        const val MODIFY = "MODIFY"
    }

    /**
     * The monitor being edited or viewed, or null for a new entry. When a DeviceEntity was passed,
     * initValue builds this field from it.
     */
    private var entity: AddMonitorEntity? = null

    /**
     * Snapshot taken at launch when editing; isEditingSameMonitor compares only its key with the
     * current entity's key.
     */
    private var modifyEntity: AddMonitorEntity? = null

    private var devSearchData: DevSearchData? = null

    private var isModify: Boolean = false

    private var communityId: String? = null

    /**设备流媒体 Id */
    private var streamMediaDevId: String? = null

    /**分享设备流媒体 Id */
    private var secondStreamMediaDevId: String? = null

    private var deviceGroup: DeviceGroupEntity? = null
    private var deviceType: DeviceTypeEntity? = null
    private var device: DeviceEntity? = null

    /**
     * Working copy of the form values: applyNvrToView and onActivityResult write it, while
     * validateInput, hasDuplicateNvr and fillParams read it.
     */
    private var nvrLogin = NvrLoginEntity()

    private var defaultDomain = "1.domain.example"

    /**
     * Request body for updates. After initValue in the edit flow it is the same object as entity,
     * so a write through either name reaches both.
     */
    private var addParams = AddMonitorParams()

    /**
     * Scratch list that prepareParams fills and then hands to addParams.
     */
    private var configs = ArrayList<MonitorConfig>()

    private val deviceViewModel: DeviceViewModel by lazy { ViewModelProvider(this).get(DeviceViewModel::class.java) }

    private val nvrLoginViewModel: NvrLoginViewModel by lazy { ViewModelProvider(this).get(NvrLoginViewModel::class.java) }

    private val communityViewModel by lazy { ViewModelProvider(this).get(CommunityViewModel::class.java) }

    /**
     * Loaded by loadEntities and read only by hasDuplicateNvr; it stays empty when the cache has
     * nothing.
     */
    private var entities = ArrayList<AddMonitorEntity>()// 已缓存的监控设备

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Relabels the bottom toolbar button as save; its click action is bound in
        // bindEventListener.
        bottomToolBar?.setBtnText(R.string.btn_save, true)
    }

    /**
     * Does nothing unless App reports a develop build; in that case it fills both the rows and
     * nvrLogin with fixed vendor type 1 values.
     */
    fun initTestValue() {
        if (App.instance.isDevelop) {
            b.commEquipComp.setStyleText(getString(R.string.dahua))
            nvrLogin.nvrType = 1
            b.commEquipName.setStyleText("DhName")
            nvrLogin.nvrName = "DhName"
            nvrLogin.doMainName = defaultDomain
            nvrLogin.outPort = "37777"
            b.commEquipUser.setStyleText("admin")
            nvrLogin.userName = "admin"
            b.commEquipPwd.setStyleText("TEST_PASSWORD")
            nvrLogin.psw = "TEST_PASSWORD"
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_add_by_ip_onvif

    /**
     * isModify may be set by up to three branches, and the last extra present wins:
     * "extra_data_model" and "extra_data_model1" default to false, while "extra_data_model2"
     * defaults to true.
     */
    override fun getIntentData() {
        super.getIntentData()
        intent.getSerializableExtra("extra_data_model")?.also {
            entity = it as AddMonitorEntity
            isModify = intent.getBooleanExtra(MODIFY, false)
            if (isModify) {
                // The clone, not entity itself, is kept as the launch-time record whose key
                // isEditingSameMonitor compares later.
                modifyEntity = entity!!.clone() as AddMonitorEntity
            }
        }
        intent.getSerializableExtra(DEVSEARCHDATA)?.also {
            devSearchData = it as DevSearchData
        }

        communityId = intent.getStringExtra("extra_community_id")

        if (intent.hasExtra("extra_data_model1")) {
            deviceGroup = intent.getSerializableExtra("extra_data_model1") as DeviceGroupEntity
            isModify = intent.getBooleanExtra(MODIFY, false)
        }

        if (intent.hasExtra("data")) {
            deviceType = intent.getSerializableExtra("data") as DeviceTypeEntity
        }
        if (intent.hasExtra("extra_data_model2")) {
            device = intent.getSerializableExtra("extra_data_model2") as DeviceEntity
            isModify = intent.getBooleanExtra(MODIFY, true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_by_IP_onvif_address)
        loadEntities()
    }

    override fun initValue() {
        super.initValue()
        // Observers are registered before any save can start, so each server reply reaches its
        // finish method: guard goes to finishWithList, deviceSelected to finishWithDevice, the
        // login result to onNvrLoggedIn, the update to finishWithUpdate and the add to
        // finishWithMonitor.
        deviceViewModel.guard.observe(this) {
            finishWithList(it)
        }
        deviceViewModel.deviceSelected.observe(this) {
            finishWithDevice(it)
        }
        nvrLoginViewModel.entityLiveData.observe(this) {
            onNvrLoggedIn(it)
        }
        communityViewModel.updateDoorMonitorResult.observe(this) {
            finishWithUpdate(it)
        }
        communityViewModel.addMonitorResult.observe(this) {
            finishWithMonitor(it)
        }
        // A device record is turned into an AddMonitorEntity so device edits follow the same path
        // as monitor edits. The username is fixed to "admin", and a model id is set only for
        // typeValue 3005. For any other type the empty model id makes applyNvrToView pick -1.
        device?.let { dev ->
            entity = AddMonitorEntity().apply {
                modelId = if (dev.typeValue == 3005) "6340e5b9b6f88578906647cd" else ""
                username = "admin"
                id = dev.id
                monitorName = dev.name
                devId = dev.code
                peerId = dev.peerId
                configs = ArrayList()
                streamMediaDevId = dev.streamMediaDevId
                streamMediaPeerId = dev.streamMediaPeerId
                secondStreamMediaDevId = dev.secondStreamMediaDevId
                secondStreamMediaPeerId = dev.secondStreamMediaPeerId
                dev.configs?.forEach {
                    this.configs?.add(MonitorConfig().apply {
                        // A config with no status is copied with status 1.
                        status = it.status ?: 1
                        type = it.type
                        value = it.value
                    })
                }
                this.noticeUserIds = dev.noticeUserIds ?: ArrayList()
            }
        }
        // 如果是修改/编辑
        entity?.apply {
            // AddMonitorEntity is assigned as AddMonitorParams here, so addParams and entity
            // become one object from this point on.
            addParams = this
            applyNvrToView()
            // In view-only mode every edit arrow and the save toolbar are hidden;
            // bindEventListener also skips binding clicks.
            if (!isModify){
                b.commEquipComp.setShowIftRight(false)
                b.commEquipName.setShowIftRight(false)
                b.commEquipUser.setShowIftRight(false)
                b.commEquipPwd.setShowIftRight(false)
                b.commEquipIp.setShowIftRight(false)
                b.commEquipPort.setShowIftRight(false)
                bottomToolBar?.visibleOrGone(false)
            }
        }
        // Runs after the entity block, so when a search result is present its fresh addParams
        // replaces the one taken from entity.
        devSearchData?.let { searchData ->
            addParams = AddMonitorParams().apply {
                // Search nvrType values 1 to 5 map to the same fixed model ids that applyNvrToView
                // maps back. Any other value gives null, which becomes type -1, and validateInput
                // then rejects the save.
                modelId = when (searchData.nvrType) {
                    1 -> "61553434904d2c4831f18f60"//大华
                    2 -> "61553410904d2c4831f18f5f"//海康
                    3 -> "61b049b908bbb87840920027"//雄迈
                    4 -> "61cd792070eb9b5880936f01"//宇视
                    5 -> "6340e5b9b6f88578906647cd"//虎购
                    else -> null
                }
                ip = searchData.ip
                port = searchData.port.toString()
                username = "admin"
                // For example, monitorName "Gate" and deviceType "X" give the name "Gate X".
                monitorName = searchData.monitorName + " " + searchData.deviceType
                devId = searchData.serialNo
            }
            applyNvrToView()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled editor leaves every field unchanged.
        if (resultCode != RESULT_OK) return
        // These two screens return a whole AddMonitorEntity under DATA, which replaces entity
        // without any per-field routing.
        if (requestCode == REQUESTCODETRIGGERAREA || requestCode == RESULT_VIDEO_SET){
            (data?.getSerializableExtra(DATA))?.also {
                entity = it as AddMonitorEntity
            }
            return
        }
        val extraContent = data?.getStringExtra("extra_content")
        when (requestCode) {
            // Each branch writes the text to nvrLogin, which fillParams reads for new entries.
            // When editing, it also writes to entity and addParams for submitMonitor and
            // submitDevice. Most branches then show the text on their row; domain, device id and
            // outer port have no row here, so only the data changes.
            EDIT_EQUIP_NAME -> {
                nvrLogin.nvrName = extraContent
                entity?.apply {
                    modelName = extraContent
                    addParams.monitorName = extraContent
                }
                b.commEquipName.setStyleText(extraContent)
            }
            EDIT_EQUIP_USER -> {
                nvrLogin.userName = extraContent
                entity?.apply {
                    username = extraContent
                    addParams.username = extraContent
                }
                b.commEquipUser.setStyleText(extraContent)
            }
            EDIT_EQUIP_PWD -> {
                nvrLogin.psw = extraContent
                entity?.apply {
                    password = extraContent
                    addParams.password = extraContent
                }
                b.commEquipPwd.setStyleText(extraContent)
            }
            EDIT_EQUIP_DOMAIN_NAME -> {
                nvrLogin.doMainName = extraContent
                entity?.apply {
                    domain = extraContent
                    addParams.domain = extraContent
                }
            }
            EDIT_EQUIP_PORT -> {
                nvrLogin.port = extraContent
                entity?.apply {
                    port = extraContent
                    addParams.port = extraContent
                }
                b.commEquipPort.setStyleText(extraContent)
            }
            EDIT_EQUIP_IP -> {
                nvrLogin.nvrServiceIp = extraContent
                entity?.apply {
                    ip = extraContent
                    addParams.ip = extraContent
                }
                b.commEquipIp.setStyleText(extraContent)
            }
            EDIT_EQUIP_DEVID -> {
                nvrLogin.devId = extraContent
                entity?.apply {
                    devId = extraContent
                    addParams.devId = extraContent
                }
            }
            EDIT_EQUIP_OUT_PORT -> {
                nvrLogin.outPort = extraContent
                entity?.apply {
                    outPort = extraContent
                    addParams.outPort = extraContent
                }
            }
            EDIT_EQUIP_STREAM_DEVID -> {
                // ISSHARE 为 true 时是分享流媒体设备 Id
                if (data?.getBooleanExtra("ISSHARE", false) == true) {
                    secondStreamMediaDevId = extraContent
                    nvrLogin.secondStreamMediaDevId = secondStreamMediaDevId
                    entity?.apply {
                        secondStreamMediaDevId = extraContent
                        addParams.secondStreamMediaDevId = extraContent
                    }
                }else{
                    streamMediaDevId = extraContent
                    nvrLogin.streamMediaDevId = streamMediaDevId
                    entity?.apply {
                        this.streamMediaDevId = extraContent
                        addParams.streamMediaDevId = extraContent
                    }
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Row clicks and the save action are bound only for new entries or edits, so a view-only
        // screen has no active rows.
        if (entity == null || isModify) {
            b.apply {
                commEquipName.setOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        val row = v as CommonCellRowView
                        val filter = EditTextFilter().apply {
                            title = row.labelText
                            hint =
                                getString(R.string.empty_input_edit_format, title)
                            inputText = nvrLogin.nvrName
                        }
                        CommonEditTextActivity.startActivity(
                            this@AddByIpOnvifActivity,
                            filter,
                            EDIT_EQUIP_NAME
                        )
                    }
                })

                bottomToolBar?.setBtnActionListener {
                    confirmAndSave()
                }
            }

            // A new entry shows the search result's name in the vendor row; with no search result
            // that text is null.
            if (entity == null) showNvrName()

            // Each row listener prefills the editor with the current nvrLogin value and builds the
            // title and hint from the row's own label.
            b.commEquipIp.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    val filter = EditTextFilter().apply {
                        title = row.labelText
                        hint = getString(R.string.empty_input_edit_format, title)
                        inputText = nvrLogin.nvrServiceIp
                    }
                    CommonEditTextActivity.startActivity(
                        this@AddByIpOnvifActivity,
                        filter,
                        EDIT_EQUIP_IP
                    )
                }
            })
            b.commEquipPort.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    val filter = EditTextFilter().apply {
                        title = row.labelText
                        hint = getString(R.string.empty_input_edit_format, title)
                        inputText = nvrLogin.port
                    }
                    CommonEditTextActivity.startActivity(
                        this@AddByIpOnvifActivity,
                        filter,
                        EDIT_EQUIP_PORT
                    )
                }
            })
            b.commEquipUser.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    val filter = EditTextFilter().apply {
                        title = row.labelText
                        hint = getString(R.string.empty_input_edit_format, title)
                        inputText = nvrLogin.userName
                    }
                    CommonEditTextActivity.startActivity(
                        this@AddByIpOnvifActivity,
                        filter,
                        EDIT_EQUIP_USER
                    )
                }
            })
            b.commEquipPwd.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val row = v as CommonCellRowView
                    val filter = EditTextFilter().apply {
                        title = row.labelText
                        hint = getString(R.string.empty_input_edit_format, title)
                        inputText = nvrLogin.psw
                    }
                    CommonEditTextActivity.startActivity(
                        this@AddByIpOnvifActivity,
                        filter,
                        EDIT_EQUIP_PWD
                    )
                }
            })
        }
    }

    /**
     * 是否要修改的是同一个监控
     *
     * @return 返回 true ，代表是同一个监控
     */
    private fun isEditingSameMonitor(): Boolean {
        // Only the launch snapshot's key is compared, not the other fields. When both entities are
        // null, the keys compare equal and the result follows isModify.
        return isModify && modifyEntity?.key == entity?.key
    }

    /**
     * 判断 NVR 是否已经存在
     * @return true 表示存在冲突
     */
    private fun hasDuplicateNvr(): Boolean {
        // A duplicate means the same vendor type, IP and port as any cached monitor. Name and
        // credentials are ignored, and an empty cache never matches.
        return entities.any {
            it.modelType == nvrLogin.nvrType &&
                it.ip == nvrLogin.nvrServiceIp &&
                it.port == nvrLogin.port
        }
    }

    /**
     * 验证用户输入是否合法
     * @return true 表示验证失败（不合法），false 表示验证通过
     */
    private fun validateInput(): Boolean {
        // The result is inverted: true means the input is rejected. Only the first failing check
        // shows a warning. Type -1 comes from applyNvrToView when the model id is unknown.
        return when {
            nvrLogin.nvrType == -1 -> {
                ToastUtils.warn(getString(R.string.empty_input_check_format, b.commEquipComp.labelText))
                true
            }
            nvrLogin.nvrName.isNullOrEmpty() -> {
                ToastUtils.warn(
                    getString(R.string.empty_input_edit_format, b.commEquipName.labelText)
                )
                true
            }

            else -> false
        }
    }

    /**
     * NVR 登录结果的处理
     */
    private fun onNvrLoggedIn(loginEntity: NvrLoginEntity) {
        // Vendor type 5 skips the login check and goes straight to submitAdd; every other type is
        // checked in handleLoginResult.
        dismissDialog()
        when {
            nvrLogin.nvrType == 5 -> {
                // 虎购相关
                submitAdd()
            }
            else -> handleLoginResult(loginEntity)
        }
    }

    /**
     * 提交添加设备
     */
    private fun submitAdd() {
        // Forces a single channel, and fillParams uses this count when it builds the channel list.
        nvrLogin.channelTotalNum = 1
        when {
            // A group takes priority over the edit flag, so grouped entries always go through
            // addDevice.
            deviceGroup != null -> addDevice(null)
            isModify -> submitDevice()
            else -> addMonitorDirect()
        }
    }

    /**
     * 处理登录结果
     * @param loginEntity 登录结果实体
     */
    private fun handleLoginResult(loginEntity: NvrLoginEntity) {
        // The check reads this activity's nvrLogin.loginUserId, not the passed entity, and -1
        // means failure. On failure the toast text is parsed as a string resource id.
        if (nvrLogin.loginUserId != -1L) {
            when {
                isModify && entity != null -> submitMonitor()
                else -> addMonitorDirect()
            }
        } else {
            loginEntity.toast?.toInt()?.let { ToastUtils.error(it) }
        }
    }

    /**
     * 是否需要拦截当前操作
     *
     * @return true 表示拦截
     */
    private fun isBlocked(): Boolean {
        return false
    }

    /**
     * 确认并保存设备（分发函数）
     */
    private fun confirmAndSave() {
        // 验证输入
        val validationFailed = validateInput()
        if (validationFailed) return

        // 是否拦截
        if (isBlocked()) return

        // The order matters. Device edits are handled first, then updates of the same monitor, and
        // the duplicate check applies only to new entries. A missing serial number, which includes
        // any manual entry with no search result, sends the device through the DeviceAddTask
        // probe; otherwise addDevice runs at once with the search serial.
        when {
            isModify && device != null -> submitDevice()
            isEditingSameMonitor() -> submitMonitor()
            !isModify && hasDuplicateNvr() -> {
                ToastUtils.error(R.string.nvr_exist)
            }
            devSearchData?.serialNumber.isNullOrEmpty() -> {
                showDialog()
                // The values come from the rows' displayed text, not from nvrLogin. ip and
                // password fall back to "", but userName may stay null.
                val ip =
                    b.commEquipIp.mTvStyleText?.text?.toString()
                        ?: ""
                val userName =
                    b.commEquipUser.mTvStyleText?.text?.toString()
                val password =
                    b.commEquipPwd.mTvStyleText?.text?.toString()
                        ?: ""
                val deviceEntity = DeviceEntity2(ip, userName, password)
                // The address comes from the search result, so it is null for a manual entry.
                deviceEntity.setAddress(devSearchData?.address)
                DeviceAddTask(deviceEntity, this) { success, _, msg ->
                    if (success) {
                        // The success path moves to the main dispatcher through lifecycleScope
                        // before calling addDevice, which then uses the probed entity's serial,
                        // sub model and streams.
                        lifecycleScope.launch(Dispatchers.Main) {
                            addDevice(deviceEntity = deviceEntity)
                        }
                    } else {
                        ToastUtils.error(msg)
                    }
                    // The progress dialog is dismissed on both success and failure.
                    dismissDialog()
                }.start()
            }
            else -> addDevice(null)
        }
    }

    /**
     * 修改设备配置项状态，不存在时新增
     * @param type 配置项类型
     * @param status 状态值
     */
    private fun setConfigItem(type: Int, status: Int) {
        // Only the first config with the matching type is updated. For example, with configs
        // [1001:0], a call with (1001, 1) changes that entry's status to 1 and adds nothing, while
        // (1006, 1) appends a new entry.
        configs.firstNotNullOfOrNull { config ->
            if (config.type == type) {
                config.status = status
                config
            } else {
                null
            }
        } ?: run {
            // 如果没找到，创建新的
            configs.add(
                MonitorConfig().apply {
                    this.type = type
                    this.status = status
                }
            )
        }
    }

    /**
     * 准备提交参数
     */
    private fun prepareParams() {
        addParams.communityId = communityId
        // 配置项 1001、1006、1007 默认开启
        configs = entity?.configs ?: ArrayList()
        setConfigItem(1001, 1)
        setConfigItem(1006, 1)
        setConfigItem(1007, 1)
        addParams.configs = configs
        addParams.noticeUserIds = entity?.noticeUserIds ?: ArrayList()
    }

    private fun addDevice(deviceEntity: DeviceEntity2?) {
        // Common fields come from nvrLogin through fillParams; the group, type and serial number
        // are layered on top.
        val params = createDeviceParams().also { it ->
            it.groupId = deviceGroup?.id
            it.belongPk = deviceGroup?.belongPk
            it.belongName = deviceGroup?.belongName
            it.belongType = deviceGroup?.belongType
            // The name and code copy monitorName and devId, which fillParams has just set.
            it.name = it.monitorName
            it.code = it.devId
            it.typeId = deviceType?.id
            // The search result's serial number is preferred over the probed one; both are null
            // for an unprobed manual entry.
            it.serialNumber = devSearchData?.serialNumber ?: deviceEntity?.getSerialNumber()
            // The device type value chooses the channel source. 3001/3007 and 3002/3006 both use
            // the search channel count but take the sub model from different places. 3004/3008
            // parse the probed stream URIs. Any other type keeps the list that fillParams built.
            if (deviceType?.value == 3001 || deviceType?.value == 3007) {
                it.subModel = deviceEntity?.getSubModel()
                val list = ArrayList<MonitorChannelsEntity>()
                // For example, a channel count of 3 gives channels 0, 1 and 2, named "通道0" to
                // "通道2". A null count or a count of zero or less leaves the list empty.
                devSearchData?.channel?.toInt()?.takeIf { it > 0 }?.also {
                    for (i in 0 until it) {
                        list.add(MonitorChannelsEntity().apply {
                            channel = i
                            channelName = "通道" + this@apply.channel
                        })
                    }
                }
                it.channelEntranceGuards = list
            } else if (deviceType?.value == 3002 || deviceType?.value == 3006) {
                it.subModel = devSearchData?.subModel
                val list = ArrayList<MonitorChannelsEntity>()
                devSearchData?.channel?.toInt()?.takeIf { it > 0 }?.also {
                    for (i in 0 until it) {
                        list.add(MonitorChannelsEntity().apply {
                            channel = i
                            channelName = "通道" + this@apply.channel
                        })
                    }
                }
                it.channelEntranceGuards = list
            } else if (deviceType?.value == 3004 || deviceType?.value == 3008) {
                it.subModel = deviceEntity?.getSubModel()
                val list = ArrayList<MonitorChannelsEntity>()
                deviceEntity?.getStreams()?.also { list1 ->
                    // 从地址中 "/c" 之后的数字取得通道号
                    list1.map { bean -> bean.getUri()?.split("/c")?.getOrNull(1)?.split("/")?.get(0)?.toIntOrNull() }
                        .toSet().forEach {
                            list.add(MonitorChannelsEntity().apply {
                                channel = maxOf((it ?: 0) - 1, 0)
                                channelName = "通道" + this@apply.channel
                            })
                        }
                }
                it.channelEntranceGuards = list
            }
        }
        // The reply arrives through deviceViewModel.guard, which calls finishWithList.
        deviceViewModel.addDeviceV2(params.getBody())
    }

    /**
     * 提交修改
     */
    private fun submitDevice() {
        // prepareParams runs first so that entity.configs already holds the defaults when it is
        // copied below.
        prepareParams()

        device?.let { dev ->
            dev.name = entity?.monitorName
            dev.code = entity?.devId
            // The device's config list is rebuilt from entity, replacing whatever it held. The
            // reply comes through deviceSelected and calls finishWithDevice.
            dev.configs = ArrayList()
            entity?.configs?.forEach { config ->
                dev.configs!!.add(DeviceConfigParams().apply {
                    this.type = config.type
                    this.status = config.status
                    this.value = config.value
                })
            }
            dev.noticeUserIds = addParams.noticeUserIds
            deviceViewModel.updateDevice(dev)
        }
    }

    /**
     * 提交修改
     */
    private fun submitMonitor() {
        prepareParams()
        // Sends addParams, which is the edited entity in the edit flow. The reply comes through
        // updateDoorMonitorResult and calls finishWithUpdate.
        communityViewModel.updateDoorMonitor(addParams)
    }

    private fun addMonitorDirect() {
        // Built fresh from nvrLogin rather than from addParams. The reply comes through
        // addMonitorResult and calls finishWithMonitor.
        communityViewModel.addDoorMonitor(createMonitorParams())
    }

    /**
     * AddMonitorDeviceParams is passed to fillParams as an AddMonitorParams, so both request types
     * share the same common fields.
     */
    private fun createDeviceParams(): AddMonitorDeviceParams = AddMonitorDeviceParams().also { fillParams(it) }

    private fun createMonitorParams(): AddMonitorParams = AddMonitorParams().also { fillParams(it) }

    /**
     * 构建 NVR 参数
     * @param params 需要填充的参数对象
     */
    private fun fillParams(params: AddMonitorParams) {

        params.apply {
            domain = nvrLogin.doMainName

            // Uses the same type-to-id mapping as initValue's search branch, except that an
            // unknown type gives "" here instead of null.
            modelId = when (nvrLogin.nvrType) {
                1 -> "61553434904d2c4831f18f60" //大华
                2 -> "61553410904d2c4831f18f5f" //海康
                3 -> "61b049b908bbb87840920027" //雄迈
                4 -> "61cd792070eb9b5880936f01" //宇视
                5 -> "6340e5b9b6f88578906647cd" //虎购
                else -> ""
            }

            ip = nvrLogin.nvrServiceIp
            monitorName = nvrLogin.nvrName
            password = nvrLogin.psw
            port = nvrLogin.port
            username = nvrLogin.userName
            devId = nvrLogin.devId
            streamMediaDevId = nvrLogin.streamMediaDevId
            secondStreamMediaDevId = nvrLogin.secondStreamMediaDevId
            outPort = nvrLogin.outPort
            userId = App.instance.getUserInfo.id
            val list = ArrayList<MonitorChannelsEntity>()

            val login = this@AddByIpOnvifActivity.nvrLogin
            // The channel numbers start at startChannel, and talkChan works out to index plus
            // byStartDTalkChan. For example, with startChannel 33, byStartDTalkChan 1 and a count
            // of 2, this gives channels 33 and 34, talkChan 1 and 2, and the names "监控33" and
            // "监控34".
            for (index in 0 until login.channelTotalNum) {
                MonitorChannelsEntity().apply {
                    channel = index + login.startChannel
                    channelName = "监控${channel}"
                    talkChan = channel - login.startChannel + login.byStartDTalkChan
                    isNvrLogin = login.isNvrLogin
                }.let { list.add(it) }
            }
            channelEntranceGuards = list
            communityId = this@AddByIpOnvifActivity.communityId
        }

    }

    private fun showNvrName() {
        // With no search result this sets the vendor row text to null.
        b.commEquipComp.setStyleText(devSearchData?.monitorName)
    }

    private fun applyNvrToView() {
        nvrLogin.apply {
            // Reverses the model-id mapping to get the vendor type. Types 3 and 5 also copy the
            // device id, and type 5 also copies both stream-media ids. Any other id gives -1,
            // which validateInput rejects.
            nvrType = when (addParams.modelId) {
                "61553434904d2c4831f18f60" -> {
                    b.commEquipComp.setStyleText(getString(R.string.dahua)); 1
                } //大华
                "61553410904d2c4831f18f5f" -> {
                    b.commEquipComp.setStyleText(getString(R.string.haikang)); 2
                } //海康
                "61b049b908bbb87840920027" -> {
                    b.commEquipComp.setStyleText(getString(R.string.xiongmai))
                    devId = addParams.devId
                    3
                } //雄迈
                "61cd792070eb9b5880936f01" -> {
                    b.commEquipComp.setStyleText(getString(R.string.yushi)); 4
                } //宇视
                "6340e5b9b6f88578906647cd" -> {
                    b.commEquipComp.setStyleText(getString(R.string.hugou))
                    devId = addParams.devId
                    streamMediaDevId = addParams.streamMediaDevId
                    secondStreamMediaDevId = addParams.secondStreamMediaDevId
                    5
                } //虎购
                else -> {
                    b.commEquipComp.setStyleText(getString(R.string.other)); -1
                }
            }
            nvrName = addParams.monitorName
            b.commEquipName.setStyleText(nvrName)
            doMainName = addParams.domain
            port = addParams.port
            b.commEquipPort.setStyleText(port)
            userName = addParams.username
            b.commEquipUser.setStyleText(userName)
            psw = addParams.password
            b.commEquipPwd.setStyleText(psw)
            nvrServiceIp = addParams.ip
            b.commEquipIp.setStyleText(nvrServiceIp)
            outPort = addParams.outPort
            // Only logs whether a domain is set; no view changes here.
            if (entity != null || devSearchData != null) {
                logPublicVisible(!addParams.domain.isNullOrEmpty())
            }
            if (entity != null) {
                // An existing record's vendor can't be changed, so its row arrow is hidden.
                b.commEquipComp.setShowIftRight(false)//厂商不允许修改
            }
        }
    }

    private fun logPublicVisible(isPublicVisible: Boolean) {
        Logger.log(TAG, "isPublicVisible:" + isPublicVisible)
    }

    private fun loadEntities() {
        // The cached list is stored as JSON under monitorListKey. If nothing is cached, entities
        // stays empty and hasDuplicateNvr never matches.
        App.instance.mmkv.decodeString(CacheKeys.monitorListKey()).also {
            // 缓存内容含设备密码，只记录长度
            Logger.log(DATA, "length:" + (it?.length ?: 0))
            it?.apply {
                entities = fromJsonToList(this, AddMonitorEntity::class.java) as ArrayList<AddMonitorEntity>
            }
        }
    }

    /**
     * 返回设备列表
     *
     * @param data 设备列表
     */
    private fun finishWithList(data: ArrayList<*>?) {
        // The list goes back in a new Intent, not in the launch intent that the other finish
        // methods reuse.
        val intent = Intent()
        intent.putExtra("extra_data_list", data)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    private fun finishWithDevice(entity: DeviceEntity?) {
        // The activity's device field, not the entity parameter, is put into its own launch intent
        // and returned as the result.
        intent.putExtra("extra_data_model", device)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    private fun finishWithUpdate(isUpdated: Boolean) {
        // A false result leaves the screen open so the user can try again.
        if (isUpdated) {
            intent.putExtra("doUpdate", true)
            intent.putExtra("extra_content", entity?.monitorName)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
    }

    private fun finishWithMonitor(entity: AddMonitorEntity) {
        // 发送添加监控事件
        EventBus.getDefault().post(
            AddMonitorEvent(
                entity
            )
        )
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

}
