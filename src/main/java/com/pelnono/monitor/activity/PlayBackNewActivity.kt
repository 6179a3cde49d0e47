/*
 * Plays recorded video for one monitor entity passed in the intent, and lets the user choose a day
 * on a calendar, a time on a ruler or a segment in a list. bindMonitorView installs an onMessage
 * callback on the current yhMonitors entry, and dispatchCommand routes each result by its COMMAND
 * value: record lists go to handleRecordResult and loadRecords, time updates go to onTimeUpdate,
 * and file results go to dispatchFtype. buildPlaybackList clips the raw records to the selected
 * local day, producing list items and ruler parts, and every seek ends in seekToTime. The shared
 * userScrolling flag drops incoming time updates while the user is dragging or picking, and is
 * cleared 1500 ms after a seek. onPause removes the callback, and onResume uses that null callback
 * as its signal to rebind.
 */
package com.pelnono.monitor.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.AppLeaveBack2Listener
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.network.NetworkManager
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityPlayBackNewBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.monitor.adapter.MonitorMenuAdapter
import com.pelnono.monitor.adapter.PlayBackListAdapter
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.PlayBackList
import com.pelnono.monitor.entity.PlaybackEntity
import com.pelnono.monitor.viewmodel.MonitorMenuViewModel
import com.pelnono.monitor.vm.WatchShowModel
import com.pelnono.monitor.yhmonitor.COMMAND
import com.pelnono.monitor.yhmonitor.DATA
import com.pelnono.monitor.yhmonitor.DIRECT
import com.pelnono.monitor.yhmonitor.END_TIME
import com.pelnono.monitor.yhmonitor.FTYPE
import com.pelnono.monitor.yhmonitor.PlaybackTimeListener
import com.pelnono.monitor.yhmonitor.RECORD_LIST
import com.pelnono.monitor.yhmonitor.REQUESTID
import com.pelnono.monitor.yhmonitor.SEEK_TIME
import com.pelnono.monitor.yhmonitor.START_TIME
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.thirdlib.calendarview.Calendar
import com.pelnono.thirdlib.calendarview.CalendarView
import com.pelnono.thirdlib.calendarview.TimeRuleView
import com.pelnono.thirdlib.calendarview.TimeRuleView.TimePart
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger.logE
import com.pelnono.base.network.NetType
import com.pelnono.base.network.NetworkListener
import org.webrtc.EglBase

/**
 * Hilt-injected activity that also acts as the playback time, app-leave, calendar-select and ruler
 * time-change listener. The base class supplies the binding b and the lifecycle hooks
 * getIntentData, initView, getData and bindEventListener.
 */
@AndroidEntryPoint
class PlayBackNewActivity : Hilt_PlayBackNewActivity<ActivityPlayBackNewBinding>(), PlaybackTimeListener, AppLeaveBack2Listener,
    CalendarView.OnCalendarSelectListener, TimeRuleView.OnTimeChangedListener {
    /**
     * When true, the day shown comes from monitorEntity.beginTime instead of the calendar, and
     * loadRecords by default does not seek after building the list.
     */
    private var isHistoryTrack = false
    /**
     * Passed to bindView, startHistoryTrack and the seek calls. It is replaced by
     * streamTypeLiveData and by a 1001 activity result, and a nonzero value at setup relabels the
     * definition menu item.
     */
    var streamType = 0
    /**
     * Epoch milliseconds of the playback position. It is first set to the start of the day or to
     * beginTime, written into the entity before binding, and then updated by onTimeUpdate so that
     * the list item containing it can be selected.
     */
    var currentTime: Long = 0
    var historyTrackTime: String? = null
    var scrollJob: Job? = null
    /**
     * Raw record maps taken from a command 2000 result. The field is null until the first such
     * result arrives, and while it is null or empty startPlayback also calls startHistoryTrack.
     */
    var recordList: ArrayList<HashMap<String, Any>>? = null
    @Inject
    lateinit var adapter: PlayBackListAdapter

    /**
     * Index in adapter.list of the chosen item. It is read by the download menu after a bounds
     * check, and it is cleared and replaced in onTimeUpdate.
     */
    var clickItemPosition = 0
    /**
     * Captured in onLeaveAppEvent from isPaused; the shown code only logs it.
     */
    private var leaveAppPause = false
    private var viewReady = false
    @Inject
    lateinit var monitorMenuAdapter: MonitorMenuAdapter

    /**
     * When true, isBlocked stops screenshots, volume and speed changes, togglePlay does nothing,
     * and leaving the screen or losing the network calls openChannel.
     */
    private var isLive = false
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var monitorEntity: MonitorEntity? = null
    /**
     * Seconds between getStartTime and getEndTime. For a full day, 00:00:00 to 23:59:59 gives
     * 86399.
     */
    private var durationSeconds = 0
    /**
     * Set while the user drags the ruler, taps a list item or picks a date. While it is true,
     * command 2005 time updates are ignored so the ruler does not jump under the user's finger.
     */
    private var userScrolling = false
    /**
     * Pending job that clears userScrolling, started by resetScrollingDelayed and cancelled by
     * markUserScrolling and onBackPressed.
     */
    var delayGlobal: Job? = null
    @Inject
    lateinit var yhMonitors: YHMonitors
    /**
     * On first access, the injected yhMonitors is assigned to the view model, so the view model's
     * calls act on the same monitor set as the activity.
     */
    private val watchViewModel by lazy {
        ViewModelProvider(this)[WatchShowModel::class.java].apply {
            monitors = yhMonitors
        }
    }
    val monitorMenuViewModel by lazy {
        ViewModelProvider(this)[MonitorMenuViewModel::class.java]
    }
    /**
     * Parses local time strings in the device's default time zone. It is used for day bounds,
     * record times, seek targets and durations.
     */
    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    companion object {
        const val STREAM_TYPE = "STREAM_TYPE"
        // Message codes handled by PlaybackHandler; UPDATE_RECORDING_TIME is the one sent by
        // startTimer.
        const val DOWNLOAD_EXCEPTION = 4
        const val DOWNLOAD_FINISH = 5
        const val PLATBACK_EXCEPTION = 1
        const val PLATBACK_FINISH = 2
        const val PLATBACK_PROCESS = 3
        const val UPDATE_PROGRESS = 0x111
        const val SHOW_TOAST = 0x203 //显示toast
        const val SHOW_RESOLUTION = 0x204 //显示分辨率
        const val SET_PLAYING = 0x112
        const val UPDATE_TIME = 0x113 //播放更新时间
        const val UPDATE_RECORDING_TIME = 0x205 //录制视频时间

        const val SPEED = "speed"
        const val TAG = "PlayBackActivity"

        //历史轨迹
        const val IS_HISTORY_TRACK = "IS_HISTORY_TRACK"
        const val HISTORYTRACKTIME = "HISTORYTRACKTIME"
        // Callers start this screen for a result with this code, and onBackPressed returns
        // RESULT_OK with the launching intent.
        const val REQUEST_CODE = 0x2001

        // Activity加载启动处理
        fun startActivity(
            context: Activity,
            item: MonitorEntity,
            isHistoryTrack: Boolean = false,
            streamType: Int = 0,
            historyTrackTime: String? = null,
        ) {
            // Entities whose typeValue is 6002 get an error toast, and no activity is started for
            // them.
            if (item.typeValue != null && item.typeValue == 6002) {
                ToastUtils.error("算法卡设备暂不支持回放")
                return
            }
            // getIntentData reads these extras back under the same keys.
            val intent = Intent(context, PlayBackNewActivity::class.java).apply {
                putExtra("data", item)
                putExtra(IS_HISTORY_TRACK, isHistoryTrack)
                putExtra(STREAM_TYPE, streamType)
                putExtra(HISTORYTRACKTIME, historyTrackTime)
            }
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Recomputes the day span from the two boundary strings through TimeUtil.dateDiffSecond.
     */
    private fun updateDuration() {
        durationSeconds = TimeUtil.getInstance()
            .dateDiffSecond(getStartTime(), getEndTime(), "yyyy/MM/dd HH:mm:ss") // 计算时间间隔，单位为秒
    }

    /**
     * Initialises the render layout with the shared eglBase before binding. The entity's beginTime
     * is set to currentTime before bindView, and the message callback is attached after it.
     * onPause nulls this callback, and onResume checks for that null before calling this method
     * again.
     */
    private fun bindMonitorView() {
        b.layoutPlay.init(eglBase)
        monitorEntity?.let { monitor ->
            yhMonitors.getCurrent(monitor.groupId)?.entity?.apply {
                beginTime = currentTime
            }
            yhMonitors.bindView(monitor, b.layoutPlay, 1, streamType = streamType)
            yhMonitors.getCurrent(monitor.groupId)?.entity?.apply {
                // A disconnection result hides the controls and shows the playback error; every
                // other result goes through dispatchCommand.
                onMessage = { _, result ->
                    if (isDisconnected(result)) {
                        showPlaybackError()
                        setControlsVisible(false)
                    } else {
                        dispatchCommand(result)
                    }
                }
            }
        }
    }

    /**
     * True only for DIRECT 3 together with COMMAND 2. Because it is checked first, this pair never
     * reaches the command 2 branch that would show the controls.
     */
    private fun isDisconnected(result: Map<String, Any>) = result[DIRECT] == 3 && result[COMMAND] == 2

    /**
     * Unlisted command values are ignored. 2 and 2001 show the controls; 2000 carries the record
     * list; 2005 carries a time update, dropped while the user is scrolling; 2007 carries file
     * results handed to dispatchFtype.
     */
    private fun dispatchCommand(result: Map<String, Any>) {
        when (result[COMMAND]) {
            2 -> {
                setControlsVisible(true)
                applySpeed()
            }
            2001 -> {
                setControlsVisible(true)
                // In history-track mode, this branch also requests the track rectangles for the
                // entity's userIdFromDevice.
                if (this.isHistoryTrack && null != monitorEntity) {
                    yhMonitors.getTreadDrawRect(monitorEntity!!, monitorEntity!!.userIdFromDevice.toString())
                }
            }
            2000 -> handleRecordResult(result)
            2005 -> if (!this.userScrolling) onTimeUpdate(result)
            2007 -> dispatchFtype(result)
        }
    }

    /**
     * Reapplies a non-default speed once the stream reports command 2, so a speed picked earlier
     * stays in effect.
     */
    private fun applySpeed() {
        if (1f != currentSpeed) {
            setPlaySpeed(currentSpeed)
        }
    }

    /**
     * fullScreen and playing are kept as opposites. visible=true therefore makes isPaused false
     * and isStopped false, while visible=false makes isStopped report an error on the next menu or
     * play tap.
     */
    private fun setControlsVisible(visible: Boolean) {
        b.fullScreen = visible
        b.playing = !visible
    }

    /**
     * Requires DATA to be a HashMap whose RECORD_LIST entry is an ArrayList. Any other shape, or
     * an exception while casting or loading, shows the error and pauses playback.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleRecordResult(result: Map<String, Any>) {
        try {
            logE(TAGG, "result:$result")
            if (result[DATA] !is HashMap<*, *> || (result[DATA] as HashMap<*, *>)[RECORD_LIST] !is ArrayList<*>) {
                onPlaybackFailed()
            } else {
                // Replaces the whole list. loadRecords then rebuilds the items for the calendar's
                // current day and seeks unless in history-track mode.
                recordList = (result[DATA] as HashMap<*, *>)[RECORD_LIST] as ArrayList<HashMap<String, Any>>
                loadRecords()
            }
        } catch (e: Exception) {
            onPlaybackFailed()
            logE(TAGG, e.toString())
        }
    }

    /**
     * Shows the error, logs the entity, and asks the monitor to pause.
     */
    private fun onPlaybackFailed() {
        showPlaybackError()
        logE(TAGG, "data:${monitorEntity?.toJson()}======switchPlayAndPausePlay")
        pausePlayback()
    }

    /**
     * Cancels any earlier pending refresh, so bursts of calls collapse into one full adapter
     * refresh after t milliseconds. The wait runs on Default, and the notify switches to Main.
     */
    private fun scheduleScrollJob(t: Long = 0L) {
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launch(Dispatchers.Default) {
            delay(t)
            withContext(Dispatchers.Main) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Turns sound on, sets the render type, and starts the history track when no records are
     * loaded yet. In history mode with stream type 1, it switches the stream to type 0. Otherwise,
     * behind the monitor permission check, it seeks to the day's start only if recordList is
     * already set and findStartTime finds a file in the day. If recordList is still null, the seek
     * is left to loadRecords.
     */
    fun startPlayback(isHistoryTrack: Boolean) {
        val startTimeUtc = TimeUtil.getInstance().local2UTC(getStartTime())
        setVolume(true)
        updatePreviewType()
        if (recordList.isNullOrEmpty()) {
            monitorEntity?.let {
                yhMonitors.startHistoryTrack(it, streamType)
            }
        }
        if (isHistoryTrack) {
            if (streamType == 1) {
                monitorEntity?.let {
                    watchViewModel.setStreamType(it, 0)
                }
            }
        } else {
            checkPermission({
                if (recordList != null) {
                    val startFileTime = watchViewModel.findStartTime(recordList!!, getStartTime(), getEndTime())
                    if (startFileTime.isNullOrEmpty()) {
                        showPlaybackError()
                    } else {
                        // The UTC form of the day's local 00:00:00 is computed at the top of this
                        // method.
                        yhMonitors.seekPlayBack(monitorEntity?.groupId ?: "", startTimeUtc, streamType)
                    }
                }
            }, {
                ToastUtils.error(R.string.group_error_tip_no_jurisdiction)
                setControlsVisible(false)
            }, Permission.MONITOR_PERMISSION)
        }
    }

    /**
     * Requests pause; the return value of switchPlayAndPausePlay is not used here, unlike in
     * switchPlayPause.
     */
    private fun pausePlayback() {
        if (null != monitorEntity) {
            yhMonitors.switchPlayAndPausePlay(monitorEntity!!, false)
        }
    }

    /**
     * currentSpeed changes only when an entity exists, so applySpeed never reapplies a speed that
     * was never sent.
     */
    private fun setPlaySpeed(speed: Float) {
        monitorEntity?.let {
            this.currentSpeed = speed
            watchViewModel.setFastSpeed(it, speed)
        }
    }

    /**
     * Unbinds the view and clears the callback before super, so results that arrive while paused
     * are not handled.
     */
    override fun onPause() {
        if (null != monitorEntity) {
            yhMonitors.unBindView(monitorEntity!!)
            yhMonitors.getCurrent(monitorEntity!!.groupId)?.entity?.onMessage = null
        }
        super.onPause()
    }

    /**
     * Rebinds only when the callback was cleared and the controls are not in the paused state. It
     * reattaches the renderer, reinstalls the callback and requests play.
     */
    override fun onResume() {
        super.onResume()
        if (yhMonitors.getCurrent(monitorEntity?.groupId)?.entity?.onMessage == null && !this.isPaused()) {
            yhMonitors.getCurrent(monitorEntity?.groupId)?.attachRenderer(b.layoutPlay)
            bindMonitorView()
            this.switchPlayPause(true)

            // Looks for a monitor whose preview user list contains the dialog's user id. If none
            // has it, the user dialog is dismissed.
            val userIds = yhMonitors.data.map { it.monitorEntity().previewUserList }
                .firstOrNull { it.contains(watchViewModel.dialogUserId?.toLong()) }
            if (userIds.isNullOrEmpty()) {
                watchViewModel.userDialog?.dismiss()
            }
        }
    }

    /**
     * Appends 23:59:59 to the chosen day, which is either the calendar's current day string or
     * beginTime formatted as year/month/day.
     */
    private fun getEndTime(): String {
        val currentTime = if (isHistoryTrack) TimeUtil.getInstance().getFormatYmd(monitorEntity?.beginTime ?: 0) else b.calendarView.currentTime
        return "$currentTime $dayEndTime"
    }

    /**
     * Treats hidden controls as stopped, and shows the playback error as a side effect before
     * returning true.
     */
    private fun isStopped(): Boolean {
        return if (b.fullScreen == false) {
            showPlaybackError()
            true
        } else false
    }

    /**
     * Same day choice as getEndTime, with 00:00:00 appended.
     */
    private fun getStartTime(): String {
        val time = if (isHistoryTrack) TimeUtil.getInstance().getFormatYmd(monitorEntity?.beginTime ?: 0) else b.calendarView.currentTime
        return "$time $dayStartTime"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_play_back_new
    }

    /**
     * Finishes the activity and returns early when the entity extra is missing, so later setup
     * always sees monitorEntity set unless finish has been requested.
     */
    override fun getIntentData() {
        super.getIntentData()
        val intentExtras = intent.getParcelableExtra<MonitorEntity>("data")
        intentExtras?.toJson()?.let { printSUGlMsg(it) }
        if (intentExtras == null) {
            this.finish()
            return
        }
        monitorEntity = intentExtras
        isHistoryTrack = intent.getBooleanExtra(IS_HISTORY_TRACK, false)
        streamType = intent.getIntExtra(STREAM_TYPE, 0)
        historyTrackTime = intent.getStringExtra(HISTORYTRACKTIME)
    }

    /**
     * Order matters here: the menu needs the mute and stream state, currentTime must be set before
     * bindMonitorView copies it into beginTime, and the calendar must be positioned before
     * startPlayback reads getStartTime. The listeners are attached last.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(monitorEntity?.channelBody?.channelName)
        NetworkManager.getInstance().addListener(this)
        adjustLayoutWidth()
        setupMenu()
        currentTime = if (isHistoryTrack) monitorEntity?.beginTime ?: 0
        else (TimeUtil.getInstance().getTimeLong(getStartTime()))
        // historyTrackTime is split on "/" and used only when it yields exactly three parts, read
        // as year, month and day. Non-numeric parts make toInt throw.
        if (isHistoryTrack && null != historyTrackTime) {
            val y = historyTrackTime!!.split("/".toRegex()).toTypedArray()
            if (y.size == 3) {
                val calendar = Calendar()
                calendar.year = y[0].toInt()
                calendar.month = y[1].toInt()
                calendar.day = y[2].toInt()
                // 设置被标记的日期
                b.calendarView.setCurrent(calendar)
                b.calendarView.setCalendar(calendar.year, calendar.month, calendar.day)
            }
        }
        bindMonitorView()
        this.startPlayback(isHistoryTrack)
        viewReady = true
        updateDuration()
        b.calendarView.setOnCalendarSelectListener(this)
        b.calendarView.setOnTimeChangedListener(this)
    }

    private fun setupMenu() {
        // The menu is built from the current mute flag. A nonzero initial stream type then
        // relabels the definition item.
        monitorMenuAdapter.setData(monitorMenuViewModel.createPlaybackMenu(monitorEntity, isMuted))
        b.rlvMonitorMenu.init(monitorMenuAdapter, 5)
        monitorMenuAdapter.setItemClickListener { _, menuBody, position -> onMenuItemClick(menuBody, position) }
        if (0 != streamType) {
            updateStreamMenu(streamType)
        }
    }

    /**
     * Does nothing but show the error while the controls are hidden. Items are matched by the
     * string of their drawable resource, so the voice item's current icon decides whether sound is
     * turned on or off.
     */
    private fun onMenuItemClick(menuBody: BottomMenuEntity, position: Int) {
        if (isStopped()) return
        when (getString(menuBody.drawable)) {
            getString(R.string.iconfront_speed) -> onSpeedClick()
            getString(R.string.iconfont_voice_close) -> this.setVolume(true)
            getString(R.string.iconfont_voice_open) -> this.setVolume(false)
            getString(R.string.iconfont_screen_shot) -> this.takeScreenshot()
            getString(R.string.iconfont_recode_video) -> toggleRecord()
            getString(R.string.iconfont_high_definition) -> {
                // An item labelled low_definition requests stream type 0; any other label requests
                // type 1.
                val resolutionIndex = if (getString(menuBody.text) == getString(R.string.low_definition)) 0 else 1
                monitorEntity?.let {
                    watchViewModel.setStreamType(it, resolutionIndex)
                }
            }
            // Downloads the chosen segment's UTC range behind the storage permission. Nothing
            // happens if the index is out of range or either time is null.
            getString(R.string.iconfont_download) -> if (clickItemPosition >= 0 && clickItemPosition < adapter.list.size) {
                val item = adapter.list[clickItemPosition]
                val utcStartTime = item.utcStartTime
                val utcEndTime = item.utcEndTime
                if (utcStartTime != null && utcEndTime != null) {
                    checkPermission({
                        watchViewModel.startDownloadPlayback(this, monitorEntity?.groupId, utcStartTime, utcEndTime)
                    }, Permission.STORAGE)
                }
            }
            else -> {
                // Unmatched drawables are only logged.
                logE(startTimeTag, "ELSE,position:$position")
            }
        }
    }

    private fun takeScreenshot() {
        if (isBlocked()) return
        watchViewModel.takeSnapshot(this, b.layoutPlay)
    }

    /**
     * Screenshots and volume changes are refused while isLive is set or the controls show the
     * paused state.
     */
    private fun isBlocked() = isLive || this.isPaused()

    /**
     * playing is true exactly when the controls are hidden, as set in setControlsVisible.
     */
    private fun isPaused() = b.playing == true

    /**
     * Recording is refused while paused; otherwise openChannel starts it through the view model.
     */
    private fun toggleRecord() {
        if (this.isPaused()) return
        this.openChannel()
    }

    /**
     * Passes the request to switchVoice and redraws the menu from the sound state that switchVoice
     * returns.
     */
    private fun setVolume(isVolume: Boolean) {
        if (isBlocked()) return
        monitorEntity?.let {
            updateVoiceMenu(watchViewModel.switchVoice(it, isVolume))
        }
    }

    /**
     * Finds the voice item by either of its two labels. isSound=true gives the silence label and
     * the voice_close icon; false gives voice_playback and voice_open. isMuted is kept as the
     * inverse of isSound.
     */
    private fun updateVoiceMenu(isSound: Boolean) {
        isMuted = !isSound
        val pos = monitorMenuAdapter.list.indexOfFirst {
            getString(it.text) == getString(R.string.silence) || getString(it.text) == getString(R.string.voice_playback)
        }
        monitorMenuAdapter.list[pos].apply {
            val soundTextId = if (isSound) R.string.silence else R.string.voice_playback
            val normalTextId = if (isSound) R.string.iconfont_voice_close else R.string.iconfont_voice_open
            text = soundTextId
            drawable = normalTextId
            monitorMenuAdapter.notifyItemChanged(pos)
        }
    }

    /**
     * Stream type 1 shows the low_definition label; any other type shows HD. It returns quietly
     * when no definition item is present.
     */
    private fun updateStreamMenu(type: Int) {
        val index = monitorMenuAdapter.list.indexOfFirst {
            getString(it.text) == getString(R.string.low_definition) || getString(it.text) == getString(R.string.HD)
        }
        if (isOutOfRange(index)) return
        monitorMenuAdapter.list[index].apply {
            val textId = if (type == 1) R.string.low_definition else R.string.HD
            text = textId
            monitorMenuAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Recording needs the entity's channel body; without one, nothing happens.
     */
    private fun openChannel() {
        monitorEntity?.channelBody?.let {
            watchViewModel.prepareNvrVideoRecord(this, it)
        }
    }

    /**
     * By default it asks for play when currently paused and pause when playing. b.playing takes
     * whatever state switchPlayAndPausePlay reports.
     */
    private fun switchPlayPause(isPlay: Boolean = isPaused()) {
        monitorEntity?.let {
            b.playing = yhMonitors.switchPlayAndPausePlay(it, isPlay)
        }
    }

    private fun onSpeedClick() {
        // Speed choices need an unblocked player and a network; isNetworkConnected shows its own
        // toast when offline.
        if (isBlocked() || isNetworkDisconnected()) return
        showOperateDialog()
    }

    private fun showOperateDialog() {
        val s = watchViewModel.getSpeedOptions().toMutableList()
        // The dialog reports the chosen option's integer code to setSpeedFromMenu.
        PopBottomActionDialog(this, getString(R.string.operate), s) { type: Int -> this.setSpeedFromMenu(type) }.showAtBottom(window.decorView)
    }

    /**
     * Negative codes are divisors and positive codes are multipliers: -4 gives 0.25f and 4 gives
     * 4f. Any other code, including 0, leaves the speed unchanged.
     */
    private fun setSpeedFromMenu(type: Int) =
        when (type) {
            -8 -> setPlaySpeed(0.125f)
            -4 -> setPlaySpeed(0.25f)
            -2 -> setPlaySpeed(0.5f)
            1 -> setPlaySpeed(1f)
            2 -> setPlaySpeed(2f)
            4 -> setPlaySpeed(4f)
            8 -> setPlaySpeed(8f)
            else -> Unit
        }

    private fun isNetworkConnected() = NetworkUtils.isConnectedAndToast(this)

    private fun isNetworkDisconnected() = !this.isNetworkConnected()

    /**
     * Null stream types are skipped. Each download pair update schedules an immediate list refresh
     * so download state shows in the rows.
     */
    override fun getData() {
        super.getData()
        watchViewModel.streamTypeLiveData.observe(this) { onStreamTypeChanged(it ?: return@observe) }
        watchViewModel.downloadPairLiveData.observe(this) {
            scheduleScrollJob()
        }
    }

    private fun onStreamTypeChanged(type: Int) {
        streamType = type
        updateStreamMenu(type)
    }

    /**
     * Seeks from a ruler position on the calendar's day. If the time falls inside a segment, it
     * seeks exactly there; otherwise it goes to the first segment ending after it, or else to the
     * last segment. For example, with segments 10:00–10:30 and 11:00–11:30, 10:45 seeks to 11:00,
     * and 12:00 seeks to the start of 11:00–11:30. With no segments, nothing is sought.
     */
    override fun onTimeChanged(newTimeValue: Int) {
        markUserScrolling()
        val selectDate = b.calendarView.currentTime
        val seekTime = "$selectDate ${TimeRuleView.formatTimeHHmmss(newTimeValue)}"
        logE(startTimeTag, "time:===${TimeRuleView.formatTimeHHmmss(newTimeValue)}, seekTime:$seekTime")
        val time = sdf.parse(seekTime).time
        val seekTime0 = TimeUtil.getInstance().local2UTC(seekTime)
        val list = adapter.list.filter {
            it.endTimeLong > time
        }
        list.forEach {
            if (time <= it.endTimeLong && it.startTimeLong <= time) {
                seekToTime(seekTime0)
                return
            }
        }
        if (list.isNotEmpty()) seekToTime(list[0].utcStartTime)
        else if (adapter.list.isNotEmpty()) seekToTime(adapter.list[adapter.list.size - 1].utcStartTime)
    }

    /**
     * seek 到指定时间播放录像。
     *
     * @param fileTimeUtc 指定的文件时间
     */

    private fun seekToTime(fileTimeUtc: String?) {
        // A null or empty target counts as a failure. In every case the userScrolling reset is
        // scheduled, so the flag clears 1500 ms later.
        if (fileTimeUtc.isNullOrEmpty()) {
            onPlaybackFailed()
        } else {
            monitorEntity?.let {
                yhMonitors.changePreviewToPlayback(it, fileTimeUtc, streamType)
            }
        }
        resetScrollingDelayed()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onTimeUpdate(map: Map<String, Any>) {
        // The callback may arrive off the main thread, so all view and adapter work is moved onto
        // Main.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                updatePreviewType()
                b.zoomView.setCanTouch(true)
                // DATA must hold SEEK_TIME as a UTC string. A missing key or wrong type throws,
                // and the exception is logged by the catch below.
                val data: MutableMap<String, Any> = map[DATA] as MutableMap<String, Any>
                logE(TAG1, "onTimeUpdate---DATA:${map[DATA] as MutableMap<String, Any>}")
                val seekTime = data[SEEK_TIME] as String
                val localTime = TimeUtil.getInstance().utc2Local(seekTime)
                // 获取更新的当前时间
                currentTime = TimeUtil.getInstance().getTimeLong(localTime)
                // 移动时间轴
                b.calendarView.setCurrentTime(getTime(localTime.split(" ")[1]).toInt())
                // 更新选中列表
                var selectedPosition = -1
                adapter.list.forEachIndexed { index, item ->
                    if (item.startTimeLong <= currentTime && currentTime <= item.endTimeLong) {
                        if (!item.isChoose) {
                            item.isChoose = true
                            selectedPosition = index
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
                // The previous choice is cleared only when a new item was marked, and the index is
                // bounds-checked because the list may have been replaced.
                if (selectedPosition != -1) {
                    if (clickItemPosition < adapter.list.size) {
                        adapter.list[clickItemPosition].isChoose = false
                        adapter.notifyItemChanged(clickItemPosition)
                    }
                    clickItemPosition = selectedPosition
                }
            } catch (e: java.lang.Exception) {
                logE(getTAG(), e.toString())
            }
        }
    }

    /**
     * 加载历史录像
     *
     * @param currentData 年/月/日
     */
    private fun loadRecords(currentData: String = b.calendarView.currentTime, isToPlayback: Boolean = !isHistoryTrack) {
        // Runs on Main: it builds the day's items and ruler parts, shows them, then looks for the
        // first file inside the day among the records kept for that day and seeks to it when
        // isToPlayback is set.
        lifecycleScope.launch(Dispatchers.Main) {
            val timPartList = ArrayList<TimePart>()
            setupRecordList(buildPlaybackList(timPartList, currentData))
            b.calendarView.setTimePartList(timPartList)
            val startDate = "$currentData $dayStartTime"
            val endDate = "$currentData $dayEndTime"
            val time = watchViewModel.findStartTime(currentRecordList, startDate, endDate)
            if (isToPlayback) seekToTime(time)
        }
    }

    /**
     * Sets up the list view and marks the first item as chosen. It also installs a click handler
     * that clears every other chosen item and seeks only when the tapped item was not already
     * chosen. The item list is replaced as a whole.
     */
    private fun setupRecordList(list: ArrayList<PlayBackList>) {
        b.rlvList.init(adapter, 3)
        if (list.isNotEmpty()) {
            list[0].isChoose = true
            clickItemPosition = 0
        }
        adapter.list = list
        adapter.notifyDataSetChanged()
        // Each tap marks the user as scrolling first, so time updates for the old position do not
        // move the selection back.
        adapter.setItemClickListener { _, item, position ->
            markUserScrolling()
            adapter.list.forEachIndexed { index, playBackList ->
                if (position != index && playBackList.isChoose) {
                    playBackList.isChoose = false
                    adapter.notifyItemChanged(index)
                }
            }
            if (!item.isChoose) {
                item.isChoose = true
                clickItemPosition = position
                adapter.notifyItemChanged(position)
                seekToTime(item.utcStartTime)
            }
        }
        b.rlvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Refreshes all rows 50 ms after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleScrollJob(50)
                }
            }
        })
        scheduleScrollJob(50)
    }

    /**
     * Raw record maps that overlap the selected day. buildPlaybackList rebuilds it on each call,
     * and loadRecords uses it to find the day's first file.
     */
    var currentRecordList = ArrayList<HashMap<String, Any>>()

    /**
     * 本地解析录像分割片段
     */
    private fun buildPlaybackList(timPartList: ArrayList<TimePart>, currentData: String): ArrayList<PlayBackList> {
        // Keeps only the part of each recording that falls inside the selected local day. A
        // segment that starts before the day and ends before midnight is not split further, and a
        // recording that covers the whole day from before its start to after its end is clipped
        // to the whole day.
        val list = ArrayList<PlayBackList>()
        val startDate = "$currentData $dayStartTime"
        val endDate = "$currentData $dayEndTime"
        // Epoch milliseconds of the day's first and last second in local time, used as the
        // inclusive bounds for the four overlap cases.
        val time0 = sdf.parse(startDate).time
        val time1 = sdf.parse(endDate).time
        logE("PLAYBACKTAGRD", "recordList.SIZE:" + recordList?.size)
        currentRecordList.clear()
        recordList?.forEach { map ->
            val startTime = map[START_TIME] as String
            val endTime = map[END_TIME] as String
            val startTime0 = TimeUtil.getInstance().utc2Local(startTime)
            val endTime0 = TimeUtil.getInstance().utc2Local(endTime)
            val startTime1 = sdf.parse(startTime0).time
            val endTime1 = sdf.parse(endTime0).time
            // Seconds since midnight for the ruler; for example, 01:02:05 gives 3725.
            val startTimeTV = getTime(startTime0.split(" ").toTypedArray()[1])
            val endTimeTV = getTime(endTime0.split(" ").toTypedArray()[1])

            // Records entirely within the day keep their own local and UTC times. For example,
            // 22:00:00–23:30:00 is kept as is, with ruler values 79200–84600.
            if (time0 <= startTime1 && startTime1 <= time1 && time0 <= endTime1 && endTime1 <= time1) {
                list.add(
                    (PlayBackList().apply {
                        id = monitorEntity?.groupId
                        this.startTime = startTime0
                        this.endTime = endTime0
                        this.startTimeShow = this.startTime?.split(" ")?.get(1)
                        utcStartTime = startTime
                        utcEndTime = endTime
                        startTimeLong = startTime1
                        endTimeLong = endTime1
                        computeDuration(this)
                    }))
                timPartList.add(
                    TimePart().apply {
                        this.startTime = startTimeTV
                        this.endTime = endTimeTV
                    })
                currentRecordList.add(map)
            } else if (startTime1 < time0 && time0 + 1 <= endTime1 && endTime1 <= time1) {
                // The record begins before the day and ends inside it, so its start is clipped to
                // 00:00:00 and the UTC start is recomputed from that local time. For example,
                // 23:00 on the day before to 01:00 becomes 00:00:00–01:00:00, with ruler part
                // 0–3600. A record ending exactly at the day's first millisecond fails time0 + 1
                // <= endTime1 and is skipped.
                list.add(
                    (PlayBackList().apply {
                        id = monitorEntity?.groupId
                        this.startTime = startDate
                        this.endTime = endTime0
                        this.startTimeShow = this.startTime?.split(" ")?.get(1)
                        utcStartTime = TimeUtil.getInstance().local2UTC(startDate)
                        utcEndTime = endTime
                        startTimeLong = time0
                        endTimeLong = endTime1
                        computeDuration(this)
                    }))
                timPartList.add(
                    TimePart().apply {
                        this.startTime = getTime(dayStartTime)
                        this.endTime = endTimeTV
                    })
                currentRecordList.add(map)
                logE("PLAYBACKTAGRD", "开始时间跨天，裁减开始时间为当天0点0分0秒")
            } else if (time0 <= startTime1 && startTime1 < time1 && endTime1 > time1) {
                // The record begins inside the day and ends after it, so its end is clipped to
                // 23:59:59 and ruler value 86399. A record starting exactly at the last second
                // fails startTime1 < time1 and is skipped.
                list.add(
                    (PlayBackList().apply {
                        id = monitorEntity?.groupId
                        this.startTime = startTime0
                        this.endTime = endDate
                        this.startTimeShow = this.startTime?.split(" ")?.get(1)
                        utcStartTime = startTime
                        utcEndTime = TimeUtil.getInstance().local2UTC(endDate)
                        startTimeLong = startTime1
                        endTimeLong = time1
                        computeDuration(this)
                    }))
                timPartList.add(
                    TimePart().apply {
                        this.startTime = startTimeTV
                        this.endTime = getTime(dayEndTime)
                    })
                currentRecordList.add(map)
                logE("PLAYBACKTAGRD", "结束时间跨天，裁减开始时间为当天23点59分59秒")
            } else if (startTime1 < time0 && endTime1 > time1) {
                // The record covers the whole day, so both ends are clipped and the ruler part
                // spans 0–86399. Records matching none of the four cases are dropped from the
                // list, the ruler and currentRecordList.
                list.add(
                    (PlayBackList().apply {
                        id = monitorEntity?.groupId
                        this.startTime = startDate
                        this.endTime = endDate
                        this.startTimeShow = this.startTime?.split(" ")?.get(1)
                        utcStartTime = TimeUtil.getInstance().local2UTC(startDate)
                        utcEndTime = TimeUtil.getInstance().local2UTC(endDate)
                        startTimeLong = time0
                        endTimeLong = time1
                        computeDuration(this)
                    }))
                timPartList.add(
                    TimePart().apply {
                        this.startTime = getTime(dayStartTime)
                        this.endTime = getTime(dayEndTime)
                    })
                currentRecordList.add(map)
            }
        }
        logE("PLAYBACKTAGRD", "list.SIZE:" + list.size)
        return list
    }

    /**
     * Gives the full-screen screen a new, empty split list each time.
     */
    private fun createEmptySplit(): ArrayList<String> {
        return ArrayList()
    }

    /**
     * 计算持续时间 mm'ss''
     *
     * @param item item/
     */
    private fun computeDuration(item: PlayBackList) {
        // Whole minutes and leftover seconds, without capping or zero padding. 10:00:00–10:05:30
        // gives 330 s, shown as 5'30''; a 90-minute span gives 90'0''.
        val end = sdf.parse(item.endTime)
        val start = sdf.parse(item.startTime)
        val m = (end.time - start.time) / 1000
        val unitM = m / 60
        val unitS = m - unitM * 60
        item.duration = "$unitM'$unitS''"
    }

    /**
     * 切换播放与暂停状态
     */
    private fun togglePlay() {
        // Toggling is ignored while isLive is set; otherwise play flips to the opposite of the
        // current paused state.
        if (isLive) {
            return
        }
        switchPlayPause()
    }

    /**
     * Two-digit padding for values below 10: 5 gives "05" and 12 gives "12".
     */
    fun padTime(time: Long): String {
        return if (time < 10) "0$time" else "$time"
    }

    /**
     * Converts "HH:mm:ss" to seconds of the day; "01:02:05" gives 3725. Fewer than three parts, or
     * non-numeric parts, give 0 because the exception is swallowed.
     */
    fun getTime(time: String): Long {
        try {
            val split = time.split(":".toRegex()).toTypedArray()
            return split[0].toLong() * 60 * 60 + split[1].toLong() * 60 + split[2].toLong()
        } catch (e: java.lang.Exception) {
        }
        return 0
    }

    private fun isOutOfRange(videoPosition: Int): Boolean {
        return videoPosition < 0 || videoPosition >= monitorMenuAdapter.list.size
    }

    /**
     * Registers this activity as an app-leave listener; onBackPressed and onDestroy remove it.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        App.getInstance().appLeaveListeners.add(this)
        b.backImage.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Opens full screen with the same day range, mute state, history flag and stream
                // type.
                FullScreenPlayBackActivity.startActivity(
                    this@PlayBackNewActivity, PlaybackEntity().apply {
                        item = monitorEntity
                        startTime = this@PlayBackNewActivity.getStartTime()
                        endTime = this@PlayBackNewActivity.getEndTime()
                        startSplit = createEmptySplit()
                    }, isMuted, isHistoryTrack, streamType)
            }
        })
        b.playImage.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // When the controls are hidden, the tap only shows the playback error and does not
                // toggle.
                if (!isStopped()) {
                    togglePlay()
                }
            }
        })

        // Recording on starts the elapsed-time timer and shows a toast; recording off stops the
        // timer.
        watchViewModel.recordingLiveData.observe(this) {
            onRecordingChanged(it)
        }
    }

    private fun onRecordingChanged(isRecording: Boolean) {
        if (isRecording) {
            startTimer()
            ToastUtils.success(R.string.recording)
        } else {
            stopTimer()
        }
    }

    /**
     * 开启定时器
     */
    private fun startTimer() {
        // Stops any earlier timer first, so only one runs. Every 1000 ms, starting at once, it
        // posts UPDATE_RECORDING_TIME with arg1 counting 0, 1, 2 and so on. The counter lives on
        // the timer thread.
        stopTimer()
        var seconds = 0
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                val message = Message.obtain()
                message.what = UPDATE_RECORDING_TIME
                val arg1 = seconds++
                message.arg1 = arg1
                playbackHandler.sendMessage(message)
            }
        }
        timerTask = task
        timer?.schedule(task, 0, 1000)
    }

    /**
     * 停止定时器
     */
    private fun stopTimer() {
        // Cancels the timer and its task, then drops every pending message of playbackHandler,
        // including messages unrelated to the timer.
        if (null != timer) {
            timer!!.cancel()
        }
        timer = null
        if (null != timerTask) {
            timerTask!!.cancel()
        }
        timerTask = null
        playbackHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Kept at 1 by default. applySpeed reapplies any other value when the stream starts, and
     * onBackPressed resets it to 1 before leaving.
     */
    var currentSpeed = 1.0f //当前的播放速率

    /**
     * Starts muted. It feeds the menu builder and the full-screen screen, and updateVoiceMenu
     * updates it.
     */
    private var isMuted = true
    private val dayStartTime = "00:00:00"
    private val dayEndTime = "23:59:59"
    private val secondsPerDay = 24 * 60 * 60
    private var initialFlag = true
    private val startTimeTag = "startTime"
    val TAG1 = "海康回调"
    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the activity.
     */
    private val playbackHandler = PlaybackHandler(this)

    fun getTAG(): String = startTimeTag

    /**
     * Releases EGL and the scroll reset first. When the entity is missing, it returns before
     * anything else. Otherwise it restores the speed, then either releases all monitors if this
     * one is playback-only or flags it and switches it back to preview. It sets the result before
     * super, because the result has to be set before finishing.
     */
    override fun onBackPressed() {
        release()
        cancelDelayJob()
        if (monitorEntity == null) return
        if (this.currentSpeed != 1f) {
            setPlaySpeed(1f)
        }
        if (yhMonitors.getCurrent(monitorEntity!!.groupId)?.isPlaybackOnly() == true) {
            yhMonitors.release()
        } else {
            yhMonitors.getCurrent(monitorEntity!!.groupId)?.entity?.isPlayback2Preview = true
            yhMonitors.changePlaybackToPreview(monitorEntity!!)
        }
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
        try {
            stopTimer()
            // Outside history mode, this switches back to preview again, after reopening the
            // recording channel when isLive is set.
            if (!this.isHistoryTrack) {
                if (isLive) {
                    openChannel()
                }
                yhMonitors.changePlaybackToPreview(monitorEntity!!)
            }
            this.setVolume(false)
            b.layoutPlay.release()
        } catch (e: Exception) {
            logE(e.toString())
        } finally {
            // These run even when the teardown above throws, so the listeners are always removed.
            NetworkManager.getInstance().removeListener(this)
            App.getInstance().appLeaveListeners.remove(this)
        }
    }

    /**
     * Repeats the timer stop and listener removal, so they also happen when the activity is
     * destroyed without a back press.
     */
    override fun onDestroy() {
        stopTimer()
        NetworkManager.getInstance().removeListener(this)
        App.getInstance().appLeaveListeners.remove(this)
        super.onDestroy()
    }

    override fun showBottomToolBar(): Boolean {
        return false
    }

    /**
     * Remembers whether playback was paused when the app went to the background.
     */
    override fun onLeaveAppEvent() {
        leaveAppPause = this.isPaused()
        logE(TAG1, "leaveAppPause:$leaveAppPause, isPause:" + b.playing)
    }

    override fun onFrontEvent() {
        logE(TAG1, "leaveAppPause:$leaveAppPause, isPause:" + b.playing)
    }

    /**
     * Releases the EGL context and its surface; failures are logged rather than thrown.
     */
    private fun release() {
        try {
            eglBase.release()
            eglBase.releaseSurface()
        } catch (e: Exception) {
            logE(TAGG, e.toString())
        }
    }

    /**
     * Requires a group id and a map-valued DATA. FTYPE 0 passes the result to onDownloadResult,
     * FTYPE 2 reports progress under the REQUESTID string (empty when absent), and other types are
     * ignored.
     */
    private fun dispatchFtype(result: Map<String, Any>) {
        logE("pwb", "${monitorEntity?.groupId} => $result")
        val groupId = monitorEntity?.groupId ?: return
        if (result[DATA] !is MutableMap<*, *>) return
        when (result[FTYPE]) {
            0 -> {
                watchViewModel.onDownloadResult(this, groupId, result)
            }
            2 -> {
                watchViewModel.onDownloadProgress(result, result[REQUESTID]?.toString() ?: "")
            }
        }
    }

    /**
     * Starts one download per item: it returns if a downloadId is already set. Items without
     * userIdFromDevice download their UTC time range through the group id, and the others use
     * imgId with the device user id. The returned id must parse as a Long, or nothing is recorded.
     */
    fun downloadRecord(item: PlayBackList, path: String, position: Int) {
        if (item.downloadId != null) return
        val downloadId: Number? = if (item.userIdFromDevice == null) {
            yhMonitors.getCurrent(item.id)?.downPlaybackFile(item.utcStartTime ?: "", item.utcEndTime ?: "")?.toLongOrNull()
        } else {
            yhMonitors.getCurrent(item.imgId)?.startDownload(item.userIdFromDevice.toString())?.toLongOrNull()
        }
        if (downloadId != null) {
            item.downloadId = downloadId.toLong()
            // The stored job only redraws the row on Main so that the new download state appears.
            item.timeOutJob = lifecycleScope.launch(Dispatchers.Default) {
                withContext(Dispatchers.Main) {
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Replaces any pending reset, so userScrolling clears delayMillis after the latest seek.
     */
    private fun resetScrollingDelayed(delayMillis: Long = 1500L) {
        cancelDelayJob()
        delayGlobal = lifecycleScope.launch(Dispatchers.Default) {
            delay(delayMillis)
            userScrolling = false
        }
    }

    /**
     * Cancelling the pending reset keeps the flag set until the next seek schedules a new reset.
     */
    private fun markUserScrolling() {
        cancelDelayJob()
        userScrolling = true
    }

    private fun cancelDelayJob() {
        delayGlobal?.cancel()
        delayGlobal = null
    }

    /**
     * After the error toast, the surface is hidden 100 ms later on Main, and the controls are
     * hidden immediately.
     */
    private fun showPlaybackError() {
        ToastUtils.error(R.string.playback_error)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            b.layoutPlay.showSurfaceView(false)
        }
        setControlsVisible(false)
    }

    /**
     * Switches the render layout to type 2; it is called before each playback start and each time
     * update.
     */
    private fun updatePreviewType() {
        b.layoutPlay.updateType(2)
    }

    /**
     * 播放成功、播放失败、下载进度 的回调消息
     */
    @SuppressLint("HandlerLeak")
    private class PlaybackHandler(activity: Activity) : Handler() {
        private val logTagLocal = ""
        /**
         * Holds the activity weakly, so queued messages do not keep a finished activity in memory;
         * messages arriving after it is collected are dropped.
         */
        private val activityRef: WeakReference<Activity> = WeakReference(activity)
        override fun handleMessage(it: Message) {
            val activity = activityRef.get() ?: return
            when (it.what) {
                PLATBACK_FINISH -> {
                    logE(logTagLocal, "PLATBACK_FINISH:" + it.arg1)
                }
                PLATBACK_EXCEPTION -> {
                    logE(logTagLocal, "playback abnormal termination,error=" + it.arg1)
                }
                DOWNLOAD_EXCEPTION -> logE(logTagLocal, "download termination,error=" + it.arg1)
                DOWNLOAD_FINISH -> logE("download by time over")
                SHOW_TOAST -> {
                    ToastUtils.warn(it.obj as String)
                }
                // Touch on the zoom view is re-enabled only when the referenced activity is this
                // class.
                PLATBACK_PROCESS -> if (activity is PlayBackNewActivity) activity.b.zoomView.setCanTouch(true)
            }
        }
    }

    /**
     * The first drag on the ruler marks the user as scrolling and requests pause.
     */
    override fun onTouchMoveFirst() {
        markUserScrolling()
        switchPlayPause(false)
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
        logE(startTimeTag, "onCalendarOutOfRange")
    }

    /**
     * Shows the picked day and loads its records, always seeking. Month and day are not
     * zero-padded, so a month of 3 and a day of 7 give ".../3/7", which sdf still parses.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        logE(startTimeTag, "onCalendarOutOfRange")
        markUserScrolling()
        b.calendarView.setCurrent(calendar)
        loadRecords(calendar.year.toString() + "/" + calendar.month + "/" + calendar.day, true)
    }

    @NetworkListener(netType = NetType.AUTO)
    fun network(netType: NetType) {
        logE("onNetChange", "=====onNetChange======netType：$netType")
        // With no network, only a live session reopens its channel. With any other network type, a
        // playback data callback is installed that requests play on Main.
        if (netType == NetType.NONE) {
            if (isLive) {
                openChannel()
            }
        } else {
            monitorEntity?.dataCallBackPlayback = { _, _ ->
                lifecycleScope.launch(Dispatchers.Main) {
                    switchPlayPause(true)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Results with request code 1001 and RESULT_OK bring back a stream type; when the
            // extra is missing, the current type is kept.
            1001 -> if (resultCode == RESULT_OK) {
                streamType = data?.getIntExtra(STREAM_TYPE, streamType) ?: streamType
                updateStreamMenu(streamType)
            }
            else -> {}
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-fits the player to the new width, converted from dp to pixels.
        adjustLayoutWidth(dp2px(newConfig.screenWidthDp))
    }

    /**
     * Uses the height of a 16:9 frame (width × 0.5625). If that height is at most 30% of the
     * screen height, the full width is used; otherwise 70% of it. For example, width 1080 on a
     * 2400 screen gives 607/2400 ≈ 0.25, so the full 1080 is used, while width 2400 on a 1080
     * screen gives 1350/1080 = 1.25, so 1680.
     */
    private fun adjustLayoutWidth(width: Int = getScreenWidthPx()) {
        val wideHeight = (width * 0.5625f).toInt()
        val isWideScreen = wideHeight.toFloat() / getScreenHeightPy() <= 0.3
        if (isWideScreen) {
            b.zoomView.setViewWidth(width)
            b.layoutPlay.setViewWidth(width)
        } else {
            val adjustedWidth = (width * 0.7).toInt()
            b.zoomView.setViewWidth(adjustedWidth)
            b.layoutPlay.setViewWidth(adjustedWidth)
        }
    }

    /**
     * One EGL context for the life of the activity. bindMonitorView passes it to the render
     * layout, and onBackPressed releases it.
     */
    val eglBase: EglBase = EglBase.create()

}
