/*
 * Shows one contact list chosen by the integer type in the launch intent: 3 loads strangers, 4 the
 * blocked list, and 5 the members of one friend group whose record arrives as a serializable
 * extra. getIntentData reads the type and group id, and initValue relies on both when it sets the
 * title, wires the adapter and sticky headers, and calls getContactData. getContactData queries
 * the database in a GlobalScope coroutine and passes any non-empty result to sortResultList. After
 * sorting, sortSuccess updates the empty view. Typing in the search field filters the adapter,
 * tapping a row opens a chat, and EventBus events reload the list or show the no-data message.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.SideBar
import com.pelnono.imbase.R
import com.pelnono.imbase.holder.CountHolder
import com.pelnono.imbase.holder.UserRelationshipSeed
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.base.BaseContactActivity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.UserRelationshipTable

import com.yh.app_core.log.Logger

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StrangerContactsActivity : BaseContactActivity(),SideBar.ISideBarSelectCallBack{

    lateinit var searchEditText : EditText
    /**
     * Stays 0 unless a group record was passed in; the type 5 query uses it as the group to load.
     */
    var currentGroupId : Long = 0
    private var userRelationshipTable: UserRelationshipTable? = null
    lateinit var recyclerView: RecyclerView
    companion object {
        /**
         * Passes no group record, so the group id stays 0 for any type given here.
         */
        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, StrangerContactsActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
        /**
         * Forces type 5 and passes the record so getIntentData can take its group id and
         * initHeadTitle its name.
         */
        fun startActivity(context: Context, userRelationshipTable: UserRelationshipTable) {
            val intent = Intent(context, StrangerContactsActivity::class.java)
            intent.putExtra("userRelationshipTable", userRelationshipTable)
            intent.putExtra("type", 5)
            context.startActivity(intent)
        }
    }

    private fun initHeadTitle() {
        // Types other than 3, 4 and 5 leave the title as the base class set it.
        when (type) {
            3 -> setHeadTitle(R.string.addressbook_strange)
            4 -> setHeadTitle(R.string.addressbook_black)
            5 -> {
                val groupName = userRelationshipTable?.friendGroupName.toString()
                setHeadTitle(groupName)
            }
        }
    }

    /**
     * 判断列表是否为空
     */
    fun setEmpty(list:ArrayList<UserRelationshipTable>){
        if (list.isEmpty()){
            findViewById<EmptyView>(R.id.baseEmptyView)?.setEmptyMsgVisible(R.string.no_data)
        }else{
            findViewById<EmptyView>(R.id.baseEmptyView)?.setNotEmpty()
        }
    }

    /**
     * 排序成功
     */
    override fun sortSuccess(models: MutableList<UserRelationshipTable>, headerMenu:List< UserRelationshipTable>) {
        super.sortSuccess(models, headerMenu)
        // Shows the no-data message when the sorted list is empty and hides it otherwise.
        setEmpty(models as ArrayList<UserRelationshipTable>)
    }

    /**
     * 更新侧边栏
     */
    override fun afterOperateUpdateSideCodeView(codeList: Array<String>) {
        super.afterOperateUpdateSideCodeView(codeList)
        findViewById<SideBar>(R.id.collect_bar)?.setDataResource(codeList)
    }

    /**
     * 绑定控件的监听事件
     */
    override fun bindEventListener() {
        super.bindEventListener()
        searchEditText.isFocusable=true
        searchEditText.isFocusableInTouchMode=true
        searchEditText.addTextChangedListener( object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                Logger.log("afterTextChanged")
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            // Each change hides the empty view and puts the full dataList back into the adapter
            // before filtering. The whole text is therefore matched against every contact rather
            // than against the previous filtered result.
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
                adapter.list = dataList as ArrayList<UserRelationshipTable>
                adapter.filter.filter(str.toString())
            }
        })
        findViewById<SideBar>(R.id.collect_bar)?.setOnStrSelectCallBack(this)
        // Opens the chat in mode 2 and passes empty strings when the contact has no name or
        // avatar.
        adapter.setItemClickListener { view, convertBean, position ->
            ChatActivity.startActivity(this, convertBean.id, 2, convertBean.showName ?: "", convertBean.avatar ?: "")
        }
    }

    /**
     * 根据侧边栏弹跳到指定View
     */
    override fun onSelectStr(index: Int, selectStr: String?) {
        // Index 0 jumps to the top. Any other index scrolls to the first row whose code equals the
        // selected letter, ignoring case: with codes A, A, B, choosing "b" scrolls to position 2.
        // If no row matches, the list does not move.
        if (index!=0){
            for(index in 0 until adapter.list.size){
                val tag=adapter.list[index]
                if (selectStr.equals(tag.code, true)){
                    recyclerView.scrollToPosition(index)
                    return
                }
            }
        }else{
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * 获取联系人数据
     */
    fun getContactData() {
        // Any earlier rows are cleared before the new result is shown. An empty result only
        // updates the empty view, on the UI thread.
        GlobalScope.launch {
            //重新请求最新的信息
            alertTable = MessageListManager.instance.alertConfig
            // An unrecognised type yields an empty list, so the no-data message appears.
            val originList = when (type) {
                3 -> UserRelationDb.instance().userRelation().getStrangersByRoleType()
                4 -> UserRelationDb.instance().userRelation().getBlacks()
                //分组联系人
                5 -> UserRelationDb.instance().userRelation().getFriendGroup(currentGroupId)
                else -> ArrayList<UserRelationshipTable>()
            }

            adapter.clear()
            if (originList.isEmpty()) {
                runOnUiThread {
                    setEmpty(originList as ArrayList<UserRelationshipTable>)
                }
            } else {
                // The header list is passed empty, so only the queried contacts are sorted.
                sortResultList(originList, ArrayList<UserRelationshipTable>())
            }
        }
    }

    /**
     * 初始化布局
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_friend_contact
    }

    /**
     * 初始化值
     */
    override fun initValue() {
        super.initValue()
        //显示头标题
        initHeadTitle()
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        val decoration = StickyRecyclerHeadersDecoration(adapter)
        decoration.setForbiddenSticky(false)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        recyclerView = findViewById<RecyclerView>(R.id.baseRecyclerView)!!
        recyclerView.addItemDecoration(decoration)

        adapter.showActionBtn = true
        // Any full data change invalidates the decoration's cached headers, so section headers
        // follow the new list.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })

        // The adapter gets the group id and type before the first load so rows render for this
        // list kind.
        adapter.currentGroupId = currentGroupId
        recyclerView.init(adapter)
        adapter.type = type
        getContactData()
    }

    /**
     * 初始化控件
     */
    override fun initView() {
        super.initView()
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        searchEditText = findViewById(R.id.tv_search_hint_text);
        // Registration lets the two event methods below receive posts on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun getIntentData() {
        super.getIntentData()
        userRelationshipTable = intent.getSerializableExtra("userRelationshipTable") as UserRelationshipTable?
        type = intent.getIntExtra("type", 3)
        if (userRelationshipTable != null) {
            currentGroupId = userRelationshipTable!!.friendGroupId
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(seed: UserRelationshipSeed) {
        getContactData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(countHolder: CountHolder) {
        // Only a count of 0 changes the view. Other counts leave the current empty-view state as
        // it is.
        if (countHolder.count == 0) {
            findViewById<EmptyView>(R.id.baseEmptyView)?.setEmptyMsgVisible(R.string.no_data)
        }
    }

}
