/*
 * Runs the chat screen for one conversation, which is identified by chatId and chatType as read
 * from the launching Intent. getIntentData must run before initView, and initView must run before
 * initValue, because initView reads name and chatType and creates chatAdapter, which initValue
 * then hands to the list and ChatMsgViewModel. LiveData from ChatMsgViewModel and main-thread
 * EventBus handlers both edit chatMsgViewModel.data and then push it into chatAdapter, so every
 * add, remove or replace has to touch both. Outgoing text, media, files, voice, cards and
 * locations are built here or in ChatMessageHelper, and most of them pass through
 * checkIsDisableSendMsg first. Fields such as isFireMsg, isMultiSelectOperate, isMyMapSharing and
 * groupTable hold the mode flags that the toolbar, back handling and event handlers read.
 */
package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.location.LocationManager
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.*
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_transfer.file.UriFileResolver
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.im.model.ImMapShareContent
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImUser
import com.pelnono.im.model.MapShare
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatAdapter
import com.pelnono.imbase.databinding.ActivityChatBinding
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.db.table.MapShareTable
import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.group.ChatMessageHelper
import com.pelnono.imbase.group.FileUploader
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.group.VoicePlayer
import com.pelnono.imbase.chat.tips.LocationShareManager
import com.pelnono.imbase.holder.*
import com.pelnono.imbase.kurento.VideoChatActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.event.VideoInviteHolder
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.dto.OtherParam
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imbase.listener.ChatInputListener
import com.pelnono.imbase.listener.ClickListener
import com.pelnono.imbase.listener.MenuChooseListener
import com.pelnono.imbase.listener.VoiceRecordListener
import com.pelnono.imbase.model.entity.AtUserEntity
import com.pelnono.imbase.SessionState
import com.pelnono.imbase.ui.activity.group.GroupDisableSendMsgActivity
import com.pelnono.imbase.ui.activity.group.GroupInfoActivity
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.imbase.ui.activity.select.SelectAtUserActivity
import com.pelnono.imbase.ui.activity.select.SelectSendCardActivity
import com.pelnono.imbase.ui.activity.select.SelectTransferGroupActivity
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imbase.viewmodel.ChatMsgViewModel
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imbase.viewmodel.VideoChatViewModel
import com.pelnono.imbase.widget.emotion.EmotionUtils
import com.pelnono.location.model.LocationModel
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.CameraActivity
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.user.feedback.LongKeyHolder
import com.pelnono.user.model.ContactEntity
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imdb.db.table.User
import com.yh.app_core.log.Logger
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open so that subclasses can replace adapter() and chatSetSingle(). It implements the tool box,
 * click, voice and TextWatcher interfaces so that the tool box and the input field call straight
 * back into this activity.
 */
open class ChatActivity : BaseBindActivity<ActivityChatBinding>(), MenuChooseListener,
    ChatInputListener, ClickListener, TextWatcher, VoiceRecordListener {

    /**
     * Right-hand toolbar entries. A click is matched against each entry's topTX icon string, so
     * the three icon strings used in bindEventListener must stay distinct. Callers clear the list
     * before rebuilding it, because menuMore and addFriendMenu only append.
     */
    private val headMenuList = ArrayList<HeadEntity>()

    /**
     * Messages checked in multi-select mode, filled and emptied by checkMsg and cleared by
     * cancelMultiOperate. frowardPickList and multiDel act on its contents.
     */
    private var selectMsg = ArrayList<ChatMsgTable>()
    /**
     * Set to true by buildChatMsgTable when the @ list holds the id -100, and copied into the
     * message remark. Only send() or the -101 branch set it back to false.
     */
    private var isAtAll = false //是否@所有人
    /**
     * Defaults to 2 and is overwritten from the "chatType" extra. The code treats 2 and 5 as two
     * separate kinds of conversation, using the friend relation for 2 and GroupTable data for
     * other values.
     */
    var chatType = 2
    private var name: String? = null
    var chatId: Long = 0L
    private var avatar: String? = null
    /**
     * Refreshed on every scroll event. A new message from ChatMsgBox scrolls to the end only while
     * this is true, and otherwise shows the new-message button.
     */
    private var isBottom = false
    /**
     * Toggled by setFire and passed to every send helper. While it is true, menu entries 52 (the
     * call pop-up) and 56 (the system file picker) do nothing.
     */
    private var isFireMsg = false
    /**
     * Gates the automatic @ picker in onTextChanged. setChatReEditListener drops it while it fills
     * the field, so restored text does not open the picker.
     */
    private var isShowAt = true
    /**
     * Read from the "isBackHome" extra, defaulting to true. It decides whether leaving the screen
     * calls finishAll() (keep only the home page) or plain finish().
     */
    private var isBackHome = true //是否点击回退时返回主页
    var isFromSearch = false
    /**
     * True while the current user shares a location in this conversation. MapShareHolder events
     * show the join bar again only when this is set.
     */
    private var isMyMapSharing = false//本人是否正在分享中
    /**
     * Re-entry guard for afterTextChanged. It is protected so that subclasses that change the text
     * can set it as well.
     */
    protected var flag: Boolean = false

    //是否是好友
    private var isFriend = false
    /**
     * Taken once when the activity object is built. The buildChatMsgTable and createMapShare paths
     * read App.getInstance().getUserInfo again instead.
     */
    private var userInfo: GetUserInfo = App.getInstance().getUserInfo

    private val CHATTAG = "ChatActivityTag"
    var roomId = 0L
    //是否多选操作
    private var isMultiSelectOperate = false
    /**
     * Most messages that can be forwarded in one go. For example, with 130 selected,
     * frowardPickList offers the newest 100 after sorting by time.
     */
    private val maxLength = 100

    /**
     * Taken from the "index" extra and passed only to chatMsgViewModel.setup.
     */
    private var index: Int = 0
    var groupTable: GroupTable? = null
    val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()

    private lateinit var layoutManager: LinearLayoutManager
    lateinit var chatMsgViewModel: ChatMsgViewModel
    private lateinit var videoChatViewModel: VideoChatViewModel
    private lateinit var groupUpdateVm: GroupUpdateInfoViewModel
    lateinit var chatAdapter: ChatAdapter
    private lateinit var dialog: CommonConfirmDialog
    private var pop: PopBottomActionDialog? = null
    /**
     * Tag of the call type picked in callPop (10001 or 10002). It is sent as the CreateGroupDao
     * type and passed to VideoChatManager.startRoom and VideoChatActivity.
     */
    private var briefGroupType: Int = 10001

    private fun addFriendMenu() {
        headMenuList.add(HeadEntity(getString(R.string.iconfont_add_contacts), getString(R.string.add_contacts)))
    }

    private fun addOnScrollListener() {
        // The pagination decision happens here on each scroll. Reaching the bottom hides the
        // new-message button and turns canLoadMore off. When canLoadMore is false and unread
        // messages are not marked loaded, the view model's onScrolled runs; in every other case
        // the unreadLoaded mark is cleared, so one scroll event consumes it.
        b.baseRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isBottom = b.baseRecyclerView.isSlideToBottom()
                if (isBottom) {
                    b.tvBtnNewMsg.gone()
                    chatMsgViewModel.setCanLoadMore(false)
                }
                // Handle pagination using ViewModel
                if (!chatMsgViewModel.canLoadMore && !chatMsgViewModel.unreadLoaded) {
                    chatMsgViewModel.onScrolled()
                } else {
                    chatMsgViewModel.setUnreadLoaded(false)
                }
            }
        })
    }


    /**
     * 私发(@某人，他人不显示)
     */
    private fun atPrivate() {
        val editText = b.chatToolBox.getEditText()
        // Nothing happens when the field is empty and no user is tagged yet.
        if ((editText.text ?: "").length == 0 && editText.atList.isEmpty()) {
            return
        }
        // Adds the entry with id -101. buildChatMsgTable later drops it and marks the message as
        // private when the text starts with the select_privacy_at prefix added below.
        editText.addAtContent(-101L, getString(R.string.select_privacy))
        val content: String = editText.text.toString()
        // Keeps the text before the last '#' and puts the select_privacy_at prefix in front of it.
        // The result is rendered through EmotionUtils so that emoji names show as images, and the
        // cursor moves to the end.
        val spliceIndex = content.lastIndexOf("#")
        val groupContent = content.substring(0, spliceIndex)
        val sendContent = "${getString(R.string.select_privacy_at)} ${groupContent}"

        editText.setText(EmotionUtils.getEmotionContent(this, editText, sendContent))
        editText.setSelection(editText.text?.length ?: 0)
    }

    /**
     * 选择@某人回调
     */
    private fun atUserOperate(data: Intent?) {
        // data is asserted non-null and its "data" extra is cast to a contact list. A missing
        // extra ends in a cast failure rather than a silent return.
        val listEntity: ArrayList<ContactEntity> = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
        if (TextUtils.isEmpty(listEntity.toString())) {
            return
        }
        // The picker's "isShowAtAll" extra, defaulting to true, chooses between a normal @ insert
        // and the private path that rewrites the text through atPrivate.
        val isShowAtAll = data.getBooleanExtra("isShowAtAll", true)
        if (isShowAtAll) {
            //停留在当前页面(非选择私发)
            setSelectAtUserBack(listEntity, true)
        } else {
            //失去焦点,选择选择私发
            setAtPrivate(listEntity, true)
        }
    }

    /**
     * Default form used for typed text and for the draft lookup in onPause: msgType 9 and
     * msgStatus 1.
     */
    private fun buildChatMsgTable(content: String?): ChatMsgTable {
        return buildChatMsgTable(content, 9, 1)
    }

    /**
     * Builds an outgoing message addressed from the current user to this conversation. It also
     * turns the input field's @ list into the remark's atUserIds JSON and the isAtAll and
     * isAtPrivate flags.
     */
    private fun buildChatMsgTable(content: String?, msgType: Int, msgStatus: Int): ChatMsgTable {
        val chatMsgTable = ChatMsgTable()
        chatMsgTable.chatId = chatId
        chatMsgTable.message = content
        val user: ImUser = ImUser()
        user.avatar = App.getInstance().getUserInfo.avatar ?: ""
        user.name = App.getInstance().getUserInfo.nickName ?: ""
        user.key = App.getInstance().getUserInfo.id
        chatMsgTable.from = user
        chatMsgTable.chatType = chatType
        // ChatMsgBox skips the new-message button for type 2, so messages built here never raise
        // it when they come back as events.
        chatMsgTable.type = 2
        chatMsgTable.deputyId = -1L
        chatMsgTable.isFire = isFireMsg
        chatMsgTable.msgStatus = msgStatus
        val remarkModel = ImRemarkModel()
        // In isFireMsg mode the text is also kept in remark.realMessage. ChatMsgWrapper reads that
        // field when a message of this kind is opened for re-editing.
        if (isFireMsg) {
            remarkModel.realMessage = content
        }
        var isDetects = false
        // The @ list is read from the live input field, not from a parameter, so it has to be
        // built before send() clears the list.
        if (b.chatToolBox.getEditText().atList.isNotEmpty()) {
            val listUserIds: ArrayList<AtUserEntity> = ArrayList()

            for (atEntity in b.chatToolBox.getEditText().atList) {
                // Id -100 turns on isAtAll but stays in the list. Id -101 is left out, with
                // isDetects set, only when the text starts with the select_privacy_at prefix.
                // Otherwise it is kept like any other entry. Example: ids [-100, 55] gives isAtAll
                // true and both ids in the JSON.
                if (atEntity.userId == -100L) {
                    isAtAll = true
                }
                if (atEntity.userId == -101L) {
                    if (content!!.startsWith(getString(R.string.select_privacy_at))) {
                        isAtAll = false
                        isDetects = true
                        continue
                    }
                }
                listUserIds.add(atEntity)
            }
            remarkModel.isAtAll = isAtAll
            remarkModel.atUserIds = App.getInstance().gson.toJson(listUserIds)
        }
        chatMsgTable.isAtPrivate = isDetects
        chatMsgTable.remark = remarkModel
        chatMsgTable.msgType = msgType
        // The time comes from App.serverTime and also makes up uniqueKey. For example, chatId 42
        // and time 1700 give "421700", which ChatMsgBox and the resend handler match on.
        chatMsgTable.time = App.getInstance().serverTime
        Logger.d("sgl", "time=========${chatMsgTable.time}")
        chatMsgTable.uniqueKey = chatId.toString() + chatMsgTable.time.toString()
        // Despite the variable name, this user becomes the message's recipient: the peer or group
        // id, avatar and name this screen was opened with.
        val from = ImUser()
        from.key = chatId
        from.avatar = avatar ?: ""
        from.name = name ?: ""
        chatMsgTable.to = from
        return chatMsgTable
    }

    private fun callPop() {
        // The pop-up is built once and reused. Its lambda keeps the tag of the chosen item in
        // briefGroupType before any call starts.
        val list = ArrayList<BottomActionItemModel>()
        list.add(BottomActionItemModel(getString(R.string.video_chat), 10001))
        list.add(BottomActionItemModel(getString(R.string.voice_communication), 10002))
        if (pop == null) {
            pop = PopBottomActionDialog(this, getString(R.string.chat_menu_common_video_call), list) { actionTag ->
                briefGroupType = actionTag
                // chatType 5 starts the call directly. Other types first build an invitation
                // message (msgType 22, status 2). If ChatMsgHelper.checkSendLimit returns true,
                // the message is stored as msgType 101 through saveMsg and no call is started;
                // otherwise toVideoCall runs.
                if (chatType == 5) {
                    toVideoCall()
                } else {
                    val chatMsgTable = buildChatMsgTable(getString(R.string.I_extended_the_call_invitation), 22, 2)
                    if (ChatMsgHelper.checkSendLimit(chatMsgTable)) {
                        chatMsgTable.msgType = 101
                        chatMsgTable.msgStatus = 2
                        ChatMsgHelper.saveMsg(chatMsgTable, false)
                    } else {
                        toVideoCall()
                    }
                }
            }
        }
        // Any exception while showing the pop-up is only logged, so a failure leaves the screen as
        // it was.
        try {
            pop!!.showAtBottom(this@ChatActivity.window.decorView)
        } catch (e: Exception) {
            Logger.i(getStringTag(e))
        }
    }

    private fun cancelMultiOperate() {
        // Unchecks every loaded message, redraws, leaves multi-select mode and empties the
        // selection. setMultiSelect(false) also puts the "more" toolbar entry back.
        chatMsgViewModel.data.forEach {
            it.isCheck = false
        }
        chatAdapter.notifyDataSetChanged()
        setMultiSelect(false)
        selectMsg.clear()
    }

    private fun checkIsDisableSendMsg(function: () -> Unit) {
        // The action goes to ChatMessageHelper.sendAfterConnectionCheck together with the
        // conversation's identity, and whether or when it runs is decided there. Most send paths
        // and most activity results are routed through here.
        with(ChatMessageHelper.instance) {
            sendAfterConnectionCheck(chatId, chatType, name, avatar, function)
        }
    }

    private fun checkMapShare() {
        // When the stored map-share record says the current user is sharing, the flag is restored
        // and the join bar is shown when the screen opens.
        roomIoMain({ ImDb.instance().mapShareDao().getMapShareModel(chatId, chatType) }, { bean ->
            if (bean != null && bean.isMySharing) {
                isMyMapSharing = true
                setMapSharedShow()
            }
        })
    }

    private fun checkTaskFn() {
        // With a record where the current user shares, the map screen opens directly. With a
        // record the user is not sharing in, checkTasking runs with true. When the third lambda
        // runs instead, checkTasking runs with false.
        roomIoMain({ ImDb.instance().mapShareDao().getMapShareEntity(chatId, chatType) },
            { mapShare ->
                if (mapShare.isMySharing) {
                    val imUser = ImUser(chatId, avatar ?: "", name ?: "")
                    MapShareLocationActivity.startActivity(
                        this, imUser, chatId, chatType
                    )
                } else {
                    //地图活动存在但未开启(别人开启过)
                    checkTasking(chatType == 2, true)
                }

            },
            {
                checkTasking(chatType == 2, false)
            }
        )
    }

    private fun checkTasking(isCreate: Boolean, isMapSharing: Boolean) {
        // chatType 2 creates a share and other types join one. The second argument goes on as
        // isFromFinish and decides whether MapShareFinishActivity is closed afterwards.
        if (isCreate) {
            createMapShare(isMapSharing)
        } else {
            joinMapShare(isMapSharing)
        }
    }

    fun closeNoticeBar() {
        // Stores 0 under the key of user id plus group id. getNotice shows the bar only for a
        // stored value above 0, so this keeps the bar hidden until a positive value is written
        // again.
        App.getInstance().mmkv.encode(App.getInstance().getUserInfo.id.toString() + groupTable?.id, 0)
        b.tvVerify.gone()
        MessageListManager.instance.loadMsgListItem(chatId, ChatActivityCloseNoticeBar1)
    }

    private fun createMapShare(isFromFinish: Boolean) {
        val imUser = ImUser(chatId, avatar ?: "", name ?: "")

        // Starts sharing with the current user as sharer and this conversation as target. The
        // screen marks itself as sharing and opens the map right away, without waiting for a
        // result.
        LocationShareManager.instance.startShare(
            this, true, chatType,
            ImUser(
                App.getInstance().getUserInfo.id,
                App.getInstance().getUserInfo.nickName ?: "",
                App.getInstance().getUserInfo.avatar ?: ""
            ), imUser, 1, ChatActivityCreateMapShare1()
        )
        isMyMapSharing = true
        setMapSharedShow()
        MapShareLocationActivity.startActivity(this, imUser, chatId, chatType)
        if (isFromFinish) AppManager.getInstance()
            .finishActivity(MapShareFinishActivity::class.java)
    }

    /**
     * 相册回调
     */
    private fun dealAlbumData() {
        // Reads the selection from the SelectionConfig singleton, not from the result Intent. The
        // album screen has to fill it before request 9903 comes back.
        val albumEntitys: List<AlbumEntity> = SelectionConfig.instance.selectAlbumList
        val newAlbumEntitys: ArrayList<AlbumEntity> = ArrayList()

        for (albumEntity in albumEntitys) {
            var mimeType: String? = albumEntity.mimeType

            // A missing MIME type becomes "", so that item passes the image size check and is
            // sent.
            if (mimeType == null) {
                mimeType = ""
            }

            // Images at or above 52428800 bytes are skipped with one snackbar each, while the rest
            // are still sent. For example, three picks with one oversized image send two items.
            if (mimeType.isImageType() && albumEntity.size >= 52428800) {
                SnackBarUtils.showSnackBarRes(R.string.exceed_image_max)
                continue
            }

            newAlbumEntitys.add(albumEntity)
        }

        sendMedias(newAlbumEntitys)
    }

    /**
     * 拍照或者录像回调
     *
     * @param data
     */
    private fun dealCameraData(data: Intent?) {
        // The "data" extra is cast straight to a list. sendMedias then casts it to ArrayList, so
        // the camera screen must return an ArrayList.
        val mediaSelectActivityBeans =
            data?.getSerializableExtra("data") as List<AlbumEntity>
        sendMedias(mediaSelectActivityBeans)
    }

    /**
     * 推荐名片回调
     *
     * @param data
     */
    private fun dealCardData(data: Intent?) {
        // The contacts picked on the card screen are sent as recommendation cards, with isFireMsg
        // passed along.
        val usersBeen: ArrayList<ContactEntity> =
            data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
        ChatMessageHelper.instance
            .sendRecommendCard(chatId, chatType, name, avatar, usersBeen, isFireMsg)
    }

    private fun dealLocation(data: Intent?) {
        // The picked LocationModel is built into a location message by ChatMessageHelper and
        // handed to ChatMsgHelper.sendMsg.
        val locationEntity: LocationModel = data!!.getSerializableExtra("data") as LocationModel
        ChatMsgHelper.sendMsg(
            ChatMessageHelper.instance.buildLocationMsg(
                chatId,
                chatType,
                name,
                avatar,
                locationEntity,
                isFireMsg
            )
        )
    }

    /**
     * 文件(系统选取)回调
     *
     * @param data
     */
    private fun dealSystemFileData(data: Intent?) {
        //获取真实路径
        val fileEntity: FileEntity? = UriFileResolver.instance.toFileEntity(data!!.data ?: return)
        // A result without a Uri returns early. Images and videos are wrapped as one AlbumEntity
        // with albumType 1 and go through sendMedias; anything else is sent as a file. A null
        // FileEntity sends nothing.
        fileEntity?.let {
            val fileMime = it.fileMime ?: ""
            if (fileMime.isVideoType() || fileMime.isImageType()) {
                val mediaSelectActivityBean = AlbumEntity()
                mediaSelectActivityBean.sourcePath = it.filePath ?: ""
                mediaSelectActivityBean.albumType = 1
                sendMedias(ArrayList(mutableListOf(mediaSelectActivityBean)))
            } else {
                sendFile(it.filePath ?: "")
            }
        }
    }

    fun doLocationCallback(entrance: Int) {
        // Both entrances run only once checkIsDisableSendMsg lets them through. Entrance 1 opens
        // the place picker, whose result comes back as request 37. Entrance 2 resets
        // LocationShareManager and checks for an existing share. Other values do nothing.
        checkIsDisableSendMsg {
            when (entrance) {
                1 -> {
                    MapLocationActivity.startActivityForResult(this, 37)
                }

                2 -> {
                    LocationShareManager.instance.reset()
                    checkTaskFn()
                }
            }
        }
    }

    private fun doReSendDelete(holder: ChatMsgIndexedHolder) {
        // For chatType 5 this reads groupTable with !!, so the group must already be loaded, and
        // the old copy is removed only while the group is enabled. The copy leaves the in-memory
        // list first; the database row is deleted by uniqueKey on a background thread.
        val reSendEnable = if (chatType == 5) groupTable!!.enabled else true
        if (reSendEnable) {
            chatMsgViewModel.data.remove(holder.chatMsgTable)
            chatAdapter.setDatas(chatMsgViewModel.data)
            val uniqueKey = holder.chatMsgTable.uniqueKey
            thread {
                ImDb.instance().chatMsgDao().deleteByUniqueKey(uniqueKey ?: "")
            }
        }
    }

    private fun finishAll() {
        // Closes every activity except the home page kept in App.
        AppManager.getInstance().finishAllExcept(App.getInstance().homePage)
    }

    private fun forbiddenSpeech() {
        // Checks run in this order. Without real-name certification (userCertified 0), only the
        // certification dialog appears. A group of type 0 gets the upgrade dialog, whose callback
        // sets its type to 1 locally. Otherwise the silence settings screen opens with request
        // code 23. Nothing happens before groupTable is loaded.
        groupTable?.let {
            if (App.getInstance().getUserInfo.userCertified == 0) { //未实名认证
                GroupMemberManager.getInstance().showCertificationDialog(context as Activity)
                return
            }
            if (it.type == 0) { //禁言功能需要升级成高级群
                GroupMemberManager.getInstance().showUpgradeDialog(
                    context as Activity,
                    it.id,
                    groupUpdateVm
                ) { groupTable?.type = 1 }
                return
            }
            GroupDisableSendMsgActivity.startActivity(
                context as Activity, it.id, 23
            )
        }
    }

    private fun frowardPickList() {
        val chatMsgTables = ArrayList<ChatMsgTable>()
        val srcLength = selectMsg.size
        //选择卡片消息需要无法转发
        selectMsg.forEach { chatMsgTable ->
            if (chatMsgTable.msgType == 5) {
                chatMsgTables.add(ChatMessageHelper.instance.buildInvalidCardMsg(chatMsgTable))
            } else {
                chatMsgTables.add(chatMsgTable)
            }
        }
        //重新排序
        chatMsgTables.sortWith(Comparator { first, second -> first.time.compareTo(second.time) })

        // Above maxLength the user must confirm, and only the tail is forwarded. With 130
        // selected, subList(30, 130) keeps the newest 100.
        if (srcLength > maxLength) {
            val forwardDialog = CommonConfirmDialog(this)
            forwardDialog.setData(getString(R.string.forward_num_tip, maxLength))
            forwardDialog.setSureResponse {
                val realSelMsg = chatMsgTables.subList(srcLength - maxLength, srcLength)
                ChooseFriendsActivity.startActivity(
                    this, 9, ArrayList(realSelMsg)
                )
            }
            forwardDialog.show()
        } else {
            ChooseFriendsActivity.startActivity(
                this, 9, chatMsgTables
            )
        }
    }

    private fun getCreateGroupDao(users: ArrayList<ImGroupUser>?): CreateGroupDao {
        // A member list is sent when users are given, as in the chatType 2 path. For a null list
        // the dao carries OtherParam(chatId) instead.
        val createGroupDao: CreateGroupDao = CreateGroupDao()
        createGroupDao.setType(briefGroupType)

        if (users != null) {
            createGroupDao.setImGroupUsers(users)
        } else {
            createGroupDao.setOtherParam(OtherParam(chatId))
        }

        return createGroupDao
    }

    private fun getIsAtStateFlag(listEntity: ArrayList<ContactEntity>, isAddContent: Boolean) {
        // With isAddContent false nothing is inserted, so callers that pass false only get the
        // cursor and keyboard changes.
        for (i in listEntity.indices) {
            if (isAddContent) {
                b.chatToolBox.getEditText().addAtContent(listEntity[i].id, listEntity[i].showName)
            }
        }
    }

    private fun getNotice() {
        // MMKV returns 0 for a missing key, so the bar stays hidden until a positive value is
        // stored for this user and group.
        val time = App.getInstance().mmkv.decodeInt(App.getInstance().getUserInfo.id.toString() + groupTable?.id)
        b.tvVerify.visibleOrGone(time > 0)
    }

    private fun goSelectAt(isShowAtAll: Boolean) {
        // Loads the group, then hands it to ChatActivityGoSelectAt1 together with isShowAtAll,
        // which decides whether the picker offers the all-members option.
        GroupCache.instance.getGroup(chatId, ChatActivityGoSelectAt1(this, isShowAtAll))
    }

    private fun goTransferGroup() {
        // Loads the group's contacts and opens the transfer picker with request code 21. Nothing
        // happens before groupTable is set.
        groupTable?.let {
            GroupMemberManager.getInstance().loadGroupContacts(it) { contacts ->
                SelectTransferGroupActivity.startActivity(this,
                    chatId,
                    contacts,
                    21)
            }
        }
    }

    private fun initVideoInvite() {
        // Shows the join-call bar only while VideoChatManager reports an invite for this
        // conversation.
        val isInvite = VideoChatManager.getInstance().isInviteFor(chatId)
        b.tvJoinVideoChat.visibleOrGone(isInvite)
    }

    /**
     * Returns whether the map-share bar is visible. When it is, a confirm dialog offers to leave
     * the share and the chat. Confirming exits the share and calls finishAll() when online, or
     * shows a network snackbar when offline. Callers stop their own back handling when this
     * returns true.
     */
    private fun isMapSharingTip(): Boolean {
        val isShowing: Boolean = b.tvJoinMapShared.visibility == View.VISIBLE
        if (isShowing) {
            val dialog: PopCommonConfirmDialog = PopCommonConfirmDialog(this,
                resources.getString(R.string.pop_title_normal),
                resources.getString(R.string.out_chat_and_map_sharing),
                object : CommonCallBack {
                    override fun callBack() {
                        if (NetworkUtils.isConnected(this@ChatActivity)) {
                            LocationShareManager.instance.exitLocationShare()
                            finishAll()
                        } else {
                            SnackBarUtils.showSnackBarRes(R.string.error_net_hint)
                        }
                    }
                })
            dialog.showAtBottom(window.decorView)
        }
        return isShowing
    }

    private fun joinMapShare(isFromFinish: Boolean) {
        // ChatActivityJoinMapShare1 receives this activity and isFromFinish and handles the result
        // of LocationShareManager.start.
        LocationShareManager.instance
            .start(this, ChatActivityJoinMapShare1(this, isFromFinish))
    }

    /**
     * With the permission granted but GPS off, the dialog offers the system location settings
     * instead of the choice between sending a place and sharing the live location.
     */
    private fun location() {
        checkPermission(this,
            {
                // Ask for the system location switch before picking a location
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Only the GPS provider is checked. When it is off, the dialog from initView opens
                // the system location settings with request 1315, which onActivityResult does not
                // handle.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    ChatActivityLocation1(this)()
                } else {
                    dialog.show()
                }
            },
            PermissionGroups.locationPermissions)
    }

    private fun mapShareOperate(data: Intent?) {
        // A result without "isOut" counts as having left, which clears isMyMapSharing and hides
        // the bar.
        val isOut: Boolean = data?.getBooleanExtra("isOut", true) ?: true
        isMyMapSharing = !isOut
        b.tvJoinMapShared.visibleOrGone(!isOut)
    }

    private fun moveToPosition(position: Int) {
        // Example with items 10 to 20 visible: position 5 or 25 uses scrollToPosition. Position 15
        // takes the child at index 5 and scrolls by its top, which brings it to the top edge.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (position <= first) {
            //RecyclerView滚动到指定项可见
            b.baseRecyclerView.scrollToPosition(position)
        } else if (position <= last) {
            val top = b.baseRecyclerView.getChildAt(position - first).top
            b.baseRecyclerView.scrollBy(0, top)
        } else {
            //RecyclerView滚动到指定项可见
            b.baseRecyclerView.scrollToPosition(position)
        }
    }

    private fun moveTopPosition(position: Int, gap: Int) {
        // Places the item gap pixels from the top. stackFromEnd is switched on afterwards and
        // stays on for the layout manager.
        layoutManager.scrollToPositionWithOffset(position, gap)
        layoutManager.stackFromEnd = true
    }


    /**
     * 多选删除
     */
    private fun multiDel() {
        // Confirms first, then removes the selected messages from the list and the adapter and
        // deletes them in the database on a background thread.
        val dialog = PopCommonConfirmDialog(
            this,
            resources.getString(R.string.pop_title_normal),
            resources.getString(R.string.muil_del_tip),
            object : CommonCallBack {
                override fun callBack() {
                    // Copies the selection, because cancelMultiOperate clears selectMsg while the
                    // background thread may still be deleting.
                    val deleted = ArrayList(selectMsg)
                    chatMsgViewModel.data.removeAll(deleted)
                    chatAdapter.setDatas(chatMsgViewModel.data)
                    thread {
                        deleted.forEach { ImDb.instance().chatMsgDao().delete(it) }
                    }
                    cancelMultiOperate()
                }
            }
        )
        dialog.showAtBottom(window.decorView)
    }

    private fun observeCreateRoom() {
        // A null room id becomes 0. VideoChatManager starts the room and VideoChatActivity opens
        // for each value that arrives from createRoom.
        videoChatViewModel.getRoomId().observe(this, Observer {
            //创建房间返回
            Logger.i(CHATTAG, "createRoomResult：$it")
            roomId = it ?: 0L
            VideoChatManager.getInstance()
                .startRoom(roomId, chatId, briefGroupType, chatId, chatType)

            VideoChatActivity.start(context as Activity,
                roomId,
                chatId,
                chatType,
                briefGroupType,
                userInfo.id)
        })
    }

    private fun observeModel() {
        // Each LiveData pushes chatMsgViewModel.data, or the list it carries, into chatAdapter and
        // then picks a scroll target. The adapter therefore always mirrors the view model's list.
        chatMsgViewModel.apply {
            loadState.observe(this@ChatActivity, Observer {
                b.refreshLayout.setRefreshModel(it)
            })
            newestMsgs.observe(this@ChatActivity, Observer {
                chatAdapter.setDatas(data)
                // On the first page the list jumps to the end. On later pages it stays at the last
                // item of the newly loaded block with a 10px offset, so older messages appear
                // above without a jump.
                if (pageIndex == 0) {
                    click()
                } else {
                    moveTopPosition(it.size - 1, 10)
                }
            })
            historyMsgs.observe(this@ChatActivity, Observer { items ->
                chatAdapter.setDatas(data)
                if (pageIndex == 0) {
                    // The first history page centers the item at initialOffset, capped at 10. For
                    // example, initialOffset 25 centers item 10, and 4 centers item 4.
                    val where = if (initialOffset > 10) 10 else initialOffset
                    scrollToMiddle(where)
                } else {
                    moveTopPosition(items.size - 1, 10)
                }
            })
            pageMsgs.observe(this@ChatActivity, Observer {
                chatAdapter.setDatas(data)
            })
            nextPageMsgs.observe(this@ChatActivity, Observer {
                chatAdapter.setDatas(data)
            })
            pendingCountLive.observe(this@ChatActivity, Observer { count ->
                setUnReadContent(count)
            })
            atPending.observe(this@ChatActivity, Observer { isAt ->
                b.tvAtUnreadNum.visibleOrGone(isAt)
            })
            showUnreadHint.observe(this@ChatActivity, Observer { show ->
                b.tvUnreadNum.visibleOrGone(show)
            })
            savedOffsetLive.observe(this@ChatActivity, Observer { offset ->
                moveTopPosition(offset, 0)
            })
            // A reload shows the list it carries, goes back to the top and allows loading more
            // again.
            reloadedMsgs.observe(this@ChatActivity, Observer {
                chatAdapter.setDatas(it)
                moveTopPosition(0, 0)
                b.refreshLayout.setNoMoreData(false)
            })
            atListCount.observe(this@ChatActivity, Observer { count ->
                setAtUnReadContent(count)
            })
            scrollPosition.observe(this@ChatActivity, Observer { position ->
                moveToPosition(position)
            })
            anchorMsgs.observe(this@ChatActivity, Observer {
                chatAdapter.setDatas(it)
                b.refreshLayout.setNoMoreData(false)
            })
            msgListLive.observe(this@ChatActivity, Observer { msgList ->
                if (!TextUtils.isEmpty(msgList.draftContent)) {
                    setChatReEditListener(msgList.draftContent!!, false, msgList.atTemp ?: ArrayList())
                }
            })
        }
        observeCreateRoom()
    }

    private fun onHideKeyBoard() {
        // Hides both the soft keyboard and the tool box's extra panel, so no panel is left open
        // over the list.
        b.chatToolBox.hideKeyboard(context)
        b.chatToolBox.hideLayout(false)
    }

    /**
     * 滚动到recycleView中间位置
     */
    private fun scrollToMiddle(position: Int) {
        Logger.d("sgl", "scrollToPosition==========$position")

        val rect = Rect()
        val handler: Handler = Handler()
        var convertHeight = 0f
        var height = 0
        val scrollPosition = position
        var view: View? = null
        this.window.decorView.getWindowVisibleDisplayFrame(rect)

        val sc: Runnable = Runnable {
            if (convertHeight == 0f) {
                height = rect.bottom - rect.top
                convertHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics)
            }

            if (view == null) {
                view = layoutManager.findViewByPosition(scrollPosition)
            }

            if (view != null) {
                val viewHeight: Int = view!!.measuredHeight
                // The offset centers the row in the visible window frame and then shifts it up by
                // 14dp. Example: a 2000px frame, a 400px row and 14dp = 42px give 800 - 42 = 758.
                // A row taller than the frame gets -42.
                val scrollHeight: Int = if (height - viewHeight >= 0) ((height - viewHeight) / 2 - convertHeight).toInt() else (0 - convertHeight).toInt()

                moveTopPosition(scrollPosition, scrollHeight)
            }
        }
        handler.removeCallbacks(sc)
        handler.postDelayed(sc, 50)
    }

    private fun sendFile(fileUrl: String) {
        ChatMessageHelper.instance
            .sendFile(chatId, chatType, name, avatar, isFireMsg, fileUrl)
    }

    private fun sendMedias(videoUrl: List<AlbumEntity>?) {
        // The list is cast to ArrayList before it goes to ChatMessageHelper, so callers must pass
        // an ArrayList.
        ChatMessageHelper.instance
            .sendAlbumItems(chatId, chatType, name, avatar, videoUrl as ArrayList<AlbumEntity>, isFireMsg)
    }

    /**
     * Marks the current user as sharing. The map-share record is then created or updated off the
     * main thread with the given participants and saved, and afterwards the map screen opens. A
     * new record always gets chatType 5, whatever this screen's chatType is.
     */
    fun setApiSuccessFn(imMapShareContentList: ArrayList<ImMapShareContent>, isFromFinish: Boolean) {
        isMyMapSharing = true
        setMapSharedShow()
        roomIoMain({
            var mapShareEntity = ImDb.instance().mapShareDao().getMapShareEntity(chatId, chatType)
            val mapShareArrayList = ArrayList<MapShare>()
            if (mapShareEntity == null) {
                mapShareEntity = MapShareTable()
                mapShareEntity.chatId = chatId
                mapShareEntity.chatType = 5
            }
            for (imMapShareContent in imMapShareContentList) {
                val mapShare = MapShare()
                mapShare.content = imMapShareContent
                mapShare.from = ImUser(imMapShareContent.userId, imMapShareContent.name ?: "", imMapShareContent.avatar ?: "")
                mapShareArrayList.add(mapShare)
            }
            mapShareEntity.setShareArrayList(mapShareArrayList)
            mapShareEntity.isMySharing = true
            //更新本地DB信息
            ImDb.instance().mapShareDao().insert(mapShareEntity)
            true
        }, { _ ->
            val imUser = ImUser(chatId, avatar ?: "", name ?: "")
            setMapSharedShow()
            MapShareLocationActivity.startActivity(this, imUser, chatId, chatType)
            if (isFromFinish) AppManager.getInstance().finishActivity(MapShareFinishActivity::class.java)
        })
    }

    private fun setAtPrivate(listEntity: ArrayList<ContactEntity>, isAddContent: Boolean) {
        // Inserts the picked users, rewrites the text through atPrivate and shows the cursor. An
        // empty pick changes nothing.
        if (listEntity.isEmpty()) return

        getIsAtStateFlag(listEntity, isAddContent)
        atPrivate()
        b.chatToolBox.setEdieTextCursorVisible(true)
    }

    private fun setAtUnReadContent(at: Int) {
        // 0 hides the label, 1 shows a fixed "@ message" text, and larger counts are formatted
        // into the string.
        b.tvAtUnreadNum.visibleOrGone(at > 0)
        if (at > 1) {
            b.tvAtUnreadNum.text = getString(R.string.log_tip_at_num, at)
        } else if (at == 1) {
            b.tvAtUnreadNum.setText(R.string.at_message)
        }
    }

    private fun setChatReEditListener(content: String, isShowAt: Boolean, atTemp: ArrayList<AtUserEntity>) {
        // isShowAt is false while setText runs, because the TextWatcher fires during setText and
        // must not open the @ picker for restored text. It is set back to true right after.
        this.isShowAt = isShowAt
        val editText = b.chatToolBox.getEditText()
        editText.setText(EmotionUtils.getEmotionContent(this, editText, content))
        editText.setSelection(content.length)
        editText.setFocusable(true)
        editText.setFocusableInTouchMode(true)
        editText.requestFocus()
        // The @ list is taken over as given, so later sends use these entries in
        // buildChatMsgTable.
        editText.atList = atTemp
        val inputManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, 0)
        this.isShowAt = true

        //回复私发
        if (atTemp.isNotEmpty()) {
            val list = ArrayList<ContactEntity>()
            atTemp.forEach {
                val entity = ContactEntity()
                entity.id = it.userId
                entity.userId = it.userId
                entity.nickName = it.nickName ?: ""
                list.add(entity)
            }
            Handler().postDelayed({ setSelectAtUserBack(list, false) }, 300)
        }
    }

    /**
     * Stores the text and the current @ list as the conversation's draft and clears the add-friend
     * tip flag, then saves through MessageListManager with mode 4.
     */
    fun setDraft(msgListTable: MsgListTable, draftContent: String) {
        msgListTable.draftContent = draftContent
        msgListTable.atTemp = b.chatToolBox.getEditText().atList
        msgListTable.isShowAddFriendTip = false
        MessageListManager.instance.saveMsgList(msgListTable, 4)
    }

    fun setFire() {
        // Turning the mode on scrolls to the last message only if the list is already at the
        // bottom. Turning it off only hides the banner.
        isFireMsg = !isFireMsg
        b.rlBurn.visibleOrGone(isFireMsg)
        if (isFireMsg) {
            if (b.baseRecyclerView.isSlideToBottom()) {
                click()
            }
        }
    }

    private fun setFriendView() {
        // For chatType 2 the friend flag comes from the relation row, where type 0 means friend.
        // The row is asserted non-null. Other types load the group and apply setGroupInfo.
        if (chatType == 2) {
            roomIoMain(
                { UserRelationDb.instance().userRelation().queryEntity(chatId)!! },
                { bean ->
                    isFriend = bean!!.type == 0
                    b.chatToolBox.updateIsFriend(isFriend)
                })
        } else {
            isFriend = false
            GroupCache.instance.getGroup(chatId) {
                groupTable = it
                setGroupInfo()
            }
        }
    }

    private fun setGroupInfo() {
        b.chatToolBox.setGroupTable(groupTable)
        // Group type 2 clears the toolbar entries, so that kind of group shows no right-hand menu.
        if (groupTable?.type == 2) {
            headMenuList.clear()
            toolbar?.toolbarAdapter?.notifyDataSetChanged()
        }
        // Limits are applied only once members are loaded and the group is enabled. With role
        // below 1, a group-wide or personal silence disables input and adds the member total to
        // the title, e.g. "Team(12)". With role 1 or above only the personal silence counts.
        if (groupTable != null && (groupTable?.imGroupUsers?.size ?: 0) > 0 && groupTable!!.enabled) {
            val isSilenced = GroupMemberManager.getInstance().isCurrentUserSilenced(groupTable!!)
            if (groupTable!!.role < 1) {

                if (groupTable!!.isKeepSilence || isSilenced) {
                    b.chatToolBox.disabled(true)
                    setHeadTitle("$name(${groupTable!!.total})")
                } else {
                    b.chatToolBox.disabled(isSilenced)
                    setHeadTitle(name)
                }
            } else {
                b.chatToolBox.disabled(isSilenced)
                setHeadTitle(name)
            }
            setNoticeView()
        }
    }

    private fun setMapSharedShow() {
        Logger.d("sgl", "setMapSharedShow=====")
        b.tvJoinMapShared.visible()
    }


    fun setMultiSelect(isMultiUi: Boolean) {
        // Swaps the tool box for the multi-select bar and redraws every row so the check boxes
        // show or hide.
        b.chatToolBox.visibleOrGone(!isMultiUi)
        b.llMoreOpreate.visibleOrGone(isMultiUi)
        isMultiSelectOperate = isMultiUi
        chatAdapter.showSelect(isMultiUi)
        chatAdapter.notifyDataSetChanged()

        // Entering the mode resets the counter to 0, hides the keyboard and replaces the menu with
        // a single cancel entry. Leaving puts back only the "more" entry, without the add-contacts
        // entry.
        if (isMultiUi) {
            setSelectText(0)
            b.chatToolBox.hideKeyboard(context)

            headMenuList.clear()
            headMenuList.add(HeadEntity(getString(R.string.iconfont_cancel), getString(R.string.cancel)))
            toolbar?.setRightList(headMenuList)
            val chat = getString(R.string.chat)
            toolbar?.setHeadTitle(getString(R.string.back_title_format, chat))
        } else {
            headMenuList.clear()
            headMenuList.add(HeadEntity(getString(R.string.iconfont_more), getString(R.string.title_more)))
            toolbar?.setRightList(headMenuList)
        }
    }

    private fun setNoticeView() {
        // The bar can show for role 2, or for role 1 when the current user is listed in
        // groupPermissions. && binds tighter than ||, so the permission list is only checked for
        // role 1.
        val labelGroup = groupTable?.role == 2 ||
            groupTable?.role == 1 && groupTable?.groupPermissions?.any { it.userId == App.getInstance().getUserInfo.id } ?: false
        if (labelGroup) {
            getNotice()
        }
    }

    private fun setSelectAtUserBack(listEntity: ArrayList<ContactEntity>, isAddContent: Boolean) {
        // With isAddContent true the picked users are inserted. Either way the keyboard is asked
        // to show and the cursor is made visible. An empty list changes nothing.
        if (listEntity.isEmpty()) return

        getIsAtStateFlag(listEntity, isAddContent)
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        b.chatToolBox.setEdieTextCursorVisible(true)
    }

    private fun setSelectText(count: Int) {
        b.tvBtnSelectText.text = getString(R.string.btn_sure_select, count)
    }

    private fun setUnReadContent(unRead: Int) {
        // Counts above 99 show as "99+". For example 150 shows "99+" and 7 shows "7", each
        // followed by the new-message text.
        b.tvUnreadNum.visible()
        val unReadStr: String =
            if (unRead > 99) "99+" else "" + unRead.toString()
        b.tvUnreadNum.text = unReadStr + getString(R.string.new_message_num)
    }

    /**
     * 更多操作pop dialog
     */
    fun showMoreOperate() {
        // Tag 1 forwards the selection and tag 2 asks to delete it.
        val list = ArrayList<BottomActionItemModel>()
        list.add(BottomActionItemModel(getString(R.string.chat_pop_menu_forwad), 1, 0))
        list.add(
            BottomActionItemModel(getString(R.string.delete), 2, 1)
        )
        val pop = PopBottomActionDialog(this, getString(R.string.operate), list) { actionTag ->
            when (actionTag) {
                1 -> {
                    frowardPickList()
                }

                2 -> {
                    multiDel()
                }
            }
        }
        pop.showAtBottom(window.decorView)
    }

    private fun toVideoCall() {
        // The call starts only after camera, storage, internet and audio permissions are granted.
        checkPermission(this,
            { toVideoCallNetCheck() },
            PermissionGroups.cameraStorageInternetAudioPermissions)
    }

    private fun toVideoCallNetCheck() {
        if (!NetworkUtils.isConnected(this)) {
            SnackBarUtils.showSnackBarRes(R.string.current_no_connect_network_tip)
            return
        }

        // chatType 2 sends the peer as the only member. Other types send the chat id through
        // OtherParam. The room id comes back through observeCreateRoom.
        if (chatType == 2) {
            Logger.i(CHATTAG, "单聊")
            val imGroupUsers: ArrayList<ImGroupUser> = ArrayList()
            val chatMember = ImGroupUser()
            chatMember.userId = chatId
            chatMember.avatar = avatar
            chatMember.nickName = name
            imGroupUsers.add(chatMember)
            Logger.i(CHATTAG, "单聊createRoom,userid:" + chatMember.userId + ",name:" + chatMember.nickName)
            videoChatViewModel.createRoom(getCreateGroupDao(imGroupUsers))
        } else {
            Logger.i(CHATTAG, "群聊")
            videoChatViewModel.createRoom(getCreateGroupDao(null))
        }
    }

    /**
     * 群禁言时更新是否禁言
     *
     * @param groupTable
     */
    private fun updateDisableSendMsgView(groupTable: GroupTable?, holder: FlagHolder) {
        // A group-wide silence disables input and closes the keyboard, whatever the event carries.
        if (groupTable != null && groupTable.isKeepSilence) {
            //当群处于全员禁言时，禁用输入框输入
            Logger.d("sgl", "全员禁言")
            b.chatToolBox.disabled(true)
            onHideKeyBoard()
            return
        }

        Logger.d("sgl", "没有===")
        // A selected holder supplies its enabled value as the disabled flag directly. Otherwise
        // the user's own silence is checked, and that check asserts groupTable non-null.
        val disableMsg: Boolean = if (holder.selected) holder.enabled else GroupMemberManager.getInstance()
            .isCurrentUserSilenced(groupTable!!)
        Logger.d("sgl", "没有===$disableMsg")
        b.chatToolBox.disabled(disableMsg)
        if (holder.selected) {
            onHideKeyBoard()
        }
    }

    private fun viewClick() {
        // All eight views share one SingleClickListener, and the view that was clicked picks the
        // action.
        setViews(
            object : SingleClickListener() { override fun onSingleClick(view: View) {
                when (view) {
                    b.btnBurnOff -> setFire()
                    b.llMoreOpreate -> showMoreOperate()
                    b.tvUnreadNum -> b.tvUnreadNum.gone()
                    b.tvAtUnreadNum -> b.tvAtUnreadNum.gone()
                    b.tvJoinMapShared -> doLocationCallback(2)
                    b.tvBtnNewMsg -> click()
                    b.tvVerify -> closeNoticeBar()
                    b.tvJoinVideoChat -> toVideoCall()
                }
            }},
            b.btnBurnOff, b.llMoreOpreate,
            b.tvUnreadNum, b.tvAtUnreadNum, b.tvJoinMapShared,
            b.tvBtnNewMsg, b.tvVerify, b.tvJoinVideoChat
        )
    }

    /**
     * Called once in initView. Subclasses can return their own adapter here.
     */
    open fun adapter(): ChatAdapter = ChatAdapter(this)

    /**
     * 标志位避免设置表情span时重复进入本回调
     */
    override fun afterTextChanged(editable: Editable) {
        if (flag) {
            return
        }
        flag = true

        // Renders the whole field again as emotion content and sets it as one span over its full
        // length.
        val span = EmotionUtils.getEmotionContent(this,
            b.chatToolBox.getEditText(),
            b.chatToolBox.getEditText().text.toString())
        editable.setSpan(span, 0, span.length, 18)
        flag = false
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindEventListener() {
        super.bindEventListener()
        // Pull-down loads older messages and pull-up loads newer ones, both through the view
        // model.
        b.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                chatMsgViewModel.pullToRefresh()
            }
        })
        b.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                chatMsgViewModel.loadMoreMessages()
            }
        })
        b.chatToolBox.setMenuChooseCallback(this)
        b.chatToolBox.setOnOperationListener(this)
        b.chatToolBox.setClickEditText(this)
        b.chatToolBox.setVoiceRecordListener(this)
        b.chatToolBox.getEditText().addTextChangedListener(this)
        // Touching the list closes the keyboard and panels. Returning false lets the list still
        // scroll and handle clicks.
        b.baseRecyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                onHideKeyBoard()
                return false
            }

        })
        addOnScrollListener()
        // Entries are matched by their icon string. "More" opens group info with request 209 for
        // chatType 5, and chatSetSingle otherwise.
        toolbar?.setItemClickListener { view, item, position ->
            when (item.topTX) {
                getString(R.string.iconfont_add_contacts) -> {
                    ChooseFriendGroupActivity.startActivityForResult(
                        this, chatId, name
                            ?: "", 5
                    )
                }

                getString(R.string.iconfont_more) -> {
                    if (chatType == 5) {
                        GroupInfoActivity.startActivity(
                            this, chatId, 209, isFromSearch
                        )
                    } else {
                        chatSetSingle()
                    }
                }

                getString(R.string.iconfont_cancel) -> {
                    cancelMultiOperate()
                }
            }
        }
        // The toolbar back button first leaves multi-select, then defers to the map-share prompt,
        // and only then hides the keyboard and closes.
        setBackFn {
            if (isMultiSelectOperate) {
                cancelMultiOperate()
            } else if (!isMapSharingTip()) {
                b.chatToolBox.hideKeyboard(this@ChatActivity)
                if (isBackHome) {
                    finishAll()
                } else {
                    finish()
                }
            }
        }
        viewClick()
    }

    open fun chatSetSingle() {
        // Single-chat settings. It is open so that subclasses can route to another screen.
        ChatSettingActivity.startActivity(this, chatId, isFromSearch)
    }

    fun checkMsg(chatMsgTable: ChatMsgTable) {
        // Expects the caller to have set isCheck already. The button label shows the new selection
        // size.
        if (chatMsgTable.isCheck) {
            selectMsg.add(chatMsgTable)
        } else {
            selectMsg.remove(chatMsgTable)
        }
        setSelectText(selectMsg.size)
    }

    /**
     * 菜单点击事件
     *
     * @param menuType
     */
    override fun chooseMenu(menuType: Int) {
        // Unknown codes are ignored. 50 opens the camera with result 42 and 52 opens the call
        // pop-up; both are refused while a call is running, and 52 also in isFireMsg mode. 151
        // opens the @ picker without the all-members option.
        when (menuType) {
            50 -> {
                if (VideoChatManager.getInstance().isInCall()) {
                    return
                }
                checkIsDisableSendMsg {
                    CameraActivity.startActivity(this, 42)
                }
            }

            51 -> {
                // The album allows GIFs, up to 9 items and no compression.
                AlbumSelector.create(this).openAlbum(0).setCanGif(true)
                    .setMaxCount(9).setCompresss(false).start()
            }

            52 -> {
                if (VideoChatManager.getInstance().isInCall()) return
                if (!isFireMsg) callPop()
            }

            53 -> location()
            55 -> SelectSendCardActivity.startActivity(
                this, 0, 9
            )

            56 -> {
                if (!isFireMsg) intentSystemFile(this)
            }

            57 -> setFire()

            151 -> goSelectAt(false)

            155 -> forbiddenSpeech()

            156 -> goTransferGroup()
        }
    }

    override fun click() {
        // Scrolls to the last adapter item and hides the new-message button.
        b.baseRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)
        b.tvBtnNewMsg.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(holder: ChatMsgPositionHolder) {
        // Removes the message from the pending queue, the upload queue, the database (on a
        // background thread) and the shown list, in that order.
        ChatMsgHelper.removePending(holder.chatMsg)
        FileUploader.instance.removeMsg(holder.chatMsg)
        thread {
            ImDb.instance().chatMsgDao().delete(holder.chatMsg)
        }
        chatMsgViewModel.data.remove(holder.chatMsg)
        chatAdapter.setDatas(chatMsgViewModel.data)
        val size = chatMsgViewModel.data.size
        // When the removed item was the last one, e.g. position 9 of 10 leaving size 9, the
        // message list entry is rebuilt from the new last message. When the list is empty,
        // messages are reloaded.
        if (holder.position == size || size == 0) {
            if (size > 0) {
                ChatMsgHelper.fetchMsgListTable(
                    chatMsgViewModel.data[size - 1]
                ) { }
            } else {
                chatMsgViewModel.refreshMessages()
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras fall back to chatId 0, chatType 2, not from search, index 0 and
        // isBackHome true.
        chatId = intent.getLongExtra("extra_user_id", 0L)
        chatType = intent.getIntExtra("chatType", 2)
        isFromSearch = intent.getBooleanExtra("from_where", false)
        index = intent.getIntExtra("index", 0)
        name = intent.getStringExtra("name")
        avatar = intent.getStringExtra("avatar")
        isBackHome = intent.getBooleanExtra("isBackHome", true)
        Logger.d("sgl", "chatId===$chatId,name===$name")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat
    }

    override fun initToolbar() {
        // For chatType 2 the add-contacts entry goes before "more" when a relation row exists with
        // a type other than 0, and also when the lookup's failure lambda runs. Other types get
        // only "more".
        if (chatType == 2) {
            roomIoMain({
                UserRelationDb.instance().userRelation().getFriendByUserId(chatId)
            }, {
                Logger.d("sgl", "===$it")
                if (it != null && it.type != 0) {
                    addFriendMenu()
                }
                menuMore()
            }, {
                addFriendMenu()
                menuMore()
            })
        } else {
            menuMore()
        }
    }

    override fun initValue() {
        super.initValue()
        // Needs chatAdapter from initView. observeModel comes last so that observers attach only
        // after setup has the chat id and the layout manager.
        b.baseRecyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.isSmoothScrollbarEnabled = true
        b.baseRecyclerView.init(chatAdapter, layoutManager)
        chatMsgViewModel = ViewModelProviders.of(this).get(ChatMsgViewModel::class.java)
        chatMsgViewModel.setup(chatId, chatType, isFromSearch, index, layoutManager)
        videoChatViewModel = ViewModelProviders.of(this).get(VideoChatViewModel::class.java)
        groupUpdateVm = ViewModelProviders.of(this).get(GroupUpdateInfoViewModel::class.java)
        observeModel()
    }

    override fun initView() {
        super.initView()
        chatAdapter = adapter()
        val baseEmptyView = findViewById<EmptyView>(R.id.baseEmptyView)
        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        setHeadTitle(name)
        b.chatToolBox.setChatType(chatType)
        b.chatToolBox.setMyself(chatId == userInfo.id)
        b.refreshLayout.setHeadAndFooterStyle(this)
        // This dialog is shown by location() when GPS is off, and it opens the system location
        // settings.
        dialog = CommonConfirmDialog(this)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(R.string.loaction_tip)
        dialog.setSureResponse {
            val intent: Intent = Intent()
            intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS")
            startActivityForResult(intent, 1315)
        }
        // Restores the map-share bar and the video-invite bar from stored state when the screen
        // opens.
        checkMapShare()
        initVideoInvite()
    }

    /**
     * Returning false keeps the soft keyboard from being hidden by the base class.
     */
    override fun isHideSoftInput(): Boolean {
        return false
    }

    fun menuMore() {
        // Only appends, so callers that rebuild the menu clear headMenuList first.
        headMenuList.add(HeadEntity(getString(R.string.iconfont_more), getString(R.string.title_more)))
        toolbar?.setRightList(headMenuList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. Requests that send something run through
        // checkIsDisableSendMsg. 1001 rebuilds the menu with only the "more" entry.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            0 -> checkIsDisableSendMsg { dealCardData(data) }
            2 -> cancelMultiOperate()
            5 -> atUserOperate(data)
            7 -> checkIsDisableSendMsg { dealSystemFileData(data) }
            37 -> checkIsDisableSendMsg { dealLocation(data) }
            40 -> checkIsDisableSendMsg { mapShareOperate(data) }
            42 -> checkIsDisableSendMsg { dealCameraData(data) }
            1001 -> {
                headMenuList.clear()
                menuMore()
            }
            9903 -> checkIsDisableSendMsg { dealAlbumData() }
        }
    }

    override fun onBackPressed() {
        // An open tool box panel swallows the back press.
        if (b.chatToolBox.isShowLayout()) {
            return
        }
        if (isMapSharingTip()) {
            return
        }
        // Closes the screen before calling super, so super runs on an activity that is already
        // finishing.
        if (isBackHome) {
            finishAll()
        } else {
            finish()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Releases the voice player and resets SessionState to -1. onResume sets it to this chat.
        VoicePlayer.getInstance().release()
        SessionState.setLastTime(-1L)
        SessionState.setIndex(-1)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        val msgListTable = chatMsgViewModel.msgList
        val draftContent = b.chatToolBox.getEditText().text.toString()
        // Without a loaded message-list entry, one is found by way of a message built from the
        // draft, and the draft is saved only if it is found. An existing entry is saved again only
        // when the text changed or its add-friend tip is still flagged.
        if (msgListTable == null) {
            ChatMsgHelper.fetchMsgListTable(buildChatMsgTable(draftContent)) { table ->
                table?.let { setDraft(it, draftContent) }
            }
        } else if (draftContent != msgListTable.draftContent ||
            msgListTable.isShowAddFriendTip
        ) {
            setDraft(msgListTable, draftContent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the friend and group state on every return, then records this chat in
        // SessionState and reloads its message-list entry.
        setFriendView()
        SessionState.setLastTime(chatId)
        SessionState.setIndex(chatType)
        MessageListManager.instance.loadMsgListItem(chatId, ChatActivityOnResume1)

    }

    override fun onSendVoice(voicePath: String, time: Long) {
        // Voice notes use the same conversation fields and isFireMsg flag as the other send
        // helpers.
        ChatMessageHelper.instance
            .sendVoice(chatId, chatType, name, avatar, isFireMsg, voicePath, time)
    }

    override fun onStop() {
        super.onStop()
        VoicePlayer.getInstance().stopPlayback()
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Opens the @ picker only in chatType 5, for a single typed character, when the field's
        // last character is '@', nothing was replaced and isShowAt is true. Typing "hi@" at the
        // end opens it; inserting "@x" as two characters does not.
        if (chatType == 5 && count == 1) {
            if (charSequence!![charSequence.length - 1] == '@' && before < 1 && isShowAt) {
                goSelectAt(true)
            }
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun selectedBackSpace() {
        // Sends only the key-down event for delete, which removes the character before the cursor.
        b.chatToolBox.getEditText().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    }

    override fun selectedEmoji(emotionName: String) {
        val editText = b.chatToolBox.getEditText()
        val start = editText.selectionStart
        // Inserts the emotion name at the cursor, renders the text again and puts the cursor after
        // the insert. For example, "ab" with the cursor at 1 and "[x]" gives "a[x]b" with the
        // cursor at 4.
        val builder: StringBuilder = StringBuilder(editText.text.toString())
        builder.insert(start, emotionName)
        editText.setText(EmotionUtils.getEmotionContent(this, editText, builder.toString()))
        emotionName?.let { editText.setSelection(start + it.length) }
    }

    override fun send(content: String) {
        checkIsDisableSendMsg {
            // The message is built inside the check, so it picks up the @ list as it is at that
            // moment. isAtAll and the list are reset only after it is handed to sendMsg.
            ChatMsgHelper.sendMsg(buildChatMsgTable(content))
            isAtAll = false
            b.chatToolBox.getEditText().clearList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGroupInfo(holder: TimestampHolder) {
        // The event's timestamp is compared with chatId. For this group, the cached group, name
        // and title are refreshed.
        if (holder.timestamp == chatId && chatType == 5) {
            GroupCache.instance.getGroup(holder.timestamp) {
                groupTable = it
                name = it.name
                setHeadTitle(name)
            }
        }
    }

    override fun showToolbar(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: EmptyHolderFive) {
        // Turns on multi-select mode from outside, for example from a message row.
        setMultiSelect(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: ContactListHolder) {
        // Inserts users for an @ only in chatType 5.
        if (chatType == 5) {
            setSelectAtUserBack(bean.contacts, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: ChatMsgHolder) {
        // Events are dropped when the screen was opened from search.
        if (isFromSearch) return

        chatMsgViewModel.data
        bean.chatMsg
        // Always ends in a NullPointerException once the search check passes
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: ChatMsgCarrier) {
        // Removes the message and redraws the list without touching the database.
        chatMsgViewModel.data.remove(bean.chatMsg)
        chatAdapter.setDatas(chatMsgViewModel.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: ChatMsgWrapper) {
        // Ignored during multi-select. Messages sent in isFireMsg mode are re-edited from
        // remark.realMessage, and the @ list comes from the stored message-list entry.
        if (isMultiSelectOperate) return

        val chatMsgTable = bean.chatMsg
        val draftContent =
            if (chatMsgTable.isFire) chatMsgTable.remark?.realMessage else chatMsgTable.message
        setChatReEditListener(draftContent ?: "", true, chatMsgViewModel.msgList?.atTemp ?: arrayListOf())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: TimestampCountHolder) {
        // Runs only when the timestamp matches chatId and the count matches chatType. It hides the
        // hint labels, clears the draft, deletes the chat's messages on a background thread and
        // empties the view model and the adapter.
        if (bean.timestamp == chatId && bean.count == chatType) {
            b.tvUnreadNum.gone()
            b.tvAtUnreadNum.gone()
            b.tvBtnNewMsg.gone()
            MessageListManager.instance.loadMsgListItem(chatId, ChatActivityEvent3)
            setChatReEditListener("", false, arrayListOf())
            thread {
                ImDb.instance().chatMsgDao().deleteByChatIdAndType(chatId, chatType)
            }
            chatMsgViewModel.reset()
            chatAdapter.setDatas(arrayListOf())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: EmptyHolderOne) {
        onHideKeyBoard()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(holder: EmptyHolderThree) {
        // chatType 5 joins an existing share and other types create one. Both close
        // MapShareFinishActivity afterwards.
        if (chatType == 5)
            joinMapShare(true)
        else
            createMapShare(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(holder: GenericStateHolder<Boolean>) {
        // Only index 12 is handled. selected opens the finish screen. Otherwise value true opens
        // the map directly, and anything else joins for chatType 5 or creates for other types.
        if (12 == holder.index) {
            if (holder.selected) {
                MapShareFinishActivity.startActivity(this, chatId, chatType)
            } else {
                if (holder.value == true) {
                    val imUser = ImUser(chatId, avatar ?: "", name ?: "")
                    MapShareLocationActivity.startActivity(this, imUser, chatId, chatType)
                } else {
                    if (chatType == 5) joinMapShare(true)
                    else createMapShare(false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: MapShareHolder) {
        val share = bean.share
        val subCmd = share.subCmd
        // The share must be for this chatType, and must target this group for 5 or come from this
        // peer for 2. subCmd 4 hides the bar; any other subCmd shows it only while the current
        // user is sharing.
        if (share.chatType != chatType) return

        if (chatType == 5 && share.to.key != chatId) return

        if (chatType == 2 && share.from.key != chatId) return

        if (subCmd == 4) {
            b.tvJoinMapShared.gone()
        } else {
            if (isMyMapSharing) {
                b.tvJoinMapShared.visible()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(s_chatMsg: ChatMsgBox) {
        // A known message is replaced where its uniqueKey matches, searching from the end. This
        // expects the adapter list and chatMsgViewModel.data to share order and indices.
        if (chatMsgViewModel.data.contains(s_chatMsg.chatMsg)) {
            for (index in chatAdapter.getDatas().indices.reversed()) {
                val chatMsg = chatAdapter.getDatas()[index]
                if (chatMsg.uniqueKey == s_chatMsg.chatMsg.uniqueKey) {
                    Logger.d("sgl", "更新=======" + (chatMsg.uniqueKey))
                    chatMsgViewModel.data[index] = s_chatMsg.chatMsg
                    chatAdapter.getDatas()[index] = s_chatMsg.chatMsg
                    chatAdapter.notifyItemChanged(index)
                    return
                }
            }
        } else {
            // A new message is appended. In search mode the list never scrolls. Otherwise it
            // follows to the end when at the bottom, or shows the new-message button for messages
            // whose type is not 2.
            chatMsgViewModel.data.add(s_chatMsg.chatMsg)
            chatAdapter.setDatas(chatMsgViewModel.data)
            Logger.d("sgl", "更新=======添加" + s_chatMsg.chatMsg.uniqueKey)
            if (!isFromSearch) {
                if (isBottom) {
                    click()
                } else {
                    if (s_chatMsg.chatMsg.type != 2) {
                        b.tvBtnNewMsg.visible()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(flagHolder: FlagHolder) {
        Logger.d("sgl", "群禁言")
        // Reloads the group before applying the silence state, so updateDisableSendMsgView sees
        // current data.
        GroupCache.instance.getGroup(chatId) {
            groupTable = it
            updateDisableSendMsgView(
                it, flagHolder
            )
        }
    }

    /**
     * 重发
     *
     * @param holder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(holder: ChatMsgIndexedHolder) {
        // With the send button enabled, the message must still be in the list. Its old copy is
        // removed, and it is sent again only when holder.position equals this activity's
        // hashCode(). A message that is not found leads to nothing.
        if (b.chatToolBox.ivSendEnable()) {
            for (i in 0 until chatAdapter.itemCount) {
                val uniqueKey = chatAdapter.getDatas()[i].uniqueKey
                if (uniqueKey.equals(holder.chatMsgTable.uniqueKey)) {
                    doReSendDelete(holder)
                    if (hashCode() == holder.position)
                        checkIsDisableSendMsg { ChatMsgHelper.sendMsg(holder.chatMsgTable) }
                    return
                }
            }
            return
        }
        //当被禁言时,单击重发按钮...
        checkIsDisableSendMsg {
            doReSendDelete(holder)
            ChatMsgHelper.sendMsg(holder.chatMsgTable)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(s_group: EmptyHolderTwo) {
        // Only a screen opened from search closes on this event.
        if (isFromSearch) finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: IdHolder) {
        // Re-reads the notice bar state when the event is for this chat.
        if (bean.rowId == chatId) {
            getNotice()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: GroupTableHolder) {
        // Replaces the cached group and passes it to the tool box without comparing ids.
        groupTable = bean.groupTable
        b.chatToolBox.setGroupTable(groupTable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: LongKeyHolder) {
        // When the event key matches this chat, the user is reloaded and the title is set to the
        // resolved display name.
        if (chatId == bean.key) {
            UserDisplayHelper.instance.loadUser(chatId, object : CommonForDataCallBack<User> {
                override fun callBack(data: User) {
                    name = UserDisplayHelper.instance.resolveDisplayName(data)
                    setHeadTitle(name)
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: HeadMenuRefreshHolder) {
        Logger.d("sgl", "更新聊天界面头部按钮")
        // Clears the menu first because initToolbar only appends entries.
        headMenuList.clear()
        initToolbar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: VideoInviteHolder) {
        // Shows or hides the join-call bar again after an invite changes.
        initVideoInvite()
    }

    class SetBackGround(private val view: View, private val context: Context) : Runnable {
        /**
         * Sets the given view's background to the transparent color when run.
         */
        override fun run() {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
    }

    companion object {
        /**
         * The first four starters differ only in parameter order and in whether they pass
         * isBackHome. Those without it leave the default true from getIntentData.
         */
        fun startActivity(context: Context, chatId: Long, chatType: Int, name: String, avatar: String) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("chatType", chatType)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, chatId: Long, chatType: Int, name: String, avatar: String, isBackHome: Boolean) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("chatType", chatType)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            intent.putExtra("isBackHome", isBackHome)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, chatId: Long, name: String, avatar: String, chatType: Int, isBackHome: Boolean) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            intent.putExtra("chatType", chatType)
            intent.putExtra("isBackHome", isBackHome)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, chatId: Long, name: String, avatar: String, chatType: Int) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            intent.putExtra("chatType", chatType)
            context.startActivity(intent)
        }

        /**
         * Starts the screen in search mode with an index, and always passes isBackHome false so
         * that leaving calls plain finish().
         */
        fun startActivity(context: Context, chatId: Long, name: String, avatar: String,
                          isFromSearch: Boolean, index: Int, chatType: Int) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("chatType", chatType)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            intent.putExtra("from_where", isFromSearch)
            intent.putExtra("index", index)
            intent.putExtra("isBackHome", false)
            context.startActivity(intent)
        }
    }

}
