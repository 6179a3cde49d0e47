/*
 * Shows the members of one group in a list with sticky section headers, grouped by role, and lets
 * the user search them, add members and remove them. Opening the page asks the view model to load
 * the group's detail. Each group it emits, and each group read from GroupCache after members are
 * added, goes to sortResultList. That method fills in display data off the main thread, sorts the
 * members and hands them to sortSuccess. sortSuccess orders them owners first, then admins, then
 * members, and rebuilds memberList and memberContactList. Search, removal and the add flows all
 * work from memberList, so it must be rebuilt before any of them give the right results.
 */
package com.pelnono.imbase.ui.activity.group

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.extensions.init
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupMemberAdapter
import com.pelnono.imbase.databinding.ActivityGroupMemberBinding
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.param.AddGroupUserParam
import com.pelnono.imbase.model.param.RemoveGroupUserParam
import com.pelnono.imbase.sort.GroupUserConstantComparator
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.imbase.ui.activity.select.SelectAddGroupMemberActivity
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.ContactEntity
import com.yh.app_core.log.Logger
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 群成员页面
 */
open class GroupMemberActivity : BaseBindActivity<ActivityGroupMemberBinding>(), TextWatcher {
    
    /**
     * Stays 0 when the intent carries no "group_id" extra, and 0 is then sent to every load, add
     * and remove request.
     */
    private var groupId: Long = 0
    private lateinit var viewModel: GroupUpdateInfoViewModel
    /**
     * Full, role-ordered member list; searches filter from it and an empty search box restores it,
     * while the adapter may hold a filtered copy.
     */
    private var memberList = ArrayList<GroupUser>() // 群成员
    /**
     * One ContactEntity per sorted member, including members whose role is outside 0 to 2. It is
     * handed to the member picker when adding.
     */
    private var memberContactList = ArrayList<ContactEntity>()
    
    /**
     * Holds an empty GroupTable until the first group arrives, so canDeleteMember in clickItemFn
     * sees that empty object if a row is tapped before loading ends.
     */
    private var groupTable:GroupTable = GroupTable() //群的对象
    
    override fun getLayoutId(): Int {
        return R.layout.activity_group_member
    }
    
    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0L) // 群ID
    }
    
    override fun initView() {
        super.initView()
        
        setHeadTitle(R.string.group_member_title)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        
        viewModel = ViewModelProviders.of(this).get(GroupUpdateInfoViewModel::class.java)
        
        adapter = GroupMemberAdapter()
        // The header decoration caches headers, so the observer below clears them on onChanged.
        // Only notifyDataSetChanged fires onChanged; the remove notifications in observeData do
        // not.
        val headersDecor = StickyRecyclerHeadersDecoration(adapter)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.addItemDecoration(headersDecor)
        
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
        
        observeData()
        getGroupInfoByAPi()
        initTopLayout()
    }
    
    /**
     * 接口方式
     */
    private fun getGroupInfoByAPi(){
        // The result comes back through viewModel.currentGroup, which getData observes.
        viewModel.loadGroupDetail(groupId)
    }
    
    private fun getMemberData() {
        // Used after members are added, so the list is rebuilt from the cached group rather than
        // by a new detail request.
        GroupCache.instance.getGroup(groupId) { group -> listMembers(group) }
    }

    /** Lists the members of the group: as GroupCache holds it, or as the detail loaded on opening gives it. */
    private fun listMembers(group: GroupTable) {
        memberList.clear()
        // Kept for clickItemFn, which checks it to decide whether the remove action is offered.
        groupTable = group //赋值群对象给外部使用
        sortResultList(group.imGroupUsers)
    }
    
    private fun initTopLayout(){
        // Clicks are matched on the item's bottom text, so the listener below must compare against
        // the same add_member string.
        rightTitleList.add(HeadEntity(getString(R.string.iconfont_add_member), getString(R.string.add_member)))
        getToolbar()?.setRightList(rightTitleList)
        getToolbar()?.setItemClickListener { _, item, _ ->
            when(item.bottomTx){
                getString(R.string.add_member) -> {//添加群成员
                    goSelectUserJoinGroup()
                }
            }
        }
    }
    
    private val rightTitleList = ArrayList<HeadEntity>()
    
    /**
     * 选择用户加入群
     */
    private fun goSelectUserJoinGroup() {
        // The request code picks the result branch: 2061 makes this screen send the add request
        // itself, while 206 only reloads the cached group.
        if (App.instance.platform == "HugouWork") {
            RouteNavigator.instance.openSelectGroupByEnterprise(this@GroupMemberActivity, 2061)
        } else {
            SelectAddGroupMemberActivity.startActivity(this@GroupMemberActivity, memberContactList, 206, groupId)
        }
    }
    
    private fun observeData(){
        // The emitted value is treated as an index into adapter.list. That index is the click
        // position passed to removeGroupUser, so it points at the row shown at click time even
        // while a search filter is active.
        viewModel.position.observe(this, {
            if (it != null) {
                val removed = adapter.list.removeAt(it)
                memberList.remove(removed)
                adapter.notifyItemRemoved(it)
                // itemCount is already reduced, so for 5 rows with index 1 removed this rebinds
                // rows 1 to 3 (3 rows), the ones that shifted up.
                adapter.notifyItemRangeChanged(it, adapter.itemCount - it)//刷新角标数据
            }
        })
    }
    
    lateinit var adapter: GroupMemberAdapter
    private var resultDisposable: Disposable? = null
    
    override fun onDestroy() {
        // Stops a sort still running, so its result is not delivered to a destroyed screen.
        resultDisposable?.dispose()
        resultDisposable = null
        super.onDestroy()
    }
    
    /**
     * Cancels any earlier sort first, so an older, slower run cannot overwrite the list with stale
     * members when groups arrive in quick succession.
     */
    @SuppressLint("CheckResult")
    fun sortResultList(list: List<GroupUser>) {
        if (resultDisposable != null && !resultDisposable!!.isDisposed) {
            resultDisposable!!.dispose()
            resultDisposable = null
        }
        Flowable.fromIterable(list)
            .map { t ->
                //设置拼音和显示名称
                UserDisplayHelper.instance.loadUser(t.userId, object : CommonForDataCallBack<User> {
                    // Copies the user's display name, nickname and avatar onto the member; the
                    // sort and the search read these fields.
                    override fun callBack(user: User) {
                        t.showName = user.showName
                        t.nickName = user.NickName
                        t.avatar = user.Avatar
                        // The index letter becomes the member's code, used for the sticky section
                        // headers and, presumably, the comparator.
                        t.code = AppInfoUtils.getIndexLetter(user.showName)
                    }
                })
                t
            }
            .subscribeOn(Schedulers.io())
            .toSortedList(GroupUserConstantComparator())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable -> resultDisposable = disposable }
            .subscribe({ t -> sortSuccess(t) }, { throwable -> Logger.log("error===" + throwable.message) })
    }
    
    /**
     * Roles map as 2 owner, 1 admin, 0 member. A member with any other role gets a ContactEntity
     * but is left out of memberList and the adapter.
     */
    private fun sortSuccess(list: List<GroupUser>) {
        val ownerList = ArrayList<GroupUser>()
        val adminList = ArrayList<GroupUser>()
        val orgList = ArrayList<GroupUser>()
        memberList.clear()
        memberContactList.clear()
        for (item in list) {//根据角色分组
            val entity = ContactEntity()
            entity.chatType = 2
            entity.id = item.userId
            when (item.role) {
                0 -> orgList.add(item)
                1 -> adminList.add(item)
                2 -> ownerList.add(item)
            }
            memberContactList.add(entity)
        }
        // The comparator's order holds within each role group. For example, roles [0,2,1,0] end up
        // as owner, admin, member, member.
        memberList.addAll(ownerList)
        memberList.addAll(adminList)
        memberList.addAll(orgList)
        adapter.setData(memberList)
        adapter.notifyDataSetChanged()
    }
    
    /**
     * 点击群成员
     */
    private fun clickItemFn(item: com.pelnono.imbase.model.entity.GroupUser,position: Int) {
        // Viewing the card is always offered; removing is added only when GroupMemberManager
        // allows it for the loaded group.
        val actionList = mutableListOf<BottomActionItemModel>().apply {
            add(BottomActionItemModel(getString(R.string.see_user_card), SHOW_CARD, 0))
            if (GroupMemberManager.getInstance().canDeleteMember(groupTable)) {
                add(BottomActionItemModel(getString(R.string.remove_group_user), REMOVE_USER, 1))
            }
        }
        val layout = PopBottomActionDialog(this@GroupMemberActivity, getString(R.string.operate), actionList) { id ->
            when (id) {
                SHOW_CARD -> {
                    UserCardActivity.startActivity(
                        this@GroupMemberActivity,
                        item.userId,
                        item.nickName,
                        item.avatar,
                        item.showName
                    )
                }
                REMOVE_USER -> {
                    val popView = PopCommonConfirmDialog(
                        this@GroupMemberActivity,
                        getString(R.string.pop_title_normal),
                        getString(R.string.affirm_tip_group_delmember),
                        getString(R.string.sure), object : CommonCallBack {
                            override fun callBack() {
                                val param = RemoveGroupUserParam()
                                param.groupId = groupId
                                param.userId = item.userId
                                // The position goes to the view model and returns through
                                // viewModel.position, where observeData removes that row.
                                viewModel.removeGroupUser(param, position)
                            }
                        })
                    popView.showAtBottom(window.decorView)
                }
            }
        }
        layout.showAtBottom(window.decorView)
        
    }
    
    //事件监听处理
    override fun bindEventListener() {
        super.bindEventListener()
        // The index passed on is the adapter position, which is why removal works on adapter.list
        // and not on memberList.
        adapter.setItemClickListener{ view, any, i ->
            clickItemFn(any,i)
        }
        findViewById<EditText>(R.id.edt_search_bar)?.addTextChangedListener(this)
    }
    
    override fun getData() {
        super.getData()
        // Each currentGroup emission, including the one from loadGroupDetail in initView, lists
        // and re-sorts the members of the group loaded.
        viewModel.currentGroup.observe(this, {
            listMembers(it)
        })
    }
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        
    }
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    
    }
    
    override fun afterTextChanged(s: Editable) {
        // A non-empty box filters the list. Clearing it shows the full memberList again.
        when (s.isNotEmpty()) {
            true -> {
                searchResult(s.toString())
            }
            false -> {
                isEmpty(memberList)
            }
        }
    }
    
    /**
     * 搜索名字
     */
    fun searchResult(text: String) {
        // The matching is on nickName only and is case-sensitive, so for example "an" does not
        // match "Anna".
        val dataList = arrayListOf<com.pelnono.imbase.model.entity.GroupUser>()
        if (memberList.isNotEmpty()) {
            for(item in memberList){
                if(item.nickName.contains(text)){
                    dataList.add(item)
                }
            }
        }
        // An empty result still replaces the adapter data, which leaves the list blank.
        isEmpty(dataList)
    }
    
    /**
     * 刷新列表数据
     */
    fun isEmpty(dataList: ArrayList<com.pelnono.imbase.model.entity.GroupUser>) {
        // Replaces the adapter data and triggers onChanged, so the sticky headers are rebuilt as
        // well.
        adapter.setData(dataList)
        adapter.notifyDataSetChanged()
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                206->{
                    //刷新群成员
                    getMemberData()
                }
                // The picker returns the chosen contacts under "data", cast to a list of
                // ContactEntity. Only their ids are copied into the add request.
                2061 -> {
                    intent?.getSerializableExtra("data")?.let{
                        val userIdList = arrayListOf<GroupUserBean>()
                        (it as ArrayList<ContactEntity>).forEach {
                            val user = GroupUserBean()
                            user.userId = it.id
                            userIdList.add(user)
                        }
                        // Nothing is sent when the picker returns an empty selection.
                        if (userIdList.isNotEmpty()) {
                            val param = AddGroupUserParam()
                            param.groupId = groupId
                            param.userList = userIdList
                            // The callback reloads the members from GroupCache once the view model
                            // reports the add.
                            viewModel.addGroupUser(param){
                                //刷新群成员
                                getMemberData()
                            }
                        }
                    }
                }
            }
        }

    }
    
    
    companion object {
        
        /**
         * Action ids passed to PopBottomActionDialog and matched in its click callback.
         */
        const val SHOW_CARD = 1 //查看名片
        const val REMOVE_USER = 2 //删除群员
        
        /**
         * 跳转到群成员界面
         */
        fun startActivity(activity: Activity, groupId: Long) {
            // The group id goes in the "group_id" extra, which getIntentData reads.
            val intent = Intent(activity,GroupMemberActivity::class.java)
            intent.putExtra("group_id", groupId)
            activity.startActivity(intent)
        }
        
    }
    

}
