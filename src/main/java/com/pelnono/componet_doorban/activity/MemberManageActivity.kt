/*
 * Shows one house-number node as a single sticky-header list: its child house-number groups first,
 * then its residents. Two loads, the child groups and the residents of the house, each bump
 * loadedCount, and the list is built only once both have arrived. Later edits change memberGroups
 * in place and notify the adapter by index. A row's action opens a bottom menu that stores the
 * clicked row, house or resident in fields, and the matching LiveData observer reads those fields
 * later. A group row opens another instance of this screen one level down; in choose mode,
 * selections are kept in DoorBanUtils' pendingIds and a confirm result passes back up through
 * REQUEST_CODE.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.MemberManageAdapter
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.entity.MemberGroupEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.param.AddHouseNumParams
import com.pelnono.componet_doorban.model.param.AddResidentParams
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.ui.CertificationFaceActivity
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import javax.inject.Inject

/**
 * 小区成员管理
 */
@AndroidEntryPoint
class MemberManageActivity : Hilt_MemberManageActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    /**
     * Read from the "menuType" extra and also forwarded to child screens. 100 shows the add-member
     * menu and the clock-in limit toggle, 200 shows the face-record option, and any other value
     * sends add-member straight to the group selector.
     */
    private var menuType = 200
    private val bottomMenus = ArrayList<BottomMenuEntity>()
    /**
     * Set by showGroupMenu; the rename, delete and name-input paths read it later.
     */
    private lateinit var clickHouseBody: HouseNumEntity
    /**
     * The house-number node this screen lists. Its id keys both initial loads and becomes the
     * parentId of new groups and the houseNumId of new residents.
     */
    private lateinit var houseNumBody: HouseNumEntity
    /**
     * Choose mode turns resident rows into checkable items and replaces the toolbar menus with a
     * confirm button.
     */
    private var chooseMode = false
    private lateinit var emptyView: EmptyView
    private lateinit var recyclerView: RecyclerView
    @Inject
    lateinit var memberAdapter: MemberManageAdapter
    /**
     * Set by the adapter's action click before any menu opens; the delete, update and rename
     * observers use it to find the row index.
     */
    private lateinit var mClickItemBody: MemberGroupEntity//点击item
    /**
     * Set by showResidentMenu; delete, the clock-in toggle and the face upload's userId all read
     * it.
     */
    lateinit var clickResidentBody: ResidentEntity//点击员工item
    /**
     * Remembers whether the pending name input is a rename, so saveGroupName can pick update or
     * create once the text returns.
     */
    private var updating = false
    private val communityViewModel by lazy {
        ViewModelProvider(this)[CommunityViewModel::class.java]
    }
    /**
     * Stored by openGroupSelector and passed back to addContactResidents when request 87 returns,
     * because the result arrives in a separate callback.
     */
    private var residentType = 1
    /**
     * Counts finished initial loads. The list is rebuilt only when the count reaches 2, so it does
     * not matter which of the two responses lands first.
     */
    private var loadedCount: Int = 0
    private val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()
    private val ownerViewModel: OwnerViewModel by viewModels()

    companion object {

        const val REQUEST_CODE = 20802

        // Opens a normal browsing instance; isChooseFn is false, so the screen shows the create
        // and add menus.
        fun startActivity(context: Context, houseNumEntity: HouseNumEntity, houseNumType: Int) {
            val intent = Intent(context, MemberManageActivity::class.java)
            intent.putExtra("extra_data_model", houseNumEntity)
            intent.putExtra("menuType", houseNumType)
            intent.putExtra("isChooseFn", false)
            context.startActivity(intent)
        }


        // Opens a choose-mode instance under REQUEST_CODE so that a confirm inside it can be
        // relayed back up the stack.
        fun startActivityForResult(activity: Activity, houseNumEntity: HouseNumEntity, houseNumType: Int) {
            val intent = Intent(activity, MemberManageActivity::class.java)
            intent.putExtra("extra_data_model", houseNumEntity)
            intent.putExtra("menuType", houseNumType)
            intent.putExtra("isChooseFn", true)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }


    /**
     * Rows in display order: every group row comes before any resident row. onHouseNumAdded and
     * the 20520 branch depend on this order for their insert positions.
     */
    private val memberGroups = ArrayList<MemberGroupEntity>()
    private val houseNumList = ArrayList<HouseNumEntity>()
    private val residentList = ArrayList<ResidentEntity>()

    override fun getLayoutId() = R.layout.layout_recyclerview


    /**
     * The menus are added to bottomMenus without clearing the list, so this must run once per
     * screen.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        //非选择模式
        if (!chooseMode) {
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_add_group, getString(R.string.create_group_text)))
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_add_owner, getString(R.string.add_member)))
            bottomToolBar?.setBottomMenus(bottomMenus)
        } else {//选择模式
            bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        }
    }

    override fun getVModel() = PropertyViewModel::class.java

    override fun showBottomToolBar() = true

    /**
     * Every observer is bound to this activity's lifecycle. Most of them act on the row, house or
     * resident that a menu stored beforehand.
     */
    override fun initValue() {
        super.initValue()
        viewModel.houseNumListResult.observe(this) {
            onHouseNumsLoaded(it)
        }

        viewModel.houseNumDeleteResult.observe(this) {
            onHouseNumAdded(it)
        }
        viewModel.updateHouseNumResult.observe(this) {
            onGroupRenamed(it)
        }

        viewModel.deleteHouseNumResult.observe(this) {
            onHouseNumDeleted(it)
        }

        communityViewModel.residentsByHouse.observe(this) {
            onHouseNumListLoaded(it)
        }

        communityViewModel.ownerDeleted.observe(this) {
            onResidentDeleted(it)
        }

        communityViewModel.residentUpdated.observe(this) {
            onResidentUpdated(it)
        }

        communityViewModel.residents.observe(this) {
            onResidentsLoaded(it)
        }

        ownerViewModel.loading.observe(this) {
            onUploadFaceState(it)
        }

        ownerViewModel.uploadResult.observe(this) {
            clearFaceCache(it)
        }
    }

    /**
     * Runs on any upload result, whatever its value, so the two cached face images never carry
     * over to another resident.
     */
    private fun clearFaceCache(b: Boolean?) {
        App.getInstance().mmkv.removeValueForKey("face_data")
        App.getInstance().mmkv.removeValueForKey("face_data2")
    }


    /**
     * Missing menuType and isChooseFn extras keep the field defaults (200 and false).
     * extra_data_model is required, since the cast to a non-null HouseNumEntity fails without it;
     * both companion starters always set it.
     */
    override fun getIntentData() {
        super.getIntentData()
        menuType = intent.getIntExtra("menuType", menuType)
        houseNumBody = intent.getSerializableExtra("extra_data_model") as HouseNumEntity
        chooseMode = intent.getBooleanExtra("isChooseFn", chooseMode)
    }

    override fun getData() {
        super.getData()
        // Both requests are keyed by the same node id, and their two observers together gate
        // refreshMemberList through loadedCount.
        viewModel.getHouseNumList(houseNumBody.id)
        communityViewModel.loadResidentListByHouse(houseNumBody.id)
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(houseNumBody.num)
        emptyView = findViewById(R.id.baseEmptyView)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView.setState(EmptyView.Status.DISMISS)
        emptyView.setEmptyMsg(R.string.empty_member_group_tip)
        memberAdapter.setCheckMode(chooseMode)
        // The sticky header decoration caches headers. The observer below clears that cache on
        // full data-set changes only; it does not react to item-range notifications.
        val headersDecor = StickyRecyclerHeadersDecoration(memberAdapter)
        recyclerView.addItemDecoration(headersDecor)
        memberAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
        recyclerView.init(memberAdapter)
    }


    private fun onUploadFaceState(bool: Boolean?) {
        if (bool == true) {
            // Driven by ownerViewModel.loading, which the face upload in onActivityResult sets to
            // true before uploading and to false when the first image id comes back empty.
            showDialog(false, false, getString(R.string.upload_face_ing_text))
        } else {
            dismissDialog()
        }
    }

    private fun onResidentDeleted(boolean: Boolean?) {
        // Returns early when no row has been clicked yet, since the index lookup depends on it.
        if (!::mClickItemBody.isInitialized) return
        val indexOf = memberGroups.indexOf(mClickItemBody)
        memberGroups.removeAt(indexOf)
        memberAdapter.notifyItemRemoved(indexOf)
        memberAdapter.notifyItemRangeChanged(indexOf, memberGroups.lastIndex)
        residentList.remove(clickResidentBody)
        emptyView.setEmptyView(memberGroups.isEmpty())
    }

    /**
     * Despite its name, this receives the residents of the house. They are buffered in
     * residentList until the group list has also loaded.
     */
    private fun onHouseNumListLoaded(list: ArrayList<ResidentEntity>) {
        loadedCount++
        residentList.addAll(list)
        if (loadedCount >= 2) {
            refreshMemberList()
        }
    }

    /**
     * Appends resident rows at the end and hands the whole list to the adapter. Residents already
     * come after groups, so the list order is kept.
     */
    private fun onResidentsLoaded(list: List<ResidentEntity>) {
        list.forEach {
            val groupEntity = MemberGroupEntity()
            groupEntity.residentBody = it
            memberGroups.add(groupEntity)
            residentList.add(it)
        }
        memberAdapter.setData(memberGroups)
        emptyView.setEmptyView(memberGroups.isEmpty())
    }

    /**
     * 刷新成员列表
     */
    private fun refreshMemberList() {
        houseNumList.forEach {
            val groupEntity = MemberGroupEntity()
            groupEntity.isGroup = true
            groupEntity.houseNumBody = it
            memberGroups.add(groupEntity)
        }
        //小区成员
        residentList.forEach {
            val groupEntity = MemberGroupEntity()
            groupEntity.isCheckResident = DoorBanUtils.getInstance().pendingIds?.contains(it.hgId) ?: false
            groupEntity.residentBody = it
            memberGroups.add(groupEntity)
        }
        memberAdapter.setData(memberGroups, false)
        emptyView.setEmptyView(memberGroups.isEmpty())
    }

    private fun onResidentUpdated(boolean: Boolean?) {
        // The clock-in flag was already flipped in place on clickResidentBody; this writes that
        // object back to the row and redraws only that index.
        mClickItemBody.residentBody = clickResidentBody
        val indexOf = memberGroups.indexOf(mClickItemBody)
        memberAdapter.notifyItemChanged(indexOf)
    }

    /**
     * The row is located through mClickItemBody, which showGroupMenu's caller set before the
     * delete was requested.
     */
    private fun onHouseNumDeleted(boolean: Boolean?) {
        //删除小区
        val indexOf = memberGroups.indexOf(mClickItemBody)
        memberGroups.removeAt(indexOf)
        memberAdapter.notifyItemRemoved(indexOf)
        memberAdapter.notifyItemRangeChanged(indexOf, memberGroups.lastIndex)
        houseNumList.remove(clickHouseBody)
        emptyView.setEmptyView(memberGroups.isEmpty())
    }

    private fun onGroupRenamed(status: String?) {
        // The emitted string becomes the group's new num, and only that row is redrawn.
        mClickItemBody.houseNumBody?.num = status
        val indexOf = memberGroups.indexOf(mClickItemBody)
        memberAdapter.notifyItemChanged(indexOf)
    }

    private fun onHouseNumAdded(houseNumEntity: HouseNumEntity) {
        // New groups go right after the existing group rows. With 3 groups and 5 residents the row
        // lands at index 3, ahead of the residents. The notify uses houseNumList.size before the
        // add, so it matches the insert index.
        val size = houseNumList.size
        val groupEntity = MemberGroupEntity()
        groupEntity.isGroup = true
        groupEntity.houseNumBody = houseNumEntity
        memberGroups.add(size, groupEntity)
        memberAdapter.notifyItemInserted(houseNumList.size)
        houseNumList.add(houseNumEntity)
        emptyView.setEmptyView(memberGroups.isEmpty())
    }


    override fun bindEventListener() {
        super.bindEventListener()
        // Items are matched by their visible text against the same string resources used to build
        // them in initBottomToolBar.
        bottomToolBar?.setItemClickListener { view, menuEntity, _ ->
            when {
                menuEntity.showText == getString(R.string.create_group_text) -> {
                    showGroupNameInput(false, getString(R.string.create_group_text))
                }
                menuEntity.showText == getString(R.string.add_member) -> {
                    if (menuType == 100) {
                        showAddMemberMenu()
                    } else {
                        openGroupSelector(0)
                    }
                }
            }
        }

        // The confirm in choose mode returns this screen's own launch intent with RESULT_OK and
        // closes the screen; selections are already held in pendingIds.
        bottomToolBar?.setBtnActionListener {
            setResult(RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }

        memberAdapter.setOnClickAction {
            mClickItemBody = it
            handleItemClick()
        }

        // In choose mode, a resident tap toggles the check mark and keeps pendingIds in step with
        // it. Any other tap on a row with a houseNumBody opens that node one level deeper.
        memberAdapter.itemClickListener = { _, item, position ->
            if (chooseMode && !item.isGroup) {
                item.isCheckResident = !item.isCheckResident
                memberAdapter.notifyItemChanged(position)
                //选中，缓存到内存
                if (item.isCheckResident) {
                    DoorBanUtils.getInstance().pendingIds?.add(item.residentBody?.hgId ?: "")
                } else {
                    DoorBanUtils.getInstance().pendingIds?.remove(item.residentBody?.hgId ?: "")
                }
            } else {
                item.houseNumBody?.let {
                    // Builds the child node from a copy of the clicked group. Its parentId is the
                    // group's own id, and fullNum chains the labels with a space: parent fullNum
                    // "A" plus num "1" gives "A 1".
                    val houseNum = HouseNumEntity()
                    houseNum.id = it.id
                    houseNum.num = it.num
                    houseNum.communityName = it.communityName
                    houseNum.houseNumType = it.houseNumType
                    houseNum.parentId = it.id
                    houseNum.communityId = it.communityId
                    houseNum.fullNum = "${houseNumBody.fullNum} ${it.num}"
                    // Choose-mode children are started for a result so that their confirm reaches
                    // the REQUEST_CODE branch here and closes this level too.
                    if (chooseMode) {
                        startActivityForResult(this@MemberManageActivity, houseNum, menuType)
                    } else {
                        startActivity(this@MemberManageActivity, houseNum, menuType)
                    }
                }
            }
        }
    }

    /**
     * The new group sits one type level below this node: a node of houseNumType 2 creates a type-3
     * child, with this node as its parent.
     */
    private fun createHouseNum(buildingName: String?) {
        val parms = AddHouseNumParams()
        parms.communityId = houseNumBody.communityId
        parms.houseNumType = houseNumBody.houseNumType + 1
        parms.num = buildingName
        parms.parentId = houseNumBody.id
        viewModel.createHouseNum(parms)
    }

    override fun onResume() {
        super.onResume()
        // pendingIds may have changed in a child screen, so check marks are re-read from it
        // whenever choose mode resumes.
        if (chooseMode) {
            clearSelectCacheIfNeed()
        }
    }

    private fun clearSelectCacheIfNeed() {
        memberGroups.forEach {
            if (!it.isGroup) {
                it.isCheckResident = DoorBanUtils.getInstance().pendingIds?.contains(it.residentBody?.hgId) ?: false
            }
        }
        memberAdapter.notifyDataSetChanged()
    }

    /**
     * Request code 87 matches the branch in onActivityResult that turns the picked contacts into
     * residents of the type given here: 0 from the toolbar and -1 from the add-member menu.
     */
    private fun openGroupSelector(type: Int) {
        this.residentType = type
        ARouter.getInstance()
            .build("/app/SelectGroupByEnterprise")
            .withInt("departmentId", 0)
            .withBoolean("isShowSelf", true)
            .withBoolean("isShowSelectAll", true)
            .withInt("from", 87)
            .navigation(this, 87)
    }

    /**
     * The groups are buffered until the resident load has also arrived; the second arrival
     * triggers refreshMemberList.
     */
    private fun onHouseNumsLoaded(result: ArrayList<HouseNumEntity>) {
        loadedCount++
        houseNumList.addAll(result)
        if (loadedCount >= 2) {
            refreshMemberList()
        }
    }

    /**
     * Called with the text from the name input screen. The updating flag set by showGroupNameInput
     * decides between renaming clickHouseBody and creating a child group.
     */
    private fun saveGroupName(buildingName: String?) {
        if (updating) {
            viewModel.updateHouseNum(clickHouseBody.id, buildingName)
        } else {
            createHouseNum(buildingName)
        }
    }

    private fun showGroupMenu() {
        // Handles group rows only; a row without houseNumBody opens no menu.
        mClickItemBody.houseNumBody?.let {//HouseNum菜单
            clickHouseBody = it
            val items = ArrayList<BottomActionItemModel>()
            items.add(BottomActionItemModel("\u66f4\u65b0${clickHouseBody.num}", 1))
            items.add(BottomActionItemModel("\u5220\u9664${clickHouseBody.num}", 2, 1))
            val title = clickHouseBody.num ?: ""
            // Item id 1 opens the rename input with the first item's title; id 2 requests the
            // delete, whose result reaches onHouseNumDeleted.
            PopBottomActionDialog(this, title, items) { itemId ->
                when (itemId) {
                    1 -> {
                        showGroupNameInput(true, items[0].itemTitle.orEmpty())
                    }
                    2 -> {
                        viewModel.deleteHouseNum(this, clickHouseBody.id)
                    }
                }
            }.showAtBottom(window.decorView)
        }

    }

    private fun showResidentMenu() {
        mClickItemBody.residentBody?.let { rb ->
            clickResidentBody = rb
            val items = ArrayList<BottomActionItemModel>()
            if (menuType == 100) {
                // The label shows the action that a tap will perform: a clockInLimit of 0 offers
                // one text, and any other value offers the other.
                val stateTip = if (clickResidentBody.clockInLimit == 0) {
                    getString(R.string.cancel_limit_check_in_text)
                } else {
                    getString(R.string.limit_check_in_text)
                }
                items.add(BottomActionItemModel(stateTip, 1))
            }

            if (menuType == 200) {
                items.add(BottomActionItemModel(getString(R.string.help_record_face_text), 0))
            }

            items.add(BottomActionItemModel(getString(R.string.del_personnel), 2, 1))
            PopBottomActionDialog(this, clickResidentBody.ownerName ?: "", items) { itemId ->
                when (itemId) {
                    2 -> {
                        delResidentFn()
                    }
                    1 -> {
                        // Flips the flag locally between 0 and 1 before sending it. A successful
                        // update then redraws the row through onResidentUpdated.
                        val it = clickResidentBody.clockInLimit
                        clickResidentBody.clockInLimit = if (it == 0) 1 else 0
                        communityViewModel.updateResident(clickResidentBody)
                    }
                    0 -> {
                        // The face check starts only after the face model download completes; its
                        // result comes back through the 1001 branch for clickResidentBody.
                        mediaFileDownLoadViewModel.downloadModels(
                            this,
                            App.getInstance().getString(com.pelnono.audit.R.string.face_module),
                            arrayListOf(ModelManager.face_module)
                        ) {
                            CertificationFaceActivity.startActivityCheck(this, false)
                        }
                    }
                }
            }.showAtBottom(window.decorView)
        }
    }

    /**
     * Deletion is sent only after confirmation, and it is keyed by the resident's id rather than
     * hgId.
     */
    private fun delResidentFn() {
        val dialog = CommonConfirmDialog(this)
        dialog.setData(getString(R.string.config_del_tip_format, clickResidentBody.ownerName))
        dialog.setConfirmText(R.string.sure_btn_text, true)
        dialog.setSureResponse {
            communityViewModel.deleteResident(clickResidentBody.id)
        }
        dialog.show()
    }

    /**
     * The text input returns via onActivityResult, where the 2146 branch reads extra_content.
     * Empty input is refused, and a rename is prefilled with the current name.
     */
    private fun showGroupNameInput(isUpdate: Boolean, showTitle: String) {
        updating = isUpdate
        val model = EditTextFilter()
        model.title = showTitle
        model.hint = "\u8f93\u5165\u5206\u7ec4\u540d\u79f0"
        if (updating) {
            model.inputText = clickHouseBody.num
        }
        model.inputFilterTip = getString(R.string.nickname_input_tip)
        model.canEmpty = false
        CommonEditTextActivity.startActivity(this, model)
    }

    private fun handleItemClick() {
        if (mClickItemBody.isGroup) {
            showGroupMenu()
        } else {
            showResidentMenu()
        }
    }

    /**
     * Returns without a request when there is no data, the extra is not a list, or the list is
     * empty. Otherwise each contact becomes a resident bound to this node and community, and all
     * are sent in one batch.
     */
    private fun addContactResidents(data: Intent?, addResidentType: Int) {
        if (data == null) {
            return
        }
        val contactList = data.getSerializableExtra("data") as? ArrayList<ContactEntity> ?: return
        if (contactList.isEmpty()) return
        val list = ArrayList<ResidentEntity>()
        contactList.forEach {
            val addResident = ResidentEntity()
            // hgId is the string form of the contact id, which is the same key that pendingIds
            // uses.
            addResident.hgId = it.id.toString()
            addResident.ownerName = it.name
            addResident.ownerAvatar = it.avatar
            addResident.communityId = houseNumBody.communityId
            addResident.residentType = addResidentType
            addResident.houseNumId = houseNumBody.id
            list.add(addResident)
        }
        communityViewModel.addBatchResidents(list)
    }

    private fun showAddMemberMenu() {
        val items = ArrayList<BottomActionItemModel>()
        items.add(BottomActionItemModel("\u624b\u52a8\u6dfb\u52a0", 1))
        items.add(BottomActionItemModel("\u6dfb\u52a0\u673a\u6784\u5185\u6210\u5458", 2))
        PopBottomActionDialog(this, getString(R.string.add_member), items) { itemId ->
                when (itemId) {
                    1 -> {
                        EditCheckInPersonActivity.startActivityForResult(this, houseNumBody)
                    }
                    2 -> {
                        openGroupSelector(-1)
                    }
                }
            }
            .showAtBottom(window.decorView)
    }


    /**
     * Any result other than RESULT_OK is ignored in every branch, including the choose-mode relay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            1001 -> {
                val face = App.getInstance().mmkv.decodeString("face_data")
                val face2 = App.getInstance().mmkv.decodeString("face_data2")
                val faceCode = App.getInstance().mmkv.decodeString("face_code")
                // The upload runs only when the face result flag is 1 and the first cached image
                // exists. The second image is uploaded next, with an empty path if it is missing,
                // and both ids go into a single request for clickResidentBody.
                if (data?.getIntExtra("face_result", 0) == 1) {
                    if (face != null) {
                        ownerViewModel.loading.postValue(true)
                        UploadFileManager.getInstance().uploadFaceImg(face) { imageId ->
                            if (imageId.isEmpty()) {
                                ownerViewModel.loading.postValue(false)
                                return@uploadFaceImg
                            }
                            UploadFileManager.getInstance().uploadFaceImg(face2 ?: "") { imageId2 ->
                                val map = HashMap<String, String?>()
                                map["imageId"] = imageId
                                map["imageIdSource"] = imageId2
                                map["faceFeature"] = faceCode ?: ""
                                map["userId"] = clickResidentBody.hgId
                                ownerViewModel.uploadFace(map as Map<String, String>)
                            }
                        }
                    }
                }
            }
            20520 -> {
                // The returned resident is appended as the last row, which keeps all residents
                // after the groups.
                val entity = data?.getSerializableExtra("extra_data_model") as ResidentEntity
                val groupEntity = MemberGroupEntity()
                groupEntity.residentBody = entity
                memberGroups.add(groupEntity)
                memberAdapter.notifyItemInserted(memberGroups.lastIndex)
                residentList.add(entity)
                emptyView.setEmptyView(memberGroups.isEmpty())
            }
            // Passes a child's confirm result upward and closes this level, so a confirm deep in
            // the stack unwinds every choose-mode screen.
            REQUEST_CODE -> {
                setResult(RESULT_OK, data)
                AppManager.instance().removeActivity(this)
            }
            87 -> addContactResidents(data, residentType)
            2146 -> {
                val str = data?.getStringExtra("extra_content")
                saveGroupName(str)
            }
        }
    }
}
