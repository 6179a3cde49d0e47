/*
 * Shows a contact list taken from the local relationship database: strangers when the screen type
 * is 5, the blacklist when it is 7, and otherwise the users holding one role type. Three intent
 * extras written by startActivity are read back in getIntentData, and initValue depends on them:
 * it sets the title, loads the role configuration, attaches sticky letter headers and runs the
 * first query. The search box, the letter side bar and row taps are wired in bindEventListener. A
 * tap remembers the row in fields and opens a bottom menu whose actions read those fields later.
 * onResume queries the database again.
 */
package com.pelnono.imbase.ui.activity.personal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.base.widget.SideBar
import com.pelnono.imbase.R
import com.pelnono.imbase.chat.tips.UserCache
import com.pelnono.imbase.group.AlertCache
import com.pelnono.imbase.model.param.RoleConfig
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.addressbook.SetRoleActivity
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.imbase.ui.activity.base.BaseContactActivity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.api.UserApi
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.ui.SearchBaseActivity
import com.yh.app_core.log.Logger
import kotlin.concurrent.thread

/**
 * Implements the side bar callback so that onSelectStr receives the letter the user picks.
 */
class RoleContactsActivity : BaseContactActivity(), SideBar.ISideBarSelectCallBack {

    /**
     * position, userId and item hold the last tapped row, set in itemClick; the menu actions read
     * these fields after the dialog closes, so they must be set before any action runs.
     */
    var position: Int = 0
    var userId: Long = 0L
    lateinit var recyclerView: RecyclerView
    lateinit var searchEditText: EditText
    var item: UserRelationshipTable? = null
    /**
     * Filled from the ROLE_TYPE extra, 0 when it is missing; only the value 7 offers and allows
     * blacklist removal.
     */
    private var roleType: Int = 0
    var roleConfig: RoleConfig? = null
    private var titleName: String? = null

    var popCommonConfirmDialog: PopCommonConfirmDialog? = null

    companion object {
        @JvmField
        val ROLE_TYPE = "ROLE_TYPE"

        @JvmField
        val TITLE = "TITLE"

        @JvmField
        val TYPE = "TYPE"

        /**
         * @param type 界面类型
         * @param roleType 权限
         * @param title 标题
         */
        fun startActivity(
            context: Context,
            type: Int,
            roleType: Int,
            title: String,
        ) {
            // The three extras use the same keys that getIntentData reads back.
            val intent = Intent(context, RoleContactsActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(ROLE_TYPE, roleType)
            intent.putExtra(TITLE, title)
            context.startActivity(intent)
        }
    }


    /**
     * Reacts only to the view with id btn_save and opens the search screen; it is attached in
     * bindEventListener.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v.id == R.id.btn_save) {
                SearchBaseActivity.startActivity(this@RoleContactsActivity)
            }
        }
    }


    /**
     * 变更角色
     */
    private fun changeRole(userId: Long) {
        // Starts the role editor with request code 70 and the user id; this class has no result
        // handler, so the list shows any change through the onResume reload.
        SetRoleActivity.startActivityForResult(context as Activity, 70, userId)
    }


    /**
     * 跳转聊天
     */
    private fun getChat(userId: Long) {
        // The user lookup runs on a new thread; its callback starts the chat with the cached
        // nickname, and an empty string is passed when the avatar is null.
        thread {
            UserCache.instance.getUser(userId, object : CommonForDataCallBack<User> {
                override fun callBack(user: User) {
                    ChatActivity.startActivity(context, userId, user.NickName, user.Avatar ?: "", 2, true)
                }
            })
        }
    }


    /**
     * 初始化角色配置
     */
    private fun initEntity() {
        // The !! throws if no configuration is found for the role type; the current role type is
        // also copied into oldRolType.
        roleConfig = AlertCache.getInstance().findRoleConfig(context, roleType)
        roleConfig!!.oldRolType = roleType
    }

    /**
     * 创建弹窗
     */
    private fun itemClick(item: UserRelationshipTable, position: Int) {
        // Saved before the dialog is built so that removeBlack and toUserCardActivity can use the
        // row after the user picks an action.
        this.userId = item.id
        this.position = position
        this.item = item
        val actions = mutableListOf<BottomActionItemModel>()

        //查看用户资料卡
        actions.add(BottomActionItemModel(getString(R.string.see_user_card), 1, 0))
        //变更角色
        actions.add(BottomActionItemModel(getString(R.string.role_change), 2, 0))
        //发起聊天
        actions.add(BottomActionItemModel(getString(R.string.pop_menu_great_chat), 3, 0))
        //黑名单操作
        if (roleType == 7) {
            actions.add(BottomActionItemModel(getString(R.string.remove_black), 4, 0))
            roleConfig!!.roleType = 5
        }

        // The lambda receives the id (1 to 4) of the chosen action, not a list index; this
        // parameter hides the field position, which removeBlack still reads.
        val bottomActionDialog = PopBottomActionDialog(context, getString(R.string.operate), actions) { position ->
            when (position) {
                1 ->
                    seeUserCard(item.id)
                2 ->
                    changeRole(userId)
                3 ->
                    getChat(userId)
                4 ->
                    removeBlack()
            }
        }
        bottomActionDialog.showAtBottom(window.decorView)
    }

    @SuppressLint("StringFormatInvalid")
    private fun removeBlack() {
        // Uses the same roleType == 7 condition that decides whether action 4 is offered.
        if (this.roleType == 7) {
            if (popCommonConfirmDialog == null) {
                // The user's nickname is formatted into the message; on confirm, the server
                // relationship for the saved userId is deleted through the API.
                PopCommonConfirmDialog(
                    this,
                    resources.getString(R.string.pop_title_normal),
                    context.getString(R.string.remove_black_tip, item?.nickName),
                    getString(R.string.sure),
                    object : CommonCallBack {
                        override fun callBack() {
                            UserApi.deleteUserRelationship(App.instance.getUserInfo.key, userId)
                                .io_main()
                                .subscribeBy(
                                    {
                                        // On success the local row is deleted on a background
                                        // thread while the adapter drops the row at the saved
                                        // position at once; on failure the error is shown in a
                                        // snackbar and the list stays unchanged.
                                        thread {
                                            UserRelationDb.instance().userRelation().deleteByUserId(userId)
                                        }
                                        adapter.list.removeAt(position)
                                        adapter.notifyItemRemoved(position)
                                    },
                                    {
                                        SnackBarUtils.showSnackBar(it)
                                    })
                        }
                    }).showAtBottom(window.decorView)
            }

            popCommonConfirmDialog?.showAtBottom(window.decorView)
        }
    }

    /**
     * 查看用户资料
     */
    private fun seeUserCard(userId: Long) {
        // The first callback receives a remark when one exists; the third runs when the source
        // completes without a value and passes an empty remark. Errors are ignored.
        AlertCache.getInstance().loadRemark(userId).subscribe({ notNullRemark: String ->
            toUserCardActivity(notNullRemark)
        }, {

        }, {
            toUserCardActivity("")
        })
    }

    /**
     * 跳转用户资料卡
     */
    private fun toUserCardActivity(remark: String) {
        // An empty remark makes the nickname the display name, for example remark "" gives the
        // nickname and remark "Boss" gives "Boss"; item!! requires that a row was tapped first.
        UserCardActivity.startActivity(context, userId, if (TextUtils.isEmpty(remark)) item!!.nickName else remark, item!!.avatar, remark, 0)
    }

    override fun afterOperateUpdateSideCodeView(codeList: Array<String>) {
        super.afterOperateUpdateSideCodeView(codeList)
        // Passes the letter codes received from the base class to the side bar so that it shows
        // only the letters present.
        findViewById<SideBar>(R.id.bar)?.setDataResource(codeList)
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
                // Each keystroke puts the full dataList back before filtering, so a filter always
                // starts from all contacts: typing "a" and then "ab" filters the whole list by
                // "ab", not the earlier "a" result.
                adapter.list = dataList as ArrayList<UserRelationshipTable>
                adapter.filter.filter(s.toString())
            }
        })

        findViewById<SideBar>(R.id.bar)?.setOnStrSelectCallBack(this)

        // Row taps go to itemClick, which keeps the item and its adapter position.
        adapter.itemClickListener = { _: View, item: UserRelationshipTable, position ->
            itemClick(item, position)
        }

        singleClickListener.setViews(findViewById<View>(R.id.btn_save))
    }


    override fun getLayoutId(): Int = R.layout.activity_contacts

    fun getContactData() {
        // The first lambda picks the query from type: 5 gives strangers, 7 gives blacklisted
        // users, and any other value gives users with the current roleType; the second lambda
        // receives the resulting list.
        roomIoMain({
            when (type) {
                5 -> UserRelationDb.instance().userRelation().getStrangers()
                7 -> UserRelationDb.instance().userRelation().getBlacks()
                else -> UserRelationDb.instance().userRelation().getAllByRoleType(roleType)
            }
        }, { list ->
            if (list.isEmpty()) {
                adapter.clear()
                adapter.notifyDataSetChanged()
            } else {
                sortResultList(list, ArrayList())
            }
        })
    }

    override fun getIntentData() {
        super.getIntentData()

        // Each value falls back to 0, or null for the title, when the extra is missing.
        type = intent.getIntExtra(TYPE, 0)
        roleType = intent.getIntExtra(ROLE_TYPE, 0)
        titleName = intent.getStringExtra(TITLE)
    }

    override fun initValue() {
        super.initValue()


        setHeadTitle(titleName)
        // Must run before itemClick, which uses roleConfig with !! in blacklist mode.
        initEntity()

        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        //创建分组悬浮头
        val headersDecor = StickyRecyclerHeadersDecoration(adapter)
        headersDecor.setForbiddenSticky(false)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        recyclerView = findViewById<RecyclerView>(R.id.baseRecyclerView)!!
        recyclerView.addItemDecoration(headersDecor)

        // onChanged fires only on full data set changes such as notifyDataSetChanged, so headers
        // are rebuilt then but not on notifyItemRemoved.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })

        recyclerView.init(adapter)
        // The first load; onResume loads again, so the query can run twice when the screen opens.
        getContactData()
    }

    override fun initView() {
        super.initView()

        this.searchEditText = findViewById(R.id.tv_search_hint_text)
        findViewById<View>(R.id.btn_save)?.visibleOrGone(true)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume shows changes made on other screens, such as a role change.
        getContactData()
    }
    override fun onSelectStr(index: Int, selectStr: String) {
        // Index 0 scrolls to the top. Any other index scans the adapter for the first item whose
        // code matches the letter, ignoring case, so "b" matches code "B"; if nothing matches, the
        // list does not scroll.
        if (index != 0) {
            for (i in 0 until adapter.list.size) {
                val indexBean = adapter.list[i] as UserRelationshipTable
                //选中的索引与该项的首字母相同
                if (selectStr.equals(indexBean.code, ignoreCase = true)) {
                    recyclerView.scrollToPosition(i)
                    return
                }
            }
        } else {
            recyclerView.scrollToPosition(0)
        }
    }
}
