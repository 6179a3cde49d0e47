/*
 * Shows one doorbell visit taken from a chat message, lets the user play the visitor's voice note
 * and video, and lets them open the door while the request is still open. The intent JSON is
 * parsed in getIntentData into nested models whose GuardEntity drives every later step. Media is
 * cached in a per-user directory: URL-based files come through DownLoadFileManager, and monitor
 * playback (urlType 5) comes through WatchShowModel, whose download-finished LiveData then calls
 * play. Video is played by one of two player SDKs, chosen by urlType, on the port held in
 * playPort, which stopPlaySDK resets to -1. Opening the door rewrites the stored chat message and
 * reposts it on EventBus.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.pelnono.componet_doorban.repository.CommunityApi
import com.pelnono.base.extensions.appScope
import com.company.PlaySDK.IPlaySDK
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getContentText
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.voiceTime
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import org.greenrobot.eventbus.EventBus
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.device.model.YHMonitors
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityBellDoorBinding
import com.pelnono.imbase.kurento.utils.MediaSoundUtil
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.widget.VideoSurfaceView
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.vm.WatchShowModel
import com.pelnono.monitor.yhmonitor.COMMAND
import dagger.hilt.android.AndroidEntryPoint
import events.ChatMsgEvent
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger
import org.MediaPlayer.PlayM4.Player
import org.webrtc.EglBase

@AndroidEntryPoint
class DoorBellActivity : Hilt_DoorBellActivity<ActivityBellDoorBinding>() {
    /**
     * The message's publicType. In initView, the value 18 hides the door message and voice record
     * views for monitor-type visits.
     */
    private var cmd: Int? = null
    var yhChatRichMsgModel: YHChatRichMsgModel? = null
    var guardEntity: GuardEntity? = null
    var entity: MonitorEntity? = null
    var chatMsgTable: ChatMsgTable? = null
    /**
     * Port of whichever player SDK is active, or -1 when none is. It is set by playHC or
     * playDefaultDH and reset by stopPlaySDK.
     */
    private var playPort = -1
    /**
     * Timer that refreshes the voice position label while a voice note plays. It is cancelled on
     * completion and in onDestroy.
     */
    private var time: Timer? = null
    @Inject
    lateinit var yhMonitors: YHMonitors
    var mPlayer: MediaPlayer? = null

    /**
     * Lazy, so the ViewModel is built on first use, after injection has filled yhMonitors, which
     * it is handed here.
     */
    private val watchViewModel: WatchShowModel by lazy {
        val vm: WatchShowModel =
            ViewModelProvider(this).get(WatchShowModel::class.java)
        vm.monitors = yhMonitors
        return@lazy vm
    }

    /**
     * Group id generated once per activity. It becomes the monitor entity's groupId and is
     * released in onRelease.
     */
    val gId = TimeUtil.getInstance().autoGroupId()
    val eglBase: EglBase = EglBase.create()
    /**
     * Per-user cache directory ending in a slash, for example user id 42 gives root +
     * "/doorbell/42/". Every downloaded or cached file name is appended to it.
     */
    val path = App.instance.getUserInfo.id
        .let { AppConfig.getRootDir() + "/doorbell/" + it + "/" }
    /**
     * Target file of the monitor playback download. It is set in onYhTypeDeal and read when the
     * download-finished LiveData fires.
     */
    var filePath = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_bell_door
    }

    override fun getData() {
        super.getData()
        // The dialog is dismissed and the monitor released on every result. Playback starts only
        // for a true result and when the expected file exists.
        watchViewModel.downloadFinishedLiveData.observe(this) {
            dismissDialog()
            releaseMonitor()
            if (it) {
                if (filePath.isExit()) {
                    play(filePath, true)
                }
            }
        }
        // The monitor view reporting type 1 is treated as unavailable: the waiting dialog closes
        // and a wait message is shown.
        b.monitorView.typeLiveData.observe(this) {
            if (it == 1) {
                dismissDialog()
                ToastUtils.error(R.string.door_bell_waitting)
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The chain is intent extra "data", then ChatMsgTable, then remark.publicObjectString,
        // then YHChatRichMsgModel, then objectString, then GuardEntity. A null at any link leaves
        // every later field null.
        chatMsgTable = intent.getStringExtra("data")?.fromJson(ChatMsgTable::class.java)
        yhChatRichMsgModel =
            chatMsgTable?.remark?.publicObjectString?.fromJson(YHChatRichMsgModel::class.java)
        cmd = chatMsgTable?.remark?.publicType
        guardEntity =
            yhChatRichMsgModel?.objectString?.fromJson(GuardEntity::class.java)
        // Runs after guardEntity is parsed because the names of the files to keep are built from
        // it.
        checkFile()
    }

    /**
     * Deletes cached doorbell files, except the current video and voice file,
     * once they are older than the retention period.
     */
    private fun checkFile() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Without a startTime the whole cleanup is skipped.
            val time =
                getLocalTime(guardEntity?.startTime ?: return@launch)
            val utcTime = getUtcTime(time)
            // Same names used when the media is saved: devId_utcStart.mp4 for monitor playback
            // (see onYhTypeDeal), otherwise the last path segment of the url (see downFile).
            val filePath =
                if (guardEntity?.urlType == 5) "${path}${guardEntity?.devId}_${utcTime}.mp4"
                else "${path}${guardEntity?.url?.let { it.getFileNameFromPath() }}"
            // Same name downFile gives the voice note downloaded from the file server.
            val file =
                "$path${
                    (
                        AppConfig.getFileServerUrl() + guardEntity?.voiceFileId
                    ).getFileNameFromPath()
                }"
            File(path).listFiles()?.filter { it.path != file && it.path != filePath }
                ?.forEach {
                    // Age is measured against App.instance.serverTime rather than the device
                    // clock.
                    val millis = App.instance.serverTime - it.lastModified()
                    // Retention in milliseconds: 5 minutes in develop builds, otherwise 43200
                    // minutes (30 days) = 2,592,000,000 ms. The Long literals keep the product
                    // from overflowing Int.
                    val time = (if (App.instance.isDevelop) 5L else 43200L) * 60 * 1000
                    if (millis > time) {
                        it.delete()
                    }
                }
        }
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        setHeadTitle(getString(R.string.visitor_apply_text))
        initPreviewSurface(b.videoSurface)
        // For monitor playback the play button is always shown. For other types the play button
        // and surface appear only with a non-empty url, otherwise the video hint does.
        if (guardEntity?.urlType == 5) {
            b.start.visible()
            b.videoHint.gone()
            when (cmd) {
                18 -> {
                    b.tvDoorMessage.gone()
                    b.itemVoiceRecord.gone()
                }
            }
        } else {
            guardEntity?.url.isNullOrEmpty().let {
                b.start.visibleOrGone(!it)
                b.videoSurface.visibleOrGone(!it)
                b.videoHint.visibleOrGone(it)
            }
        }
        // Voice views appear only when a voiceFileId is present, otherwise the voice hint does.
        guardEntity?.voiceFileId.isNullOrEmpty().let {
            b.imageView.visibleOrGone(!it)
            b.llItemChatVoiceContainer.visibleOrGone(!it)
            b.voiceHint.visibleOrGone(it)
        }
        b.entranceName.text = guardEntity?.entranceGuardName
        // A missing message time is formatted as epoch 0.
        b.doorTime.text =
            getFormatTime(SimpleDateFormat("yyyy/MM/dd HH:mm:ss"), chatMsgTable?.time ?: 0L)
        b.voicePosition.text = "00:00"
        // Total length comes from voiceDuration in seconds, and the position label starts at zero.
        b.voiceTotal.text = "/${voiceTime(guardEntity?.voiceDuration ?: 0L)}"
        setHeight()
    }

    /**
     * Sizes the video views to the given width: 4:3 by default, 16:9 for monitor playback.
     */
    private fun setHeight(width: Int = getScreenWidthPx(this)) {
        // Subtracts a 32dp margin. For example, 1080 px at density 3 gives vw = 984, a 4:3 height
        // of 738 and a 16:9 height of 553 (984 × 0.5625 = 553.5, truncated).
        val vw = width - dp2px(32)
        var vh = vw * 3 / 4
        if (guardEntity?.urlType == 5) {
            vh = (vw * 0.5625F).toInt()
            b.monitorView.layoutParams.height = vh
        }
        b.videoSurface.layoutParams.height = vh
        b.videoContainer.layoutParams.height = vh
    }

    private fun getLocalTime(time: Long): String {
        return TimeUtil.getInstance().getFormatTime3(time)
    }

    /**
     * Reapplies the heights using the new width, which is converted from dp to px.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setHeight(dp2px(newConfig.screenWidthDp))
    }

    override fun bindEventListener() {
        // Downloads the voice note from the file server URL plus voiceFileId, with isVideo false
        // so it plays through MediaPlayer.
        b.itemVoiceRecord.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                guardEntity?.voiceFileId?.let {
                    downFile("${AppConfig.getFileServerUrl()}${it}", false)
                }
            }
        })
        b.start.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Types -1, 1 and 2 are downloaded from their url, and type 5 is fetched from the
                // monitor. Any other type only shows an unsupported message.
                when (guardEntity?.urlType) {
                    -1,
                    1,
                    2 -> {
                        downFile(guardEntity?.url, true)
                    }
                    5 -> {
                        onYhTypeDeal()
                    }
                    else -> {
                        ToastUtils.success(getString(R.string.file_info_nonsupport))
                    }
                }
            }
        })
    }

    /**
     * Plays the locally cached recording, or downloads it from the monitor first.
     */
    private fun onYhTypeDeal() {
        // All three values are required. The later !! on them relies on this check.
        if (guardEntity?.startTime == null || guardEntity?.endTime == null || guardEntity?.devId == null) {
            ToastUtils.error(R.string.view_failures)
            return
        }
        checkPermission({
            // Start and end are formatted as local time strings and then converted to UTC. The UTC
            // start also names the cached file, matching the name checkFile keeps.
            val beginTime = guardEntity?.startTime!!.let { getLocalTime(it) }
            entity = guardEntity?.startTime!!.let { getMonitorEntity(it) }
            val finishTime = guardEntity?.endTime!!.let { getLocalTime(it) }
            val endTimeUtc = TimeUtil.getInstance().local2UTC(finishTime)
            val localUtcStart = getUtcTime(beginTime)
            filePath = "${path}${entity!!.devId}_${localUtcStart}.mp4"
            // A cached recording plays at once. Otherwise any previous monitor is released, the
            // monitor view is bound, and its messages are routed to onMessageCallback with this
            // UTC window.
            if (filePath.isExit()) {
                play(filePath, true)
            } else {
                showDialog()
                releaseMonitor()
                yhMonitors.bindView(entity!!, b.monitorView, 2)
                yhMonitors.getCurrent(entity!!.groupId)
                    ?.run {
                        monitorEntity().onMessage = { _, result: Map<String, Any> ->
                            onMessageCallback(result, localUtcStart, endTimeUtc)
                        }
                    }
            }
        },
            { ToastUtils.error(R.string.group_error_tip_no_jurisdiction) },
            Permission.MONITOR_PERMISSION)
    }

    /**
     * Releases gId as a monitor group, which is the same string releaseMonitor uses once entity
     * exists.
     */
    private fun onRelease() {
        yhMonitors.release(gId.toString())
    }

    /**
     * Tears down the monitor, the EGL context, the player port, the MediaPlayer and the position
     * timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseMonitor()
        release()
        onRelease()
        stopPlaySDK()
        IPlaySDK.PLAYReleasePort(playPort)
        mPlayer?.also {
            if (it.isPlaying) it.stop()
            it.release()
        }
        mPlayer = null
        time?.cancel()
        time = null
    }

    private fun onMessageCallback(
        result: Map<String, Any>,
        localUtcStart: String,
        endTimeUtc: String,
    ) {
        // Command -1 starts the playback download on the main thread through the app scope.
        // Command 2007 hands download results to the view model, which in turn drives
        // downloadFinishedLiveData. All other commands are ignored.
        when (result[COMMAND]) {
            -1 -> {
                appScope().launch(Dispatchers.Main) {
                    watchViewModel.startDownloadPlayback(
                        this@DoorBellActivity,
                        entity!!.groupId,
                        localUtcStart,
                        endTimeUtc,
                        false)
                }
            }
            2007 -> {
                watchViewModel.onDownloadResult(this,
                    entity!!.groupId ?: "",
                    result,
                    false)
            }
        }
    }

    /**
     * The callbacks read playPort when they run, so they act on whatever port is current. The
     * display region is enabled (1) when the surface is created and disabled (0) when it is
     * destroyed.
     */
    private fun initPreviewSurface(mPreviewSV: VideoSurfaceView) {
        IPlaySDK.PLAYSetPrintLogSwitch(1)
        mPreviewSV.surfaceCreated = { holder ->
            IPlaySDK.PLAYSetDisplayRegion(playPort, 0, null, holder?.surface, 1)
        }
        mPreviewSV.surfaceChanged = {
            IPlaySDK.PLAYSurfaceChange(playPort, mPreviewSV)
        }
        mPreviewSV.surfaceDestroyed = { holder ->
            IPlaySDK.PLAYSetDisplayRegion(playPort, 0, null, holder?.surface, 0)
        }
    }

    private fun getUtcTime(beginTime: String): String {
        return TimeUtil.getInstance().local2UTC(beginTime)
    }

    private fun downFile(url: String?, isVideo: Boolean) {
        checkPermission({
            // The cache name is the last path segment of the url. A file that already exists plays
            // without downloading.
            val savePath = path + url?.let { it.getFileNameFromPath() }
            if (savePath.isExit()) {
                play(savePath, isVideo)
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    loadingDialog?.setCancelable(false)
                    val dlfm =
                        DownLoadFileManager.getInstance()
                    val table = DownLoadFileTable()
                    // Each download gets a fresh id and starts at offset 0, and any leftover file
                    // at savePath is deleted first.
                    table.downId = SnowflakeIdWorker.getInstance()!!.nextId()
                    table.readLength = 0L
                    table.downLoadFilePath = url
                    table.savePath = savePath
                    File(table.savePath).delete()
                    table.listener = object : HttpDownOnNextListener {
                        override fun onError(e: Throwable?) {
                            ToastUtils.success(getString(R.string.door_bell_waitting))
                            dismissDialog()
                        }

                        override fun onComplete() {
                            dismissDialog()
                            play(savePath, isVideo)
                        }

                        override fun updateProgress(
                            readLength: Long,
                            countLength: Long,
                            netSpeed: String?,
                        ) {
                            // Each progress call shows a non-cancelable dialog with read/total
                            // text.
                            showDialog(false, false)
                            loadingDialog?.setMessageText(getContentText(readLength, countLength) ?: "")
                        }

                        override fun onStart() {

                        }
                    }
                    dlfm.download(table)
                    dismissDialog()
                }
            }
        }, Permission.STORAGE)
    }

    /**
     * Plays a video with the player SDK matching its URL type, or a voice message with a MediaPlayer.
     */
    @Synchronized
    internal fun play(filePath: String, isVideo: Boolean) {
        // Shows the surface on the main thread, then dispatches by urlType: 2 goes to playHC, and
        // 5, -1 and 1 go to playDefaultDH.
        if (isVideo) {
            lifecycleScope.launch(Dispatchers.Main) {
                b.videoSurface.visible()
                b.start.gone()
            }
            when (guardEntity?.urlType) {
                2 -> {
                    playHC(filePath)
                }
                5,
                -1,
                1,
                -> {
                    playDefaultDH(filePath)
                }
                else -> {
                    ToastUtils.success(getString(R.string.file_info_nonsupport))
                }
            }
        } else {
            try {
                // Converts the position to seconds and caps it at voiceDuration. For example,
                // 12,340 ms gives 12, which shows as 10 when the duration is 10.
                val task: TimerTask = object : TimerTask() {
                    override fun run() {
                        lifecycleScope.launch(Dispatchers.Main) {
                            var position = (mPlayer?.currentPosition ?: 0) / 1000L
                            val duration = guardEntity?.voiceDuration ?: position
                            position = Math.min(position, duration)
                            b.voicePosition.text = voiceTime(position)
                        }
                    }
                }
                // The player is created once. On completion it cancels the timer and resets the
                // player so setDataSource can be called again, and it restores the icon and label.
                if (mPlayer == null) {
                    mPlayer = MediaPlayer().apply {
                        setOnCompletionListener {
                            task.cancel()
                            time?.cancel()
                            time = null
                            it.stop()
                            it.reset()
                            b.voicePlay.setImageResource(R.drawable.icon_voice_play)
                            b.voicePosition.text = voiceTime(0)
                        }
                    }
                }
                // Starts only when not already playing, so taps during playback do nothing. The
                // label task runs every 50 ms with no initial delay.
                if (mPlayer?.isPlaying == false) {
                    time = Timer()
                    mPlayer?.setDataSource(filePath)
                    mPlayer?.prepare()
                    mPlayer?.start()
                    b.voicePlay.setImageResource(R.drawable.icon_voice_stop)
                    time?.schedule(task, 0, 50)
                }
            } catch (e: IOException) {
                // Only IOException is caught, and it is only logged.
                Logger.error(e.message)
            }
        }
    }

    /**
     * Accepts only a port from 0 to 15. Any failure to get a port, open the file or play brings
     * back the play button. When the file ends, stopPlaySDK runs.
     */
    private fun playHC(filePath: String) {
        playPort = Player.getInstance().port
        if (playPort in 0..15) {
            if (!Player.getInstance().openFile(playPort, filePath)) {
                b.start.visible()
                return
            }
            Player.getInstance().setHardDecode(playPort, 1)
            if (!Player.getInstance().play(playPort, b.videoSurface.holder)) {
                b.start.visible()
                return
            }
            Player.getInstance().setFileEndCB(playPort) {
                stopPlaySDK()
            }
        } else {
            b.start.visible()
        }
    }

    /**
     * The end-of-file callback is registered before the file is opened. A return of 0 from either
     * call counts as failure and brings back the play button.
     */
    private fun playDefaultDH(filePath: String) {
        playPort = IPlaySDK.PLAYGetFreePort()
        if (0 == IPlaySDK.PLAYSetFileEndCallBack(playPort, { _, _ ->
                stopPlaySDK()
            }, 0)) {
            b.start.visible()
            return
        }
        if (0 == IPlaySDK.PLAYOpenFile(playPort, filePath)) {
            b.start.visible()
            return
        }
        IPlaySDK.PLAYSetDecodeThreadNum(playPort, 4)
        IPlaySDK.PLAYPlay(playPort, b.videoSurface)
    }

    /**
     * Teardown is chosen by urlType in the same way as in play. Afterwards the port is cleared
     * and, on the main thread, the surface is hidden and the play button put back on top.
     */
    private fun stopPlaySDK() {
        when (guardEntity?.urlType) {
            5,
            -1,
            1,
            -> {
                IPlaySDK.PLAYRigisterDrawFun(playPort, 0, null, 0)
                IPlaySDK.PLAYStopSound()
                IPlaySDK.PLAYCleanScreen(playPort, 0.0f, 0.0f, 0.0f, 1.00f, 0)
                IPlaySDK.PLAYStop(playPort)
                IPlaySDK.PLAYCloseFile(playPort)
                IPlaySDK.PLAYReleasePort(playPort)
            }
            2 -> {
                Player.getInstance().stop(playPort)
                Player.getInstance().closeFile(playPort)
                Player.getInstance().freePort(playPort)
            }
        }
        playPort = -1
        lifecycleScope.launch(Dispatchers.Main) {
            b.videoSurface.gone()
            b.start.visible()
            b.start.bringToFront()
        }
    }

    /**
     * Any pause, key or touch stops the ringing sound.
     */
    override fun onPause() {
        super.onPause()
        MediaSoundUtil.instance.stop()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        MediaSoundUtil.instance.stop()
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        MediaSoundUtil.instance.stop()
        return super.dispatchTouchEvent(event)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * Status 0 is pending and gets an expired label or cancel/open actions. Status 1 shows the
     * opened label. Menus are set only when the list is non-empty.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = ArrayList<BottomMenuEntity>()
        if (guardEntity?.applyStatus == 0) {
            // The door can only be opened within 5 minutes of the ring
            if (System.currentTimeMillis() - (chatMsgTable?.time ?: 0L) > 5 * 60 * 1000L) {
                // For example, a message 6 minutes old gives 360,000 > 300,000 ms, measured on the
                // device clock, so only the expired label shows and the action button is hidden.
                list.add(BottomMenuEntity(0, getString(R.string.expired_text)))
                bottomToolBar?.setShowBtnVisible(false)
            } else {
                list.add(BottomMenuEntity(R.string.iconfont_cancel,
                    R.string.door_unkown_text).apply {
                    iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
                })
                bottomToolBar?.run {
                    setItemClickListener { _, _, _ ->
                        MediaSoundUtil.instance.stop()
                        // Cancel only closes this screen and sends nothing.
                        AppManager.instance().removeActivity(this@DoorBellActivity)
                    }
                    setBtnText(R.string.authorization_open_the_door2)
                    setBtnActionListener {
                        // Once the remote open succeeds, update records it. A failure is shown as
                        // an error toast.
                        CommunityApi.remoteOpen(guardEntity?.encodeId)
                            .io_main()
                            .subscribeBy({
                                update()
                            }, { ToastUtils.error(it) })
                    }
                }
            }
        } else if (guardEntity?.applyStatus == 1) {
            bottomToolBar?.setShowBtnVisible(false)
            list.add(BottomMenuEntity(0, getString(R.string.door_opened)))
        }
        if (list.isNotEmpty()) {
            bottomToolBar?.setBottomMenus(list)
        }
    }

    /**
     * Marks the visit as opened in the stored chat message and refreshes the toolbar.
     */
    internal fun update() {
        // Runs in GlobalScope so the write is not cancelled with the activity. Nested JSON is
        // re-serialized from the inside out (guard, then rich model, then remark) before saving,
        // and listeners get a ChatMsgEvent. Rebuilding the toolbar afterwards takes the status 1
        // branch.
        if (guardEntity != null && chatMsgTable != null) {
            GlobalScope.launch() {
                guardEntity?.applyStatus = 1
                yhChatRichMsgModel?.objectString = guardEntity?.toJson()
                yhChatRichMsgModel?.bottomTitleText = getString(R.string.door_opened)
                chatMsgTable?.remark?.publicObjectString = yhChatRichMsgModel?.toJson()
                ImDb.instance().chatMsgDao().saveOrInsert(chatMsgTable!!)
                EventBus.getDefault().post(ChatMsgEvent(chatMsgTable!!))
                withContext(Dispatchers.Main) {
                    initBottomToolBar()
                }
            }
        }
        MediaSoundUtil.instance.stop()
    }

    /**
     * Frees the EGL context created with the activity.
     */
    private fun release() {
        eglBase.release()
        eglBase.releaseSurface()
    }

    /**
     * Releases the current monitor group if an entity has been built.
     */
    private fun releaseMonitor() {
        this.entity?.groupId?.let { yhMonitors.release(it) }
    }

    /**
     * Copies the device fields from guardEntity. Missing peer ids become 0, and groupId is gId, so
     * onRelease and releaseMonitor target the same group.
     */
    private fun getMonitorEntity(beginTime: Long): MonitorEntity {
        val entity = MonitorEntity()
        entity.devId = guardEntity?.devId
        entity.peerId = guardEntity?.peerId ?: 0L
        entity.streamMediaDevId = guardEntity?.streamMediaDevId
        entity.streamMediaPeerId = guardEntity?.streamMediaPeerId ?: 0L
        entity.groupId = gId.toString()
        entity.beginTime = beginTime
        return entity
    }

    companion object {
        const val TAG = "DATACHANNELTAeeeG"
        /**
         * The json must be a serialized ChatMsgTable. It is read back under the key "data" in
         * getIntentData.
         */
        fun startActivity(context: Context, json: String) {
            val intent = Intent(context, DoorBellActivity::class.java)
            intent.putExtra("data", json)
            context.startActivity(intent)
        }
    }
}
