/*
 * Shows one level of a community's building tree as a single list: child building or house-number
 * groups first, then the residents at this level. getData loads the level, applyOwnerStruct stores
 * houseNums, residents and hgIds, and refreshList rebuilds the adapter rows and the bottom menus
 * from those three lists. Most edits go through a bottom menu or a child activity and come back
 * through LiveData observers or onActivityResult. Those paths patch the lists and rows in place,
 * using mClickItemBody as the target. In choose mode, each deeper level is opened for a result,
 * and a picked resident is passed back up level by level.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.OwnerStructAdapter
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.entity.MemberGroupEntity
import com.pelnono.componet_doorban.model.entity.OwnerStructEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.param.AddHouseNumParams
import com.pelnono.componet_doorban.model.param.AddResidentParams
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.device.activity.AddDeviceMainActivity
import com.pelnono.device.widget.CommonTwoMenuConfirmDialog
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.ui.CertificationFaceActivity
import com.pelnono.user.utils.PropertyPermissionUtils
import com.alibaba.android.arouter.launcher.ARouter
import java.util.ArrayList

/**
 * Each screen covers one level. Opening a group row starts a new instance of this activity for the
 * level below.
 */
class OwnerStructManageActivity :
    BaseRlvListActivity<MemberGroupEntity, PropertyViewModel>() {

    companion object {
        const val REQUEST_CODE = 20830
        //选择外部联系人
        const val CHOOSE_EXT_CONTACT_REQUEST_CODE = 30113

        /**
         * With isPickResident true, the screen opens for a result under REQUEST_CODE.
         * onActivityResult forwards that result upward, so a pick made several levels deep reaches
         * the first caller.
         */
        fun startActivity(
            activity: Activity,
            mCommunityBody: CommunityEntity,
            houseNumEntity: HouseNumEntity,
            isPickResident: Boolean = false
        ) {
            val intent = Intent(activity, OwnerStructManageActivity::class.java).apply {
                putExtra("data", mCommunityBody)
                putExtra("extra_data_model", houseNumEntity)
                putExtra("isChooseFn", isPickResident)
            }

            if (isPickResident) {
                activity.startActivityForResult(intent, REQUEST_CODE)
            } else {
                activity.startActivity(intent)
            }
        }
    }
    private lateinit var mCommunityBody: CommunityEntity
    private lateinit var houseNumBody: HouseNumEntity
    /**
     * Set by showNameEditor and read later by saveHouseNum. It decides whether the returned name
     * renames the clicked house number or creates a new one.
     */
    private var isUpdate = false
    val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()

    private val ownerViewModel: OwnerViewModel by viewModels()
    //户主信息
    private var ownerResident: ResidentEntity? = null
    //楼栋/门牌号
    private var houseNums = arrayListOf<HouseNumEntity>()
    //用户数据
    private var residents = arrayListOf<ResidentEntity>()
    private val communityViewModel: CommunityViewModel by viewModels()

    //当前是否已选择模式
    private var isChooseMode = false
    //当前小区下的所有用户id
    private var hgIds: ArrayList<String> = arrayListOf()

    /**
     * The parentId and hgIds carried by houseNumBody select which level is loaded. The result
     * arrives through ownerStructLiveData.
     */
    override fun getData() {
        super.getData()
        //获取当前小区下的所有门牌号和用户
        viewModel.getOwnerStruct(houseNumBody.parentId, houseNumBody.hgIds)
    }

    override fun getAdapter(): OwnerStructAdapter {
        return OwnerStructAdapter()
    }

    override fun getIntentData() {
        super.getIntentData()
        // The current value is the fallback, so a missing extra leaves choose mode off.
        isChooseMode = intent.getBooleanExtra("isChooseFn", isChooseMode)
        mCommunityBody = intent.getSerializableExtra("data") as CommunityEntity
        // Both casts assume the extras put in by startActivity are present. Without them, the
        // screen fails here.
        houseNumBody =
        intent.getSerializableExtra("extra_data_model") as HouseNumEntity
        (mAdapter as OwnerStructAdapter).setNextLevelMode(isChooseMode)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //加载标题
        setHeadTitle(houseNumBody.num)
        // Must come after getIntentData, because getEmptyTip reads houseNumBody and
        // mCommunityBody.
        mEmptyView.setEmptyMsg(getEmptyTip())

        addHeadDecoration()
    }

    override fun initValue() {
        super.initValue()
        // The result replaces all three lists in one step and rebuilds the rows. A null result is
        // ignored.
        viewModel.ownerStructLiveData.observe(this) {
            //赋值
            v -> v?.let {
            applyOwnerStruct(v)
        } }
        viewModel.addHouseNumLiveData.observe(this) {
            //添加门牌号，楼栋等信息
            v->
                val model = MemberGroupEntity()
                model.isGroup = true
                model.houseNumBody = v
                // Inserts the new group just after the existing groups, before the first resident
                // row. houseNums is updated afterwards so that the index still counts only the old
                // groups.
                mAdapter.insertPositionItem(houseNums.size, model)
                houseNums.add(v)
                setEmptyView(mEmptyView, mAdapter.list.isEmpty())
        }
        // The delete call was made from the menu of mClickItemBody. The result is therefore
        // applied to that row and to its house number in houseNums.
        viewModel.deleteHouseNumLiveData.observe(this) {
            //删除门牌号结果
            v->mAdapter.deleteItem(mClickItemBody)
            houseNums.remove(mClickItemBody.houseNumBody)
            setEmptyView(mEmptyView, mAdapter.list.isEmpty())

        }
        // Only the name is patched in place, so the row keeps its position and its other fields.
        viewModel.updateHouseNumLiveData.observe(this) {
            //修改门牌号
            v->mClickItemBody.houseNumBody?.num = v
            mAdapter.updateItem(mClickItemBody)
        }

        // After a resident is removed, its hgId is dropped from the community list. If it was the
        // owner (type 3), ownerResident is cleared. The bottom menu then offers "add owner" again
        // in place of "add visitor".
        communityViewModel.ownerDeleted.observe(this) {
            //删除用户
            v->mAdapter.deleteItem(mClickItemBody)
            residents.remove(mClickItemBody.residentBody)
            setEmptyView(mEmptyView, mAdapter.list.isEmpty())

            mClickItemBody.residentBody?.hgId?.let { hgIds.remove(it) }
            //更新户主信息
            mClickItemBody.residentBody?.let {
                if (it.residentType == 3) { //户主
                    ownerResident = null
                    updateBottomMenus()
                }
            }
        }
        // refreshList is called instead of inserting one row, because assemblyResident must
        // re-sort the residents and find the owner again.
        communityViewModel.ownerAdded.observe(this) {
            //添加单个住户
            v->residents.add(v)
            //同时添加到全局下用户id列表
            if (!hgIds.contains(v.hgId)) {
                // A null hgId is stored as an empty string.
                hgIds.add(v.hgId ?: "")
            }
            refreshList()
        }
        // Bulk add from external contacts. Every returned resident is kept, hgIds that are already
        // known are skipped, and the list is rebuilt once at the end.
        viewModel.addResidentsLiveData.observe(this) {
            val list = it
            residents.addAll(list)
            for (bodyUser in list) { //同时添加到全局下用户id列表
                if (!hgIds.contains(bodyUser.hgId)) {
                    hgIds.add(bodyUser.hgId ?: "")
                }

            }
            refreshList()
        }
        // Clears both cached face images whatever the Boolean result is, so a later capture starts
        // without stale data.
        ownerViewModel.uploadResult.observe(this@OwnerStructManageActivity) { it: Boolean? ->
            //删除本条人脸数据
            App.instance.mmkv.removeValueForKey("face_data")
            App.instance.mmkv.removeValueForKey("face_data2")
        }
        ownerViewModel.loading.observe(this) {
            //上传人脸加载框
            if (it == true) {
                showDialog(false, false, getString(R.string.upload_face_ing_text))
            } else {
                dismissDialog()
            }
        }

    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Actions are matched by label text. The strings here must stay identical to those built
        // in updateBottomMenus, or a tap does nothing.
        bottomToolBar?.setItemClickListener { _: View, item: BottomMenuEntity, pos: Int ->
            when (item.showText) {
                getCreateStructText() -> {//创建楼栋，户型
                    showAddHouseNumMenu()
                }
                getString(R.string.add_house_owner) -> {//添加住户
                    showAddResidentPop(getString(R.string.add_house_owner), true)
                }
                getString(R.string.add_resident_visitors) -> {//添加访客
                    showAddResidentPop(getString(
                        com.pelnono.componet_doorban.R.string.add_resident_visitors
                    ), false)
                }
            }
        }
    }

    /**
     * Choose mode takes priority over any menu. There, a tap on a group row goes on to the next
     * level, and a tap on a resident returns it.
     */
    override fun showSetActionPop() {
        super.showSetActionPop()
        if (isChooseMode) {//选择模式
            onClickItemFn(mClickItemBody)
        } else if (mClickItemBody.isGroup) {//楼栋操作
            mClickItemBody.houseNumBody?.let {
                showHouseNumMenu(it)
            }
        } else {//户主关联人、访客
            mClickItemBody.residentBody?.let {
                showResidentMenu(it)
            }
        }
    }

    /**
     * In choose mode, the picked resident is put into this activity's own intent as the result,
     * and the screen is closed.
     */
    override fun onClickItemFn(item: MemberGroupEntity) {
        if (isChooseMode && !item.isGroup) {
            //选择模式
            intent.putExtra(
                "extra_data_model", item.residentBody
            )
            setResult(RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
            return
        }
        // Builds the entity for the child level. The level type goes up by one, the clicked entry
        // becomes the parent, and the name is appended to fullNum, so "Block A" plus "101" gives
        // "Block A 101". Resident rows also reach this block, but only group rows start the next
        // level.
        item.houseNumBody?.let {
            //展示楼栋结构
            val body = HouseNumEntity()
            body.hgIds = hgIds
            body.num = it.num
            body.communityName = it.communityName
            body.houseNumType = it.houseNumType + 1
            body.parentId = it.id
            body.communityId = it.communityId
            body.fullNum = houseNumBody.fullNum + " " + it.num
            if (item.isGroup) {
                startActivity(
                    this@OwnerStructManageActivity, mCommunityBody, body, isChooseMode
                )
            }
        }
    }


    /**
     * 获取当前门牌的结构属性名称
     */
    private val curStructName: String
        get() = if (isLastStructLevel) {
            ""
        } else mCommunityBody.structList?.get(houseNumBody.houseNumType)?.structName.orEmpty()


    /**
     * 显示重命名和删除操作
     */
    private fun showHouseNumMenu(clickHouseNumBody: HouseNumEntity) {
        // Rename is always the first entry. Delete is added only with permission 1104, and the
        // extra 1 it passes sets it apart from the rename entry.
        val menus: MutableList<BottomActionItemModel> = ArrayList()
        menus.add(
            BottomActionItemModel(
                getString(R.string.update_format_text, clickHouseNumBody.num),
                1
            )
        )
        if (PropertyPermissionUtils.instance.hasPermission(1104)) {
            menus.add(
                BottomActionItemModel(
                    getString(R.string.delete_format_text, clickHouseNumBody.num),
                    2, 1
                )
            )
        }
        PopBottomActionDialog(
            this,
            clickHouseNumBody.num ?: getString(R.string.operate),
            menus
        ) { position: Int ->
            if (position == 1) {//重命名
                // menus[position - 1] gives the rename entry's title to the editor, and the
                // current number is passed in as the text to edit.
                showNameEditor(true, menus[position - 1].itemTitle.orEmpty(), clickHouseNumBody.num)
            } else if (position == 2) {//删除
                viewModel.deleteHouseNum(this, clickHouseNumBody.id)
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * 新建或重命名
     */
    private fun showNameEditor(isUpdate: Boolean, showTitle: String, showInputText: String?) {
        // Must be set before the editor opens. The name it returns (request code 2146) reaches
        // saveHouseNum, which reads this flag.
        this.isUpdate = isUpdate
        val filter = EditTextFilter()
        filter.title = showTitle
        filter.hint = getString(R.string.input_who_name_format, curStructName)
        if (this.isUpdate) {
            filter.inputText = showInputText
        }
        filter.inputFilterTip = getString(R.string.nickname_input_tip)
        // The editor is told not to accept an empty name, so saveHouseNum gets a name from the
        // editor's result extra.
        filter.canEmpty = false
        CommonEditTextActivity.startActivity(this, filter)
    }

    private fun showResidentMenu(clickResidentBody: ResidentEntity) {
        // residentType 3 marks the owner. It picks the labels of the edit and delete entries, and
        // the delete path.
        val isOwner = clickResidentBody.residentType == 3
        val list: MutableList<BottomActionItemModel> = ArrayList()
        list.add(BottomActionItemModel(getString(R.string.disable_open_type_text), 1))
        list.add(BottomActionItemModel(getString(R.string.help_record_face_text), 2))
        list.add(BottomActionItemModel(getString(R.string.help_add_device_text), 4))
        // Edit and delete depend on permissions 1303 and 1302. The first three entries are always
        // present, whatever the permissions.
        if (PropertyPermissionUtils.instance.hasPermission(1303)) {
            list.add(
                BottomActionItemModel(
                    if (isOwner) getString(R.string.modify_owner_info) else getString(
                        R.string.modify_member_info
                    ), 3
                )
            )
        }
        if (PropertyPermissionUtils.instance.hasPermission(1302)) {
            list.add(
                BottomActionItemModel(
                    if (isOwner) getString(R.string.del_owner) else getString(R.string.del_member),
                    5, 1
                )
            )
        }
        if (list.isEmpty()) {
            ToastUtils.warn(getString(R.string.not_permission_operate_text))
            return
        }
        PopBottomActionDialog(
            this, clickResidentBody.ownerName ?: "", list
        ) { position: Int ->
            when (position) {
                1 -> {
                    //禁用
                    viewModel.disableResident(
                        this@OwnerStructManageActivity,
                        clickResidentBody.id,
                        clickResidentBody.ownerName
                    )
                }
                // The face model is downloaded first. Face capture starts only in the callback,
                // and its result is handled in the request 1001 branch of onActivityResult.
                2 -> {
                    //录入人脸
                    mediaFileDownLoadViewModel.downloadModels(
                        this@OwnerStructManageActivity, App.instance.getString(
                            com.pelnono.audit.R.string.face_module
                        ), arrayListOf(ModelManager.face_module)
                    ) {
                        CertificationFaceActivity.startActivityCheck(
                            this@OwnerStructManageActivity, false
                        )
                    }
                }
                3 -> {
                    //修改
                    startEditResident(clickResidentBody)
                }
                4 -> {
                    //帮助添加设备
                    AddDeviceMainActivity.startActivityForResult(
                        this,
                        clickResidentBody.houseNumId,
                        clickResidentBody.hgId,
                        clickResidentBody.ownerName
                    )
                }
                // An owner above the last level may also be owner at lower levels. In that case,
                // the user chooses between deleting only here and deleting in sync.
                5 -> {
                    //删除
                    if (clickResidentBody.residentType == 3 && !isLastStructLevel) { //删除户主，可能多级账号
                        //删除当前楼栋户主？
                        showDeleteResidentMenu(clickResidentBody)
                    } else {
                        deleteResident(clickResidentBody)
                    }
                }
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * 修改用户信息
     */
    private fun startEditResident(
        clickResidentBody: ResidentEntity
    ) {
        // Owners are edited in the owner registration screen and other residents in
        // AddResidentActivity. Both return through the 10521/10721 branch with "doUpdate".
        if (clickResidentBody.residentType == 3) {
            CommunityOwnerRegActivity.startActivityForResult(this, clickResidentBody)
        } else {
            val isUpdate = true
            AddResidentActivity.startActivityForResult(
                this,
                clickResidentBody, isUpdate, true
            )
        }
    }

    /**
     * 当前门牌号是否单元
     */
    private val isLastStructLevel: Boolean
        get() {
            // Example: with 3 entries in structList, a level whose houseNumType is 3 is the last
            // one. It has no child struct, and only residents are listed there.
            val curIndex = houseNumBody.houseNumType
            val size = mCommunityBody.structList?.size
            return size != null && curIndex == size
        }

    /**
     * 同步删除提示
     */
    private fun showDeleteResidentMenu(clickResidentBody: ResidentEntity) {
        val dialog = CommonTwoMenuConfirmDialog(this)
        dialog.setData(getString(R.string.tip_is_del_follow_level_owner_text))
        dialog.setMenuOne(getString(R.string.only_delete_current_level_text))
        dialog.setMenuTwo(getString(R.string.sync_delete_text))
        // The first menu deletes only at this level, and the second deletes at lower levels too.
        // Both still go through the confirm dialog in deleteResident.
        dialog.clickMenuOne = { deleteResident(clickResidentBody, false) }
        dialog.clickMenuTwo = { deleteResident(clickResidentBody, true) }
        dialog.show()
    }

    /**
     * 删除住户
     */
    private fun deleteResident(clickResidentBody: ResidentEntity, withNextLeve: Boolean = false) {
        val tipDialog = CommonConfirmDialog(this)
        tipDialog.setData(getString(R.string.confirm_del_resident_tip))
        tipDialog.setConfirmText(R.string.sure_btn_text, true)
        tipDialog.setSureResponse {
            // The cascade flag is used only for owners. Other residents are deleted with the plain
            // call, and the flag is ignored.
            if (clickResidentBody.residentType == 3) { //户主
                communityViewModel.deleteOwner(clickResidentBody.id, withNextLeve)
            } else {
                communityViewModel.deleteResident(clickResidentBody.id)
            }
        }
        tipDialog.show()
    }

    /**
     * 创建楼号
     */
    private fun showAddHouseNumMenu() {
        // true means creating a single entry through the name editor in create mode. false opens
        // batch creation, which returns a list under request code 10713.
        DoorBanUtils.getInstance().showCreateModeDialog(
            this@OwnerStructManageActivity,
            getCreateStructText()
        ) { b: Boolean ->
            if (b) {
                showNameEditor(false, getCreateStructText(), null)
            } else {
                BatchCreateHouseNumActivity.startActivityForResult(this, houseNumBody, curStructName)
            }
        }


    }

    /**
     * 获取生成楼栋的按钮名称
     */
    private fun getCreateStructText(): String {
        return getString(R.string.create_format_text, curStructName)
    }

    private fun getEmptyTip(): String {
        // The last level holds only residents, so it gets the resident empty tip. Higher levels
        // name the struct that can be created.
        return if (isLastStructLevel) {
            getString(R.string.empty_resident_tip)
        } else getString(R.string.empty_struct_name_format_text, curStructName)
    }

    /**
     * Row order is fixed: all house-number groups, then residents. assemblyResident must run
     * before updateBottomMenus, because it sets ownerResident, which chooses the add-button label.
     */
    private fun refreshList() {
        val list: MutableList<MemberGroupEntity> = ArrayList()
        for (body in houseNums) {
            val groupBody = MemberGroupEntity()
            groupBody.isGroup = true
            groupBody.houseNumBody = body
            list.add(groupBody)
        }
        assemblyResident()
        for (body in residents) {
            val groupBody = MemberGroupEntity()
            groupBody.residentBody = body
            list.add(groupBody)
        }
        updateBottomMenus()
        // A copy is handed over, so later changes to the local list do not reach the adapter.
        setLoadDataResultFn(ArrayList(list))
    }

    private fun updateBottomMenus() {
        val menuList = ArrayList<BottomMenuEntity>()
        // Creating a sub-struct needs permission 1103 and is hidden at the last level, where no
        // child struct exists.
        if (PropertyPermissionUtils.instance
                .hasPermission(1103) && !isLastStructLevel) { //创建楼层
            menuList.add(BottomMenuEntity(R.string.iconfont_add_group, getCreateStructText()))
        }
        if (PropertyPermissionUtils.instance
                .hasPermission(1301)
        ) { //添加户主
            menuList.add(
                BottomMenuEntity(
                    R.string.iconfont_add_member,
                    getString(if (ownerResident != null) R.string.add_resident_visitors else R.string.add_house_owner)
                )
            )
        }
        bottomToolBar?.setBottomMenus(menuList)
        // With no permitted actions, the whole toolbar is hidden.
        bottomToolBar?.visibleOrGone(menuList.isNotEmpty())
    }

    /**
     * 区分户主、成员、访客
     */
    private fun assemblyResident() { //查询户主信息
        // Reset first, so the owner found here reflects only the current list. If several
        // residents have type 3, the last one wins.
        ownerResident = null
        for (bodyRental in residents) {
            // The owner check runs before the expiry re-type, so an expired owner is still taken
            // as ownerResident and placed first.
            if (bodyRental.residentType == 3) {
                ownerResident = bodyRental
            }
            //已失效，统一设置
            if (bodyRental.endTime < App.instance.serverTime && bodyRental.endTime != 0L) {
                bodyRental.residentType = 100
            }
        }
        if (residents.size > 1) {
            // An ascending sort by type, then the owner is moved to the front. Example: types [9,
            // 3, 1] sort to [1, 3, 9], then become [3, 1, 9].
            residents.sortWith(compareBy<ResidentEntity> { it.residentType })
        }
        ownerResident?.let {
            residents.remove(it)
            residents.add(0, it)
        }

    }

    private fun applyOwnerStruct(ownerStructBody: OwnerStructEntity) {
        // All three lists are replaced, not merged. Later observers edit these new lists.
        hgIds = ownerStructBody.hgIds
        houseNums = ownerStructBody.houseNums
        residents = ownerStructBody.owners
        refreshList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == 1001) {//人脸采集
            if (resultCode == RESULT_OK) {
                // Both images and the face code are read from the cache before upload. The
                // uploadResult observer clears the image keys again afterwards.
                val faceData = App.instance.mmkv.decodeString("face_data")
                val mFaceImgSource = App.instance.mmkv.decodeString("face_data2")
                val mFaceCode = App.instance.mmkv.decodeString("face_code")
                // Uploads only when the capture reported face_result 1. Any other result leaves
                // the cached data untouched.
                if (data?.getIntExtra("face_result", 0) == 1) {
                    //上传
                    ownerViewModel.loading.postValue(true)
                    if (faceData != null) { //先上传原图文件得到文件id，再上传按得到的id上传人脸识别
                        // Two chained uploads: the first image yields imageId, then the source
                        // image yields imageIdSource. An empty first id stops the chain and hides
                        // the loading dialog.
                        UploadFileManager.getInstance().uploadFaceImg(faceData) { imageId ->
                            if (imageId.isEmpty()) {
                                ownerViewModel.loading.postValue(false)
                                return@uploadFaceImg
                            }
                            UploadFileManager.getInstance()
                                .uploadFaceImg(mFaceImgSource ?: "") { imageIdSource -> //上传人脸识别
                                    val map = HashMap<String, String?>()
                                    map["imageId"] = imageId
                                    map["imageIdSource"] = imageIdSource
                                    map["faceFeature"] = mFaceCode ?: ""
                                    // The face is linked to the hgId of the resident whose menu
                                    // started the capture.
                                    map["userId"] =
                                        mClickItemBody.residentBody?.hgId
                                    ownerViewModel
                                        .uploadFace(map as Map<String, String>)
                                }
                        }
                    }
                }
            }
        } else if (requestCode == 2146) {
            if (resultCode == RESULT_OK) { //添加/编辑确认
                saveHouseNum(data?.getStringExtra("extra_content"))
            }
        } else if (requestCode == 10521 || requestCode == 10721) {
            if (resultCode == RESULT_OK) { //添加/编辑确认
                val residentBody = data?.getSerializableExtra("extra_data_model") as ResidentEntity
                // For an update, the edited resident replaces the entry of the clicked row at the
                // same index. A new resident is appended and its hgId recorded.
                if (data!!.getBooleanExtra("doUpdate", false)) { //查找当前修改的条目
                    val index = residents.indexOf(mClickItemBody.residentBody)
                    residents[index] = residentBody
                } else {
                    residents.add(residentBody)
                    //同时添加到全局下用户id列表
                    if (!hgIds.contains(residentBody.hgId)) {
                        hgIds.add(residentBody.hgId ?: "")
                    }
                }
                refreshList()
            }
        } else if (requestCode == 10713) {
            if (resultCode == RESULT_OK) { //批量添加确认
                val body =data?.getSerializableExtra("extra_data_list") as ArrayList<HouseNumEntity>
                val list: MutableList<MemberGroupEntity> = ArrayList()
                for (ele in body) {
                    val model = MemberGroupEntity()
                    model.isGroup = true
                    model.houseNumBody = ele
                    list.add(model)
                }
                // Batch-created numbers are inserted after the existing groups, the same way
                // single creation does it, with no full reload.
                mAdapter.insertPositionMultiItem(houseNums.size, list)
                houseNums.addAll(body)
                setEmptyView(mEmptyView, mAdapter.list.isEmpty())

            }
        } else if (requestCode == REQUEST_CODE) { //下级选择结果回传
            if (resultCode == RESULT_OK) {
                // Passes the pick from a deeper level on to this screen's caller unchanged, and
                // closes this level as well.
                setResult(RESULT_OK, data)
                AppManager.instance().removeActivity(this)
            }
        } else if (requestCode == CHOOSE_EXT_CONTACT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                loadCachedContacts()
            }
        }
    }

    /**
     * 读取缓存的外部联系人
     */
    private fun loadCachedContacts() {
        // The contact picker leaves its selection as a JSON list in the cache, under this key. A
        // missing entry gives an empty list, and nothing is added.
        val contactData = App.instance.mmkv.decodeString("extra_data_model")

        val contactDataList = contactData?.let {
            fromJsonToList(it, ContactEntity::class.java)
        } ?: arrayListOf()
        if (contactDataList.isNotEmpty()) {
            //处理外部联系人
            addContacts(contactDataList as ArrayList<ContactEntity>)
        }

    }

    /**
     * 保存楼幢、门牌号，名字更改
     */
    private fun saveHouseNum(mHouseNumName: String?) {
        // Both paths report through LiveData: updateHouseNumLiveData renames the clicked row, and
        // addHouseNumLiveData inserts a new group.
        if (isUpdate) {
            viewModel.updateHouseNum(mClickItemBody.houseNumBody?.id, mHouseNumName)
        } else {
            val params = AddHouseNumParams()
            params.communityId = mCommunityBody.id
            params.houseNumType = houseNumBody.houseNumType
            params.num = mHouseNumName
            params.parentId = houseNumBody.parentId
            viewModel.addHouseNum(params)
        }
    }

    /**
     * 显示选择添加户主方式
     */
    private fun showAddResidentPop(title: String?, isAddOwner: Boolean) {
        // Entry 1 starts manual entry and entry 2 picks from external contacts. isAddOwner decides
        // which owner or member flow each entry opens.
        val list: MutableList<BottomActionItemModel> = ArrayList()
        list.add(BottomActionItemModel(getString(R.string.add_resident_manully_text), 1))
        list.add(
            BottomActionItemModel(
                getString(com.pelnono.componet_doorban.R.string.add_resident_external_text),
                2
            )
        )

        PopBottomActionDialog(
            this, title.orEmpty(), list
        ) { position: Int ->
            if (position == 1) {
                startAddResident(isAddOwner)
            } else if (position == 2) {
                startChooseExternalContact(isAddOwner)
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * 添加户主用户信息
     */
    private fun startAddResident(isAddOwner: Boolean) {
        if (isAddOwner) {
            CommunityOwnerRegActivity.startActivityForResult(
                this,
                mCommunityBody.id,
                houseNumBody.parentId,houseNumBody.fullNum)
        } else {
            // Adding a member needs an existing owner. Without ownerResident, nothing happens.
            ownerResident?.let {
                AddResidentActivity.startActivityForResult(this,
                it ,true
                )
            }
        }
    }

    private fun startChooseExternalContact(isSingle: Boolean) {
        // Owner adding requests a single contact, while member or visitor adding allows several.
        ARouter.getInstance().build("/app/ChooseExternalContactActivity")
            .withBoolean("is_single", isSingle)
            .navigation(this, CHOOSE_EXT_CONTACT_REQUEST_CODE)
    }

    /**
     * 处理外部联系人
     */
    private fun addContacts(contactDataList: ArrayList<ContactEntity>) { //转换请求参数
        val list: MutableList<AddResidentParams> = ArrayList()
        for (body in contactDataList) {
            val body1 = ResidentEntity()
            body1.hgId = body.customerUserId.toString()
            body1.ownerName = body.name
            body1.ownerPhone = body.mobile
            body1.ownerAvatar = body.avatar
            body1.communityId = mCommunityBody.id
            // A contact without a mobile gets type 9. Otherwise it gets 1 when an owner already
            // exists, or 3 (owner) when none does. ownerResident is read as it stands before the
            // batch, so it stays the same for every contact.
            body1.residentType = if (body.mobile.isNullOrEmpty()) 9 else if (ownerResident != null) 1 else 3
            if (ownerResident != null) {
                // New members are attached to the current owner as their parent.
                body1.parentId = ownerResident?.id
            }
            body1.houseNumId = houseNumBody.parentId
            list.add(body1)
        }
        viewModel.addResidents(list)
    }

    private fun addHeadDecoration() {
        if (mAdapter is OwnerStructAdapter) {
            val headersDecoration = StickyRecyclerHeadersDecoration(mAdapter as OwnerStructAdapter?)
            mRlvView.addItemDecoration(headersDecoration)
            // Sticky headers are cached by the decoration. They are invalidated on every full data
            // change, so refreshList and other full updates redraw the correct headers.
            mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    headersDecoration.invalidateHeaders()
                }
            })
        }
    }
}
