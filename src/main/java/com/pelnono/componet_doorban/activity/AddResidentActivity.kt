/*
 * Drives a form that either adds a resident under an owner or edits an existing resident,
 * depending on the "doUpdate" extra. getIntentData must run first, because it assigns ownerBody,
 * which initValue, initView and submit all read. Each row opens an editor screen, and
 * onActivityResult writes what comes back into addParams and the row label. submit sends addParams
 * to CommunityViewModel. The activity observes addedResident and residentUpdated, and the matching
 * handler returns the resulting entity to the caller with RESULT_OK.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.CommonIdentifyActivity
import com.pelnono.common.ui.CommonEditPhoneActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityAddResidentVisitorBinding
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.param.AddResidentParams
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.device.activity.CardAccessRuleActivity
import com.pelnono.device.model.entity.TurnOverMethodTimeEntity
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.user.model.IdentifyBackEntity
import com.pelnono.user.model.entity.IdentifyModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class AddResidentActivity : Hilt_AddResidentActivity<ActivityAddResidentVisitorBinding>() {

    private val viewModel: CommunityViewModel by lazy { ViewModelProvider(this)[CommunityViewModel::class.java] }

    /**
     * Phone prefix and number kept apart so the phone editor can be prefilled. initValue fills
     * them by splitting the stored phone on a space, and the phone editor's result refills them.
     */
    private var phonePrefix: String? = null
    private var phoneNumber: String? = null
    /**
     * Read from "extra_isHide" and only forwarded to viewModel.addResident; the update path
     * ignores it.
     */
    private var isPropertyAdd = false
    var isUpdate = false
    /**
     * In add mode this is the owner the new resident is attached to, whose id becomes parentId; in
     * update mode it is the resident being edited, whose id is copied into addParams.id.
     */
    lateinit var ownerBody: ResidentEntity
    val relationShipMenus = ArrayList<BottomActionItemModel>()
    /**
     * Single mutable request body that every editor result writes into; in update mode initValue
     * seeds it from ownerBody.
     */
    val addParams = AddResidentParams()
    /**
     * Set to 1 when the name editor opens; the result branch that reads "extra_content" ignores
     * results unless it is still 1.
     */
    var editType: Int = 1

    /**
     * Open so a subclass can relabel the bottom button; initView reads it.
     */
    open val btnText: Int
        get() = R.string.btn_save_resident

    override fun chooseFileSuccess(filePath: String) {
        // Shows the local file as a preview, while onUploadSuccess stores the upload id, not the
        // path, for submission.
        b.visitorAvatar.setStyleLogo(filePath)
    }

    override fun onUploadSuccess(uploadId: String) {
        addParams.ownerAvatar = uploadId
    }

    override fun getIntentData() {
        super.getIntentData()
        // Casts without a null check, so launching without "extra_data_model" fails here;
        // startActivityForResult always supplies it.
        ownerBody = intent.getSerializableExtra("extra_data_model") as ResidentEntity
        isPropertyAdd = intent.getBooleanExtra("extra_isHide", false)
        isUpdate = intent.getBooleanExtra("doUpdate", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_resident_visitor
    }

    override fun bindEventListener() {
        super.bindEventListener()

        b.visitorAvatar.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showUploadAvatarTypeMenu()
            }
        })
        b.visitorName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cell = v as CommonCellRowView
                val filter = EditTextFilter().apply {
                    title = cell.labelText
                    hint = cell.labelText
                    inputText = addParams.ownerName
                }
                editType = 1
                CommonEditTextActivity.startActivity(this@AddResidentActivity, filter)
            }
        })
        b.visitorPhone.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cell = v as CommonCellRowView
                CommonEditPhoneActivity.startActivityForResult(
                    this@AddResidentActivity,
                    cell.labelText,
                    phonePrefix,
                    phoneNumber
                )
            }
        })
        b.visitorIdCard.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cell = v as CommonCellRowView
                // 上传身份证
                val idCardModel = IdentifyModel().apply {
                    identifyType = 1 // 身份证提交类
                    showTitle = R.string.upload_id_card
                    identifyTypeTip = R.string.identify_card_type_tip
                    frontTip = R.string.identify_card_front_tip
                    backTip = R.string.identify_card_back_tip
                    // Existing front and back images are passed in so the identify screen opens
                    // showing what was already uploaded.
                    frontIcon = addParams.ownerIDCardFront
                    backIcon = addParams.ownerIDCardBack
                }
                CommonIdentifyActivity.startActivityForResult(this@AddResidentActivity, idCardModel)
            }
        })
        b.residentVisitorRelationship.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showRelationMenu()
            }
        })
        b.visitorEnterEndTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                DoorBanUtils.getInstance().showTimeTypeDialog(
                    this@AddResidentActivity,
                    b.visitorEnterEndTime.labelText
                ) {
                    // 更新到期时间, 进行时间格式化
                    updateEndTime(it)
                }
            }
        })
        bottomToolBar?.setBtnActionListener {
            // 提交添加或修改业主
            submit()
        }
        // 通行规则处理
        b.residentAccessTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cell = v as CommonCellRowView
                CardAccessRuleActivity.startActivityForResult(
                    this@AddResidentActivity,
                    cell.labelText,
                    addParams.turnoverTime ?: ArrayList(), false
                )
            }
        })
    }

    private fun submit() {
        // Name is required only while its row shows the required sign; otherwise an empty name is
        // submitted.
        if (b.visitorName.getIsShowSign() && addParams.ownerName.isNullOrEmpty()) {
            // 必填
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.visitorName.labelText))
            return
        }

        // Community and house are always taken from ownerBody, so a resident stays in the owner's
        // house.
        addParams.apply {
            communityId = ownerBody.communityId
            houseNumId = ownerBody.houseNumId
        }
        if (isUpdate) {
            addParams.parentId = ownerBody.parentId
            viewModel.updateResident(addParams)
        } else {
            // A new resident's parent is the owner passed in, while an edit keeps the edited
            // record's own parentId.
            addParams.parentId = ownerBody.id
            viewModel.addResident(addParams, isPropertyAdd)
        }
    }

    /**
     * 过期时间格式化
     */
    private fun formatEndTime(): String {
        return DoorBanUtils.getInstance().formatEndTime(this, addParams.endTime)
    }

    private fun handleAddSuccess(resident: ResidentEntity?) {
        // add success
        intent.putExtra("extra_data_model", resident)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
        ToastUtils.success(R.string.action_success_text)
    }

    /**
     * The parameter b shadows the view binding inside this method.
     */
    private fun handleUpdateSuccess(b: Boolean?) {
        // 更新成功
        // 构建更新
        ownerBody.ownerAvatar = addParams.ownerAvatar
        ownerBody.ownerName = addParams.ownerName
        ownerBody.ownerPhone = addParams.ownerPhone
        ownerBody.ownerIDCardFront = addParams.ownerIDCardFront
        ownerBody.ownerIDCardBack = addParams.ownerIDCardBack
        ownerBody.residentType = addParams.residentType
        ownerBody.endTime = addParams.endTime
        ownerBody.turnoverTime = addParams.turnoverTime

        intent.putExtra("doUpdate", true)
        intent.putExtra("extra_data_model", ownerBody)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
        ToastUtils.success(R.string.modify_success_tip)
    }

    override fun initValue() {
        super.initValue()
        if (isUpdate) {

            addParams.apply {
                id = ownerBody.id
                ownerAvatar= ownerBody.ownerAvatar
                ownerName = ownerBody.ownerName
                ownerPhone = ownerBody.ownerPhone
                ownerIDCardFront = ownerBody.ownerIDCardFront
                ownerIDCardBack = ownerBody.ownerIDCardBack
                residentType = ownerBody.residentType
                endTime = ownerBody.endTime
                turnoverTime = ownerBody.turnoverTime
            }

            // Splits on the first space. For example, "+1 5550100" gives prefix "+1" and number
            // "5550100", while "5550100" with no space becomes the number alone. This matches how
            // the phone result branch joins them.
            ownerBody.ownerPhone?.let {
                val list = it.split(" ")
                if (list.size >= 2) {
                    phonePrefix = list[0]
                    phoneNumber = list[1]
                } else {
                    phoneNumber = it
                }
            }
            b.visitorEnterEndTime.setStyleText(formatEndTime())
            updateTurnoverText()
        }
        // The item indexes 0, 1 and 2 are stored directly as residentType by showRelationMenu, so
        // they must stay in step with residentTypeLabel and getRelationText.
        relationShipMenus.add(BottomActionItemModel(getString(R.string.owner_family_ship), 0))
        relationShipMenus.add(BottomActionItemModel(getString(R.string.owner_resident_ship), 1))
        relationShipMenus.add(BottomActionItemModel(getString(R.string.owner_visitor_ship), 2))

        // Results arrive asynchronously; each observer runs its success handler on every emitted
        // value.
        viewModel.addedResident.observe(this) { handleAddSuccess(it) }
        viewModel.residentUpdated.observe(this) { handleUpdateSuccess(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(if (isUpdate) R.string.modify_member_info else R.string.add_resident_visitors)
        bottomToolBar?.setBtnText(btnText, true)
        // Resets endTime to 0 and refreshes its label before any update-mode values are shown.
        updateEndTime(0)
        if (isUpdate) {
            addParams.residentType = ownerBody.residentType
            // A missing avatar resolves to an empty path through orEmpty.
            chooseFileSuccess(ownerBody.ownerAvatar?.resolveLocalPath().orEmpty())
            b.visitorName.setStyleText(ownerBody.ownerName)
            b.visitorPhone.setStyleText(ownerBody.ownerPhone)
            b.visitorIdCard.setStyleText(getString(if (ownerBody.isAlreadyUploadIdCard()) R.string.already_upload_tip else R.string.not_upload_empty_tip))
        }
        b.residentVisitorRelationship.setStyleText(
            getString(
                DoorBanUtils.getInstance().residentTypeLabel(addParams.residentType)
            )
        )
    }

    /**
     * 修改来访时间
     */
    private fun updateEndTime(endTime: Long) {
        addParams.endTime = endTime
        // 更新到期时间, 进行时间格式化
        b.visitorEnterEndTime.setStyleText(formatEndTime())
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    // 显示关系选择
    private fun showRelationMenu() {
        val dialog = PopBottomActionDialog(this, b.residentVisitorRelationship.labelText, relationShipMenus)
        // The picked item's index becomes residentType and its title becomes the row text, without
        // a second lookup.
        dialog.setOnClickMenuResponseModel {
            addParams.residentType = it.index
            b.residentVisitorRelationship.setStyleText(it.itemTitle)
        }
        dialog.showAtBottom(window.decorView)
    }

    /**
     * Maps a resident type code to its label. 9 has its own label, 0 to 2 match the relationship
     * menu, and every other value falls back to the "other" label. Open so subclasses can change
     * it.
     */
    open fun getRelationText(shipType: Int): Int {
        return when (shipType) {
            9 -> R.string.owner_no_account_ship
            0 -> R.string.owner_family_ship
            1 -> R.string.owner_resident_ship
            2 -> R.string.owner_visitor_ship
            else -> R.string.owner_other_ship
        }
    }

    private fun updateTurnoverText() {
        // A null or empty list both show the unset label.
        val turnoverTime = addParams.turnoverTime
        b.residentAccessTime.setStyleText(
            getString(
                if (turnoverTime.isNullOrEmpty()) R.string.unset_value else R.string.already_set_value_text
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave every field untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Copies the returned front and back images. A missing entity clears both, and the
                // label then reflects addParams.isAlreadyUploadIdCard.
                10526 -> {
                    // 上传验证
                    val entity = data?.getSerializableExtra("data") as IdentifyBackEntity?

                    addParams.ownerIDCardFront = entity?.frontIcon
                    addParams.ownerIDCardBack = entity?.backIcon

                    b.visitorIdCard.setStyleText(getString(if (addParams.isAlreadyUploadIdCard()) R.string.already_upload_tip else R.string.not_upload_empty_tip))
                }
                2146 -> {
                    // Returns early unless the name editor was the last one opened, so a result
                    // meant for another field cannot overwrite the name.
                    if (editType != 1) return
                    val content = data?.getStringExtra("extra_content")
                    b.visitorName.setStyleText(content)
                    addParams.ownerName = content
                }
                10524 -> {
                    phonePrefix = data?.getStringExtra("extra_phone_pre")
                    phoneNumber = data?.getStringExtra("extra_phone")

                    // An empty number is stored as is. Otherwise prefix and number are joined with
                    // one space, for example "+1" and "5550100" become "+1 5550100", the format
                    // initValue splits again.
                    if (phoneNumber?.isEmpty() == true) {
                        addParams.ownerPhone = phoneNumber
                    } else {
                        addParams.ownerPhone = "$phonePrefix $phoneNumber"
                    }
                    b.visitorPhone.setStyleText(addParams.ownerPhone)
                }
                21103 -> {
                    @Suppress("UNCHECKED_CAST")
                    val update = data?.getSerializableExtra("extra_data_list") as ArrayList<TurnOverMethodTimeEntity>
                    // An empty list is stored as null, so updateTurnoverText shows the unset label
                    // and the request carries no rules.
                    addParams.turnoverTime = if (update.isNotEmpty()) update else null
                    updateTurnoverText()
                }
            }
        }
    }

    companion object {
        const val NICK_NAME = 1
        /**
         * Default request code a caller should match when it reads this screen's result.
         */
        const val REQUEST_CODE = 10721

        /**
         * Writes the three extras under the same keys getIntentData reads. isUpdate false opens an
         * add form for a new resident of ownerBody, and true opens an edit form for ownerBody
         * itself.
         */
        fun startActivityForResult(
            activity: Activity,
            ownerBody: ResidentEntity,
            isPropertyAdd: Boolean = false,
            isUpdate: Boolean = false,
            requestCode: Int = REQUEST_CODE
        ) {
            val intent = Intent(activity, AddResidentActivity::class.java)
            intent.putExtra("extra_isHide", isPropertyAdd)
            intent.putExtra("extra_data_model", ownerBody)
            intent.putExtra("doUpdate", isUpdate)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
