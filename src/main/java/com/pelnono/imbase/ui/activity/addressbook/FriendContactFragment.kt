/*
 * Shows the friends address book and reloads it from the local database. getContactData reads all
 * friends, the friend groups and the alert config on the IO dispatcher. It turns each group into a
 * list row of type 5, splits groups into pinned and unpinned by the sticky list, and then calls
 * the base class sortResultList with the friends. handlerResultData then splits the friends the
 * same way and builds the header block from the type 2 entry, pinned groups, pinned friends and
 * unpinned groups, with unpinned friends passed to sortSuccess. Reloads come from view-model
 * results, contact events and activity results, while search, side-bar letters and row clicks act
 * on the adapter's current list.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.view.View
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.init
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.SideBar
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityFriendContactBinding
import com.pelnono.imbase.model.param.AddGroupParam
import com.pelnono.imbase.model.type.RoleType
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.base.BaseContactFragment
import com.pelnono.imbase.ui.activity.group.GroupContactActivity
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.viewmodel.AddGroupViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.entity.BaseUserRelation
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.yh.app_core.log.Logger
import events.RefreshContactEvent
import events.UpdateContactEvent

open class FriendContactFragment : BaseContactFragment<ActivityFriendContactBinding>(), SideBar.ISideBarSelectCallBack {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FriendContactActivity::class.java))
        }
    }

    private lateinit var baseEmptyView: EmptyView
    private var collectBar: SideBar? = null
    var recyclerView: RecyclerView? = null
    private lateinit var searchEditText:EditText
    private val viewModel by lazy {
        ViewModelProvider(this).get(AddGroupViewModel::class.java)
    }
    /**
     * Guards the whole load in getContactData, so a reload that starts while another is still
     * reading waits instead of interleaving writes to the shared lists below.
     */
    private val contactLoadMutex = Mutex()

    //所有的好友分组
    private var friendGroups = arrayListOf<FriendGroupTable>()
    /**
     * Friends without a matching sticky entry, filled by initStickUser; the matched ones go to
     * topUserRelationships.
     */
    private var noTopUserRelationships = arrayListOf<UserRelationshipTable>()
    private var topUserRelationships = arrayListOf<UserRelationshipTable>()

    //非置顶的分组
    private var noTopFriendGroup = arrayListOf<UserRelationshipTable>()
    /**
     * Group rows that have a sticky entry of object type 6; refilled together with
     * noTopFriendGroup in the flowableData callback.
     */
    private var topFriendGroup = arrayListOf<UserRelationshipTable>()

    //需要添加的分组
    private val friendGroupMenus = arrayListOf<UserRelationshipTable>()
    //所有好友
    private var allFriends: List<UserRelationshipTable> = arrayListOf()
    // 组头及置顶
    private var headerMenu = arrayListOf<UserRelationshipTable>()
    //置顶标志
    private var topMenu = arrayListOf<UserRelationshipTable>()

    /**
     * 添加头head
     */
    private fun addHeaderMenu(topUserRelationships: List<UserRelationshipTable>): ArrayList<UserRelationshipTable> {
        //清空分组
        friendGroupMenus.clear()

        //头部菜单
        headerMenu.clear()

        topMenu.clear()

        //置顶！
        val stickToTopMenu = UserRelationshipTable().apply {
            // A synthetic row with no user data; type 2 is the value the click listener maps to
            // GroupContactActivity.
            itemTypeId = 2
        }
        topMenu.add(stickToTopMenu)
        //先添加置顶头部
        val menuItems = arrayListOf<UserRelationshipTable>()
        // Example: groups A and B, with only B in the sticky list, and one pinned friend F give
        // the order type 2 row, B, F, A.
        menuItems.addAll(topMenu)
        //再添加置顶的分组
        menuItems.addAll(topFriendGroup)
        //再添加置顶的好友
        menuItems.addAll(topUserRelationships)
        //最后添加没有置顶的分组
        menuItems.addAll(noTopFriendGroup)
        // Kept in the field as the last built header; the return value is what handlerResultData
        // actually passes on.
        headerMenu = menuItems
        return menuItems
    }

    private fun flowableFriendGroupMenus() {
        // The group rows are replaced by the list t that flowableData delivers, and the pinned
        // split is computed on those rows.
        flowableData(friendGroupMenus) { t ->
            friendGroupMenus.clear()
            friendGroupMenus.addAll(t)
            topFriendGroup.clear()
            noTopFriendGroup.clear()
            //根据置顶拆分
            friendGroupMenus.forEach {
                if (setTopToFriendGroup(it)) {
                    topFriendGroup.add(it)
                } else {
                    noTopFriendGroup.add(it)
                }
            }
            // No extra header rows are passed here; group rows reach the list only through
            // topFriendGroup and noTopFriendGroup, which addHeaderMenu reads.
            sortResultList(allFriends,arrayListOf())
        }
    }

    //从新获取通讯录
    @Synchronized
    private fun getContactData() {
        // @Synchronized covers only launching the coroutine. The database reads run on the IO
        // dispatcher after this method returns, so overlapping refreshes are serialized by
        // contactLoadMutex.
        lifecycleScope.launch(Dispatchers.IO) {
            contactLoadMutex.withLock {
            // Each read replaces the field outright, so lists from the previous load are dropped
            // rather than merged.
            allFriends = ImDb.instance().userRelation().getAllFriends()
            //查询所有分组
            friendGroups = ImDb.instance().friendGroupDao().queryFriendGroups() as ArrayList<FriendGroupTable>
            // alertTable must be set before the pinning checks, because setTopToUser and
            // setTopToFriendGroup read its StickyList.
            alertTable = MsgLogUtils.instance().alertConfig
            //初始化分组
            initFriendGroups()
            // With no friend groups, the flowableData step is skipped and friends are sorted at
            // once.
            if (friendGroupMenus.isEmpty()) {
                sortResultList(allFriends,arrayListOf())
            } else {
                flowableFriendGroupMenus()
            }
            }
        }
    }

    /**
     * Builds one row of type 5 per stored group with its name, id and type. top starts at 1 and
     * becomes 3 only if setTopToFriendGroup finds a sticky entry.
     */
    private fun initFriendGroups() {
        friendGroupMenus.clear()

        if (!friendGroups.isNullOrEmpty()) {
            friendGroups.forEach {
                friendGroupMenus.add(UserRelationshipTable().apply {
                    itemTypeId = 5
                    friendGroupName = it.name
                    friendGroupId = it.id
                    top = 1
                    addType = it.type
                })
            }
        }
    }

    //拆分置顶用户和普通用户
    private fun initStickUser(allFriends: List<UserRelationshipTable>) {
        // Both lists are cleared first, so calling this again for a new models list does not
        // duplicate entries.
        topUserRelationships.clear()
        noTopUserRelationships.clear()

        allFriends.forEach {
            if (setTopToUser(it)) {
                topUserRelationships.add(it)
            } else {
                noTopUserRelationships.add(it)
            }
        }
    }

    /**
     * Scans StickyList for an entry of object type 6 whose objectId equals the group id. On the
     * first match it sets top to 3, copies addTime into updateTime and sets operationType to 1,
     * and the return inside the inline forEachIndexed leaves the method at once. With no match or
     * no alert config, the item is left unchanged and false is returned.
     */
    private fun setTopToFriendGroup(item: UserRelationshipTable): Boolean {
        if (alertTable != null && alertTable?.StickyList != null) {
            alertTable?.StickyList?.forEachIndexed { _, sticky ->
                if (sticky.objectId == item.friendGroupId && sticky.objectType == 6) {
                    item.top = (1 + 2)
                    item.updateTime = sticky.addTime
                    item.operationType = 1
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断是否置顶
     */
    private fun setTopToUser(item: UserRelationshipTable): Boolean {
        // Same scan as setTopToFriendGroup, but it matches object type 5 against friendId and sets
        // top to 2 instead of 3, so pinned friends and pinned groups differ by value.
        if (alertTable != null && alertTable?.StickyList != null) {
            alertTable?.StickyList?.forEachIndexed { _, sticky ->
                if (sticky.objectId == item.friendId && sticky.objectType == 5) {
                    item.top = 2
                    item.updateTime = sticky.addTime
                    item.operationType = 1
                    return true
                }
            }
        }
        return false
    }

    override fun initData() {
        super.initData()
        // Each of the three view-model results, for distributing, adding or renaming a group,
        // triggers a full reload instead of patching the list in place.
        viewModel.distributeResult.observe(this) {
            this@FriendContactFragment.getContactData()
        }
        viewModel.addResult.observe(this){
            getContactData()
        }
        viewModel.modifyResult.observe(this){
            getContactData()
        }
    }

    /**
     * Adds one count row of type -1 and top -1 whose friendGroupName holds the number of
     * non-blacklisted friends from the last load; the models and headerMenu arguments are not
     * used. Example: 12 friends with 2 blacklisted give the text 10.
     */
    override fun addTotalNumItem(
        models: MutableList<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable>
    ) {
        val list = arrayListOf<UserRelationshipTable>()
        allFriends.forEach { fileTable ->
            if (fileTable.roleType != RoleType.BLACKLIST.type) {
                list.add(fileTable)
            }
        }
        adapter.addItem(UserRelationshipTable().apply {
            itemTypeId = -1
            friendGroupName = "${list.size}"
            top = -1
        })
    }

    override fun afterOperateUpdateSideCodeView(codeList: Array<String>) {
        super.afterOperateUpdateSideCodeView(codeList)
        // Hands the index letters from the base class to the side bar, if one was found in the
        // layout.
        collectBar?.setDataResource(codeList)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        searchEditText.isFocusable = true
        searchEditText.isFocusableInTouchMode = true
        //添加监听
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Records whether the list was empty before filtering, then restores the full
                // dataList so each keystroke filters all rows, not the previous result.
                val isEmpty = adapter.list.isEmpty()
                adapter.list = ArrayList(dataList)

                // Runs when filtering finishes; the empty view changes only when emptiness flips,
                // so a first query with no match shows NO_DATA and clearing it hides the view
                // again.
                adapter.filter.filter(s.toString()) {
                    val _isEmpty = adapter.list.isEmpty()
                    if(isEmpty != _isEmpty){
                        (fragmentRootView.findViewById<View>(R.id.baseEmptyView) as EmptyView?)?.setState(if(_isEmpty) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
                        Logger.logWithTag("TAG_ZWT", "isEmpty:${_isEmpty}, adapter.list.SIZE:${adapter.list.size}")
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {
                Logger.logMessage("afterTextChanged")
            }
        })

        collectBar?.setOnStrSelectCallBack(this)

        // Rows are dispatched by itemTypeId: the -1 count row only logs, 2 opens group contacts, 3
        // and 4 open StrangerContactsFragment with that number, and 5 opens it for the tapped
        // group row. Anything else opens a chat with the item's id and type 2.
        adapter.setItemClickListener { _, item, _ ->
            when(item.itemTypeId){
                -1 -> {
                    Logger.logMessage("-1")
                }
                2 -> {
                    activity?.let {
                        GroupContactActivity.startActivity(it)
                    }
                }
                3 -> {
                    activity?.let {
                        StrangerContactsFragment.startActivity(it,3)
                    }
                }
                4 -> {
                    activity?.let {
                        StrangerContactsFragment.startActivity(it,4)
                    }
                }
                5 -> {
                    activity?.let {
                        StrangerContactsFragment.startActivity(it, item)
                    }
                }
                else -> {
                    activity?.let {
                        // A missing name or avatar is replaced with an empty string, so the chat
                        // screen always gets non-null text.
                        ChatActivity.startActivity(
                            it,
                            item.id,
                            2,
                            item.showName ?: "",
                            item.avatar ?: "",
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * EventBus delivers on the main thread, but the reload itself still moves to the IO dispatcher
     * inside getContactData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    open fun event(event: UpdateContactEvent) {
        Logger.logWithTag("imQueue", "订阅更新通知")
        getContactData()
    }

    // 刷新通讯录
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    open fun event(event: RefreshContactEvent) {
        // Same reload as for UpdateContactEvent, without the log line.
        getContactData()
    }

    override fun shouldResetCommonHomeTabFragment() = true
    override fun getLayoutId() = R.layout.activity_friend_contact
    override fun showToolbar(): Boolean {
        return true
    }

    override fun showBottomToolBar(): Boolean {
        return false
    }

    /**
     * Only rows whose role is MY_FRIEND pass the base class filter condition.
     */
    override fun isFilterCondition(fileTable: UserRelationshipTable) = fileTable.roleType == RoleType.MY_FRIEND.type

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                5 -> {
                    getContactData()
                }
                // 1200 is the request code initView uses to open CommonEditTextActivity for a new
                // group. The name comes back under extra_content, and a missing name adds nothing.
                1200 -> {
                    data?.let {
                        val name = it.getStringExtra("extra_content")
                        name?.let {content ->
                            viewModel.addGroup(AddGroupParam(content))
                        }
                    }
                }
                // Renames the group row the adapter last recorded as clicked; nothing is sent if
                // clickItem is null. The request carries the group id, the new name and the
                // current user's id.
                1201 -> {
                    data?.let {
                        val name = it.getStringExtra("extra_content")
                        name?.let {content ->
                            adapter.clickItem?.let {group ->
                                viewModel.modifyGroup(FriendGroupTable().apply {
                                    id = group.friendGroupId
                                    this.name = content
                                    userId = App.instance.getUserInfo.id
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Index 0 jumps to the top. Any other letter scrolls to the first row whose code matches
     * ignoring case, and nothing happens if no row matches or the recycler view was not found.
     */
    override fun onSelectStr(index: Int, selectStr: String) {
        if (index == 0) {
            recyclerView?.scrollToPosition(0)
        } else {
            //查找在列表中的位置
            for (i in adapter.list.indices) {
                if ((adapter.list[i] as UserRelationshipTable).code.equals(selectStr, true)) {
                    val recyclerView = recyclerView ?: return
                    recyclerView.scrollToPosition(i)
                    break
                }
            }
        }
    }

    override fun handlerResultData(
        models: MutableList<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable>
    ) {
        // Splits the rows passed in by the sticky list, builds the header from the pinned ones,
        // and gives sortSuccess the unpinned friends plus that header; the headerMenu argument is
        // not used.
        initStickUser(models)
        val addHeaderMenu = addHeaderMenu(topUserRelationships)
        this.sortSuccess(noTopUserRelationships, addHeaderMenu)
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(getString(R.string.app_address_book))

        collectBar = fragmentRootView.findViewById<View>(R.id.collect_bar) as SideBar?
        baseEmptyView = fragmentRootView.findViewById(R.id.baseEmptyView)
        baseEmptyView.setState(EmptyView.Status.DISMISS)
        // The decoration draws section headers from the adapter and caches them. The observer
        // below invalidates them on each full data change, so headers from before a reload are not
        // kept.
        val stickyRecyclerHeadersDecoration = StickyRecyclerHeadersDecoration(adapter)
        stickyRecyclerHeadersDecoration.setForbiddenSticky(false)

        (fragmentRootView.findViewById<View>(R.id.baseEmptyView) as EmptyView?)?.setState(EmptyView.Status.DISMISS)
        recyclerView = fragmentRootView.findViewById<View>(R.id.baseRecyclerView) as RecyclerView?
        recyclerView?.addItemDecoration(stickyRecyclerHeadersDecoration)

        adapter.showActionBtn = true
        //监听adapter刷新
        adapter.registerAdapterDataObserver(object :RecyclerView.AdapterDataObserver(){
            override fun onChanged() {
                stickyRecyclerHeadersDecoration.invalidateHeaders()
            }
        })
        recyclerView?.init(adapter)
        // The first load starts only after the adapter and decoration are attached, so its results
        // land in a list that is ready to show them.
        getContactData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // bindEventListener reads this lateinit field, which would throw if that ran before this
        // assignment.
        searchEditText = fragmentRootView.findViewById(R.id.tv_search_hint_text)
        val menus = arrayListOf<HeadEntity>().apply {
            add(HeadEntity(getString(R.string.iconfont_add_member)))
            add(HeadEntity(getString(R.string.iconfont_add_group)))
        }
        toolbar?.setRightList(menus)
        toolbar?.setItemClickListener { _, entity, _ ->
            if(entity.topTX == getString(R.string.iconfont_add_group)){
                activity?.let {
                    // Group names are capped at 50 characters and may not be empty; the result
                    // comes back to onActivityResult under request code 1200.
                    CommonEditTextActivity.startActivity(it, EditTextFilter().apply {
                        title =  getString(R.string.add_group)
                        hint = getString(R.string.input_group_name)
                        maxLength = 50
                        canEmpty = false
                        inputFilterTip =  getString(R.string.dep_name_tip)
                    }, 1200)
                }
            }else if(entity.topTX == getString(R.string.iconfont_add_member)){
                // Casts the fragment's context to Activity to start the friend search with false
                // as its flag.
                SearchFriendActivity.startActivity(context as Activity, false)
            }

        }
    }
}
