/*
 * Runs the screen of a video call, one-to-one or group: it reads the call parameters from its
 * launching intent, prepares the VideoChatManager singleton that holds the call state, and shows
 * the video surfaces as pages of grids inside a view pager. Setup runs from initView through
 * setupCall, then either startPush or updateViewState, then prepareRoom, and ends in initData,
 * which waits for the pager's first layout when its size is still unknown. Joining, leaving and
 * inviting go through VideoChatViewModel, and observeRoomState turns their results into manager
 * calls and grid rebuilds. EventBus payloads trigger further rebuilds and fill the debug labels,
 * while results from other activities, matched by request code, start invites and menu actions.
 * The fields that getIntentData sets (isInvite, chatType, isFromService, operationId) decide which
 * branch almost every other method takes.
 */
package com.pelnono.imbase.kurento

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.listener.NetworkListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.network.NetType
import com.pelnono.base.network.NetworkManager
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityVideoChatBinding
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.kurento.adapter.VideoChatAdapter
import com.pelnono.imbase.kurento.adapter.ViewPagerAdapter
import com.pelnono.imbase.kurento.call.MediaSoundUtil
import com.pelnono.imbase.kurento.payloads.RendererPayload
import com.pelnono.imbase.kurento.payloads.GroupResumePayload
import com.pelnono.imbase.kurento.payloads.RefreshViewPayload
import com.pelnono.imbase.kurento.payloads.OperateMenuPayload
import com.pelnono.imbase.kurento.payloads.PrepareRoomPayload
import com.pelnono.imbase.kurento.payloads.StringPairPayload
import com.pelnono.imbase.kurento.payloads.NamePayload
import com.pelnono.imbase.kurento.payloads.UnsupportedPayload
import com.pelnono.imbase.kurento.payloads.SurfaceEntityPayload
import com.pelnono.imbase.kurento.payloads.GridParams
import com.pelnono.imbase.kurento.payloads.OutputFormatPayload
import com.pelnono.imbase.kurento.payloads.UserIdPayload
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.dto.OtherParam
import com.pelnono.imbase.kurento.model.entity.BriefGroupExitEntity
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import com.pelnono.imbase.kurento.model.entity.VideoChatEntity
import com.pelnono.imbase.kurento.service.FloatingVideoService
import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity
import com.pelnono.imbase.viewmodel.VideoChatViewModel
import com.pelnono.user.relation.UserCache
import com.pelnono.user.model.ContactEntity

import com.yh.app_core.log.Logger

import java.util.concurrent.CopyOnWriteArrayList

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 视频界面
 */
class VideoChatActivity : BaseBindActivity<ActivityVideoChatBinding>(), NetworkListener {
    /**
     * 退出的类型
     */
    var exitType = 0
    /**
     * Intent keys shared by the four launch helpers below and by getIntentData, plus class names
     * used to check whether the floating service is running.
     */
    companion object {
        const val ROOMID = "RoomId"
        const val CHATTYPE = "chatType"
        const val USERID = "userId"
        const val OPERATIONID = "operationId"
        const val BRIEFGROUPTYPE = "briefGroupType"
        const val VIDEOVIDEOACTIVITY = "com.pelnono.imbase.kurento.VideoChatActivity"  //VideoChatActivity 类的包名
        const val FLOATING_VIDEO_SERVICE = "com.pelnono.imbase.kurento.service.FloatingVideoService" //悬浮窗服务类的包名
        const val ROOMJOINENTITIES = "RoomJoinEntities"
        const val ISFROMSERVICE = "isFromService"
        /**
         * Passed to startActivityForResult for the overlay settings screen and matched again in
         * onActivityResult.
         */
        const val OVERLAY_PERMISSION_REQUEST_CODE: Int = 0

        /**
         * Sends no ROOMJOINENTITIES extra, so roomJoinEntities stays null in the started activity.
         */
        fun start(
            context: Context,
            roomId: Long,
            chatId: Long,
            chatType: Int,
            briefGroupType: Int,
            operationId: Long
        ){
            val intent = Intent(context, VideoChatActivity::class.java)
            intent.putExtra(ROOMID, roomId)
            intent.putExtra(USERID, chatId)
            intent.putExtra(CHATTYPE, chatType)
            intent.putExtra(BRIEFGROUPTYPE, briefGroupType)
            intent.putExtra(OPERATIONID, operationId)
            context.startActivity(intent)
        }

        /**
         * Sends the current room users along with the peer id, so VideoChatEntity is built with a
         * non-null user list.
         */
        fun startWithRoomUsers(
            context: Context,
            roomId: Long,
            roomJoinEntities: ArrayList<RoomJoinEntity>?,
            chatId: Long,
            chatType: Int,
            operationId: Long,
            briefGroupType: Int
        ){
            val intent = Intent(context, VideoChatActivity::class.java)
            intent.putExtra(ROOMID, roomId)
            intent.putParcelableArrayListExtra(ROOMJOINENTITIES, roomJoinEntities)
            intent.putExtra(USERID, chatId)
            intent.putExtra(CHATTYPE, chatType)
            intent.putExtra(OPERATIONID, operationId)
            intent.putExtra(BRIEFGROUPTYPE, briefGroupType)
            context.startActivity(intent)
        }

        /**
         * Sends no USERID extra, so chatId is read as 0; getIntentData replaces it with
         * operationId only when chatType is 5.
         */
        fun startGroup(
            context: Context,
            roomId: Long,
            roomJoinEntities: ArrayList<RoomJoinEntity>?,
            chatType: Int,
            operationId: Long,
            briefGroupType: Int
        ){
            val intent = Intent(context, VideoChatActivity::class.java)
            intent.putExtra(ROOMID, roomId)
            intent.putParcelableArrayListExtra(ROOMJOINENTITIES, roomJoinEntities)
            intent.putExtra(CHATTYPE, chatType)
            intent.putExtra(OPERATIONID, operationId)
            intent.putExtra(BRIEFGROUPTYPE, briefGroupType)
            context.startActivity(intent)
        }

        /**
         * The only launcher that sets ISFROMSERVICE. When it is true, setupCall restores the
         * existing call instead of publishing again, and onWindowFocusChanged skips the overlay
         * check.
         */
        fun startFromService(
            context: Context, roomId: Long, chatId: Long, chatType: Int, briefGroupType: Int,
            operationId: Long, isFromService: Boolean
        ) {
            val intent = Intent(context, VideoChatActivity::class.java)
            intent.putExtra(ROOMID, roomId)
            intent.putExtra(USERID, chatId)
            intent.putExtra(CHATTYPE, chatType)
            intent.putExtra(BRIEFGROUPTYPE, briefGroupType)
            intent.putExtra(OPERATIONID, operationId)
            intent.putExtra(ISFROMSERVICE, isFromService)
            context.startActivity(intent)
        }
    }

    /**
     * 群聊邀请人员
     */
    var addPersonList: ArrayList<ImGroupUser>? = null
    /**
     * Assigned in getData. hangUp, acceptCall and the invite branch of onActivityResult all use
     * it, so they must not run before getData.
     */
    private lateinit var viewModel: VideoChatViewModel

    /**
     *  房间id
     */
    private var roomId: Long = 0

    /**
     * 单聊时，为对方用户id
     */
    private var chatId: Long = 0

    /**
     * 是否为邀请
     */
    private var isInvite: Boolean = false

    /**
     * 发起呼叫的id
     */
    private var operationId: Long = 0

    /**
     * Handed to VideoChatManager.setup inside the VideoChatEntity that createVideoChatEntity
     * builds.
     */
    private var roomJoinEntities: ArrayList<RoomJoinEntity>? = null  //正在通话的人员

    private var isFromService = false  //是否从服务跳转进来的

    private var audioManager: AudioManager? = null  //音频管理

    /**
     * 显示视频的高度
     */
    var viewPagerheight = 0

    var viewPagerWidth = 0

    private val headEntities = ArrayList<HeadEntity>()
    private var nickName = ""
    private var avatar = ""

    /**
     * The value 2 is what isImPeerType treats as one-to-one; prepareRoom switches it to 5 once the
     * room holds more than two users.
     */
    private var chatType = 2
    /**
     * Holds no pages of its own; initData replaces its list of per-page RecyclerViews on every
     * rebuild.
     */
    var mAdapter = ViewPagerAdapter()

    /**
     * 滑动的viewpager列表
     */
    private val recyclerViews = arrayListOf<RecyclerView>()

    /**
     * 视频数据实体类列表
     */
    private var surfaceEntities = arrayListOf<RoomJoinSurfaceViewEntity>()

    /**
     * Read once when the activity is constructed. Its id decides isInvite in getIntentData and
     * keeps the local user out of the list in exitGroup.
     */
    private var myUserInfo : GetUserInfo = App.instance.getUserInfo

    private var briefGroupType: Int = 10001

    val PUSHTAG = "VideoChatActivity推流"  //推流标识
    val PULLTAG = "VideoChatActivity拉流"  //拉流标识
    val VIDEOSHOW = "远端视频显示"  //视频显示标识

    /**
     * 发送当前渲染器事件
     */
    private fun postRendererEvent() {
        // The renderer comes from getActiveRenderer; when that returns null, no event is posted.
        getActiveRenderer()?.let { RendererPayload(it) }?.let { EventBus.getDefault().post(it) }
    }

    /**
     * 将初始化设置为调整媒体音量
     */
    private fun initAudio(){
        // Switches audio to normal mode and stores the current music-stream volume in the manager
        // as a Double.
        audioManager = context.getSystemService(AUDIO_SERVICE) as AudioManager
        audioManager?.mode = AudioManager.MODE_NORMAL
        val initVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?:-1
        VideoChatManager.instance.setInitVolume(initVolume.toDouble())
        Logger.log("initVolume = $initVolume")
    }

    /**
     * 获取对方信息，主要为了获取昵称和头像
     */
    private fun loadPeerInfo(){
        // One-to-one calls load the peer. Group calls load the initiator and append the "initiated
        // call" text to the title.
        // The cache reads its database on the calling thread, which Room refuses on the main one.
        kotlin.concurrent.thread { UserCache.instance.loadUser(if (isImPeerType()) chatId else operationId){ runOnUiThread {
            // When the user loads as null, the name and avatar become empty strings, so a group
            // title then shows only the "initiated call" text.
            nickName = it?.NickName ?: ""
            avatar = it?.Avatar ?: ""
            val title = if (isImPeerType()) nickName else nickName + getString(R.string.Initiated_call)
            setHeadTitle(title)
        } } }
    }

    /**
     * 悬浮窗服务已运行时发送渲染器事件
     */
    private fun startFloatingButton() {
        // Does nothing while the manager suppresses the floating window.
        if (VideoChatManager.instance.isFloatingSuppressed()) {
            return
        }
        // Only hands the active renderer to a service that is already running; when the service is
        // not running it just logs, and startFloatingService is what actually starts it.
        if (AppManager.instance().isServiceRunning(this, FLOATING_VIDEO_SERVICE)) {
            postRendererEvent()
        } else {
            Logger.log("startFloatingButtonService()")
        }
    }

    /**
     * 启动悬浮窗服务
     */
    private fun startFloatingService() {
        // Returns early so the service is not started a second time while it runs.
        if (AppManager.instance().isServiceRunning(this, FLOATING_VIDEO_SERVICE)) {
            return
        }
        startService(Intent(this, FloatingVideoService::class.java))
    }

    /**
     * 根据铃声模式提醒
     */
    private fun showAlert(ringerMode: Int) {
        val alertConfig = MessageListManager.instance.getAlertConfig()
        // Alerts only when an alert config exists, new-message alerts are enabled and isVideoOn3
        // is false.
        if (alertConfig != null && !VideoChatManager.instance.isVideoOn3() && alertConfig.NewAlert) {
            // An invitee uses the kurento.utils sound helper, which also takes the voice and
            // vibration settings; the caller uses the call package helper with the ringer mode
            // alone.
            if (isInvite) {
                com.pelnono.imbase.kurento.utils.MediaSoundUtil.instance.handleRingMode(ringerMode, alertConfig.VoiceAlert, alertConfig.VibrationAlert)
            } else {
                MediaSoundUtil.getInstance(context).handleRingMode(ringerMode)
            }
        }
    }

    /**
     * 选择好友
     */
    private fun selectContacts(){
        // One-to-one calls cannot add people. Group calls load every current room user as a
        // pre-checked contact that cannot be unselected, then open the picker with them.
        if (isImPeerType()) {
            return
        }

        addLoadContacts(
            0,
            CopyOnWriteArrayList(),
            VideoChatManager.instance.getRoomUsers()
        ){
            // The CopyOnWriteArrayList built by addLoadContacts is copied into an ArrayList before
            // it goes to the picker.
            val list = arrayListOf<ContactEntity>()
            it.forEach { item ->
                list.add(item)
            }
            SelectCreateGroupActivity.startActivity(context as Activity, list, false)
        }
    }

    /**
     * 显示码流菜单
     */
    private fun showBitrateMenu() {
        // Each title is the option string and each index its position; the chosen position, not
        // the option value, goes to changeBitrate.
        val operateList = arrayListOf<BottomActionItemModel>()
        val bitrateOptions = VideoChatManager.instance.getBitrateOptions()

        for (i in bitrateOptions.indices) {
            val menu = bitrateOptions[i]
            operateList.add(
                BottomActionItemModel(
                    itemTitle = menu,
                    index = i
                )
            )
        }

        val mBottomActionDialog = PopBottomActionDialog(
            this, getString(R.string.bitrate), operateList
        ){ position ->
            VideoChatManager.instance.changeBitrate(position)
        }
        mBottomActionDialog.showAtBottom(window.decorView)
    }

    /**
     * 按钮点击事件
     */
    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.ibtnHangUp -> {
                    hangUp()
                }
                b.ibtnAccept -> {
                    Logger.log("接受视频聊天")
                    acceptCall()
                }
                else -> {
                }
            }
        }
    }

    /**
     * 选择菜单
     */
    private fun chooseMenu(menuType: Int) {
        VideoChatManager.instance.setMenuShowing(false)
        when (menuType) {
            203 -> {
                selectContacts()
            }
            209 -> {
                showBitrateMenu()
            }
            208 -> {
                showFrameRateMenu()
            }
            207 -> {
                showResolutionMenu()
            }
            204 -> {
                VideoChatManager.instance.mirrorPositive()
            }
            205 -> {
                VideoChatManager.instance.mirrorBack()
            }
            206 -> {
                VideoChatManager.instance.mirrorHorizontal()
            }
            215 -> {
                showViewLayoutMenu()
            }
            else -> {}
        }
    }

    /**
     * 显示帧率选择菜单
     */
    private fun showFrameRateMenu() {
        val operateList = arrayListOf<BottomActionItemModel>()
        val frameRateOptions = VideoChatManager.instance.getFrameRates()

        for (i in frameRateOptions.indices) {
            // For frame rates [15, 30] the titles are "15fps" and "30fps", and picking the second
            // calls changeFrameRate(30) with the value itself.
            val menu = frameRateOptions[i].toString() + "fps"
            operateList.add(
                BottomActionItemModel(
                    itemTitle = menu,
                    index = i
                )
            )
        }

        val mBottomActionDialog = PopBottomActionDialog(
            this, getString(R.string.distinguishability), operateList
        ){ position ->
            VideoChatManager.instance.changeFrameRate(frameRateOptions[position])
        }
        mBottomActionDialog.showAtBottom(window.decorView)
    }

    /**
     * 显示分辨率选择菜单
     */
    private fun showResolutionMenu() {
        val operateList = arrayListOf<BottomActionItemModel>()
        val formats = VideoChatManager.instance.getCaptureFormats()

        for (i in formats.indices) {
            val format = formats[i]
            // A format 1280 wide and 720 high is shown as "720p (720*1280)"; the chosen format
            // object goes straight to changeCaptureFormat.
            val menu = "${format.height}p (${format.height}*${format.width})"
            operateList.add(
                BottomActionItemModel(
                    itemTitle = menu,
                    index = i
                )
            )
        }

        val mBottomActionDialog = PopBottomActionDialog(
            this, getString(R.string.distinguishability), operateList
        ){ position ->
            VideoChatManager.instance.changeCaptureFormat(formats[position])
        }
        mBottomActionDialog.showAtBottom(window.decorView)
    }

    /**
     * 显示视频布局菜单
     */
    private fun showViewLayoutMenu() {
        val operateList = arrayListOf<BottomActionItemModel>()
        val options = VideoChatManager.instance.getViewLayoutOptions()

        for (i in options.indices) {
            val menu = options[i]
            // Each layout option is formatted into the view_layout_s string resource.
            val text = getString(R.string.view_layout_s,menu)
            operateList.add(
                BottomActionItemModel(
                    itemTitle = text,
                    index = i
                )
            )
        }

        val mBottomActionDialog = PopBottomActionDialog(
            this, getString(R.string.view_layout), operateList
        ){type ->
            if(!isImPeerType()){
                // The menu position is shifted by two, so the first option sets layout 2 and the
                // third sets 4. The grid is rebuilt right away because page size and span count
                // can change. One-to-one calls ignore the choice.
                VideoChatManager.instance.setViewLayout(type + 2)
                initData()
            }
        }
        mBottomActionDialog.showAtBottom(window.decorView)
    }

    /**
     * 检查流量状态
     */
    private fun checkNetwork(){
        // Shows the data-traffic warning only when NetworkUtils reports a CMWAP connection; other
        // networks show nothing.
        if (NetworkUtils.isNetWorkCMWAP(this)) {
            showTrafficWarning()
        }
    }

    /**
     * 获取创建群聊的参数
     */
    private fun getCreateGroupDao(addPersonList: ArrayList<ImGroupUser>?): CreateGroupDao {
        // imGroupUsers keeps its default when the invitee list is null, and otherParam is attached
        // only for group calls.
        return CreateGroupDao().apply {
            type = briefGroupType
            addPersonList?.let {
                imGroupUsers = it
            }
            if (!isImPeerType()) {
                otherParam = OtherParam(VideoChatManager.instance.getOtherParamData())
            }
        }
    }

    /**
     * 获取参加房间的用户列表
     */
    private fun getList(): ArrayList<RoomJoinEntity>? {
        // Returns null when nothing was picked; the invite observer replaces null with an empty
        // list.
        addPersonList?:run{
            return null
        }
        val list = arrayListOf<RoomJoinEntity>()
        addPersonList?.forEach {
            // Each invitee becomes a RoomJoinEntity with status 0, role 0 and the current server
            // time as its add time.
            val entity = RoomJoinEntity()
            entity.userId = it.userId
            entity.status = 0
            entity.addTime = App.instance.getServerTime()
            entity.role = 0
            list.add(entity)
        }
        return list
    }

    /**
     * 退出房间
     */
    internal fun exitGroup() {
        // Collects the id of every other room user, writes a quit message for each one in turn,
        // and only then releases the manager and finishes. When the local user is alone, release
        // and finish happen at once.
        val currentAllUserList =
            VideoChatManager.instance.getRoomUsers()
        val users = CopyOnWriteArrayList<Long>()
        for (item in currentAllUserList) {

            if (item.userId != myUserInfo.id) {
                val userId = item.userId
                Logger.logWithTag(VideoChatManager.instance.getExitLogTag(), "群聊自己退出--userId:$userId")
                users.add(userId)
            }
        }

        if (!users.isNullOrEmpty()) {
            // The callback's success flag is not read; release and finish follow the last quit
            // message.
            addRemoveUsers(0, users){
                VideoChatManager.instance.release()
                finish()
            }
        }else{
            VideoChatManager.instance.release()
            finish()
        }
    }

    /**
     * 点击挂断按钮
     */
    private fun hangUp() {
        // Only builds the exit request. The room is left and the screen closed later, when the
        // exit result observed in observeRoomState triggers exitGroup.
        val groupExitParam = BriefGroupExitEntity()
        groupExitParam.id = roomId
        groupExitParam.type = VideoChatManager.instance.getExitType()
        groupExitParam.userId = myUserInfo.id
        // Keeps a copy of the exit type that the manager reported, on the public exitType field.
        exitType = groupExitParam.type
        Logger.logWithTag("退出群聊","param.type:${groupExitParam.type}")
        if (!isImPeerType()) {
            groupExitParam.otherParam = OtherParam(VideoChatManager.instance.getOtherParamData())
        }

        viewModel.exitRoom(groupExitParam)
    }

    /**
     * 初始化toolbar layout
     */
    private fun initTopLayout(){
        // The toolbar gets hang-up first, then operate. The click handler in bindEventListener
        // tells items apart by their bottom text, so these strings must match the ones it
        // compares.
        headEntities.clear()
        headEntities.add(HeadEntity(getString(R.string.phone1), getString(R.string.hang_up), R.color.color_tv_f74))
        addOperateHead()

        toolbar?.setRightList(headEntities)
    }

    /**
     * Cleared after the first check in onWindowFocusChanged, so the overlay permission check runs
     * once per activity instance.
     */
    var isWindowFocusFirst = true
    /**
     * 显示悬浮窗权限设置框
     */
    private fun showOverlayPermissionDialog(){
        // Later callbacks from the same dialog are ignored, so the settings screen opens, or the
        // hang-up runs, at most once.
        var isFirstClick = true
        val dialog = PopCommonConfirmDialog(
            context,
            getString(R.string.pop_title_normal),
            getString(R.string.floating_error_toast),
            getString(R.string.to_set_up), true,
            object : CommonForDataCallBack<Boolean> {
                override fun callBack(data: Boolean) {
                    if(!isFirstClick){
                        return
                    }
                    isFirstClick = false
                    val isOk = data as Boolean
                    if (isOk) {
                        // 打开悬浮窗权限设置
                        startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")), OVERLAY_PERMISSION_REQUEST_CODE)
                    } else {
                        // Declining shows the error and hangs up 200 ms after the callback, on a
                        // new Handler of the calling thread.
                        Handler().postDelayed({
                            showPermissionErrorAndHangUp()
                        }, 200)
                    }
                }
            }
        )
        dialog.showAtBottom(window.decorView)
    }

    /**
     * 没有悬浮窗权限显示提示并挂断
     */
    private fun showPermissionErrorAndHangUp(){
        // Used both when the user declines the dialog and when returning from settings without the
        // permission.
        SnackBarUtils.showSnackBarRes(R.string.floating_error_toast)
        hangUp()
    }

    /**
     * 准备房间并刷新视图
     */
    private fun prepareRoom(){
        // With more than two room users the call becomes group type 5 for the rest of this
        // activity, and isImPeerType returns false from then on.
        if (VideoChatManager.instance.getRoomUsers().size > 2) {
            chatType = 5
        }
        VideoChatManager.instance.setPeerType(isImPeerType())
        // The grid needs the pager's measured size, so the first pass waits for layout; later
        // passes rebuild at once.
        if(isLayoutSizeUnknown()){
            waitLayoutThenInit()
        }else{
            initData()
        }
    }

    /**
     * 获得一个活动渲染器
     */
    private fun getActiveRenderer(): MySurfaceViewRenderer? {
        // While the floating window shows, the call renderer is returned, otherwise the preview
        // renderer.
        return if (VideoChatManager.instance.isFloatingWindowShowing()) {
            VideoChatManager.instance.getCallRenderer()
        } else {
            VideoChatManager.instance.getPreviewRenderer()
        }
    }

    /**
     * 布局等待完成
     */
    private fun waitLayoutThenInit(){
        // The listener removes itself on its first callback, so each wait measures the pager and
        // runs initData exactly once.
        b.viewPager.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    b.viewPager.viewTreeObserver
                        .removeGlobalOnLayoutListener(this)

                    viewPagerheight = b.viewPager.height
                    viewPagerWidth = b.viewPager.width
                    // 设置视图尺寸
                    VideoChatManager.instance.setViewSize(
                        viewPagerWidth, viewPagerheight, getScreenWidthPx(context)
                    )
                    initData()
                }
            })
    }

    /**
     * 获取页数
     */
    private fun getPageCount(): Int {
        // Rounds the page count up. With page size 4, five surfaces give 5 / 4 + 1 = 2 pages,
        // eight give exactly 2, and none gives 0.
        return if (surfaceEntities.size % VideoChatManager.instance.getPageSize() == 0) {
            surfaceEntities.size / VideoChatManager.instance.getPageSize()
        } else {
            surfaceEntities.size / VideoChatManager.instance.getPageSize() + 1
        }
    }

    /**
     * 创建一个更新界面的参数
     */
    private fun createVideoChatEntity(): VideoChatEntity{
        // Copies the current field values into a new entity each time it is called.
        return VideoChatEntity(
            roomId, chatId, chatType, operationId, briefGroupType, roomJoinEntities, isInvite
        )
    }

    /**
     * 设置启动
     */
    private fun setupCall(){
        // A launch from the service joins a call the manager already holds, so only the views are
        // restored; any other launch sets up the call first.
        VideoChatManager.instance.setFromService(isFromService)
        if (isFromService) {
            updateViewState()
        } else {
            startPush()
        }
        prepareRoom()
    }

    /**
     * 重新设置toolbar
     */
    private fun resetTopLayout(){
        headEntities.clear()
        addOperateHead()
        toolbar?.setRightList(headEntities)
    }

    /**
     * 调整按钮边距
     */
    private fun adjustButtonMargin(){
        // The left margin is the screen width times the manager's ratio plus dp_15. For example,
        // 1080 px at ratio 0.25 gives 270 px plus the dimension. The cast expects the button row
        // to sit in a LinearLayout.
        val layoutParams = b.llBtns.layoutParams as LinearLayout
            .LayoutParams
        layoutParams.setMargins(
            (getScreenWidthPx(this) * VideoChatManager.instance
                .getButtonMarginRatio()).toInt() + resources.getDimension(R.dimen.dp_15)
                .toInt(), 0, 0, 0
        )
        b.llBtns.layoutParams = layoutParams
    }

    /**
     * 开启推流
     */
    private fun startPush(){
        // The manager is set up before either branch. A caller hides the accept and hang-up
        // buttons, gets hang-up in the toolbar and publishes at once, while an invitee only gets
        // the operate item and waits for acceptCall.
        VideoChatManager.instance.setup(
            createVideoChatEntity(),
            isFromService
        )
        if (!isInvite) {
            Logger.logWithTag(PUSHTAG, "视频发起者,开始推流")
            b.llBtns.gone()
            initTopLayout()
            VideoChatManager.instance.startPublish()
        }else {
            resetTopLayout()
        }
    }

    /**
     * 更新视图状态
     */
    private fun updateViewState(){
        // For an invitee, the accept and hang-up buttons stay visible and the toolbar lacks
        // hang-up while isVideoOn3 is false; once it is true, the buttons are hidden and the full
        // toolbar is shown.
        if (!isInvite) {
            b.llBtns.gone()
            initTopLayout()
        }else{
            b.llBtns.visibleOrGone(!VideoChatManager.instance.isVideoOn3())
            if(!VideoChatManager.instance.isVideoOn3()){
                resetTopLayout()
            }else{
                initTopLayout()
            }
        }
        VideoChatManager.instance.restoreView()
        Logger.log("changeView()")
    }

    /**
     * 布局尺寸是否为未知
     */
    private fun isLayoutSizeUnknown(): Boolean{
        return viewPagerheight == 0 || viewPagerWidth == 0
    }

    /**
     * True only for chatType 2, the intent default; type 5 and any other value count as group.
     */
    fun isImPeerType(): Boolean{
        return chatType == 2
    }

    /**
     * 接听电话
     */
    private fun acceptCall(){
        // The join outcome arrives through getJoinRoomResult in observeRoomState.
        viewModel.joinRoom(roomId)
    }

    /**
     * 初始化视频页面
     */
    fun initData() {
        // Rebuilds every page from scratch. Each page gets its own RecyclerView and grid, and all
        // adapters share the same surface list along with their page index.
        recyclerViews.clear()
        surfaceEntities = VideoChatManager.instance.getSurfaceEntities()
        val pageCount = getPageCount()

        // Item height is the pager height divided by the number of rows, pageSize / spanCount. A
        // 1200 by 900 pager with page size 4 and span 2 gives 2 rows, items 450 high and 600 wide.
        // The divisions are integer, so page size 6 with span 4 gives one row.
        val itemHeight = viewPagerheight / (VideoChatManager.instance.getPageSize() / VideoChatManager.instance.getSpanCount())
        val itemWidth: Int = viewPagerWidth / VideoChatManager.instance.getSpanCount()
        for (i in 0 until pageCount) {
            val rvPageView = RecyclerView(this)
            val adapter = VideoChatAdapter(
                this, surfaceEntities,
                VideoChatManager.instance.getPageSize(), i, itemHeight, itemWidth
            )
            rvPageView.layoutManager = GridLayoutManager(this, VideoChatManager.instance.getSpanCount())
            rvPageView.adapter = adapter
            recyclerViews.add(rvPageView)
        }
        mAdapter.setRecyclerViews(recyclerViews)
    }

    /**
     * 显示流量告警
     */
    private fun showTrafficWarning(){
        SnackBarUtils.showSnackBar3(getString(R.string.data_traffic_is_currently_in_use))
    }

    private fun postStartEvent(){
        // Posted from onResume for group calls only.
        EventBus.getDefault().post(GroupResumePayload())
    }

    /**
     * 观察房间状态
     */
    private fun observeRoomState(){
        // Any exit result, whatever its value, leads to exitGroup.
        viewModel.getExitResult().observe(this, Observer {
            exitGroup()
        })
        // A null user list means the join failed, so the call is released and the screen closed.
        // Otherwise the manager is marked connected, joins with the returned users, starts a peer
        // call to the initiator or publishes for a group, and the grid is rebuilt.
        viewModel.getJoinRoomResult().observe(this, Observer { list ->
            if (list == null) {
                VideoChatManager.instance.release()
                finish()
            } else {
                VideoChatManager.instance.onConnected()
                // 更新界面
                b.llBtns.gone()
                initTopLayout()
                VideoChatManager.instance.joinRoom(
                    roomId, list
                )
                Logger.logWithTag(PUSHTAG, "视频受邀者,开始推流")
                if (isImPeerType()) {
                    VideoChatManager.instance.startPeerCall(operationId)
                } else {
                    VideoChatManager.instance.startPublish()
                }
                initData()
            }
        })

        // 成功加人
        viewModel.getInviteResult().observe(this, Observer {
            // Adds the invitees to the manager's room users, then prepareRoom may switch the call
            // to group type 5.
            VideoChatManager.instance.updateRoomUsers(
                roomId, getList() ?: arrayListOf()
            )
            prepareRoom()
        })
    }

    /**
     * 注册铃声接收器
     */
    private fun registerRingerReceiver(){
        val ringerFilter = IntentFilter()
        // 注册静音监听
        ringerFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION)
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(ringerReceiver, ringerFilter)
    }

    /**
     * Toolbar items are matched by their bottom text. "Operate" marks the menu as showing, tells a
     * visible floating window through OperateMenuPayload, and opens VideoChatDialogActivity;
     * chooseMenu clears the flag again.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        clickListener.setViews(b.ibtnHangUp, b.ibtnAccept)

        toolbar?.setItemClickListener { itemView, entity, position ->
            val bottomText = entity.bottomTx
            if (bottomText == getString(R.string.hang_up)) {
                hangUp()
            } else if (bottomText == getString(R.string.operate)) {
                VideoChatManager.instance.setMenuShowing(true)

                if (VideoChatManager.instance.isFloatingWindowShowing()) {
                    EventBus.getDefault().post(OperateMenuPayload())
                }

                VideoChatDialogActivity.start(this)
            }
        }
    }

    /**
     * 视图更换
     */
    fun changeView() {
        // Posts the preview renderer only while the floating window shows and isVideoOn3 is true.
        if (VideoChatManager.instance.isFloatingWindowShowing() && VideoChatManager.instance.isVideoOn3()) {
            VideoChatManager.instance.getPreviewRenderer()?.let { RendererPayload(it) }?.let { EventBus.getDefault().post(it) }
        }
    }

    /**
     * 重新准备房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: PrepareRoomPayload) {
        // Lets other components force a new room preparation and grid rebuild.
        prepareRoom()
    }

    override fun getData() {
        super.getData()

        viewModel = ViewModelProviders.of(this).get(VideoChatViewModel::class.java)
        observeRoomState()
    }

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras fall back to 0 for ids, 2 (one-to-one) for chatType and 10001 for
        // briefGroupType.
        roomId = intent.getLongExtra(ROOMID, 0)
        chatId = intent.getLongExtra(USERID, 0)
        chatType = intent.getIntExtra(CHATTYPE, 2)
        operationId = intent.getLongExtra(OPERATIONID, 0)
        roomJoinEntities = intent.getParcelableArrayListExtra(ROOMJOINENTITIES)
        briefGroupType = intent.getIntExtra(BRIEFGROUPTYPE, 10001)
        // isInvite is true whenever operationId differs from the local user's id, which includes
        // an absent extra read as 0.
        isInvite = operationId != myUserInfo.id

        // Group type 5 uses the initiator as chatId, which loadPeerInfo and the VideoChatEntity
        // then receive.
        if (chatType == 5) {
            chatId = operationId
        }

        isFromService = intent.getBooleanExtra(ISFROMSERVICE, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_chat
    }

    /**
     * The manager is reset before anything uses it. The pager adapter is attached before
     * setupCall, so the pages built by initData land in an adapter the pager already shows.
     */
    override fun initView() {
        super.initView()
        // 重置视频管理器
        VideoChatManager.instance.reset()

        registerRingerReceiver()
        loadPeerInfo()

        // Registered here; BaseActivity unregisters the bus and onDestroy the network listener.
        EventBus.getDefault().register(this)
        NetworkManager.getInstance().addListener(this)
        b.viewPager.adapter = mAdapter

        Logger.logWithTag(PUSHTAG, "isInvite:$isInvite")
        adjustButtonMargin()
        setupCall()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        checkNetwork()
        b.tvInvitee.text = getString(if(isInvite) R.string.receiver else R.string.inviter)
        b.tvDevice.text = Build.BRAND + " " + Build.MODEL
        b.tvOperator.text = AppInfoUtils.getCarrierName(this)

        initAudio()
    }

    /**
     * Called by NetworkManager on network type changes. It warns on CMWAP and, for one-to-one
     * calls, asks the manager to reconnect on every change.
     */
    @com.pelnono.base.network.NetworkListener(netType = NetType.AUTO)
    fun network(netType: NetType) {
        Logger.log("network---------")
        if (netType == NetType.CMWAP) {
            //mobile 网络相关
            showTrafficWarning()
        }

        if (isImPeerType()) {
            //执行重连
            VideoChatManager.instance.reconnectCall()
        } else {
            Logger.log("onNetChange(netType != NetType.NONE)")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val isOk = resultCode == RESULT_OK
        when(requestCode){
            OVERLAY_PERMISSION_REQUEST_CODE -> {
                // The outcome depends on Settings.canDrawOverlays, not on resultCode.
                if (Settings.canDrawOverlays(this)) {
                    startFloatingService()
                }else{
                    showPermissionErrorAndHangUp()
                }
            }
            212 -> {
                if (isOk) {
                    // The picked users are kept in addPersonList so that getList can convert them
                    // once the invite succeeds.
                    addPersonList = data?.getParcelableArrayListExtra("addPerson")
                    Logger.logWithTag(VideoChatManager.instance.getAddPersonLogTag(), "加人---addPersonList：${addPersonList?.toJson()}")
                    viewModel.inviteToRoom(
                            roomId, getCreateGroupDao(addPersonList))
                }
            }
            213 -> {
                if (isOk) {
                    // A missing menuType becomes -1, which matches no branch in chooseMenu but
                    // still clears the menu-showing flag.
                    val menuType = data?.getIntExtra("menuType", -1) ?: -1
                    chooseMenu(menuType)
                }
            }
            else -> {}
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, a visible floating window receives the active renderer.
        if(VideoChatManager.instance.isFloatingWindowShowing()) {
            postRendererEvent()
        }
    }

    /**
     * Undoes the receiver and network listener registrations made in initView.
     */
    override fun onDestroy() {
        unregisterReceiver(ringerReceiver)
        NetworkManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Volume keys adjust the voice-call stream while isVideoOn3 is true, otherwise the music
     * stream, and return true so the default handling is skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val stream = if (VideoChatManager.instance.isVideoOn3()) {
            AudioManager.STREAM_VOICE_CALL
        } else {
            AudioManager.STREAM_MUSIC
        }

        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                audioManager?.adjustStreamVolume(
                    stream,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND)
                true
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                audioManager?.adjustStreamVolume(stream,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND)
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onNetChange(isConnected: Boolean) {
        //网络连接状态改变
        VideoChatManager.instance.onNetChange(isConnected)
    }

    override fun onPause() {
        super.onPause()
        // When the floating window is not already showing, startFloatingButton hands the renderer
        // to a running floating service.
        if (!VideoChatManager.instance.isFloatingWindowShowing()) {
            // 显示浮动视频按钮
            startFloatingButton()
        }
        VideoChatManager.instance.pause()
    }

    override fun onResume() {
        super.onResume()
        // finish only schedules the close, so the resume steps below still run once.
        if(!VideoChatManager.instance.isCallActive()) {
            finish()
        }
        // Group calls announce the resume over EventBus; both call types then redo room
        // preparation before resuming the manager.
        if(!isImPeerType()){
            postStartEvent()
        }
        prepareRoom()
        VideoChatManager.instance.resume()
    }

    /**
     * 只运行一次 获取悬浮窗权限功能
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Skipped for launches from the service. With the permission the floating service starts;
        // without it, the dialog shows only if the window has focus. The flag is cleared either
        // way, so a first call without focus and without permission never shows the dialog.
        if (isWindowFocusFirst && !isFromService) {
            if (Settings.canDrawOverlays(this)) {
                startFloatingService()
            } else if(hasFocus && !isFromService){
                showOverlayPermissionDialog()
            }
            isWindowFocusFirst = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: UnsupportedPayload) {
        payload.isAvailable
        throw NullPointerException()
    }

    /**
     * 更新或添加表面视图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: SurfaceEntityPayload) {
        // The manager applies the surface change before the grid is rebuilt from its updated list.
        VideoChatManager.instance.updateSurface(payload)
        initData()
    }

    /**
     * 刷新视频布局
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: RefreshViewPayload) {
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: GridParams) {
        b.tvLocal.text =
            "local：${payload.itemsPerPage}p (${payload.itemsPerPage}*${payload.page}) ${payload.itemCount}fps"
    }

    /**
     * OutputFormat显示分辨率和刷新率
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: OutputFormatPayload) {
        // A 1280 by 720 format at 30 fps shows "OutputFormat：720p (720*1280) 30fps".
        b.tvRemote.text = "OutputFormat：${payload.height}p (${payload.height}*${payload.width}) ${payload.fps}fps"
    }

    /**
     * 显示连接和编码状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: StringPairPayload) {
        b.tvConnection.text = payload.first
        b.tvEncoderstat.text = payload.second
    }

    /**
     * Adds the operate item, whose bottom text bindEventListener compares to open the menu.
     */
    private fun addOperateHead(){
        headEntities.add(HeadEntity(getString(R.string.iconfont_operation), getString(R.string.operate)))
    }

    /**
     * 显示连接的时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: UserIdPayload) {
        b.tvConnectTime.text = "connectTime:${payload.userId}"
    }

    /**
     * 显示视频时长
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: NamePayload) {
        b.tvTime.text = "videoTime:${payload.name}s"
    }

    /**
     * On each ringer mode change it reads the current mode and passes it to showAlert.
     */
    private val ringerReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                "android.media.RINGER_MODE_CHANGED" -> {
                    val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
                    showAlert(audioManager.ringerMode)
                }
            }
        }
    }

    /**
     * Loads room users one at a time: each step starts a new thread for the user at idIndex, and
     * its result callback starts the next step. Users that load as null are skipped, so three room
     * users with the second missing give two contacts. An empty room list calls back at once with
     * an empty list.
     */
    private fun addLoadContacts(
            idIndex: Int, contactList: CopyOnWriteArrayList<ContactEntity>,
            roomJoinList: CopyOnWriteArrayList<RoomJoinEntity>, callback: ((CopyOnWriteArrayList<ContactEntity>) -> Unit)?
    ) {
        if (idIndex < roomJoinList.size) {
            kotlin.concurrent.thread { UserCache.instance.loadUser(roomJoinList[idIndex].userId) {
                if (it == null) {
                    addLoadContacts(
                            idIndex + 1, contactList, roomJoinList, callback
                    )
                } else {
                    val contactEntity = ContactEntity()
                    contactEntity.id = it.Id
                    contactEntity.nickName = it.NickName
                    contactEntity.isCheck = true
                    contactEntity.isCannotChoose = true
                    contactEntity.avatar = it.Avatar
                    (contactList as MutableList<ContactEntity>).plusAssign(contactEntity)
                    addLoadContacts(
                            idIndex + 1, contactList, roomJoinList, callback
                    )
                }
            } }
        } else {
            // The finished list is always delivered on the UI thread, because the picker is
            // started from this callback.
            runOnUiThread { callback?.invoke(contactList) }
        }
    }

    /**
     * Writes the quit messages one after another. Each quitMsgInsert callback starts the next
     * index, and the final callback runs after the last one.
     */
    private fun addRemoveUsers(
        idIndex: Int,
        users: CopyOnWriteArrayList<Long>,
        callback: ((success: Boolean) -> Unit)?
    ) {
        if (idIndex < users.size) {
            VideoChatManager.instance.quitMsgInsert(
                roomId,
                2,
                myUserInfo.id,
                users[idIndex]
            ) {
                addRemoveUsers(idIndex + 1, users, callback)
            }
        } else {
            callback?.invoke(true)
        }
    }
}
