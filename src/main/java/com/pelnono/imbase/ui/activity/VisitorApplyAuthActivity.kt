/*
 * Shows a visitor's door-access application carried in a chat message and, while it is still
 * pending, a video call with the operator plus controls to refuse or authorize opening the door.
 * The message's remark JSON is parsed into visitorParam, which fills the detail rows and decides
 * isRegWait; isRegWait must be computed before initFirst and initBottomToolBar read it. The room
 * id and call config come from VideoChatManager, getData joins the room, and on success the remote
 * view for userId is placed in a container made square from its measured width. Refusing or
 * authorizing goes through update, which rewrites the remark JSON, relabels the bottom bar, saves
 * the message and posts a ChatMsgUpdateEvent.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import api.CommunityApi
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.NetworkListener
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.network.NetworkManager
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.model.param.AuthorizationParam
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityVisitorApplyAuthBinding
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.joinRoom
import com.pelnono.imbase.kurento.model.dto.VisitorParam
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import com.pelnono.imbase.kurento.model.entity.VideoChatEntity
import com.pelnono.imbase.kurento.utils.VideoRingUtil
import com.pelnono.imbase.viewmodel.video.VideoChatBaseViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.extensions.loadAvatarById
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import msgevent.ChatMsgUpdateEvent
import netchange.NetChange
import netchange.NetType
import org.greenrobot.eventbus.ThreadMode
import videoevent.SpeakingEvent

class VisitorApplyAuthActivity : BaseBindActivity<ActivityVisitorApplyAuthBinding>(), NetworkListener {

    /**
     * Width of the measured video container; 0 means not measured yet, so freshUI measures first.
     * getHeight sets it, and resetHeight reuses it as the first size.
     */
    var viewPagerHeight = 0
    /**
     * Filled from the message's publicOperatorId in initConfigData, with 0 when absent. It is the
     * key into remoteViews and surfaceViewEntities.
     */
    private var userId = 0L
    /**
     * True only when visitorParam exists and its applyStatus is null or 0. It selects the video
     * layout and the refuse/authorize bottom bar.
     */
    private var isRegWait = false
    private var chatMsg: ChatMsgTable? = null
    private val PUSHTAG = "VideoChatActivity推流"
    private var myUserInfo = App.instance.getUserInfo
    private val viewModel by lazy { ViewModelProvider(this)[VideoChatBaseViewModel::class.java] }
    private val communityViewModel by lazy { ViewModelProvider(this)[CommunityViewModel::class.java] }
    private var chatType: Int = 5
    /**
     * Default used when no call config is found; otherwise it is replaced by config.callType.
     */
    private var briefGroupType = 10001
    private var operationId = 0L
    private var scenes = 2
    private var chatId = 0L//会话ID
    private var roomId = 0L
    private var visitorParam: VisitorParam? = null
    private var config: CallConfigTable? = null
    private var roomJoinEntities: java.util.ArrayList<RoomJoinEntity>? = null
    /**
     * Right-hand toolbar items, cleared before each fill so repeated calls never stack duplicate
     * entries.
     */
    private val list = ArrayList<HeadEntity>()

    val TAG = "DSFSD"
    override fun getLayoutId(): Int {
        return R.layout.activity_visitor_apply_auth
    }

    /**
     * A null or empty remark leaves visitorParam null, so the detail rows get null text and
     * isRegWait becomes false.
     */
    override fun getIntentData() {
        super.getIntentData()
        chatMsg = intent.getParcelableExtra(CHATMSG)
        val remarkString = chatMsg?.remark?.publicObjectString
        if (!remarkString.isNullOrEmpty()) {
            visitorParam = remarkString.fromJson(VisitorParam::class.java)
        }
        // Must run after visitorParam is parsed, because computeRegWait only reads that field.
        isRegWait = computeRegWait()
        initVisitorView()
    }

    private fun checkNetwork() {
        if (NetworkUtils.isNetWorkCMWAP(this)) {
            netWorkToast()
        }
    }

    /**
     * With no config for the room, chatId and operationId fall back to 0 and briefGroupType to
     * 10001.
     */
    private fun initConfigData() {
        roomId = VideoChatManager.instance().roomId
        config = VideoChatManager.instance().getCallConfig(roomId)
        chatId = config?.chatId ?: 0
        briefGroupType = config?.callType ?: 10001
        operationId = config?.operationId ?: 0
        userId = chatMsg?.remark?.publicOperatorId ?: 0
    }

    /**
     * Room exit releases the call, and a refused visitor is recorded as status 2 through update.
     */
    override fun getData() {
        super.getData()
        viewModel.exitRoomLiveData.observe(this) {
            release()
        }

        communityViewModel.visitorRefused.observe(this) {
            update(2)
        }

        // With roomId 0 the container is collapsed, but joinRoom is still attempted with that id.
        if (roomId == 0L) {
            resetHeight()
        }
        Logger.debug(
            TAG,
            "joinRoom=============roomId:${roomId}======, isVideoOn(): " + VideoChatManager.instance().isVideoOn()
        )
        joinRoom(roomId, chatType, scenes) {
            Logger.debug(
                TAG,
                "joinRoom=============roomId:${roomId},  it:${it?.toJson()}"
            )
            // A null result means the join produced no users: the container is collapsed and the
            // room is left. A non-null list starts the local connection.
            if (it == null) {
                Logger.error("sgl", "加入room")
                resetHeight()
                VideoChatManager.instance().leaveRoom()
            } else {
                initLocal(it)
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.visitor_apply_text)
        // Pairs with removeListener in onDestroy.
        NetworkManager.getInstance().addListener(this)
        EventBus.getDefault().register(this)
        // Keeps the screen awake for the duration of the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        checkNetwork()
        // Runs before initFirst because getVideoChatEntity reads the roomId, chatId and
        // operationId set here.
        initConfigData()
        initFirst()
    }

    /**
     * 监听网络切换
     */
    @NetChange(netType = NetType.AUTO)
    fun network(netType: NetType) {
        Logger.print("network---------");
        // Only a switch to CMWAP produces the data-traffic toast; other network types are ignored.
        if (netType == NetType.CMWAP) {
            netWorkToast()
        }
    }

    private fun initFirst() {
        // A pending application prepares surface views and the hang-up item; any other status
        // collapses the video area. Both paths then go on to freshUI.
        if (isRegWait) {
            VideoChatManager.instance().initializeSurfaceViews(getVideoChatEntity(), false)
            initTopLayout()
        } else {
            //重置高度为0
            resetHeight()
        }
        Logger.error(TAG, "initFirst")
        freshUI()
    }

    private fun freshUI() {

        Logger.error(
            TAG,
            "freshUI        if (VideoChatManager.instance().roomJoinEntities.size > 2) {\n" +
                    "            chatType = ImBaseConfig.IM_GROUPTYPE\n" +
                    "        }"
        )
        // The first pass has no width yet, so it waits for layout before building the view; later
        // passes go straight to initData.
        if (isInitHeight()) {
            getHeight()
        } else {
            initData()
        }
    }

    /**
     * 获取宽度高度
     */
    private fun getHeight() {
        var viewTreeObserver = b.linearVideo.viewTreeObserver
        // Waits for the first global layout, when the width is known. The listener removes itself
        // so it runs once; a width of 720 gives a 720 by 720 container and video size, then
        // initData attaches the view.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                b.linearVideo.viewTreeObserver.removeGlobalOnLayoutListener(this)
                viewPagerHeight = b.linearVideo.width
                b.linearVideo.setViewWidth(viewPagerHeight, viewPagerHeight)
                VideoChatManager.instance().setVideoSize(viewPagerHeight, viewPagerHeight)
                initData()
            }
        })
    }

    private fun isInitHeight() = viewPagerHeight == 0

    private fun resetHeight() {
        // Passes 0 as the second size so the video area collapses, matching the reset-height
        // intent.
        b.linearVideo.setViewWidth(viewPagerHeight, 0)
    }

    /**
     * For example, applyStatus 0 or null gives true, 1 or 2 gives false, and a null visitorParam
     * gives false.
     */
    private fun computeRegWait(): Boolean {
        if (visitorParam != null) {
            val applyStatus = visitorParam?.applyStatus
            if (applyStatus == null || applyStatus == 0)
                return true
        }
        return false
    }

    private fun getVideoChatEntity(): VideoChatEntity {
        return VideoChatEntity(
            roomId,
            chatId,
            chatType,
            operationId,
            briefGroupType,
            roomJoinEntities, true
        )
    }

    private fun netWorkToast() {
        ToastUtils.success(getString(R.string.data_traffic_is_currently_in_use))
    }

    /**
     * Runs once joinRoom succeeds: stops the ring, subscribes to the returned users, creates the
     * local peer connection and only then attaches the remote view.
     */
    private fun initLocal(it: java.util.ArrayList<RoomJoinEntity>) {
        VideoRingUtil.instance().stopRing()
        VideoChatManager.instance().subscribeRoomUsers(roomId, it)
        Logger.info(PUSHTAG, "视频受邀者,开始推流")
        VideoChatManager.instance().initLocalPeerConnection()
        initData()
    }

    fun initData() {
        // Cleared on every call so repeated calls never stack views. If no remote view exists for
        // userId, the container stays empty.
        b.linearVideo.removeAllViews()
        val sv = VideoChatManager.instance().remoteViews[userId]

        if (sv != null) {
            val view = sv
            Logger.info(
                TAG,
                "userId:${userId}, myUserId:${myUserInfo.id}, isVideoOn:${VideoChatManager.instance()
                    .isVideoOn()} ,size: ${VideoChatManager.instance().remoteViews.size}, view:${view}"
            )
            val z = VideoChatManager.instance().isVideoOn()
            // With video on, the remote surface is drawn on top; otherwise the operator's avatar
            // is loaded into the view's image instead.
            if (z) {
                view.setRemoteViewZOrderOnTop()
            } else {
                loadAvatarById(userId, view.imageView)
            }
            view.uiVisibleOrGone(false)
            b.linearVideo.addView(view)

            // Applies the user's current speaking state right away rather than waiting for the
            // next SpeakingEvent.
            VideoChatManager.instance().surfaceViewEntities.find {
                it.userId == userId
            }?.let {
                updateSpeakingUi(it)
            }
        }
    }

    private fun updateSpeakingUi(item: RoomJoinSurfaceViewEntity) {
        // The speaking highlight shows only when video is on and the entity is marked speaking.
        item.surfaceView?.setSpeakingUi(
            VideoChatManager.instance().isVideoOn()
                    && item.isSpeaking
        )
    }

    private fun initTopLayout() {
        list.clear()
        // bindEventListener recognises this item by its hang_up text, so the label and the check
        // must stay the same string.
        list.add(HeadEntity(getString(R.string.phone1), getString(R.string.hang_up), R.color.color_tv_f74))
        toolbar?.setRightList(list)
    }

    /**
     * Called from both the exit-room observer and the hang-up item; leaves the room before closing
     * the screen.
     */
    private fun release() {
        VideoChatManager.instance().leaveRoom()
        finish()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Items are matched by their displayed text, and hang-up acts only while a call is active.
        toolbar?.setItemClickListener { _, item, _ ->
            if (item.bottomTx == getString(R.string.hang_up)) {
                //挂断
                if (VideoChatManager.instance().isCallActive) {
                    release()
                }
            }
        }
    }

    override fun onNetChange(isConnected: Boolean) {
        VideoChatManager.instance().onNetChange(isConnected)
    }

    override fun onBackPressed() {
        // Leaves the room before the default back handling closes the screen.
        VideoChatManager.instance().leaveRoom()
        super.onBackPressed()
    }

    override fun onDestroy() {
        NetworkManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it updates views. Events for users without a surface entity
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: SpeakingEvent) {
        VideoChatManager.instance().surfaceViewEntities.find {
            it.userId == event.userId
        }?.let { item ->
            item.isSpeaking = event.speaker.isSpeaking
            updateSpeakingUi(item)
        }
    }

    /*********************************************** 门禁内容 ***/

    companion object {
        const val CHATMSG = "chatMsg"

        /**
         * chatMsg may be null; the screen then shows no visitor data, and update does nothing.
         */
        fun startActivity(context: Context, chatMsg: ChatMsgTable? = null) {
            val intent = Intent(context, VisitorApplyAuthActivity::class.java)
            intent.putExtra(CHATMSG, chatMsg)
            context.startActivity(intent)
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * A pending application gets a refuse menu and an authorize button; any other status only
     * shows its status text.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        if (isRegWait) {
            val menus: ArrayList<BottomMenuEntity> = ArrayList()
            menus.add(
                BottomMenuEntity(
                    R.string.iconfont_cancel,
                    R.string.refuse_open_the_door,
                    R.styleable.app_color_attrs_deleteHintColor
                )
            )
            bottomToolBar?.setBottomMenus(menus)
            // The click ignores which item was tapped, which holds because only the refuse item is
            // added. The apply id falls back from visitorApplyId to id.
            bottomToolBar?.setItemClickListener { _, _, _ ->
                communityViewModel.refuseVisitor(visitorParam?.visitorApplyId ?: visitorParam?.id)
            }
            bottomToolBar?.setBtnText(
                R.string.authorization_open_the_door,
                false
            )
            // Authorizing first fetches the community's keys, then sends them with the apply id;
            // only success records status 1, and either failure shows a toast.
            bottomToolBar?.setBtnActionListener(fun() {
                if (visitorParam != null) {
                    val keyObs = CommunityApi.getCommunityKeyList(visitorParam?.communityId).io_main()
                    keyObs.subscribeBy({ datas ->
                        val keys = ArrayList<String>()
                        // A null key list still sends an authorization with no keys, and null key
                        // ids are sent as empty strings.
                        datas?.forEach { data ->
                            keys.add(data.id.orEmpty())
                        }
                        val authParam = AuthorizationParam(
                            keys,
                            visitorParam?.visitorApplyId ?: visitorParam?.id
                        )
                        val authObs =
                            CommunityApi.authorization(authParam.getBody())
                                .io_main()
                        authObs.subscribeBy({
                            update(1)
                        }, {
                            ToastUtils.error(it)
                        })
                    }, {
                        ToastUtils.error(it)
                    })
                }

            })
        } else {
            resetBottom()
        }
    }

    private fun resetBottom() {
        bottomToolBar?.updateShowText(getTextByStatus(visitorParam?.applyStatus))
    }

    /**
     * For example, 1 gives the approved text, 2 the rejected text, and 0 or null an empty string.
     */
    private fun getTextByStatus(applyStatus: Int?): String {
        return when (applyStatus) {
            1 -> getString(R.string.approved_text)
            2 -> getString(R.string.rejected_text)
            else -> ""
        }
    }

    private fun initVisitorView() {
        b.applyNameRow.setStyleText(visitorParam?.visitorName)
        b.applyPhoneRow.setStyleText(visitorParam?.visitorPhone)
        b.applyReasonRow.setStyleText(visitorParam?.reason)
        b.communityRow.setStyleText(visitorParam?.communityName)
        b.celRow.setStyleText(visitorParam?.houseFullNum)
        b.ownerNameRow.setStyleText(visitorParam?.ownerName)
        b.ownerPhoneRow.setStyleText(visitorParam?.ownerPhone)
    }

    /**
     * Does nothing unless both visitorParam and chatMsg exist. Writing the status back into the
     * remark JSON means a reopened message parses a non-zero applyStatus, so isRegWait is false.
     */
    internal fun update(status: Int) {
        if (visitorParam != null && chatMsg != null) {
            visitorParam?.applyStatus = status
            chatMsg?.remark?.publicObjectString = visitorParam?.toJson()
            resetBottom()
            // The database write runs on the IO dispatcher, and the update event is posted only
            // after the save.
            lifecycleScope.launch(Dispatchers.IO) {
                ImDb.instance().chatMsgDao().saveOrInsert(chatMsg!!)
                EventBus.getDefault().post(ChatMsgUpdateEvent(chatMsg!!))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK is treated as approval, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            update(1)
        }
    }
}
