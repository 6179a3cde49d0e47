/*
 * Lists the user's enabled groups from the local Room table, ordered by role, with a search bar
 * that filters by name and a bottom-bar action that starts group creation. onResume calls
 * getContactData, and so do successful results with request code 201 or 205. getContactData
 * rebuilds dataList, and searchResult filters that cached list without querying again. Every
 * display goes through isEmpty, which switches the empty view and hands the chosen list to the
 * adapter. The class is open, so a subclass can replace startAGroupChat.
 */
package com.pelnono.imbase.ui.activity.group

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupContactAdapter
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity

/**
 * @Description    我的群组页面
 */
open class GroupContactActivity : BaseActivity(), TextWatcher {

    /**
     * The launcher without a type leaves the extra out, so getIntentData falls back to 101.
     */
    companion object {
        /**群聊分类tag*/
        private const val GROUP_TYPE = "groupType"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GroupContactActivity::class.java))
        }

        fun startActivity(context: Context, groupType: Int) {
            context.startActivity(Intent(context, GroupContactActivity::class.java).apply {
                putExtra(GROUP_TYPE, groupType)
            })
        }
    }

    /*适配器*/
    lateinit var adapter: GroupContactAdapter

    /**列表*/
    lateinit var recyclerView: RecyclerView

    /**列表数据*/
    val list = ArrayList<HeadEntity>()

    /**空数据展示*/
    private lateinit var baseEmptyView: EmptyView

    /**群分类条件*/
    private var groupType = 101

    /**群列表数据集合，分类集合*/
    protected var dataList = arrayListOf<GroupTable>()

    /**加载数据*/
    private fun getContactData() {
        roomIoMain(
            { ImDb.instance().groupDao().getQueryAll() as ArrayList<GroupTable> },
            { groups ->
                dataList.clear()
                if(groups.isNotEmpty()) {
                    val manager = arrayListOf<GroupTable>()
                    val administrator = arrayListOf<GroupTable>()
                    val members = arrayListOf<GroupTable>()

                    // Disabled groups are dropped. Enabled groups have a blank name filled in and
                    // are then bucketed by role. A role other than 0, 1 or 2 drops the row.
                    groups.forEach { group ->
                        if(group.enabled) {
                            // This changes the row object in place, so the placeholder name is
                            // also the text that search matches against.
                            setGroupNameForEmpty(group)
                            when(group.role) {
                                0 -> members.add(group)
                                1 -> administrator.add(group)
                                2 -> manager.add(group)
                            }
                        }
                    }
                    // The list is rebuilt from the query rows. On an empty result, dataList stays
                    // empty.
                    dataList.clear()
                    // Role 2 rows come first, then role 1, then role 0, and query order is kept
                    // within each role, for example roles [0,2,1,2] become [2,2,1,0].
                    dataList.addAll(manager)
                    dataList.addAll(administrator)
                    dataList.addAll(members)
                }
                // This runs even when the query returned nothing, so the empty view appears and
                // the adapter is cleared. It always shows the full list, whatever text the search
                // bar holds.
                isEmpty(dataList)
            }
        )
    }

    /**
     * Builds a separate list, so dataList stays intact for when the search box is cleared.
     */
    private fun searchResult(content: String) {
        val result = arrayListOf<GroupTable>()
        if(dataList.isNotEmpty()) {
            for(contact in dataList) {
                // The match is a case-sensitive substring test, for example "Gr" matches "Group A"
                // but not "group a".
                if(contact.name.contains(content)) {
                    result.add(contact)
                }
            }
        }
        // A search with no match shows the empty view even though groups exist.
        isEmpty(result)
    }

    /**
     * 针对无群名称情况进行处理
     */
    private fun setGroupNameForEmpty(group: GroupTable) {
        // TextUtils.isEmpty is true both for null and for an empty name.
        if(TextUtils.isEmpty(group.name)) {
            group.name = getString(R.string.group)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // The adapter receives the query text before the list is swapped, so every search state,
        // including the empty one, passes it on.
        adapter.searchContent = s.toString()
        if(s.isNotEmpty()) {
            searchResult(s.toString())
        } else {
            // Clearing the box brings back the cached full list without querying the database
            // again.
            isEmpty(dataList)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The safe call skips the listener when the layout has no search bar.
        findViewById<EditText>(R.id.edt_search_bar)?.addTextChangedListener(this)
    }

    override fun getIntentData() {
        groupType = intent.getIntExtra(GROUP_TYPE, 101)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_group
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuEntities = arrayListOf<BottomMenuEntity>()
        // There is only one menu item, so the click listener ignores its arguments.
        menuEntities.add(BottomMenuEntity(R.string.iconfont_group_chat, R.string.start_a_group_chat))
        bottomToolBar?.setBottomMenus(menuEntities)
        bottomToolBar?.setItemClickListener { _, _, _ ->
            startAGroupChat()
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.my_group))

        baseEmptyView = findViewById(R.id.baseEmptyView)
        baseEmptyView.setState(EmptyView.Status.DISMISS)
        baseEmptyView.setEmptyMsg(R.string.no_groups)

        adapter = GroupContactAdapter()
        recyclerView = findViewById(R.id.baseRecyclerView)
        // A tapped row opens the chat with that group's id, name and avatar.
        adapter.setItemClickListener { _, group, _ ->
            ChatActivity.startActivity(this, group.id, 5, group.name, group.avatar, false)
        }
        recyclerView.init(adapter)
    }

    fun isEmpty(dataList: ArrayList<GroupTable>) {
        // The given list, filtered or full, becomes the adapter's data.
        baseEmptyView.setState(if(dataList.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        adapter.setData(dataList)
    }

    open fun startAGroupChat() {
        SelectCreateGroupActivity.startActivity(this, null, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the current list as it is.
        if(RESULT_OK == resultCode) {
            when(requestCode) {
                201 -> {
                    getContactData()
                }
                205 -> getContactData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up groups that were created or changed on other screens.
        getContactData()
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }
}
