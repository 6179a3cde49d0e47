/*
 * Edits an existing algorithm-card device. The device arrives in the intent, and its fields are
 * copied into an AddMonitorEntity that also serves as the form parameters shown in the cell rows.
 * Tapping a row opens a child screen for the name, the stream-media device or the channel, and
 * onActivityResult writes each answer into the shared nvrLogin, monitorParams and editedDevice
 * state. Saving first validates the form, then compares a deep copy against the original as JSON,
 * and asks DeviceViewModel to update only when they differ. When deviceSelected emits, the
 * activity sets an OK result carrying a device and removes itself through AppManager.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.deepCopy
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityAddForAlgorithmCardBinding
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.MonitorChannelsBind
import com.pelnono.monitor.entity.NvrLoginEntity
import com.pelnono.monitor.entity.params.AddMonitorParams
import com.pelnono.monitor.entity.params.MonitorConfig
import com.pelnono.monitor.viewmodel.CommunityViewModel
import com.pelnono.monitor.vm.NvrLoginViewModel
import com.yh.app_core.log.Logger
import com.pelnono.device.model.CacheKeys

class AddForAlgorithmCardActivity : BaseBindActivity<ActivityAddForAlgorithmCardBinding>() {
    /**
     * Original device from the intent. It stays unchanged so save can compare against it and
     * finishWithOriginal can return it.
     */
    private var deviceEntity: DeviceEntity? = null

    /**
     * Working copy that updateDevice receives. It is set either by a channel-selection result or
     * lazily as a deep copy in save.
     */
    private var editedDevice: DeviceEntity? = null

    private var monitorEntity: AddMonitorEntity? = null
    private var streamMediaDevId: String? = null
    /**
     * Current form values. validateInput reads nvrType and nvrName from here, and save copies
     * nvrName and streamMediaDevId onto editedDevice.
     */
    private val nvrLogin = NvrLoginEntity()
    private var communityId: String? = null
    private var monitorParams = AddMonitorParams()
    private var configs = arrayListOf<MonitorConfig>()
    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    private fun getViewModel(): DeviceViewModel {
        return deviceViewModel
    }
    var noticeUserIds = arrayListOf<Long>()

    private val nvrLoginViewModel: NvrLoginViewModel by lazy {
        ViewModelProvider(this)[NvrLoginViewModel::class.java]
    }
    private val communityViewModel: CommunityViewModel by lazy {
        ViewModelProvider(this)[CommunityViewModel::class.java]
    }


    /**
     * Read from the MODIFY extra, which defaults to true. When it is false, restoreFromParams
     * returns early.
     */
    private var isModify = false
    companion object {
        /** ACTIVITY 请求码 */
        const val REQUESTCODE = 0x0220
        /** 是否修改 */
        const val MODIFY = "MODIFY"
        /** 修改设备请求码 */
        const val REQUEST_CODE_MODIFY = 10915

        /** 编辑设备名称 */
        const val EDIT_EQUIP_NAME = 0x0211

        /**
         * The device travels under extra_data_model2; the caller later reads the result device
         * from extra_data_model.
         */
        fun startActivityForResult(activity: Activity, deviceEntity: DeviceEntity, isModify: Boolean = true, requestCode: Int = REQUEST_CODE_MODIFY) {
            activity.startActivityForResult(
                Intent(activity, AddForAlgorithmCardActivity::class.java)
                    .putExtra("extra_data_model2", deviceEntity)
                    .putExtra(MODIFY, isModify)
                , requestCode
            )
        }
    }

    /**
     * 保存
     */
    private fun save() {
        // validateInput returns true when it has shown a warning, so true here means nothing is
        // saved.
        if (validateInput())
            return

        if(editedDevice==null){
            // The copy is taken only when no channel result has already set editedDevice, so a
            // chosen channel survives. The !! means deviceEntity must be present by this point.
            editedDevice = deviceEntity!!.deepCopy(object : TypeToken<DeviceEntity>() {}.type)
        }
        // A null name or stream id leaves the copy's existing value in place.
        nvrLogin.nvrName?.let { editedDevice?.name = it }
        nvrLogin.streamMediaDevId?.let { editedDevice?.streamMediaDevId = it }
        //判断未修改
        if (this.deviceEntity?.toJson() == this.editedDevice?.toJson()) {
            return
        }
        submit()


    }

    /**
     * 修改参数
     */
    private fun restoreFromParams() {
        if (!isModify)
            return
        // In modify mode, configs and noticeUserIds come from monitorEntity, falling back to empty
        // lists when it is null.
        configs = monitorEntity?.configs ?: arrayListOf()
        noticeUserIds = monitorEntity?.noticeUserIds ?: arrayListOf()
    }

    private var cachedEntities = arrayListOf<AddMonitorEntity?>()
    /**
     * 读取缓存数据
     */
    private fun loadCachedEntities() {
        // Reads the JSON list stored under MONITOR_CHANNEL. A null result, meaning no cached
        // value, leaves cachedEntities empty.
        val cacheJson = App.getInstance().mmkv.decodeString(CacheKeys.MONITOR_CHANNEL)
        Logger.debug("DATA",cacheJson + "")
        if (cacheJson != null) {
            cachedEntities = cacheJson.fromJsonToList(AddMonitorEntity::class.java) as ArrayList<AddMonitorEntity?>
        }
    }


    /**
     * 填充控件
     */
    private fun fillFormFromParams() {
        nvrLogin.devId = monitorParams.devId
        nvrLogin.streamMediaDevId = monitorParams.streamMediaDevId
        nvrLogin.secondStreamMediaDevId = monitorParams.secondStreamMediaDevId
        b.streamDevIdRow.setStyleText(nvrLogin.streamMediaDevId)
        // The type is fixed at 5, so the nvrType == -1 check in validateInput never fires for a
        // form filled here.
        nvrLogin.nvrType = 5
               b.equipCompRow.setStyleText(getString(R.string.hugou))

        b.equipNameRow.setStyleText(monitorParams.monitorName)
        val channel = deviceEntity?.channelBind
        channel?.let {
            // Falls back to a label built from the number. For example, channel 3 with no name
            // shows "通道3".
            b.bindChannelRow.setStyleText(it.channelName ?: "通道${it.channel}")
        }
        nvrLogin.nvrName = monitorParams.monitorName
        nvrLogin.doMainName = monitorParams.domain
        nvrLogin.port = monitorParams.port
        nvrLogin.userName = monitorParams.username
        nvrLogin.psw = monitorParams.password
        nvrLogin.nvrServiceIp = monitorParams.ip
        nvrLogin.outPort = monitorParams.outPort
    }


    override fun bindEventListener() {
        super.bindEventListener()
        // Row and save handlers are attached only when monitorEntity is still null or the screen
        // is in modify mode.
        if (monitorEntity == null || isModify) {
            b.equipNameRow.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val cv = v as CommonCellRowView
                    val filter = EditTextFilter().apply {
                        title = cv.labelText
                        hint = getString(R.string.empty_input_edit_format, title)
                        inputText = nvrLogin.nvrName
                    }
                    CommonEditTextActivity.startActivity(this@AddForAlgorithmCardActivity, filter, EDIT_EQUIP_NAME)
                }
            })
            bottomToolBar?.setBtnActionListener {
                    save()
            }

            b.streamDevIdRow.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val cv = v as CommonCellRowView
                    // The row's current text is passed as the preselection. The chosen id returns
                    // through the 537 branch of onActivityResult.
                    streamMediaDevId = "${b.streamDevIdRow.styleText}"
                    StreamMediaListActivity.startActivity(this@AddForAlgorithmCardActivity, streamMediaDevId, deviceType = 9001)
                }
            })
            b.bindChannelRow.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val cv = v as CommonCellRowView
                    // Passes editedDevice when a channel was already picked, so the child starts
                    // from that choice. Its result is handled under request code 10929.
                    SelectNvrChannelActivity.startActivity(this@AddForAlgorithmCardActivity, editedDevice ?: deviceEntity)
                }
            })
        }

        // Runs after the listeners are bound and copies stored configs and notice users in modify
        // mode.
        restoreFromParams()
    }

    public override fun getData() {
        super.getData()
        // Whenever deviceSelected emits, this observer returns the unmodified original device.
        getViewModel().deviceSelected.observe(this) {
            finishWithOriginal(it)
        }
    }

    public override fun getIntentData() {
        super.getIntentData()
        if (intent.hasExtra("extra_data_model2")) {
            // isModify is read only when the device extra exists; otherwise it keeps its false
            // default.
            deviceEntity = intent.getSerializableExtra("extra_data_model2") as DeviceEntity
            isModify = intent.getBooleanExtra(MODIFY,true)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_add_for_algorithm_card

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.btn_save, true)
    }

    override fun initValue() {
        super.initValue()
        // A second observer on the same LiveData, which returns editedDevice instead.
        getViewModel().deviceSelected.observe(this) {
            finishWithEdited(it)
        }
        deviceEntity?.run{
            monitorEntity = AddMonitorEntity()
            //按设备类型取型号id
            monitorEntity?.modelId = when (typeValue) {
                3001 -> "61553434904d2c4831f18f60"
                3002 -> "61553410904d2c4831f18f5f"
                3003 -> "61b049b908bbb87840920027"
                3004 -> "61cd792070eb9b5880936f01"

                3005 -> "6340e5b9b6f88578906647cd"

                else -> ""
            }
            // This default is replaced further down by the device's own username.
            monitorEntity?.username = "admin"
            monitorEntity?.id = this.id
            monitorEntity?.monitorName = this.name
            monitorEntity?.devId = this.code
            monitorEntity?.peerId = this.peerId
            monitorEntity?.configs = arrayListOf()
            monitorEntity?.streamMediaDevId = this.streamMediaDevId
            monitorEntity?.streamMediaPeerId = this.streamMediaPeerId
            monitorEntity?.secondStreamMediaDevId = this.secondStreamMediaDevId
            monitorEntity?.secondStreamMediaPeerId = this.secondStreamMediaPeerId

            this.configs?.forEach {
                monitorEntity?.configs?.add(MonitorConfig().apply {
                    // A config with a null status is copied with status 1.
                    status = it.status ?: 1
                    type = it.type
                    value = it.value

                })
            }
            monitorEntity?.noticeUserIds = this.noticeUserIds ?: arrayListOf()

            monitorEntity!!.ip = ip
            monitorEntity!!.port = port
            monitorEntity!!.username = username
            monitorEntity!!.password = password

        }

        // monitorParams becomes the same object as monitorEntity, not a copy. Later changes
        // through either reference show in both.
        monitorEntity?.let {
            monitorParams = it
            fillFormFromParams()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_by_IP_address)
        loadCachedEntities()
    }

    override fun showBottomToolBar(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the rows keep their previous values.
        if (resultCode != Activity.RESULT_OK) return
        // Only the name and stream branches use this text; the channel branch reads the "data"
        // extra instead.
        val result: String? = data?.getStringExtra("extra_content")
        when (requestCode) {
            EDIT_EQUIP_NAME -> { // 编辑设备名称
                // If the returned name is empty, validateInput will block the next save.
                nvrLogin.nvrName = result
                monitorEntity?.let {
                    it.monitorName = result
                    monitorParams.monitorName = result
                }
                b.equipNameRow.setStyleText(result)
            }

            537 -> {//选择流媒体
                streamMediaDevId = result
                nvrLogin.streamMediaDevId = result
                monitorEntity?.let {
                    it.streamMediaDevId = result
                    monitorParams.streamMediaDevId = result
                }
                b.streamDevIdRow.setStyleText(result)
            }
            10929 -> {//通道设置
                // Replaces any earlier working copy with the device returned by the channel
                // screen. A missing extra makes the cast fail.
                editedDevice = data?.getSerializableExtra("data") as DeviceEntity
                val channel = editedDevice?.channelBind
                // A null channel number shows the not-filled tip. Otherwise the row shows the
                // channel name or "通道N".
                if(channel?.channel==null){
                    b.bindChannelRow.setStyleText(getString(R.string.not_write_empty_tip))
                }else{
                    b.bindChannelRow.setStyleText(editedDevice?.channelBind?.channelName?:"通道${editedDevice?.channelBind?.channel}")
                }
            }
        }
    }

    /**
     * 检测输入
     */
    private fun validateInput(): Boolean {
        // The checks run in order and only the first failure is warned about. The method returns
        // true when a warning was shown.
        when {
            nvrLogin.nvrType == -1 -> {
                ToastUtils.warn(getString(R.string.empty_input_check_format, b.equipCompRow.labelText))
            }

            nvrLogin.nvrName.isNullOrEmpty() -> {
                ToastUtils.warn(getString(R.string.empty_input_edit_format, b.equipNameRow.labelText))
            }

            else -> {
                return false
            }
        }
        return true
    }

    private fun submit() {
        // buildParams fills monitorParams, but only editedDevice is passed to updateDevice.
        buildParams()
        editedDevice?.let {
            // A device without a channel binding is sent with channel 0.
            if (it.channelBind == null) {
                it.channelBind = MonitorChannelsBind().apply {
                    channel = 0
                }
            }
            getViewModel().updateDevice(
                it
            )
        }
    }


    private fun buildParams() {
        monitorParams.communityId = communityId

        // Takes configs from monitorEntity, or an empty list when there is none, and stores the
        // same list in monitorParams.
        configs = monitorEntity?.configs ?: arrayListOf()
        monitorParams.configs = configs

        // Notice users likewise come from monitorEntity and default to an empty list.
        monitorParams.noticeUserIds = monitorEntity?.noticeUserIds ?: arrayListOf()
    }

    private fun finishWithOriginal(d: DeviceEntity?) {
        // The extra is written onto this activity's own launch intent, so the result also still
        // carries the original extras.
        intent.putExtra("extra_data_model", deviceEntity)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    private fun finishWithEdited(d: DeviceEntity?) {
        // The parameter d is not used. The result carries editedDevice, which holds whatever save
        // or the channel screen last stored.
        intent.putExtra("extra_data_model", editedDevice)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }
}
