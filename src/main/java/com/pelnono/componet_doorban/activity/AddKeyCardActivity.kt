/*
 * Shows a form for creating or editing a key card in one community, then saves it, deletes it or
 * hands it off for card writing. getIntentData must run first: it fills the lateinit community and
 * keyCard, and isNewCard, which the view setup and every listener read. Each pick returned by a
 * child screen arrives in onActivityResult and changes keyCard in place. saveKeyCard checks the
 * card in a fixed order and then submits it through PropertyViewModel. The observers set up in
 * initValue handle the save, owner-card and delete replies. userType 2 enables the day-based
 * period and turnover rules, while userType 3 enables minute-precision start and end cells and a
 * list limited to gate devices.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getDayStartTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getMinuteTime
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityAddKeyCardBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.entity.HouseCellEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.entity.KeyCardEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.type.DoorBanSecondType
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.device.activity.CardAccessRuleActivity
import com.pelnono.device.model.entity.TurnOverMethodTimeEntity
import com.pelnono.device.widget.CommonTwoMenuConfirmDialog
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AddKeyCardActivity : BaseVmBindActivity<ActivityAddKeyCardBinding, PropertyViewModel>() {

    /**
     * Used when the intent has no "scopeType". Values 1, 2 and 3 pick the user-scope rules, the
     * validation steps and which sections are shown.
     */
    private var userType = 2

    private lateinit var community: CommunityEntity
    private lateinit var keyCard: KeyCardEntity
    private var keyCardId: String? = null
    /**
     * Set once house cells come back. For type 1 it makes an empty house list fail validation even
     * on an existing card.
     */
    private var houseCellsChosen = false
    /**
     * Set by the save observer. After that, both back paths return RESULT_OK with doUpdate true,
     * even if the screen stayed open after saving.
     */
    private var saved = false
    private var oldTurnoverMethod = 0
    private var isNewCard = true
    /**
     * Records which write-card menu was chosen and is passed on to NfcWriteCardActivity.
     */
    private var writeByNfc = true
    /**
     * True for a toolbar save, so the screen closes on success. The save after a card write sets
     * it to false, so the screen stays open.
     */
    private var finishAfterSave = true
    /**
     * Methods 1 and 2 each keep their own slot list, so switching the method in the menu does not
     * lose the other method's slots. getTurnoverTimes picks the list by keyCard.turnoverMethod.
     */
    private var timeSlotsType1 = ArrayList<TurnOverMethodTimeEntity>()
    private var timeSlotsType2 = ArrayList<TurnOverMethodTimeEntity>()
    /**
     * Set by the start or end cell before showTimePicker runs. Because it is lateinit,
     * showTimePicker cannot be reached any other way.
     */
    private lateinit var clickTimeCellView: CommonCellRowView

    override fun getLayoutId(): Int = R.layout.activity_add_key_card

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Only an existing card gets the delete menu item.
        if (!isNewCard) {
            val delBtn = BottomMenuEntity(R.string.iconfont_cancel, R.string.delete_key_card_text).apply {
                    iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
                }
            bottomToolBar?.setBottomMenus(arrayListOf(delBtn))
        }
        bottomToolBar?.setBtnText(R.string.btn_save, isNewCard)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Delete is the only menu item ever set, so any item click opens the delete confirmation.
        bottomToolBar?.setItemClickListener { _, _, _ -> confirmDeleteCard() }

        b.cellKeyTitle.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Opens the text editor filled with the current title and limits input to 255
                // characters. Uses the cell's label as the title and builds the hint from it.
                val filter = EditTextFilter().apply {
                    title = (v as CommonCellRowView).labelText
                    hint = getString(R.string.input_edit_format, title)
                    inputText = keyCard.title
                    maxLength = 255
                }
                CommonEditTextActivity.startActivity(this@AddKeyCardActivity, filter)
            }
        })
        b.cellLinkUserScope.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Type 2 first asks whether to pick a single user or several. Type 3 always opens
                // the single-owner picker, and type 1 always opens the house picker.
                if (userType == 2) {
                    showUserTypeMenu()
                } else {
                    chooseUsers(userType == 3)
                }
            }
        })
        b.cellLinkDeviceScope.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Passes the current device ids so they show as already picked. Type 3 limits the
                // list to gate types and the other types to door types.
                ChooseDeviceActivity.startActivityForResult(this@AddKeyCardActivity, community.id, keyCard.entranceGuardIs as ArrayList<String>, filterTypeList = if (userType == 3) DoorBanSecondType.cardGateType else DoorBanSecondType.doorTypeList)
            }
        })

        b.setCyclePeriod.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showBeginTimePicker()
            }
        })
        b.cardKeyEndTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                KeyCardPeriodEndTimeActivity.startActivityForResult(this@AddKeyCardActivity, keyCard.endTime ?: 0)
            }
        })
        b.accessRule.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showTurnoverMenu()
            }
        })

        // Each switch adds or removes its own method code. The same pairs of code and switch
        // appear in applyOpenDoorSwitches, so change both together.
        b.remoteType.setOnSwitchChangResponse { updateOpenDoorMethod(it, 0) }
        b.faceType.setOnSwitchChangResponse { updateOpenDoorMethod(it, 3) }
        b.beaconOpenDoorType.setOnSwitchChangResponse { updateOpenDoorMethod(it, 2) }
        b.pswType.setOnSwitchChangResponse { updateOpenDoorMethod(it, 5) }
        b.scanType.setOnSwitchChangResponse { updateOpenDoorMethod(it, 6) }
        b.keyCardType.setOnSwitchChangResponse {
            updateOpenDoorMethod(it, 1)
            // The key-card switch also shows or hides the card-holder label and the write-card
            // cell.
            setCardHolderVisible(it)
        }

        b.writeCard.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showWriteCardDialog()
            }
        })
        // Saves with status 0 and closes once the save succeeds.
        bottomToolBar?.setBtnActionListener {
            finishAfterSave = true
            saveKeyCard(0)
        }
        b.keyAccessStartTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickTimeCellView = v as CommonCellRowView
                showTimePicker()
            }
        })
        b.keyAccessEndTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickTimeCellView = v as CommonCellRowView
                showTimePicker()
            }
        })

        // Does the same as onBackPressed, so the caller is told to refresh if anything was saved.
        setBackFn {
            if (saved) {
                finishWithResult()
            } else {
                finish()
            }
        }
    }

    override fun initValue() {
        super.initValue()

        // Shows the toast whether or not the screen closes, so after a card write the user still
        // sees success while staying here.
        viewModel.saveResult().observe(this) {
            saved = true
            if (finishAfterSave) {
                finishWithResult()
            }
            ToastUtils.success(R.string.operate_success)
        }
        // Keeps the returned id so that saveKeyCard puts it on keyCard for the later save, which
        // then targets the same card. Stores the card in the shared DoorBanUtils instance and
        // starts NFC writing with the current begin and end times.
        viewModel.ownerCardReady().observe(this) {
            keyCardId = it.id
            DoorBanUtils.instance.ownerCard = it
            NfcWriteCardActivity.startActivity(this@AddKeyCardActivity, community, writeByNfc, userType, keyCard.beginTime, keyCard.endTime)
        }
        // Sends doUpdate false with RESULT_OK and closes through AppManager, the same way
        // finishWithResult does.
        viewModel.deleteResult().observe(this) {
            if (it == true) {
                intent.putExtra("doUpdate", false)
                setResult(RESULT_OK, intent)
                AppManager.instance().removeActivity(this)
                ToastUtils.success(R.string.operate_success)
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()

        // The community extra is required: the cast fails if it is missing.
        community = intent.getSerializableExtra("extra_data_model") as CommunityEntity
        userType = intent.getIntExtra("scopeType", userType)

        // Whether a "data" extra is present decides between edit and create mode. A new card
        // starts with all six method codes switched on and is tied to the community.
        keyCard = if (intent.hasExtra("data")) {
            isNewCard = false
            intent.getSerializableExtra("data") as KeyCardEntity
        } else {
            isNewCard = true
            KeyCardEntity().apply{
                openDoorMethods.addAll(arrayListOf(0, 3, 2, 5, 6, 1))
                communityId = community.id
            }
        }.apply {
            userType = this@AddKeyCardActivity.userType
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(if (isNewCard) R.string.add_key_card_text else R.string.edit_key_card_text)

        // Must run before refreshAccessSettings, because that method shows the begin time, end
        // time and method that the defaults fill in.
        initTurnoverDefaults()
        b.llCardKeyTimeContainer.visibleOrGone(userType == 3)

        b.cellKeyTitle.setStyleText(keyCard.title)

        refreshAccessSettings()

        if (!isNewCard) {
            // A card bound to one owner (type 3, or type 2 with ownerId set) shows just the name.
            // Otherwise both user counts are added, e.g. 3 with cards plus 2 without gives 5.
            val userDesc = if (userType == 3 || (userType == 2 && keyCard.ownerId != null)) {
                keyCard.userDesc
            } else {
                getString(R.string.link_card_user_desc_format, keyCard.cardUserCount + keyCard.noCardUserCount, keyCard.userDesc)
            }
            b.cellLinkUserScope.setStyleText(userDesc)
        }

        b.cellLinkDeviceScope.setStyleText(keyCard.deviceDesc)
        b.cellLinkDeviceScope.setLabelText(if (userType == 3) R.string.link_gate_device else R.string.link_door_ban_device)

        applyOpenDoorSwitches()
        // Only hides the card-holder views when the switch is off. When it is on, the views keep
        // the visibility the layout gives them.
        if (!b.keyCardType.isSwitchCheck) {
            setCardHolderVisible(false)
        }

        if (!isNewCard) {
            b.writeCard.setStyleText(getString(R.string.card_holder_num_format_text, keyCard.cardUserCount))
        }

        if (userType == 3) {
            refreshTimeCells()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CHOOSE_OWNER -> onHouseCellsResult(data)
                REQUEST_CODE_CHOOSE_USER -> {
                    // Clears the owner id that chooseUsers put in the shared DoorBanUtils instance
                    // before opening the picker.
                    DoorBanUtils.instance.clearDeviceIdentifier()
                    val resident = data?.getSerializableExtra("extra_data_model") as ResidentEntity
                    // For type 2 the resident's single house replaces any house list, so
                    // houseNumIds matches ownerId. Type 3 keeps its house ids.
                    if (userType == 2) {
                        keyCard.houseNumIds.clear()
                        keyCard.houseNumIds.add(resident.houseNumId)
                    }
                    keyCard.ownerId = resident.id
                    keyCard.userDesc = resident.ownerName
                    b.cellLinkUserScope.setStyleText(keyCard.userDesc)
                }
                REQUEST_CODE_CHOOSE_DEVICE -> onGuardsResult(data)
                REQUEST_CODE_EDIT_TITLE -> onTitleResult(data)
                REQUEST_CODE_END_TIME -> {
                    // A missing extra gives 0, which refreshEndTimeText shows as never expiring.
                    keyCard.endTime = data?.getLongExtra("end_time", 0)
                    refreshEndTimeText()
                }
                REQUEST_CODE_TURNOVER_TIMES -> onTurnoverListResult(data)
                REQUEST_CODE_WRITE_CARD -> {
                    // After the card write returns OK, saves again with status 0 but keeps the
                    // screen open.
                    finishAfterSave = false
                    saveKeyCard(0)
                }
            }
        }
    }

    override fun onBackPressed() {
        if (saved) {
            finishWithResult()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * An item's index is the turnover method code. Method 0 needs no more input. Methods 1 and 2
     * open the rule editor with that method's current slot list, and onTurnoverListResult stores
     * what comes back.
     */
    private fun showTurnoverMenu() {
        val data: MutableList<BottomActionItemModel> = ArrayList()
        data.add(BottomActionItemModel(getString(R.string.no_limit_text), 0))
        data.add(BottomActionItemModel(getString(R.string.specific_time_access_text), 1))
        data.add(BottomActionItemModel(getString(R.string.specific_time_limit_access_text), 2))
        PopBottomActionDialog(this, b.accessRule.labelText, data) {
            oldTurnoverMethod = keyCard.turnoverMethod ?: 0
            keyCard.turnoverMethod = it
            refreshTurnoverText()
            if (it != 0) {
                val name = data.find { model -> model.index == it }?.itemTitle ?: ""
                CardAccessRuleActivity.startActivityForResult(this, name, getTurnoverTimes())
            }
        }.showAtBottom(window.decorView)
    }

    private fun showBeginTimePicker() {
        // Starts from the saved begin time, or from server time if none is set. Only year, month
        // and day can be picked, and the value is stored as the start of that day.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = keyCard.beginTime ?: App.instance.serverTime
        }
        TimePickerBuilder(this) { date, _ ->
            keyCard.beginTime = date.getDayStartTime()
            refreshBeginTimeText()
        }
            .setTitleText(b.setCyclePeriod.labelText)
            .setDate(calendar)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .build().show()
    }

    private fun confirmDeleteCard() {
        // Deletion only starts after the user confirms. The reply arrives in the deleteResult
        // observer.
        with(CommonConfirmDialog(this)) {
            setData(R.string.confirm_del_key_card_tip)
            setConfirmText(R.string.sure_delete_text, true)
            setSureResponse { viewModel.deleteKeyCard(keyCard.id) }
            show()
        }
    }

    private fun showUserTypeMenu() {
        val data: MutableList<BottomActionItemModel> = ArrayList()
        data.add(BottomActionItemModel(getString(R.string.single_user_text), 1))
        data.add(BottomActionItemModel(getString(R.string.multiple_user_text), 2))
        // Item 1 means a single user and item 2 means several, so only item 1 opens the
        // single-owner picker.
        PopBottomActionDialog(this, b.cellLinkUserScope.labelText, data) {
            chooseUsers(it == 1)
        }.showAtBottom(window.decorView)
    }

    private fun showTimePicker() {
        // Starts from the tapped cell's current value, or from server time if it is unset. Year
        // through minute can be picked, the result is cut to the minute with getMinuteTime, and it
        // is shown as yyyy/MM/dd HH:mm.
        var timeInMillis = App.instance.serverTime
        if (clickTimeCellView == b.keyAccessStartTime) {
            keyCard.beginTime?.let {
                timeInMillis = it
            }
        } else if (clickTimeCellView == b.keyAccessEndTime) {
            keyCard.endTime?.let {
                timeInMillis = it
            }
        }
        val startDate = Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
        }
        val time = getString(R.string.date_select_text)
        TimePickerBuilder(this) { date: Date, _ ->
            val longTime = date.getMinuteTime()
            if (clickTimeCellView == b.keyAccessStartTime) {
                b.keyAccessStartTime.setStyleText(getFormatTime(SimpleDateFormat("yyyy/MM/dd HH:mm"), longTime))
                keyCard.beginTime = longTime
            } else if (clickTimeCellView == b.keyAccessEndTime) {
                b.keyAccessEndTime.setStyleText(getFormatTime(SimpleDateFormat("yyyy/MM/dd HH:mm"), longTime))
                keyCard.endTime = longTime
            }
        }
            .setTitleText(time)
            .setDate(startDate)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .build().show()
    }

    /**
     * Both menu choices save with status null. The only difference is writeByNfc, which decides
     * how NfcWriteCardActivity writes the card later.
     */
    private fun showWriteCardDialog() {
        val dialog = CommonTwoMenuConfirmDialog(this)
        dialog.setData(R.string.write_card_warn_tip)
        dialog.setMenuOne(R.string.write_card_by_nfc_text)
        dialog.setMenuTwo(R.string.user_write_card_device_text)
        dialog.clickMenuOne = {
            writeByNfc = true
            saveKeyCard(null)
        }
        dialog.clickMenuTwo = {
            writeByNfc = false
            saveKeyCard(null)
        }
        dialog.show()
    }

    /**
     * 分时
     */
    private fun validateTurnoverTime(): Boolean {
        // Returns true when saving must stop, after showing a warning. It applies only to type 2.
        // The begin time must be set and must not be after the end time. Method 0 clears
        // turnoverTime and passes. Any other method copies its slot list into the card and passes
        // only if at least one slot has status 0. For example, statuses [1, 1] fail and [1, 0]
        // pass. An empty list also fails.
        if (userType != 2) {
            return false
        }
        if (keyCard.beginTime == null) {
            ToastUtils.warn(b.setCyclePeriod.labelText + getString(R.string.unset_value))
            return true
        }
        if (isBeginAfterEnd()) {
            ToastUtils.warn(R.string.access_start_gt_end_valid_time_tip)
            return true
        }
        if (keyCard.turnoverMethod == 0) {
            keyCard.turnoverTime = null
            return false
        }
        keyCard.turnoverTime = getTurnoverTimes()

        var emptyTurnoverTime = true
        keyCard.turnoverTime?.let {
            it.forEach { entity ->
                if (entity.status == 0) {
                    emptyTurnoverTime = false
                }
            }
        }
        if (emptyTurnoverTime) {
            ToastUtils.warn(b.accessRule.styleText + getString(R.string.unset_value))
        }
        return emptyTurnoverTime
    }

    private fun validateTimeRange(): Boolean {
        // Applies only to type 3. Both times must be set and begin must be strictly earlier, so
        // equal times fail.
        if (userType != 3) {
            return false
        }
        if (keyCard.beginTime == null) {
            ToastUtils.warn(b.keyAccessStartTime.labelText + getString(R.string.unset_value))
            return true
        }
        if (keyCard.endTime == null) {
            ToastUtils.warn(b.keyAccessEndTime.labelText + getString(R.string.unset_value))
            return true
        }
        if (keyCard.beginTime!! >= keyCard.endTime!!) {
            ToastUtils.warn(R.string.error_start_end_time_tip)
            return true
        }
        return false
    }

    private fun validateUserScope(): Boolean {
        // Returns true on failure. Type 1 fails on an empty house list only for a new card or
        // after houses were re-picked. Type 2 needs either houses or an owner, and type 3 needs an
        // owner. Any other type passes.
        when (userType) {
            1 -> {
                if (keyCard.houseNumIds.isEmpty() && (isNewCard || houseCellsChosen)) {
                    ToastUtils.success(getString(R.string.card_of_user_scope) + getString(R.string.not_choose_tip))
                    return true
                }
            }
            2 -> {
                if (keyCard.houseNumIds.isEmpty() && keyCard.ownerId.isNullOrEmpty()) {
                    ToastUtils.success(getString(R.string.card_of_user_scope) + getString(R.string.not_choose_tip))
                    return true
                }
            }
            3 -> {
                if (keyCard.ownerId.isNullOrEmpty()) {
                    ToastUtils.success(getString(R.string.card_of_user_scope) + getString(R.string.not_choose_tip))
                    return true
                }
            }
        }
        return false
    }

    private fun saveKeyCard(status: Int?) {
        // Checks run in order: title, user scope, time range, turnover, then devices. The first
        // failure shows its message and stops the save.
        if (keyCard.title.isNullOrBlank()) {
            ToastUtils.success(getString(R.string.key_title_text) + getString(R.string.not_choose_tip))
            return
        }
        if (validateUserScope()) {
            return
        }
        if (validateTimeRange()) {
            return
        }
        if (validateTurnoverTime()) {
            return
        }

        if (keyCard.entranceGuardIs.isEmpty()) {
            ToastUtils.success(getString(R.string.link_door_ban_device) + getString(R.string.not_choose_tip))
            return
        }

        // The status is written only after every check passes. An id received from ownerCardReady
        // replaces the card's id before submitting.
        keyCard.status = status
        keyCardId?.let { keyCard.id = it }
        viewModel.submitKeyCard(keyCard)
    }

    private fun onTurnoverListResult(data: Intent?) {
        // The result is stored under the method chosen at the time. If the method is 0 or any
        // other value, the list is dropped.
        val list = data?.getSerializableExtra("extra_data_list") as ArrayList<TurnOverMethodTimeEntity>
        when (keyCard.turnoverMethod) {
            1 -> timeSlotsType1 = list
            2 -> timeSlotsType2 = list
        }
    }

    private fun onHouseCellsResult(data: Intent?) {
        // For type 2, picking houses clears the single owner by setting an empty string, which the
        // isNullOrEmpty checks treat as no owner.
        if (userType == 2) {
            keyCard.ownerId = ""
        }
        houseCellsChosen = true
        val houseCells = data?.getSerializableExtra("extra_data_list") as ArrayList<HouseCellEntity>
        val totalCount = data.getIntExtra("extra_content", 0)
        keyCard.houseNumIds.clear()
        var desc = ""
        // Names are joined with "、". For example, cells "1-101" and "1-102" give "1-101、1-102". An
        // empty result is shown as the not-chosen text, and totalCount defaults to 0.
        if (houseCells.isEmpty()) {
            desc = getString(R.string.not_choose_tip)
        } else {
            for ((index, houseCell) in houseCells.withIndex()) {
                desc = if (index == 0) {
                    "${houseCell.value}"
                } else {
                    "$desc、${houseCell.value}"
                }
                keyCard.houseNumIds.add(houseCell.id)
            }
        }
        keyCard.userDesc = desc
        b.cellLinkUserScope.setStyleText(getString(R.string.link_card_user_desc_format, totalCount, desc))
    }

    private fun onGuardsResult(data: Intent?) {
        // Replaces the device id list with the returned guards in order and builds the description
        // with the same "、" joining as the house names.
        val guards: ArrayList<GuardEntity> = data?.getSerializableExtra("extra_data_list") as ArrayList<GuardEntity>
        keyCard.entranceGuardIs.clear()
        var desc = ""
        for ((index, guard) in guards.withIndex()) {
            keyCard.entranceGuardIs.add(guard.id)
            desc = if (index == 0) {
                "${guard.entranceGuardName}"
            } else {
                "$desc、${guard.entranceGuardName}"
            }
            keyCard.deviceDesc = desc
        }
        b.cellLinkDeviceScope.setStyleText(desc)
    }

    private fun onTitleResult(data: Intent?) {
        // An empty or missing extra gives a null or blank title, which saveKeyCard rejects.
        keyCard.title = data?.getStringExtra("extra_content")
        b.cellKeyTitle.setStyleText(keyCard.title)
    }

    private fun finishWithResult() {
        // doUpdate true asks the caller to reload. The screen is closed through AppManager rather
        // than by calling finish directly.
        intent.putExtra("doUpdate", true)
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    /**
     * Method 0 or any unknown method gets a new empty list that is not kept anywhere.
     */
    private fun getTurnoverTimes(): ArrayList<TurnOverMethodTimeEntity> = when (keyCard.turnoverMethod) {
        1 -> timeSlotsType1
        2 -> timeSlotsType2
        else -> ArrayList()
    }

    /**
     * A null or unknown method is shown as the "other" text.
     */
    private fun getTurnoverMethodTextRes(): Int = when (keyCard.turnoverMethod) {
        1 -> R.string.specific_time_access_text
        2 -> R.string.specific_time_limit_access_text
        0 -> R.string.no_limit_text
        else -> R.string.other
    }

    private fun chooseUsers(isSingleUser: Boolean) {
        // The single path puts the current owner id in the shared DoorBanUtils instance before
        // opening the owner picker, and the result handler clears it. The multiple path starts
        // with no houses picked when a type 2 card is bound to one owner, and passes 200 as the
        // scope only for type 1.
        if (isSingleUser) {
            DoorBanUtils.instance.deviceIdentifier = keyCard.ownerId
            val context = HouseNumEntity().apply {
                communityId = community.id
                num = b.cellLinkUserScope.labelText
            }
            OwnerManagerActivity.startActivityForResult(this, community, context, 0)
        } else {
            val houseIds: ArrayList<String> = if (userType == 2 && !keyCard.ownerId.isNullOrEmpty()) ArrayList() else keyCard.houseNumIds as ArrayList<String>
            val buildingId  = community.id
            val scope: Int = if (userType == 1) 200 else 0
            ChooseHouseNumActivity.startActivityForResult(this, buildingId, houseIds, community.communityName, scope)
        }
    }

    /**
     * An end time of 0 means no expiry, so it never counts as before the begin time. For example,
     * begin 1000 with end 500 gives true, and begin 1000 with end 0 gives false.
     */
    private fun isBeginAfterEnd(): Boolean = keyCard.beginTime != null && keyCard.endTime != null && keyCard.endTime != 0L && keyCard.beginTime!! > keyCard.endTime!!

    private fun refreshBeginTimeText() {
        // Leaves the cell unchanged while the begin time is null.
        keyCard.beginTime?.let {
            val sdf = SimpleDateFormat("yyyy/MM/dd")
            val text = getFormatTime(sdf, it)
            b.setCyclePeriod.setStyleText(text)
        }
    }

    private fun refreshEndTimeText() {
        // A null or 0 end time is shown as never expiring. Any other value is shown as a date.
        val endText = keyCard.endTime?.let { endTime ->
            if (endTime == 0L) {
                getString(R.string.never_expire_text)
            } else {
                val sdf = SimpleDateFormat("yyyy/MM/dd")
                getFormatTime(sdf, endTime)
            }
        }
        b.cardKeyEndTime.setStyleText(endText ?: getString(R.string.never_expire_text))
    }

    private fun refreshTurnoverText() {
        val textRes = getTurnoverMethodTextRes()
        b.accessRule.setStyleText(getString(textRes))
    }

    private fun refreshAccessSettings() {
        // Depends on keyCard.userType, which getIntentData has already set to this screen's
        // userType.
        if (keyCard.userType == 2) {
            b.llKeyCardAccessSetting.visible()
            refreshBeginTimeText()
            refreshEndTimeText()
            refreshTurnoverText()
        } else {
            b.llKeyCardAccessSetting.gone()
        }
    }

    private fun refreshTimeCells() {
        // Each cell is filled only if its time is set, so an unset time keeps the layout's text.
        if (keyCard.beginTime != null) {
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
            b.keyAccessStartTime.setStyleText(getFormatTime(sdf, keyCard.beginTime!!))
        }
        if (keyCard.endTime != null) {
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
            b.keyAccessEndTime.setStyleText(getFormatTime(sdf, keyCard.endTime!!))
        }
    }

    private fun initTurnoverDefaults() {
        // Only type 2 cards get defaults. A missing method becomes 0. A new card begins at the
        // start of today by server time and gets end 0, meaning no expiry. An edited card loads
        // its saved slots into the list for its current method.
        if (keyCard.userType == 2) {
            if (keyCard.turnoverMethod == null) {
                keyCard.turnoverMethod = 0
            }
            if (isNewCard) {
                keyCard.beginTime = Date(App.instance.serverTime).getDayStartTime()
                keyCard.endTime = 0
            } else {
                when (keyCard.turnoverMethod) {
                    1 -> timeSlotsType1 = keyCard.turnoverTime ?: ArrayList()
                    2 -> timeSlotsType2 = keyCard.turnoverTime ?: ArrayList()
                }
            }
        }
    }

    private fun updateOpenDoorMethod(checked: Boolean, method: Int) {
        if (checked) {
            keyCard.openDoorMethods.add(method)
        } else {
            keyCard.openDoorMethods.remove(method)
        }
    }

    private fun applyOpenDoorSwitches() {
        // Only turns switches on, never off. Codes without a switch, such as 4, are ignored.
        keyCard.openDoorMethods.forEach {
            when (it) {
                0 -> b.remoteType.setSwitchCheck(true)
                1 -> b.keyCardType.setSwitchCheck(true)
                2 -> b.beaconOpenDoorType.setSwitchCheck(true)
                3 -> b.faceType.setSwitchCheck(true)
                5 -> b.pswType.setSwitchCheck(true)
                6 -> b.scanType.setSwitchCheck(true)
            }
        }
    }

    private fun setCardHolderVisible(isVisible: Boolean) {
        // Shows or hides the card-holder label and the write-card cell together.
        b.tvCardHolder.visibleOrGone(isVisible)
        b.writeCard.visibleOrGone(isVisible)
    }

    companion object {

        /**
         * Public so the caller can recognize this screen's result in its own onActivityResult.
         */
        const val REQUEST_CODE = 20104
        private const val REQUEST_CODE_CHOOSE_USER = 20708
        private const val REQUEST_CODE_CHOOSE_OWNER = 20106
        private const val REQUEST_CODE_EDIT_TITLE = 2146
        private const val REQUEST_CODE_CHOOSE_DEVICE = 10720
        private const val REQUEST_CODE_END_TIME = 21101
        private const val REQUEST_CODE_TURNOVER_TIMES = 21103
        private const val REQUEST_CODE_WRITE_CARD = 21019

        /**
         * Passing null for mKeyCardBody opens the screen in create mode. mUserType is sent as
         * "scopeType".
         */
        fun startActivityForResult(activity: Activity, mCommunityBody: CommunityEntity, mKeyCardBody: KeyCardEntity? = null, mUserType: Int) {
            activity.startActivityForResult(Intent(activity, AddKeyCardActivity::class.java).apply {
                putExtra("extra_data_model", mCommunityBody)
                mKeyCardBody?.let {
                    putExtra("data", it)
                }
                putExtra("scopeType", mUserType)
            }, REQUEST_CODE)
        }
    }
}
