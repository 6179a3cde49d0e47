/*
 * Lets the user pick a relationship role for one contact, optionally with a school or business,
 * plus two visibility switches, then sends an add-relationship request and mirrors the result in
 * the local database. Intent extras are read in getIntentData, initValue loads the role groups and
 * may force a default role, and adapter clicks write the choice into the RoleConfig returned by
 * getRoleConfig(). Save runs the isReturn checks, then setApi hands a parameter object to the view
 * model. Each roleResult emission leads through updateDB and saveData to an EventBus post, and
 * then either finishes with RESULT_OK or opens the chat.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.RoleExpandableAdapter
import com.pelnono.imbase.chat.tips.UserCache
import com.pelnono.imbase.group.MenuDataProvider
import com.pelnono.imbase.holder.UserRelationshipSeed
import com.pelnono.imbase.model.param.RoleConfig
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.personal.BaseRoleActivity
import com.pelnono.imbase.ui.activity.personal.PersonalBusinessActivity
import com.pelnono.imbase.ui.activity.personal.PersonalSchoolActivity
import com.pelnono.imbase.viewmodel.SetRoleViewModel
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.yh.app_core.log.Logger
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class SetRoleActivity : BaseRoleActivity(), RoleExpandableAdapter.ViewActionInterface {

    companion object {

        /**
         * Keys for the intent extras shared by the launchers and getIntentData; the "from" key is
         * written as a literal instead.
         */
        private var CHATID: String = "chatId"
        /*添加来源*/
        private var ADDWAY: String = "addWay"
        private var SHARE_NAME: String = "share_name"

        fun getCHATID(): String {
            return CHATID
        }

        fun getADDWAY(): String {
            return ADDWAY
        }

        fun getSHARE_NAME(): String {
            return SHARE_NAME
        }

        /**
         * Stores from, addWay and shareName as well as the chat id; from later decides whether
         * saving finishes the screen or opens a chat. A null context starts nothing.
         */
        fun startActivity(context: Activity?, from: Int, chatId: Long, addWay: Int, shareName: String?) {
            val intent = Intent(context, SetRoleActivity::class.java)
            intent.putExtra(getCHATID(), chatId)
            intent.putExtra(getADDWAY(), addWay)
            intent.putExtra(getSHARE_NAME(), shareName)
            intent.putExtra("from", from)
            context?.startActivity(intent)
        }

        /**
         * Uses from as the request code and sends no addWay or shareName, so getIntentData falls
         * back to 0 and null for them.
         */
        fun startActivityForResult(context: Activity?, from: Int, chatId: Long) {
            val intent = Intent(context, SetRoleActivity::class.java)
            intent.putExtra(getCHATID(), chatId)
            intent.putExtra("from", from)
            context?.startActivityForResult(intent, from)
        }
    }



    /**
     * viewModel is only assigned here, so this must run before setApi. The observer ignores the
     * emitted value and calls updateDB on every emission.
     */
    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(SetRoleViewModel::class.java)
        viewModel.roleResult.observe(this, Observer{
            updateDB()
        })

    }

    fun showRecyclerHead() {
        Logger.log("recyclerView.addHeaderView(headView)")
    }

    override fun initValue() {
        super.initValue()
        groupInfos = MenuDataProvider.getRoleGroups(context)
        val list: MutableList<RoleExpandableAdapter.GroupInfo> = ArrayList()
        for (mData in groupInfos) {
            // Groups with id 5 or 6 are gathered into a separate list and removed after the loop,
            // so groupInfos is not changed while it is being iterated.
            if (mData?.id != null && mData?.id == 5 || mData?.id != null && mData?.id == 6) {
                list.add(mData)
            }
        }
        if (!list.isEmpty()) {
            groupInfos.removeAll(list)
        }
        if (getRoleConfig() != null) {
            // When a chat id was passed and from is not 70, any earlier choice is overwritten with
            // the friend role. For example, chatId 123 with from 66 gives roleId 10, parentRoleId
            // 1 and roleType 0.
            if (getChatId() != -1L && from != 70) {
                getRoleConfig()!!.roleId = 10
                getRoleConfig()!!.roleName = getString(com.pelnono.imbase.R.string.friend)
                getRoleConfig()!!.parentRoleId = 1
                getRoleConfig()!!.roleType = 0
            }
            // The switches and the adapter are set from the config only when one exists; with a
            // null config they keep their defaults.
            swNoseeme.isChecked = getRoleConfig()!!.isNoSeeMe
            swNoseehe.isChecked = getRoleConfig()!!.isNoSeeHe
            refreshInitAdapterUi(getRoleConfig()!!)
        }
        showRecyclerHead()


        Logger.log("消息列表去掉添加好友请求标识")
        Logger.log("SaveDraftUtils.getInstance().setMsgLogTipHide(chatId, ImBaseConfig.DEFAULT_ID)")
    }


    /**
     * A group without children becomes the role itself, with parentRoleId equal to its own id. A
     * group with children sets roleId to -1, which isReturn rejects until a child is checked.
     */
    override fun onGroupItemClick(groupInfo: RoleExpandableAdapter.GroupInfo) {
        if (groupInfo.childInfos.isEmpty()) {
            if (null != getRoleConfig()) {
                getRoleConfig()!!.roleName = groupInfo.name
                getRoleConfig()!!.roleId = groupInfo.id
                getRoleConfig()!!.roleType = groupInfo.roleType
                getRoleConfig()!!.parentRoleId = groupInfo.id
            }
        } else {
            getRoleConfig()?.roleId = -1
            getRoleConfig()?.roleType = 0
        }
    }

    /**
     * Only a checked child changes the config. Child 20 then opens the school screen and child 21
     * the business screen, to collect the extra name and id.
     */
    override fun onChildItemClick(groupInfo: RoleExpandableAdapter.GroupInfo, childInfo: RoleExpandableAdapter.ChildInfo) {
        if (childInfo.isbCheck()) {
            getRoleConfig()?.roleName = childInfo.name
            getRoleConfig()?.roleId = childInfo.id
            getRoleConfig()?.parentRoleId = groupInfo.id
            getRoleConfig()?.roleType = childInfo.roleType
            val roleId = childInfo.id
            if (roleId != null && roleId == 20) {
                PersonalSchoolActivity.startActivity(this, 4, getRoleConfig()!!)
            } else if (roleId != null && roleId == 21) {
                PersonalBusinessActivity.startActivity(this, 2, 53, getRoleConfig())
            }
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.app_personal_jurisdiction)
    }


    override fun bindEventListener() {
        super.bindEventListener()
        setViewActionInterface(this)
        singleClickListener.setViews(findViewById<Button>(R.id.btn_save)
        )
    }

    /**
     * Looks up btn_save again on each click and compares it with the clicked view. Nothing is
     * submitted while the config is null or isReturn is true.
     */
    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == findViewById<Button>(R.id.btn_save)) {
                if (null != getRoleConfig()) {
                    Logger.log("")
                    if (isReturn) {
                        return
                    }
                    Logger.log("进入提交")
                    setApi()
                }
            }
        }

    }

    /**
     * True blocks submission after showing a tip. Role 20 needs a school name, null or empty
     * being caught, and role 21 a business name, where only an empty string is caught. roleId -1 means a
     * group with children was picked and no child was checked.
     */
    private val isReturn: Boolean
        get() {
            if (null != getRoleConfig() && getRoleConfig()!!.roleId == 20) {
                if (null != getRoleConfig() && getRoleConfig()!!.schoolName.isNullOrEmpty()) {
                    SnackBarUtils.showSnackBarRes3(R.string.add_role_error_tip_business)
                    return true
                }
            } else if (null != getRoleConfig() && getRoleConfig()!!.roleId == 21) {
                if (null != getRoleConfig() && getRoleConfig()!!.businessName?.length == 0) {
                    SnackBarUtils.showSnackBarRes3(R.string.add_role_error_tip_business)
                    return true
                }
            } else if (null != getRoleConfig() && getRoleConfig()!!.roleId == -1) {
                SnackBarUtils.showSnackBarRes3(R.string.add_role_error_tip_select)
                return true
            }
            return false
        }
    private var addWay = 0 //添加来源
    private var shareName: String? = null
    private var from = 0

    /**
     * A chatId of -1L means no contact was passed; initValue and onDestroy both test for it.
     * addWay and from default to 0.
     */
    override fun getIntentData() {
        super.getIntentData()
        setChatId(intent.getLongExtra(getCHATID(), -1L))
        addWay = intent.getIntExtra(getADDWAY(), 0)
        shareName = intent.getStringExtra(getSHARE_NAME())
        from = intent.getIntExtra("from", 0)
    }

    /**
     * Read once when the activity object is built; setApi uses its nickName in the request note.
     */
    val userInfo = App.instance.getUserInfo

    /**
     * The switches map crosswise: isNoSeeMe goes to activityNoHeSee and isNoSeeHe to
     * activityNoSeeHe. The source hint is built from addWay and shareName, and notice is always
     * false.
     */
    private fun setApi() {
        val requestNote: String = getString(R.string.note_friend_msg, userInfo.nickName)
        var addWayParams: Int = addWay
        val param: AddUserRelationshipParam = AddUserRelationshipParam()
        param.activityNoHeSee = getRoleConfig()?.isNoSeeMe
        param.activityNoSeeHe = getRoleConfig()?.isNoSeeHe
        param.addWay = addWayParams
        param.roleType = getRoleConfig()?.roleType
        param.friendId = getChatId()
        param.notice = false
        param.requestNote = requestNote
        param.roleSource = getRoleSource()
        param.source = MenuDataProvider.getAddFriendHint(context,addWayParams, shareName)
        viewModel.setRole(param)
    }

    /**
     * Loads the existing relationship row off the main thread. The result callback creates an
     * empty row if none exists, stamps it with the chat id and the chosen roleType, and passes it
     * to saveData on a new thread.
     */
    private fun updateDB() {
        roomIoMain({
            return@roomIoMain UserRelationDb.instance().userRelation().queryEntity(getChatId())
        }, { t: UserRelationshipTable? ->
            var userRelation: UserRelationshipTable? = t
            if (userRelation == null) {
                userRelation = UserRelationshipTable()
            }
            userRelation!!.id = getChatId()
            getRoleConfig()?.run {
                userRelation.roleType = this.roleType
            }
            thread {
                saveData(userRelation)
            }

        })
    }

    lateinit var viewModel: SetRoleViewModel

    /**
     * Fills the row's nickname and avatar from the cached user before saving. After the save it
     * posts a UserRelationshipSeed, then finishes with RESULT_OK when from is 70 or 66, and
     * otherwise opens the chat with this contact.
     */
    fun saveData(userRelation: UserRelationshipTable) {
        UserCache.instance.getUser(getChatId(),object: CommonForDataCallBack<User> {
            override fun callBack(t: User) {
                userRelation.nickName = t.NickName
                userRelation.avatar = t.Avatar
                roomIoMain({
                    return@roomIoMain UserRelationDb.instance().userRelation().saveOrInsert(userRelation)
                }, {
                    val userRelationshipSeed: UserRelationshipSeed = UserRelationshipSeed()
                    EventBus.getDefault().post(userRelationshipSeed)
                    if (from == 70 || from == 66) {
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        getChat(getChatId())
                    }
                })
            }
        })

    }

    /**
     * Fetches the user on a new thread and opens ChatActivity with its name; a null avatar is
     * passed as an empty string.
     */
    fun getChat(userId: Long) {
        thread {
            UserCache.instance.getUser(userId, object : CommonForDataCallBack<User> {
                override fun callBack(t: User) {
                    ChatActivity.startActivity(context, userId, t.NickName, t.Avatar ?: "", 2, true)
                }
            })
        }
    }

    /**
     * Holds the school id for role 20 or the business id for role 21. Every other role gives an
     * empty list.
     */
    private fun getRoleSource(): ArrayList<Long> {
        val roleSource = ArrayList<Long>()
        if (null != getRoleConfig() && getRoleConfig()!!.roleId == 20) {
            roleSource.add(getRoleConfig()!!.schoolId)
        } else if (null != getRoleConfig() && getRoleConfig()!!.roleId == 21) {
            roleSource.add(getRoleConfig()!!.businessId)
        }
        return roleSource
    }

    /**
     * Request code 1011 copies the role and school fields back, while 1012 copies only the
     * business name and id; other codes and non-OK results are ignored. The !! throws if the
     * returned intent has no roleConfig extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 1011) {
                if (null != data) {
                    val roleConfig: RoleConfig = data.getParcelableExtra("roleConfig")!!
                    getRoleConfig()?.roleId = roleConfig.roleId
                    getRoleConfig()?.parentRoleId = roleConfig.parentRoleId
                    getRoleConfig()?.roleType = roleConfig.roleType
                    getRoleConfig()?.schoolName = roleConfig.schoolName
                    getRoleConfig()?.schoolId = roleConfig.schoolId
                    updateAdapter()
                }
            } else if (requestCode == 1012) {
                if (null != data) {
                    val roleConfig = data.getParcelableExtra<RoleConfig>("roleConfig")!!
                    getRoleConfig()?.businessName = roleConfig.businessName
                    getRoleConfig()?.businessId = roleConfig.businessId
                    updateAdapter()
                }
            }
        }
    }

    /**
     * For a real contact, the config is reset to roleId -1 and roleType 0 before teardown, so it
     * is left in the nothing-selected state.
     */
    override fun onDestroy() {
        if (getChatId() != -1.toLong()) {
            if (null != getRoleConfig()) {
                getRoleConfig()!!.roleId = -1
                getRoleConfig()!!.roleType = 0
            }
        }
        super.onDestroy()
    }


}
