/*
 * Backs a camera monitoring screen by forwarding playback, voice, seek, talk, snapshot and
 * download requests to the YHMonitors held in monitors and publishing the results through
 * LiveData. Most control methods use safe calls on monitors, so they do nothing until monitors is
 * assigned. currentFilePath and confirmDialog tie the download starters to the result callbacks: a
 * starter stores the file id and opens a progress dialog, and onDownloadResult updates or closes
 * that dialog only for that id. downloadJob ties setStreamType to two child coroutines, which poll
 * the video resolution until it changes or five ticks pass. Trace images older than an hour are
 * deleted when the model is cleared.
 */
package com.pelnono.monitor.vm

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.createOrExists
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.printMsg
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.saveFileToAlbum
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.updateMediaScan
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.model.YHMonitors
import com.pelnono.monitor.entity.MonitorChannelEntity
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.utils.CalendarUtils
import com.pelnono.monitor.utils.YhRtcMonitor
import com.pelnono.monitor.yhmonitor.DATA
import com.pelnono.monitor.yhmonitor.END_TIME
import com.pelnono.monitor.yhmonitor.FORMAT_DATA_TIME
import com.pelnono.monitor.yhmonitor.ID
import com.pelnono.monitor.yhmonitor.LENGTH
import com.pelnono.monitor.yhmonitor.POSITION
import com.pelnono.monitor.yhmonitor.START_TIME
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.monitor.yhmonitor.TRACK_ID
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.webrtc.DataChannel
import org.webrtc.RTCStatsReport
import com.yh.app_core.log.Logger
import com.pelnono.monitor.utils.MonitorConstants
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.CancellationException

class WatchShowModel : BaseViewModel() {
    /**
     * Assigned only inside the permission callbacks of the two record-prepare methods, so reading
     * it before one of them has run throws.
     */
    private lateinit var saveRecordVideoFilePath: String
    /**
     * Holds the stream-switch coroutine started by setStreamType, not a file download; cancelling
     * it also stops the polling coroutines launched in its scope.
     */
    var downloadJob: Job? = null
        private set
    var monitors: YHMonitors? = null

    /**
     * 当前下载的文件
     */
    var currentFilePath: String? = null
        private set
    /**
     * The progress dialog of the download currently in progress, or null once that download
     * finishes or is cancelled.
     */
    var confirmDialog: CommonConfirmDialog? = null

    /** The viewer whose dialog is open, and that dialog: it closes once the viewer leaves every camera. */
    var dialogUserId: String? = null
    var userDialog: android.app.Dialog? = null
    /**
     * Directory under the app root whose stale files onCleared removes.
     */
    private val traceImageDir="${AppConfig.getRootDir()}monitor${File.separator}traceImgs${File.separator}"
    private val progressLiveData = MutableLiveData<Int>()
    private val downloadingLiveData = MutableLiveData<Boolean>()
    private val speedLiveData = MutableLiveData<Int>()
    val recordingLiveData = MutableLiveData<Boolean>()
    private val playbackLiveData = MutableLiveData<Boolean>()
    private val fastSpeedLiveData = MutableLiveData<Boolean>()
    val soundLiveData = MutableLiveData<Boolean>()
    val snapshotLiveData = MutableLiveData<Boolean>()
    val downloadFinishedLiveData = MutableLiveData<Boolean>()
    val downloadPairLiveData = MutableLiveData<Pair<String?, String?>>()
    val talkLiveData = MutableLiveData<Boolean>()
    val streamTypeLiveData = MutableLiveData<Int?>()

    /**
     * Progress starts at 0 and speed at -1, and the trace image directory is created up front.
     */
    init {
        progressLiveData.value = 0
        speedLiveData.value = -1
        createOrExistsDir(File(traceImageDir))
    }
    override fun onCleared() {
        monitors = null
        // decideDeleteFile keeps only files modified more than an hour ago, so newer trace images
        // survive; listFiles returns null when the directory is missing, which the safe call
        // skips.
        val files = File(traceImageDir).listFiles { x -> decideDeleteFile(x) }
        files?.forEach { file ->
            file.delete()
        }
        super.onCleared()
    }
    /**
     * 根据初始时间的秒数进行展示
     */
     fun addTimeOffset(startTime: String, progress: Int): String? {
        // Expects "date time" separated by one space, with the time as three colon-separated
        // integers; any parse or index failure is logged and gives null.
        try {
            val times = startTime.split(" ")[1].split(":")
            val hour = times[0].toInt()
            val minute = times[1].toInt()
            val second = times[2].toInt()
            var finalHour = hour
            var finalMinute = minute
            var finalSecond = second
            val date = startTime.split(" ")[0]
            // progress is split into whole hours, the remaining minutes and the remaining seconds
            // using the MonitorConstants unit sizes, and each part is added to its own field.
            val esd = progress / MonitorConstants.secondsPerHour()//小时数
            val lqd = progress % MonitorConstants.secondsPerHour() / MonitorConstants.secondsPerMinute() //分钟数
            val yqs = progress % MonitorConstants.secondsPerMinute() //秒数
            finalHour += esd
            finalMinute += lqd
            finalSecond += yqs
            //定义一种返回时间格式
            val nowTimeText = StringBuffer()
            // Fields are appended as plain integers, neither carried into the next field nor
            // zero-padded, so the caller's parser must accept that form.
            nowTimeText.append(date).append(" ").append(finalHour).append(":").append(finalMinute).append(":").append(finalSecond)

            return nowTimeText.toString()
        } catch (e: Exception) {
            Logger.log(TAGG, e.toString())
        }
        return null
    }
    /**
     * 计算视频时长（可能是一天内）
     */
    fun calcDurationSeconds(startTime: String, endTime: String): Int {
        // Stays 0 if either string fails to parse, because it is only assigned after every field
        // has been read.
        var totalSeconds = 0
        try {
            // Only the time-of-day part is used, so the dates of the two strings are ignored.
            val sTimes = startTime.split(" ")[1].split(":")
            val sHour = sTimes[0].toInt()
            val sMinute = sTimes[1].toInt()
            val sSecond = sTimes[2].toInt()
            val eTimes = endTime.split(" ")[1].split(":")
            val eHour = eTimes[0].toInt()
            val eMinute = eTimes[1].toInt()
            val eSecond = eTimes[2].toInt()

            // Per-field differences may be negative and are combined afterwards; for 10:05:10 to
            // 11:02:00 they are 1 hour, -3 minutes and -10 seconds, and the sum is the true gap.
            // An end earlier than the start gives a negative total.
            val hour = eHour.minus(sHour)
            val minute = eMinute.minus(sMinute)
            val second = eSecond.minus(sSecond)
            totalSeconds = hour * MonitorConstants.secondsPerHour() + minute * MonitorConstants.secondsPerMinute() + second
            printSUGlMsg("总进度：$totalSeconds")
        } catch (e: Exception) {
            e.message?.let { printSUGlMsg(it) }
        }
        return totalSeconds
    }
    /**
     * 判断是否有网络，无网络无法进行监视操作
     */
    private fun isNetworkDisconnected(): Boolean {
        // Shows a toast as a side effect when offline, so callers just return.
        return !NetworkUtils.isConnectedAndToast(App.instance.baseContext)
    }

    /**
     * 设置快速回放
     */
    fun setFastSpeed(entity: MonitorEntity, speed: Float) {
        // Skipped silently when offline; the toast comes from isNetworkDisconnected.
        if (isNetworkDisconnected()) return
        monitors?.playFastSpeed(entity, speed)
    }
    fun getProgressText(progress: Int, currentTime: String): String {
        return formatProgressTime(currentTime, progress)
    }

    /**
     * 根据进度显示当前时间 ,返回例如：00:00:00格式的时间
     */
    private fun formatProgressTime(startTime: String, progress: Int): String {
        try {
            // Hyphens become colons before the offset is added; the result, possibly null, goes to
            // CalendarUtils.toCalendar, and any exception makes the method return an empty string.
            val times = addTimeOffset(startTime.replace("-", ":"), progress)
            val c = CalendarUtils.toCalendar(times)
            // Each field below paddingThreshold() gets a leading zero, so a value of 7 becomes
            // "07".
            val hourText = c.get(Calendar.HOUR_OF_DAY).let { if (it < MonitorConstants.paddingThreshold()) "0$it" else it.toString() }
            val minuteText = c.get(Calendar.MINUTE).let { if (it < MonitorConstants.paddingThreshold()) "0$it" else it.toString() }
            val secondText = c.get(Calendar.SECOND).let { if (it < MonitorConstants.paddingThreshold()) "0$it" else it.toString() }
            val nowTimeText = "$hourText:$minuteText:$secondText"
            Logger.log(
                "DATACHANNELTAGefsd",
                "startTime:${startTime}, progressText:$nowTimeText"
            )
            return nowTimeText
        } catch (e: Exception) {
            Logger.log(TAGG, e.toString())
        }
        return ""
    }
    /**
     * 点击拍照录像
     */
    fun prepareNvrVideoRecord(activity: Activity, monitorChannelEntity: MonitorChannelEntity) {
        if (isNetworkDisconnected()) return
        checkPermission(activity, {
            // The record directory is chosen only while no snapshot is flagged in progress:
            // nvrType 1 and 3 have their own directories and every other type uses the default.
            if (snapshotLiveData.value != true) {
                saveRecordVideoFilePath = when (monitorChannelEntity.nvrType) {
                    1 -> MonitorConstants.recordDirForType1()
                    3 -> MonitorConstants.recordDirForType3()
                    else -> MonitorConstants.recordDirDefault()
                }
                createOrExists(saveRecordVideoFilePath)
            }
            // The toast is shown whenever the permission callback runs, whether or not a directory
            // was prepared.
            ToastUtils.error(R.string.func_no_develop_tip)
        }, Permission.STORAGE)
    }

    /**
     * 视频类型录像
     */
    fun prepareVideoRecord(activity: Activity, monitorChannelEntity: MonitorChannelEntity) {
        checkPermission(activity, {
            // Unlike the NVR variant this has no network check, and only nvrType 1 gets a separate
            // directory.
            if (recordingLiveData.value != true) {
                saveRecordVideoFilePath = if (monitorChannelEntity.nvrType == 1)
                    MonitorConstants.recordDirForType1()
                else
                    MonitorConstants.recordDirDefault()
                createOrExists(saveRecordVideoFilePath)
            }
            ToastUtils.error(R.string.func_no_develop_tip)
        }, Permission.STORAGE)
    }

    /**
     * 静音切换
     */
    fun setVoiceEnabled(monitorEntity: MonitorEntity, isSound: Boolean) {
        monitors?.openOrCloseVoice(monitorEntity, isSound)
        // The published sound flag is the inverse of the argument, while switchVoice returns the
        // monitor's own answer instead.
        soundLiveData.value = !isSound
    }
    fun switchVoice(entity: MonitorEntity, isSound: Boolean): Boolean {
        if (isNetworkDisconnected()) return isSound
        // Returns the unchanged input when offline or when monitors is null, so the caller's state
        // stays as it was.
        return monitors?.openOrCloseVoice(entity, isSound) ?: isSound
    }

    /**
     * 回放时拖动进度条，因为拖动条为开始播放时的进度，需要根据进度换算进度时间，然后seek进度
     */
    fun seekPlayback(entity: MonitorEntity, progress: Int, startTimeUtc: String, streamType: Int) {
        if (isNetworkDisconnected()) return
        //先将 UTC 时间转为本地时间
        val localStartTime = TimeUtil.instance.utc2Local(startTimeUtc)
        val progressTime = addTimeOffset(localStartTime, progress)
        if (progressTime != null) {
            //转换回 UTC 时间再 seek
            val progressUtcTime = TimeUtil.instance.local2UTC(progressTime.replace("-", "/"))
            // A missing groupId is sent as an empty string.
            monitors?.seekPlayBack(entity.groupId ?: "", progressUtcTime, streamType)
        }
    }

    /**
     * 截图保存路径单独弄个文件夹
     */
    fun takeSnapshot(activity: Activity, view: YhSurfaceViewRenderer) {
        if (isNetworkDisconnected()) return
        checkPermission(activity, {
            val snapshotDir = MonitorConstants.snapshotDir()
            createOrExists(snapshotDir)
            // The listener receives a bitmap of the rendered frame at scale 1.0f, and saving
            // happens inside that callback.
            view.surfaceView.addFrameListener(
                { bitmap ->
                    val save = ImageUtils.save(
                        bitmap, snapshotDir,
                        Bitmap.CompressFormat.JPEG
                    )
                    Logger.log(TAGG, "截图保存 save:$save")
                    // On success the saved path is passed to the media scan and then copied to the
                    // album; a failed save only shows an error toast.
                    if (save) {
                        val context = App.instance.baseContext
                        updateMediaScan(
                            context,
                            snapshotDir,
                            App.instance.baseContext.getString(R.string.pic_toast)
                        )
                        saveFileToAlbum(snapshotDir)
                    } else {
                        ToastUtils.error(R.string.save_fail)
                    }
                }, 1.0f
            )
        }, Permission.STORAGE)
    }
    fun setStreamType(
        entity: MonitorEntity,
        streamType: Int,
    ) {
        // Cancelling first stops any earlier switch and its polling coroutines, so only one
        // resolution check runs at a time.
        downloadJob?.cancel()//先取消之前的切换任务
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            // With no matching monitor the requested type is published at once on the main thread,
            // because LiveData.value must be set there.
            val monitorCurrent = monitors?.getCurrent(entity.groupId)
            if (monitorCurrent == null) {
                withContext(Dispatchers.Main) {
                    streamTypeLiveData.value = streamType
                }
                return@launch
            }
            // Passing the job's own scope makes the polling coroutines children of downloadJob, so
            // cancelling downloadJob ends them too.
            startStreamDownload(this, monitorCurrent, streamType)
        }
    }

    /**
     * 开起，关闭广播
     */
    fun toggleVoiceTalk(activity: Activity, entity: MonitorEntity) {
        checkPermission(activity, {
            if (talkLiveData.value == true) {
                monitors?.startVoiceTalk(entity, false)
                talkLiveData.value = false
            } else {
                monitors?.startVoiceTalk(entity, true)
                talkLiveData.value = true
            }
        }, Permission.AUDIO)
    }

    /**
     * 切换码流，并定时检查画面分辨率是否变化
     */
    private fun startStreamDownload(scope: CoroutineScope, monitorCurrent: YhRtcMonitor, streamType: Int) {
        // getStats reports through a callback, so this baseline may still be null when it is
        // handed to startDownloadLoop; the loop then takes its first reading as the baseline.
        var incomingWidthAndHeight: String? = null

        monitorCurrent.peerConnection?.getStats { rtcStatsReport ->
            // 切换前的分辨率
            incomingWidthAndHeight = getFrameSizeText(rtcStatsReport)
        }
        // The new stream type is set only after the baseline request has been issued.
        monitorCurrent.streamType = streamType
        //创建一个通道
        val chn = Channel<Int>()
        //每秒发送一次，共5次
        scope.launch(Dispatchers.IO) {
            // Five ticks, one a second; send suspends until the loop receives, so each tick
            // triggers exactly one stats query.
            for (i in 5 downTo 1) {
                try {
                    chn.send(i)
                    delay(1000)
                } catch (e: CancellationException) {
                    printSUGlMsg("CancellationException =>${e}.message")
                    withContext(Dispatchers.Main) {
                        streamTypeLiveData.value = streamType
                    }
                }
            }
            // 发送结束后关闭 Channel
            chn.cancel()
            // When all ticks are sent the channel is cancelled, which ends the receiving loop, and
            // the type is published whether or not a change was seen, so the UI gets an answer
            // after about five seconds.
            withContext(Dispatchers.Main) {
                streamTypeLiveData.value = streamType
            }
        }
        //开启定时查询
        startDownloadLoop(scope, chn, monitorCurrent, incomingWidthAndHeight, streamType)
    }

    /**
     * 每收到一次通知就查询一次分辨率
     */
    private fun startDownloadLoop(scope: CoroutineScope, chn: Channel<Int>, monitorCurrent: YhRtcMonitor, incomingWidthAndHeight: String?, streamType: Int) {
        // Written from the getStats callback, so it keeps the latest reading outside the lambda.
        var incomingWidthAndHeight1: String? = null
        // A local copy of the baseline, so the loop can fill it from its first reading when the
        // caller's value was null.
        var baselineText = incomingWidthAndHeight
        //接收通道中的通知
        scope.launch(Dispatchers.IO) {
            // Runs until the channel is cancelled by the producer or by a detected change.
            for (i in chn) {
                //定时查询
                monitorCurrent.peerConnection?.getStats { rtcStatsReport ->
                    // 获取到的连接状态报告
                    incomingWidthAndHeight1 = getFrameSizeText(rtcStatsReport)
                    printSUGlMsg("$incomingWidthAndHeight  $incomingWidthAndHeight1")
                    // A reading that differs from the baseline means the new stream is arriving:
                    // for example, a baseline of "1280720" followed by "640480" publishes the type
                    // and stops both the channel and downloadJob.
                    if (baselineText == null) {
                        // 尚无切换前的分辨率，以本次读数作为基准
                        baselineText = incomingWidthAndHeight1
                    } else if (incomingWidthAndHeight1 != null && baselineText != incomingWidthAndHeight1) {
                        //分辨率已变化，切换完成
                        scope.launch(Dispatchers.Main) {
                            // Posted to the main thread because getStats callbacks need not arrive
                            // there.
                            streamTypeLiveData.value = streamType
                            chn.cancel()
                            downloadJob?.cancel()
                        }
                    }
                }
            }
        }
    }
    private fun getFrameSizeText(rtcStatsReport: RTCStatsReport): String {
        // Uses the first stats entry whose key starts with the inbound video prefix; with no such
        // entry the map is empty.
        var statsMap = rtcStatsReport.statsMap.keys.firstOrNull { it.startsWith("RTCInboundRTPVideoStream_") }?.let {
            rtcStatsReport.statsMap[it]?.members
        } ?: emptyMap()
        // Width and height are joined without a separator, so 1280 by 720 gives "1280720" and
        // missing values give "nullnull"; the text is only compared for change, never parsed.
        return "" + statsMap["frameWidth"] + statsMap["frameHeight"]
    }

    /**
     * Ordered fastest first; 1 is normal speed and the negative values follow it, each entry with
     * 0 as its third argument.
     */
    fun getSpeedOptions(): List<BottomActionItemModel> {
        val action = mutableListOf<BottomActionItemModel>()
        action.add(BottomActionItemModel(App.instance.getString(R.string.speed8), 8, 0))
        action.add(BottomActionItemModel(App.instance.getString(R.string.speed4), 4, 0))
        action.add(BottomActionItemModel(App.instance.getString(R.string.speed2), 2, 0))
        action.add(BottomActionItemModel(App.instance.getString(R.string.speed_normal), 1, 0))
        action.add(BottomActionItemModel(App.instance.getString(R.string.speed12), -2, 0))
        action.add(BottomActionItemModel(App.instance.getString(R.string.speed14), -4, 0))
        action.add(BottomActionItemModel(App.instance.getString(R.string.speed18), -8, 0))
        return action
    }


    /**
     * 下载文件,不允许穿透下载
     */
    fun startDownloadPlayback(act: BaseActivity, groupId: String?, startTimeUtc: String, endTimeUtc: String, isShowDialog: Boolean = true) {
        // The current monitor is looked up before the request so it can be restarted if the
        // request fails.
        val current = monitors?.getCurrent(groupId)
        // A null or empty id means the request could not be started, and the field is overwritten
        // even when a download is already running.
        currentFilePath = monitors?.downPlaybackFile(groupId, startTimeUtc, endTimeUtc)
        if (currentFilePath.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.Main) {
                ToastUtils.error(act.getString(R.string.datachannel_noopen_trywaitting))
                // The monitor is restarted only when its data channel is not already connecting,
                // so a connection in progress is not interrupted.
                if (current?.dataChannel?.state() != DataChannel.State.CONNECTING) {
                    //下载失败时重新初始化
                    current?.let { current.restart(groupId = current.groupId, videoId = current.videoId) }
                }
            }
        } else {
            if (isShowDialog) {
                viewModelScope.launch(Dispatchers.Main) {

                    confirmDialog = CommonConfirmDialog(act)
                    // The dialog starts at 0.00%; showDownloadProgress then updates it while the
                    // same file id stays current.
                    confirmDialog?.setData(buildProgressMessage(act, 0f))
                    confirmDialog?.setConfirmText(R.string.cancel_download)
                    // The lambda reads currentFilePath when clicked, not when the dialog is built.
                    confirmDialog?.setSureResponse {
                        cancelDownloadFile(groupId, currentFilePath)
                    }
                    // Only the confirm button, labelled as cancel download, stays visible, so the
                    // user can dismiss the dialog only by cancelling.
                    confirmDialog?.setCancelVisible(View.GONE)
                    confirmDialog?.show()
                }
            }
        }
    }

    /**
     * 下载文件,不允许穿透下载
     */
    fun startDownload(act: BaseActivity, groupId: String, videoId: String, isShowDialog: Boolean = true) {
        // Same flow as startDownloadPlayback, but the id comes from getVideoStorage for a known
        // video.
        val current = monitors?.getCurrent(groupId)
        currentFilePath = monitors?.getVideoStorage(groupId, videoId)
        if (currentFilePath.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.Main) {
                ToastUtils.error(act.getString(R.string.datachannel_noopen_trywaitting))
                // Recovery rebinds the monitor's entity with no view and mode 2 instead of
                // restarting it.
                if (current?.dataChannel?.state() != DataChannel.State.CONNECTING) {
                    //下载失败时重新初始化
                    current?.entity?.let { monitors?.bindView(it, null, 2) }
                }
            }
        } else {
            if (isShowDialog) {
                viewModelScope.launch(Dispatchers.Main) {

                    confirmDialog = CommonConfirmDialog(act)
                    confirmDialog?.setData(buildProgressMessage(act, 0f))
                    confirmDialog?.setConfirmText(R.string.cancel_download)
                    confirmDialog?.setSureResponse {
                        cancelDownloadFile(groupId, currentFilePath)
                    }
                    confirmDialog?.setCancelVisible(View.GONE)
                    confirmDialog?.show()
                }
            }
        }
    }

    /**
     * DATA must be a HashMap; null DATA is ignored, and other types show an error and cancel the
     * current download.
     */
    fun onDownloadResult(activity: Activity, gId: String, result: Map<String, Any?>, isShowToast: Boolean = true) {
        try {
            if (result[DATA] != null) {
                if (result[DATA] is HashMap<*, *>) {
                    val temp = result[DATA] as HashMap<String, Any>
                    // The id may arrive as String, Int or Long; any other type becomes 0.
                    val monitorId = when (val value = temp[ID]) {
                        is String -> value.toLong()
                        is Int -> value.toLong()
                        is Long -> value
                        else -> 0L
                    }

                    // These casts throw when the fields are absent or are not Int; the exception
                    // is caught and logged below.
                    val trackId = temp[TRACK_ID] as Int
                    val position = temp[POSITION] as Int
                    val length = temp[LENGTH] as Int
                    val current = monitors?.getCurrent(gId)
                    // Results for another monitor are dropped, and so are all results while
                    // monitors is null, because the comparison with a null monitorId fails.
                    if (monitorId != current?.monitorId) return
                    // The transfer is complete when position + length reaches trackId; for example
                    // position 900, length 100 and trackId 1000 give a progress of 1.0.
                    if (trackId == position + length) {
                        showDownloadProgress(
                            fileId = temp[ID],
                            progress = (position + length).toFloat() / trackId,
                            activity = activity
                        )
                        //下载完成
                        confirmDialog?.dismiss()
                        confirmDialog = null
                        currentFilePath = null
                        // The finished flag is set on the main thread because LiveData.value
                        // requires it and this callback's thread is not fixed.
                        GlobalScope.launch(Dispatchers.Main) {
                            downloadFinishedLiveData.value = true
                        }
                        if (isShowToast)
                            ToastUtils.success(R.string.monitor_file_save_toast)
                    } else {
                        showDownloadProgress(
                            fileId = temp[ID],
                            progress = (position + length).toFloat() / trackId,
                            activity = activity
                        )
                    }
                } else {
                    // The raw result is included in the error toast as JSON.
                    ToastUtils.error("下载失败：${result.toJson()}")
                    cancelDownloadFile(gId, currentFilePath)
                }
            }
        } catch (e: Exception) {
            printSUGlMsg("$TAGG ${e.message} $this onDownloadFile")
        }
    }

    private fun buildProgressMessage(context: Context, progress: Float): String {
        // progress arrives already as a percentage and is shown with two decimals, so 37.5 appears
        // as "37.50%".
        val progressFormat = DecimalFormat("0.00").format(progress)
        val buildString = StringBuilder("请保持在当前界面，避免下载中断\n")
            .append(context.getString(R.string.monitor_file_downloading, progressFormat))
            .append("%")
        return buildString.toString()
    }

    private fun showDownloadProgress(fileId: Any?, progress: Float, activity: Activity) {
        // Compares the raw id with the stored file id, so progress for any other download, or
        // after currentFilePath is cleared, is ignored.
        if (fileId != currentFilePath)
            return
        viewModelScope.launch(Dispatchers.Main) {
            // The fraction is scaled to a percentage here.
            confirmDialog?.setData(buildProgressMessage(activity, progress * 100))
        }
    }

    /**
     * 取消下载，移除当前文件
     */
    private fun cancelDownloadFile(groupId: String?, downFileId: String?) {
        // 取消下载
        monitors?.cancelDownFile(groupId, downFileId)
        // The dialog is dismissed but the field keeps its reference until a new download replaces
        // it.
        confirmDialog?.dismiss()
        currentFilePath = null
        // Uses setValue, so this must run on the main thread.
        downloadFinishedLiveData.value = false
    }
   
    /**
     * 查找开始时间所在的录像，返回对应的 UTC 开始时间
     */
    fun findStartTime(list: ArrayList<HashMap<String, Any>>, startTime: String, endTime: String): String? {
        try {
            // Both bounds are converted to UTC and parsed with FORMAT_DATA_TIME, so record times
            // must use that same pattern.
            val startUTCTime = TimeUtil.instance.local2UTC(startTime)
            val endUTCTime = TimeUtil.instance.local2UTC(endTime)
            val sdf = SimpleDateFormat(FORMAT_DATA_TIME)
            val startUTDate = sdf.parse(startUTCTime)
            // First checks whether the start falls inside any record, bounds included.
            val isIn = list.any { x ->
                val sstart = sdf.parse(x[START_TIME] as String)
                val dstart = sdf.parse(x[END_TIME] as String)
                startUTDate in sstart..dstart
            }
            if (isIn) {
                return startUTCTime
            } else {
                // Otherwise returns the start of the first record, in list order, that begins
                // inside the requested window; if none does, or on any parse failure, the result
                // is null.
                list.forEach { x ->
                    val recd = x[START_TIME] as String
                    val sstart = sdf.parse(recd)
                    val utStart = sdf.parse(startUTCTime)
                    val edt = sdf.parse(endUTCTime)
                    // Records whose start text begins with "1970" are skipped.
                    if (!recd.startsWith("1970") && (utStart..edt).contains(sstart)
                    ) {
                        return recd
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log(TAGG, e.toString())
        }
        return null
    }

    /**
     * 下载进度
     */
    fun onDownloadProgress(result: Map<String, Any?>, requestId: String) {
        // Only completion is reported; intermediate progress is ignored.
        try {
            if (result[DATA] != null) {
                val temp = result[DATA] as HashMap<String, Any>
                val trackId = temp[TRACK_ID] as Int
                val position = temp[POSITION] as Int
                val length = temp[LENGTH] as Int
                //文件完成下载
                if (trackId == position + length) {
                    // The pair carries the request id and an empty second value.
                    val pair = requestId to ""
                    // postValue is used, so this may be called off the main thread.
                    downloadPairLiveData.postValue(pair)
                }
            }
        } catch (e: Exception) {
            (TAGG + " " + e.message + " " + this + " onDownloadAlbum").printMsg(level = 4)
        }
    }
}
/**
 * Any file whose last modification is more than one hour old qualifies; File.lastModified returns
 * 0 for a file that cannot be read, so such a file always qualifies.
 */
private fun decideDeleteFile(file: File): Boolean {
    //删除超时文件：1小时 = 1 * 60 * 60 * 1000 毫秒
    return System.currentTimeMillis() - file.lastModified() > 1 * 60 * 60 * 1000L
}
