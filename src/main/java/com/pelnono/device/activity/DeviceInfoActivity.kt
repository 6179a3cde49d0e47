/*
 * Shows and edits the details of one device, passed in as a serialized DeviceEntity, and writes
 * each change back through DeviceViewModel.updateDevice. getIntentData fills deviceBody, groupName
 * and isAdd. refreshUi then shows the rows that fit the device's typeValue and typeParentValue,
 * and bindEventListener wires each row to a picker, a dialog or a child screen. Child results come
 * back through onActivityResult. EventBus events and the view model's LiveData can replace the
 * entity, roll back an edit, or close the page. Before an edit, currentSettingModel and the saved
 * fields record which row changed and its old value, so onDeviceChanged can put that value back.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityDeviceInfoBinding
import com.pelnono.device.event.DeviceStatusEvent
import com.pelnono.device.model.entity.BindGroupIdEntity
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.location.model.LocationModel
import com.pelnono.location.ui.MapLocationActivity
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.monitor.activity.StreamMediaListActivity
import com.pelnono.monitor.entity.DeviceUpgradeEntity
import com.pelnono.user.ui.BaseUploadAvatarActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *    desc   : 设备信息
 */
class DeviceInfoActivity : BaseUploadAvatarActivity<ActivityDeviceInfoBinding>() {

    /**
     * The request codes here are shared with callers: REQUEST_CODE identifies this screen's result
     * in the caller's onActivityResult, and EDIT_EQUIP_STREAM_DEVID is matched in this class's own
     * onActivityResult.
     */
    companion object {
        const val EDIT_EQUIP_STREAM_DEVID = 537
        const val REQUEST_CODE = 20518

        /**
         * Packs the entity, the add flag and the group name under the same extra keys that
         * getIntentData reads. isAddDevice defaults to true, which shows the add-success toast and
         * the close button instead of the unbind button.
         */
        fun startActivityForResult(
            activity: Activity,
            deviceBody: DeviceEntity,
            groupName: String?,
            isAddDevice: Boolean = true
        ) {
            val intent = Intent(activity, DeviceInfoActivity::class.java)
            intent.putExtra("extra_data_model", deviceBody)
            intent.putExtra("isAdd", isAddDevice)
            intent.putExtra("name", groupName)
            activity.startActivityForResult(
                intent,
                REQUEST_CODE
            )

        }
    }

    /**
     * The device being edited, set in getIntentData. Every edit changes this object in place and
     * sends it to updateDevice. Event results and some child results replace it with a new
     * instance.
     */
    private lateinit var deviceBody: DeviceEntity

    /**
     * Label shown in the group row. It changes only when a group is picked, which comes back under
     * request code 20627.
     */
    private var groupName: String? = null

    /**
     * Set just before a number list is opened. handleShortNumberResult reads it: true writes the
     * returned list to shortNumbers, false writes its first entry to estateShortNumber.
     */
    private var shortNumberMode = false

    /**
     * Records which row the last edit came from, so onDeviceChanged knows which value to restore.
     * Rows that don't set it, such as the volume and direction-limit rows, are left alone by that
     * rollback.
     */
    private var currentSettingModel: CommonCellRowView? = null

    /**
     * Direction saved before the car gate picker changes deviceBody.direction, so onDeviceChanged
     * can put the old value back.
     */
    private var direction: Int? = null

    /**
     * Linked house IDs saved before the house chooser opens. bindGroupIds below does the same for
     * the group binding screen.
     */
    var bindHouseNumIds: ArrayList<String>? = null

    var bindGroupIds: ArrayList<BindGroupIdEntity>? = null

    /**
     * 是否删除过设备
     */
    var isAlreadyDelDevice = false

    /**
     * 外门配置(500)的状态
     */
    private var doorDis = 1

    /**
     * 门铃配置(501)的状态
     */
    private var openTip = 1

    /**
     * Read from the "isAdd" extra and defaults to true. It picks the bottom menu and the
     * add-success toast, and finishWithResult returns it as "doUpdate".
     */
    private var isAdd = true

    /**
     * Request code for the house chooser opened through ARouter. onActivityResult matches this
     * field rather than a literal number.
     */
    private val selectHouseRequestCode = 20923

    private val viewModel: DeviceViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_device_info

    /**
     * Builds a one-item menu from isAdd, so isAdd must already be read from the intent. The click
     * handler in bindEventListener tells the two items apart by comparing their icon strings, so
     * the icon resources here and there must match.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuList = ArrayList<BottomMenuEntity>()
        if (isAdd) {
            menuList.add(BottomMenuEntity(R.string.iconfont_cancel, R.string.close_cur_page_text))
        } else {
            val menu =
                BottomMenuEntity(R.string.iconfont_delete, R.string.unbind_device_text)
            // Holds a styleable attribute index rather than a color value; the delete icon takes
            // its color from the theme's deleteHintColor attribute.
            menu.iconfontcolor = (R.styleable.app_color_attrs_deleteHintColor)
            menuList.add(menu)
        }
        bottomToolBar?.setBottomMenus(menuList)
    }

    /**
     * Connects three LiveData streams to handlers. A finished upgrade call runs onUpgradeResult, a
     * finished delete runs onDeleteResult, and a guardList emission runs onDeviceChanged.
     */
    override fun initValue() {
        super.initValue()
        viewModel.hardwareUpdated.observe(this) {
            onUpgradeResult(it)
        }
        viewModel.deviceDeleted.observe(this) {
            onDeleteResult(it)
        }
        viewModel.guardList.observe(this) {
            onDeviceChanged(it)
        }
    }

    /**
     * The success toast appears only on screens opened after adding a device. refreshUi then lays
     * out the rows for the current entity.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.device_info_text)
        if (isAdd) {
            ToastUtils.success(R.string.add_device_success_tip)
        }
        refreshUi()
    }

    /**
     * Sets the shared rows first (group, setting header, base config, name, version, voice), then
     * shows the extra rows for the device's typeValue. It only calls visible on rows, so it can
     * run again after deviceBody is replaced, as DeviceStatusEvent action 0 does.
     */
    private fun refreshUi() {

        b.cellDeviceGroup.setStyleText(groupName)
        b.tvDeviceSetting.visibleOrGone(isSettingVisible())
        b.cellDeviceBaseConfig.visibleOrGone(isBaseConfigVisible())
        b.cellDeviceName.setStyleText(deviceBody.name)
        b.cellDeviceVersion.visibleOrGone(isVersionVisible())
        if (isVoiceVisible()) {
            b.cellDeviceVoice.visible()
            b.cellDeviceVoice.setIconRightWidthAndHeight(dp2px(44), dp2px(55))
            b.cellDeviceVoice.setIconRightMarginStart(resources.getDimension(R.dimen.dp_15).toInt())
            // Shows 7 when the device has no volume. showTestListenDialog falls back to the same
            // 7, so the shown value and the tested value agree.
            b.cellDeviceVoice.setStyleText("${deviceBody.volume ?: 7}")
            b.cellDeviceVoice.setIconRightToText(
                R.string.test_listen_text,
                colorIndex = R.styleable.app_color_attrs_platformWorkColor
            )
        }
        // Each branch reveals the rows for one or more typeValue codes. A code that is not listed
        // gets only the shared rows set above.
        when (deviceBody.typeValue) {
            1002, 1003 -> {
                setupDoorSettings()
            }
            1004 -> {
                b.cellDeviceAvatar.visible()
                b.cellDeviceAvatar.setStyleLogo(deviceBody.avatar?.resolveLocalPath())
            }
            1005 -> {
                b.cellDeviceDirectionLimitSwitch.visible()
                // The first config of type 601 drives the direction-limit switch, and status 0
                // means checked. With no such config the switch keeps its layout state.
                val configEntity =
                    deviceBody.configs?.firstOrNull { it.type == 601 }
                if (configEntity != null) {
                    b.cellDeviceDirectionLimitSwitch.setSwitchCheck(configEntity.status == 0)
                }
                b.cellDeviceCarGate.visible()
                b.cellDeviceCarGate.setStyleText(getDirectionText())
                setupBluetoothRow()
            }
            1006 -> {
                setupDoorSettings()
                setupBluetoothRow()
            }
            7001 -> {
                b.cellDeviceLinkRoom.visible()
                refreshHouseNumText()
                b.cellDeviceManageGroup.visible()
                refreshBindGroupText()
            }
            8001 -> {
                b.cellDeviceTalkVoice.visible()
                b.cellDeviceAudioType.visible()
                // For 8001 the talk volume and audio type are read from local MMKV storage instead
                // of from the entity, with defaults 3 and false. Their handlers write back to the
                // same keys and never call updateDevice.
                val volume =
                    App.instance.mmkv.decodeInt(AppConfig.talkVolumeKey(), 3)
                b.cellDeviceTalkVoice.setStyleText("$volume")
                val immediateListener =
                    App.instance.mmkv.decodeBool(AppConfig.audioTypeKey(), false)
                b.cellDeviceAudioType.setSwitchCheck(immediateListener)
            }
            3005 -> {
                refreshVersion()
                b.cellDeviceAddress.visible()
                b.cellDeviceAddress.setStyleText(deviceBody.detailAddress)
            }
            6002, 3001, 3002, 3004 -> {
                b.cellDeviceAddress.visible()
                b.cellDeviceAddress.setStyleText(deviceBody.detailAddress)
            }
            10001, 10002 -> {
                b.cellDevicePortSetting.visible()
                b.cellDeviceAddress.visible()
                b.cellDeviceAddress.setStyleText(deviceBody.detailAddress)
                b.cellChargeRecord.visible()
            }
            9001 -> {
                b.cellDeviceStreamDevId.visible()
                b.cellDeviceStreamDevId.setStyleText(deviceBody.secondStreamMediaDevId)
                b.cellDeviceStreamSet.visible()
            }
        }
    }

    /**
     * Adds a "start pair" text button to the Bluetooth row. Tapping it calls deviceMatch with the
     * device ID; the switch state is not used.
     */
    private fun setupBluetoothRow() {
        b.cellDeviceBluetoothSwitch.setIconRightToText(
            R.string.start_pair_text,
            colorIndex = R.styleable.app_color_attrs_platformWorkColor
        )
        b.cellDeviceBluetoothSwitch.visible()
    }

    /**
     * Copies the 500 and 501 config statuses into doorDis and openTip, which are the values
     * onDeviceChanged rolls back to. A null status keeps the previous value, which starts at 1.
     * The doorbell row is shown only while the external door switch is off.
     */
    private fun setupDoorSettings() {
        b.cellDeviceExternalDoor.visible()
        val doorDisEntity =
            deviceBody.configs?.firstOrNull { it.type == 500 }
        if (doorDisEntity != null) {
            // Status 0 turns the switch on. For example, a 500 config with status 0 checks the
            // external door switch and hides the doorbell row; status 1 or null leaves it
            // unchecked.
            doorDis = doorDisEntity.status ?: doorDis
            b.cellDeviceExternalDoor.setSwitchCheck(doorDisEntity.status != null && doorDisEntity.status == 0)
        }
        // The doorbell setting only applies while the external door setting is off. The external
        // door handler keeps this rule when the switch is toggled.
        if (!b.cellDeviceExternalDoor.isSwitchCheck) {
            b.cellDeviceDoorBell.visible()
            val openTipEntity =
                deviceBody.configs?.firstOrNull { it.type == 501 }
            if (openTipEntity != null) {
                openTip = openTipEntity.status ?: openTip
                b.cellDeviceDoorBell.setSwitchCheck(openTipEntity.status != null && openTipEntity.status == 0)
            }
        }
    }

    /**
     * Shows only whether any house is linked, not how many. A null or empty list shows the "not
     * chosen" text.
     */
    private fun refreshHouseNumText() {
        b.cellDeviceLinkRoom.setStyleText(getString(if (deviceBody.bindHouseNumIds?.isNotEmpty() == true) R.string.already_choose_tip else R.string.not_choose_tip))
    }

    private fun refreshBindGroupText() {
        b.cellDeviceManageGroup.setStyleText(getString(if (deviceBody.bindGroupIds?.isNotEmpty() == true) R.string.already_choose_tip else R.string.not_choose_tip))
    }

    /**
     * Maps direction 1 to the entrance text and 2 to the exit text. Any other value, null
     * included, gives an empty string.
     */
    private fun getDirectionText(): String {
        return when (deviceBody.direction) {
            1 -> {
                getString(R.string.car_gate_entrance_text)
            }
            2 -> {
                getString(R.string.car_gate_exit_text)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Offers only values 1 and 2. The chosen value is written to deviceBody and sent to
     * updateDevice straight away.
     */
    private fun showCarGatePicker() {
        currentSettingModel = b.cellDeviceCarGate
        // Saves the old direction before the dialog can change it, so onDeviceChanged has a value
        // to restore.
        direction = deviceBody.direction
        val data = ArrayList<BottomActionItemModel>()
        data.add(BottomActionItemModel(getString(R.string.car_gate_entrance_text), 1))
        data.add(BottomActionItemModel(getString(R.string.car_gate_exit_text), 2))
        val itemDialog = PopBottomActionDialog(
            this,
            b.cellDeviceCarGate.getLabelText(),
            data
        ) {
            deviceBody.direction = it
            b.cellDeviceCarGate.setStyleText(getDirectionText())
            viewModel.updateDevice(deviceBody)
        }
        itemDialog.showAtBottom(window.decorView)
    }

    /**
     * Offers volumes 0 to 7, where each item's label equals its value. Picking 5, for example,
     * shows "5", stores volume 5 and sends the update.
     */
    private fun showVolumePicker() {
        val volumeData = ArrayList<BottomActionItemModel>()
        for (i in 0..7) {
            volumeData.add(BottomActionItemModel("$i", i))
        }
        val itemDialog = PopBottomActionDialog(
            this,
            b.cellDeviceVoice.getLabelText(),
            volumeData
        ) {
            deviceBody.volume = it
            b.cellDeviceVoice.setStyleText("$it")
            viewModel.updateDevice(deviceBody)
        }
        itemDialog.showAtBottom(window.decorView)
    }

    /**
     * Asks for confirmation, then calls deviceVoice with the device ID and the current volume,
     * falling back to 7 just as the voice row does.
     */
    private fun showTestListenDialog() {
        val model = CommonConfirmDialog(this)
        model.setData(R.string.tip_test_listen_text)
        model.setConfirmText(R.string.start_test_listener_text)
        model.setConfirmTextColor(
            getAttrColor(this, R.styleable.app_color_attrs_platformWorkColor)
        )
        model.setSureResponse {
            viewModel.deviceVoice(deviceBody.deviceId, deviceBody.volume ?: 7)
        }
        model.show()
    }

    /**
     * Writes the version with a "v" prefix only when it is non-empty; "2.1" shows as "v2.1". A
     * null or empty version leaves the row text unchanged.
     */
    private fun refreshVersion() {
        if ((deviceBody.version?.length ?: 0) > 0) {
            b.cellDeviceVersion.setStyleText("v${deviceBody.version}")
        }
    }

    /**
     * True only for typeParentValue 1 or 10. The click handler then opens the pile settings for
     * types 10001 and 10002 and the general settings for all others.
     */
    private fun isBaseConfigVisible(): Boolean {
        if (deviceBody.typeParentValue == 1) {
            return true
        }
        if (deviceBody.typeParentValue == 10) {
            return true
        }
        return false
    }

    /**
     * True for typeParentValue 1, 3, 4, 5 or 10, and also for typeValue 6002 under any parent.
     */
    private fun isVersionVisible(): Boolean {
        if (deviceBody.typeParentValue == 1
            || deviceBody.typeParentValue == 3
            || deviceBody.typeParentValue == 4
            || deviceBody.typeParentValue == 5
            || deviceBody.typeParentValue == 10
        ) {
            return true
        }
        if (deviceBody.typeValue == 6002) {
            return true
        }
        return false
    }

    /**
     * True for typeParentValue 1, 7 or 8, or for typeValue 3001, 3002, 3004, 3005 or 6002. This
     * only controls the settings header row.
     */
    private fun isSettingVisible(): Boolean {
        if (deviceBody.typeParentValue == 1
            || deviceBody.typeParentValue == 7
            || deviceBody.typeParentValue == 8
        ) {
            return true
        }
        if (deviceBody.typeValue == 3001
            || deviceBody.typeValue == 3004
            || deviceBody.typeValue == 3002
            || deviceBody.typeValue == 3005
            || deviceBody.typeValue == 6002
        ) {
            return true
        }
        return false
    }

    /**
     * True only for typeParentValue 1 or 8. refreshUi also sets the voice row's test-listen button
     * and size only in that case.
     */
    private fun isVoiceVisible(): Boolean {
        if (deviceBody.typeParentValue == 1
            || deviceBody.typeParentValue == 8
        ) {
            return true
        }
        return false
    }

    /**
     * 跳转进入门牌号列表
     */
    private fun openEstateShortNumber(showTitle: String) {
        // Wraps the single estate number in a list, empty when null. The true flag passed below
        // sets that screen into its single-value mode, and the result returns under request code
        // 20225.
        val value = ArrayList<String>()
        deviceBody.estateShortNumber?.let {
            value.add(it)
        }
        LinkShortNumberActivity.startActivityForActivity(
            this,
            showTitle,
            value,
            true
        )
    }

    /**
     * 跳转进入短号列表
     */
    private fun openShortNumbers(showTitle: String) {
        // Passes a copy of all current short numbers, or an empty list. The result returns through
        // the same 20225 branch as the estate number, and shortNumberMode tells the two apart.
        val value = ArrayList<String>()
        deviceBody.shortNumbers?.let {
            value.addAll(it)
        }
        LinkShortNumberActivity.startActivityForActivity(
            this,
            showTitle,
            value
        )
    }

    /**
     * Only RESULT_OK results are handled. Each branch reads the extras that its child screen
     * returns, updates deviceBody and the matching row, and most branches then send updateDevice.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen changes nothing, so any value saved for rollback is left as it
        // is.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            20225 -> {
                handleShortNumberResult(data)
            }
            2146 -> {
                val result = data?.getStringExtra("extra_content")
                deviceBody.name = result
                b.cellDeviceName.setStyleText(result)
                viewModel.updateDevice(deviceBody)
            }
            selectHouseRequestCode -> {
                // These casts expect the result to carry "extra_data_list" as a serialized
                // ArrayList. A missing extra makes the cast throw.
                val list =
                        (data?.getSerializableExtra("extra_data_list")) as ArrayList<String>
                deviceBody.bindHouseNumIds = list
                refreshHouseNumText()
                viewModel.updateDevice(deviceBody)
            }
            21018 -> {
                val list =
                        (data?.getSerializableExtra("extra_data_list")) as ArrayList<BindGroupIdEntity>
                deviceBody.bindGroupIds = list
                refreshBindGroupText()
                viewModel.updateDevice(deviceBody)
            }
            20517, 30302, 30525 -> {
                // These three codes return a whole updated entity, which replaces deviceBody
                // without redrawing the rows or calling updateDevice.
                deviceBody = data?.getSerializableExtra("extra_data_model") as DeviceEntity
            }
            EDIT_EQUIP_STREAM_DEVID -> {
                // The new stream device ID is applied only when the result also carries ISSHARE
                // set to true.
                if (data?.getBooleanExtra("ISSHARE", false) == true) {
                    val shareStreamMediaDevId =
                        data.getStringExtra("extra_content")
                    deviceBody.secondStreamMediaDevId = shareStreamMediaDevId
                    b.cellDeviceStreamDevId.setStyleText(shareStreamMediaDevId)
                    viewModel.updateDevice(deviceBody)
                }

            }
            10721 -> handleAddressResult(data)
            20627 -> {
                val model =
                    data?.getSerializableExtra("extra_data_model") as DeviceGroupEntity
                // The chosen group's name goes to the row and its id goes to deviceBody.groupId
                // before the update is sent.
                groupName = model.name
                b.cellDeviceGroup.setStyleText(groupName)
                deviceBody.groupId = model.id
                viewModel.updateDevice(deviceBody)
            }
        }
    }


    /**
     * Reads the extras written by startActivityForResult. The entity cast expects
     * "extra_data_model" to be present, and a missing "isAdd" keeps the default of true.
     */
    override fun getIntentData() {
        super.getIntentData()
        deviceBody = intent.getSerializableExtra("extra_data_model") as DeviceEntity
        groupName = intent.getStringExtra("name")
        // Passes the current isAdd as the default, so a missing extra keeps true instead of the
        // usual false.
        isAdd = intent.getBooleanExtra("isAdd", isAdd)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        b.cellDeviceVersion.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.getLastVersion(deviceBody)
            }
        })

        b.cellDeviceGroup.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The group can be changed only when belongType is 2. Any other value shows a
                // warning and opens nothing.
                if (deviceBody.belongType != 2) {
                    ToastUtils.warn(R.string.not_modify_device_group_tip)
                } else {
                    ChooseDeviceGroupActivity.startActivityForResult(this@DeviceInfoActivity, deviceBody.groupId)
                }
            }
        })

        b.cellDeviceName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                currentSettingModel = b.cellDeviceName
                val model = EditTextFilter()
                model.title = b.cellDeviceName.getLabelText()
                model.hint = getString(R.string.input_edit_format, model.title)
                model.inputText = deviceBody.name
                // The editor allows at most 50 characters and does not accept empty text. Its
                // result comes back as extra_content under request code 2146.
                model.maxLength = 50
                model.canEmpty = false
                model.inputFilterTip = getString(R.string.empty_input_edit_format, b.cellDeviceName.getLabelText())
                CommonEditTextActivity.startActivity(this@DeviceInfoActivity, model)
            }
        })

        b.cellDeviceStreamDevId.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                StreamMediaListActivity.startActivity(
                    this@DeviceInfoActivity,
                    deviceBody.secondStreamMediaDevId,
                    true,
                    9002
                )
            }
        })

        b.cellDeviceBaseConfig.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Types 10001 and 10002 open the pile settings screen; every other type opens the
                // general device settings.
                if (deviceBody.typeValue == 10001 ||
                    deviceBody.typeValue == 10002
                ) {
                    DevicePileSettingActivity.startActivityForResult(this@DeviceInfoActivity, deviceBody)
                } else {
                    DeviceSettingActivity.startActivityForResult(this@DeviceInfoActivity, deviceBody)
                }
            }
        })

        b.cellDeviceTalkVoice.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val volumeData = ArrayList<BottomActionItemModel>()
                // Item values run 0 to 5 but are labelled 1 to 6. Choosing the item labelled "4"
                // gives it = 3, which stores 4 and shows "4".
                for (i in 0..5) {
                    volumeData.add(BottomActionItemModel("${i + 1}", i))
                }
                val itemDialog = PopBottomActionDialog(
                    this@DeviceInfoActivity,
                    b.cellDeviceTalkVoice.getLabelText(),
                    volumeData
                ) {
                    // The stored value is one more than the item index, which matches the default
                    // of 3 that refreshUi reads.
                    App.instance.mmkv.encode(AppConfig.talkVolumeKey(), it + 1)
                    b.cellDeviceTalkVoice.setStyleText("${it + 1}")
                }
                itemDialog.showAtBottom(window.decorView)
            }
        })

        // Tells the menu items apart by the icon string. Delete asks for confirmation first;
        // cancel closes at once with doDelete false.
        bottomToolBar?.setItemClickListener { _, item, _ ->
            val icon = getString(item.drawable)
            if (icon == getString(R.string.iconfont_delete)) {
                showDeleteConfirm()
            } else if (icon == getString(R.string.iconfont_cancel)) {
                finishWithResult(false)
            }
        }

        b.cellDeviceShortNumber.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Both number rows open the same list screen, so this flag must be set before
                // opening it; the result handler reads it to pick the target field.
                shortNumberMode = true
                openShortNumbers(b.cellDeviceShortNumber.getLabelText())
            }
        })

        b.cellDeviceEstateNumber.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                shortNumberMode = false
                openEstateShortNumber(b.cellDeviceEstateNumber.getLabelText())
            }
        })
        // Maps the switch state to status 0 for on and 1 for off in config 500, then changes 501
        // to match before a single updateDevice.
        b.cellDeviceExternalDoor.setOnSwitchChangResponse {
            currentSettingModel = b.cellDeviceExternalDoor
            deviceBody.setConfigs(
                500,
                if (it) {
                    0
                } else {
                    1
                },
                null
            )

            // Turning the external door on forces 501 to status 1 and hides the doorbell row.
            // Turning it off sets 501 from the doorbell switch, where checked means 0.
            if (it) {
                deviceBody.setConfigs(501, 1, null)
                b.cellDeviceDoorBell.gone()
            } else {
                deviceBody.setConfigs(
                    501,
                    if (b.cellDeviceDoorBell.isSwitchCheck) 0 else 1,
                    null
                )
                b.cellDeviceDoorBell.visible()
            }
            viewModel.updateDevice(deviceBody)
        }

        // Writes status 0 for on and 1 for off to config 501, then sends the update at once.
        b.cellDeviceDoorBell.setOnSwitchChangResponse {
            currentSettingModel = b.cellDeviceDoorBell
            deviceBody.setConfigs(
                501,
                if (it) 0 else 1,
                null
            )
            viewModel.updateDevice(deviceBody)
        }

        b.cellDeviceCarGate.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showCarGatePicker()
            }
        })

        b.cellDeviceLinkRoom.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                currentSettingModel = b.cellDeviceLinkRoom
                // Saves the current list before navigating, so onDeviceChanged can restore it
                // after a later guardList emission.
                bindHouseNumIds = deviceBody.bindHouseNumIds
                ARouter.getInstance()
                    .build("/doorBan/chooseOwnerHouseAct")
                    .withString("extra_title", b.cellDeviceLinkRoom.getLabelText())
                    .withString("extra_bottom_text", getString(R.string.sure_link_text))
                    .withSerializable("extra_data_list", deviceBody.bindHouseNumIds)
                    .navigation(
                        this@DeviceInfoActivity,
                        selectHouseRequestCode
                    )
            }
        })

        b.cellDeviceManageGroup.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                currentSettingModel = b.cellDeviceManageGroup
                // Same rollback snapshot as the house list. A null binding list is passed to the
                // screen as an empty list.
                bindGroupIds = deviceBody.bindGroupIds
                BindDeviceGroupActivity.startActivityForResult(
                    this@DeviceInfoActivity,
                    b.cellDeviceManageGroup.getLabelText(),
                    deviceBody.bindGroupIds ?: ArrayList()
                )
            }
        })

        // The toolbar back action, the cancel item and the system back button all return through
        // finishWithResult(false).
        setBackFn {
            finishWithResult(false)
        }

        b.cellDeviceVoice.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                currentSettingModel = b.cellDeviceVoice
                showVolumePicker()
            }
        })

        b.cellDeviceVoice.setIconRightClick {
            showTestListenDialog()
        }

        // Saved only to local MMKV storage under audioTypeKey; no device update is sent.
        b.cellDeviceAudioType.setOnSwitchChangResponse {
            App.instance.mmkv.encode(AppConfig.audioTypeKey(), it)
        }

        b.cellDeviceAddress.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                currentSettingModel = b.cellDeviceAddress
                MapLocationActivity.startActivityForResult(this@DeviceInfoActivity)
            }
        })

        b.cellDevicePortSetting.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                ChargePileBoundPortListActivity.startActivity(this@DeviceInfoActivity, deviceBody)
            }
        })

        b.cellDeviceBluetoothSwitch.setIconRightClick {
            viewModel.deviceMatch(deviceBody.deviceId)
        }

        // Status 0 means the direction limit is on, as refreshUi reads it, and the change is sent
        // at once.
        b.cellDeviceDirectionLimitSwitch.setOnSwitchChangResponse {
            deviceBody.setConfigs(
                601,
                if (it) 0 else 1,
                null
            )
            viewModel.updateDevice(deviceBody)
        }

        b.cellDeviceAvatar.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                currentSettingModel = b.cellDeviceAvatar
                // The false argument and the row label are passed to the inherited upload menu.
                // chooseFileSuccess and onUploadSuccess below receive its two callbacks.
                showUploadAvatarTypeMenu(false, b.cellDeviceAvatar.getLabelText())
            }
        })

        b.cellChargeRecord.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                CodeChargeRecordActivity.startActivity(this@DeviceInfoActivity, deviceBody.code)
            }
        })

        b.cellDeviceStreamSet.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                DeviceStreamSettingActivity.startActivityForResult(this@DeviceInfoActivity, deviceBody)
            }
        })
    }

    /**
     * 处理短号列表返回
     * @param data Intent?
     */
    private fun handleShortNumberResult(data: Intent?) {
        // Short-number mode stores the whole list. Estate mode keeps only the first entry, or null
        // when the list is empty; for example, ["12","34"] stores "12".
        val list =
            (data?.getSerializableExtra("extra_data_list")) as ArrayList<String>
        if (shortNumberMode) {
            deviceBody.shortNumbers = list
        } else {
         // An empty result clears the estate number, so the lookup below is skipped.
         deviceBody.estateShortNumber = if (list.isEmpty())  null else  list[0]
        }
        viewModel.updateDevice(deviceBody)
        // After the update, each stored number is looked up with getShortNumList using the
        // device's hgId, one call per number in short-number mode.
        if (shortNumberMode) {
            list.forEach {
                viewModel.getShortNumList(it, deviceBody.hgId)
            }
        } else {
            deviceBody.estateShortNumber?.let {
                viewModel.getShortNumList(it, deviceBody.hgId)
            }
        }
    }

    /**
     * Only the returned upload ID is stored on the entity. The row already shows the local file
     * set in chooseFileSuccess.
     */
    override fun onUploadSuccess(uploadId: String) {
        deviceBody.avatar = uploadId
        viewModel.updateDevice(deviceBody)
    }

    /**
     * Shows the picked local file at once, before the upload finishes.
     */
    override fun chooseFileSuccess(filePath: String) {
        b.cellDeviceAvatar.setStyleLogo(filePath)
    }

    /**
     * 处理位置返回
     * @param data Intent?
     */
    private fun handleAddressResult(data: Intent?) {
        val model = data?.getSerializableExtra("extra_data_model") as LocationModel
        // Joins province, city, district, address and aoiName with no separators. The coordinates
        // are copied separately before the update.
        val result = "" + model.province +
                model.city +
                model.district +
                model.address +
                model.aoiName
        b.cellDeviceAddress.setStyleText(result)
        deviceBody.detailAddress = result
        deviceBody.latitude = model.latitude
        deviceBody.longitude = model.longitude
        viewModel.updateDevice(deviceBody)
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    /**
     * Only events whose deviceId matches this device are applied. The new status and version go
     * into deviceBody, and only the version row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: DeviceUpgradeEntity) {
        if (event.deviceId == deviceBody.deviceId) {
            deviceBody.status = event.status
            deviceBody.version = event.version
            refreshVersion()
        }
    }

    /**
     * Acts only when both id and groupId match. Action 0 replaces the entity and redraws; action 2
     * marks the device as deleted. Other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(deviceStatusEvent: DeviceStatusEvent) {
        if (deviceBody.id == deviceStatusEvent.deviceEntity.id && deviceBody.groupId == deviceStatusEvent.deviceEntity.groupId) {
            when (deviceStatusEvent.action) {
                0 -> {
                    deviceBody = deviceStatusEvent.deviceEntity
                    refreshUi()
                }
                2 -> {
                    isAlreadyDelDevice = true
                    // The deletion is handled now only if this screen is on top. Otherwise
                    // isAlreadyDelDevice makes onResume handle it when the screen comes back.
                    if (AppManager.instance().getTopActivity() == this@DeviceInfoActivity) {
                        onDeviceDeleted()
                    }
                }
            }
        }
    }

    /**
     * Restores the value that was saved before the last edit, for the row named by
     * currentSettingModel, and redraws that row. The parameter is not read. The external door
     * branch restores both 500 and 501, because that switch also rewrites 501.
     */
    private fun onDeviceChanged(deviceBody: DeviceEntity?) {
        if (currentSettingModel == b.cellDeviceExternalDoor) {
            b.cellDeviceExternalDoor.setSwitchCheck(doorDis == 0)
            if (b.cellDeviceExternalDoor.isSwitchCheck) {
                b.cellDeviceDoorBell.gone()
            } else {
                b.cellDeviceDoorBell.visible()
            }
            this@DeviceInfoActivity.deviceBody.setConfigs(
                500,
                doorDis,
                null
            )
            this@DeviceInfoActivity.deviceBody.setConfigs(
                501,
                openTip,
                null
            )
        } else if (currentSettingModel == b.cellDeviceDoorBell) {
            b.cellDeviceDoorBell.setSwitchCheck(openTip == 0)
            this@DeviceInfoActivity.deviceBody.setConfigs(
                501,
                openTip,
                null
            )
        } else if (currentSettingModel == b.cellDeviceCarGate) {
            // Puts back the direction saved in showCarGatePicker, which may be null if the device
            // had none.
            this@DeviceInfoActivity.deviceBody.direction = direction
            b.cellDeviceCarGate.setStyleText(getDirectionText())
        } else if (currentSettingModel == b.cellDeviceLinkRoom) {
            this@DeviceInfoActivity.deviceBody.bindHouseNumIds = bindHouseNumIds
            refreshHouseNumText()
        } else if (currentSettingModel == b.cellDeviceManageGroup) {
            this@DeviceInfoActivity.deviceBody.bindGroupIds = bindGroupIds
            refreshBindGroupText()
        }
    }

    /**
     * 设备已被删除
     */
    private fun onDeviceDeleted() {
        // Removes this activity through AppManager and warns that the device is gone. No result is
        // set, unlike finishWithResult.
        AppManager.instance().removeActivity(this@DeviceInfoActivity)
        ToastUtils.warn(getString(R.string.device_already_delete_tip))
    }

    /**
     * Runs on every hardwareUpdated emission: it removes the activity and shows the upgrade toast
     * without reading the result.
     */
    private fun onUpgradeResult(result: Boolean?) {
        AppManager.instance().removeActivity(this@DeviceInfoActivity)
        ToastUtils.error(R.string.upgrade_toast)
    }

    /**
     * Any deviceDeleted emission closes the page with doDelete true.
     */
    private fun onDeleteResult(result: Boolean?) {
        finishWithResult(true)
    }

    /**
     * The message includes the device name. The delete call is made only after the user confirms,
     * and its result comes back through deviceDeleted.
     */
    private fun showDeleteConfirm() {
        val confirmDialog = CommonConfirmDialog(this)
        confirmDialog.setData(context.getString(R.string.config_del_tip_format, deviceBody.name))
        confirmDialog.setConfirmText(R.string.sure_del, true)
        confirmDialog.setSureResponse {
            viewModel.deleteDevice(deviceBody)
        }
        confirmDialog.show()
    }

    /**
     * 关闭界面
     */
    private fun finishWithResult(isDelDevice: Boolean) {
        // Reuses the launching intent, which already holds the launch extras, and writes the
        // current entity over "extra_data_model".
        val intent = intent
        intent.putExtra("extra_data_model", deviceBody)
        // "doUpdate" carries isAdd, not whether anything was edited, so callers get true for a
        // newly added device even if nothing changed.
        intent.putExtra("doUpdate", isAdd)
        intent.putExtra("doDelete", isDelDevice)
        this@DeviceInfoActivity.setResult(
            RESULT_OK,
            intent
        )
        AppManager.instance().removeActivity(this@DeviceInfoActivity)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * Back goes through finishWithResult, so the caller always gets RESULT_OK with the current
     * entity.
     */
    override fun onBackPressed() {
        finishWithResult(false)
    }

    override fun onResume() {
        super.onResume()
        // Handles a delete event that arrived while another screen was on top.
        if (isAlreadyDelDevice) {
            onDeviceDeleted()
        }
    }

}
