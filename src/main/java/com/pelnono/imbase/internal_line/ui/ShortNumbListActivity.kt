/*
 * Shows the short numbers of one group, which arrives in the Intent's "data" extra, and lets the
 * user dial one or open the creation screen. invalidate asks the view model to load the numbers;
 * the shortNumbs observer fills the adapter, caps its role count and sets the refresh state.
 * Dialing is two-step: toVideoChat records the call context and asks the view model to dial, and
 * the dialShortNumbResult observer later decrypts the returned uid and opens the video call setup
 * screen. EventBus events trim the role count and reload the list when members leave, or close the
 * screen entirely. groupTable is lateinit and assigned only in getIntentData, so every method
 * reading it depends on that having run first.
 */
package com.pelnono.imbase.internal_line.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import listener.ShortNumbListener as ShortNumbListCallback
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.common.RefreshState
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.adapter.ShortNumbListAdapter
import com.pelnono.imbase.internal_line.model.entity.JoinShortNumbInfo
import com.pelnono.imbase.internal_line.model.event.FinishEvent
import com.pelnono.imbase.internal_line.model.event.RefreshListEvent
import com.pelnono.imbase.internal_line.model.event.RemoveListEvent
import com.pelnono.imbase.internal_line.model.param.InternalLineVideoParam
import com.pelnono.imbase.internal_line.utils.InternalLineUtils
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.dto.OtherParam
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.imdb.db.table.GroupTable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import role.InternalLineRoleUtils

@AndroidEntryPoint
class ShortNumbListActivity : Hilt_ShortNumbListActivity<SetShortNumbEntity, InternalLineViewModel>(),
    ShortNumbListCallback {

    /**
     * Hilt injects the adapter; its list and count are also handed to the dial, extension and
     * removal paths.
     */
    @Inject
    lateinit var adapter: ShortNumbListAdapter
    /**
     * Only read by showBottomToolBar, where any non-negative value keeps the toolbar visible.
     */
    private var pageFlag = 0
    private lateinit var groupTable: GroupTable
    /**
     * Stays null until groupShortNumbExts emits; each reader substitutes an empty list.
     */
    private var shortNumbExts: ArrayList<GetShortNumbExtEntity>? = null
    /**
     * Set to the group id in toVideoChat and passed as the OtherParam init value in
     * buildCreateGroupDao.
     */
    var chatId = 0L
    var roomId = 0L
    /**
     * Holds the decrypted uid from the dial result and becomes the single user of the video call.
     */
    private var targetUserId = 0L
    private var selectedItem: SetShortNumbEntity? = null

    val getUserInfo: GetUserInfo = App.instance.getUserInfo
    val myUserId = App.instance.getUserInfo.id

    /**
     * Replaced by operationType in toVideoChat, then copied into both CreateGroupDao.type and
     * InternalLineVideoParam.briefGroupType.
     */
    private var briefGroupType = 10001

    companion object {

        /**
         * The extra key "data" must match the key read in getIntentData.
         */
        fun startActivity(context: Context, item: GroupTable) {
            Intent(context, ShortNumbListActivity::class.java).apply {
                putExtra("data", item)
            }.run {
                context.startActivity(this)
            }
        }

    }

    /**
     * Runs after every load and after each removal notice, so the refresh state always reflects
     * the adapter's current list.
     */
    private fun checkList() {
        if (adapter.list.isEmpty()) {
            refreshFinished(RefreshState.NO_DATA)
        } else {
            refreshFinished(RefreshState.SUCCEED)
        }
    }

    /**
     * The result is 0, 1 or 2. For example, three entries with a role give 2. The RemoveListEvent
     * handler compares this count with 1 to decide whether the current user is the last member.
     */
    private fun updateCount(it: ArrayList<SetShortNumbEntity>) {
        // Counts items that have a role, stopping once two are found
        var count = 0
        for (item in it) {
            if (item.role == null) {
                continue
            }
            count++
            if (count > 1) {
                break
            }
        }
        adapter.count = count

    }

    override fun getData() {
        super.getData()
        viewModel.apply {
            shortNumbs.observe(this@ShortNumbListActivity) {
                // A null emission becomes an empty list, so checkList reports NO_DATA.
                val mList = it ?: arrayListOf()
                adapter.setData(mList, false)
                updateCount(mList)
                checkList()
            }
            groupShortNumbExts.observe(this@ShortNumbListActivity) {
                this@ShortNumbListActivity.shortNumbExts = it ?: arrayListOf()
                adapter.initMyShortNumberExts(this@ShortNumbListActivity.shortNumbExts!!)
            }
            dialShortNumbResult.observe(this@ShortNumbListActivity) {
                // This only runs when uid is non-null. The decrypted text is parsed with toLong,
                // which throws NumberFormatException if it is not numeric.
                it.uid?.run {
                    targetUserId = DesUtils.instance.descryptForDes(this, "YOUR_KEY").toLong()
                    launchVideoCallSet()
                }
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra yields a default GroupTable, so later reads of id and name still have an
        // object to read.
        groupTable =
            intent.getParcelableExtra<GroupTable>("data") ?: GroupTable()
    }

    override fun getLayoutId() = R.layout.activity_short_numb_list

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val tools = arrayListOf<BottomMenuEntity>()
        tools.add(
            BottomMenuEntity(
                R.string.iconfont_dial_short_numb,
                R.string.dial_numb
            )
        )
        val iconResId = R.string.iconfont_create_short_numb
        tools.add(
            BottomMenuEntity(
                iconResId,
                R.string.create_short_numb
            )
        )
        getBottomToolBar()?.setBottomMenus(tools)
        getBottomToolBar()?.setItemClickListener { _, entity, _ ->
            when (entity.text) {
                R.string.dial_numb -> {
                    DialShortNumbActivity.startActivity(this, groupTable, adapter.list, shortNumbExts ?: arrayListOf())
                }
                R.string.create_short_numb -> {
                    // Creation is allowed if the permission check for this enterprise and group
                    // passes, or if InternalLineRoleUtils treats the user as a manager.
                    InternalLineUtils.instance.checkPermission(
                        4101,
                        groupTable.enterpriseId,
                        groupTable.id.toString()
                    ).let {
                        if (!it && !InternalLineRoleUtils.isManager(groupTable, myUserId)) {
                            ToastUtils.error(R.string.no_permission_toast)
                            // This leaves only the click lambda, so the management screen is not
                            // opened.
                            return@setItemClickListener
                        }
                    }
                    ShortNumbManagementActivity.startActivity(this,groupTable.id)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(groupTable.name)
        adapter.initGroupTable(groupTable, this)
        invalidate()
        EventBus.getDefault().register(this)
    }

    override fun invalidate() {
        super.invalidate()
        // The result arrives asynchronously through the shortNumbs observer. This runs from
        // initView, onRestart and postRefreshEvent.
        viewModel.loadShortNumbs(groupTable.id)
    }

    override fun notifyRemove() {
        // 更新刷新操作条件
        checkList()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads when the activity returns after being stopped, for example after the screens
        // opened from the toolbar close.
        invalidate()
    }

    override fun showBottomToolBar(): Boolean {
        return pageFlag >= 0
    }

    override fun toVideoChat(
        operationType: Int,
        item: SetShortNumbEntity
    ) {
        // The context is stored before dialing because launchVideoCallSet reads briefGroupType and
        // chatId only when the asynchronous dial result arrives.
        briefGroupType = operationType
        chatId = groupTable.id
        selectedItem = item
        viewModel.dialShortNumb(item.id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: FinishEvent) {
        // Posted by the RemoveListEvent handler when the current user was the last member.
        AppManager.instance().removeActivity(this)
    }

    override fun adapter() = adapter

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RemoveListEvent) {
        var isNotify = false
        val userList = event.list
        // Manager status here means being the group creator, unlike the InternalLineRoleUtils
        // check used for creation.
        val isManager = myUserId == groupTable.creator
        for (userItem in userList) {
            val uid = userItem.uid?.run {
                DesUtils.instance.descryptForDes(this, "YOUR_DES_KEY")
            }
            if (userItem.groupId == groupTable.id.toString()) {
                isNotify = true
            } else {
                continue
            }
            if (uid == myUserId.toString()) {
                if (!isManager && adapter.count == 1) {
                    // 当自己为最后一个成员
                    EventBus.getDefault().post(FinishEvent())
                    return
                }
                adapter.count -= 1
            }

        }
        if (isNotify) {
            postRefreshEvent(userList)
        }
    }

    /**
     * users == null leaves imGroupUsers untouched. OtherParam is initialised from chatId as a
     * string and carries the group id, name and call type.
     */
    private fun buildCreateGroupDao(users: ArrayList<ImGroupUser>?): CreateGroupDao {
        return CreateGroupDao().apply {
            type = briefGroupType
            users?.run { imGroupUsers = this }
            OtherParam().init(chatId.toString()).run {
                remarkInternalLine = InternalLineVideoParam().apply {
                    briefGroupType = this@ShortNumbListActivity.briefGroupType
                    groupTableId = groupTable.id
                    groupTableName = groupTable.name
                }
                this@apply.otherParam = this
            }
        }
    }

    /**
     * shortNumbExts is passed as is and may still be null here.
     */
    override fun itemClicked(view: View, item: SetShortNumbEntity, position: Int) {
        ShortNumbExtListActivity.startActivity(
            this,
            item,
            groupTable,
            adapter.count,
            adapter.list,
            shortNumbExts
        )
    }

    /**
     * Reloads this list first, then rebroadcasts the same removal list to other RefreshListEvent
     * subscribers.
     */
    private fun postRefreshEvent(list: ArrayList<JoinShortNumbInfo>) {
        invalidate()
        EventBus.getDefault().post(RefreshListEvent(list))
    }

    /**
     * The call group contains only the dialed user, identified by targetUserId.
     */
    private fun launchVideoCallSet() {
        val imUser = ImGroupUser()
        imUser.userId = targetUserId
        val list = arrayListOf<ImGroupUser>().apply {
            add(imUser)
        }
        val exts = if (shortNumbExts != null) {
            shortNumbExts!!
        } else {
            arrayListOf()
        }
        InternalLineVideoCallSetActivity.startActivity(
            this,
            exts,
            buildCreateGroupDao(list),
            groupTable.id,
            targetUserId
        )
    }

    override fun getVModel() = InternalLineViewModel::class.java

}
