/*
 * Collects and submits a community owner's details: name, phone, avatar, ID card, house card and
 * house number. It works in three modes chosen by launch extras: owner registration with a
 * self-chosen community, adding an owner to a given house, or editing an existing owner.
 * getIntentData sets the mode flags and seeds regParam, which initView, initBottomToolBar and
 * initValue then read, so it has to run before them. Each cell click opens an editor or upload
 * screen whose result onActivityResult writes into regParam and echoes on the cell. The bottom
 * button validates regParam and sends it through the view model, whose observed results close the
 * page.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.CommonIdentifyActivity
import com.pelnono.common.ui.CommonEditPhoneActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityCommunityOwnerRegBinding
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.param.AddResidentParams
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.device.widget.CommonTwoMenuConfirmDialog
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.user.model.IdentifyBackEntity
import com.pelnono.user.model.entity.IdentifyModel
import com.pelnono.user.ui.BaseUploadAvatarActivity
import com.yh.app_core.log.Logger

/**
 * 户主申请页面
 */
open class CommunityOwnerRegActivity : BaseUploadAvatarActivity<ActivityCommunityOwnerRegBinding>() {

    /**
     * Together with phoneNumber this holds the two halves of ownerPhone, which is stored as
     * prefix, one space, number; for example "+1 5550100" splits into "+1" and "5550100". Both are
     * passed back to the phone editor so it opens pre-filled.
     */
    private var phonePrefix: String? = null
    private var phoneNumber: String? = null
    private var communityId: String? = null
    private var communityText: String? = null
    /**
     * Read from the "extra_is_" extra; it picks submitResident over submitOwner and lets the
     * community cell open the chooser.
     */
    private var communityOnly = false//false时为填入小区和门牌号，true为只填写小区
    var isUpdateOwner = false//false时为注册户主，true为修改户主信息
    /**
     * The cell clicked last. The identify result branch uses it to tell whether the returned
     * pictures belong to the ID card or the house card, because both launches are handled by one
     * result branch.
     */
    private lateinit var clickView: View
    /**
     * Set only in update mode, from the "extra_data_model" extra; fillFromResidentBody and
     * handleUpdateInfo are reached only in that mode.
     */
    lateinit var residentBody: ResidentEntity
    /**
     * Every edit lands here, and it is the single body sent by all three submit paths and by the
     * owner-exists dialog.
     */
    var regParam = AddResidentParams()

    private val viewModel: CommunityViewModel by lazy {
        ViewModelProvider(this).get(CommunityViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_owner_reg
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // In community-only mode the community cell keeps its layout defaults and is filled later
        // from the chooser result. In the other modes it shows the preset house text and loses its
        // right indicator, since clicking it does nothing then.
        if (communityOnly) {
            setHeadTitle(R.string.community_owner_reg)
        } else {
            setHeadTitle(if (isUpdateOwner) R.string.modify_owner_info else R.string.add_house_owner)
            b.cellCommunityOwnerCell.setStyleText(communityText)
            b.cellCommunityOwnerCell.setLabelText(R.string.choose_cell)
            b.cellCommunityOwnerHouseCard.setShowSign(false)
            b.cellCommunityOwnerCell.setShowIftRight(false)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // One button serves all modes; community-only mode registers, while the other modes add or
        // modify an owner.
        bottomToolBar?.setBtnActionListener {
            when {
                communityOnly -> {
                    submitResident()
                }
                else -> submitOwner()
            }
        }
        // One shared single-click listener serves every cell, and it tells them apart by view
        // identity.
        setViews(
            clickListener,
            b.cellCommunityOwnerAvatar,
            b.cellCommunityOwnerName,
            b.cellCommunityOwnerTel,
            b.cellCommunityOwnerCell,
            b.cellCommunityOwnerIdCard,
            b.cellCommunityOwnerHouseCard
        )
    }

    /**
     * Only shows the chosen picture; the uploaded id that is sent to the server arrives separately
     * in onUploadSuccess.
     */
    override fun chooseFileSuccess(filePath: String) {
        b.cellCommunityOwnerAvatar.setStyleLogo(filePath)
    }

    override fun getIntentData() {
        super.getIntentData()
        communityOnly = intent.getBooleanExtra("extra_is_", false)
        communityId = intent.getStringExtra("extra_community_id")
        // Defaults every request to type 3; in update mode fillFromResidentBody then overwrites it
        // with the stored resident's type.
        regParam.residentType = 3
        if (!communityOnly) {
            isUpdateOwner = intent.getBooleanExtra("doUpdate", false)
            when {
                isUpdateOwner -> {
                    // The cast requires the extra to be present, which the third companion
                    // launcher supplies.
                    residentBody = intent.getSerializableExtra("extra_data_model") as ResidentEntity
                    communityId = residentBody.communityId
                    regParam.houseNumId = residentBody.houseNumId
                    // Community name and full house number joined by one space, for example
                    // "Garden 3-201".
                    communityText = residentBody.communityName + " " + residentBody.houseFullNum
                }
                else -> {
                    regParam.houseNumId =
                        intent.getStringExtra("extra_house_num_id")
                    communityText = intent.getStringExtra("extra_house_num_detail_address")
                }
            }
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // communityOnly is checked first, so a community-only launch shows the approval text even
        // if doUpdate were set.
        val btnTextId: Int = when {
            communityOnly -> R.string.submit_property_approval
            isUpdateOwner -> R.string.btn_save_resident
            else -> R.string.submit_owner_confirm
        }
        bottomToolBar?.setBtnText(btnTextId, true)
    }

    override fun initValue() {
        super.initValue()
        if (isUpdateOwner) {
            fillFromResidentBody()
        }

        // Each observer ends one submit path: ownerAdded delivers the created entity,
        // registeredOwner the registration outcome and ownerModified a success flag.
        viewModel.ownerAdded.observe(this) {
            refreshAfterSubmit(it)
        }
        viewModel.registeredOwner.observe(this) {
            handleSubmitResident(it)
        }
        viewModel.ownerModified.observe(this) {
            handleUpdateInfo(it)
        }
    }

    /**
     * 填充模型数据
     */
    private fun fillFromResidentBody() {
        // Copies the stored resident into regParam so that an unchanged field is resent with its
        // old value rather than as null.
        regParam.id = residentBody.id
        regParam.ownerAvatar = residentBody.ownerAvatar
        regParam.ownerName = residentBody.ownerName
        regParam.ownerPhone = residentBody.ownerPhone
        regParam.ownerIDCardFront = residentBody.ownerIDCardFront
        regParam.ownerIDCardBack = residentBody.ownerIDCardBack
        regParam.houseCardFront = residentBody.houseCardFront
        regParam.houseCardBack = residentBody.houseCardBack
        regParam.residentType = residentBody.residentType

        // A phone with no space, or a single token, is kept whole as the number and leaves the
        // prefix null; only the first two space-separated parts are used.
        regParam.ownerPhone?.let {
            val phoneArray = it.split(" ")
            if (phoneArray.size >= 2) {
                phonePrefix = phoneArray[0]
                phoneNumber = phoneArray[1]
            } else {
                phoneNumber = it
            }
        }
        // With no avatar an empty path is passed, so the avatar cell still gets a value.
        chooseFileSuccess(regParam.ownerAvatar?.resolveLocalPath() ?: "")
        b.cellCommunityOwnerName.setStyleText(regParam.ownerName)
        b.cellCommunityOwnerTel.setStyleText(regParam.ownerPhone)
        // The cells show only whether both pictures of a document are present, not the pictures
        // themselves.
        b.cellCommunityOwnerIdCard.setStyleText(getString(getIdentifyTipRes(regParam.isAlreadyUploadIdCard())))
        b.cellCommunityOwnerHouseCard.setStyleText(getString(getIdentifyTipRes(regParam.isAlreadyUploadHouseCard())))
    }

    /**
     * 根据是否已上传获取显示文字
     */
    private fun getIdentifyTipRes(isUpload: Boolean): Int {
        return if (isUpload) {
            R.string.already_upload_tip
        } else {
            R.string.not_upload_empty_tip
        }
    }

    /**
     * Returns the created owner to the caller under "extra_data_model" with RESULT_OK, then closes
     * this page.
     */
    private fun refreshAfterSubmit(ownerEntity: ResidentEntity) {
        intent.putExtra("extra_data_model", ownerEntity)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
        ToastUtils.success(R.string.action_success_text)
    }

    private fun handleSubmitResident(ownerEntity: ResidentEntity) {
        when {
            // An empty id is read as the house already having an owner; the dialog lets the user
            // retry either as owner or as resident.
            ownerEntity.id.isNullOrEmpty() -> {
                showOwnerExistDialog(ownerEntity.ownerName)
            }
            else -> {
                // A returned id means the application was accepted, so the page closes and the
                // toast asks the user to wait for approval.
                AppManager.instance().removeActivity(this)
                ToastUtils.success(R.string.wait_auth_tip)
            }
        }
    }

    private fun handleUpdateInfo(isSuccess: Boolean) {
        // The local copy takes the edited values only on success. On failure the page stays open
        // with the edits kept, and no result is returned.
        if (!isSuccess) return
        // Only the user-editable fields are copied back; id, community and resident type in
        // residentBody keep their values.
        residentBody.ownerAvatar = regParam.ownerAvatar
        residentBody.ownerName = regParam.ownerName
        residentBody.ownerPhone = regParam.ownerPhone
        residentBody.ownerIDCardFront = regParam.ownerIDCardFront
        residentBody.ownerIDCardBack = regParam.ownerIDCardBack
        residentBody.houseCardFront = regParam.houseCardFront
        residentBody.houseCardBack = regParam.houseCardBack
        intent.putExtra("extra_data_model", residentBody)
        // doUpdate is set on the result so the caller can tell an edit apart from an add.
        intent.putExtra("doUpdate", true)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
        ToastUtils.success(R.string.modify_success_tip)
    }

    override fun onUploadSuccess(uploadId: String) {
        // The server id of the uploaded avatar replaces any earlier one and is what gets
        // submitted.
        regParam.ownerAvatar = uploadId
    }

    private fun submitResident() {
        // Community id is not set here; in this mode it comes only from the chooser result with
        // request code 10624.
        checkInputs {
            viewModel.registerOwner(regParam)
        }
    }

    private fun submitOwner() {
        checkInputs {
            // Set at submit time from the launch or stored value, which overrides any id written
            // by a chooser result.
            regParam.communityId = communityId
            when {
                isUpdateOwner -> {
                    viewModel.modifyOwner(regParam)
                }
                else -> {
                    viewModel.addOwner(regParam)
                }
            }
        }
    }

    /**
     * Name is checked before house number, and only the first failure is reported. The house check
     * applies only while the community cell is visible.
     */
    private fun checkInputs(onCheckSuccess: () -> Unit) {
        when {
            regParam.ownerName.isNullOrEmpty() -> {
                ToastUtils.warn(getString(R.string.input_edit_format, b.cellCommunityOwnerName.labelText))
                return
            }
            b.cellCommunityOwnerCell.isVisible && regParam.houseNumId.isNullOrEmpty() -> {
                ToastUtils.warn(getString(R.string.empty_please_format, b.cellCommunityOwnerCell.labelText))
                return
            }
        }
        onCheckSuccess()
    }

    private fun showOwnerExistDialog(mOwnerName: String?) {
        // Both menus resend the same regParam; menu one forces the owner application with type 3,
        // while menu two downgrades it to a resident application with type 0.
        val commonTwoMenuConfirmDialog = CommonTwoMenuConfirmDialog(this)
        commonTwoMenuConfirmDialog.setData(getString(R.string.cur_owner_exist_format_tip, mOwnerName))
        commonTwoMenuConfirmDialog.setMenuOne(getString(R.string.apply_to_be_owner_text))
        commonTwoMenuConfirmDialog.setMenuTwo(getString(R.string.apply_to_be_resident_text))
        commonTwoMenuConfirmDialog.setCancelText(R.string.cancel_apply_text)
        commonTwoMenuConfirmDialog.clickMenuOne = {
            regParam.isMandatory = true
            regParam.residentType = 3
            viewModel.registerOwner(regParam)
        }
        commonTwoMenuConfirmDialog.clickMenuTwo = {
            regParam.isMandatory = false
            regParam.residentType = 0
            viewModel.registerOwner(regParam)
        }
        commonTwoMenuConfirmDialog.show()
    }

    private val clickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // Recorded before dispatch so a later identify result can be matched to this cell.
            clickView = v
            when (v) {
                b.cellCommunityOwnerAvatar -> {
                    showUploadAvatarTypeMenu()
                }
                b.cellCommunityOwnerName -> {
                    val model = EditTextFilter()
                    model.title = b.cellCommunityOwnerName.labelText
                    model.hint = getString(R.string.input_house_owner_name)
                    model.inputText = regParam.ownerName
                    // The name editor caps input at 14 characters; its result comes back under
                    // request code 2146.
                    model.maxLength = 14
                    CommonEditTextActivity.startActivity(this@CommunityOwnerRegActivity, model)
                }
                b.cellCommunityOwnerTel -> {
                    CommonEditPhoneActivity.startActivityForResult(
                        this@CommunityOwnerRegActivity,
                        b.cellCommunityOwnerTel.labelText,
                        phonePrefix,
                        phoneNumber
                    )
                }
                b.cellCommunityOwnerCell -> {
                    // Outside community-only mode the house is fixed by the launch, so clicking
                    // does nothing.
                    if (communityOnly) {
                        ChooseCommunityActivity.startActivity(this@CommunityOwnerRegActivity)
                    }
                }
                b.cellCommunityOwnerIdCard -> {
                    val identifyModel = IdentifyModel()
                    // 1: ID card
                    identifyModel.identifyType = 1
                    identifyModel.showTitle = R.string.upload_id_card
                    identifyModel.identifyTypeTip = R.string.identify_card_type_tip
                    identifyModel.frontTip = R.string.identify_card_front_tip
                    identifyModel.backTip = R.string.identify_card_back_tip
                    // Existing pictures are passed in so the upload screen opens showing them.
                    identifyModel.frontIcon = regParam.ownerIDCardFront
                    identifyModel.backIcon = regParam.ownerIDCardBack
                    CommonIdentifyActivity.startActivityForResult(this@CommunityOwnerRegActivity, identifyModel)
                }
                b.cellCommunityOwnerHouseCard -> {
                    val identifyModel = IdentifyModel()
                    // 2: house ownership card
                    identifyModel.identifyType = 2
                    identifyModel.showTitle = R.string.upload_house_card
                    identifyModel.identifyTypeTip = R.string.identify_house_card_type_tip
                    identifyModel.frontTip = R.string.identify_house_card_front_tip
                    identifyModel.backTip = R.string.identify_house_card_back_tip
                    identifyModel.frontIcon = regParam.houseCardFront
                    identifyModel.backIcon = regParam.houseCardBack
                    CommonIdentifyActivity.startActivityForResult(this@CommunityOwnerRegActivity, identifyModel)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results change nothing, so earlier values in regParam stay.
        if (resultCode == Activity.RESULT_OK)
            when (requestCode) {
                // Both codes update the house number, but only 10624 also carries a community id;
                // a 10623 result keeps the current community.
                10623, 10624 -> {
                    //跳入自行选择小区和门牌号。
                    regParam.houseNumId = data?.getStringExtra("extra_house_num_id")
                    if (requestCode == 10624) {
                        regParam.communityId = data?.getStringExtra("extra_community_id")
                    }
                    b.cellCommunityOwnerCell.setStyleText(data?.getStringExtra("extra_house_num_detail_address"))
                    Logger.log("sgl", "backHouseId======${regParam.houseNumId}")
                }
                // edited phone number
                10524 -> {
                    handlePhoneResult(data)
                }
                // edited owner name
                2146 -> {
                    regParam.ownerName = data?.getStringExtra("extra_content")
                    b.cellCommunityOwnerName.setStyleText(regParam.ownerName)
                }
                // uploaded identify pictures
                10526 -> {
                    handleIdentifyResult(data)
                }
            }
    }

    /**
     * 处理认证状态和回显
     */
    private fun handleIdentifyResult(data: Intent?) {
        val identifyBackEntity = data?.getSerializableExtra("data") as IdentifyBackEntity?
        Logger.log("sgl", identifyBackEntity?.toString())
        // The "uploaded" tip needs isSecondUploadSuccess to be true; a missing entity falls to the
        // not-uploaded tip and clears both pictures of the matched document.
        val identifyResId = getIdentifyTipRes(identifyBackEntity?.isSecondUploadSuccess() == true)
        when (clickView) {
            b.cellCommunityOwnerIdCard -> {
                regParam.ownerIDCardFront = identifyBackEntity?.frontIcon
                regParam.ownerIDCardBack = identifyBackEntity?.backIcon
                b.cellCommunityOwnerIdCard.setStyleText(getString(identifyResId))
            }
            b.cellCommunityOwnerHouseCard -> {
                regParam.houseCardFront = identifyBackEntity?.frontIcon
                regParam.houseCardBack = identifyBackEntity?.backIcon
                b.cellCommunityOwnerHouseCard.setStyleText(getString(identifyResId))
            }
        }
    }

    /**
     * 处理修改的电话号码
     */
    private fun handlePhoneResult(data: Intent?) {
        phoneNumber = data?.getStringExtra("extra_phone")
        phonePrefix = data?.getStringExtra("extra_phone_pre")
        // An empty number is stored as empty rather than as the prefix plus a space, while any
        // other number gets the prefix joined by one space, the form that fillFromResidentBody
        // splits.
        if (phoneNumber?.isEmpty() == true) {
            regParam.ownerPhone = phoneNumber
        } else {
            regParam.ownerPhone = phonePrefix + " " + phoneNumber
        }
        b.cellCommunityOwnerTel.setStyleText(regParam.ownerPhone)
    }

    companion object {
        /**
         * Default request code for all three launchers; callers can pass their own to tell the
         * returns apart.
         */
        const val REQUEST_REG_CODE = 10521

        /**
         * Community-only launch: no community or house is preset, so the user must pick one
         * through the chooser.
         */
        fun startActivityForResult(
            activity: Activity,
            requestCode: Int = REQUEST_REG_CODE
        ) {
            val intent = Intent(activity, CommunityOwnerRegActivity::class.java)
            intent.putExtra("extra_is_", true)
            intent.putExtra("doUpdate", false)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Add-owner launch for a known house; address becomes the community cell text and
         * houseNumId is sent unchanged.
         */
        fun startActivityForResult(
            activity: Activity,
            communityId: String?,
            houseNumId: String?,
            address: String?,
            requestCode: Int = REQUEST_REG_CODE
        ) {
            val intent = Intent(activity, CommunityOwnerRegActivity::class.java)
            intent.putExtra("extra_is_", false)
            intent.putExtra("extra_community_id", communityId)
            intent.putExtra("extra_house_num_id", houseNumId)
            intent.putExtra("extra_house_num_detail_address", address)
            intent.putExtra("doUpdate", false)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Edit launch; every field is seeded from residentBody, and the edited copy comes back in
         * the result.
         */
        fun startActivityForResult(
            activity: Activity,
            residentBody: ResidentEntity,
            requestCode: Int = REQUEST_REG_CODE
        ) {
            val intent = Intent(activity, CommunityOwnerRegActivity::class.java)
            intent.putExtra("extra_is_", false)
            intent.putExtra("doUpdate", true)
            intent.putExtra("extra_data_model", residentBody)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
