package com.pelnono.componet_doorban.activity

import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.gone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.event.DeviceUpdateFaceEvent
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.param.AddResidentParams
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.PropertyPermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
open class PropertyOwnerManagerActivity : Hilt_PropertyOwnerManagerActivity() {

    var communityId:String? = null
    lateinit var houseNumBody: HouseNumEntity
    private var doorEncodeId:String? = null
    private var isDeviceUpdateFace = false// 是否从设备管理设置人脸授权进来的
    private var isChooseOwner = false// 是否业主选择进来的
    private var isFaceUpdatePending:Boolean = false
    private val propertyViewModel by viewModels<PropertyViewModel>()

    override fun initValue() {
        super.initValue()
        propertyViewModel.allotResult.observe(this) {
            if(it) {
                // The Intent is returned unchanged with RESULT_OK, and the page is removed through
                // AppManager.
                this.setResult(Activity.RESULT_OK, intent)
                AppManager.instance().removeActivity(this)
                ToastUtils.success(R.string.allot_successs)
            }
        }
        viewModel.faceStatus.observe(this){
            if(it==1){
                // Only result 1 marks a registration as still awaiting the device's reply; event()
                // clears it again.
                isFaceUpdatePending = true
                ToastUtils.success(R.string.submit_device_update_face_tip)
            }
        }
        viewModel.residents.observe(this) {
            getData()
            ToastUtils.success(R.string.add_success_tip)
        }

        viewModel.addedResident.observe(this){
            getData()
            ToastUtils.success(R.string.add_success_tip)
        }
    }

    companion object {
        fun startActivity(activity: Activity, communityId: String?, houseNumBody: HouseNumEntity, deviceId:String? = null, isSeeGuardFace:Boolean = false) {
            val intent = Intent(activity, PropertyOwnerManagerActivity::class.java)
            intent.putExtra("extra_community_id", communityId)
            intent.putExtra("extra_data_model", houseNumBody)
            intent.putExtra("is_choose_owner", false)
            intent.putExtra("extra_door_enconde_id", deviceId)
            intent.putExtra("is_device_update_face", isSeeGuardFace)
            activity.startActivity(intent)
        }

        fun startActivityForResult(activity: Activity, mCommunityId: String?, houseNumBody: HouseNumEntity) {
            val intent = Intent(activity, PropertyOwnerManagerActivity::class.java)
            intent.putExtra("extra_community_id", mCommunityId)
            intent.putExtra("extra_data_model", houseNumBody)
            intent.putExtra("is_choose_owner", true)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        const val REQUEST_CODE = 10723
    }

    override fun getIntentData() {
        super.getIntentData()
        doorEncodeId = intent.getStringExtra("extra_door_enconde_id")
        communityId = intent.getStringExtra("extra_community_id")
        houseNumBody = intent.getSerializableExtra("extra_data_model") as HouseNumEntity
        isDeviceUpdateFace = intent.getBooleanExtra("is_device_update_face", isDeviceUpdateFace)
        isChooseOwner = intent.getBooleanExtra("is_choose_owner", isChooseOwner)
    }

    /**
     * The adapter flags are set before super.initView() runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if(isChooseOwner){
            visitorMemberAdapter.showVisitorAction = false
            // In owner-choice mode the adapter preselects the id kept in DoorBanUtils.
            // confirmSelectedOwner clears that id once a choice is made.
            visitorMemberAdapter.selectedId = DoorBanUtils.getInstance().deviceIdentifier
        } else {
            visitorMemberAdapter.ownerView = false
            visitorMemberAdapter.showFaceGuard = !doorEncodeId.isNullOrEmpty()
            visitorMemberAdapter.readOnly = isDeviceUpdateFace
        }
        super.initView(savedInstanceState)
        setHeadTitle(houseNumBody.num)
    }

    override fun getHouseId(): String {
        return houseNumBody.id.orEmpty()
    }

    override fun initBottomToolBar() {
        // Entry from device management, whether by device id or face-update mode, hides the
        // toolbar.
        if(!doorEncodeId.isNullOrEmpty() || isDeviceUpdateFace){
            bottomToolBar?.gone()// 从设备管理进来的 时候不需要出现添加按钮和列表按钮
        } else {
            super.initBottomToolBar()
            if(isChooseOwner){
                bottomToolBar?.setBtnText(R.string.sure_btn_text, true)// 业主选择页面
            }
        }
    }

    override fun assembleData() {
        // A resident is marked face-authorised for this device when any of its faceEntranceGuards
        // has the device's id.
        if(doorEncodeId !=  null)
            residents.forEach {
                it.isFaceGuard = it.faceEntranceGuards?.find {guard->
                    guard.id == doorEncodeId
                } != null
            }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setItemClickListener { _, data, _ ->
            val title = getString(data.text)
            // Whether an owner or a member is added is decided by comparing the tapped title with
            // the add_house_owner text. The two titles in refreshList must stay distinct.
            showAddResidentPop(title, getString(R.string.add_house_owner) == title)
        }
        bottomToolBar?.setBtnActionListener {
            confirmSelectedOwner()
        }
        visitorMemberAdapter.setOnClickAction {
            // With a device id, tapping a resident selects it and toggles its face authorisation
            // on that device instead of opening the action menu.
            if(doorEncodeId != null){
                clickResidentEntity = it
                visitorMemberAdapter.selectedId = it.id
                visitorMemberAdapter.notifyDataSetChanged()
                toggleFaceGuard()
            } else {
                clickResidentEntity = it
                onResidentClicked()
            }
        }
        toolbar?.setBackClickListener {
            exitPage()
        }
        if(isDeviceUpdateFace || isChooseOwner)// 业主选择和设备人脸授权
            visitorMemberAdapter.setItemClickListener { view, data, position ->
                if(isDeviceUpdateFace){
                    FaceGuardListActivity.startActivity(this, data)
                } else if(isChooseOwner){
                    visitorMemberAdapter.selectedId = data.id
                    visitorMemberAdapter.notifyDataSetChanged()
                }
            }
    }

    private fun exitPage() {
        // Exit needs confirmation only after a registration was submitted (updateFaceResult == 1)
        // and no DeviceUpdateFaceEvent has yet arrived for it, and only when a device id is
        // present.
        if(isFaceUpdatePending && !doorEncodeId.isNullOrEmpty()){
            DoorBanUtils.getInstance().showExitConfirm(this)
        } else {
            finish()
        }
    }

    private fun confirmSelectedOwner(){
        // An owner is confirmed only if the selected id matches an entry in the list; otherwise a
        // warning is shown and the page stays open.
        val cHouseNumBody = visitorMemberAdapter.list.find {
            visitorMemberAdapter.selectedId != null && it.id == visitorMemberAdapter.selectedId
        }
        if(cHouseNumBody == null) {
            ToastUtils.warn(R.string.empty_choose_num_owner_tip)
            return
        }

        // The chosen resident goes back under the same "extra_data_model" key the caller used to
        // pass the house.
        intent.putExtra("extra_data_model", cHouseNumBody)
        setResult(Activity.RESULT_OK, intent)
        DoorBanUtils.getInstance().clearDeviceIdentifier()
        AppManager.instance().removeActivity(this)
    }


    private fun toggleFaceGuard() {
        // Removing an existing authorisation asks for confirmation first. Status 1 adds and 0
        // removes.
        if(clickResidentEntity.isFaceGuard)
            DoorBanUtils.getInstance().showDeleteFaceConfirm(this){
                updateFaceStatus(0)
            }
        else
            updateFaceStatus(1)
    }
   // 修改
    private fun updateFaceStatus(faceStatus:Int) {
        viewModel.updateDeviceFace(doorEncodeId, faceStatus, clickResidentEntity.id)
    }

    open fun getActionMenus(): ArrayList<BottomActionItemModel> {
        // residentType 3 is the owner, the same value used when an owner is added from contacts.
        val isOwnerEntity = clickResidentEntity.residentType == 3
        val residentTypeTitle = if (isOwnerEntity) R.string.modify_owner_info else R.string.modify_member_info
        val residentDelTitle = if (isOwnerEntity) R.string.del_owner else R.string.del_member

        val actionItemModels = ArrayList<BottomActionItemModel>()
        // Permission 1303 allows editing and 1302 allows deletion. The item ids 3 and 5 must match
        // the branches in onResidentClicked.
        if(PropertyPermissionUtils.instance.hasPermission(1303)) {
            actionItemModels.add(BottomActionItemModel(getString(residentTypeTitle), 3))
        }
        if(PropertyPermissionUtils.instance.hasPermission(1302)) {
            actionItemModels.add(BottomActionItemModel(getString(residentDelTitle),5, 1))
        }
        return actionItemModels
    }

    override fun onResidentClicked() {
        super.onResidentClicked()
        PopBottomActionDialog(this@PropertyOwnerManagerActivity, clickResidentEntity.ownerName ?: "", getActionMenus()) {position->
            when (position) {
                3 -> modifyOwnerInfo()// 修改信息
                5 -> delResidentFn()// 删除
                // No item with id 4 is built in getActionMenus here, so this branch runs only if
                // an override adds one.
                4 ->{//划转
                    showTransferSuccess()
                }
            }
        }.showAtBottom(window.decorView)
    }

    open fun modifyOwnerInfo() {
        if(clickResidentEntity.residentType == 3)
            CommunityOwnerRegActivity.startActivityForResult(this, clickResidentEntity)
        else
            AddResidentActivity.startActivityForResult(this, clickResidentEntity, true, true)
    }

    open fun addResidentFn(isAddOwner: Boolean) {
        if (isAddOwner) {
            val communityName = houseNumBody.communityName
            val address = "$communityName ${houseNumBody.fullNum}"
            CommunityOwnerRegActivity.startActivityForResult(this, communityId, houseNumBody.id, address)
        } else {
            ownerResident?.let {
                AddResidentActivity.startActivityForResult(this, it, true)
            }
        }
    }

    open fun addResidentFnByContact(isAddOwner: Boolean) {
        ARouter.getInstance().build("/app/SelectGroupByEnterprise")
            .withInt("departmentId", 0)
            .withBoolean("isShowSelf", true)
            .withBoolean("isShowSelectAll", !isAddOwner)
            .withInt("from", 87)
            .navigation(this@PropertyOwnerManagerActivity, 87)
    }

    fun actionWhenContactBack(data: Intent?, addResidentType: Int) {
        if (data == null) {
            return
        }
        val contacts = data.getSerializableExtra("data") as ArrayList<ContactEntity>
        if (contacts.isEmpty()) {
            return
        }
        addResidentsFromContacts(contacts, addResidentType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode == Activity.RESULT_OK) {
            // 87 is the in-organisation picker started by addResidentFnByContact; 105 is handled
            // the same way. Both return the contacts in the "data" extra.
            if(requestCode == 87 || requestCode == 105)
                actionWhenContactBack(data, addResidentFnType())
            else if(requestCode == REQUEST_CODE) {
                val result = App.instance.mmkv.decodeString("extra_data_model")
                var contacts = if (result != null) fromJsonToList(result, ContactEntity::class.java) else null
                if (contacts == null) {
                    contacts = ArrayList()
                }
                if(contacts.isEmpty()){
                    return
                }
                // Picked external contacts carry their user id in customerUserId. It replaces id
                // because id later becomes hgId, and a missing value becomes 0.
                contacts.forEach{
                    it.id = it.customerUserId ?: 0L// 选择带来的
                }
                addResidentsFromContacts(contacts as java.util.ArrayList<ContactEntity>, addResidentFnType())
            } else {
                val resident = data?.getSerializableExtra("extra_data_model") as ResidentEntity
                if (data?.getBooleanExtra("doUpdate", false) == true) {
                    residents[residents.indexOf(clickResidentEntity)] = resident
                } else {
                    residents.add(resident)
                }
                refreshList()
            }
        }
    }


    // 关闭时刻
    override fun onBackPressed() {
        exitPage()
    }
    // 添加成员
    fun showAddResidentPop(title: String, isAddOwner: Boolean) {
        val actionItemModels = ArrayList<BottomActionItemModel>()
        actionItemModels.add(BottomActionItemModel("手动添加", 1))
        actionItemModels.add(BottomActionItemModel("添加机构内成员", 2))
        actionItemModels.add(BottomActionItemModel("添加外部联系人", 3))
        PopBottomActionDialog(this@PropertyOwnerManagerActivity, title, actionItemModels) {position ->
            when (position) {
                1 -> addResidentFn(isAddOwner)
                2 -> addResidentFnByContact(isAddOwner)
                3 -> startChooseExternalContact(isAddOwner)// 是否是单选 true
            }
        }.showAtBottom(window.decorView)
    }

    private fun startChooseExternalContact(isAddOwner:Boolean) {
        ARouter.getInstance().build("/app/ChooseExternalContactActivity")
            .withBoolean("is_single", isAddOwner)
            .navigation(this@PropertyOwnerManagerActivity, 10723)
    }


    open fun addResidentFnType(): Int {
        return 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(deviceUpdateFaceEvent: DeviceUpdateFaceEvent) {
        // Status 0 means success. Type 1 is a face registration and any other type is a deletion.
        // Either outcome of a registration clears the pending flag, so exitPage stops asking for
        // confirmation.
        if (deviceUpdateFaceEvent.status != 0) {// 成功情况：0
            if(deviceUpdateFaceEvent.type != 1){
                ToastUtils.error(R.string.del_record_face_fail)
            } else {
                isFaceUpdatePending = false
                DoorBanUtils.getInstance().showFaceRegisterFailDialog(this)
            }
            return
        }

        if(deviceUpdateFaceEvent.type != 1){
            ToastUtils.success(R.string.del_record_face_success)
            applyFaceEvent(deviceUpdateFaceEvent, false)
        } else {
            isFaceUpdatePending = false
            DoorBanUtils.getInstance().showRegisterTipDialog(this, R.string.owner_face_register_success_tip)
            applyFaceEvent(deviceUpdateFaceEvent, true)

        }
    }

    private fun applyFaceEvent(deviceUpdateFaceEvent: DeviceUpdateFaceEvent, isAddFn:Boolean) {
        // When opened from the device face screen, the event's device id is adopted first, so the
        // check below always passes there. Otherwise, events for other devices are ignored.
        if(isDeviceUpdateFace)
            doorEncodeId = deviceUpdateFaceEvent.entranceGuardId
        if(doorEncodeId != deviceUpdateFaceEvent.entranceGuardId) {
            return
        }
        // Residents are matched by hgId, the event's userId written as a string. An event with no
        // matching resident changes nothing.
        val resident = residents.find {
            it.hgId == "${deviceUpdateFaceEvent.userId}"
        }
        resident?.let {
            if(isAddFn)
                addFaceGuard(it, deviceUpdateFaceEvent, resident)
            else
                removeFaceGuard(it, resident)
        }

    }

    private fun removeFaceGuard(
        it: ResidentEntity,
        residentBody: ResidentEntity
    ) {
        val guard = it.faceEntranceGuards?.find { e ->
            e.id == doorEncodeId && doorEncodeId != null
        }
        if (guard != null) {
            residentBody.isFaceGuard = false
            residentBody.faceEntranceGuards?.remove(guard)
            visitorMemberAdapter.notifyItemChanged(residents.indexOf(it))
        }
    }

    private fun addFaceGuard(
        residentBody: ResidentEntity,
        deviceUpdateFaceEvent: DeviceUpdateFaceEvent,
        it: ResidentEntity
    ) {
        residentBody.isFaceGuard = true
        val list = residentBody.faceEntranceGuards ?: ArrayList()
        val entranceGuard = GuardEntity()
        entranceGuard.id = deviceUpdateFaceEvent.entranceGuardId
        list.add(entranceGuard)
        residentBody.faceEntranceGuards = list
        visitorMemberAdapter.notifyItemChanged(residents.indexOf(it))
    }

    private fun addResidentsFromContacts(contacts: java.util.ArrayList<ContactEntity>, addResidentFnType: Int) {
        // With no owner yet, only the first contact is added, as owner (residentType 3), and the
        // other contacts are dropped. The callers return early on an empty list, so contacts[0]
        // exists here.
        if(ownerResident == null){
            val contact = contacts[0]
            val residentEntity = AddResidentParams()// 业主
            residentEntity.hgId = "${contact.id}"
            residentEntity.ownerName = "${contact.name}"
            residentEntity.communityId = communityId
            residentEntity.residentType = 3
            residentEntity.houseNumId = houseNumBody.id
            viewModel.addResident(residentEntity, true)
        } else {
            if(contacts.isNullOrEmpty()){
                return
            }
            // Once an owner exists, every contact is added in one batch as a resident of
            // addResidentFnType, linked to the owner through parentId.
            val list = ArrayList<ResidentEntity>()
            for (contact in contacts) {
                val residentEntity = ResidentEntity()
                residentEntity.hgId = "${contact.id}"
                residentEntity.ownerName = contact.name
                residentEntity.communityId = communityId
                residentEntity.residentType = addResidentFnType
                residentEntity.parentId = ownerResident?.id
                residentEntity.houseNumId = houseNumBody.id
                list.add(residentEntity)
            }
            viewModel.addBatchResidents(list)
        }

    }


    override fun refreshList() {
        super.refreshList()
        if(isChooseOwner){
            return
        }
        // Without permission 1301 the add toolbar is hidden. With it, a single entry is shown: add
        // owner while the house has none, otherwise add member.
        if(PropertyPermissionUtils.instance.hasPermission(1301)){
            val bottomMenus = ArrayList<BottomMenuEntity>()
            if(hasOwnerEntity) {
                bottomMenus.add(BottomMenuEntity(R.string.iconfont_add_member, R.string.add_resident_visitors))
            } else {
                bottomMenus.add(BottomMenuEntity(R.string.iconfont_add_owner,  R.string.add_house_owner))
            }
            bottomToolBar?.setBottomMenus(bottomMenus)
        }else{
            bottomToolBar?.gone()
        }
    }
}
