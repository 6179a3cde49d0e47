/*
 * Shows one camera's recorded playback full screen and lets the user pause, seek, change speed,
 * switch stream quality, toggle sound, take snapshots and download the clip. Launch extras are
 * read in getIntentData, and the base-class hooks (initValue, initView, getData,
 * bindEventListener) then build the menu, the renderer and the click handlers. Playback itself
 * runs through YHMonitors and WatchShowModel: onResume binds the renderer and a message listener,
 * and onPause undoes both. Incoming time messages move the seek bar through onTimeUpdate. The
 * shared flags paused, seeking and isLoading decide which user actions are ignored.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.addView
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.AppLeaveBack2Listener
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityFullscreenPlaybackBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.monitor.adapter.MonitorMenuAdapter
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.PlaybackEntity
import com.pelnono.monitor.utils.CalendarUtils
import com.pelnono.monitor.viewmodel.MonitorMenuViewModel
import com.pelnono.monitor.vm.WatchShowModel
import com.pelnono.monitor.yhmonitor.COMMAND
import com.pelnono.monitor.yhmonitor.DATA
import com.pelnono.monitor.yhmonitor.PlaybackTimeListener
import com.pelnono.monitor.yhmonitor.SEEK_TIME
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import org.webrtc.EglBase

@AndroidEntryPoint
class FullScreenPlayBackActivity :
    Hilt_FullScreenPlayBackActivity<ActivityFullscreenPlaybackBinding>(),
    PlaybackTimeListener, AppLeaveBack2Listener {

    companion object {
        /**
         * Starts this screen for a result with request code 1001, passing the playback window and
         * options as extras that getIntentData reads back under the same keys. The caller receives
         * the final stream type under "STREAM_TYPE" when the fullscreen button closes the screen.
         */
        fun startActivity(
            context: Activity,
            playbackEntity: PlaybackEntity,
            isSound: Boolean,
            isHistoryTrack: Boolean = false,
            streamType: Int = 0
        ) {
            val intent = Intent(context, FullScreenPlayBackActivity::class.java)
            intent.putExtra("data", playbackEntity.item)
            intent.putExtra(START_TIME, playbackEntity.startTime)
            intent.putExtra(END_TIME, playbackEntity.endTime)
            intent.putExtra(START_SPLIT, playbackEntity.startSplit)
            intent.putExtra(ISSOUND, isSound)
            intent.putExtra(IS_HISTORY_TRACK, isHistoryTrack)
            intent.putExtra("STREAM_TYPE", streamType)
            context.startActivityForResult(intent, 1001)
        }

        const val START_TIME = "START_TIME"
        const val END_TIME = "END_TIME"
        const val START_SPLIT = "START_SPLIT"
        const val ISSOUND = "ISSOUND"
        const val IS_HISTORY_TRACK = "IS_HISTORY_TRACK"
        const val TAG1 = "TAGG"
    }

    var selectItem: MonitorEntity? = null
        private set
    /**
     * Records whether playback was already paused when the app went to the background, so
     * onFrontEvent can tell whether to toggle it back.
     */
    private var leaveAppPaused = false
    var isCurrentTalk = false
    /**
     * Holds the value last returned by switchPlayAndPausePlay, or false after a seek; it drives
     * the play icon and blocks menu actions while true.
     */
    private var paused = false
    private var historyTrack = false
    var isSound = true
    var streamType = 0
    /**
     * True only while the user drags the seek bar; it stops incoming time messages from moving the
     * thumb under the finger.
     */
    private var seeking = false
    private var seekPending = false
    /**
     * Seconds in one day, used as the seek bar maximum so progress is an offset in seconds from
     * the playback start.
     */
    private val maxSeekSeconds = 86400
    private var isLoading = false
    var startTime: String? = null
    var endTime: String? = null
    var dateString: String = ""
    /**
     * Start time components as numeric strings (hour, minute, second), subtracted from reported
     * times in toSeconds.
     */
    var startSplit: ArrayList<String> = arrayListOf()
    var surfaceViewRenderer: YhSurfaceViewRenderer? = null
    var recordList: ArrayList<HashMap<String, Any>>? = null
    /**
     * Created on first use and shared by the renderer in initRenderer; released in onDestroy.
     */
    private val eglBase by lazy { EglBase.create() }

    private val monitorMenuViewModel: MonitorMenuViewModel by lazy {
        ViewModelProvider(this)[MonitorMenuViewModel::class.java]
    }

    /**
     * The monitors instance is attached on first access, so every view model call works on the
     * injected YHMonitors.
     */
    private val watchViewModel: WatchShowModel by lazy {
        ViewModelProvider(this)[WatchShowModel::class.java].apply {
            monitors = yhMonitors
        }
    }

    @Inject
    lateinit var monitorMenuAdapter: MonitorMenuAdapter

    @Inject
    lateinit var yhMonitors: YHMonitors

    /**
     * Called when the app returns to the foreground. If playback was running when the app left,
     * resumeIfVisible toggles the state again to undo the pause applied on leaving.
     */
    override fun onFrontEvent() {
        Logger.log(TAG1, "leaveAppPause:$leaveAppPaused, isPause:$paused")
        if (!leaveAppPaused) {
            resumeIfVisible()
        }
    }

    /**
     * Saves the current paused flag before resumeIfVisible flips the play state, so a running
     * stream is paused while the app is in the background.
     */
    override fun onLeaveAppEvent() {
        leaveAppPaused = paused
        Logger.log(TAG1, "leaveAppPause:$leaveAppPaused, isPause:$paused")
        resumeIfVisible()
    }

    override fun getIntentData() {
        super.getIntentData()
        selectItem = intent.getParcelableExtra("data")
        startTime = intent.getStringExtra(START_TIME)
        endTime = intent.getStringExtra(END_TIME)
        startSplit = intent.getStringArrayListExtra(START_SPLIT) ?: arrayListOf()
        isSound = intent.getBooleanExtra(ISSOUND, false)
        // Takes the first space-separated token of the start time, or an empty string when no
        // start time was passed.
        dateString = startTime?.split(" ")?.get(0) ?: ""
        historyTrack = intent.getBooleanExtra(IS_HISTORY_TRACK, false)
        streamType = intent.getIntExtra("STREAM_TYPE", 0)
    }

    override fun initValue() {
        super.initValue()
        toolbar?.visibleOrGone(false)
        b.zoomView.setCanTouch(true)
        // The menu starts with a sound entry that matches the launch isSound flag;
        // updateVoiceMenuItem and updateStreamMenuItem later find their entries by label text.
        val menuEntities = monitorMenuViewModel.createSimpleMenu(isSound)
        monitorMenuAdapter.setData(menuEntities)
        LinearLayoutManager(this).orientation = LinearLayoutManager.HORIZONTAL
        init(b.rlvMonitorMenu, monitorMenuAdapter, 3)
        b.timeSeek.setOnSeekBarChangeListener(seekChangeListener)
        b.timeSeek.max = maxSeekSeconds
        // Stream type 0 is left as built; any other value relabels the definition entry.
        if (streamType != 0) {
            updateStreamMenuItem(streamType)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRenderer()
        // Sizes the player to the full screen once the renderer exists; onConfigurationChanged
        // repeats this with the new dimensions after rotation.
        layoutPlayerView(getScreenWidthPx(), getScreenHeightPy())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutPlayerView(dp2px(newConfig.screenWidthDp), dp2px(newConfig.screenHeightDp))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before a content view is set, so both window calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Undoes the registration made in bindEventListener so the app-wide list keeps no
        // reference to a destroyed activity.
        App.instance.appLeaveListeners.remove(this)
        eglBase.release()
        eglBase.releaseSurface()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Clears the message callback and unbinds the view while hidden; onResume installs both
        // again.
        yhMonitors.getCurrent(selectItem?.groupId)?.getMonitorEntity()?.onMessage = null
        selectItem?.let {
            yhMonitors.unBindView(it)
        }
    }

    override fun onResume() {
        super.onResume()
        bindMessageListener()
        selectItem?.let {
            // Relies on initRenderer having created the renderer during initView. Playback resumes
            // only if the user had not paused it.
            yhMonitors.bindView(it, surfaceViewRenderer!!, 1, false, false, streamType)
            if (!paused) {
                setPlaying(true)
            }
        }
    }

    /**
     * Converts a time message into seek bar progress. It switches to the Main dispatcher before
     * touching views. The SEEK_TIME value is UTC, converted to local time, and only the part after
     * the space ("HH:mm:ss") is kept. Any cast, missing key or split failure is logged and the
     * update is dropped.
     */
    override fun onTimeUpdate(map: Map<String, Any>) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                b.zoomView.setCanTouch(true)
                val dataMap = map[DATA] as MutableMap<String, Any>
                Logger.log(TAG1, "onTimeUpdate---map：$map, DATA:${map[DATA] as MutableMap<String, Any>}")
                val currentString = TimeUtil.instance.utc2Local(dataMap[SEEK_TIME] as String).split(" ")[1]
                val seconds = toSeconds(currentString)
                updateSeekProgress(seconds, currentString)
            } catch (e: Exception) {
                Logger.log(TAG1, e.toString())
            }
        }
    }

    override fun getData() {
        super.getData()
        b.playClickButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onPlayClick()
            }
        })
        b.speedText.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onOperateClick()
            }
        })
        // Null stream types are ignored; a new value is stored for the result intent and shown on
        // the definition menu entry.
        watchViewModel.streamTypeLiveData.observe(this) { type ->
            streamType = type ?: return@observe
            updateStreamMenuItem(streamType)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        App.instance.appLeaveListeners.add(this)
        // Turns sound off when needed, returns the current stream type to the caller through the
        // launch intent, and hands the activity to AppManager.removeActivity.
        b.fullscreenButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                closeAudio()
                intent.putExtra("STREAM_TYPE", streamType)
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().removeActivity(this@FullScreenPlayBackActivity)
            }
        })
        monitorMenuAdapter.setItemClickListener { _, menuEntity, position ->
            onMenuItemClick(menuEntity, position)
        }
        // Tapping the video shows or hides the overlay menu.
        b.zoomView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                b.rlMenu.visibleOrGone(b.rlMenu.visibility != View.VISIBLE)
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_fullscreen_playback

    private val seekChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // While a drag is in progress, the preview text shows the time reached by adding
            // progress seconds to the start time.
            if (isLoading) return
            if (seeking) {
                val text = watchViewModel.getProgressText(progress, startTime!!)
                b.timeSeekText.text = text
                Logger.log("sfdwerwdq", "=====拖动时间:$text")
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            if (isLoading) return
            seeking = true
            seekPending = true
        }

        // Computes the absolute seek target as start time plus progress seconds and compares it
        // with the server time. A negative difference shows an error toast and sends no seek.
        // Otherwise the command is sent and a progress dialog is shown for one second. It is
        // dismissed through lifecycleScope, so the delay is cancelled if the activity is
        // destroyed.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (isLoading || startTime == null) return
            seeking = false
            val serverSeconds = TimeUtil.instance.getFormatTime3(App.instance.getServerTime())
            val seekTime = watchViewModel.addTimeOffset(startTime!!, seekBar.progress)
            val sp = CalendarUtils.getTimeDiff(seekTime, serverSeconds)
            Logger.log("设置时间", "设置时间：$seekTime, sp:$sp")
            if (sp < 0) {
                showTimeError()
                return
            }
            showDialog(false, false)
            seekTo(seekBar)
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                dismissDialog()
            }
        }
    }

    private fun initRenderer() {
        surfaceViewRenderer = YhSurfaceViewRenderer(this)
        surfaceViewRenderer?.init(eglBase)
        surfaceViewRenderer?.updateType(2)
    }

    private fun onMenuItemClick(menuBody: BottomMenuEntity, position: Int) {
        // Menu entries are told apart by their icon-font string rather than by position. The
        // entries not matched by these branches are only logged.
        when (getString(menuBody.drawable)) {
            getString(R.string.iconfont_voice_close) -> toggleVolume(true)
            getString(R.string.iconfont_voice_open) -> toggleVolume(false)
            getString(R.string.iconfont_screen_shot) -> takeScreenshot()
            getString(R.string.iconfont_high_definition) -> {
                // The label shows the quality the user can switch to, so a "low definition" label
                // requests stream 0 and any other label requests stream 1. The LiveData observer
                // in getData then updates the label.
                val streamType = if (getString(menuBody.text) ==
                    getString(R.string.low_definition)) 0 else 1
                selectItem?.let { watchViewModel.setStreamType(it, streamType) }
            }
            getString(R.string.iconfont_download) -> {
                // Download needs both ends of the window; each end is converted to UTC and the
                // request runs only after storage permission is granted.
                val localStart = startTime ?: return
                val localEnd = endTime ?: return
                val localStartUtc = TimeUtil.instance.local2UTC(localStart)
                val localEndUtc = TimeUtil.instance.local2UTC(localEnd)
                checkPermission(this, {
                    watchViewModel.startDownloadPlayback(
                        this,
                        selectItem?.groupId,
                        localStartUtc,
                        localEndUtc
                    )
                }, Permission.STORAGE)
            }
            else -> Logger.log(TAGG, "ELSE,position:$position")
        }
    }

    private fun onPlayClick() {
        if (isLoading) return
        applyPlayState()
    }

    private fun onOperateClick() {
        if (isPausedOrLocked() || isNetworkOffline()) return
        showOperateDialog()
    }

    /**
     * Passes the current paused flag as the play request: a paused stream is asked to play and a
     * playing one to pause. setPlaying stores the result.
     */
    private fun applyPlayState() {
        setPlaying(paused)
        updatePlayIcon()
    }

    private fun toggleVolume(isVolume: Boolean) {
        if (isPausedOrLocked()) return
        // switchVoice returns the new sound state, which relabels the sound entry and is kept in
        // isSound.
        selectItem?.let { updateVoiceMenuItem(watchViewModel.switchVoice(it, isVolume)) }
    }

    private fun closeAudio() {
        // When the user has turned sound off, the voice is disabled before the result is returned.
        if (!isSound) selectItem?.let { watchViewModel.setVoiceEnabled(it, false) }
    }

    private fun takeScreenshot() {
        if (isPausedOrLocked()) return
        surfaceViewRenderer?.let { watchViewModel.takeSnapshot(this, it) }
    }

    private fun seekTo(seekBar: SeekBar) {
        // A seek always resumes playback: paused is cleared first, the seek is sent with the
        // progress in seconds and the start time in UTC, and play is requested.
        resetPauseState()
        selectItem?.let {
            startTime?.let { start ->
                val startUtc = TimeUtil.instance.local2UTC(start)
                watchViewModel.seekPlayback(it, seekBar.progress, startUtc, streamType)
                seekPending = false
                setPlaying(true)
            }
        }
    }

    /**
     * Out-of-range indexes give 0, so a missing start component is treated as zero. A non-numeric
     * entry throws, and the caller catches it.
     */
    private fun getStartSplitAt(index: Int): Int {
        if (index < startSplit.size && index >= 0) {
            return startSplit[index].toInt()
        }
        return 0
    }

    // Seconds elapsed between the playback start time and the given "HH:mm:ss"
    private fun toSeconds(currentString: String): Int {
        var result = 0
        try {
            val split1 = currentString.split(":")
            val hour1 = split1[0].toInt() - getStartSplitAt(0)
            val minute1 = split1[1].toInt() - getStartSplitAt(1)
            val second1 = split1[2].toInt() - getStartSplitAt(2)
            result = hour1 * 3600 + minute1 * 60 + second1
        } catch (e: java.lang.Exception) {
            Logger.log(TAG1, "$e")
        }
        return result
    }

    private fun setPlaybackSpeed(speed: Float) {
        selectItem?.let { watchViewModel.setFastSpeed(it, speed) }
    }

    private fun bindMessageListener() {
        if (selectItem == null) return
        // Only two commands are handled: 2005 feeds onTimeUpdate unless the user is dragging, and
        // 2007 passes the download result on with the group id or an empty string. Every other
        // command is ignored.
        yhMonitors.getCurrent(selectItem?.groupId)?.getMonitorEntity()?.onMessage = setOnMessage@{ _, instructionMap ->
            when (instructionMap[COMMAND]) {
                2005 -> {
                    if (seeking) return@setOnMessage
                    onTimeUpdate(instructionMap)
                }
                2007 -> {
                    watchViewModel.onDownloadResult(this, selectItem!!.groupId ?: "", instructionMap)
                }
            }
        }
    }

    /**
     * The renderer is detached and re-added to the container each time, then both are sized to the
     * largest 16:9 box that fits. For 1080x1920 the height-based width of 3413 is too wide, so the
     * box becomes 1080x607. For 2400x1080 the width shrinks to 1920 and the height stays 1080.
     */
    private fun layoutPlayerView(width: Int, height: Int) {
        var resultHeight = height
        var resultWidth = width
        b.layoutPlay.removeAllViews()
        addView(this, b.layoutPlay, surfaceViewRenderer)
        // Keep a 16:9 aspect ratio inside the available area
        val width1 = (resultHeight * 1.7777778f).toInt()
        if (width1 > resultWidth) {
            resultHeight = (resultWidth * 0.5625f).toInt()
        } else {
            resultWidth = width1
        }
        surfaceViewRenderer?.let { setViewWidth(it, resultWidth, resultHeight) }
        setViewWidth(b.layoutPlay, resultWidth, resultHeight)
    }

    private fun updateStreamMenuItem(streamType: Int) {
        // indexOfFirst gives -1 when no entry shows either definition label, which
        // isInvalidPosition rejects.
        val menuIndex = monitorMenuAdapter.list.indexOfFirst {
            getString(it.text) == getString(R.string.low_definition) ||
                getString(it.text) == getString(R.string.HD)
        }
        if (isInvalidPosition(menuIndex)) return
        val menuBody: BottomMenuEntity = monitorMenuAdapter.list[menuIndex]
        // Stream 1 shows "low definition" and anything else shows "HD", so the label names the
        // other option.
        menuBody.text = if (streamType == 1) R.string.low_definition else R.string.HD
        monitorMenuAdapter.notifyItemChanged(menuIndex)
    }

    private fun updateVoiceMenuItem(isSound: Boolean) {
        this.isSound = isSound
        val menuIndex = monitorMenuAdapter.list.indexOfFirst {
            getString(it.text) == getString(R.string.silence) ||
                getString(it.text) == getString(R.string.voice_playback)
        }
        if (isInvalidPosition(menuIndex)) return
        val menuBody: BottomMenuEntity = monitorMenuAdapter.list[menuIndex]
        // Label and icon change together, because onMenuItemClick dispatches on the icon: the
        // voice_close icon leads to toggleVolume(true) and voice_open to toggleVolume(false).
        menuBody.text = if (isSound) R.string.silence else R.string.voice_playback
        menuBody.drawable = if (isSound) R.string.iconfont_voice_close else R.string.iconfont_voice_open
        monitorMenuAdapter.notifyItemChanged(menuIndex)
    }

    private fun setPlaying(isPlay: Boolean) {
        selectItem?.let {
            // paused takes whatever state switchPlayAndPausePlay reports, not the requested one.
            // Without a selected item only the icon is refreshed.
            paused = yhMonitors.switchPlayAndPausePlay(it, isPlay)
        }
        updatePlayIcon()
    }

    private fun resetPauseState() {
        paused = false
        updatePlayIcon()
    }

    private fun resumeIfVisible() {
        if (isLoading) return
        val item = selectItem ?: return
        // The play state changes only for items that pass isYhMonitor, and only while this
        // activity is on top of the AppManager stack.
        if (item.isYhMonitor() && AppManager.instance().getTopActivity() == this) {
            setPlaying(paused)
        }
    }

    private fun isPausedOrLocked(): Boolean = isLoading || paused

    private fun updatePlayIcon() {
        if (paused) {
            b.playClickButton.setImageResource(R.mipmap.ic_pause)
        } else {
            b.playClickButton.setImageResource(R.mipmap.ic_play)
        }
    }

    private fun showOperateDialog() {
        val actionItems = watchViewModel.getSpeedOptions()
        PopBottomActionDialog(this, getString(R.string.operate), actionItems.toMutableList()) { option ->
            onSpeedSelected(option)
        }.showAtBottom(window.decorView)
    }

    /**
     * A positive option n sets n-times speed and a negative option -n sets 1/n speed; for example,
     * -4 gives 0.25. Any other value does nothing.
     */
    private fun onSpeedSelected(option: Int) {
        when (option) {
            1 -> setPlaybackSpeed(1f)
            2 -> setPlaybackSpeed(2f)
            4 -> setPlaybackSpeed(4f)
            8 -> setPlaybackSpeed(8f)
            -2 -> setPlaybackSpeed(0.5f)
            -4 -> setPlaybackSpeed(0.25f)
            -8 -> setPlaybackSpeed(0.125f)
        }
    }

    private fun updateSeekProgress(seconds: Int, offset: String) {
        // Equal progress is skipped to avoid redundant redraws. The item and its channelBody must
        // both be present.
        if (b.timeSeek.progress == seconds) return
        selectItem ?: return
        selectItem?.channelBody ?: return
        val max = watchViewModel.calcDurationSeconds(startTime ?: "", endTime ?: "")
        Logger.log(TAG1, "offset:$offset, seconds:$seconds, max:$max, b.timeSeek.progress:${b.timeSeek.progress}")
        // Progress within one day is used directly; anything larger is clamped to the duration
        // between the start and end times.
        b.timeSeek.progress = if (seconds < b.timeSeek.max) seconds else max
        b.timeSeekText.text = offset
    }

    private fun isNetworkOffline(): Boolean {
        return !isNetworkConnected()
    }

    private fun isInvalidPosition(position: Int): Boolean = position < 0 || position >= monitorMenuAdapter.list.size

    private fun showTimeError() {
        ToastUtils.error(R.string.time_error_toast)
    }

    /**
     * Returns false when offline and, judging by the helper's name, may also show a toast, so
     * callers just return.
     */
    private fun isNetworkConnected(): Boolean = NetworkUtils.isConnectedAndToast(this)
}
