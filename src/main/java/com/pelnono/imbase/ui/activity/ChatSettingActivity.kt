/*
 * Shows the settings screen for a one-to-one chat with the user whose id arrives in the intent.
 * Each rebuild loads fresh menu items, reads the alert config and the relation row for chatId,
 * filters and titles the sub-items, then pushes the result into ChatSetAdapter. Switch toggles go
 * to AlertConfigViewModel and are applied to the switch only when switchPostLiveData emits back.
 * Follow, unfollow and block changes update caches or the local relation table, post a
 * UserRelationshipSeed and rebuild the menu. initView must run before initValue and getData before
 * any follow tap, because observeData and the listeners use lateinit view models.
 */
package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Switch
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatSetAdapter
import com.pelnono.imbase.databinding.ActivityChatSettingBinding
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.group.AlertCache
import com.pelnono.imbase.group.AlertStore
import com.pelnono.imbase.group.MenuDataProvider
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.holder.UserRelationshipSeed
import com.pelnono.imbase.listener.MultMenuListener
import com.pelnono.imbase.model.entity.AdapterSwitchPostModel
import com.pelnono.imbase.model.entity.MultMenuLevel0Item
import com.pelnono.imbase.model.entity.MultMenuLevel1Item
import com.pelnono.imbase.model.entity.Sticky
import com.pelnono.imbase.viewmodel.AlertConfigViewModel
import com.pelnono.imbase.viewmodel.UserCardViewModel
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.user.api.UserApi
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.feedback.LongKeyHolder
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.relation.UserCache
import com.pelnono.user.relation.UserRelationManager
import com.pelnono.user.ui.ComplaintStep1Activity
import dagger.hilt.android.AndroidEntryPoint
import com.yh.app_core.log.Logger
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class ChatSettingActivity : BaseMobActivity() {
    /**
     * Read from the intent and passed unchanged to the adapter in initView.
     */
    private var isFromSearch = false
    private lateinit var alertConfigViewModel: AlertConfigViewModel
    private val modelList = ArrayList<MultModel>()
    /**
     * Fixed chat kind, sent both to the adapter and to the complaint screen.
     */
    private val chatType = 2
    private lateinit var chatSetAdapter: ChatSetAdapter
    lateinit var viewModel: UserCardViewModel
    /**
     * Reading this before getIntentData assigns it throws IllegalStateException; a missing extra
     * gives 0.
     */
    var chatId: Long by Delegates.notNull()

    /**
     * Both nickName and name take the same NickName value; name and avatar are passed on to the
     * complaint screen.
     */
    private var nickName: String? = null
    /**
     * Set to true in initMenuItem when the relation row has type 7; it picks the block title and
     * the branch in setBlackOperate.
     */
    private var isBlock = false
    private var name: String? = null
    private var avatar: String? = null
    /**
     * Replaced with a fresh list from MenuDataProvider on every showView call.
     */
    var items = ArrayList<MultMenuLevel0Item>()
    /**
     * Captured while the relation row is read in showView, then read by setItemForMsg and
     * getFollowTitle while titles and switch states are built.
     */
    private var alertConfigTable: AlertConfigTable? = null
    /**
     * Read only by isHide, where it acts like viewing one's own settings.
     */
    private var isSystem = false

    override fun showToolbar(): Boolean {
        return true
    }

    override fun getIntentData() {
        super.getIntentData()
        // Keys must match those written by startActivity below.
        chatId = intent.getLongExtra("extra_user_id", 0)
        isFromSearch = intent.getBooleanExtra("isFromSearch", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_setting
    }

    override fun initToolbar() {
        super.initToolbar()
        // The complaint action is added only when the screen is not for the logged-in user.
        if (chatId != App.getInstance().getUserInfo.id) {
            val list = ArrayList<HeadEntity>()
            list.add(
                HeadEntity(
                    getString(R.string.iconfont_complaint),
                    getString(R.string.complaint)
                )
            )
            toolbar?.setRightList(list)
        }
    }

    override fun initValue() {
        super.initValue()
        observeData()
        // Each user update rebuilds the menu through showView(true), so group 4 stays collapsed on
        // these refreshes.
        UserCache.instance.observeUser(chatId) {
            nickName = it.NickName
            name = it.NickName
            avatar = it.Avatar
            setUserInfo()
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.chat_setting_title)
        setSubTitle(getString(R.string.back_to_chat))
        alertConfigViewModel =
            ViewModelProviders.of(this).get(AlertConfigViewModel::class.java)
        chatSetAdapter = ChatSetAdapter(
            this,
            modelList,
            object : MultMenuListener {

                @SuppressLint("CheckResult")
                override fun followFn(lv1: MultMenuLevel1Item) {
                    // A true state means the user is already followed, so the tap unfollows;
                    // false, or a completion with no value, follows.
                    AlertCache.getInstance().loadCollectionState(chatId)
                        .subscribe({ // onNext
                            if (it) {
                                unFollowed()
                            } else {
                                followed()
                            }
                        }, {
                            // onError
                            SnackBarUtils.showSnackBar(it.message)
                        }, {
                            // onComplete
                            followed()
                        })
                }

                override fun setDisturbFn(lv1: MultMenuLevel1Item, mSwJurisdiction: Switch) {
                    // The switch is not flipped here; observeData sets it once the view model
                    // posts this model back.
                    val enabled = !lv1.subBooleanValue
                    val sticky = Sticky()
                    sticky.objectType = 0
                    sticky.objectId = chatId
                    // 0 when turning the setting on, 1 when turning it off, same as in
                    // doneIsTopFn.
                    sticky.operationType = if (enabled) 0 else 1
                    val model = AdapterSwitchPostModel()
                    model.enabled = enabled
                    model.lv1 = lv1
                    model.mSwJurisdiction = mSwJurisdiction
                    alertConfigViewModel.setUserDisturb(sticky, model)
                }

                override fun doneIsTopFn(lv1: MultMenuLevel1Item, mSwJurisdiction: Switch) {
                    val enabled = !lv1.subBooleanValue
                    val sticky = Sticky()
                    sticky.objectType = 0
                    sticky.objectId = chatId
                    sticky.operationType = if (enabled) 0 else 1 //0：置顶，1：取消

                    val model = AdapterSwitchPostModel()
                    model.enabled = enabled
                    model.lv1 = lv1
                    model.mSwJurisdiction = mSwJurisdiction
                    // On chooses addSticky, off chooses removeSticky, both carrying the same model
                    // so the reply can reach this switch.
                    if (enabled) {
                        alertConfigViewModel.addSticky(sticky, model)
                    } else {
                        alertConfigViewModel.removeSticky(sticky, model)
                    }
                }

                override fun setBlack() {
                    setBlackOperate()
                }
            })
        // User info is handed to the adapter before it is attached to the list below.
        chatSetAdapter.setUserInfo(chatId, isFromSearch, chatType)
        (b as ActivityChatSettingBinding).rlvChatSet.init(chatSetAdapter)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        toolbar?.setItemClickListener { itemView, data, position ->
            if (data.topTX == getString(R.string.iconfont_complaint)) {
                ComplaintStep1Activity.startActivity(this, chatId, chatType, name, avatar)
            }
        }
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this)
            .get(UserCardViewModel::class.java)
        // Both observers update AlertCache first, and only in its callback change the stored
        // collection list, notify contacts and rebuild with group 4 expanded.
        viewModel.getUnfollowState().observe(this, androidx.lifecycle.Observer {
            AlertCache.getInstance().setCollection(false, chatId) {
                AlertStore.getInstance().getCollectionList().remove(chatId)
                updateContactEvent()
                showView(false)
            }
        })
        viewModel.getFollowState().observe(this, androidx.lifecycle.Observer {
            AlertCache.getInstance().setCollection(true, chatId) {
                AlertStore.getInstance().getCollectionList().add(chatId)
                updateContactEvent()
                showView(false)
            }
        })
    }

    /**
     * Posts an empty UserRelationshipSeed so that EventBus subscribers refresh their contact data.
     */
    internal fun updateContactEvent() {
        val seed = UserRelationshipSeed()
        EventBus.getDefault().post(seed)
    }

    fun loadItems() {
        items = MenuDataProvider.getMainMenuItems()
    }

    fun showView(isOpenInit: Boolean) {
        loadItems()
        // The first callback reads the alert config and the relation row; the second receives that
        // row, which may be null, and the third builds the menu from a new row with type -1.
        roomIoMain({
            alertConfigTable = MessageListManager.instance.alertConfig

            UserRelationDb.instance().userRelation().queryEntity(
                chatId
            )
        }, {
            // A missing row resets the adapter's friend group to 0.
            chatSetAdapter.friendGroupId = it?.friendGroupId ?: 0
            initMenuItem(it, isOpenInit)
        }, {
            val userRelationshipTable = UserRelationshipTable()
            // Type -1 is neither 7 nor 5 nor 0, so the menu shows the not-blocked title and hides
            // sub-item 403.
            userRelationshipTable.type = -1
            initMenuItem(userRelationshipTable, isOpenInit)
        })
    }

    private fun initMenuItem(userRelationshipTable: UserRelationshipTable?, isOpenInit: Boolean) {
        // The list is rebuilt from scratch each time, so earlier entries never linger.
        modelList.clear()
        // A null row leaves isBlock at its previous value.
        userRelationshipTable?.run {
            isBlock = this.type == 7
        }
        items.forEach { item: MultMenuLevel0Item ->
            val hide = isHide(item)

            // Item 2 skips isHide and addSubItem and keeps only its two switch rows.
            if (item.id == 2) {
                setItemForMsg(item, modelList)
            } else if (!hide) {
                addSubItem(item, userRelationshipTable)
                modelList.add(item)
            }
        }
        refresh(isOpenInit)
    }

    /**
     * Writes each model at its index before one full notify, then expands ids 0 to 3, plus 4 when
     * not an initial open: showView(true) gives [0,1,2,3], showView(false) gives [0,1,2,3,4].
     */
    private fun refresh(isOpenInit: Boolean) {
        for (i in 0 until modelList.size) {
            chatSetAdapter.setData(i, modelList[i])
        }
        chatSetAdapter.notifyDataSetChanged()
        val expandedIds = ArrayList<Int>()
        expandedIds.add(0)
        expandedIds.add(1)
        expandedIds.add(2)
        expandedIds.add(3)
        if (!isOpenInit) {
            expandedIds.add(4)
        }
        chatSetAdapter.expands(expandedIds)
    }

    /**
     * Only sub-items 201 and 202 are kept; 201's switch reflects hasStickyObject and 202's
     * reflects hasUserDisturb for chatId with object type 0, and any other sub-id is dropped from
     * this group.
     */
    private fun setItemForMsg(item: MultMenuLevel0Item, modelList: ArrayList<MultModel>) {
        item.subItems.forEach { subItem: MultMenuLevel1Item ->
            when (subItem.subId) {
                201 -> {
                    subItem.subBooleanValue =
                        AlertStore.getInstance().hasStickyObject(
                            chatId, 0,
                            alertConfigTable
                        )
                    item.addModel(subItem)
                }
                202 -> {
                    subItem.subBooleanValue =
                        AlertStore.getInstance().hasUserDisturb(
                            chatId,
                            0, alertConfigTable
                        )
                    item.addModel(subItem)
                }
                else -> {

                }
            }

        }
        modelList.add(item)
    }

    /**
     * For the logged-in user's own chat or when isSystem is true, items 1 and 4 are hidden; for
     * everyone else nothing is hidden here.
     */
    private fun isHide(item: MultMenuLevel0Item): Boolean {
        var hide = false
        if (chatId == App.getInstance().getUserInfo.id || isSystem) {// 系统和自己
            hide = item.id == 1 || item.id == 4
        }
        return hide
    }

    /**
     * Only sub-item 403 can be hidden here: it stays only when a row exists with type 5 or 0, so
     * type 7 or -1 hides it.
     */
    private fun isHideSub(
        subItem: MultMenuLevel1Item,
        userRelationshipTable: UserRelationshipTable?
    ): Boolean {
        when (subItem.subId) {
            403 -> {
                if (userRelationshipTable == null || !arrayListOf(
                        5,
                        0
                    ).contains(userRelationshipTable.type)
                ) {
                    return true
                }
            }
            else -> {

            }
        }
        return false
    }

    /**
     * A sub-item is added only when isHideSub returns false and its own isSubHide flag is false.
     */
    private fun addSubItem(
        item: MultMenuLevel0Item,
        userRelationshipTable: UserRelationshipTable?
    ) {
        item.subItems.forEach { subItem: MultMenuLevel1Item ->
            if (!isHideSub(subItem, userRelationshipTable)) {
                if (!subItem.isSubHide) {
                    setSubItem(item, subItem)
                }

            }
        }
    }

    /**
     * Sub-item 402 gets the follow title and 404 the block title; others keep their titles, and
     * all reaching here are added.
     */
    private fun setSubItem(item: MultMenuLevel0Item, subItem: MultMenuLevel1Item) {
        when (subItem.subId) {
            402 -> {
                subItem.subTitle = getFollowTitle(chatId)
            }

            404 -> {
                subItem.subTitle = getBlackTitle()
            }
            else -> {

            }
        }
        item.addModel(subItem)
    }

    private fun setUserInfo() {
        showView(true)
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread; only a key equal to chatId refreshes the shown name, and other keys
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(keyHolder: LongKeyHolder) {
        if (chatId == keyHolder.key) {
            chatSetAdapter.updateUserShowName(chatId)
        }
    }

    /**
     * Changes the stored row only if one exists for chatId; with no row nothing is saved and the
     * result falls back to 0L, and the follow-up still posts the contact event and rebuilds.
     */
    private fun updateUserRelation(roleType: Int, type: Int) {
        roomIoMain({
            val rowId =
                UserRelationDb.instance().userRelation().queryEntity(
                    chatId
                )?.let {
                    it.roleType = roleType
                    it.type = type
                    UserRelationDb.instance().userRelation().saveOrInsert(it)
                }
            rowId ?: 0L
        }, {
            updateContactEvent()
            showView(false)
        })


    }

    /**
     * Sends role type 7 with the chosen notice flag; on success the local row gets role type 7 and
     * type 7, so the next rebuild sets isBlock and shows the remove title. Errors are shown in a
     * snackbar.
     */
    private fun setBlackFn(isNotice: Boolean) {
        val param = AddUserRelationshipParam()
        param.notice = isNotice
        param.friendId = chatId
        param.roleType = 7
        UserApi.addUserRelationship(App.getInstance().getUserInfo.key, param.getBody())
            .io_main().subscribeBy({
                updateUserRelation(
                    7,
                    7
                )
            }, {
                SnackBarUtils.showSnackBar(
                    it
                )
            }, true)
    }

    private fun getFollowTitle(userId: Long): String {
        // Logs whether chatId is in the collection list.
        Logger.log("sgl", "=======" + (alertConfigTable?.collectionList?.contains(userId) == true))
        // Returns user_card_2 when the config or its list is missing or lacks the id,
        // user_card_2_1 when the id is present, and user_card_2 if any exception occurs.
        return try {
            if (alertConfigTable == null || alertConfigTable?.collectionList == null
                || !alertConfigTable!!.collectionList!!.contains(userId)
            ) {
                getString(R.string.user_card_2)
            } else {
                getString(R.string.user_card_2_1)
            }
        } catch (e: Exception) {
            getString(R.string.user_card_2)
        }
    }

    private fun getBlackTitle(): String {
        return if (isBlock)
            getString(R.string.remove_out_black)
        else
            getString(R.string.dialog_blacklist)
    }

    /**
     * When blocked, deletes the relation, posts the contact event and finishes the home page
     * activity; otherwise opens a bottom dialog whose option 1 blocks with notice and option 2
     * without.
     */
    internal fun setBlackOperate() {
        if (isBlock) {
            UserRelationManager.getInstance().deleteUserRelation(chatId) {
                updateContactEvent()
                AppManager.getInstance().finishActivity(App.getInstance().homePage)
            }

        } else {
            val list = ArrayList<BottomActionItemModel>()
            list.add(
                BottomActionItemModel(
                    context.getString(R.string.add_black_item_1),
                    1,
                    0
                )
            )
            list.add(
                BottomActionItemModel(
                    context.getString(R.string.add_black_item_2),
                    2,
                    1
                )
            )
            val dialog = PopBottomActionDialog(
                context,
                context.getString(R.string.add_black_tip),
                list
            ) {
                when (it) {
                    1 -> {
                        setBlackFn(true)
                    }
                    2 -> {
                        setBlackFn(false)
                    }
                }
            }
            dialog.showAtBottom((context as Activity).window.decorView)
        }
    }


    internal fun followed() {
        viewModel.followUser(chatId)
    }

    internal fun unFollowed() {
        viewModel.unfollowUser(chatId)

    }

    private fun observeData() {
        // Completes a toggle started in setDisturbFn or doneIsTopFn by writing the returned state
        // to both the item and its switch; null emissions are ignored, and both listeners always
        // set lv1 and the switch.
        alertConfigViewModel.switchPostLiveData.observe(this) {
            if (it != null) {
                it.lv1!!.subBooleanValue = it.enabled
                it.mSwJurisdiction!!.isChecked = it.enabled
                when (it.lv1!!.subId) {
                    201 -> {
                        Logger.log("xxx 更新消息列表")
                    }
                    202 -> {
                        Logger.log("xxx 更新消息列表")
                    }
                    else -> {

                    }
                }
            }
        }
    }

    companion object {
        /**
         * Puts the same two extra keys that getIntentData reads.
         */
        fun startActivity(context: Context, chatId: Long, isFromSearch: Boolean) {
            val starter = Intent(context, ChatSettingActivity::class.java)
                .putExtra("extra_user_id", chatId)
                .putExtra("isFromSearch", isFromSearch)
            context.startActivity(starter)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result of OK for request 1001 updates the friend group, using 0 when the groupId
        // extra or the intent is missing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                chatSetAdapter.updateFriendGroup(data?.getLongExtra("groupId", 0L) ?: 0L)
            }
        }
    }
}
