/*
 * Shows a contact list whose contents depend on a numeric type argument: 3 for strangers, 4 for
 * the blacklist and 5 for one friend group. The companion helpers put that type, and for groups
 * the relationship row, into a bundle for the container activity. getIntentData reads the
 * arguments back, initValue wires the adapter, sticky headers and recycler view, and then
 * getContactData queries the database on the IO dispatcher. Empty results go straight to the empty
 * view, while non-empty ones pass through sortResultList and come back through sortSuccess. Search
 * text, side bar letters and EventBus events all act on the same adapter.
 */
package com.pelnono.imbase.ui.activity.addressbook

import com.pelnono.base.extensions.appScope
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.SideBar
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityFriendContactBinding
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.base.BaseContactFragment
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import com.yh.app_core.log.Logger
import events.ContactListEvent
import events.UpdateContactEvent

class StrangerContactsFragment : BaseContactFragment<ActivityFriendContactBinding>(),
    SideBar.ISideBarSelectCallBack  {

    companion object {
        /**
         * 按类型打开联系人列表（3 陌生人，4 黑名单）
         */
        fun startActivity(context: Context, type: Int) {
            val canonicalName = StrangerContactsFragment::class.java.canonicalName
            val bundle = Bundle()
            bundle.putInt("type",type)
            ContainerActivity.startContainerActivity(context, canonicalName, bundle)
        }

        /**
         * 获取指定分组的好友
         */
        fun startActivity(context: Context, userRelationshipTable: UserRelationshipTable){
            val canonicalName = StrangerContactsFragment::class.java.canonicalName
            val bundle = Bundle()
            bundle.putSerializable("userRelationshipTable", userRelationshipTable)
            // Type 5 marks group mode, and getIntentData takes currentGroupId from the serialized
            // row.
            bundle.putInt("type",5)
            ContainerActivity.startContainerActivity(context, canonicalName, bundle)
        }
    }

    lateinit var recyclerView: RecyclerView
    private lateinit var searchEditText: EditText

    private var userRelationshipTable: UserRelationshipTable? = null

    /**
     * Stays 0 unless a relationship row was passed in; it drives the group query and is also
     * handed to the adapter.
     */
    private var currentGroupId: Long = 0

    /**
     * Index 0 always jumps to the top. Any other index scans for the first item whose code equals
     * the letter, ignoring case, so picking "b" stops at an item coded "B". If nothing matches,
     * the list does not scroll.
     */
    override fun onSelectStr(index: Int, selectStr: String) {
        if(index ==0)
            recyclerView.scrollToPosition(0)
        else{
            // len is the last index, so 0..len visits every item; on an empty list the range 0..-1
            // runs no iterations.
            var len = adapter.list.size - 1
            for (i in 0..len){

                if(selectStr.equals(adapter.list[i].code, ignoreCase = true)){
                    recyclerView.scrollToPosition(i)
                    break
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_friend_contact

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        view?.findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        searchEditText = fragmentRootView.findViewById<View>(R.id.tv_search_hint_text) as EditText
    }

    override fun initValue() {
        super.initValue()
        initHeadTitle()
        view?.findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        // The sticky header decoration reads its headers from the adapter; the observer below
        // invalidates cached headers on every full data change so they match the new list.
        val decoration = StickyRecyclerHeadersDecoration(adapter)
        decoration.setForbiddenSticky(false)
        view?.findViewById<EmptyView>(R.id.baseEmptyView)
            ?.setState(EmptyView.Status.DISMISS)
        recyclerView =
            view?.findViewById<RecyclerView>(R.id.baseRecyclerView)!!
        recyclerView.addItemDecoration(decoration)
        adapter.showActionBtn = true
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
        adapter.currentGroupId = currentGroupId
        recyclerView.init(adapter)
        // The adapter type is set before the first load, and getContactData is called last so the
        // adapter and recycler view are ready for results.
        adapter.type = type
        getContactData()
    }

    override fun getIntentData() {
        super.getIntentData()
        userRelationshipTable =
            arguments?.getSerializable("userRelationshipTable") as UserRelationshipTable?
        type = arguments?.getInt("type",3)?:3
        userRelationshipTable?.let {
            currentGroupId = it.friendGroupId
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        searchEditText.isFocusable=true
        searchEditText.isFocusableInTouchMode =true
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.log("afterTextChanged")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Emptiness is captured before the list is reset to a full copy of dataList, so
                // each filter pass starts from all contacts. The callback compares against that
                // earlier state and changes the empty view only when emptiness actually flips.
                val isEmpty:Boolean = adapter.list.isEmpty()
                adapter.list = ArrayList(dataList)
                // Filtering runs asynchronously; the empty view is updated once results are published.
                adapter.filter.filter(s.toString()) { _ ->
                    val isEmpty2:Boolean = adapter.list.isEmpty()
                    if(isEmpty != isEmpty2){
                        view?.findViewById<EmptyView>(R.id.baseEmptyView)?.setState(
                            if(isEmpty2)EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
                        )
                        Logger.logWithTag("TAG_SEARCH","isEmpty:${isEmpty2}, adapter.list.SIZE:${adapter.list.size}")
                    }
                }

            }
        })
        view?.findViewById<SideBar>(R.id.collect_bar)?.setOnStrSelectCallBack(this)
        // Tapping a contact opens a chat with it; a null display name or avatar is passed as an
        // empty string.
        adapter.setItemClickListener { _, m, _ ->
            activity?.let {
                ChatActivity.startActivity(
                    it,
                    m.id,
                    2,
                    m.showName ?: "",
                    m.avatar ?: ""
                )
            }
        }
    }

    override fun afterOperateUpdateSideCodeView(codeList: Array<String>) {
        super.afterOperateUpdateSideCodeView(codeList)
        // The side bar letters are replaced with the codes that the base class derived from the
        // current list.
        view?.findViewById<SideBar>(R.id.collect_bar)?.setDataResource(codeList)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: ContactListEvent){
        // Only status 0 triggers the no-data message; other statuses change nothing here.
        if(event.status ==0){
            view?.findViewById<EmptyView>(R.id.baseEmptyView)
                ?.setEmptyMsgVisible(R.string.no_data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: UpdateContactEvent){
        // Any contact update reloads the list for the current type.
        getContactData()
    }

    override fun showToolbar(): Boolean = true
    override fun shouldResetCommonHomeTabFragment(): Boolean = true

    private fun getContactData() {
        appScope().launch(Dispatchers.IO){
            // The alert configuration is refreshed before each query.
            alertTable = MsgLogUtils.instance().alertConfig
            // The type picks the query. Any type other than 3, 4 or 5 yields an empty list, which
            // then shows the no-data state.
            var list = if (type == 5) {
                ImDb.instance().userRelation()
                    .getFriendGroup(currentGroupId)
            } else if (type == 4) {
                ImDb.instance()
                    .userRelation().getBlacks()
            } else if (type == 3) {
                ImDb.instance()
                    .userRelation().getStrangersByRoleType()
            } else {
                mutableListOf()
            }
            // The adapter is cleared before either branch, so stale rows never remain after a
            // reload.
            adapter.clear()
            if (list.isEmpty()) {
                // The empty state is applied on the UI thread; if the fragment is no longer
                // attached to an activity, nothing is shown.
                activity?.runOnUiThread {
                    setEmpty(list as ArrayList<UserRelationshipTable>)
                }
            } else {
                // Sorting is handled by the base class, and its result arrives in sortSuccess.
                sortResultList(list, mutableListOf())
            }
        }
    }

    private fun setEmpty(list: ArrayList<UserRelationshipTable>?) {
        // The list must be non-null: an empty one shows the no-data message, anything else hides
        // it.
        if (list!!.isEmpty()) {
            view?.findViewById<EmptyView>(R.id.baseEmptyView)?.setEmptyMsgVisible(R.string.no_data)
        } else {
            view?.findViewById<EmptyView>(R.id.baseEmptyView)?.setNotEmpty()
        }
    }

    private fun initHeadTitle() {
        // Types other than 3, 4 and 5 leave the title unset.
        when (type) {
            5 -> {
                setHeadTitle(userRelationshipTable?.friendGroupName.toString())
            }
            4 -> {
                setHeadTitle(R.string.addressbook_black)
            }
            3 -> {
                setHeadTitle(R.string.addressbook_strange)
            }
        }
    }

    override fun sortSuccess(models: MutableList<UserRelationshipTable>, headerMenu: List<UserRelationshipTable>) {
        super.sortSuccess(models, headerMenu)
        // After the base class applies the sorted models, the empty view is synced with whether
        // any models remain.
        setEmpty(models as ArrayList<UserRelationshipTable>)
    }

}
