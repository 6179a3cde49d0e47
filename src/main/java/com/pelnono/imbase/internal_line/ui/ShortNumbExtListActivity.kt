/*
 * Shows the extensions under one short number of a group in a list and lets the user dial, invite
 * people into that short number, and edit one extension. getIntentData fills the fields that
 * initView later hands to the adapter, so those extras must be read first. invalidate asks the
 * view model to load the extensions, and the observers registered in getData send each result
 * back: a loaded list is decoded, used to update the user's own role and shown; a save result
 * updates one row; batch-join and invite results trigger a reload. Picker screens answer through
 * onActivityResult, keyed by request code, and EventBus events either remove the screen or reload
 * it.
 */
package com.pelnono.imbase.internal_line.ui

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.common.RefreshState
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.adapter.ShortNumbExtListAdapter
import com.pelnono.imbase.internal_line.model.entity.EmptyEntity
import com.pelnono.imbase.internal_line.model.event.FinishEvent
import com.pelnono.imbase.internal_line.model.event.RefreshListEvent
import com.pelnono.imbase.internal_line.model.event.ShortExtNumbEvent
import com.pelnono.imbase.internal_line.model.param.BatchJoinParam
import com.pelnono.imbase.internal_line.model.param.InternalLineVideoParam
import com.pelnono.imbase.internal_line.model.param.InviteParam
import com.pelnono.imbase.internal_line.model.param.SetShortNumbExtParam
import com.pelnono.imbase.internal_line.utils.InternalLineUtils
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.dto.OtherParam
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imbase.model.entity.CustomerInfoData
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity
import com.pelnono.imdb.db.entity.BaseUserRelation
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.model.ContactEntity
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.RouteNavigator
import listener.ShortNumbExtCallback
import org.greenrobot.eventbus.ThreadMode
import role.InternalLineRoleUtils

/**
 * Hilt-generated list activity typed on the row entity and InternalLineViewModel; it also serves
 * as the ShortNumbExtCallback that the adapter calls back into for edits, removals, role transfers
 * and video calls.
 */
@AndroidEntryPoint
class ShortNumbExtListActivity :
    Hilt_ShortNumbExtListActivity<GetShortNumbExtEntity, InternalLineViewModel>(),
    ShortNumbExtCallback {

    companion object {
        /**
         * Packs the arguments into extras that getIntentData reads back; either list may be null,
         * and getIntentData turns a null extension list into an empty one.
         */
        fun startActivity(
            context: Context,
            item: SetShortNumbEntity,
            groupTable: GroupTable,
            count: Int,
            shortNumbs: ArrayList<SetShortNumbEntity>?,
            myShortNumberExts: ArrayList<GetShortNumbExtEntity>?
        ) {
            val intent =
                Intent(context, ShortNumbExtListActivity::class.java)
                    .putExtra(ITEM, item)
                    .putExtra(GROUPTABLE, groupTable)
                    .putExtra(EXISTSHORTNUMCOUNT, count)
                    .putExtra("shortNumbs", shortNumbs)
                    .putExtra(SHORTNUMBEREXTS, myShortNumberExts)
            context.startActivity(intent)
        }

        const val ITEM: String = "item"
        const val GROUPTABLE: String = "groupTable"
        const val EXISTSHORTNUMCOUNT: String = "existShortNumCount"
        const val SHORTNUMBEREXTS: String = "shortNumberExts"
        /**
         * Request code for the external contact picker opened by launchContactPicker; its result
         * is read from MMKV rather than from the returned Intent.
         */
        const val REQUEST_CODE = 10723
        const val CREATEGROUPDAO = "createGroupDao"
    }

    override fun getVModel() = InternalLineViewModel::class.java

    lateinit var adapterExt: ShortNumbExtListAdapter
    /**
     * Set by notifyToSetShortNumbExt before the extension editor opens; the 84 result branch and
     * refreshCurrentItem read its item and position, so neither may run before it is assigned.
     */
    lateinit var event: ShortExtNumbEvent
    /**
     * Only compared in showBottomToolBar, where any value of zero or more shows the toolbar; it
     * starts at 0.
     */
    var statueType: Int = 0
    private lateinit var setShortNumbEntity: SetShortNumbEntity
    private lateinit var groupTable: GroupTable
    private var existShortNumCount = 0
    var isCreator = false
    var chatId = 0L
    var roomId = 0L
    private var currentItem: GetShortNumbExtEntity? = null

    private var shortNumbs: ArrayList<SetShortNumbEntity>? = null
    /**
     * Holds the extension returned by the editor between the save request and its result, when
     * refreshCurrentItem copies it into the row.
     */
    var shortNumbExt: String? = null
    /**
     * Read once when the activity is constructed; myUserId is compared with decoded row ids and
     * with the group creator.
     */
    val getUserInfo: GetUserInfo = App.instance.getUserInfo
    val myUserId: Long = getUserInfo.id
    /**
     * Used as the CreateGroupDao type and the remark's briefGroupType; it keeps its starting value
     * until toVideoChat replaces it.
     */
    private var briefGroupType = 10001
    var myShortNumberExts: ArrayList<GetShortNumbExtEntity> = arrayListOf()
    override fun getIntentData() {
        super.getIntentData()
        // Missing extras fall back to fresh empty objects, so the lateinit fields are always set
        // once this method has run.
        setShortNumbEntity = intent.getParcelableExtra(ITEM) ?: SetShortNumbEntity()
        groupTable = intent.getParcelableExtra(GROUPTABLE) ?: GroupTable()
        existShortNumCount = intent.getIntExtra(EXISTSHORTNUMCOUNT, 0)
        shortNumbs = intent.getParcelableArrayListExtra(DialShortNumbActivity.SHORTNUMBS)
        isCreator = myUserId == groupTable.creator
        myShortNumberExts = intent.getParcelableArrayListExtra(SHORTNUMBEREXTS) ?: arrayListOf()
    }

    override fun getLayoutId(): Int = R.layout.activity_short_numb_list

    override fun adapter(): ShortNumbExtListAdapter = adapterExt

    override fun getData() {
        super.getData()
        // Each LiveData result is handled by a private method below; the load result may be null,
        // which onExtListLoaded treats as an empty list.
        viewModel.shortNumbExts.observe(this) {
            onExtListLoaded(it)
        }
        viewModel.updateShortNumbExtResult.observe(this) {
            onEmptyEvent(it)
        }
        viewModel.batchJoinResult.observe(this) {
            onFirstRefresh(it)
        }
        viewModel.inviteResult.observe(this) {
            onSecondRefresh(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(setShortNumbEntity.name)
        // Passing this activity registers it as the adapter's callback, so adapter actions come
        // back through the notify and toVideoChat overrides.
        adapterExt.initShortNumbEntity(
            groupTable,
            setShortNumbEntity,
            existShortNumCount,
            myShortNumberExts,
            this
        )
        // invalidate starts the first load, and registering afterwards lets FinishEvent and
        // RefreshListEvent reach the subscribers below.
        invalidate()
        EventBus.getDefault().register(this)
    }

    /**
     * 校验当前短号内部分机是否存在，若存在则显示页面内容；若不存在则显示空布局页面
     * */
    private fun checkList() {
        // An empty adapter list shows the no-data layout; anything else marks the refresh as
        // succeeded.
        if (adapterExt.list.isEmpty()) refreshFinished(RefreshState.NO_DATA)
        else refreshFinished(RefreshState.SUCCEED)
    }

    override fun invalidate() {
        super.invalidate()
        // Every reload path, such as restart, join results, matching events and request 1989,
        // funnels through here with the short number id.
        viewModel.loadShortNumbExts(setShortNumbEntity.id)
    }

    override fun showBottomToolBar(): Boolean {
        return statueType >= 0
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuList: ArrayList<BottomMenuEntity> = arrayListOf()
        menuList.add(BottomMenuEntity(R.string.iconfont_dial_short_numb, R.string.dial_numb))
        menuList.add(BottomMenuEntity(R.string.iconfont_invite_to_join, R.string.invite_to_join))
        // True only when the role is exactly 2; a null or different role yields false.
        val isMyMainPrincipal = setShortNumbEntity.role?.takeIf { it == 2 }?.let { true } ?: false
        val isMyPrincipal = InternalLineRoleUtils.isMyPrincipal(setShortNumbEntity)
        getBottomToolBar()?.setBottomMenus(menuList)
        // Items are told apart by their string resource id, which is also each item's label.
        getBottomToolBar()?.setItemClickListener { view, item, i ->
            when (item.text) {
                R.string.dial_numb -> {
                    DialShortNumbActivity.startActivity(
                        this,
                        groupTable,
                        shortNumbs ?: arrayListOf(),
                        myShortNumberExts
                    )
                }
                R.string.invite_to_join -> {
                    // Inviting is allowed if any one of four checks passes: this permission code
                    // for the group's enterprise and group id, being the group creator, a role of
                    // 2, or InternalLineRoleUtils.isMyPrincipal.
                    val isCheckPermissionRole =
                        InternalLineUtils.instance.checkPermission(
                            4101,
                            groupTable.enterpriseId,
                            groupTable.id.toString()
                        )
                    if (isCheckPermissionRole || isCreator || isMyMainPrincipal || isMyPrincipal) {
                        showAddMenu()
                    } else {
                        ToastUtils.error(R.string.no_permission_toast)
                    }
                }
            }
        }
    }

    private fun onExtListLoaded(list: ArrayList<GetShortNumbExtEntity>?) {
        handleExtList(list ?: arrayListOf())
        checkList()
    }

    private fun onEmptyEvent(it: EmptyEntity?) {
        // Posts the row update to the main thread, because it changes adapter data and notifies
        // the list.
        runOnUiThread {
            refreshCurrentItem()
        }
    }

    private fun onFirstRefresh(it: Void?) {
        invalidate()
    }

    private fun onSecondRefresh(it: Void?) {
        invalidate()
    }

    private fun refreshCurrentItem() {
        // Writes the edited extension into the row recorded by the last edit event and redraws
        // only that row.
        adapterExt.list[event.position].shortNumbExt = shortNumbExt
        adapterExt.notifyItemChanged(event.position)
    }

    private fun handleExtList(extList: ArrayList<GetShortNumbExtEntity>) {
        for (itemExt in extList) {
            // Each row's uid is decrypted to a number; a null uid or a null decryption gives 0,
            // and a result that is not a decimal number makes toLong throw.
            itemExt.userId = itemExt.uid?.let {
                DesUtils.getInstance().descryptForDes(it, "DES_KEY_PLACEHOLDER")?.toLong()
            } ?: 0L
            // On the current user's own row, the stored role is refreshed only when it was unset
            // or differs, and then the toolbar is rebuilt because initBottomToolBar reads that
            // role when it computes invite permission.
            if (itemExt.userId == myUserId) {
                //更新自己的权限信息
                if (setShortNumbEntity.role == null || setShortNumbEntity.role != itemExt.role) {
                    setShortNumbEntity.role = itemExt.role
                    adapterExt.shortNumbEntity = setShortNumbEntity
                    initBottomToolBar()
                }
                break
            }
        }
        // The rows are always handed to the adapter, whether or not the current user's row was
        // found.
        adapterExt.setData(extList, false)
    }

    /**
     * Records the call type and group id before startVideoCall, because buildCreateGroupDao reads
     * briefGroupType when it builds the request.
     */
    override fun toVideoChat(briefGroupType: Int, item: GetShortNumbExtEntity) {
        this.briefGroupType = briefGroupType
        this.chatId = groupTable.id
        currentItem = item
        startVideoCall(item)
    }

    /**
     * Builds the request for a group call: the type and an optional member list, plus an
     * OtherParam whose internal-line remark repeats the type with the group table's id and name.
     */
    private fun buildCreateGroupDao(toGroupImUsers: ArrayList<ImGroupUser>?): CreateGroupDao {
        val createGroupDao = CreateGroupDao()
        createGroupDao.type = briefGroupType
        toGroupImUsers?.let { createGroupDao.imGroupUsers = it }
        val otherParam = OtherParam().init(groupTable.id.toString())
        val remarkInternalLine = InternalLineVideoParam()
        remarkInternalLine.briefGroupType = briefGroupType
        remarkInternalLine.groupTableId = groupTable.id
        remarkInternalLine.groupTableName = groupTable.name
        otherParam.remarkInternalLine = remarkInternalLine
        createGroupDao.otherParam = otherParam
        return createGroupDao
    }

    /**
     * Which invite sources appear depends on App.instance.platform: one value offers ids 1 and 2,
     * another offers id 3, and any other value opens the dialog with no items.
     */
    private fun showAddMenu() {
        val bottomActionItems = mutableListOf<BottomActionItemModel>()
        //企业版步骤
        if (App.instance.platform == "SampleWork") {
            val externalContact =  getString(R.string.external_contact)
            bottomActionItems.add(BottomActionItemModel(externalContact, 1, 0))
            val institutionalDirectory = getString(R.string.institutional_directory)
            bottomActionItems.add(BottomActionItemModel(institutionalDirectory, 2, 0))
        }
        //普通版
        else if (App.instance.platform == "Sample") {
            val appAddressBook = getString(R.string.app_address_book)
            bottomActionItems.add(BottomActionItemModel(appAddressBook, 3, 0))
        }
        PopBottomActionDialog(
            this,
            getString(R.string.invite_to_join), bottomActionItems
        ) {
            when (it) {
                1 -> { //外部成员
                    //去选择外部成员
                    launchContactPicker(false)
                }
                // Opens the directory picker with request code 2061 and the decoded user ids of
                // the current rows; the 2061 branch of onActivityResult handles the selection.
                2 -> RouteNavigator.openSelectDirectoryContacts(this, 2061, ArrayList(this.adapterExt.list.map { it.userId }))
                // Passes each current row to the friend selector as a ContactEntity carrying only
                // its user id.
                3 -> {
                    val friends: ArrayList<ContactEntity> = arrayListOf()
                    this.adapterExt.list.forEach {
                        val contactEntity = ContactEntity().apply {
                            id = it.userId
                        }
                        friends.add(contactEntity)
                    }
                    SelectCreateGroupActivity.startActivity(
                        this,
                        friends, false
                    )
                }
            }
        }.showAtBottom(window.decorView)
    }

    private fun startVideoCall(item: GetShortNumbExtEntity) {
        // A row whose status is -1 cannot be called, so only a toast is shown.
        if (item.status == -1) {
            ToastUtils.error(R.string.cannot_make_a_call)
        } else {
            val imGroupUsers: ArrayList<ImGroupUser> = arrayListOf()
            imGroupUsers.add(ImGroupUser().apply {
                userId = item.userId
            })
            InternalLineVideoCallSetActivity.startActivity(
                this,
                myShortNumberExts,
                buildCreateGroupDao(imGroupUsers),
                groupTable.id,item.userId
            )
        }
    }

    /**
     * Sends the user ids already in the list as hideList; isAddOwner goes in as is_single, so the
     * call from the menu, which passes false, opens the picker in multi-select mode.
     */
    private fun launchContactPicker(isAddOwner: Boolean) {
        val requestStr = arrayListOf<String>()
        adapterExt.list.forEach { it.userId.let { id -> requestStr.add(id.toString()) } }
        //选择外部联系人，已在列表中的用户不显示
        ARouter.getInstance().build("/app/ChooseExternalContactActivity")
            .withBoolean("is_single", isAddOwner)
            .withStringArrayList("hideList", requestStr)
            .navigation(this, REQUEST_CODE)
    }

    /**
     * Opens the shared text editor for exactly four digits, prefilled with the current extension
     * and not allowing empty input; the result returns under request code 84.
     */
    private fun showExtensionEditor(item: GetShortNumbExtEntity) {
        val editTextFilter = EditTextFilter()
        editTextFilter.title = getString(R.string.extension_management)
        editTextFilter.hint = getString(R.string.enter_the_4_digit_extension_number)
        editTextFilter.inputText = item.shortNumbExt
        editTextFilter.inputType = InputType.TYPE_CLASS_NUMBER
        editTextFilter.maxLength = 4
        editTextFilter.minLength = 4
        editTextFilter.canEmpty = false
        CommonEditTextActivity.startActivity(this, editTextFilter, 84)
    }

    /**
     * The adapter calls this after removing a row, so the empty layout appears once the last row
     * is gone.
     */
    override fun notifyRemove() {
        checkList()
    }

    /**
     * Keeps the event so the editor result can be matched back to its row and item id.
     */
    override fun notifyToSetShortNumbExt(shortExtNumbEvent: ShortExtNumbEvent) {
        this.event = shortExtNumbEvent
        showExtensionEditor(shortExtNumbEvent.item)
    }

    /**
     * A management transfer can change roles, so the toolbar and its permission checks are
     * rebuilt.
     */
    override fun notifyTransferManage() {
        initBottomToolBar()
    }

    /**
     * Delivered on the main thread; removes this screen through AppManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: FinishEvent) {
        AppManager.instance().removeActivity(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshListEvent) {
        // Reloads once if any entry's shortNumbId equals this short number's id as a string; other
        // events are ignored.
        for (info in event.list) {
            if (info.shortNumbId == setShortNumbEntity.id.toString()) {
                invalidate()
                break
            }
        }
    }

    /**
     * Reloads on return to the screen so changes made in other screens show up.
     */
    override fun onRestart() {
        super.onRestart()
        invalidate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                212 -> {
                    // Selected users come back as ImGroupUser and are joined with type 4; for
                    // example, two users give a two-entry add list holding avatar, nickname and
                    // user id.
                    data?.getParcelableArrayListExtra<ImGroupUser>("addPerson")?.apply {
                        val addList = ArrayList<BatchJoinParam.AddParam>()
                        forEach {
                            addList.add(BatchJoinParam.AddParam().apply {
                                avatar = it.avatar
                                name = it.nickName
                                userId = it.userId
                            })
                        }
                        batchJoin(addList, 4)
                    }
                }
                2061 -> {
                    data?.getSerializableExtra("data")?.apply {
                        val addList = ArrayList<BatchJoinParam.AddParam>()
                        // The serializable extra is assumed to be a list of ContactEntity; those
                        // contacts are joined with type 3.
                        val contacts = this as ArrayList<ContactEntity>
                        contacts.forEach {
                            addList.add(BatchJoinParam.AddParam().apply {
                                avatar = it.avatar
                                name = it.name
                                userId = it.id
                            })
                        }
                        batchJoin(addList, 3)
                    }
                }
                1989 -> {
                    invalidate()
                }
                84 -> {
                    // The edited text is kept in shortNumbExt so the save result can write it into
                    // the row; the request names the group, the new extension and the edited row's
                    // id.
                    shortNumbExt = data?.getStringExtra("extra_content")
                    viewModel.setShortNumbExt(
                        setShortNumbEntity.id,
                        SetShortNumbExtParam(
                            setShortNumbEntity.groupId,
                            shortNumbExt,
                            event.item.id,
                        )
                    )
                }
                // The picker leaves its selection as JSON in MMKV; a missing value gives an empty
                // list, and unlike batchJoin no empty check is made before the invite is sent.
                REQUEST_CODE -> {
                    val newTags = arrayListOf<Long>()
                    val extraDataModel =
                        App.instance.mmkv.decodeString("extra_data_model")
                    val tagArray: List<CustomerInfoData> =
                        extraDataModel?.fromJsonToList(CustomerInfoData::class.java) ?: listOf()
                    tagArray.forEach { newTags.add(it.customerUserId) }
                    inviteToGroup(newTags)
                }
            }
        }
    }

    /**
     * Invites by user id into this short number of the group, always with the fixed value 2 as the
     * last argument.
     */
    private fun inviteToGroup(addList: ArrayList<Long>) {
        viewModel.inviteMembers(
            InviteParam(
                setShortNumbEntity.groupId,
                addList,
                setShortNumbEntity.id,
                2
            )
        )
    }


    private fun batchJoin(addList: ArrayList<BatchJoinParam.AddParam>, joinType: Int) {
        // An empty selection returns without calling the view model, so no request is made and no
        // reload follows.
        if (addList.isEmpty()) {
            return
        }
        viewModel.batchJoin(
            setShortNumbEntity.id, BatchJoinParam().apply {
                type = joinType
                this.addList = addList
            }
        )
    }

}
