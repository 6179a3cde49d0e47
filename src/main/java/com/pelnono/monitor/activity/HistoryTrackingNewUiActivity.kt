/*
 * Plays back the camera clips in which one person was recorded on a chosen day, and can switch to
 * following that person live. Each span from the user-time query becomes three things built in the
 * same order: a MonitorEntity for the player grid, a PlayBackList row and a TimeRuleView part on
 * the timeline. Progress callbacks go through invoke, onTimeUpdate, searchNextMonitors,
 * applySeekResult and refreshAdapterEntities, which add players whose span covers the current time
 * and drop players whose span has ended. Timeline drags, calendar picks and row clicks set isSeek
 * and isTrackingTouch so progress events leave the grid alone, and scheduleDelayedLoad clears both
 * flags later. Real-time mode replaces playback with a nine-minute focus-status poll and adds
 * players from pushed UserFocusEvents.
 */
package com.pelnono.monitor.activity

import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getDayOfEndTime
import com.pelnono.base.extensions.getDayOfStartTime
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityHistoryTrackingNewUiBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.monitor.adapter.HistoryTrackingNewUiAdapter
import com.pelnono.monitor.adapter.MonitorMenuAdapter
import com.pelnono.monitor.adapter.PlayBackListAdapter
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.PlayBackList
import com.pelnono.monitor.entity.UserFocusParam
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.entity.UserTimeParam
import com.pelnono.monitor.entity.event.ItemClickEvent
import com.pelnono.monitor.entity.event.UserFocusEvent
import com.pelnono.monitor.entity.params.VideoStorageParams
import com.pelnono.monitor.viewmodel.MonitorMenuViewModel
import com.pelnono.monitor.viewmodel.VideoStorageViewModel
import com.pelnono.monitor.vm.LinkedNvrViewModel
import com.pelnono.monitor.vm.WatchShowModel
import com.pelnono.monitor.yhmonitor.COMMAND
import com.pelnono.monitor.yhmonitor.DATA
import com.pelnono.monitor.yhmonitor.DIRECT
import com.pelnono.monitor.yhmonitor.FTYPE
import com.pelnono.monitor.yhmonitor.RECORD_LIST
import com.pelnono.monitor.yhmonitor.REQUESTID
import com.pelnono.monitor.yhmonitor.SEEK_TIME
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.monitor.yhmonitor.YhMonitorCallback
import com.pelnono.thirdlib.calendarview.CalendarView
import com.pelnono.thirdlib.calendarview.TimeRuleView
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemActionListener
import com.yh.app_core.log.Logger
import com.pelnono.device.utils.MonitorEntityHelper
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.GlobalScope

/**
 * 历史追踪
 */
class HistoryTrackingNewUiActivity : Hilt_HistoryTrackingNewUiActivity<ActivityHistoryTrackingNewUiBinding>(),
    ItemActionListener,
    YhMonitorCallback,
    (MonitorEntity, Map<String, Any>) -> Unit,
    TimeRuleView.OnTimeChangedListener,
    CalendarView.OnCalendarSelectListener, CalendarView.OnWeekChangeListener {
    /**
     * Read from the intent extras and used in the title, in every time-list, day-check and focus
     * request, and as the storage owner.
     */
    private var userId: String? = null
    var uName: String? = null
    /**
     * Seconds between the start and end strings of the selected day, set by computeDiffSeconds;
     * only written in the code shown.
     */
    private var diffSeconds = 0
    /**
     * True from beginSeek until the delayed reset runs; while it is true, onTimeUpdate moves the
     * timeline but does not call searchNextMonitors.
     */
    private var isSeek = false

    /**
     * The one pending job that clears the seek flags; scheduleDelayedLoad cancels any earlier job
     * before storing a new one.
     */
    var delayGlobal: Job? = null

    /**
     * Record list taken from the command 2000 result and passed to findStartTime.
     */
    var recordList: ArrayList<HashMap<String, Any>>? = null

    /**
     * The debounced refresh of the playback list; a new request cancels the one still waiting, so
     * only the last request in a burst runs.
     */
    var scrollJob: Job? = null
    /**
     * Non-null only while the real-time focus poll is subscribed; cancelLoopTimer disposes it and
     * sets it back to null.
     */
    private var loopDisposable: io.reactivex.disposables.Disposable? = null

    private lateinit var adapter: HistoryTrackingNewUiAdapter
    lateinit var monitorMenuAdapter: MonitorMenuAdapter
    var height = 0
    lateinit var playbackListAdapter: PlayBackListAdapter

    /**
     * Set when the screen is leaving; searchNextMonitors then returns before it touches the grid.
     */
    var isDestroy = false
    var isSeekCurrent = false
    /**
     * UTC form of the most recent timeline seek string.
     */
    var seekUtcTime: String? = null

    /**
     * While true, progress events neither move the timeline nor change the grid; it is also set
     * during the failure swap in onSetFailure.
     */
    private var isTrackingTouch = false

    lateinit var yhMonitors: YHMonitors

    /**
     * Last playback position in epoch millis, parsed from progress events; 0 means no progress has
     * arrived yet, and onPause then keeps each player's own beginTime.
     */
    var currentTime: Long = 0

    /**
     * Built on first access and given yhMonitors, so yhMonitors must already be set by then.
     */
    val watchViewModel: WatchShowModel by lazy {
        val ob = ViewModelProvider(this)[WatchShowModel::class.java]
        ob.monitors = yhMonitors
        ob
    }
    val monitorMenuViewModel: MonitorMenuViewModel by lazy {
        ViewModelProvider(this)[MonitorMenuViewModel::class.java]
    }
    /**
     * Appended to the selected day's date string to form the day's bounds, for example "<day>
     * 00:00:00" to "<day> 23:59:59".
     */
    private val startFirstTime = "00:00:00"
    private val endLastTime = "23:59:59"
    val viewModel: LinkedNvrViewModel by lazy {
        ViewModelProvider(this)[LinkedNvrViewModel::class.java]
    }
    val storageViewModel: VideoStorageViewModel by lazy {
        ViewModelProvider(this)[VideoStorageViewModel::class.java]
    }
    var entityMap = HashMap<String, MonitorEntity>()
    var userTimeList = ArrayList<UserTimeList>()
    var width = 1000
    var spanCount = 1
    private var pageNumber = 1
    /**
     * Entities still to play, from the current position onward; searchNextMonitors removes those
     * whose span has ended, and an empty list ends playback.
     */
    var dataList = ArrayList<MonitorEntity>()
    /**
     * Every entity of the loaded day in start order. Its indexes match playBackList rows because
     * both are filled in the same initEntity loop, and findMatchingEntity turns a match's index
     * into currentPosition.
     */
    var resultList = ArrayList<MonitorEntity>()
    /**
     * Index into resultList from which appendResultsFromPosition refills dataList; -1 means no
     * match and is treated as 0.
     */
    var currentPosition = -1
    /**
     * Shared with the adapter through its constructor, so both see the same mode after
     * switchRealTimeMode flips it.
     */
    var realTime = AtomicBoolean(false)
    /**
     * Defaults before the intent is read: the end is the server time and the start is 300000 ms
     * (five minutes) earlier.
     */
    var eTime: Long = App.getInstance().getServerTime()
    var startTime: Long = eTime - 300000
    /**
     * While true, the next time-list result only moves the calendar to the day of its earliest
     * span; onCalendarSelect sets it again.
     */
    var isFirstGetUserTimeList = true
    /**
     * Kept so onPlaybackItemChanged can reapply a non-1 speed when a player resumes;
     * onItemSelectListener resets it to 1.
     */
    var currentSpeed = 1f
    val TAGGE = "WERDSA"
    /**
     * groupIds whose failure is being handled; a repeated failure for the same group is ignored
     * until the recovery removes it again.
     */
    var errorList = ArrayList<String>()
    /**
     * Filled only when searchNextMonitors is called with isSeek set to true; cleared on each
     * timeline seek.
     */
    private val seekList = ArrayList<MonitorEntity>()

    //列表时间数据
    val playBackList = ArrayList<PlayBackList>()
    /**
     * Timeline ranges in seconds of the day, one per span, built by getTime from the HH:mm:ss part
     * of each span.
     */
    val timePartList = ArrayList<TimeRuleView.TimePart>()
    /**
     * Reused Calendar that the day-check observer and onWeekChange both overwrite before reading
     * it.
     */
    val mCalendar: Calendar = Calendar.getInstance()
    /**
     * Pattern used by computeDuration to parse the PlayBackList start and end strings.
     */
    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    private val networkTag = "NetworkModule"
    /**
     * Stream type of the grid players, toggled between 0 and 1; set by streamTypeLiveData and by
     * refreshAdapterEntities.
     */
    var streamType = 0

    /**
     * The start defaults to five minutes before the end. A start passed as 0 widens the range to
     * 31 days before the end: for an end E, the start becomes E minus 2,678,400,000 ms.
     */
    override fun getIntentData() {
        super.getIntentData()
        userId = intent.getStringExtra(USERID)
        uName = intent.getStringExtra(NAME)
        val userTime = UserTimeList()
        userTime.userId = userId
        userTime.name = uName
        // Tells yhMonitors the user's id and name before any span is loaded.
        yhMonitors.updateTimeList(userTime)
        eTime = intent.getLongExtra(END_TIME, App.getInstance().getServerTime())
        startTime = intent.getLongExtra(START_TIME, eTime - 5 * 60 * 1000)
        if (0L == startTime) startTime = eTime - 31 * 24 * 60 * 60 * 1000L
    }

    /**
     * Registers for EventBus so pushed UserFocusEvents reach event(); the calendar's date and
     * timeline listeners are this activity.
     */
    override fun initValue() {
        super.initValue()
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        setHeadTitle("${getString(R.string.people_trace)}:$userId")
        b.yhCalendarView.setOnCalendarSelectListener(this)
        b.yhCalendarView.setOnTimeChangedListener(this)
        adjustListWidth()
    }

    /**
     * The long-press handler is set on playbackListAdapter here, so that adapter must already
     * exist when this runs.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        b.imgPlayClick.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                togglePlayPause()
            }
        })
        b.tvSwitchStream.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The grid adapter exists only after checkMonitorPermission has been granted, so
                // taps before that do nothing.
                if (isAdapterReady()) {
                    //主辅码流切换
                    val targetStream = if (streamType == 1) 0 else 1
                    for (entity in adapter.mDataList) {
                        Logger.debug(
                            TAGG,
                            "click=====switchStreamFn====主辅码流切换， it.groupId：${entity.groupId}"
                        )
                        watchViewModel.setStreamType(entity, targetStream)
                    }
                }
            }
        })
        // The long-press menu has two actions: 2 downloads the row's recording into the app's
        // external files folder, and 3 removes the row from the list.
        playbackListAdapter.itemLongClickListener = { _, item, position ->
            val actions = arrayListOf(
                BottomActionItemModel(getString(R.string.file_info_down), 2),
                BottomActionItemModel(getString(R.string.delete), 3, 1)
            )
            PopBottomActionDialog(this, "操作", actions) { action ->
                when (action) {
                    // An unavailable external folder becomes an empty path, which is only logged
                    // when the download times out.
                    2 -> requestDownload(item, getExternalFilesDir(null)?.absolutePath ?: "", position)
                    3 -> {
                        // Deleting only removes the row from the adapter list; the entity in
                        // resultList and dataList is left in place.
                        playbackListAdapter.list.remove(item)
                        playbackListAdapter.notifyItemRemoved(position)
                    }
                }
            }.showAtBottom(window.decorView)
            true
        }
    }

    private fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    private fun cancelDelayedJob() {
        delayGlobal?.cancel()
        delayGlobal = null
    }

    /**
     * 延迟结束拖动状态
     */
    private fun scheduleDelayedLoad(delayMs: Long = 1500L) {
        cancelDelayedJob()
        delayGlobal = lifecycleScope.launch(Dispatchers.IO) {
            delay(delayMs)
            isSeek = false
            isTrackingTouch = false
        }
    }

    /**
     * 开始轮询，每9分钟轮询一次
     */
    private fun startLoopTimer() {
        // The null check stops a second subscription. The first tick fires at once (initial delay
        // 0) and then every 9 minutes; map shifts the tick count so the first logged tick is 1.
        if (loopDisposable == null) {
            loopDisposable = Observable.interval(0L, 9L, TimeUnit.MINUTES)
                .map { it + 1 }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onLoopTick(it) }, { onLoopError(it) })
        }
    }

    /**
     * 取消轮询
     */
    private fun cancelLoopTimer() {
        // Disposes the subscription and clears the field so startLoopTimer can subscribe again.
        if (loopDisposable != null) {
            loopDisposable?.dispose()
            loopDisposable = null
        }
    }

    /**
     * 开启实时追踪
     */
    private fun startRealTimeTracking() {
        initMenuAdapter()
        cancelLoopTimer()
        startLoopTimer()
        try {
            switchPlayPauseAll(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        b.trackingMonitorHint.post {
            showTrackingHint()
        }
    }

    /**
     * 轮询时上报关注状态
     */
    private fun onLoopTick(it: Long) {
        // Each tick reports focus status 0 for this user.
        Logger.debug(networkTag, "$it--loopMsg----socket")
        sendFocusStatus()
    }

    private fun onLoopError(it: Throwable) {
        Logger.debug(networkTag, "--loopMsg----error=$it")
    }

    /**
     * 显示门阵列表，隐藏追踪提示
     */
    private fun showListHideHint() {
        // Shows the player grid in place of the tracking hint.
        b.trackingMonitorHint.gone()
        b.rlvMonitorList.visible()
    }

    /**
     * 显示追踪提示
     */
    private fun showTrackingHint() {
        // invisible keeps the grid's layout size while the hint covers its place.
        b.trackingMonitorHint.visible()
        b.rlvMonitorList.invisible()
    }

    /**
     * 历史追踪轨迹
     */
    private fun queryUserTimeList(
        startTime: Long = TimeUtil.getInstance().getTimeLong(getStartTimeStr()),
        eTime: Long = TimeUtil.getInstance().getTimeLong(getEndTime())
    ) {
        // Copied to a local first because inside apply an unqualified userId would name the
        // param's own property.
        val userId = userId
        viewModel.loadUserTimeList(UserTimeParam().apply {
            beginTime = startTime
            endTime = eTime
            this.userId = userId
        })
    }

    /**
     * Sets up all LiveData observers and starts the first query with the intent's start and end
     * times.
     */
    override fun getData() {
        super.getData()
        b.yhCalendarView.setOnWeekChangeListener(this)
        // Resumes every player in the grid when a download finishes.
        watchViewModel.downloadFinishedLiveData.observe(this@HistoryTrackingNewUiActivity) {
            switchPlayPauseAll(true)
        }
        // true makes reloadPlayback query the intent's range instead of the selected calendar day.
        reloadPlayback(true)

        viewModel.userTimeListResult.observe(this@HistoryTrackingNewUiActivity) { list ->
            Logger.debug(TAGFW, "历史追踪录像====list.size:${list.size},isSeek:$isSeek, trackingTouch:${isTrackingTouch}")
            // Clears errorList, playBackList, timePartList, resultList, dataList and entityMap so
            // each result rebuilds them from nothing.
            clearAllLists()

            if (list.size > 1) {
                // Sorting by start time keeps entities, rows and timeline parts in time order,
                // which the index pairing and the refill from currentPosition depend on.
                list.sortWith(compareBy { it.beginTime })
            }

            //第一次进入获取到数据，跳转到第一个有数据的日历上
            if (isFirstGetUserTimeList && list.isNotEmpty()) {
                // The formatted start is split on the space and then on "/" to get year, month and
                // day. No entities or rows are built from this result; the calendar is only moved
                // and that week's marked days are requested.
                val gettingListDataTime = TimeUtil.getInstance().getFormatTime3(list[0].beginTime)
                val selectDate = gettingListDataTime.split(" ")[0].split("/")
                val c = com.pelnono.thirdlib.calendarview.Calendar()
                c.year = selectDate[0].toInt()
                c.month = selectDate[1].toInt()
                c.day = selectDate[2].toInt()

                b.yhCalendarView.setTimePartList(timePartList)
                b.yhCalendarView.setCurrent(c)
                // onWeekChange is called directly so the marked days load for the week just shown.
                val currentWeekCalendars = b.yhCalendarView.calendarView.currentWeekCalendars
                onWeekChange(currentWeekCalendars)
                // 设置年，月，日数据
                b.yhCalendarView.setCalendar(selectDate[0].toInt(), selectDate[1].toInt(), selectDate[2].toInt())
            } else {
                //获取时间相差多少秒
                computeDiffSeconds()

                //如果获取到的数据为空，则停止播放
                if (list.isEmpty()) {
                    ToastUtils.error("当前时间段暂无回放数据")
                    releaseAllEntities()
                    setControlsVisible(false)
                    initMenuAdapter()
                } else {
                    // initEntity fills dataList, playBackList and timePartList together; spans
                    // with no device are skipped in all three.
                    list.forEach { userTime ->
                        initEntity(userTime)
                    }
                    // A shallow copy, so later removals from dataList leave resultList complete
                    // while both lists share the same entity objects.
                    @Suppress("UNCHECKED_CAST")
                    resultList.addAll(dataList.clone() as ArrayList<MonitorEntity>)

                    userTimeList = list
                    Logger.debug(TAGFW, "历史追踪录像==onYhMonitorInit==list.size:${list.size},isSeek:$isSeek, trackingTouch:${isTrackingTouch}")
                }

                //录像列表数据
                if (playBackList.size > 1) {
                    // The spans were already sorted by start, so this keeps rows in the same order
                    // as resultList.
                    playBackList.sortWith(compareBy { it.startTimeLong })
                }
                initPlaybackAdapter(playBackList)
                // Clears the seek flags at once so the next progress event can fill the grid.
                scheduleDelayedLoad(0)
            }
            // Runs after both branches; when granted it creates a fresh grid adapter and shows the
            // first entity of dataList.
            checkMonitorPermission()
            isFirstGetUserTimeList = false
        }
        watchViewModel.streamTypeLiveData.observe(this@HistoryTrackingNewUiActivity) {
            // A null stream type is ignored; otherwise the adapter and the menu label follow the
            // new value.
            streamType = it ?: return@observe//主辅码流
            adapter.playbackMode = streamType

            updateStreamMenuText(streamType)
        }
        // A second observer on the same LiveData redraws the grid on the main thread once the
        // adapter exists.
        watchViewModel.streamTypeLiveData.observe(this@HistoryTrackingNewUiActivity) {
            lifecycleScope.launch(Dispatchers.Main) {
                if (isAdapterReady()) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        viewModel.dayCheckResult.observe(this@HistoryTrackingNewUiActivity) { list ->
            list ?: return@observe
            // Each value is a millisecond time string; it becomes a marked calendar day keyed by
            // the day's toString, so several values on one day collapse into one key.
            val set = list.map {
                mCalendar.timeInMillis = it.toLong()
                val schemeCalendar = b.yhCalendarView.getSchemeCalendar(
                    mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH) + 1,
                    mCalendar.get(Calendar.DAY_OF_MONTH),
                    getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
                )
                Pair(schemeCalendar.toString(), schemeCalendar)
            }
            //多天
            b.yhCalendarView.setSchemeDate(HashMap(set.toMap()))
        }
        storageViewModel.storageEntity.observe(this@HistoryTrackingNewUiActivity) {
            // Feedback shown when the storage request returns a result.
            ToastUtils.error(R.string.add_friend_success)
        }
    }

    /**
     * 申请监控权限后初始化门阵并显示第一条
     */
    private fun checkMonitorPermission() {
        // On grant, a new grid adapter replaces any earlier one and only the first entity is
        // placed; a denial does nothing.
        checkPermission(
            {
                initAdapter()
                showFirstEntity()
            },
            {},
            Permission.MONITOR_PERMISSION,
        )
    }

    /**
     * 实时追踪和回放切换
     */
    private fun switchRealTimeMode(isRealTime: Boolean) {
        // realTime still holds the old mode here, so focus status 1 is reported only when leaving
        // real-time tracking.
        if (realTime.get()) {
            sendFocusStatus(1)
        }
        try {
            // Players are released by groupId, and entries with no groupId are skipped; the catch
            // covers calls made before the grid adapter exists.
            val ump: ArrayList<String> = arrayListOf()
            for (md in adapter.mDataList) {
                ump.add(md.groupId ?: continue)
            }
            yhMonitors.release(ump)
            dataList.clear()
            adapter.mDataList.clear()
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The play/pause button is shown only in playback mode.
        b.imgPlayClick.visibleOrGone(!isRealTime)
        // The flag is set after the release and before either path runs, so the menu built next
        // matches the new mode.
        realTime.set(isRealTime)
        if (isRealTime) {
            startRealTimeTracking()
        } else {
            reloadPlayback()
        }
    }

    /**
     * 回放历史轨迹
     */
    private fun reloadPlayback(isFrist: Boolean? = false) {
        // Posted so the hint and grid swap happens after the current layout pass.
        b.trackingMonitorHint.post { showListHideHint() }
        try {
            switchPlayPauseAll(false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The flag is true only for the first load from getData, which uses the intent's range;
        // later reloads use the selected day.
        if (isFrist == true) {
            queryUserTimeList(startTime, eTime)
        } else {
            queryUserTimeList()
        }
        initMenuAdapter()
        // Playback mode never polls focus status.
        cancelLoopTimer()
    }

    /**
     * 监控菜单适配
     */
    private fun initMenuAdapter() {
        // The menu items depend on the mode; clicks are matched by the string behind each item's
        // drawable resource.
        monitorMenuAdapter.setData(monitorMenuViewModel.createReplayMenu(realTime.get()))
        b.rlvMonitorMenu.init(monitorMenuAdapter, 5)
        monitorMenuAdapter.setItemClickListener { _, monitorMenu, position ->
            val body = getString(monitorMenu.drawable)
            when (body) {
                // Speed changes are ignored in real-time mode.
                getString(R.string.iconfront_speed) -> {//倍速播放
                    if (realTime.get()) {
                        return@setItemClickListener
                    }
                    showSpeedDialog()
                }

                getString(R.string.iconfont_high_definition) -> {
                    val targetStream = if (streamType == 1) 0 else 1
                    for (entity in adapter.mDataList) {
                        Logger.debug(
                            TAGG,
                            "click=====switchStreamFn====主辅码流切换， it.groupId：${entity.groupId}"
                        )
                        watchViewModel.setStreamType(entity, targetStream)
                    }
                }

                getString(R.string.iconfont_trace) -> {
                    // Switches to live tracking of this user.
                    switchRealTimeMode(true)
                }

                getString(R.string.iconfont_storage) -> {
                    // Storage needs playback mode and at least one row.
                    if (realTime.get() || playbackListAdapter.list.isEmpty()) {
                        return@setItemClickListener
                    }
                    val startTime = playbackListAdapter.list.first().startTimeLong
                    // The rows are sorted by start, so this is the first row's start and the end
                    // of the row that starts last.
                    val endTime = playbackListAdapter.list.last().endTimeLong
                    val count = playbackListAdapter.list.size
                    val list = viewModel.userTimeListResult.value
                    // When no rows have been removed (the row count still equals the span count),
                    // the add-storage screen opens with the overall range; otherwise the remaining
                    // rows' time ids are saved directly.
                    if (null != list && count == list.size) {
                        VideoStorageAddActivity.startActivity(
                            this@HistoryTrackingNewUiActivity,
                            userId,
                            startTime,
                            endTime
                        )
                    } else
                        storageViewModel.addStorage(VideoStorageParams().apply {
                            timeIds = arrayListOf<String>().also { timeIds ->
                                playbackListAdapter.list.forEach {
                                    // Rows with no timeId are left out of the request.
                                    timeIds.add(it.timeId ?: return@forEach)
                                }
                            }
                            beginTime = startTime
                            this.endTime = endTime
                            videoUserId = userId
                        })
                }

                else -> {
                    Logger.debug(networkTag, "ELSE,position:$position")
                }
            }
        }
    }

    /**
     * 播放数据初始化
     */
    private fun initEntity(userTime: UserTimeList): MonitorEntity? {
        val item = userTime.device ?: return null
        val entity = createMonitorEntity(item, userTime)
        Logger.debug(
            "TERDS",
            "initEntity===dataList.size:${dataList.size}====item.id:${item.id}, userTime.beginTime:${userTime.beginTime}, userTime.endTime:${userTime.endTime}"
        )

        dataList.add(entity)

        // The row's id is the device id, and imgId is the peer id text that requestDownload uses
        // to look up the player.
        val playBack = PlayBackList().apply {
            this.timeId = userTime.id
            this.id = item.id
            imgId = item.streamMediaPeerId.toString()
            startTime = TimeUtil.getInstance().getFormatTime3(userTime.beginTime)
            // The part after the space, the time of day, is shown in the list.
            startTimeShow = startTime?.split(" ")?.get(1)
            endTime = TimeUtil.getInstance().getFormatTime3(userTime.endTime)
            // Needs startTime and endTime set just above.
            computeDuration(this)
            // UTC forms are filled only when the formatted times are non-null.
            startTime?.let {
                utcStartTime = TimeUtil.getInstance().local2UTC(it)
            }
            endTime?.let {
                utcEndTime = TimeUtil.getInstance().local2UTC(it)
            }
            startTimeLong = userTime.beginTime
            endTimeLong = userTime.endTime
            userIdFromDevice = userTime.userIdFromDevice
        }

        // A second entity whose groupId is the streamMediaPeerId text; it is bound without a view
        // so the player's callbacks can be attached.
        val monitorEntity = MonitorEntity().apply {
            streamMediaDevId = item.streamMediaDevId
            streamMediaPeerId = item.streamMediaPeerId
            peerId = item.userId?.toLong() ?: item.peerId
            groupId = item.streamMediaPeerId.toString()
        }
        yhMonitors.bindView(monitorEntity, null, 2)

        // 绑定轨迹展示视图
        yhMonitors.getCurrent(monitorEntity.groupId)
            ?.getEntity()
            ?.onMessage = this

        playBackList.add(playBack)

        //时间轴上的时间段
        timePartList.add(TimeRuleView.TimePart().apply {
            // Example: a start of "08:30:15" becomes (8 × 60 + 30) × 60 + 15 = 30615 seconds into
            // the day.
            startTime =
                getTime(TimeUtil.getInstance().getFormatTime3(userTime.beginTime).split(" ")[1])
            endTime =
                getTime(TimeUtil.getInstance().getFormatTime3(userTime.endTime).split(" ")[1])
        })

        return entity
    }

    /**
     * beginTimeFlush keeps the span's original start; beginTime may later be moved to a seek
     * point, and resetBeginTimes restores it. applyUserTime runs last, so its groupId wins over
     * item.id.
     */
    private fun createMonitorEntity(item: DeviceEntity, userTime: UserTimeList): MonitorEntity {
        val entity = MonitorEntityHelper.toMonitorEntity(item)
        entity.groupId = item.id
        entity.beginTime = userTime.beginTime
        entity.beginTimeFlush = userTime.beginTime
        entity.endTime = userTime.endTime
        entity.userIdFromDevice = userTime.userIdFromDevice
        entity.peerId = item.userId?.toLong() ?: item.peerId
        entity.applyUserTime(userTime)
        return entity
    }

    /**
     * 填充NVR信息，并按设备uid或eid生成分组id
     */
    private fun MonitorEntity.applyUserTime(userTime: UserTimeList) {
        nvrSubChannel = userTime.deviceChannel
        nvrSerialNo = userTime.deviceSerialNumber
        nvrUserName = userTime.deviceUsername
        nvrPassword = userTime.devicePassword
        nvrUid = userTime.deviceUid
        eid = userTime.eid
        pt = userTime.pt
        cid = userTime.cid
        if (nvrUid != 0L) {
            groupId = userTime.deviceUid.toString()
        } else if (!eid.isNullOrEmpty()) {
            groupId = eid!!.substring(0, min(eid!!.length, 18))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_history_tracking_new_ui
    }

    private fun initAdapter() {
        //轨迹列表
        adapter = HistoryTrackingNewUiAdapter(realTime, 0, yhMonitors).also {
            it.itemListener = this
        }
        adapter.callback = this
        adapter.onMessage = this
        b.rlvMonitorList.init(adapter, spanCount)
    }

    /**
     * 回放-失败
     */
    @Synchronized
    override fun onSetFailure(groupId: String, s: String) {//播放失败
        Logger.debug(TAGGE, "onSetFailure：$s, dataList.SIZE:${dataList.size}")

        if (realTime.get()) return
        if (errorList.contains(groupId)) return
        errorList.add(groupId)

        Logger.debug(TAGGE, "=====================================onSetFailure：$s, dataList.SIZE:${dataList.size}")

        try {
            GlobalScope.launch(Dispatchers.Main) {
                val item: MonitorEntity =
                    dataList.firstOrNull { it.groupId == groupId } ?: return@launch
                dataList.remove(item)
                yhMonitors.unBindView(groupId)
                Logger.debug(
                    TAGGE,
                    "onSetFailure, dataList.SIZE:${dataList.size} item：${item.toJson()}"
                )
                ToastUtils.error("回放失败：${TimeUtil.getInstance().getFormatTime1(item.beginTime)}")
                if (dataList.isEmpty()) {
                    withContext(Dispatchers.IO) {
                        togglePlayAll()
                    }
                    return@launch
                }
                delay(1000)

                // Held true during the swap so progress events cannot change the grid at the same
                // time.
                isTrackingTouch = true
                // Example: dataList [A, B, C] and A fails; A is removed, and B replaces A's tile
                // after the delay.
                val addList = arrayListOf(dataList[0])
                val listRemove =
                    adapter.mDataList.filter { it.groupId == groupId }.toCollection(ArrayList())
                Logger.debug(
                    TAGGE,
                    "onSetFailure, addList.size: ${addList.size}, adapter.mDataList.SIZE:${adapter.mDataList.size}, removeList.size:${listRemove.size}"
                )
                refreshAdapterEntities(addList, listRemove, streamType)
                isTrackingTouch = false
                // Removing the id lets a later failure of the same group be handled again.
                errorList.remove(groupId)

                //播放成功，更新回放时间轴
                val nextItem = addList[0]
                selectPlaybackForEntity(nextItem)
            }
        } catch (e: Exception) {
            Logger.debug(TAGG, e.toString())
        }
    }

    /**
     * Clears every highlight, then marks the first row whose start and end equal the entity's
     * original start and end; with no match no row stays highlighted.
     */
    private fun selectPlaybackForEntity(nextItem: MonitorEntity) {
        for ((index, ni) in playbackListAdapter.list.withIndex()) {
            ni.isChoose = false
            playbackListAdapter.notifyItemChanged(index)
        }
        var result = -1
        for ((index, it) in playbackListAdapter.list.withIndex()) {
            if (it.startTimeLong == nextItem.beginTimeFlush && it.endTimeLong == nextItem.endTime) {
                result = index
                break
            }
        }
        if (result == -1) return
        playbackListAdapter.list[result].isChoose = true
        playbackListAdapter.notifyItemChanged(result)
    }

    /**
     * 回放-成功
     */
    override fun onStateOpen(groupId: String, entity: MonitorEntity) {
        Logger.debug(
            TAGG,
            "onPlayFastSpeed倍速播放=====groupId:$groupId， currentSpeed：$currentSpeed, isRealTime:$realTime， isSeekCurrent：$isSeekCurrent"
        )
        scheduleScrollUpdate()
    }

    /**
     * Asks for the tracking draw rectangle for the span's device user and reapplies a non-1 speed,
     * in playback mode only.
     */
    private fun onPlaybackItemChanged(item: MonitorEntity) {
        yhMonitors.getTreadDrawRect(item, item.userIdFromDevice.toString())
        if (!realTime.get() && currentSpeed != 1f) {
            item.groupId?.let {
                yhMonitors.playFastSpeed(it, currentSpeed)
            }
        }
    }

    private fun isAdapterReady(): Boolean {
        return ::adapter.isInitialized
    }

    /**
     * 拖动时间轴播放数据
     */
    override fun onTimeChanged(scrollTime: Int) {
        if (realTime.get()) {//实时追踪切回回放
            switchRealTimeMode(false)
        } else {
            beginSeek()
            val seekTime =
                "${b.yhCalendarView.currentTime} ${TimeRuleView.formatTimeHHmmss(scrollTime)}"
            Logger.debug(
                networkTag,
                "time:===$scrollTime，${TimeRuleView.formatTimeHHmmss(scrollTime)}, seekTime:$seekTime"
            )
            //时间轴回放
            resetBeginTimes()
            seekList.clear()
            dataList.clear()
            releaseAllMonitors()
            setControlsVisible(true)

            val currentTime = TimeUtil.getInstance().getTimeLong(seekTime)
            //未结束的时间段
            val listData: MutableList<PlayBackList> = mutableListOf()
            // Rows that end at or before the seek time are dropped; because rows are sorted by
            // start, the first row left is the next or current span.
            playbackListAdapter.list.forEach {
                if (it.endTimeLong > currentTime) {
                    listData.add(it)
                }
            }
            seekUtcTime = TimeUtil.getInstance().local2UTC(seekTime)
            if (seekToPlaybackItem(listData, currentTime)) return
            if (playFirstFilteredItem(listData)) return
            playLastItem()
        }
    }

    /**
     * Cancelling the pending reset keeps both flags true until the next scheduleDelayedLoad.
     */
    private fun beginSeek() {
        cancelDelayedJob()
        isSeek = true
        isTrackingTouch = true
    }

    private fun releaseAllMonitors() {
        // Unbinds each tile by groupId, or by id when groupId is null, and stops its player before
        // the grid is cleared.
        for (md in adapter.mDataList) {
            yhMonitors.unBindView(md.groupId ?: md.id ?: "")
            yhMonitors.getCurrent(md.groupId)?.stop()
        }
        adapter.mDataList.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * 开始拖动时间轴
     */
    override fun onTouchMoveFirst() {
        beginSeek()
        b.isPause = switchPlayPauseAll(false)
    }

    /**
     * The pause state is always the opposite of the controls being shown.
     */
    private fun setControlsVisible(visible: Boolean) {
        b.isShowMonitor = visible
        b.isPause = !visible
    }

    /**
     * 获取一周内有录像的日期
     */
    override fun onWeekChange(weekCalendars: MutableList<com.pelnono.thirdlib.calendarview.Calendar>) {
        // Paging the calendar week also leaves real-time mode.
        if (realTime.get()) {
            switchRealTimeMode(false)
        }

        // Asks which days have recordings from the start of the week's first day to the end of its
        // last day, using the shared mCalendar.
        viewModel.checkDays(UserTimeParam().apply {
            mCalendar.timeInMillis = weekCalendars.first().timeInMillis
            beginTime = mCalendar.getDayOfStartTime()
            mCalendar.timeInMillis = weekCalendars.last().timeInMillis
            endTime = mCalendar.getDayOfEndTime()
            this.userId = this@HistoryTrackingNewUiActivity.userId
        })
    }

    override fun onCalendarOutOfRange(calendar: com.pelnono.thirdlib.calendarview.Calendar?) {
        Logger.debug(networkTag, "onCalendarOutOfRange")
    }

    /**
     * 选择当前用户其他日期的回放追踪录像
     */
    override fun onCalendarSelect(calendar: com.pelnono.thirdlib.calendarview.Calendar, isClick: Boolean) {
        Logger.debug(TAGFW, "onCalendarSelect, isSeek:$isSeek, trackingTouch:${isTrackingTouch}")
        beginSeek()
        releaseAllEntities()
        isFirstGetUserTimeList = true
        b.yhCalendarView.setCurrent(calendar)
        // Month and day are not zero-padded here (for example year/3/5), so parsing is left to
        // TimeUtil.
        val date = "${calendar.year}/${calendar.month}/${calendar.day}"
        queryUserTimeList(
            TimeUtil.getInstance().getTimeLong("$date $startFirstTime"),
            TimeUtil.getInstance().getTimeLong("$date $endLastTime")
        )
        setControlsVisible(true)
        Logger.debug(TAGFW, "onCalendarSelect, isSeek:$isSeek, trackingTouch:${isTrackingTouch}")
    }

    private fun releaseAllEntities() {
        // Returns at once when the grid adapter has not been created yet.
        if (!::adapter.isInitialized) {
            return
        }
        for (md in adapter.mDataList) {
            // Each tile's data is reset before its view is unbound.
            md.resetData()
            yhMonitors.unBindView(md)
        }
        adapter.mDataList.clear()
        adapter.notifyDataSetChanged()
        Logger.debug(TAGG, "releaseAll==============")
    }

    /**
     * 单击门阵播放器，进入回放页
     */
    override fun onItemSelectListener(item: MonitorEntity, event: ItemClickEvent) {
        // Speed is reset to 1 on every grid player before the full playback screen opens with this
        // entity, stream type and selected day.
        if (currentSpeed != 1f) {
            setPlaybackSpeed(1f)
        }
        PlayBackNewActivity.startActivity(
            this@HistoryTrackingNewUiActivity,
            item,
            true,
            streamType,
            b.yhCalendarView.currentTime
        )
    }

    /**
     * Example: 08:00:00 to 08:02:05 is 125 s, so minutes = 2 and the remainder is 5, giving
     * "2'5''"; seconds are not zero-padded.
     */
    private fun computeDuration(item: PlayBackList) {
        try {
            val seconds = (sdf.parse(item.endTime).time - sdf.parse(item.startTime).time) / 1000
            val minutes = seconds / 60
            item.duration = "${minutes}'${seconds - minutes * 60}''"
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * 上报关注状态
     */
    private fun sendFocusStatus(stu: Int = 0) {
        // Local copy for the same apply-scope reason as in queryUserTimeList.
        val userId = userId
        viewModel.userFocus(UserFocusParam().apply {
            status = stu
            this.userId = userId
        })
    }

    /**
     * Delivered on the main thread, so the grid can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: UserFocusEvent) {
        Logger.debug(
            YhMessageManager.TAG,
            "推送1105====监控关注步态用户，用户进入、离开摄像头事件====event:${event.entity.toJson()}"
        )
        requestFocusPermission(event.entity)
    }

    /**
     * 推送关注
     */
    private fun requestFocusPermission(entity: UserTimeList) {
        // Pushed focus events are used only in real-time mode.
        if (!realTime.get()) {
            return
        }
        checkPermission({
            entity.device?.let {
                // the camera that sees the person shows in place of the tracking hint (as TrackingEndHandler, left out, does)
                showListHideHint()
                // addEntityIfAbsent ignores a camera whose groupId is already in the grid.
                addEntityIfAbsent(createMonitorEntity(it, entity))
            }
        }, {}, Permission.MONITOR_PERMISSION)
    }

    /**
     * 开关播放和暂停（门阵控件）
     */
    fun switchPlayPauseAll(isPlay: Boolean): Boolean {
        try {
            for (md in adapter.mDataList) {
                yhMonitors.switchPlayAndPausePlay(md, isPlay)
            }
        } catch (ignored: Exception) {
        }
        return !isPlay
    }

    /**
     * Converts "HH:mm:ss" into seconds of the day; input that fails to parse gives 0.
     */
    fun getTime(time: String): Long {
        var resultTime = 0L
        try {
            val split = time.split(":")
            val hours = split[0].toLong()
            val minutes = split[1].toLong()
            val seconds = split[2].toLong()

            resultTime = (hours * 60 + minutes) * 60 + seconds
        } catch (e: Exception) {
        }
        return resultTime
    }

    override fun onPause() {
        super.onPause()
        if (isAdapterReady()) {
            // Each tile is unbound, and its player's entity keeps the last progress time as
            // beginTime, or its own beginTime when no progress has arrived.
            for (md in adapter.mDataList) {
                yhMonitors.unBindView(md)
                val currentPlay = yhMonitors.getCurrent(md.groupId) ?: continue
                currentPlay.entity.beginTime = (
                    if (currentTime == 0L) yhMonitors.getCurrent(md.groupId)?.getEntity()?.beginTime
                        ?: 0L else currentTime
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.debug(TAGG, "onResume=====")

        if (isAdapterReady()) {
            adapter.notifyDataSetChanged()
            // Rebinds each grid player's messages to this activity after returning to the screen.
            adapter.mDataList.forEach {
                yhMonitors.getCurrent(it.groupId)?.getEntity()?.onMessage = this
            }
            // Dismisses the user dialog when no player's preview user set contains the dialog's
            // user id; a null id matches no set, so the dialog is dismissed.
            val currentIds = yhMonitors.data.map { entry -> entry.monitorEntity().previewUserList.toSet() }
            var result: Set<Long>? = null
            for (ids in currentIds) {
                if (ids.contains(watchViewModel.dialogUserId?.toLong())) {
                    result = ids
                    break
                }
            }
            if (result.isNullOrEmpty()) {
                watchViewModel.userDialog?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        isDestroy = true
        Logger.debug("EWRDDF", "onDestroy===========")
        // Resets every entity of the day, not only those still in the grid.
        for (it in resultList) {
            it.resetData()
        }
        errorList.clear()
        for (data in playbackListAdapter.list) {
            // Unbinds by row id with the extra flag set to true, for every row left in the list.
            yhMonitors.unBindView(data.id ?: "", true)
        }
        cancelLoopTimer()
        super.onDestroy()
    }

    override fun onBackPressed() {
        cancelDelayedJob()
        isDestroy = true
        // Handles each distinct groupId once: a playback-only player is released, any other is
        // switched back to preview with its callbacks reset, and the player is stopped either way.
        for (groupId in resultList.groupBy { it.groupId }.keys) {
            if (yhMonitors.getCurrent(groupId)?.isPlaybackOnly() == true) {
                yhMonitors.release(listOfNotNull(groupId))
            } else {
                // 回放切回预览
                yhMonitors.getCurrent(groupId)?.getEntity()?.isPlayback2Preview = true
                yhMonitors.getCurrent(groupId)?.getEntity()?.resetCallback()
                yhMonitors.getCurrent(groupId)?.getEntity()?.let {
                    yhMonitors.changePlaybackToPreview(it)
                }
            }
            yhMonitors.getCurrent(groupId)?.stop()
        }
        // Leaving from real-time mode reports focus status 1 and stops the poll.
        if (realTime.get()) {
            sendFocusStatus(1)
            cancelLoopTimer()
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The new width is given in dp and turned into pixels before resizing.
        adjustListWidth(dp2px(newConfig.screenWidthDp))
    }

    private fun adjustListWidth(screenWidth: Int = getScreenWidthPx()) {
        // Uses 0.5625 × width divided by screen height: 1080 wide by 2340 tall gives 607 / 2340 ≈
        // 0.26, so full width; 2340 wide by 1080 tall gives about 1.22, so 70% of the width, 1638
        // px.
        if ((screenWidth * 0.5625f).toInt().toFloat() / getScreenHeightPy() <= 0.3) {
            b.rlvMonitorList.setViewWidth(screenWidth)
        } else {
            b.rlvMonitorList.setViewWidth((screenWidth * 0.7).toInt())
        }
    }

    override fun onItemDoubleClickListener(v: View, item: MonitorEntity, page: Int, position: Int) {
        Logger.debug("WERDSFW", "onItemDoubleClickListener")
    }

    override fun onItemLongClickListener(v: View, item: MonitorEntity, page: Int, position: Int) {
        Logger.debug("WERDSFW", "onItemLongClickListener")
    }

    /**
     * 回放出错
     */
    private fun onPlaybackError() {
        ToastUtils.error(R.string.playback_error)
        setControlsVisible(false)
    }

    /**
     * Adds only when no tile has the same groupId; the entity also goes into dataList.
     */
    private fun addEntityIfAbsent(entity: MonitorEntity) {
        adapter.mDataList.firstOrNull { it.groupId == entity.groupId }
            ?: let {
                dataList.add(entity)
                adapter.mDataList.add(entity)
                notifyAdapterChanged()
                adapter.notifyDataSetChanged()
            }
    }

    private fun removeEntityById(id: String?) {
        val groupPosition = adapter.mDataList.indexOfFirst { it.id == id }

        if (groupPosition == -1 || id == null) return
        yhMonitors.release(id)
        dataList.removeIf { it.id == id }
        adapter.mDataList.removeAt(groupPosition)
        adapter.notifyItemRemoved(groupPosition)
        Logger.debug(
            TAGG,
            "推送1105=====removeEntity====notifyItemRemoved===groupId:$id"
        )
    }

    /**
     * 倍速选择弹窗
     */
    private fun showSpeedDialog() {
        // Options come from the view model; the chosen value goes to applySpeedOption.
        PopBottomActionDialog(
            this@HistoryTrackingNewUiActivity,
            getString(R.string.operate),
            watchViewModel.getSpeedOptions().toMutableList()
        ) {
            applySpeedOption(it)
        }.showAtBottom(window.decorView)
    }

    /**
     * 录像列表适配
     */
    private fun initPlaybackAdapter(list: ArrayList<PlayBackList>) {
        // Gives the timeline its parts, binds the list and highlights the first row, if there is
        // one.
        b.yhCalendarView.setTimePartList(timePartList)
        b.rlvList.init(playbackListAdapter, 3)
        if (list.isNotEmpty()) {
            list[0].isChoose = true
        }
        playbackListAdapter.list = list
        playbackListAdapter.notifyDataSetChanged()
        playbackListAdapter.setItemClickListener { _, item, position ->
            if (realTime.get()) {
                switchRealTimeMode(false)
            } else {
                beginSeek()
                resetBeginTimes()
                // Clears any earlier failure mark for the clicked row.
                errorList.remove(item.id)
                for ((index, ni) in playbackListAdapter.list.withIndex()) {
                    ni.isChoose = false
                    playbackListAdapter.notifyItemChanged(index)
                }
                item.isChoose = true
                playbackListAdapter.notifyItemChanged(position)
                releaseAllMonitors()
                // findEntityOrFallback may set currentPosition, but the clicked row's position
                // overrides it two steps later.
                val entity: MonitorEntity? = findEntityOrFallback(item, position)
                if (entity == null) {
                    // The lists are still rebuilt even when no entity was found.
                    ToastUtils.error("没找到")
                }
                dataList.clear()
                currentPosition = position
                // dataList becomes resultList from the clicked row onward, which relies on rows
                // and resultList sharing one order.
                appendResultsFromPosition()
                if (entity != null) {
                    refreshAdapterEntities(arrayListOf(entity), adapter.mDataList, streamType)
                }
                setControlsVisible(true)
                scheduleDelayedLoad()
            }
        }
        b.rlvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, a 50 ms debounced refresh redraws the rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.debug(networkTag, "RecyclerView.SCROLL_STATE_IDLE====onScrollFn")
                    scheduleScrollUpdate(50L)
                }
            }
        })
        Logger.debug(networkTag, "init====onScrollFn")
        scheduleScrollUpdate(50L)
    }

    private fun selectPlaybackByTime(startTime: Long) {
        // Highlights the first row whose start and end, both inclusive, contain the given time,
        // after clearing all others.
        synchronized(this) {
            for ((index, ni) in playbackListAdapter.list.withIndex()) {
                ni.isChoose = false
                playbackListAdapter.notifyItemChanged(index)
            }
            var result = -1
            for ((index, it) in playbackListAdapter.list.withIndex()) {
                if (startTime <= it.endTimeLong && it.startTimeLong <= startTime) {
                    result = index
                    break
                }
            }
            if (result == -1) return
            playbackListAdapter.list[result].isChoose = true
            playbackListAdapter.notifyItemChanged(result)
        }
    }

    /**
     * 录像回调
     */
    override fun invoke(item: MonitorEntity, result: Map<String, Any>) {
        // A result with DIRECT 3 and COMMAND 2 is handled as a failure for the entity's group; no
        // other DIRECT 3 result does anything.
        if (result[DIRECT] == 3) {
            if (result[COMMAND] == 2) {
                item.groupId?.let {
                    onSetFailure(it, "错误啦")
                }
            }
        } else {
            when (result[COMMAND]) {
                2000 -> {//首次播放，获取录像相关的数据
                    @Suppress("UNCHECKED_CAST")
                    recordList = (result[DATA] as HashMap<String, Any>)[RECORD_LIST] as ArrayList<HashMap<String, Any>>
                    // Looks up the selected day's range in the record list; a null or empty answer
                    // shows a playback error and hides the controls.
                    val record = watchViewModel.findStartTime(recordList!!, getStartTimeStr(), getEndTime())
                    if (record.isNullOrEmpty()) {
                        onPlaybackError()
                    }
                }

                2005 -> {//录像播放进度
                    onTimeUpdate(result)
                }

                2001 -> {//继续播放
                    Logger.debug(
                        TAGG,
                        "继续播放=======发送3001,2003， isRealTime:$realTime, currentSpeed:$currentSpeed"
                    )
                    // A resumed player gets its draw rectangle and speed applied again, then the
                    // list is refreshed.
                    onPlaybackItemChanged(item)
                    scheduleScrollUpdate()
                }

                2007 -> {
                    onFileResult(item, result)
                }
            }
        }
    }

    private fun onFileResult(item: MonitorEntity, result: Map<String, Any>) {
        val groupId = item.groupId
        // Needs a groupId and a DATA map; FTYPE 0 is passed on as a download result and 1 as
        // progress, keyed by the request id text.
        if (groupId != null && result[DATA] is MutableMap<*, *>) {
            when (result[FTYPE]) {
                0 -> watchViewModel.onDownloadResult(this, groupId, result)
                1 -> watchViewModel.onDownloadProgress(result, result[REQUESTID]?.toString() ?: "")
            }
        }
    }

    /**
     * 显示第一个录像
     */
    private fun showFirstEntity() {
        // Only the first entity of dataList is placed in the grid; an empty list leaves the grid
        // as it is.
        if (dataList.isNotEmpty()) {
            val item = dataList[0]
            Logger.debug(
                YhMessageManager.TAG,
                "历史追踪录像====item:${item.toJson()}"
            )
            adapter.setData(arrayListOf(item))
        }
    }

    /**
     * 开启回放视频
     */
    private fun startHistoryTracks(addList: ArrayList<MonitorEntity>, streamType: Int) {
        if (addList.isNotEmpty()) {
            Logger.debug(YhMessageManager.TAG, "startPlayBack===========================")
            for (md in addList) {
                // Entities with no channel, or not of the YH kind, are not started.
                if (md.channelEmpty() || !md.isYhMonitor()) {
                    continue
                }
                // The grid index of the group, or 0 if the group is not in the grid.
                md.positionPlayBack = findPosition(md.groupId)
                md.dataCallBackPlayback = null
                yhMonitors.startHistoryTrack(md, streamType)
            }
        }
    }

    private fun applySpeedOption(speedOption: Int) {
        // Negative options give a fraction and positive ones the same factor: -4 gives 0.25 and 8
        // gives 8. Any other value is ignored.
        when (speedOption) {
            -8 -> setPlaybackSpeed(0.125f)
            -4 -> setPlaybackSpeed(0.25f)
            -2 -> setPlaybackSpeed(0.5f)
            4 -> setPlaybackSpeed(4f)
            8 -> setPlaybackSpeed(8f)
            1 -> setPlaybackSpeed(1f)
            2 -> setPlaybackSpeed(2f)
        }
    }

    /**
     * 回放倍速播放
     */
    private fun setPlaybackSpeed(s: Float) {
        currentSpeed = s
        // The speed is saved so later resumes can reapply it, then sent to every grid player.
        for (it in adapter.mDataList) {
            yhMonitors.playFastSpeed(it, s)
        }
    }

    private fun togglePlayPause() {
        // A null pause state counts as playing, so the first tap pauses; a paused grid resumes and
        // stores false.
        b.isPause = switchPlayPauseAll(b.isPause == true)
    }

    private fun togglePlayAll() {
        yhMonitors.switchPlayAndPausePlayAll()
    }

    @Synchronized
    private fun scheduleScrollUpdate(t: Long = 0L) {
        // Only the last call within the delay refreshes the list, on the main thread.
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(t)
            withContext(Dispatchers.Main) {
                playbackListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 请求下载录像，超时后重置下载状态
     */
    private fun requestDownload(item: PlayBackList, path: String, position: Int) {
        // The check below looks up the same player, by imgId, that the download is started on.
        if (item.downloadId != null) {
            // A download id with a live task on that player means a download is already running,
            // so nothing more happens.
            val downloadId = item.downloadId ?: return
            val download = yhMonitors.getCurrent(item.imgId)?.getDownloadTasks()?.get(downloadId)
            if (download != null) {
                return
            }
        }
        val current = yhMonitors.getCurrent(item.imgId) ?: return
        // Stops when the player is missing or the returned id is not a number.
        val number = current.startDownload(item.userIdFromDevice.toString()).toLongOrNull() ?: return
        item.downloadId = number.toLong()
        // After 60 s the row's download id is cleared and the row redrawn, so a new download can
        // be asked for.
        item.timeOutJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(60 * 1000L)
            withContext(Dispatchers.Main) {
                Logger.debug(networkTag, "download timeout:$path")
                item.downloadId = null
                playbackListAdapter.notifyItemChanged(position)
            }
        }
    }

    private fun computeDiffSeconds() {
        // For the full-day bounds this is the number of seconds from 00:00:00 to 23:59:59.
        diffSeconds = TimeUtil.getInstance().dateDiffSecond(
            getStartTimeStr(),
            getEndTime(),
            "yyyy/MM/dd HH:mm:ss"
        )
    }

    private fun getEndTime(): String {
        // The calendar's date followed by the end-of-day time.
        return "${b.yhCalendarView.currentTime} $endLastTime"
    }

    private fun getStartTimeStr(): String {
        return "${b.yhCalendarView.currentTime} $startFirstTime"
    }

    /**
     * Runs when every span has been played: empties the grid, toggles all players and hides the
     * controls.
     */
    private fun onPlaybackFinished() {
        Logger.debug("WERDSFW", "播放全部结束")
        ToastUtils.error(R.string.play_end)
        releaseAllEntities()
        togglePlayAll()
        setControlsVisible(false)
    }

    private fun updateStreamMenuText(streamType: Int) {
        // Finds the menu item labelled with either stream name and shows the low-definition label
        // for type 1 and the HD label for anything else.
        val encodePosition = monitorMenuAdapter.list.indexOfFirst {
            getString(it.text) == getString(R.string.low_definition) || getString(it.text) == getString(R.string.HD)
        }
        if (isMenuPositionInvalid(encodePosition)) {
            return
        }
        monitorMenuAdapter.list[encodePosition].text =
            if (streamType == 1) R.string.low_definition else R.string.HD
        monitorMenuAdapter.notifyItemChanged(encodePosition)
    }

    private fun isMenuPositionInvalid(videoPosition: Int): Boolean {
        return videoPosition < 0 || videoPosition >= monitorMenuAdapter.list.size
    }

    private fun findPosition(groupId: String?): Int {
        // A group not in the grid maps to position 0.
        val position = adapter.mDataList.indexOfFirst { it.groupId == groupId }
        return if (position != -1) position else 0
    }

    private fun clearAllLists() {
        errorList.clear()
        playBackList.clear()
        timePartList.clear()
        resultList.clear()
        dataList.clear()
        entityMap.clear()
    }

    /**
     * Puts every entity's beginTime back to its original span start.
     */
    private fun resetBeginTimes() {
        resultList.forEach {
            it.beginTime = it.beginTimeFlush
        }
    }

    private fun findMatchingEntity(item: PlayBackList): MonitorEntity? {
        // Finds the first entity whose groupId equals the row id and whose original start and end
        // equal the row's; its index becomes currentPosition, or -1 when nothing matches.
        val entityMatches = resultList.withIndex()
            .firstOrNull {
                it.value.groupId == item.id &&
                        it.value.beginTimeFlush == item.startTimeLong &&
                        it.value.endTime == item.endTimeLong
            }

        entityMatches?.let {
            currentPosition = it.index
            return it.value
        }
        currentPosition = -1
        return null
    }

    /** 定位不到精确匹配时，用 position 或第一条兜底 */
    private fun findEntityOrFallback(item: PlayBackList, position: Int): MonitorEntity? {
        val entityMatches = findMatchingEntity(item)
        // With no exact match it uses the entity at the row's position when that index is within
        // resultList, else the first entity; an empty list gives null.
        return entityMatches ?: if (isInResultRange(position)) {
            resultList[position]
        } else if (resultList.isNotEmpty()) {
            resultList[0]
        } else {
            null
        }
    }

    private fun isInResultRange(position: Int) = position < resultList.size

    /**
     * A span is identified by group, original start and end, so a moved beginTime does not affect
     * the match.
     */
    private fun isSameEntity(removeItem: MonitorEntity, it: MonitorEntity): Boolean {
        return removeItem.groupId == it.groupId &&
                removeItem.beginTimeFlush == it.beginTimeFlush &&
                removeItem.endTime == it.endTime
    }

    /**
     * Removes every tile sharing a removed entity's groupId, stopping and unbinding its player.
     * New entries already shown are dropped from addList, and the rest are appended and started.
     * Returns true when the grid ends up empty.
     */
    private fun refreshAdapterEntities(
        addList: ArrayList<MonitorEntity>,
        removeList: ArrayList<MonitorEntity>,
        streamType: Int
    ): Boolean {
        this@HistoryTrackingNewUiActivity.streamType = streamType
        adapter.playbackMode = streamType

        Logger.debug(TAGG, "searchNextMonitor===removeList:${removeList.size}, addList:${addList.size}")
        removeList.forEach { removeEntity ->
            yhMonitors.unBindView(removeEntity.groupId ?: (removeEntity.id ?: ""))
            yhMonitors.getCurrent(removeEntity.groupId)?.stop()
            adapter.mDataList.removeIf { it.groupId == removeEntity.groupId }
        }
        if (removeList.isNotEmpty()) {
            adapter.notifyDataSetChanged()
        }

        Logger.debug(
            YhMessageManager.TAG,
            "===========removeList.size:${removeList.size},addList.size:${addList.size}, adapter.mDataList.size:${adapter.mDataList.size}"
        )
        for (data in adapter.mDataList) {
            // Removing from addList means the caller sees only the entities that were really
            // added.
            addList.removeIf { isSameEntity(data, it) }
        }
        //添加视图
        Logger.debug(
            YhMessageManager.TAG,
            "===========addList.size:${addList.size}, adapter.mDataList.size:${adapter.mDataList.size}"
        )
        adapter.mDataList.addAll(addList)
        //根据需要的播放数量来切换列数
        val itVan = if (adapter.mDataList.size > 1) 2 else 1
        val itemHeight =
            if (itVan == 1) b.rlvMonitorList.height else b.rlvMonitorList.height / 2
        adapter.itemHeight = itemHeight

        Logger.info(
            YhMessageManager.TAG,
            "===========adapter.mDataList.size:${adapter.mDataList.size},addList.size:${addList.size}, count:$itVan, spanCount:$spanCount"
        )
        // The grid is re-initialised only when the column count changes.
        if (itVan != spanCount) {
            Logger.info(
                YhMessageManager.TAG,
                "===========adapter.mDataList.size:${adapter.mDataList.size}, count:$itVan, spanCount:$spanCount"
            )
            spanCount = itVan
            //设置列数
            b.rlvMonitorList.init(adapter, spanCount)
            adapter.notifyDataSetChanged()
        }
        if (removeList.isNotEmpty() || addList.isNotEmpty()) {
            notifyAdapterChanged()
        }

        //开启回放视频
        startHistoryTracks(addList, streamType)
        return adapter.mDataList.isEmpty()
    }

    private fun onTimeUpdate(arg: Map<String, Any>) {
        // Ignored in real-time mode. On the main thread it parses the UTC seek time, stores it as
        // currentTime and moves the timeline to its seconds of the day.
        if (realTime.get()) return
        lifecycleScope.launch(Dispatchers.Main) {
            if (isTrackingTouch) return@launch

            try {
                @Suppress("UNCHECKED_CAST")
                val data = arg[DATA] as MutableMap<String, Any>
                val valueS = TimeUtil.getInstance().utc2Local(data[SEEK_TIME] as String)
                currentTime = TimeUtil.getInstance().getTimeLong(valueS)
                val time = valueS.split(" ")[1]
                b.yhCalendarView.setCurrentTime(getTime(time).toInt())

                Logger.debug(TAGFW, "onTimeUpdate====localTIme:$valueS, dataList.size:${dataList.size}, isSeek:$isSeek, trackingTouch:${isTrackingTouch}")
                // While a seek is settling, the grid is left unchanged.
                if (!isSeek) {
                    searchNextMonitors(valueS)
                }
            } catch (e: Exception) {
                Logger.debug(TAGG, e.toString())
            }
        }
    }

    /**
     * 按当前播放时间查找需要播放和结束的录像
     */
    private fun searchNextMonitors(localTIme: String, isSeek: Boolean = false) {
        if (isDestroy || isTrackingTouch) {
            Logger.debug(TAGG, "页面已销毁")
            return
        }
        Logger.debug(TAGFW, "searchNextMonitor====dataList.size:${dataList.size}, isSeek:$isSeek, trackingTouch:${isTrackingTouch}")

        // Both lists start empty on each call, so the grid only changes by what this progress time
        // decides.
        val addList = arrayListOf<MonitorEntity>()
        val removeList = arrayListOf<MonitorEntity>()
        val currentTime = TimeUtil.getInstance().getTimeLong(localTIme)
        dataList.forEach {
            if (isTimeWithin(currentTime, it)) {
                addList.add(it)
            }
            //移除已播放完成的
            if (isTimeAfterEnd(currentTime, it)) removeList.add(it)
        }

        removeList.forEach { removeItem ->
            dataList.removeIf { isSameEntity(removeItem, it) }
        }

        if (isSeek) {
            seekList.addAll(addList)
        }
        applySeekResult(isSeek, addList, removeList)
    }

    /**
     * Strictly after the end.
     */
    private fun isTimeAfterEnd(
        currentTime: Long,
        it: MonitorEntity
    ) = currentTime - it.endTime > 0

    /**
     * Half-open: the start counts, the end does not.
     */
    private fun isTimeWithin(
        currentTime: Long,
        it: MonitorEntity
    ) = currentTime - it.beginTimeFlush >= 0 && currentTime - it.endTime < 0

    /** 刷新门阵；没有可播放的录像时播放剩余的第一条，全部播完时结束 */
    private fun applySeekResult(
        isSeek: Boolean,
        addList: ArrayList<MonitorEntity>,
        removeList: ArrayList<MonitorEntity>
    ) {
        if (isSeek) {
            clearIfEmpty(addList)
        }
        // refreshAdapterEntities prunes addList to what was really added, so an empty addList here
        // can still mean tiles are on screen; the returned flag tells the two cases apart.
        val z = refreshAdapterEntities(addList, removeList, streamType)
        if (addList.isEmpty() && z && dataList.isNotEmpty()) {
            addList.add(dataList[0])
            refreshAdapterEntities(addList, removeList, streamType)
            selectPlaybackByTime(dataList[0].beginTimeFlush)
        }
        if (dataList.isEmpty() && !isSeek && !isTrackingTouch) {
            //播放完了全部移除
            Logger.debug(
                TAGFW,
                "播放全部结束, dataList.size:${dataList.size}, isSeek:$isSeek, trackingTouch:${isTrackingTouch}"
            )
            onPlaybackFinished()
        }
    }

    /** addList 为空时清掉所有内容，返回 true 表示已清空 */
    private fun clearIfEmpty(addList: ArrayList<MonitorEntity>): Boolean {
        if (addList.isNotEmpty()) return false
        releaseAllEntities()
        return true
    }

    /** 从 filterList 中找出包含 currentTime 的时间段并播放，返回 true 表示已找到 */
    private fun seekToPlaybackItem(filterList: List<PlayBackList>, currentTime: Long): Boolean {
        filterList.forEach {
            if (currentTime <= it.endTimeLong && it.startTimeLong <= currentTime) {
                val entity = findMatchingEntity(it)
                appendResultsFromPosition()
                if (entity != null) {
                    val addList = arrayListOf<MonitorEntity>()
                    entity.beginTime = currentTime
                    addList.add(entity)
                    refreshAdapterEntities(addList, adapter.mDataList, streamType)
                    // Highlighting happens only while a drag is active, which beginSeek has set.
                    if (addList.isNotEmpty() && isTrackingTouch) {
                        selectPlaybackByTime(addList[0].beginTime)
                    }
                }
                scheduleDelayedLoad()
                return true
            }
        }
        return false
    }

    /** filterList 中无包含当前时间的时间段时，播放过滤列表第一条 */
    private fun playFirstFilteredItem(filterList: MutableList<PlayBackList>): Boolean {
        if (filterList.isNotEmpty()) {
            val entity = findMatchingEntity(filterList[0])
            appendResultsFromPosition()

            if (entity != null) {
                val addList = arrayListOf<MonitorEntity>()
                addList.add(entity)
                refreshAdapterEntities(addList, adapter.mDataList, streamType)
                if (addList.isNotEmpty() && isTrackingTouch) {
                    selectPlaybackByTime(addList[0].beginTime)
                }
            }
            scheduleDelayedLoad()
            return true
        }
        return false
    }

    /** 兜底：播放列表中最后一条 */
    private fun playLastItem() {
        if (playbackListAdapter.list.isNotEmpty()) {
            val it = playbackListAdapter.list[playbackListAdapter.list.size - 1]

            val entity = findMatchingEntity(it)
            appendResultsFromPosition()

            if (entity != null) {
                val addList = arrayListOf<MonitorEntity>()
                addList.add(entity)
                refreshAdapterEntities(addList, adapter.mDataList, streamType)
                if (addList.isNotEmpty() && isTrackingTouch) {
                    selectPlaybackByTime(addList[0].beginTime)
                }
            }
        }
        scheduleDelayedLoad()
    }

    /**
     * Appends rather than replaces, so callers clear dataList first. Example: with five entities
     * and currentPosition 2, indexes 2 to 4 are added; -1 adds all five and sets the position to
     * 0.
     */
    private fun appendResultsFromPosition() {
        val size = resultList.size
        var x = currentPosition
        if (x == -1) {
            x = 0
        }
        currentPosition = x
        dataList.addAll(resultList.subList(x, size))
    }

    companion object {
        const val END_TIME = "END_TIME"
        const val NAME = "name"
        const val REQUEST_CODE = 8194
        const val START_TIME = "START_TIME"
        const val TAG = "ERWRESD"
        const val TAGFW = "WERDSFW"
        const val USERID = "userId"

        /**
         * Starts the screen for a result with the user, name and time range as extras, read back
         * in getIntentData.
         */
        fun startActivity(context: Activity, userId: String?, name: String?, startTime: Long, eTime: Long) {
            val intent = Intent(context, HistoryTrackingNewUiActivity::class.java).apply {
                putExtra(USERID, userId)
                putExtra(NAME, name)
                putExtra(END_TIME, eTime)
                putExtra(START_TIME, startTime)
            }
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
