/*
 * Shows a pending or existing owner registration with its house details, lets the user edit the
 * name, avatar, ID-card and house-card images, and then submits a decision through
 * CommunityViewModel. The intent extras are read in getIntentData into ownerBody and houseBody.
 * Edit results and uploads then change ownerBody in place until a submit. The scopeType value
 * picks the flow: 917 or 926 sends the whole ownerBody with acceptOwnerJoin, while any other value
 * first loads the house's residents and audits by id, asking first how to treat an existing owner
 * if there is one. The LiveData observers registered in initValue post an AuditOwnerRegEvent
 * carrying processHandlerStatus and close the page.
 */
package com.pelnono.componet_doorban.activity

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.CommonIdentifyActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityCommunityOwnerAuthBinding
import com.pelnono.componet_doorban.event.AuditOwnerRegEvent
import com.pelnono.componet_doorban.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.device.widget.CommonTwoMenuConfirmDialog
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.user.model.IdentifyBackEntity
import com.pelnono.user.model.entity.IdentifyModel
import com.pelnono.user.ui.BaseUploadAvatarActivity
import com.pelnono.base.BuildFlavor

/**
 * 认证业主信息页面
 */
class CommunityOwnerAuthActivity : BaseUploadAvatarActivity<ActivityCommunityOwnerAuthBinding>() {
    /**
     * The keys written here must match the ones read in getIntentData; both entities are read back
     * with getSerializableExtra, so they travel as Serializable extras.
     */
    companion object {

        /**
         * 打开当前页面
         */
        fun startActivity(
            context: Context,
            ownerBody: ResidentEntity, houseBody: OwnerHouseNumEntity,
            uniqueKey: String?, msgType: Int
        ) {
            // scopeType is stored under the key read in getIntentData; when it is absent there,
            // the value falls back to 913.
            val intent = Intent(context, CommunityOwnerAuthActivity::class.java)
            intent.putExtra("extra_data_model", ownerBody)
            intent.putExtra("data", houseBody)
            intent.putExtra("extra_content", uniqueKey)
            intent.putExtra("scopeType", msgType)
            context.startActivity(intent)
        }
    }

    //传递进来的业主参数详情信息
    private lateinit var ownerBody: ResidentEntity

    //传递进来的小区参数实体类
    private lateinit var houseBody: OwnerHouseNumEntity

    //请求唯一标识key
    private var pushNoticeKey: String? = null

    //请求类型
    private var requestScope: Int = 0

    //当前点击的控件
    private lateinit var clickView: CommonCellRowView

    //处理业主申请人状态，同意还是拒绝
    private var processHandlerStatus : Int = 0

    /**
     * Lazily created on first use and scoped to this activity, so every observer and request
     * shares one CommunityViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CommunityViewModel::class.java) }

    /**
     * 提交业主入住审核状态
     */
    private fun submitOwnerStatus(handlerStatus : Int, residentType : Int, isClear : Boolean? = null, withNexLevel : Boolean = false) {
        // Stored before the request so that postJoinEvent, run when the result arrives, reports
        // the status that was actually submitted.
        processHandlerStatus = handlerStatus
        viewModel.auditOwner(ownerBody.id, handlerStatus, residentType, isClear, withNexLevel)
    }

    /**
     * 查询当前房屋的住户信息
     */
    private fun rebindNewHouse() {
        // Uses the houseNumId that came with ownerBody, not houseBody.id; the list arrives later
        // in formatHouseResidents through the houseResidents observer.
        viewModel.loadResidentsByHouseId(ownerBody.houseNumId)
    }

    /**
     * 验证真实姓名是否填写-点击跳转下一步
     */
    private fun validateRealName(checkSuccess: () -> Unit) {
        // A null or empty name shows a warning built from the cell's label and returns without
        // running checkSuccess, so nothing is submitted.
        if (ownerBody.ownerName.isNullOrEmpty()) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_edit_format,
                    b.cellAuthOwnerName.labelText
                )
            )
            return
        }
        checkSuccess()
    }

    /**
     * 初始化业主申请流程处理-点击请求下一步
     */
    fun submitApply() {
        // For scope 917 or 926 the status is forced to 1 and houseBody.id is copied into ownerBody
        // before the whole entity is sent; the reply comes back in acceptedResident. Every other
        // scope goes through the resident lookup instead.
        if (requestScope == 917
            || requestScope == 926) {
            //绑定门牌号后提交入住申请
            processHandlerStatus = 1
            ownerBody.applyStatus = processHandlerStatus
            ownerBody.houseNumId = houseBody.id
            viewModel.acceptOwnerJoin(ownerBody)
        } else {
            //根据房屋信息查找当前房屋有无业主
            rebindNewHouse()
        }
    }

    /**
     * 如果是简便模式则给出提示确认框，确认用户是否需要重新上传
     */
    private fun whenUploadProperty(onAction: () -> Unit) {
        // onAction runs only from the confirm button; if the dialog is dismissed, no upload screen
        // is opened.
        val dialog = CommonConfirmDialog(this)
        dialog.setData(R.string.confirm_upload_property_tip)
        dialog.setConfirmText(R.string.go_do_upload_text)
        dialog.setSureResponse {
            onAction()
        }
        dialog.show()
    }

    /**
     * 打开是否同步替换分级业主的选择框
     */
    private fun isReplaceLevel() {
        //确认只替换当前分级业主，还是同步替换分级业主
        val dialog = CommonTwoMenuConfirmDialog(this)
        dialog.setData(getString(R.string.tip_is_replace_follow_level_owner_text))
        dialog.setMenuOne(getString(R.string.only_replace_current_level_text))
        dialog.setMenuTwo(getString(R.string.sync_replace_text))
        // Both menus submit handlerStatus 1, residentType 3 and isClear false; they differ only in
        // withNexLevel.
        dialog.clickMenuOne = {
           //只替换当前分级业主
            submitOwnerStatus(1, 3, false, withNexLevel =  false )
        }
        dialog.clickMenuTwo = {
            //同步替换分级业主
            submitOwnerStatus(1, 3, false, withNexLevel =  true )
        }
        dialog.show()
    }

    override fun bindEventListener() {
        // Menu items carry only string ids, so the click is routed by comparing resolved titles.
        // The refuse title is set up in initRefuseMenu and submits status 2 with residentType 3;
        // the sign-out title is set up in initBottomToolBar.
        bottomToolBar?.setItemClickListener { _: View, item : BottomMenuEntity, _ ->
            val targetTitle = getString(item.text)
            if (targetTitle == getString(R.string.refuse_house_owner_join)) {
                submitOwnerStatus(2,
                    3)
            } else if (targetTitle == getString(R.string.sign_out_community_text)) {
                signOutCommunity()
            }
        }

        b.cellAuthOwnerAvatar.setOnClickListener(object : SingleClickListener(){

            override fun onSingleClick(v: View) {
                showUploadAvatarTypeMenu()
            }
        })
        b.cellAuthOwnerName.setOnClickListener(object : SingleClickListener(){

            override fun onSingleClick(v: View) {
                //修改昵称-跳转到单行编辑页面
                val editText = EditTextFilter()
                editText.maxLength = 50
                editText.title = (v as CommonCellRowView).labelText
                editText.hint = getString(R.string.input_edit_format, editText.title)
                editText.inputFilterTip = getString(R.string.nickname_input_tip)
                editText.inputText = ownerBody.ownerName
                CommonEditTextActivity.startActivity(this@CommunityOwnerAuthActivity, editText)
            }
        })
        b.cellAuthOwnerIdCard.setOnClickListener(object : SingleClickListener(){

            override fun onSingleClick(v: View) {
                // The re-upload confirmation appears only when images already exist and the build
                // is in simple mode; in every other case the identify screen opens directly.
                if (ownerBody.isAlreadyUploadIdCard() && BuildFlavor.isSimpleMode()) {
                    whenUploadProperty {
                        uploadIdCard(v as CommonCellRowView)
                    }
                    return
                }
                uploadIdCard(v as CommonCellRowView)
            }
        })
        b.cellOwnerHouseCard.setOnClickListener(object : SingleClickListener(){

            override fun onSingleClick(v: View) {
                // Same rule as the ID-card cell, but checked against the house-card images.
                if (ownerBody.isAlreadyUploadHouseCard() && BuildFlavor.isSimpleMode()) {
                    whenUploadProperty {
                        uploadHouseCard(v as CommonCellRowView)
                    }
                    return
                }
                uploadHouseCard(v as CommonCellRowView)
            }
        })
        // The main button always runs the name check first; submitApply then picks the flow based
        // on requestScope.
        bottomToolBar?.setBtnActionListener {
            // 保存修改
            validateRealName {
                submitApply()
            }
        }
    }

    private fun uploadHouseCard(currentMenu: CommonCellRowView) {
        // clickView records which cell launched the identify screen; onActivityResult compares
        // against it by reference to decide which pair of image fields to fill.
        clickView = currentMenu
        val entity = IdentifyModel()
        // identifyType 2 here versus 1 in uploadIdCard tells the shared identify screen which
        // document it handles. The current front and back images are passed so that it opens
        // prefilled.
        entity.identifyType = 2
        entity.showTitle = R.string.upload_house_card
        entity.identifyTypeTip = R.string.identify_house_card_type_tip
        entity.frontTip = R.string.identify_house_card_front_tip
        entity.backTip = R.string.identify_house_card_back_tip
        entity.frontIcon = ownerBody.houseCardFront
        entity.backIcon = ownerBody.houseCardBack
        CommonIdentifyActivity.startActivityForResult(this, entity)
    }

    private fun uploadIdCard(currentMenu: CommonCellRowView) {
        clickView = currentMenu
        val entity = IdentifyModel()
        entity.identifyType = 1
        entity.showTitle = R.string.upload_id_card
        entity.identifyTypeTip = R.string.identify_card_type_tip
        entity.frontTip = R.string.identify_card_front_tip
        entity.backTip = R.string.identify_card_back_tip
        entity.frontIcon = ownerBody.ownerIDCardFront
        entity.backIcon = ownerBody.ownerIDCardBack
        CommonIdentifyActivity.startActivityForResult(this, entity)
    }

    /**
     * Only updates the preview; the uploaded id is stored separately in onUploadSuccess.
     */
    override fun chooseFileSuccess(filePath: String) {
        b.cellAuthOwnerAvatar.setStyleLogo(filePath)
    }

    override fun getIntentData() {
        super.getIntentData()
        // Both entity extras are required: a missing one makes the non-null cast throw before the
        // page is built.
        ownerBody =
            intent.getSerializableExtra("extra_data_model") as ResidentEntity
        houseBody =
            intent.getSerializableExtra("data") as OwnerHouseNumEntity
        pushNoticeKey = intent.getStringExtra("extra_content")
        // Defaults to 913 when no scopeType was passed, which selects the registration title in
        // initView and the audit flow in submitApply.
        requestScope = intent.getIntExtra("scopeType", 913)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_owner_auth
    }

    override fun showBottomToolBar(): Boolean {
       return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // For scopes other than 917 and 926, the refuse and agree controls appear only while
        // applyStatus is 0; any other status hides the toolbar. Scopes 917 and 926 get a sign-out
        // menu and a save button instead.
        if (this.requestScope != 917
            && this.requestScope != 926) {
            if (ownerBody.applyStatus == 0) {
                initRefuseMenu()
            } else {
                bottomToolBar?.gone()
            }
        } else {
            // 退出小区菜单与保存按钮
            val bottomMenus = ArrayList<BottomMenuEntity>()
            val menuTitle = R.string.sign_out_community_text
            val signOutMenu = BottomMenuEntity(R.string.iconfont_sign_out, menuTitle)
            signOutMenu.iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
            bottomMenus.add(signOutMenu)
            bottomToolBar?.setBottomMenus(bottomMenus)
            val btnTitle = R.string.btn_save_personal_info
            bottomToolBar?.setBtnText(btnTitle, false)
        }
    }

    /**
     * Its menu title must equal the string checked in bindEventListener, or clicking refuse does
     * nothing.
     */
    private fun initRefuseMenu() {
        // 拒绝同意菜单
        val bottomMenus = ArrayList<BottomMenuEntity>()
        val menuTitle = R.string.refuse_house_owner_join
        val refuseMenu = BottomMenuEntity(R.string.iconfont_cancel, menuTitle)
        refuseMenu.iconfontcolor = com.pelnono.user.R.styleable.app_color_attrs_deleteHintColor
        bottomMenus.add(refuseMenu)
        bottomToolBar?.setBottomMenus(bottomMenus)
        val btnTitle = R.string.agree_house_owner_join
        bottomToolBar?.setBtnText(btnTitle)
    }

    /**
     * 由用户主动地退出当前小区
     */
    private fun signOutCommunity() {
        // The outcome is delivered to residentExited through the residentExited observer.
        viewModel.residentExit(ownerBody.id)
    }

    /**
     * 打开业主已存在的选择框
     */
    private fun setOwnerExistDialog() {
        //当前房屋已存在业主，提示选择替换业主还是设为住户
        val dialog = CommonTwoMenuConfirmDialog(this@CommunityOwnerAuthActivity)
        dialog.setData(R.string.confirm_owner_exist_tip)
        dialog.setMenuOne(R.string.replace_owner_text)
        dialog.setMenuTwo(R.string.set_to_resident_text)
        // Replacing asks a further question only when hasNexLevel is exactly true; a null or false
        // value submits right away with withNexLevel false.
        dialog.clickMenuOne = {
            //选择替换当前业主信息-校验当前房屋信息是否是分级的，然后选择是否需要替换继续分级的业主
            if(this.houseBody.hasNexLevel == true) {
                isReplaceLevel()
            } else {
                submitOwnerStatus(1, 3, false, false )
            }
        }
        // Passes residentType 0 instead of 3, while isClear stays false and withNexLevel takes its
        // default of false.
        dialog.clickMenuTwo = {
            //设为住户后提交数据
           submitOwnerStatus(1, 0, false )
        }
        dialog.show()
    }

    /**
     * 映射业主申请加入结果
     */
    private fun auditedOwnerHouse(postHouseResult: OwnerHouseNumEntity) {
        // The returned house is not used; the result only triggers the event and closes the page.
        postJoinEvent()
        finish()
    }

    /**
     * 映射加入业主信息的结果
     */
    private fun acceptedResident(data: ResidentEntity) {
        // As in auditedOwnerHouse, the returned resident is ignored.
        postJoinEvent()
        finish()
    }

    /**
     * 映射查询得到的映射结果，如果存在则提示用户替换业主操作
     */
    private fun formatHouseResidents(items: ArrayList<ResidentEntity>) {
        // An empty list audits at once with residentType 3, leaving isClear null and withNexLevel
        // false by default. Any resident in the list, even one, opens the replace-or-resident
        // choice.
        if (items.isEmpty()) {
            submitOwnerStatus(1, 3)
        } else {
            setOwnerExistDialog()
        }
    }

    /**
     * 处理退出小区之后获得的结果
     */
    private fun residentExited(isSuccess: Boolean) {
        // When isSuccess is false nothing happens and the page stays open. On success the activity
        // is handed to AppManager.removeActivity before the toast is shown.
        if (isSuccess) {
            //退出成功，关闭当前页面
            AppManager.instance().removeActivity(this)
            ToastUtils.success(R.string.action_success_text)
        }
    }

    /**
     * 推送加入人住事件通知
     */
    private fun postJoinEvent() {
        // The event is posted only when a key was passed in; with a null key the callers still
        // finish the page, but no event is posted.
        pushNoticeKey?.let {
            EventBus.getDefault().post(
                AuditOwnerRegEvent(
                    it,
                    processHandlerStatus,
                    ownerBody
                )
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Scope 926 shares the registration title with 913 but follows 917's toolbar and submit
        // flow; any other value gets the invite title.
        if (requestScope == 913 || requestScope == 926) {
            setHeadTitle(R.string.new_house_owner_reg)
        } else {
            setHeadTitle(R.string.check_in_invite)
        }

        b.cellAuthOwnerAvatar.setStyleLogo(ownerBody.ownerAvatar?.resolveLocalPath())
        // Any non-null name, even an empty one, shows the "already written" placeholder rather
        // than the name itself.
        ownerBody.ownerName?.let {
            b.cellAuthOwnerName.setStyleText(getString(R.string.already_write_tip))
        }
        b.cellAuthOwnerPhone.setStyleText(ownerBody.ownerPhone)
        b.cellAuthOwnerIdCard.setStyleText(
            getString(
                if (ownerBody.isAlreadyUploadIdCard())
                    R.string.already_upload_tip
                else
                    R.string.not_upload_empty_tip
            )
        )
        b.cellAuthCommunityAddress.setStyleText(houseBody.getFullAddress())
        b.cellAuthCommunityName.setStyleText(houseBody.communityName)
        b.cellAuthCommunityCell.setStyleText(houseBody.fullNum)
        //设置房屋产权证
        b.cellOwnerHouseCard.setStyleText(
            getString(
                if (ownerBody.isAlreadyUploadHouseCard())
                    R.string.already_upload_tip
                else
                    R.string.not_upload_empty_tip
            )
        )
        // The existing-owner row is shown only in simple mode, for scope 913, and when ownerBody
        // carries an owner; otherwise it keeps its layout visibility.
        if (BuildFlavor.isSimpleMode() && requestScope == 913) {
            //简便版：显示当前房屋已存在的业主信息
            val houseOwner = ownerBody.owner
            if (houseOwner != null) {
                b.tvExitOwnerLabel.visible()
                b.cellExitOwnerAvatar.visible()
                b.cellExitOwnerAvatar.setStyleLogo(houseOwner.ownerAvatar?.resolveLocalPath())
                b.cellExitOwnerAvatar.setLabelText(houseOwner.ownerName)
            }
        }
    }

    override fun initValue() {
        super.initValue()
        // Each LiveData is routed to its handler by method reference, bound to this activity's
        // lifecycle.
        viewModel.auditedOwnerHouse.observe(this, this::auditedOwnerHouse)
        viewModel.acceptedResident.observe(this, this::acceptedResident)
        viewModel.houseResidents.observe(this, this::formatHouseResidents)
        viewModel.residentExited.observe(this, this::residentExited)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Result 2146 treats the returned string as the new name; a null or empty value clears
            // the cell text because takeIf yields null.
            if (requestCode == 2146) {
                ownerBody.ownerName = data?.getStringExtra("extra_content")
                b.cellAuthOwnerName.setStyleText(
                    ownerBody.ownerName?.takeIf { it.isNotEmpty() }?.let {
                        getString(R.string.already_write_tip)
                    }
                )
            } else if (requestCode == 10526) {
                // entity is null when data or its extra is missing. Then both images are cleared
                // and the cell reads "not uploaded"; only isSecondUploadSuccess marks the document
                // as uploaded.
                val entity = data?.getSerializableExtra("data") as IdentifyBackEntity?
                val textId =
                    if (entity != null && entity.isSecondUploadSuccess())
                        R.string.already_upload_tip
                    else
                        R.string.not_upload_empty_tip
                // The reference comparison with clickView decides which image pair is overwritten;
                // if the cell matches neither, the result is dropped.
                if (clickView === b.cellAuthOwnerIdCard) {
                    ownerBody.ownerIDCardFront = entity?.frontIcon
                    ownerBody.ownerIDCardBack = entity?.backIcon
                    b.cellAuthOwnerIdCard.setStyleText(getString(textId))
                } else if (clickView === b.cellOwnerHouseCard) {
                    ownerBody.houseCardFront = entity?.frontIcon
                    ownerBody.houseCardBack = entity?.backIcon
                    b.cellOwnerHouseCard.setStyleText(getString(textId))
                }
            }
        }
    }

    override fun onUploadSuccess(uploadId: String) {
        // Kept only on ownerBody: acceptOwnerJoin sends the whole entity, while auditOwner
        // receives only ownerBody.id.
        ownerBody.ownerAvatar = uploadId
    }

}
