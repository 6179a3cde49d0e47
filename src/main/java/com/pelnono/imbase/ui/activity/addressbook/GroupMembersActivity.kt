/*
 * Shows the members of one group, identified by the "group_id" extra, ordered by role, with an
 * index side bar, text search and a toolbar entry for adding members. getData asks the view model
 * to load the group details from the API. Each change of its currentGroup triggers getMemberData,
 * which reads the group from GroupCache and passes its users to sortResultList. sortSuccess
 * receives a list of members, reorders them by role for the adapter, and rebuilds the contact list
 * that is sent to the member picker. A successful return from the picker reloads from the cache,
 * while search and side-bar jumps act on the adapter's current list.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.SideBar
import com.pelnono.imbase.R
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.base.BaseGroupUserActivity
import com.pelnono.imbase.ui.activity.select.SelectAddGroupMemberActivity
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.model.ContactEntity
import com.yh.app_core.log.Logger

/**
 * @Description:     群组成员的页面
 */
class GroupMembersActivity : BaseGroupUserActivity(), SideBar.ISideBarSelectCallBack {

    /**
     * Assigned in initValue; onSelectStr scrolls it, so side-bar selections rely on initValue
     * having run.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Assigned in initView, which must run before bindEventListener attaches the text watcher to
     * it.
     */
    lateinit var searchEditText: EditText
    // 成员联系人列表
    private var memberContactList = ArrayList<ContactEntity>()
    // 成员列表
    private var memberList = ArrayList<GroupUser>()
    // 根据rol值，计算好的角色值
    private var roleValue: Int = 0
    // 右侧topItem列表
    private val list = ArrayList<HeadEntity>()
    /**
     * Read from the "group_id" extra; it is 0 when the extra is absent, and that value is still
     * used for the API and cache lookups.
     */
    private var groupId: Long = 0
    private lateinit var viewModel: GroupUpdateInfoViewModel
    /**
     * Pushes the index codes computed by the base class to the side bar, if the layout has one.
     */
    override fun afterOperateUpdateSideCodeView(codeList: Array<String>) {
        super.afterOperateUpdateSideCodeView(codeList)
        findViewById<SideBar>(R.id.collect_bar)?.setDataResource(codeList)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        searchEditText.isFocusable = true
        searchEditText.isFocusableInTouchMode = true
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.log("afterTextChanged")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
                // Resets the adapter's list to dataList before each filter, so every query starts
                // from that list rather than from the previous filtered result.
                adapter.list = dataList as ArrayList<GroupUser>
                adapter.filter.filter(s.toString())
            }
        })
        findViewById<SideBar>(R.id.collect_bar)?.setOnStrSelectCallBack(this)
        // Tapping a member opens a chat with that member's id, passing empty strings when the name
        // or avatar is null.
        adapter.setItemClickListener { v, entity, position ->
            ChatActivity.startActivity(
                this,
                entity.id,
                2,
                entity.showName ?: "",
                entity.avatar ?: ""
            )
        }
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(GroupUpdateInfoViewModel::class.java)
        // Every update from the API reloads the members from GroupCache instead of reading the
        // observed value.
        viewModel.currentGroup.observe(this, Observer {
            getMemberData()
        })
        getGroupInfoByAPi()
    }

    /**
     * 调接口刷新群组的详细信息
     */
    private fun getGroupInfoByAPi() {
        viewModel.loadGroupDetail(groupId)
    }

    private fun getMemberData() {
        // memberList is cleared here, and sortSuccess clears and refills it again.
        GroupCache.instance.getGroup(groupId) {
            memberList.clear()
            sortResultList(it.imGroupUsers)
            roleValue = it.role
        }
    }

    /**
     * 添加建群或选择群聊中的人
     */
    private fun goSelectUserJoinGroup() {
        // Passes the current member contacts and the group id; the request code 206 must match the
        // check in onActivityResult.
        SelectAddGroupMemberActivity.startActivity(
            this,
            memberContactList,
            206,
            groupId
        )
    }

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0)
    }

    override fun getLayoutId(): Int = R.layout.activity_friend_contact

    private fun initTopLayout() {
        // 初始化下right数据
        list.add(
            HeadEntity(
                getString(R.string.iconfont_add_member),
                getString(R.string.add_member)
            )
        )
        // 初始化右边的功能
        toolbar?.rightList = list
        // Entries are matched by their label text, so only the entry labelled with the add-member
        // string opens the picker.
        toolbar?.setItemClickListener { v, entity, position ->
            if (entity.bottomTx == getString(R.string.add_member)) {
                goSelectUserJoinGroup()
            }
        }
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.group_member_title)
        // 隐藏
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        val decoration = StickyRecyclerHeadersDecoration(adapter)
        decoration.setForbiddenSticky(false)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        recyclerView = findViewById(R.id.baseRecyclerView)
        recyclerView.addItemDecoration(decoration)
        adapter.showActionBtn = true
        // Sticky headers are recomputed whenever the adapter reports a full data change, such as
        // the notifyDataSetChanged at the end of sortSuccess.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
        recyclerView.init(adapter)
        initTopLayout()
    }

    override fun initView() {
        super.initView()
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        searchEditText = findViewById<View>(R.id.tv_search_hint_text) as EditText
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the picker returns, members are reloaded from GroupCache only; the API is not
        // called again here.
        if (Activity.RESULT_OK == resultCode && requestCode == 206) {
            getMemberData()
        }
    }

    override fun onSelectStr(index: Int, selectStr: String?) {
        // Index 0 scrolls to the top. Any other index scrolls to the first item whose code equals
        // the selected string, ignoring case, so "b" matches code "B". If no item matches, the
        // list does not move.
        if (index != 0) {
            val count = adapter.list.size
            for (i in 0 until count) {
                val entity = adapter.list[i]
                if (selectStr.equals((entity?.code), ignoreCase = true)) {
                    recyclerView.scrollToPosition(i)
                    return
                }
            }
        } else {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun sortSuccess(models: List<GroupUser>) {
        super.sortSuccess(models)
        // Users are grouped by role: role 2 first, then role 1, then role 0, and each group keeps
        // the order it had in models. A user with any other role is added to memberContactList but
        // not to the shown list.
        val master = ArrayList<GroupUser>()// 群主
        val manager = ArrayList<GroupUser>()// 管理员
        val member = ArrayList<GroupUser>()// 普通成员
        memberList.clear()
        memberContactList.clear()
        models.forEach { user ->
            val contactEntity = ContactEntity()
            // Each contact gets chatType 2 and the member's user id; the item click also passes 2
            // to ChatActivity.
            contactEntity.chatType = 2
            contactEntity.id = user.userId
            when (user.role) {
                0 -> {
                    member.add(user)
                }
                1 -> {
                    manager.add(user)
                }
                2 -> {
                    master.add(user)
                }
            }
            // 接下来填充一个成员列表
            memberContactList.add(contactEntity)
        }
        memberList.addAll(master)
        memberList.addAll(manager)
        memberList.addAll(member)
        // The adapter receives memberList itself, so the next sortSuccess clears and refills the
        // same list the adapter holds.
        adapter.setData(memberList)
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun startActivity(context: Activity, groupId: Long) {
            val intent = Intent(context, GroupMembersActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivity(intent)
        }
    }
}
