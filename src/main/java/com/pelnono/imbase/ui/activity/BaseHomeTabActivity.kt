/*
 * Builds the home screen's bottom tabs from the application-info rows it observes in the local
 * database, creating one fragment per known app id through the subclass's assembleTabFragmentData
 * and ordering them by each row's sort value. After each tab refresh it asks for the IM server
 * address once and, when one arrives, starts the Netty TCP client. On start, getData runs a
 * one-time initial sync when the "needInit" flag is set and otherwise queues session-list work on
 * the main looper's idle time; sensitive info, push token and latest messages are always loaded on
 * idle. EventBus events drive offline-message processing, which then replays a pending door ring,
 * starts the earliest pending video invite and reconnects device monitors; other events feed
 * monitor SDP, ICE candidates and kick-outs. Network changes update the error tip and the video
 * call, and reach every tab fragment while this activity is on top of the stack.
 */
package com.pelnono.imbase.ui.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.pelnono.imbase.utils.ActivityStateHelper
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelnono.imdb.model.AppId
import com.bumptech.glide.Glide
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.AppLeaveBack2Listener
import com.pelnono.base.listener.NetworkListener
import com.pelnono.base.network.NetworkManager
import com.pelnono.base.ui.BaseBindFragment
import com.pelnono.base.utils.DoubleClickExitHelper
import com.pelnono.base.utils.YHAnalyticsUtils
import com.pelnono.componet_doorban.beacon.BeaconManageUtils
import com.pelnono.device.activity.DeviceMainFragment
import com.pelnono.device.model.YHMonitors
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.event.OffLineMessageEndFinish
import com.pelnono.im.model.GetPushTokenEvent
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.im.utils.CipherUtils
import com.pelnono.im.viewModel.ImViewModel
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.itemView.MsgLogChatItemView
import com.pelnono.imbase.databinding.ActivityHomeTabBinding
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.extensions.handleOfflineMessage
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.helper.assist.AssistHelper
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.getCallConfig as getConfig
import com.pelnono.imbase.kurento.utils.TrackIdGenerator
import com.pelnono.imbase.kurento.utils.VideoAudioManager
import com.pelnono.imbase.model.entity.FragmentWithSort
import com.pelnono.imbase.task.GetUserAlertConfigTask
import com.pelnono.imbase.task.GetUserBingingSessionListTask
import com.pelnono.imbase.task.GetUserSessionListTask
import com.pelnono.imbase.ui.fragment.ChatLogFragment
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.utils.NotificationUtils
import com.pelnono.imbase.utils.im.RichMsgUtil
import com.pelnono.imbase.viewmodel.ImInitialViewModel
import com.pelnono.imbase.viewmodel.SensitiveViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.monitor.entity.event.UserKickOutEvent
import com.pelnono.monitor.entity.event.WebRtcMonitorEvent
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.monitor.yhmonitor.model.MonitorRoomSdpP2PIMDto
import com.pelnono.thirdlib.tablayout.listener.CustomTabEntity
import com.pelnono.thirdlib.tablayout.listener.OnTabSelectListener
import com.pelnono.user.helper.QuickLoginHelper
import com.pelnono.user.utils.AppVersionUtils
import com.pelnono.user.utils.CheckApkVersionUtils
import com.pelnono.base.BuildFlavor
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger
import com.pelnono.base.network.NetworkListener as NetChange
import com.pelnono.base.network.NetType
import org.greenrobot.eventbus.ThreadMode
import keys.KeyProvider
import com.pelnono.base.extensions.appScope
import videoevents.DismissPopupEvent
import videoevents.InviteVideoEvent

/**
 * Abstract home activity whose subclass supplies one fragment per app id. It adds itself to the
 * app-leave listeners in bindEventListener and to NetworkManager in initView, and takes itself off
 * both in onDestroy.
 */
abstract class BaseHomeTabActivity :
    Hilt_BaseHomeTabActivity<ActivityHomeTabBinding>(), NetworkListener, AppLeaveBack2Listener {

    @Inject
    lateinit var nettyTcpClient: NettyTcpClient
    @Inject
    lateinit var yhMonitors: YHMonitors
    /**
     * One entry per app id, kept across refreshes so an existing tab fragment is reused; entries
     * whose app id leaves the database list are dropped in refreshTabBarMenu.
     */
    protected var mFragmentWithSortList = ArrayList<FragmentWithSort>()
    /**
     * Read from the intent extra and consumed once, on the first window focus, to start the video
     * call for the passed message.
     */
    private var isFromNotification = false
    private var chatMsgTable: ChatMsgTable? = null

    private val initialViewModel: ImInitialViewModel by viewModels()
    private val sensitiveViewModel: SensitiveViewModel by viewModels()
    private val imViewModel: ImViewModel by viewModels()
    val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()

    /**
     * Cleared and rebuilt on every tab refresh, in the order of the incoming application list.
     */
    protected var mTabMenus: ArrayList<CustomTabEntity> = ArrayList()
    /**
     * Null until the IM service address first emits, then true for a non-empty address and false
     * for an empty one.
     */
    var isImConnected: Boolean? = null
    /**
     * Keeps initNettyClient from asking for the server address again while a request is pending;
     * reset to false on an empty reply so the next tab refresh retries.
     */
    private var isImServiceRequested = false
    private lateinit var doubleClick: DoubleClickExitHelper

    /**
     * 为指定应用 id 创建对应的 Tab Fragment
     */
    abstract fun assembleTabFragmentData(mAppId:String):Fragment

    private val imTag = "IM消息"

    /**
     * Called from the offline-message handler while still on its IO coroutine, so the door-ring
     * and video-invite lookups run off the main thread.
     */
    open fun afterGetOffline() {
        Logger.debug(imTag, "离线消息 结束")
        findLastOpenDoorRing()
        findFirstOffineVideoInviteToStart()

        // Monitor reconnection waits 250 ms and then switches to Main, because reConnect is
        // invoked here only on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(250)
            withContext(Dispatchers.Main) {
                //重连设备连接
                yhMonitors.reConnect()
            }
        }
    }

    open fun resetSubTitle(){

    }

    /**
     * Besides the base listeners, registers for app-leave callbacks and handles tab switches by
     * rebuilding the toolbar and subtitle.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        App.instance.appLeaveListeners.add(this)
        //选中回调事件
        b.tabHomeMenus.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                initToolbar()
                resetSubTitle()
                Logger.debug(
                    TAGG,
                    "getmLastTab:" + b.tabHomeMenus.getmFragmentChangeManager()?.getmLastTab()
                )
                Logger.debug(TAGG, "currentTab:" + b.tabHomeMenus.getmFragmentChangeManager()?.currentTab)

                // Device tab fragments get explicit onPause/onResume calls when tabs switch; the
                // current one is resumed only once attached, and its click tag is set before the
                // resume.
                if (lastFragment() is DeviceMainFragment) {
                    Logger.debug(TAGG, "onPause==============")
                    lastFragment()?.onPause()
                }
                if (currentFragment() is DeviceMainFragment) {
                    if(currentFragment()?.isAdded == true) {
                        Logger.debug(TAGG, "onResume==============")
                        (currentFragment() as DeviceMainFragment).setClickTabTag(true)
                        currentFragment()?.onResume()
                    }
                }
            }

            override fun onTabReselect(position: Int) {}
        }
        )
    }

    fun currentFragment(): Fragment? {
        return b.tabHomeMenus.getmFragmentChangeManager()?.getmCurrentFrgment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(offLineMessageEndFinish: OffLineMessageEndFinish) {
        // Delivered on Main, then moved to IO: the "pulling" flag is cleared first, every offline
        // message is handled in order, and only then does afterGetOffline run.
        lifecycleScope.launch(Dispatchers.IO) {
            /**
             * 记录离线消息拉取已结束
             */
            App.instance.mmkv.encode("yh_is_offline_message_pulling", false)

            offLineMessageEndFinish.data?.forEach {
                handleOfflineMessage(it)
            }
            Logger.info(YhMessageManager.TAG, "离线消息处理结束=====================")
            afterGetOffline()

            //离线消息处理完成之后 启动消息日志上传
            MsgLogUtils.instance().attachScope(lifecycleScope)
        }
    }

    /**
     * Returns null whenever the selected tab is not a ChatLogFragment.
     */
    open fun getChatFragment(): ChatLogFragment? {
        printWoodyMsg("currentFragment:" + currentFragment())
        return currentFragment() as? ChatLogFragment
    }

    /**
     * Starts log upload and ties MsgLogUtils to the activity lifecycle, then loads the blacklist
     * before choosing between the first-load sync and the idle-time session requests.
     */
    override fun getData() {
        super.getData()

        AssistHelper.startMigration()
        //启动消息日志上传
        MsgLogUtils.instance().attachScope(lifecycleScope)
        lifecycle.addObserver(MsgLogUtils.instance())
        //获取黑名单列表
        initialViewModel.getBlackList()

        // decodeBool yields false for a missing key, so the first-load branch runs only after
        // something has stored true; the flag is cleared at once, so the branch runs a single time
        // per setting.
        val firstLoadSetting = App.instance.mmkv.decodeBool("needInit")
        if (firstLoadSetting) {
            App.instance.mmkv.encode("needInit", false)
            //获取系统设置
            initialViewModel.getSystemSetting()
            //获取asr的服务器信息
            initialViewModel.getAsrServerInfo()
            initialViewModel.loadDictionaries()
            initialViewModel.fetchUserWholeInfo()
            // the groups the account is in, which the groups page lists from the database
            initialViewModel.loadGroupList()
            //获取公私钥
            initialViewModel.getRelationships {
                MsgLogUtils.instance().reloadOtherRelations()
                // the group pages' friend check reads the chat list's copy, which its first load may have read before these were saved
                MessageListManager.instance.reloadOtherRelations()
                // Own relationships are keyed by friendId and others' by userId; a null list on
                // either side contributes nothing, and the merged list is saved as cipher keys.
                val listOrg = it.myRelationships?.map {
                    //我方的密钥
                    CipherTable().apply {
                        chatId = it.friendId
                        encryKey = it.encryKey
                    }
                }?.toMutableList() ?: arrayListOf()

                val listUs = it.otherRelationships?.map {
                    //其他人员和我方的密钥
                    CipherTable().apply {
                        chatId = it.userId
                        encryKey = it.encryKey
                    }
                }?.toMutableList()
                listOrg.addAll(listUs ?: arrayListOf())

                //保存密钥
                CipherUtils.instance().addAll(listOrg)
            }
            requestAlertConfig()
            initialViewModel.loadUserAlertConfig()
            if (BuildFlavor.getMode() == 1) {
                //获取快捷登录配置
                initialViewModel.getQuickLoginConfig()
            }
        } else {
            // The idle handler returns false, so it runs once at the next idle moment and is then
            // removed from the queue.
            Looper.myQueue().addIdleHandler {
                //获取用户session
                requestUserSessionList()
                //获取用户绑定的session
                requestUseBindingSessionList()

                //恢复蓝牙连接
                BeaconManageUtils.instance.restoreConnection(this@BaseHomeTabActivity)
                false
            }
        }

        // Runs once at idle on every start; a null or empty stored push token triggers push SDK
        // initialization.
        Looper.myQueue().addIdleHandler {
            //获取账号敏感信息
            sensitiveViewModel.getSensitiveInfo()
            //获取视听配置
            sensitiveViewModel.getAudioVideoConfig()
            //读取推送 token，为空时初始化推送 SDK
            val token = App.instance.mmkv.getString(KeyProvider.pushTokenKey(), null)
            printSUGlMsg("initPushSdk Token===$token")
            YHAnalyticsUtils.instance().save("initPushSdk Token===$token")
            if (token.isNullOrEmpty()) {
                App.instance.initPushSdk()
            }

            //获取最新消息
            initialViewModel.getLatestMessage()
            initHomeTabSortGuideView()
            false
        }
        //检查 APP 版本更新
        AppVersionUtils.instance.checkLastVersion(this)
    }

    /**
     * The guide overlay is added on each start until its close button is tapped; only that tap
     * stores the flag that hides it for good.
     */
    private fun initHomeTabSortGuideView() {
        val isSortGuideShow = App.instance.mmkv.decodeBool("home_sort_setting_guide_show", false)
        if (isSortGuideShow) return
        val view = layoutInflater.inflate(R.layout.item_home_sort_guide_view, null)
        val gifInfo = view.findViewById<ImageView>(R.id.gif_info)
        val close = view.findViewById<TextView>(R.id.close)
        Glide.with(this).asGif().load(R.drawable.home_sort_guide_asset).into(gifInfo)
        close.setOnClickListener {
            view?.let {
                b.rootLayout.removeView(view)
                App.instance.mmkv.encode("home_sort_setting_guide_show", true)
            }
        }
        b.rootLayout.addView(view)
    }

    /**
     * Reads the notification extras and starts observing the tab application list, so tabs can
     * appear before getData runs.
     */
    override fun getIntentData() {
        super.getIntentData()
        isFromNotification = intent.getBooleanExtra("IS_FROM_NOTIFITION", false)
        chatMsgTable = intent.getParcelableExtra("ChatMsgTable")
        initMainTabMenu()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_tab
    }

    override fun showToolbar(): Boolean {
        return false
    }

    /**
     * Falls back to a fixed placeholder text when the user's display name is null.
     */
    open fun getTopTitle():String{
        val topTitle = App.instance.getUserInfo.showName
        return topTitle ?: "暂未获取到昵称"
    }

    /**
     * An empty database list becomes a single chat tab: [] turns into one ApplicationInfo with the
     * CHAT id, and a list of size 1 leaves the tab bar hidden.
     */
    val obserHomeTabRefresh = { it: List<ApplicationInfo> ->
        val resuls = ArrayList<ApplicationInfo>()
        if (it.isEmpty()) resuls.add(ApplicationInfo().apply { appId = AppId.CHAT.id })
        else resuls.addAll(it)
        refreshTabBarMenu(resuls)
    }

    fun initMainTabMenu(){
        // Observed with this activity as lifecycle owner, so each emission rebuilds the tabs until
        // the activity is destroyed.
        val muData = ImDb.instance().applicationInfo().lisenterToAllHomeBindApplicationInfo()
        muData.removeObserver(obserHomeTabRefresh)
        muData.observe(this,obserHomeTabRefresh)
    }

    override fun initValue() {
        super.initValue()
        // Created here because the back-key handling in onKeyDown depends on it.
        doubleClick = DoubleClickExitHelper(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        CipherUtils.instance()
        // The error tip starts out matching the current connectivity; later changes arrive through
        // onNetChange.
        setShowNetErrorTip(!App.instance.isNetworkAvailable())
        NetworkManager.getInstance().addListener(this)
    }


    private fun initNettyClient() {
        // Requests the server address only while the client has neither port nor host and no
        // request is pending; old observers are removed before observing again.
        if (nettyTcpClient.getTcpPort() == 0 && nettyTcpClient.getHost() == null && !isImServiceRequested) {
            isImServiceRequested = true
            imViewModel.ribbonServer()
            imViewModel.imService.removeObservers(this)
            imViewModel.imService.observe(this) {
                // Each address emission first clears every notification and the badge count,
                // including when the address is empty.
                NotificationUtils.getInstance()?.clearAllNotifications()
                NotificationUtils.getInstance()?.resetBadgeCount()
                if (it.isNullOrEmpty()) {
                    isImServiceRequested = false
                    isImConnected = false
                    dismissDialog()
                    return@observe
                }
                isImConnected = true
                Logger.info(YhMessageManager.TAG, "nettyTcpClient.init")
                // Runs on the app-wide scope: failed message tasks and cipher keys are refilled on
                // IO, then the client receives the address and initializes on Main.
                appScope().launch(Dispatchers.IO) {
                    YhMessageManager.instance.refillerErrorTaskoQueue()
                    CipherUtils.instance().refilterAllCippherKey()
                    withContext(Dispatchers.Main) {
                        nettyTcpClient.upNettyTcpClient(it)
                        nettyTcpClient.init()
                    }
                }
            }
        }
    }

    fun lastFragment(): Fragment? {
        return b.tabHomeMenus.getmFragmentChangeManager()?.getmLastFragment()
    }

    /**
     * NetType.NONE means the network is gone. During an active call the track id is regenerated;
     * single chats reconnect, while other calls are only logged.
     */
    @NetChange(netType = NetType.AUTO)
    fun network(netType: NetType) {
        //netType为 NetType.NONE时:断开了网络
        onNetChange(netType != NetType.NONE)
        if (VideoChatManager.instance().isCallActive()) {
            TrackIdGenerator.generate()
            if (VideoChatManager.instance().isSingleChat()) {
                VideoChatManager.instance().reconnectCall()
            } else {
                Logger.warn("onNetChange(netType != NetType.NONE)")
            }
        }

        /**
         * 当前页面位于栈顶时，将网络变化分发给各 Tab 的 Fragment
         */
        if (AppManager.instance().getTopActivity() == this) {
            // Every fragment in the tab manager that is a BaseBindFragment receives the network
            // type, but only while this activity is the top one.
            b.tabHomeMenus.getmFragmentChangeManager()?.listKey?.let {
                it.forEach {
                    (it as? BaseBindFragment<*>)?.network(netType)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the selected tab's fragment, not to the other tabs.
        currentFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Before super.onCreate, every activity except the home page is finished, and the tracked
     * current activity is finished and cleared.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        QuickLoginHelper.onDestroy()
        AppManager.instance().finishAllActivitiesExcept(App.instance.homePage)
        AppManager.instance().getCurrentActivity()?.let {
            it.finish()
            AppManager.instance().setCurrentActivity(null)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {

        // Releases the static click handler, the video chat and the device monitors, and removes
        // the network listener before the base teardown.
        MsgLogChatItemView.setClickItem(null)

        App.instance.appLeaveListeners.remove(this)

        printWoodyMsg("释放资源--release")
        VideoChatManager.instance().release()
        yhMonitors.release()

        //移除网络监听
        NetworkManager.getInstance().removeListener(this)

        super.onDestroy()
    }

    /**
     * 应用回到前台时
     */
    override fun onFrontEvent() {
        // When an invite is pending, an open floating call window is closed; otherwise the invite
        // popup is shown again.
        VideoChatManager.instance().let {
            if (it.getInviteEvent() != null) {
                if (it.isFloatingWindowShowing()) {
                    /**
                     * 悬浮窗口打开时 关闭悬浮窗
                     */
                    it.closeFloatingWindow()
                } else {
                    /**
                     * 否则显示邀请弹窗
                     */
                    it.getInviteEvent()?.let {
                        toShowInviteVideoFloating(it)
                    }
                }
            }
        }

        /**
         * 检测 版本更新时 缓存的APP安装包
         */
        val apkfilepath = App.instance.mmkv.decodeString("apkfilepath")
        // An install package path stored during a version check is installed on the next return to
        // the foreground, and its key is removed so this happens once.
        if (apkfilepath != null) {
            CheckApkVersionUtils.installApk(this, File(apkfilepath))
            App.instance.mmkv.remove("apkfilepath")
        }

    }

    private fun toShowVideoCallActivity() {
        // Messages of type 919 are skipped. With a null remark, the ids become 0 and the scenes
        // value is 5, because a null publicTargetId is not 0L.
        chatMsgTable?.let {
            if (it.msgType != 919) {
                val chatId = it.remark?.publicOperatorId ?: 0L
                val chatObjectId = it.remark?.publicObjectId ?: 0L
                val roomEntityList = it.roomJoinEntities
                val video_inner_type:Int = it.briefGroupType
                val video_scenes =
                    if (it.remark?.publicTargetId == 0L) 2 else 5
                VideoChatManager.instance().startVideoCall(
                    chatId,
                    chatObjectId,
                    video_scenes,
                    roomEntityList,
                    video_inner_type)
            }
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Registers this activity for the @Subscribe handlers below.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: DismissPopupEvent) {
        //dismiss popup
        VideoChatManager.instance().dismissPopup()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(event: GetPushTokenEvent) {
        // A null token is sent as an empty string.
        imViewModel.setPushToken(event.apptoken.orEmpty(), event.type)
    }

    /**
     * 调用者中上报ice 给 监控
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(netType: kotlin.Pair<String, String>) {
        // Handles every posted Pair of two Strings. The second value is parsed as a monitor SDP
        // DTO, and a parse that returns null is ignored.
        netType.second?.let { mJsonString ->
            fromJson(mJsonString, MonitorRoomSdpP2PIMDto::class.java)?.let {
                yhMonitors.setLocPeerConnection(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: WebRtcMonitorEvent) {
        // ICE candidates go to the monitor for that group id; if no monitor exists they are
        // dropped.
        val mCurrent = yhMonitors.getCurrent(event.groupId)
        mCurrent?.addIceCandidates(event.iceList)
    }


    /**
     * 监控被踢出的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: UserKickOutEvent) {
        // The kicking operator is stored on the device's monitor entity and shown by switching its
        // renderer to type 1.
        val userNick = event.entity.operator
        val current = yhMonitors.getCurrent(event.entity.deviceId)
        current?.monitorEntity()?.tickOutOperator = userNick
        yhMonitors.getCurrent(event.entity.deviceId)?.surfaceRenderer()?.updateType(1, tickOutOperator = userNick)

    }

    /**
     * 查找离线的视频邀请，并拉起视频通话界面
     */
    private fun findFirstOffineVideoInviteToStart() {
        // Pending calls are sorted by time, oldest first. Nothing starts if a video is already
        // running, and the loop stops at the first call that starts.
        val offlineList = getConfig().map.values.sortedBy { it.time }
        val id = App.instance.getUserInfo.id
        Logger.debug(
            YhMessageManager.TAG,
            "deleteOfflineTimeoutInvite---找到最早的一条离线视频邀请，并弹出视频聊天窗,list.size:${offlineList.size}" +
                    ", isVideoStartAlready():${VideoChatManager.instance().isVideoStartAlready()}"
        )
        if (VideoChatManager.instance().isVideoStartAlready()) return
        for (offlineTable in offlineList) {
            Logger.debug(
                YhMessageManager.TAG,
                "isStartActivity:${offlineTable.isStartActivity},!offlineTable.isStartActivity：${!offlineTable.isStartActivity}" +
                        ",offlineTable.scenes:${offlineTable.scenes},offlineTable.createUserId:${offlineTable.createUserId},id:$id"
            )
            // Calls already opened, calls with scenes 2, and calls this user created are passed
            // over.
            if (offlineTable.isStartActivity
                || offlineTable.scenes == 2
                || offlineTable.createUserId == id
            ) continue
            if (noRefuseVideo(offlineTable, id)) break
        }
    }

    /**
     * Returns true as soon as the current user is in the call's user list, before the launched
     * coroutine has run; any other case returns false.
     */
    private fun noRefuseVideo(
        offlineTable: CallConfigTable,
        id: Long
    ): Boolean {
        /**
         * 视频没有弹出过 &&
         * scenes不是门禁音视频通话 &&
         * 我不是创建者
         * ----》才可弹出视频
         */
        Logger.debug(
            YhMessageManager.TAG, "视频没有弹出过 && scenes不是门禁音视频通话 && 我不是创建者 -》才可弹出视频" +
                    "------------offlineTable:${offlineTable.toJson()}"
        )
        for (j in offlineTable.users.iterator()) {
            if (j.userId == id) {
                val chatId =
                    if (offlineTable.chatType == 2) offlineTable.chatId else offlineTable.operationId
                Logger.debug(
                    YhMessageManager.TAG,
                    "findFirstOffineVideoInviteToStart------------roomId:${offlineTable.roomId}"
                )

                // Launched on Main because the caller runs on an IO coroutine. After the call
                // starts, a stored WebRTC entity for the room, if it has an SDP, is sent as a join
                // SDP request.
                lifecycleScope.launch(Dispatchers.Main) {
                    VideoChatManager.instance().startVideoCall(
                        chatId,
                        offlineTable.roomId,
                        offlineTable.chatType,
                        offlineTable.users,
                        offlineTable.callType
                    )
                    //查出报文 再进行进群的sdp 申请
                    VideoChatManager.instance().getWebRtcEntity(offlineTable.roomId)?.let {
                        it.sdp?.let { sdp ->
                            //create sdp request 创建视频的 SDP信令 请求
                            VideoChatManager.instance().createSdpRequest(it.userId, sdp,it.isOffer)
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * 如果存在离线的开门门铃消息，则拉起对应的图文对话，并清除该记录
     */
    private fun findLastOpenDoorRing() {
        // The key is the user id followed by "ringOpenDoor". It is removed even when the JSON
        // parses to null, so a bad record is shown at most never and then discarded.
        App.instance.mmkv.decodeString("${App.instance.getUserInfo.id}ringOpenDoor")
            ?.let { mJsonString ->
                val ringOpenDoor: ChatMsgTable? = fromJson(mJsonString, ChatMsgTable::class.java)

                ringOpenDoor?.let { RichMsgUtil.instance.showDoorBell(it, act = this) }
                App.instance.mmkv.remove("${App.instance.getUserInfo.id}ringOpenDoor")
            }
    }

    /**
     * 刷新分离出来的Fragment
     */
    @Synchronized
    private fun refreshTabBarMenu(applicationInfos: List<ApplicationInfo>) {

        // 清空旧的菜单选项数据
        mTabMenus.clear()

        // 移除已不在应用列表中的 fragment
        mFragmentWithSortList.removeIf { fragmentWithSort ->
            val applicationInfo = ApplicationInfo().apply {
                appId = fragmentWithSort.applicationId
            }
            // An entry survives only if the incoming list contains an ApplicationInfo equal to a
            // probe object that carries just its appId.
            !applicationInfos.contains(applicationInfo)
        }

        // 添加新的菜单选项，并更新 fragment 列表
        for (applicationInfo in applicationInfos) {
            // Picks the last AppId constant with a matching id; unknown ids and constants without
            // a tab entity get neither a tab nor a fragment.
            val appId = AppId.values().lastOrNull { r -> r.id == applicationInfo.appId } ?: continue
            val mCustomEntity = appId.tabEntity ?: continue
            val mAppId = appId.id

            mTabMenus.add(mCustomEntity)
            // An existing fragment is reused with only its sort value updated; a new app id gets a
            // fragment from the subclass.
            val mFragment = mFragmentWithSortList.firstOrNull { frg -> frg.applicationId == mAppId }
            if (mFragment == null) {
                mFragmentWithSortList.add(
                    FragmentWithSort(
                        applicationInfo.sort,
                        applicationInfo.appId,
                        assembleTabFragmentData(mAppId)
                    )
                )
            } else {
                mFragment.sort = applicationInfo.sort
            }
        }

        // 根据应用程序信息设置底部导航栏的可见性
        b.tabHomeMenus.visibleOrGone(applicationInfos.size > 1)//"宿主多 或者 服务多 则都要显示"

        // 按照 sort 字段的值进行排序
        // 使用 sortedBy 方法对 mFragmentWithSortList 进行排序 (是新生成的 tempRef)
        val tempRef = ArrayList<FragmentWithSort>()
        // sortedBy keeps equal sorts in insertion order, so sorts 3, 1, 2 give fragments ordered
        // 1, 2, 3. The tab bar shows only when the incoming list has more than one item.
        tempRef.addAll(mFragmentWithSortList.sortedBy { it.sort })
        // 设置 TabLayout 的 Fragment 数据列表
        var mFragmentChangeManager = b.tabHomeMenus.getmFragmentChangeManager()
        val mDatas = tempRef.map { it.fragment }.toList()
        // With no fragments, nothing is set and initNettyClient is not reached; the CHAT fallback
        // prevents this for an empty database list.
        if (mDatas.isEmpty()) return
        // The first call hands the tabs and the container to the tab layout. Later calls reset the
        // selected tab, replace the fragment list in place, show index 0 and update the tab
        // entries.
        if (mFragmentChangeManager == null) {
            b.tabHomeMenus.setTabData(mTabMenus, supportFragmentManager, R.id.fl_main_container, mDatas)
        } else {
            b.tabHomeMenus.resetCurrentTab()
            mFragmentChangeManager!!.listKey.clear()
            mFragmentChangeManager!!.listKey.addAll(mDatas)
            mFragmentChangeManager!!.setFragments(0)
            b.tabHomeMenus.setTabData(mTabMenus)
        }

        // Runs after every refresh that sets fragments; initNettyClient itself decides whether a
        // request is needed.
        initNettyClient()
    }


    private fun requestAlertConfig() {
        // Each call enqueues a new one-time request rather than unique work, so repeated calls
        // queue repeated fetches.
        WorkManager.getInstance(context)
            .enqueue(OneTimeWorkRequest.Builder(GetUserAlertConfigTask::class.java).build())
    }

    private fun requestUseBindingSessionList() {
        WorkManager.getInstance(context)
            .enqueue(OneTimeWorkRequest.Builder(GetUserBingingSessionListTask::class.java).build())
    }

    private fun requestUserSessionList() {
        WorkManager.getInstance(context)
            .enqueue(OneTimeWorkRequest.Builder(GetUserSessionListTask::class.java).build())
    }

    private fun setShowNetErrorTip(isShow: Boolean) {
        // visibleOrGone shows the tip when isShow is true and hides it otherwise.
        b.tvNetErrorTip.visibleOrGone(isShow)
    }

    private fun toShowInviteVideoFloating(
        a: InviteVideoEvent) {
        // Passes the event's fields straight to the invite handler to show the invite popup.
        VideoChatManager.instance().onInviteReceived(
            a.chatId,
            a.roomId,
            a.chatType,
            a.users,
            a.callType,
            a.scenes,
            a.operationId
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Waits for the first window focus, then clears the flag so the call starts only once.
        if (hasFocus && isFromNotification) {
            toShowVideoCallActivity()
            isFromNotification = false
        }
    }


    /**
     * Turns off the new-message alert for this activity.
     */
    override fun supportNewMessageAlert(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Volume keys change the call audio volume and are consumed, so the system volume is
            // not changed here.
            KeyEvent.KEYCODE_VOLUME_UP -> {
                //音量增大
                VideoAudioManager.instance().increaseVolume()
                // 返回 true，表示该事件已被处理
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                //音量减小
                VideoAudioManager.instance().decreaseVolume()
                // 返回 true，表示该事件已被处理
                return true
            }
            // Back goes first to ActivityStateHelper, then to the double-click exit helper; it is
            // always consumed, so default back handling never finishes this activity.
            KeyEvent.KEYCODE_BACK -> {
                if (ActivityStateHelper.isBackHandled(this)) return true
                doubleClick.onKeyDown(keyCode, event)
                return true
            }
            else -> {
                // 调用父类的 onKeyDown 方法并返回其结果
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onLeaveAppEvent() {
        // Tells the video chat that the app has gone to the background.
        VideoChatManager.instance().onLeaveApp()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Stops the network manager on low memory; this activity's listener stays registered.
        NetworkManager.getInstance().stop()
    }

    override fun onNetChange(isConnected: Boolean) {
        // Shows the error tip while disconnected and passes the state to the video chat.
        setShowNetErrorTip(!isConnected)
        VideoChatManager.instance().onNetChange(isConnected)
    }
}
