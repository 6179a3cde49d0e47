/*
 * Shows one GuardEntity handed in by the caller, reveals rows according to its type and
 * secondType, and saves most edits by sending the whole entity to PropertyViewModel.updateGuard.
 * Child screens (name editor, short-number linker, base config, member picker) return through
 * onActivityResult, where each request code rewrites fields of guardBody and usually saves it.
 * Before an edit, the touched row is stored in selectedCell and the old value is kept in a field.
 * If updateGuardResult reports failure, the observer uses these to roll that row back. Every exit
 * returns the edited entity to the caller with RESULT_OK.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.AppRestarter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.dp2px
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
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityAddDeviceBinding
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.device.activity.LinkShortNumberActivity
import com.pelnono.device.model.param.DeviceConfigParams
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.user.ui.BaseUploadAvatarActivity

/**
 *Describe:设备信息
 */
class DeviceInfoActivity : BaseUploadAvatarActivity<ActivityAddDeviceBinding>() {

    /**
     * The entity every row reads and writes. It is set in getIntentData before initView runs, and
     * the 20307 result replaces it outright.
     */
    private lateinit var guardBody: GuardEntity

    private val propertyViewModel by viewModels<PropertyViewModel>()
    /**
     * Built lazily from the activity's own ViewModelProvider, so it is scoped to this activity
     * just as the viewModels delegates are.
     */
    private val communityViewModel by lazy { ViewModelProvider(this).get(CommunityViewModel::class.java) }

    private val deviceViewModel by viewModels<DeviceViewModel>()

    /**
     * Stays true unless the caller passes "isAdd". It picks the title and the add toast, and is
     * returned to the caller as "doUpdate".
     */
    private var isAddMode = true
    /**
     * The row touched last. The updateGuardResult observer uses it to decide which row to roll
     * back when a save fails.
     */
    private var selectedCell: CommonCellRowView? = null
    /**
     * The last confirmed status of config 500, where 0 means the switch is on. It is refreshed
     * from configs and after each successful save, and restored on failure.
     */
    private var externalDoorStatus = 1
    /**
     * The last confirmed status of config 501, kept the same way as externalDoorStatus.
     */
    private var doorBellStatus = 1
    /**
     * A snapshot of guardBody.direction taken before the car gate picker opens, so a failed save
     * can restore it.
     */
    private var direction: Int? = null
    /**
     * Records which link row opened LinkShortNumberActivity, so the 20225 result knows whether to
     * fill shortNumbers or estateShortNumber.
     */
    private var isGuestShortNum = false
    /**
     * The estateUserIds held before member picking starts. A failed save puts them back.
     */
    private var pendingMemberId: ArrayList<String>? = null
    /**
     * The avatar held before a new one is picked. A failed save after upload restores it.
     */
    private var pendingIconStyle: String? = null


    companion object {
        const val REQUEST_CODE = 20223

        /**
         * Passes the entity under "extra_data_model" and the mode under "isAdd". The caller should
         * match REQUEST_CODE 20223 to read the entity back from finishWithResult.
         */
        fun startActivityForResult(
            activity: Activity, addGuardParams: GuardEntity, isAddDevice: Boolean = true
        ) {
            val intent = Intent(activity, DeviceInfoActivity::class.java)
            intent.putExtra("extra_data_model", addGuardParams)
            intent.putExtra("isAdd", isAddDevice)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.activity_add_device

    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or holds another type.
        guardBody = intent.getSerializableExtra("extra_data_model") as GuardEntity
        // getBooleanExtra returns a non-null Boolean, and isAddMode (true) is the default, so this
        // block always runs.
        intent.getBooleanExtra("isAdd", isAddMode)?.let {
            isAddMode = it
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The toolbar holds a single close item. The listener at the toolbar click ignores which
        // item was tapped.
        val list = arrayListOf(
            BottomMenuEntity(R.string.iconfont_cancel, R.string.close_cur_page_text)
        )
        bottomToolBar?.setBottomMenus(list)

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(if (isAddMode) R.string.device_info_text else R.string.modify_device_info_text)

        b.apply {
            // Type 0 marks a guard device. Only guards show the link label, the base config row
            // and the linked monitor row.
            val isGuard = guardBody.type == 0
            tvDeviceLink.visibleOrGone(isGuard)
            cellDeviceBaseConfig.visibleOrGone(isGuard)
            cellDeviceName.setStyleText(guardBody.entranceGuardName)
            cellLinkedMonitor.visibleOrGone(isGuard)
            if (isAddMode) {
                ToastUtils.success(R.string.add_device_success_tip)
            }
            // 未设置音量时显示 7
            cellDeviceVoice.setStyleText((guardBody.volume ?: 7).toString())
            cellDeviceVoice.setIconRightToText(R.string.test_listen_text, colorIndex = R.styleable.app_color_attrs_platformWorkColor)
            cellDeviceVoice.setIconRightWidthAndHeight(44.dp2px(), 55.dp2px())
            cellDeviceVoice.setIconRightMarginStart(resources.getDimension(R.dimen.dp_15).toInt())
            // secondType 4 shows the car gate direction and Bluetooth pairing. Types 3 and 5 show
            // the business label, and 5 also shows Bluetooth. Type 100 shows the short-number
            // links, notices and avatar. Every branch ends in refreshDeviceConfigViews, which only
            // acts for type 0 with secondType 2, 3 or 5.
            when (guardBody.secondType) {
                4 -> {
                    cellDeviceCarGate.visible()
                    cellDeviceCarGate.setStyleText(getDirectionText())
                    showBluetoothSwitch()
                    refreshDeviceConfigViews()
                }
                3, 5 -> {
                    tvDeviceSecondLabel.visible()
                    tvDeviceSecondLabel.setText(R.string.business_link_text)
                    if (!guardBody.houseNumId.isNullOrEmpty()) {
                        // When a house number is bound, the base config row is relabelled as the
                        // open-door setting.
                        cellDeviceBaseConfig.setLabelText(getString(R.string.open_door_setting_text))
                    }
                    if (guardBody.secondType == 5) {
                        showBluetoothSwitch()
                    }
                    refreshDeviceConfigViews()
                }
                100 -> {
                    tvDeviceSecondLabel.visible()
                    tvDeviceSecondLabel.setText(R.string.business_link_text)
                    cellDeviceLinkInsider.visible()
                    cellDeviceLinkEstate.visible()
                    cellDeviceNotice.visible()
                    cellDeviceAvatar.visible()
                    cellDeviceAvatar.setStyleLogo(guardBody.avatar?.resolveLocalPath())
                    refreshDeviceConfigViews()
                }
                else -> {
                    refreshDeviceConfigViews()
                }
            }

        }


    }


    /**
     * Maps direction 1 to entrance and 2 to exit. Null or any other value gives an empty string,
     * so the row shows no text.
     */
    private fun getDirectionText(): String {
        var direction = ""
        if (guardBody.direction == 1) {
            direction = getString(R.string.car_gate_entrance_text)
        } else if (guardBody.direction == 2) {
            direction = getString(R.string.car_gate_exit_text)
        }
        return direction
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.apply {
            cellDeviceName.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    selectedCell = v as CommonCellRowView
                    // The name may not be empty and is capped at 50 characters. The inputFilterTip
                    // message names the row label.
                    val item = EditTextFilter().apply {
                        title = cellDeviceName.getLabelText()
                        hint = getString(R.string.input_edit_format, title)
                        inputText = guardBody.entranceGuardName
                        maxLength = 50
                        canEmpty = false
                        inputFilterTip =
                            getString(R.string.empty_input_edit_format, cellDeviceName.getLabelText())
                    }
                    CommonEditTextActivity.startActivity(this@DeviceInfoActivity, item)
                }

            })
            cellDeviceAvatar.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Keeps the current avatar before the pick and upload flow, so a failed save
                    // can restore it.
                    pendingIconStyle = guardBody.avatar
                    selectedCell = cellDeviceAvatar
                    showUploadAvatarTypeMenu(false, cellDeviceAvatar.getLabelText())
                }
            })
            // Any toolbar item returns the current entity to the caller and closes the screen.
            bottomToolBar?.setItemClickListener { _, _, _ ->
                finishWithResult(guardBody)
            }
            cellDeviceLinkInsider.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    selectedCell = v as CommonCellRowView
                    // The insider link edits the full shortNumbers list, starting from an empty
                    // list when none is set.
                    isGuestShortNum = true
                    LinkShortNumberActivity.startActivityForActivity(
                        this@DeviceInfoActivity, v.getLabelText(), guardBody.shortNumbers ?: arrayListOf(), false
                    )
                }
            })
            cellDeviceLinkEstate.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    selectedCell = v as CommonCellRowView
                    isGuestShortNum = false
                    // The estate link passes at most one number, because the entity holds a single
                    // estateShortNumber.
                    val shortNumbers = arrayListOf<String>()
                    guardBody.estateShortNumber?.let {
                        shortNumbers.add(it)
                    }
                    LinkShortNumberActivity.startActivityForActivity(
                        this@DeviceInfoActivity, v.getLabelText(), shortNumbers, true
                    )
                }
            })
            cellDeviceBaseConfig.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The config screen gets the entity and the mode. A 20307 result replaces
                    // guardBody without saving here.
                    DeviceBaseConfigActivity.startActivityForResult(
                        this@DeviceInfoActivity,
                        guardBody,
                        isAddMode

                    )
                }
            })
            cellDeviceNotice.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    DeviceNoticeListActivity.startActivity(
                        this@DeviceInfoActivity, guardBody.id
                    )
                }
            })

            // 配置 500：外门开关，501：门铃开关；开关打开时状态为 0
            cellDeviceExternalDoor.setOnSwitchChangResponse {
                // Turning the external door on forces config 501 to 1 and hides the doorbell row.
                // Turning it off takes 501 from the doorbell switch as it stands. For example,
                // switching on stores 500=0 and 501=1.
                selectedCell = cellDeviceExternalDoor
                val value = if (it) 0 else 1
                updateDeviceConfig(500, value)
                if (it) {
                    updateDeviceConfig(501, 1)
                    cellDeviceDoorBell.gone()
                } else {
                    val value2 = if (cellDeviceDoorBell.isSwitchCheck()) 0 else 1
                    updateDeviceConfig(501, value2)
                    cellDeviceDoorBell.visible()
                }
                // One save carries both configs. If it fails, the observer resets both to
                // externalDoorStatus and doorBellStatus.
                propertyViewModel.updateGuard(guardBody)
            }
            cellDeviceDoorBell.setOnSwitchChangResponse {
                selectedCell = cellDeviceDoorBell
                val value = if (it) 0 else 1
                updateDeviceConfig(501, value)
                propertyViewModel.updateGuard(guardBody)

            }
            cellDeviceCarGate.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    selectedCell = v as CommonCellRowView

                    // Keeps the old direction so a failed save can restore it and its text.
                    direction = guardBody.direction
                    val list = arrayListOf<BottomActionItemModel>().apply {
                        add(BottomActionItemModel(getString(R.string.car_gate_entrance_text), 1))
                        add(BottomActionItemModel(getString(R.string.car_gate_exit_text), 2))
                    }
                    // The picker returns 1 for entrance and 2 for exit, the same values
                    // getDirectionText maps.
                    PopBottomActionDialog(this@DeviceInfoActivity, cellDeviceCarGate.getLabelText(), list) { data ->
                        guardBody.direction = data

                        b.cellDeviceCarGate.setStyleText(getDirectionText())
                        propertyViewModel.updateGuard(guardBody)
                    }.showAtBottom(window.decorView)
                }

            })

            cellPropertyDeviceDoorBell.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    selectedCell = cellPropertyDeviceDoorBell
                    // Keeps the current member ids for rollback. The houseNumList observer opens
                    // the member screen once the house numbers arrive.
                    pendingMemberId = guardBody.estateUserIds
                    propertyViewModel.loadHouseNums(guardBody.communityId, 200)

                }

            })

            setBackFn {
                finishWithResult(guardBody)
            }

            // The right icon of the Bluetooth row starts pairing for this device id.
            cellDeviceBluetoothSwitch.setIconRightClick {
                propertyViewModel.pairBluetooth(guardBody.id)
            }
            cellLinkedMonitor.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    AppRestarter.openLinkedMonitor(
                        this@DeviceInfoActivity, guardBody.communityId, guardBody.encodeId, guardBody.id
                    )

                }
            })
            cellDeviceVoice.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    showVolumePicker()
                }
            })
            cellDeviceVoice.setIconRightClick {
                showTestListenDialog()
            }
        }

    }

    /**
     * 显示 音量
     */
    private fun showVolumePicker() {
        // Volumes 0 to 7 inclusive, eight entries, each with the number itself as both label and
        // value.
        val items = arrayListOf<BottomActionItemModel>()
        for (i in 0..7) {
            items.add(BottomActionItemModel(i.toString(), i))
        }
        PopBottomActionDialog(this@DeviceInfoActivity, b.cellDeviceVoice.getLabelText(), items) { data ->
            guardBody.volume = data
            b.cellDeviceVoice.setStyleText(data.toString())
            propertyViewModel.updateGuard(guardBody)
        }.showAtBottom(window.decorView)
    }

    private fun showTestListenDialog() {
        CommonConfirmDialog(this).apply {
            setData(R.string.tip_test_listen_text)
            setConfirmText(R.string.start_test_listener_text)
            setConfirmTextColor(getAttrColor(this@DeviceInfoActivity, com.pelnono.base.R.styleable.app_color_attrs_platformWorkColor))
            setSureResponse {
                // Plays a test at the stored volume, or at 7 when no volume is set.
                deviceViewModel.deviceVoice(
                    guardBody.id, guardBody.volume ?: 7
                )
            }
        }.show()
    }

    /**
     * Updates the config of the given type in place, or appends a new DeviceConfigParams when none
     * matches. It creates the list first if configs is null. value defaults to null, so callers
     * that omit it clear any existing value of that entry.
     */
    private fun updateDeviceConfig(type: Int, status: Int?, value: String? = null) {
        if (guardBody.configs == null) {
            guardBody.configs = arrayListOf()
        }
        guardBody.configs?.firstOrNull { it.type == type }?.apply {
            this.status = status
            this.value = value
        } ?: run {
            guardBody.configs?.add(DeviceConfigParams(type).apply {
                this.status = status
                this.value = value
            })
        }
    }


    override fun initValue() {
        super.initValue()
        // On success, the 500 and 501 statuses now in configs become the confirmed baseline. On
        // failure, only the row named by selectedCell is reverted.
        propertyViewModel.updateGuardResult().observe(this) { s ->
            if (s) {
                guardBody.configs?.firstOrNull { it.type == 500 }?.status?.let { externalDoorStatus = it }
                guardBody.configs?.firstOrNull { it.type == 501 }?.status?.let { doorBellStatus = it }
                return@observe
            }
            //开关恢复原有状态未重新设置
            when (selectedCell) {
                b.cellDeviceExternalDoor -> {
                    // Restores the switch and the doorbell visibility, then writes the confirmed
                    // statuses back into configs so guardBody matches the screen again.
                    b.cellDeviceExternalDoor.setSwitchCheck(externalDoorStatus == 0)
                    if (b.cellDeviceExternalDoor.isSwitchCheck()) {
                        b.cellDeviceDoorBell.gone()
                    } else {
                        b.cellDeviceDoorBell.visible()
                    }
                    updateDeviceConfig(500, externalDoorStatus)
                    updateDeviceConfig(501, doorBellStatus)
                }

                b.cellDeviceDoorBell -> {
                    // Only the doorbell switch changed, so only config 501 is reset.
                    b.cellDeviceDoorBell.setSwitchCheck(doorBellStatus == 0)

                    updateDeviceConfig(501, doorBellStatus)
                }

                b.cellDeviceCarGate -> {
                    // Restores the direction kept before the picker opened and redraws its text.
                    guardBody.direction = direction
                    b.cellDeviceCarGate.setStyleText(getDirectionText())
                }

                b.cellPropertyDeviceDoorBell -> {
                    // Puts back the member ids kept before picking and redraws the count.
                    guardBody.estateUserIds = pendingMemberId
                    refreshEstateUserText()
                }

                b.cellDeviceAvatar -> {
                    // Puts back the avatar kept before upload and shows it again.
                    guardBody.avatar = pendingIconStyle
                    b.cellDeviceAvatar.setStyleLogo(guardBody.avatar?.resolveLocalPath())
                }
            }

        }
        // Only the first house number is used. The current member ids are copied into the shared
        // DoorBanUtils holder, which the 20802 result reads back after the member screen closes.
        propertyViewModel.houseNumList().observe(this) {
            it?.let {
                if (it.isNotEmpty()) {
                    val pendingIds = arrayListOf<String>()
                    guardBody.estateUserIds?.let { ids ->
                        pendingIds.addAll(ids)
                    }
                    DoorBanUtils.getInstance().pendingIds = pendingIds
                    val houseNum = it[0] as HouseNumEntity
                    MemberManageActivity.startActivityForResult(this, houseNum, houseNum.houseNumType)
                }
            }
        }
    }

    override fun getData() {
        super.getData()
        loadData()
        // Joins model names with "、" and then drops the trailing separator. For example, A and B
        // build "A、B、", whose lastIndex is 3, so substring(0, 3) gives "A、B".
        communityViewModel.doorMonitors.observe(this) {

            b.cellLinkedMonitor.setStyleText(
                if (it.isNotEmpty()) {
                    var names = ""
                    it.forEach { entity ->
                        names += entity.modelName + "、"
                    }
                    names.substring(0, names.lastIndex)
                } else {
                    getString(R.string.not_choose_tip)
                }
            )
        }
    }

    /**
     * Also called when a 10929 result comes back, to reload the linked monitors.
     */
    private fun loadData() {
        communityViewModel.loadDoorMonitors(guardBody.communityId, guardBody.encodeId)
    }

    /**
     * Only previews the picked file. guardBody.avatar changes when onUploadSuccess delivers the
     * upload id.
     */
    override fun chooseFileSuccess(filePath: String) {
        b.cellDeviceAvatar.setStyleLogo(filePath)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so cancelled child screens leave the entity
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                20307 -> {
                    guardBody = data?.getSerializableExtra("extra_data_model") as GuardEntity
                }
                2146 -> {
                    // Sets the edited name from "extra_content", shows it, and saves.
                    guardBody.entranceGuardName = data?.getStringExtra("extra_content")
                    b.cellDeviceName.setStyleText(guardBody.entranceGuardName)
                    propertyViewModel.updateGuard(guardBody)
                }
                20225 -> {
                    // The insider row stores the whole list. The estate row keeps only the first
                    // entry, and an empty list clears it to null.
                    val list = data?.getSerializableExtra("extra_data_list") as ArrayList<String>
                    if (isGuestShortNum) {
                        guardBody.shortNumbers = list
                    } else {
                        var shortNumber: String? = null
                        if (list.isNotEmpty()) {
                            shortNumber = list[0]
                        }
                        guardBody.estateShortNumber = shortNumber
                    }
                    propertyViewModel.updateGuard(guardBody)
                    // After the save request, each stored number is bound to guardBody.hgId, one
                    // call per insider number or at most one call for the estate number.
                    if (isGuestShortNum) {
                        for (shortNum in list) {
                            propertyViewModel.bindShortNumber(shortNum, guardBody.hgId)
                        }
                    } else {
                        guardBody.estateShortNumber?.let { shortNum ->
                            propertyViewModel.bindShortNumber(shortNum, guardBody.hgId)
                        }
                    }
                }
                10929 -> {
                    loadData()
                }
                20802 -> {
                    // A null or empty holder clears the members. Otherwise the ids are copied into
                    // a new list before the shared holder is emptied.
                    val pendingIds = DoorBanUtils.getInstance().pendingIds
                    if (pendingIds.isNullOrEmpty()) {
                        guardBody.estateUserIds = null
                    } else {
                        val list = arrayListOf<String>()
                        list.addAll(pendingIds)
                        guardBody.estateUserIds = list
                    }
                    DoorBanUtils.getInstance().clearPendingIds()
                    refreshEstateUserText()
                    propertyViewModel.updateGuard(guardBody)
                }
            }
        }
    }

    /**
     * Writes the entity and the add flag into this activity's own intent, sets it as the result,
     * and closes through AppManager rather than finish().
     */
    private fun finishWithResult(guardEntity: GuardEntity) {
        intent.putExtra("extra_data_model", guardEntity)
        intent.putExtra("doUpdate", isAddMode)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    /**
     * super is not called, so back always returns the entity the same way the toolbar does.
     */
    override fun onBackPressed() {
        finishWithResult(guardBody)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared holder so pending member ids do not outlive this screen.
        DoorBanUtils.getInstance().clearPendingIds()
    }

    override fun onUploadSuccess(uploadId: String) {
        // Stores the upload id and saves. If the save fails, the observer puts back
        // pendingIconStyle.
        guardBody.avatar = uploadId
        propertyViewModel.updateGuard(guardBody)

    }

    /**
     * 刷新已选成员文本
     */
    private fun refreshEstateUserText() {
        b.cellPropertyDeviceDoorBell.setStyleText(
            if (guardBody.estateUserIds.isNullOrEmpty()) {
                getString(R.string.not_choose_tip)
            } else {
                getString(R.string.already_choose_num_format, guardBody.estateUserIds?.size ?: 0)
            }
        )
    }

    private fun refreshDeviceConfigViews() {
        // Only guard devices with secondType 2, 3 or 5 get the door switches and the member row.
        if (guardBody.type != 0) {
            return
        }
        when (guardBody.secondType) {
            2, 3, 5 -> {
                b.cellDeviceExternalDoor.visible()
                val externalDoorSwitchStatus = guardBody.configs?.firstOrNull {
                    it.type == 500
                }
                externalDoorSwitchStatus?.let {
                    // A config entry with a null status keeps the previous baseline, but its
                    // switch is shown unchecked because null is not 0.
                    externalDoorStatus = it.status ?: externalDoorStatus
                    b.cellDeviceExternalDoor.setSwitchCheck(it.status == 0)
                }
                // The doorbell row is shown and read only while the external door switch is off,
                // which matches the switch handler.
                if (!b.cellDeviceExternalDoor.isSwitchCheck()) {
                    b.cellDeviceDoorBell.visible()
                    val doorBellSwitchStatus = guardBody.configs?.firstOrNull {
                        it.type == 501
                    }
                    doorBellSwitchStatus?.let {
                        doorBellStatus = it.status ?: doorBellStatus
                        b.cellDeviceDoorBell.setSwitchCheck(it.status == 0)
                    }
                }
                b.cellPropertyDeviceDoorBell.visible()
                refreshEstateUserText()
            }
        }
    }

    private fun showBluetoothSwitch() {
        // Shows the Bluetooth row with a text label for its right icon. That icon's click starts
        // pairing.
        b.cellDeviceBluetoothSwitch.apply {
            visible()
            setIconRightToText(
                R.string.start_pair_text,
                R.styleable.HugouTextSize_H5,
                R.styleable.app_color_attrs_platformWorkColor
            )
        }

    }
}
