/*
 * Shows the members of the current video chat room, lets the user filter them by name, and lets
 * the user act on one member through a bottom action menu. refreshMembers asks
 * VideoChatBaseViewModel for members. The briefUsersLiveData observer then stores the result in
 * allMembers and hands it to the adapter. Room events arrive from EventBus on the main thread and
 * either trigger that refresh or close the screen. Search builds a filtered copy of allMembers
 * without changing it, and removing a member is split between the menu, which records the target,
 * and the removeUserLiveData observer, which acts on it.
 */
package com.pelnono.imbase.kurento

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityGroupMemberBinding
import com.pelnono.imbase.kurento.adapter.VideoGroupMemberAdapter
import com.pelnono.imbase.kurento.extensions.kurentoLogTag
import com.pelnono.imbase.kurento.model.dto.RemoveParam
import com.pelnono.imbase.kurento.model.dto.SetManageDao
import com.pelnono.imbase.kurento.model.dto.UpdateUsersParam
import com.pelnono.imbase.kurento.model.entity.BriefGroupUserEntity
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imbase.viewmodel.video.VideoChatBaseViewModel
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.yh.app_core.log.Logger
import events.RaiseHandEvent
import events.RoomInfoChangedEvent
import events.RoomExitEvent
import events.RoomUserUpdatedEvent
import events.RoomMemberChangedEvent
import events.RoomClosedEvent
import java.util.Locale

/**
 * Implements TextWatcher itself so the search bar can register the activity directly; only
 * afterTextChanged does any work.
 */
class VideoGroupMemberActivity : BaseBindActivity<ActivityGroupMemberBinding>(), TextWatcher {

    companion object {
        fun startActivity(context: Activity) {
            context.startActivity(Intent(context, VideoGroupMemberActivity::class.java))
        }
    }

    private val viewModel by viewModels<VideoChatBaseViewModel>()
    /**
     * Filled from the picker result in onActivityResult and passed as is to inviteUsers, so it can
     * be null.
     */
    private var addedPersons: ArrayList<ImGroupUser>? = null
    /**
     * Set by menu action 7 just before the removal request and read by onRemoveResult; a
     * removePosition of -1 means no removal has been requested, so removal results are ignored.
     */
    var removeItem: RoomJoinEntity? = null
    var removePosition = -1
    /**
     * roomId and roomType are read once from VideoChatManager when the activity is constructed, so
     * every request from this screen uses those values.
     */
    private var roomId = VideoChatManager.instance().roomId
    private var roomType = VideoChatManager.instance().getChatType()
    /**
     * The unfiltered member list from the last fetch; searching always filters this list, never
     * the adapter's current rows.
     */
    private var allMembers = ArrayList<BriefGroupUserEntity>()
    lateinit var adapter: VideoGroupMemberAdapter

    /**
     * Closing is delegated to AppManager.removeActivity instead of calling finish() here.
     */
    private fun finishActivity() {
        AppManager.instance().removeActivity(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RoomExitEvent) {
        finishActivity()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RoomClosedEvent) {
        finishActivity()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RoomMemberChangedEvent) {
        refreshMembers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RoomInfoChangedEvent) {
        refreshMembers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RoomUserUpdatedEvent) {
        refreshMembers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RaiseHandEvent) {
        refreshMembers()
    }

    override fun getData() {
        super.getData()
        // Both observers follow this activity's lifecycle; each fetch result replaces allMembers
        // and the adapter data, and each removal result runs onRemoveResult.
        viewModel.briefUsersLiveData.observe(this) { onMembersChanged(it) }
        viewModel.removeUserLiveData.observe(this) { onRemoveResult(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_member
    }

    /**
     * 成员列表数据返回
     */
    private fun onMembersChanged(allMembers: ArrayList<BriefGroupUserEntity>) {
        // The same list instance is kept here and given to the adapter, so a later search starts
        // from the latest fetch.
        this.allMembers = allMembers
        adapter.setData(allMembers)
    }

    /**
     * 人员移除
     */
    private fun onRemoveResult(event: Void?) {
        // The stored position only acts as a range check; the row is looked up again by indexOf
        // because the list may have been refetched or filtered since the menu opened. For example,
        // removePosition 3 with 5 rows passes, but if the member is no longer listed, index is -1
        // and no row is removed.
        removeItem?.let {
            if (removePosition != -1 && removePosition < adapter.list.size) {
                val index = adapter.list.indexOf(it)
                if (index != -1) {
                    adapter.list.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
                // The title and the VideoChatManager steps run whether or not the row was found.
                showMemberTitle()
                // In a single chat, removing the other side ends the call by exiting the room and
                // hanging up; in a group, only the member's exit is reported, and only when roomId
                // is nonzero.
                if (VideoChatManager.instance().isSingleChat) {
                    VideoChatManager.instance().exitRoom(roomId, roomType)
                    VideoChatManager.instance().hangUp()
                } else {
                    if (roomId != 0L) {
                        VideoChatManager.instance().onPersonExit(roomId, it.userId)
                    }
                }
            }
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The add-member entry exists only in manageable rooms; the click is matched by comparing
        // resolved label text with the add-member string.
        if (isManageable()) {
            val entities = arrayListOf(
                BottomMenuEntity(R.string.iconfont_add_member, R.string.group_add_member)
            )
            bottomToolBar?.setBottomMenus(entities)
            bottomToolBar?.setItemClickListener { _, itemEntity, _ ->
                if (getString(itemEntity.text) == getString(R.string.group_add_member)) {
                    VideoChatManager.instance().notifyRoomJoin(this)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Registered before the first refresh, so room events that arrive later reach the
        // subscribers above.
        EventBus.getDefault().register(this)
        // The empty view is hidden from the start, so an empty member list simply shows no rows.
        b.baseEmptyView.setState(EmptyView.Status.DISMISS)
        adapter = VideoGroupMemberAdapter()
        b.baseRecyclerView.init(adapter)
        refreshMembers()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.edtSearchBar.addTextChangedListener(this)
        // Each row's operate click opens the action menu for that member with its adapter
        // position.
        adapter.setOnItemOperateClick { _, briefGroupUserEntity, pos ->
            val itemClick = briefGroupUserEntity
            showOperateMenu(itemClick, pos)
        }

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 212 with RESULT_OK is handled; the chosen users come as the parcelable
        // list under addPerson, and a missing intent gives null.
        if (requestCode == 212 && Activity.RESULT_OK == resultCode) {
            addedPersons = data?.getParcelableArrayListExtra("addPerson")
            Logger.info(VideoChatManager.instance().getLogTag(), "加人---addPersonList：${addedPersons?.toJson()}")
            viewModel.inviteUsers(roomId, roomType, addedPersons)
        }
    }

    /**
     * 操作菜单
     */
    private fun showOperateMenu(item: BriefGroupUserEntity, position: Int) {
        val items = ArrayList<BottomActionItemModel>()
        // Both flags are captured while the menu is built, so the toggles below act on the state
        // at that moment even if it changes before the user taps.
        val isTurnOffVideo = VideoChatManager.instance().isVideoOnFor(item.userId)
        val isNoSendMsg = VideoChatManager.instance().isVideoOpenFor(item.userId)
        // Actions 1, 2, 6 and 7 are always added; role 0 adds action 3, role 1 adds action 4, and
        // any other role adds neither.
        items.add(BottomActionItemModel(getString(R.string.see_user_card), 1))
        items.add(BottomActionItemModel(getString(R.string.set_video_manager), 2))
        if (item.role == 0) {
            items.add(BottomActionItemModel(getString(R.string.set_manager), 3))
        } else if (item.role == 1) {
            items.add(BottomActionItemModel(getString(R.string.remove_manager), 4))
        }
        Logger.debug(
            kurentoLogTag(),
            "        items.add(\n            BottomActionItemModel(\n                getString(if (isTurnOffVideo) R.string.allow_video_speech else R.string.close_mic_and_close_video),\n                5\n            )\n        )"
        )
        items.add(BottomActionItemModel(getString(if (isNoSendMsg) R.string.allow_message else R.string.prohibit_send_messages), 6))
        items.add(BottomActionItemModel(getString(R.string.move_out_of_video_chat), 7, 1))
        // The dialog title needs the member's display name, so the menu is shown only after the
        // local lookup returns; a null user means no menu appears.
        fun onGetItem(user: User?) {
            if (user != null) {
                PopBottomActionDialog(this, user.getUiShowName(), items) {
                    when (it) {
                        1 -> {
                            UserPageActivity.startActivity(this, item.userId)
                        }

                        // 设置视频管理员
                        2 -> {
                            viewModel.transferOwner(roomId, item.userId)
                        }

                        // 设置管理员
                        3 -> {
                            viewModel.setManage(
                                roomId,
                                SetManageDao().apply {
                                    type = 1
                                    userId = item.userId
                                }
                            )
                        }

                        // 移除管理员
                        4 -> {
                            viewModel.setManage(
                                roomId,
                                SetManageDao().apply {
                                    type = 0
                                    userId = item.userId
                                }
                            )
                        }

                        // 允许视频发言，关闭麦克风并且关闭摄像头
                        5 -> {
                            viewModel.updateGroupUsers(
                                roomId, UpdateUsersParam().apply {
                                    sendMsgStatus = item.sendMsgStatus
                                    // openVideoStatus is flipped from the captured flag, sending 1
                                    // when it was true and 2 when false, while sendMsgStatus is
                                    // copied unchanged from the item.
                                    openVideoStatus = if (isTurnOffVideo) 1 else 2
                                    userId = item.userId
                                }
                            )
                        }

                        // 允许发消息，禁止发消息
                        6 -> {
                            viewModel.updateGroupUsers(
                                roomId, UpdateUsersParam().apply {
                                    // sendMsgStatus becomes 1 when the captured flag was true and
                                    // 2 otherwise; openVideoStatus is copied unchanged from the
                                    // item.
                                    sendMsgStatus = if (isNoSendMsg) 1 else 2
                                    openVideoStatus = item.openVideoStatus
                                    userId = item.userId
                                }
                            )
                        }

                        // 踢出视频聊天
                        7 -> {
                            // The target is stored before the request so onRemoveResult can find
                            // the row when removeUserLiveData fires; the request carries a
                            // one-element id list.
                            removeItem = item
                            removePosition = position
                            val userIds = java.util.ArrayList<Long>()
                            userIds.add(item.userId)
                            viewModel.removeUser(roomId, RemoveParam(userIds))
                        }
                    }
                }.showAtBottom(window.decorView)
            }
        }
        // The lookup result is handed to onGetItem, which builds and shows the dialog.
        UserCheckUtils.getInstance().fetchUserByLocal(item.userId) {
            onGetItem(it)
        }
    }

    /**
     * 视频聊天中可添加人
     * 非单聊，且自己的角色不为 1
     */
    private fun isManageable(): Boolean {
        return (!VideoChatManager.instance().isSingleChat &&
                (VideoChatManager.instance().selfRole != 1))
    }

    private fun showMemberTitle() {
        setHeadTitle(R.string.member_list_1)
    }

    /**
     * 成员列表数据
     */
    private fun refreshMembers() {
        // Only requests the data; rows update later through the briefUsersLiveData observer, while
        // the title is set right away.
        viewModel.fetchBriefGroupUsers(roomId)
        showMemberTitle()
    }

    override fun showBottomToolBar(): Boolean {
        // Uses the same rule as initBottomToolBar, so the toolbar appears exactly when it gets the
        // add-member menu.
        return isManageable()
    }

    private fun searchResult(s: Editable) {
        // An empty query clears the highlight text and restores the full allMembers list;
        // otherwise a new list holds only the matching members and allMembers stays intact.
        if (TextUtils.isEmpty(s)) {
            adapter.setSearchContent("")
            adapter.setData(allMembers, false)
            Logger.debug(
                "TAG_ZWT", "VideoChatManager.instance().roomJoinEntities:${
                    VideoChatManager.instance().getSurfaceEntities().size
                }"
            )
        } else {
            adapter.setSearchContent(s.toString())
            val filterData = java.util.ArrayList<BriefGroupUserEntity>()
            allMembers.forEachIndexed { _, it ->
                if (matchesSearch(s, it)) {
                    filterData.add(it)
                }
            }
            adapter.setData(filterData, false)
            Logger.debug("TAG_ZWT", "list:${filterData.size}")
        }
    }

    /**
     * 判断是否匹配搜索条件
     *
     * @param editable 搜索框内容
     * @param roomJoinEntity 房间加入实体类
     * @return 匹配结果，true：匹配，false：不匹配
     */
    private fun matchesSearch(
        editable: Editable,
        roomJoinEntity: RoomJoinEntity,
    ): Boolean {
        // 是否匹配上
        var matched = false
        // 判断房间加入实体类是否存在名称
        if (!TextUtils.isEmpty(roomJoinEntity.name)) {
            // 检查名称是否包含搜索框内容，忽略大小写
            if (roomJoinEntity.name.contains(editable) || roomJoinEntity.name.lowercase(Locale.getDefault())
                    .contains(editable.toString().lowercase(Locale.getDefault()))
            ) {
                // A name matches if it contains the query as typed, or if its lowercase form in
                // the default locale contains the lowercased query; for example, the query Br
                // matches both Brian and brian. Members with an empty name never match.
                matched = true
            }
        }
        return matched
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Runs after every edit, so the filter always reflects the full current text of the search
        // bar.
        searchResult(s)
    }
}
