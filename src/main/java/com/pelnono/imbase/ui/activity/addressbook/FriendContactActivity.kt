/*
 * Shows the friend address book: a background thread loads all friends, the friend groups and the
 * sticky configuration, then passes the friends to the base class through sortResultList. When
 * sorted rows come back, handlerResultData splits pinned from unpinned friends and builds a header
 * of three fixed menu rows, then pinned groups, pinned friends and unpinned groups, which reaches
 * sortSuccess next to the unpinned friends. Rows are told apart by itemTypeId, which also decides
 * where a click leads. A reload runs at start, on two EventBus events and after some activity
 * results; the search box filters the adapter and the side bar scrolls to a letter.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.SideBar
import com.pelnono.imbase.R
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.holder.UserRelationshipHolder
import com.pelnono.imbase.holder.UserRelationshipSeed
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.base.BaseContactActivity
import com.pelnono.imbase.ui.activity.group.GroupContactActivity
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity
import com.pelnono.imbase.viewmodel.AddGroupViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.UserRelationshipTable

import com.yh.app_core.log.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.concurrent.thread

/** * @Description: 好友通讯录 */
@Suppress("UNCHECKED_CAST")
class FriendContactActivity : BaseContactActivity(), SideBar.ISideBarSelectCallBack {

    companion object {
        /**
         * Opens this screen with a plain intent that carries no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FriendContactActivity::class.java))
        }
    }

    /**
     * Assigned in initValue; onSelectStr scrolls it, so it must not be touched before initValue
     * has run.
     */
    lateinit var recyclerView: RecyclerView
    private lateinit var baseEmptyView: EmptyView                   //空布局

    //搜索
    lateinit var searchEditText: EditText //搜索框

    /**
     * Obtained in getData and scoped to this activity.
     */
    private lateinit var viewModel: AddGroupViewModel

    /**
     * Right-hand toolbar entries built in initTopLayout; their clicks are matched by the entry's
     * bottom text, not by position.
     */
    private val list = ArrayList<HeadEntity>()

    /**
     * Nullable, and every call on it uses ?., so a layout without R.id.collect_bar simply has no
     * letter index.
     */
    private var collectBar: SideBar? = null

    override fun getLayoutId() = R.layout.activity_friend_contact

    /**
     * Replaced on every load by the DAO result; each group becomes one itemTypeId 5 row in
     * friendGroupMenus.
     */
    private var friendGroups = ArrayList<FriendGroupTable>() //好友分组列表

    /**
     * The four pinned and unpinned lists are cleared at the start of getContactData and refilled
     * later: friends in initStickUser, groups in flowableFriendGroupMenus.
     */
    private var noTopUserRelationships = ArrayList<UserRelationshipTable>() //未置顶好友集合
    private var topUserRelationships = ArrayList<UserRelationshipTable>()   //好友置顶集合

    private var noTopFriendGroup = ArrayList<UserRelationshipTable>() //未置顶分组集合
    private var topFriendGroup = ArrayList<UserRelationshipTable>()   //分组置顶集合

    /**
     * Holds the itemTypeId 5 group rows; addHeaderMenu clears it again once the header is built.
     */
    private val friendGroupMenus = ArrayList<UserRelationshipTable>()

    /**
     * Written on the loading thread and read later by addTotalNumItem to show the friend count.
     */
    private var allFriends: List<UserRelationshipTable> = ArrayList()   //全部好友

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(AddGroupViewModel::class.java)
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(getString(R.string.contact))
        collectBar = findViewById(R.id.collect_bar) as SideBar?
        baseEmptyView = findViewById(R.id.baseEmptyView) as EmptyView
        baseEmptyView.setState(EmptyView.Status.DISMISS)
        val decoration = StickyRecyclerHeadersDecoration(adapter)
        decoration.setForbiddenSticky(false)
        (findViewById(R.id.baseEmptyView) as EmptyView?)
            ?.setState(EmptyView.Status.DISMISS)//隐藏无数据布局
        // The !! makes a layout without R.id.baseRecyclerView fail here rather than later.
        recyclerView = findViewById<RecyclerView>(R.id.baseRecyclerView)!!
        recyclerView.addItemDecoration(decoration)
        adapter.showActionBtn = true

        //在适配器注册（监听）一个数据改变时触发
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
        recyclerView.init(adapter)
        // Loading starts only after the adapter is attached to the list, so results from the
        // thread have a view to land in.
        getContactData()
    }

    override fun initView() {
        super.initView()
        searchEditText = findViewById(R.id.tv_search_hint_text) as EditText

        initTopLayout()
        // Registration happens after the top layout is built, so the two event handlers below can
        // reload at any point afterwards.
        EventBus.getDefault().register(this)
    }

    /**
     * Both handlers ignore their payload and reload all contact data on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(seed: UserRelationshipSeed) {
        getContactData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(holder: UserRelationshipHolder) {
        getContactData()
    }

    override fun bindEventListener() {
        super.bindEventListener()

        searchEditText.setFocusable(true)
        searchEditText.setFocusableInTouchMode(true)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.log("afterTextChanged")
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                Logger.log("beforeTextChanged")
            }

            // The empty view is hidden first, so an earlier empty result does not cover the
            // filtered rows.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val baseEmptyView =
                    findViewById(R.id.baseEmptyView) as EmptyView?
                baseEmptyView?.setState(EmptyView.Status.DISMISS)
                // The adapter's list is reset to the base class's dataList before each filter, so
                // every query runs against the full data and not against the rows left by the
                // previous query.
                adapter.list = dataList as ArrayList<UserRelationshipTable>
                adapter.filter.filter(s.toString())
            }
        })

        collectBar?.setOnStrSelectCallBack(this)

        // itemTypeId picks the target: 2 opens group contacts, 3 and 4 open the stranger screen
        // with that number, 5 passes the group row itself, and any other value opens a chat.
        adapter.setItemClickListener { v, obj, position ->
            when (obj.itemTypeId) {
                2 -> {
                    GroupContactActivity.startActivity(this)
                }
                3 -> {
                    StrangerContactsActivity.startActivity(this, 3)
                }
                4 -> {
                    StrangerContactsActivity.startActivity(this, 4)
                }
                5 -> {
                    StrangerContactsActivity.startActivity(this, obj)
                }
                else -> {
                    // Friend rows open a chat with the row id and type 2; a null name or avatar
                    // becomes an empty string.
                    ChatActivity.startActivity(
                        this,
                        obj.id,
                        2,
                        obj.showName ?: "",
                        obj.avatar ?: "",
                        false
                    )
                }
            }
        }
    }

    /*
    * 获取通讯录数据
    * */
    fun getContactData() {
        // Cleared on the calling thread before the worker starts, so a second reload begins from
        // empty lists.
        topFriendGroup.clear()
        topUserRelationships.clear()
        noTopUserRelationships.clear()
        noTopFriendGroup.clear()
        friendGroupMenus.clear()

        thread {
            allFriends = UserRelationDb.instance().userRelation().getAllFriends()
            friendGroups =
                UserRelationDb.instance().friendGroupDao().queryFriendGroups() as ArrayList<FriendGroupTable>
            // alertTable holds the sticky list that setTopToUser and setTopToFriendGroup read, so
            // it must be loaded before either runs.
            alertTable = MessageListManager.instance().getAlertConfig()
            initFriendGroups()
            // With no groups the flowable step is skipped and the friends go straight to sorting;
            // either way sortResultList receives allFriends and an empty header list.
            if (friendGroupMenus.isEmpty()) {
                sortResultList(allFriends, ArrayList())
            } else {
                flowableFriendGroupMenus()
            }
        }
    }

    /**
     * Called with the sorted friends; the headerMenu argument is ignored and the header is rebuilt
     * here from the pinned lists.
     */
    override fun handlerResultData(models: MutableList<UserRelationshipTable>, headerMenu: List<UserRelationshipTable>) {
        initStickUser(models)
        sortSuccess(noTopUserRelationships, addHeaderMenu(topUserRelationships))
    }

    /**
     * Keeps the last header built by addHeaderMenu.
     */
    var headerMenu = ArrayList<UserRelationshipTable>()
    var topMenu = ArrayList<UserRelationshipTable>()

    /**
     * Order is fixed: three menu rows (types 2, 3, 4), then pinned groups, pinned friends and
     * unpinned groups. For example, with 1 pinned group, 2 pinned friends and 3 other groups the
     * header holds 3+1+2+3 = 9 rows.
     */
    private fun addHeaderMenu(topUserRelationships: List<UserRelationshipTable>): ArrayList<UserRelationshipTable> {
        friendGroupMenus.clear()
        headerMenu.clear()
        topMenu.clear()

        val list = ArrayList<UserRelationshipTable>()

        /* 添加顶部菜单 */
        val top1 = UserRelationshipTable()
        top1.itemTypeId = 2
        val top2 = UserRelationshipTable()
        top2.itemTypeId = 3
        val top3 = UserRelationshipTable()
        top3.itemTypeId = 4

        topMenu.add(top1)
        topMenu.add(top2)
        topMenu.add(top3)

        list.addAll(topMenu)
        list.addAll(topFriendGroup)
        list.addAll(topUserRelationships)
        list.addAll(noTopFriendGroup)

        headerMenu = list

        return list
    }

    /**
     * flowableData hands the group rows back as it; each one is checked against the sticky list
     * and sorted into pinned or unpinned before the friends are sorted.
     */
    private fun flowableFriendGroupMenus() {
        flowableData(friendGroupMenus) {
            friendGroupMenus.clear()
            friendGroupMenus.addAll(it)
            for ( item in friendGroupMenus ){
                    if (setTopToFriendGroup(item)) {
                        topFriendGroup.add(item)
                    } else {
                        noTopFriendGroup.add(item)
                    }
                }
            sortResultList(allFriends, ArrayList())
        }

    }

    private fun initFriendGroups() {
        if (friendGroups.isNotEmpty()) {
            for (friendGroup in friendGroups) {
                val top4 = UserRelationshipTable()
                // Each group starts with top 1; setTopToFriendGroup raises it to 3 when the group
                // is pinned.
                top4.itemTypeId = 5
                top4.friendGroupName = friendGroup.name
                top4.friendGroupId = friendGroup.id
                top4.top = 1
                friendGroupMenus.add(top4)
            }
        }
    }

    private fun initStickUser(models: List<UserRelationshipTable>) {
        topUserRelationships.clear()
        noTopUserRelationships.clear()
        // Each friend ends up in exactly one of the two lists, and the pinned ones are marked in
        // place by setTopToUser.
        for ( item in models ) {
            if (setTopToUser(item)) {
                topUserRelationships.add(item)
            } else {
                noTopUserRelationships.add(item)
            }
        }
    }

    private fun initTopLayout() {
        list.add(
            HeadEntity(
                getString(R.string.iconfont_add_group),
                getString(R.string.add_group)
            )
        )
        list.add(
            HeadEntity(
                getString(R.string.iconfont_add_contacts),
                getString(R.string.add_contacts)
            )
        )
        list.add(
            HeadEntity(
                getString(R.string.iconfont_start_a_group_chat),
                getString(R.string.start_a_group_chat)
            )
        )
        toolbar?.setRightList(list)
        // Matching uses the same string resources that built the entries, so an entry's text and
        // its action stay tied.
        toolbar?.setItemClickListener { _, entity, _ ->
            val title = entity.bottomTx
            when (title) {
                getString(R.string.add_group) -> {
                    AddGroupActivity.startActivity(context as Activity)
                }
                getString(R.string.add_contacts) -> {
                    SearchFriendActivity.startActivity(context as Activity, false)
                }
                getString(R.string.start_a_group_chat) -> {
                    SelectCreateGroupActivity.startActivity(
                        context as Activity,
                        null,
                        true
                    )
                }
            }
        }
    }

    //好友分组置顶
    private fun setTopToFriendGroup(item: UserRelationshipTable): Boolean {
        val stickyList = alertTable?.stickyList
        stickyList?.let {
            for (i in it.indices) {
                // A group counts as pinned when a sticky entry has objectType 6 and its objectId
                // equals the group id; the first match sets top 3, copies addTime into updateTime
                // and stops the search.
                if (stickyList[i].objectId == item.friendGroupId && stickyList[i].objectType == 6) {
                    item.top = 3
                    item.updateTime = stickyList[i].addTime
                    item.operationType = 1
                    return true
                }
            }
        }
        // A null alertTable or a null sticky list leaves the item unchanged and unpinned.
        return false
    }

    //单个好友置顶
    private fun setTopToUser(item: UserRelationshipTable): Boolean {
        val stickyList = alertTable?.stickyList
        stickyList?.let {
            for (i in it.indices) {
                // Same search as for groups, but objectType 5 is compared with friendId, and a
                // match sets top 2.
                if (stickyList[i].objectId == item.friendId && stickyList[i].objectType == 5) {
                    item.top = 2
                    item.updateTime = stickyList[i].addTime
                    item.operationType = 1
                    return true
                }
            }
        }
        return false
    }

    override fun addTotalNumItem(
        models: MutableList<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable>
    ) {
        // Appends a footer row of type -1 whose friendGroupName carries the friend count as text;
        // with 12 friends it holds "12".
        val userRelationManager = UserRelationshipTable()
        userRelationManager.itemTypeId = -1
        userRelationManager.friendGroupName = allFriends.size.toString()
        userRelationManager.top = -1
        adapter.addItem(userRelationManager)
    }

    override fun afterOperateUpdateSideCodeView(codeList: Array<String>) {
        super.afterOperateUpdateSideCodeView(codeList)
        // Passes the letters the base class computed to the side bar.
        this.collectBar?.setDataResource(codeList)
    }

    override fun onSelectStr(index: Int, selectStr: String) {
        // Index 0 jumps to the very top; any other letter scrolls to the first row whose code
        // equals it, ignoring case, and does nothing when no row matches.
        if (index == 0) {
            recyclerView.scrollToPosition(0)
        } else {
            for (i in 0 until adapter.list.size) {
                if (selectStr.equals(adapter.list[i].code, true)) {
                    recyclerView.scrollToPosition(i)
                    break
                }
            }
        }
    }

    override fun isFilterCondition(fileTable: UserRelationshipTable): Boolean {
        // Only rows whose type is 0 pass this condition.
        return fileTable.type == 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; 1200 and 1201 reload everything.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1200, 1201 -> {
                    getContactData()
                    Logger.log(
                        "                    val entity: FriendGroupTable = data?.getSerializableExtra(\"groupEntity\") as FriendGroupTable\n                    addOrUpdateItem(entity)"
                    )
                }
                211 -> {
                    //更新分组好友
                    val addGroupFriends = data?.getSerializableExtra("addGroupFriends") as ArrayList<UserRelationshipTable>

                    // The save runs in roomIoMain's first block and the second block is empty, so
                    // the screen is not refreshed by this request itself.
                    roomIoMain({
                        UserRelationDb.instance().userRelation().saveOrInsertAll(addGroupFriends)
                    }, {
                    })
                }
            }
            Logger.log(
                "    private fun updateItem(list: ArrayList<UserRelationshipTable>){\n        for (newRelation in list){\n            for (i in adapter.list.indices) {\n                val it = adapter.list[i]\n                if (it.id == newRelation.id) {\n                    adapter.list[i].friendGroupName = newRelation.friendGroupName\n                    adapter.list[i].friendGroupId = newRelation.friendGroupId\n                    if (adapter.list[i].friendGroupId != 0L){\n                        adapter.list.removeAt(i)\n                        adapter.notifyItemRemoved(i)\n                    }\n                    break\n                }\n            }\n        }\n    }"
            )
        }
    }
}
