/*
 * Shows and edits the chat settings for one contact, identified by chatId: the contact's name and
 * avatar row, friend group, pin-to-top and do-not-disturb switches, a complaint entry in the
 * toolbar and a bottom menu for deleting the relation or starting a group chat. getIntentData
 * fills chatId and the extras that the other steps read. initValue loads the user locally and
 * calls showView, which reads the alert config and the stored relation row before initMenuItem
 * fills the rows. The bottom menu is rebuilt through initBottomList after a delete, after a group
 * change, or when an UpdateUserRelationEvent for this chatId arrives through EventBus.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelnono.user.api.UserApi
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityChatNewSettingBinding
import com.pelnono.imbase.extensions.isFastClick
import com.pelnono.imbase.model.entity.AdapterSwitchPostModel
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity
import com.pelnono.imbase.utils.AlertConfigTableUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.viewmodel.AlertConfigViewModel
import com.pelnono.imbase.viewmodel.UserCardViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.Sticky
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.ui.ComplaintStep1Activity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.utils.UserRelationshipUtils
import events.UpdateContactEvent
import events.UpdateUserRelationEvent
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ChatSettingNewActivity : Hilt_ChatSettingNewActivity<ActivityChatNewSettingBinding>() {
    private var name: String? = null
    private var avatar: String? = null
    private var nickName: String? = null
    /**
     * Set from the relation row; true only when roleType is 7.
     */
    private var isBlock = false
    private var friendGroupId = 0L
    /**
     * Filled in showView and read by initMenuItem for the sticky and disturb switch states; null
     * until then.
     */
    private var alertConfigTable: AlertConfigTable? = null
    private val alertConfigViewModel by lazy {
        ViewModelProvider(this).get(AlertConfigViewModel::class.java)
    }
    private val viewModel: UserCardViewModel by lazy {
        ViewModelProvider(this).get(
            UserCardViewModel::class.java
        )
    }

    //用户id
    var chatId by Delegates.notNull<Long>()
    var chatName: String? = null
    /**
     * Passed to the complaint screen as the target type; fixed at 2.
     */
    private val chatType = 2
    private var isFromSearch = false

    /**
     * Builds the menu asynchronously through loadUserRelation and hands the list to onResponse.
     * For example, a relation with roleType 3 yields [delete, start group chat], while roleType -1
     * yields only [start group chat].
     */
    private fun initBottomList(onResponse: (ArrayList<BottomMenuEntity>) -> Unit) {
        val bottomMenuList = arrayListOf<BottomMenuEntity>()

        UserRelationshipUtils.getInstance().loadUserRelation(chatId) {
            it.takeIf { it.roleType != -1 }?.apply {
                bottomMenuList.add(
                    BottomMenuEntity(
                        R.string.iconfont_delete,
                        R.string.user_card_7
                    ).apply {
                        iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
                        color = R.styleable.app_color_attrs_deleteHintColor
                    })
            }
            bottomMenuList.add(
                BottomMenuEntity(
                    R.string.iconfont_group_chat,
                    R.string.start_a_group_chat
                )
            )
            onResponse(bottomMenuList)
        }


    }

    /**
     * A null row leaves isBlock as it was but still refreshes every row.
     */
    private fun initMenuItem(userRelationshipTable: UserRelationshipTable?) {
        userRelationshipTable?.run {
            isBlock = roleType == 7
        }
        b.rowCellSecond.labelText = name
        b.rowCellSecond.setStyleLogo(avatar)
        // friendGroupId must be set before this call, as showView does, or the previously stored
        // group id is looked up.
        UserRelationshipUtils.getInstance()
            .loadFriendGroupName(friendGroupId) { b.chetSettingGroup.setStyleText(it) }
        // The 0 passed here matches the objectType 0 used when the switches are toggled.
        b.rowCellThird.setSwitchCheck(
            AlertConfigTableUtils.instance().containsSticky(chatId, 0, alertConfigTable)
        )

        // Do-not-disturb is hidden when the settings are for the signed-in user's own id.
        b.chatSettingDisturb.visibleOrGone(if (chatId == App.instance.getUserInfo.id) false else true)
        b.chatSettingDisturb.setSwitchCheck(
            AlertConfigTableUtils.instance().containsUserDisturb(chatId, 0, alertConfigTable)
        )
    }

    //更新底部menu
    fun updateBottom() {
        // Replaces the menus and notifies the adapter, unlike initBottomToolBar, which also
        // reattaches the item click listener.
        initBottomList {
            bottomToolBar?.setBottomMenus(it)
            bottomToolBar?.notifyMenuAdapter()
        }
    }

    /**
     * Posts UpdateContactEvent so that subscribers can refresh contact data after a delete.
     */
    fun updateContactEvent() {
        val event = UpdateContactEvent()
        EventBus.getDefault().post(event)
    }

    companion object {
        /**
         * The extra keys here must match those read in getIntentData: name, avatar, extra_user_id
         * and isFromSearch.
         */
        fun startActivity(
            context: Context,
            chatName: String,
            avatar: String,
            chatId: Long,
            isFromSearch: Boolean
        ) {
            val intent = Intent(context, ChatSettingNewActivity::class.java)
            intent.putExtra("name", chatName)
            intent.putExtra("avatar", avatar)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("isFromSearch", isFromSearch)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_new_setting
    }

    override fun getIntentData() {
        super.getIntentData()
        chatId = intent.getLongExtra("extra_user_id", 0)
        // The launcher's name goes to chatName; the displayed name field is set later from the
        // local user record.
        chatName = intent.getStringExtra("name")
        avatar = intent.getStringExtra("avatar")
        isFromSearch = intent.getBooleanExtra("isFromSearch", false)
    }

    override fun initToolbar() {
        super.initToolbar()
        // Assistant users get neither a complaint entry nor an item click listener.
        if (isAssistantUser(chatId)) return
        if (chatId != App.instance.getUserInfo.id) {
            toolbar?.setRightList(
                arrayListOf(
                    HeadEntity(
                        getString(R.string.iconfont_complaint),
                        getString(R.string.complaint),
                    )
                )
            )
        }
        // Matches on topTX, the iconfont string, so this check must use the same resource as the
        // HeadEntity above.
        toolbar?.setItemClickListener { view, headEntity, i ->
            when (headEntity.topTX) {
                getString(R.string.iconfont_complaint) -> {
                    ComplaintStep1Activity.startActivity(
                        this,
                        chatId,
                        chatType,
                        name,
                        avatar,
                    )
                }
            }
        }
    }

    override fun initValue() {
        super.initValue()
        // The callback overwrites the avatar taken from the extras with the local record's avatar,
        // sets the display name, then triggers showView.
        UserCheckUtils.getInstance().fetchUserByLocal(this.chatId, {
            this.nickName = it.nickName
            this.name = it.uiShowName
            this.avatar = it.avatar
            showView()
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The group row is visible only under the same condition as the bottom toolbar.
        b.chetSettingGroup.visibleOrGone(showBottomToolBar())
        setHeadTitle(R.string.chat_setting_title)
        setSubTitle(getString(R.string.back_to_chat))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 1001 and RESULT_OK change the group; a missing groupId
        // becomes 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            friendGroupId = data?.getLongExtra("groupId", 0) ?: 0
            UserRelationshipUtils.getInstance().loadFriendGroupName(friendGroupId) {
                b.chetSettingGroup.setStyleText(it)
                updateBottom()
            }
        }

    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Needed for event(UpdateUserRelationEvent) to receive posts.
        EventBus.getDefault().register(this)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The profile click goes through SingleClickListener; assistant users cannot open the
        // profile.
        var cellRowView = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                if (isAssistantUser(chatId)) return
                // 名称
                UserPageActivity.startActivity(
                    context, chatId, 5,
                    b.rowCellSecond.labelText
                )
            }
        }
        b.rowCellSecond.setOnClickListener(cellRowView)

        b.chetSettingGroup.setOnClickListener {
            // Fetches the current relation first, so the chooser starts on the stored
            // friendGroupId rather than on the cached field.
            UserRelationshipUtils.getInstance().loadUserRelation(chatId) {
                ChooseFriendGroupActivity.startActivityForResult(
                    context as Activity,
                    chatId,
                    it.friendGroupId,
                    5
                )
            }
        }

        b.rowCellThird.setSwitchChangeListener(object :
            CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(isCheck: Boolean) {
                // Toggling on sends operationType 0 and toggling off sends 1. For example,
                // unchecking for chatId 42 builds objectType 0, objectId 42, operationType 1,
                // enabled false.
                var sticky = Sticky();
                sticky.objectType = 0
                sticky.objectId = chatId
                sticky.operationType = if (isCheck) 0 else 1
                var data = AdapterSwitchPostModel()
                data.enabled = isCheck
                if (isCheck) alertConfigViewModel.e(sticky, data)
                else alertConfigViewModel.h(sticky, data)
            }
        })
        b.chatSettingDisturb.setSwitchChangeListener(object :
            CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(isCheck: Boolean) {
                var sticky = Sticky();
                sticky.objectType = 0
                sticky.objectId = chatId
                sticky.operationType = if (isCheck) 0 else 1
                var data = AdapterSwitchPostModel()
                data.enabled = isCheck
                // Both directions use the same call; operationType and enabled carry the state.
                alertConfigViewModel.i(sticky, data)
            }
        })
    }

    /**
     * Unlike updateBottom, this also sets the item listener, and event() calls it again when the
     * relation changes.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        initBottomList {
            bottomToolBar?.setBottomMenus(it)
            bottomToolBar?.setItemClickListener { view, itemData, p ->
                when (itemData.text) {
                    R.string.user_card_7 -> {
                        // The server delete runs first. The local relation is removed only on
                        // success, and then contacts, the menu and the group label are refreshed.
                        UserApi.deleteUserRelation(App.instance.getUserInfo.key, chatId)
                            .io_main()
                            .subscribeBy({
                                MsgLogUtils.instance()
                                    .removeUserRelation(UserRelationshipTable().run { id = chatId;this }, 2) {
                                        ToastUtils.success(R.string.tip_del_succeed)
                                        updateContactEvent()
                                        updateBottom()
                                        // Clearing the label is launched on the main dispatcher
                                        // within lifecycleScope, so it is tied to the activity's
                                        // lifecycle.
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            b.chetSettingGroup.setStyleText("")
                                        }
                                    }
                            }, {
                                ToastUtils.error(it)
                            })

                    }
                    R.string.start_a_group_chat -> {
                        // Re-reads the local user, so the preselected contact carries the current
                        // display name and avatar and is marked checked.
                        UserCheckUtils.getInstance().fetchUserByLocal(this.chatId, {
                            var item = ContactEntity();
                            item.id = chatId;
                            item.nickName = it.getUiShowName()
                            item.check = true
                            item.avatar = it.avatar

                            createGroupChat(item)
                        })
                    }

                    else -> {
                    }
                }
            }
        }
    }

    open fun createGroupChat(data: ContactEntity) {
        // Repeated quick taps are dropped by isFastClick.
        if (isFastClick()) return

        SelectCreateGroupActivity.startActivity(context as Activity, data, true)
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun showBottomToolBar(): Boolean {
        // Hidden for assistant users and for the signed-in user's own id; for example, a chatId
        // equal to getUserInfo.id returns false.
        return !isAssistantUser(chatId) && chatId != App.instance.getUserInfo.id
    }

    fun showView() {
        // The first lambda reads the alert config and the relation row for chatId. Its result
        // feeds the second lambda, which stores friendGroupId before initMenuItem so that the
        // group label uses it.
        roomIoMain({
            alertConfigTable = MsgLogUtils.instance().getAlertConfig()
            (ImDb.instance().userRelation().queryEntity(chatId))
        }, {
            friendGroupId = (it as? UserRelationshipTable)?.friendGroupId ?: 0
            initMenuItem(it as? UserRelationshipTable)
        }, {
            // The fallback passes a row with roleType -1, so isBlock becomes false and the rows
            // still render.
            initMenuItem(UserRelationshipTable().run {
                this.roleType = -1;this
            })
        })

    }

    /**
     * Delivered on the main thread; only events for this chatId rebuild the bottom toolbar,
     * including its listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: UpdateUserRelationEvent) {
        if (event.userId == chatId) initBottomToolBar()
    }

}
