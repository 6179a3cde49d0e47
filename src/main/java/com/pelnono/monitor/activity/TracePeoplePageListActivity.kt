/*
 * Shows a paged four-column grid of tracked people (GaitUser) for a chosen time window, either as
 * a plain list or, when a UserTimeParam search is passed in, as the results of a similarity search
 * on an uploaded image. After each page load, scroll stop or completed download, scheduleReload
 * runs refreshVisibleItems, which checks each visible cell for a local jpg and otherwise asks the
 * device connection in yhMonitors to send the image, with a five-second timeout job. Device
 * replies come back through onMessageBack to handleDownloadResult, which marks the item and posts
 * downAlbumData, whose observer schedules the next reload. A shared mulSelectModel flag switches
 * the adapter and the bottom toolbar between normal mode and multi-select for merging or tracking.
 * Pressing back releases the connections this screen opened and deletes cached images older than
 * an hour.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.isImageFile
import com.pelnono.base.extensions.printMsg
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.ClearEditText
import com.pelnono.base.widget.CommonActionPopWindow
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.model.MediaInfo
import com.pelnono.media.ui.CameraActivity
import com.pelnono.media.ui.ShowBigMediaResourceActivity
import com.pelnono.monitor.adapter.TracePeoplePageListAdapter
import com.pelnono.monitor.entity.GaitUser
import com.pelnono.monitor.entity.MonitorChannelEntity
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.UserTimeParam
import com.pelnono.monitor.viewmodel.TracePageListViewModel
import com.pelnono.monitor.yhmonitor.COMMAND
import com.pelnono.monitor.yhmonitor.DATA
import com.pelnono.monitor.yhmonitor.DIRECT
import com.pelnono.monitor.yhmonitor.LENGTH
import com.pelnono.monitor.yhmonitor.POSITION
import com.pelnono.monitor.yhmonitor.REQUESTID
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.monitor.yhmonitor.TRACK_ID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The generic arguments give the base page list its item type and view model; mAdapter, mRlvView,
 * bottomToolBar, toolbar and viewModel used below are not declared in this class.
 */
class TracePeoplePageListActivity :
    Hilt_TracePeoplePageListActivity<GaitUser, TracePageListViewModel>() {
    companion object {
        /**
         * The search parameters travel as a JSON string under "img_url" and are parsed back in
         * getIntentData; when checkedId is null, bindEventListener reads the default 0 and loads
         * the full range.
         */
        fun startActivity(
            mContext: Context,
            mTitle: String?,
            item: MonitorEntity? = null,
            userTimeParam: UserTimeParam? = null,
            checkedId: Int? = null
        ) {
            val mIntent = Intent(mContext, TracePeoplePageListActivity::class.java)
            mIntent.putExtra("name", mTitle)
            mIntent.putExtra("extra_data_model", item)
            mIntent.putExtra("img_url", userTimeParam?.toJson())
            mIntent.putExtra("extra_hg_id", checkedId)
            mContext.startActivity(mIntent)
        }

    }

    /**
     * Non-null switches the screen to search mode: listSimilarGaitUsers replaces paged refresh,
     * isUseLoadPage turns false, and the bottom toolbar shows only during multi-select.
     */
    var uploadId: UserTimeParam? = null
    private var pageTitle: String? = null
    private var monitorEntity: MonitorEntity? = null
    lateinit var mediaInfo: MediaInfo
    /**
     * Query window in milliseconds; startTime 0 means from the beginning, and both values are
     * overwritten by onTimeRangeChecked.
     */
    var startTime = 0L
    var eTime = App.getInstance().serverTime
    private val searchEditText by lazy { findViewById<ClearEditText>(R.id.et_search_clear) }
    private val radioGroup by lazy { findViewById<RadioGroup>(R.id.radioGroup) }
    /**
     * As a lateinit property it must be assigned before the first reload runs, or the first access
     * throws.
     */
    lateinit var yhMonitors: YHMonitors
    /**
     * Holds at most one pending reload; each scheduleReload cancels the previous job first.
     */
    var scrollJob: Job? = null
    /**
     * Collects the streamMediaPeerId of every device connected from downloadTraceImage, once each,
     * so cleanCacheFiles can release exactly those connections.
     */
    private val downloadingPaths = HashSet<String>()
    /**
     * The same AtomicBoolean object is handed to every adapter built by getAdapter, so the adapter
     * reads the mode that this activity sets.
     */
    var mulSelectModel = AtomicBoolean(false)
    /**
     * Installed as the onMessage callback of every monitor entity used here; COMMAND -1 triggers
     * an immediate reload of the visible cells, and every other message is routed with the
     * entity's groupId, which buildMonitorEntity sets to the peer id.
     */
    val onMessageBack: (MonitorEntity, Map<String, Any>) -> Unit = { t, map ->
        if(map[COMMAND] == -1){
            scheduleReload(0L)
        }else{
            onMessageResult(map, t.groupId ?: "")
        }

    }

    /**
     * Only COMMAND 2007 is acted on: with DIRECT 0 it is treated as image data, with DIRECT 3 it
     * is only logged, and any other DIRECT value is ignored.
     */
    private fun onMessageResult(
        map: Map<String, Any?>,
        streamMediaPeerId: String
    ) {
        Logger.log("devlog", "$streamMediaPeerId => $map")
        when(map[DIRECT]){
            0->{
                if(map[COMMAND] == 2007) {
                    Logger.log(TAGG, "3003 获取步态事件的一帧图像数据:$map")
                    handleDownloadResult(map)
                }
            }
            3->{
                if(map[COMMAND] == 2007) {
                    Logger.log(TAGG, "3003 获取步态事件的一帧图像数据===消息返回失败:$map")
                }
            }
        }
    }

    /**
     * Reads TRACK_ID, POSITION and LENGTH from the DATA map; a missing key or a wrong type throws,
     * and the catch below only logs it, so that message is dropped.
     */
    private fun handleDownloadResult(map: Map<String, Any?>) {
        try {
            if ((map[DATA]) != null) {
                val trackId = (map[DATA] as HashMap<*, *>)[TRACK_ID] as Int
                val position = (map[DATA] as HashMap<*, *>)[POSITION] as Int
                val length = (map[DATA] as HashMap<*, *>)[LENGTH] as Int
                // 图像数据接收完毕
                if (trackId == position + length) {
                    // REQUESTID names the user the image belongs to; a value that is not numeric
                    // throws and is caught below.
                    val userIdFromDevice = map[REQUESTID].toString().toLong()
                    // postValue may be called off the main thread; the observer registered in
                    // getData then calls scheduleReload(0L) on the main thread.
                    downAlbumData.postValue(Pair(userIdFromDevice.toString(), ""))
                    // Only the first item with that device user id is marked; refreshVisibleItems
                    // needs this flag and the file on disk before it stops re-requesting the
                    // image.
                    mAdapter.list.firstOrNull { it.gaitUserTime?.userIdFromDevice == userIdFromDevice }?.apply {
                        downloadSuccess = true
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log(TAGG, e.toString())
        }
    }

    /**
     * Works as a debounce: the delay runs on Dispatchers.Default and the refresh is moved to Main
     * because it touches the adapter. Example: calls at t=0 and t=20 with 50 ms each leave only
     * the second, which runs at t=70. Because the job lives in lifecycleScope, it is cancelled
     * when the activity is destroyed.
     */
    private fun scheduleReload(delayTime: Long) {
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launch(Dispatchers.Default) {
            delay(delayTime)
            withContext(Dispatchers.Main) {
                refreshVisibleItems()
            }
        }
    }


    /**
     * The cast requires the grid layout manager that getRlvSpanCount sizes to 4 columns. Positions
     * past the end of the list, such as extra non-data rows, are skipped.
     */
    private fun refreshVisibleItems() {
        val layoutManager = mRlvView?.layoutManager as GridLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return

        for (i in firstVisible..lastVisible) {
            if (i >= mAdapter.list.size) continue
            val gaitUser = mAdapter.list[i]
            val id = gaitUser.gaitUserTime?.userIdFromDevice
            val device = gaitUser.gaitUserTime?.device
            // Example: directory "/cache/", peer 12 and user 34 give "/cache/12_34.jpg"; a null
            // device or id is written into the name as "null".
            val path =
                "${(mAdapter as TracePeoplePageListAdapter).getTraceImgDir()}${device?.streamMediaPeerId}_$id.jpg"
            val fileExists = File(path).exists()
            // A cell is refreshed only when the file exists and handleDownloadResult has confirmed
            // it; its timeout job is then cancelled so the finished file is not deleted.
            if (fileExists && gaitUser.downloadSuccess) {
                (mAdapter as TracePeoplePageListAdapter).refreshItem(i)
                gaitUser.timeOutJob?.cancel()
                gaitUser.timeOutJob = null
            } else {
                downloadTraceImage(gaitUser, path, i)
            }
        }
    }

    /**
     * With no live connection, this pass only binds one and records its peer id, and no download
     * starts until a later reload finds it connected. With a connection, it installs the callback
     * and starts at most one request per user.
     */
    private fun downloadTraceImage(
        gaitUser: GaitUser,
        path: String,
        position: Int
    ) {
        val device = gaitUser.gaitUserTime?.device
        // Items without a device cannot be fetched and stay as they are.
        if (device == null) return
        val streamMediaPeerId = device.streamMediaPeerId.toString()
        val yhRtcMonitor = yhMonitors.getCurrent(streamMediaPeerId)
        if (yhRtcMonitor == null || !yhRtcMonitor.isConnected()) {
            printMsg("connect rtc with streamMediaPeerId=>$streamMediaPeerId")
            yhMonitors.bindView(
                buildMonitorEntity(device),
                null,
                2
            )
            downloadingPaths.add(streamMediaPeerId)
            yhMonitors.getCurrent(streamMediaPeerId)?.getMonitorEntity()?.let {
                it.errorDownload = {

                }
            }
        } else {
            // Reassigned on every pass, so replies on this connection reach onMessageBack
            // whichever entity the monitor was bound with.
            yhMonitors.getCurrent(streamMediaPeerId)?.getMonitorEntity()?.onMessage =
                onMessageBack

            // A non-null downloadId marks a request still pending, so repeated reloads do not
            // start a second download for the same user.
            if (gaitUser.downloadId == null) {
                val gId =
                    gaitUser.gaitUserTime?.device?.streamMediaPeerId?.toString()
                // A null result from startDownload returns with no id and no timeout, so the next
                // reload simply tries again.
                val userIdFromDevice =
                    yhMonitors.getCurrent(gId)?.startDownload(gaitUser.gaitUserTime?.userIdFromDevice.toString())
                        ?: return
                gaitUser.downloadId = userIdFromDevice.toLong()
                // 5秒后取消下载并删除文件
                gaitUser.timeOutJob =
                    lifecycleScope.launch(Dispatchers.Default) {
                        delay(5000L)
                        val gId =
                            gaitUser.gaitUserTime?.device?.streamMediaPeerId?.toString()
                        yhMonitors.getCurrent(gId)
                            ?.cancelDownFile(gaitUser.downloadId ?: 0L)
                        val printSUGlMsg =
                            "delete path======$path"
                        printSUGlMsg(printSUGlMsg)
                        File(path).delete()
                        gaitUser.downloadId = null
                        // The adapter may only be touched on the main thread.
                        withContext(Dispatchers.Main) {
                            (mAdapter as TracePeoplePageListAdapter).refreshItem(position)
                        }

                    }
            }
        }

    }

    /**
     * Copies the device identity into a fresh entity. groupId is the peer id as a string, which
     * onMessageBack passes on for logging, and channelName carries the device name.
     */
    private fun buildMonitorEntity(deviceEntity: DeviceEntity): MonitorEntity {
        val entity = MonitorEntity()
        entity.streamMediaDevId = deviceEntity.streamMediaDevId
        entity.streamMediaPeerId = deviceEntity.streamMediaPeerId
        entity.peerId = deviceEntity.peerId
        entity.groupId = deviceEntity.streamMediaPeerId.toString()
        entity.onMessage = onMessageBack
        entity.channelBody = MonitorChannelEntity().apply { channelName = deviceEntity.name }
        return entity
    }

    /**
     * Releases only the connections recorded in downloadingPaths. listFiles returns null when the
     * directory is missing, so nothing is deleted in that case.
     */
    private fun cleanCacheFiles() {
        yhMonitors.apply {
            release(downloadingPaths.toList())
        }
        File(getAdapter().getTraceImgDir()).listFiles { file -> isFileExpired(file) }?.forEach { file ->
            file.delete()
        }
    }

    /**
     * Age is measured from the last-modified time. Example: a file written 90 minutes ago gives
     * 5,400,000 ms, which is above 3,600,000, so it is deleted; one written 30 minutes ago is
     * kept.
     */
    private fun isFileExpired(file: File): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastModifiedTime = file.lastModified()

        val fileCreationTime = lastModifiedTime

        // 设置文件保存时长为1小时
        val maxLifetimeMillis = 1 * 60 * 60 * 1000

        return currentTime - fileCreationTime > maxLifetimeMillis
    }

    /**
     * The first value is the device user id whose image finished; the second is always empty here.
     */
    var downAlbumData = MutableLiveData<Pair<String, String>>()
    /**
     * Set when a file is chosen and read in onUploadSuccess to decide whether the uploaded id
     * searches by face or by gait.
     */
    var isImage = true
    override fun chooseFileSuccess(filePath: String?) {
        printMsg("选择图片 $filePath")
        isImage = filePath?.isImageFile() == true
    }

    /**
     * Waits 50 ms before reading the visible range, so the grid can lay out the page just
     * delivered.
     */
    override fun doLoadPageResultFn(it: ArrayList<GaitUser>) {
        super.doLoadPageResultFn(it)
        scheduleReload(50L)
    }

    override fun getData() {
        super.getData()
        // The observer is bound to this activity's lifecycle and runs only while it is at least
        // started.
        downAlbumData.observe(this) {
            onDownAlbumChanged(it)
        }
    }

    /**
     * In normal mode the first query covers from 0 up to the current server time; a missing
     * monitor leaves the device code as an empty string.
     */
    override fun getIntentData() {
        super.getIntentData()
        pageTitle = intent.getStringExtra("name")
        monitorEntity =
            intent.getParcelableExtra("extra_data_model")
        uploadId =
            intent.getStringExtra("img_url")?.fromJson(UserTimeParam::class.java)
        viewModel.entity.apply {
            beginTime = startTime
            endTime = eTime
            deviceCode = monitorEntity?.devId ?: ""
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trace_people_pagelist
    }

    override fun goToCameraAct() {
        CameraActivity.startActivity(this, 42, 0)
    }

    /**
     * Rebuilt on every mode change. Multi-select shows cancel and merge, and the main button
     * tracks the selected people; normal mode hides the button and offers only image upload.
     * Clicks are told apart by the entity's drawable resource id.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val popMenuList = buildMenuItems()
        val menuList = ArrayList<BottomMenuEntity>()
        if (mulSelectModel.get()) {
            BottomMenuEntity(R.string.iconfont_cancel, getString(R.string.trace_cancel_mult))
                .apply { iconfontcolor = R.styleable.app_color_attrs_deleteHintColor }.let { menuList.add(it) }
            menuList.add(BottomMenuEntity(R.string.icon_merge, getString(R.string.trace_merge_hint)))
            bottomToolBar?.setBtnText(R.string.people_trace)
            bottomToolBar?.setBtnActionListener {
                val mulSelectList = mAdapter.list.filter { it.isSelected }
                if (mulSelectList.isEmpty()) {
                    ToastUtils.error(getString(R.string.trace_atleast_one))
                } else {
                    // Ids and names are comma-joined separately with nulls dropped, so the two
                    // lists can differ in length.
                    HistoryTrackingNewUiActivity.startActivity(
                        this,
                        mulSelectList.mapNotNull { it.id }.joinToString(","),
                        mulSelectList.mapNotNull { it.name }.joinToString(","),
                        startTime,
                        eTime
                    )
                }
            }
        } else {
            bottomToolBar?.setShowBtnVisible(false)
            bottomToolBar?.setBtnActionListener(null)
            menuList.add(BottomMenuEntity(R.string.iconfont_jiaohao, getString(R.string.upload_img_to_find)))
        }
        bottomToolBar?.setBottomMenus(menuList)
        bottomToolBar?.setItemClickListener { _, entity, _ ->
            when (entity.drawable) {
                R.string.iconfont_cancel -> {
                    mulSelectModel.set(false)
                    // Every cell may draw differently once the shared flag changes, so the whole
                    // list is rebound.
                    mAdapter.notifyDataSetChanged()
                    initBottomToolBar()
                }

                R.string.icon_merge -> {
                    mergeSelectedUsers()
                }

                else -> {
                    // Any other item is the upload entry; it opens the take-photo / album chooser
                    // built by buildMenuItems.
                    showUploadAvatarTypeMenu(false, getString(R.string.img_to_upload), popMenuList)
                }
            }
        }
    }

    /**
     * The confirmation names the first selected person, or shows the id text when the name is null
     * or empty. On success it reloads the current radio range and leaves multi-select.
     */
    private fun mergeSelectedUsers() {
        val mulSelectList = mAdapter.list.filter { it.isSelected }
        if (mulSelectList.isEmpty()) {
            ToastUtils.error(getString(R.string.trace_atleast_one))
        } else {
            val first = mulSelectList.first()
            val idText = getString(R.string.text_adapter_id, first.id)
            val userName = first.name?.takeIf { it.isNotEmpty() } ?: idText
            CommonConfirmDialog(this).apply {
                setTitle(R.string.pop_title_normal)
                setData(getString(R.string.trace_merge_hint1, userName))
                setCancelText(R.string.cancel)
                setConfirmText(R.string.trace_merge_hint)
                setSureResponse {
                    viewModel.mergeGaitFeatures(userIds = mulSelectList.mapNotNull { it.id }, onResponse = {
                        if (it) {
                            onTimeRangeChecked(radioGroup.checkedRadioButtonId)
                            mulSelectModel.set(false)
                            initBottomToolBar()
                        }
                    })
                }
                show()
            }
        }
    }

    /**
     * Codes 1 and 2 identify the two choices to the base upload menu: take a photo or pick from
     * the album.
     */
    private fun buildMenuItems(): ArrayList<BottomActionItemModel> {
        val arrayList = ArrayList<BottomActionItemModel>()
        var title = context.getString(R.string.take_photo_record_video_text_device)
        arrayList.add(BottomActionItemModel(title, 1))
        title = context.getString(R.string.select_from_album_device)
        arrayList.add(BottomActionItemModel(title, 2))
        return arrayList
    }



    /**
     * Any range change leaves multi-select before reloading, so no selection carries over to the
     * new results.
     */
    private fun onRadioChecked(group: RadioGroup, checkedId: Int) {
        mulSelectModel.set(false)
        initBottomToolBar()
        onTimeRangeChecked(checkedId)
    }

    /**
     * eTime is refreshed first so every range ends now. button0 starts at 0 (everything). button1
     * is 300,000 ms (5 min), button2 1,800,000 ms, button3 86,400,000 ms, and button4
     * 1,296,000,000 ms (15 days), which still fits in an Int. -1 (none checked) is everything like
     * button0; unknown ids fall back to 5 minutes.
     */
    private fun onTimeRangeChecked(checkedId: Int) {
        eTime = App.getInstance().serverTime
        startTime = when (checkedId) {
            R.id.button0, -1 -> {
                0L
            }

            R.id.button1 -> {
                eTime - 5 * 60 * 1000
            }

            R.id.button2 -> {
                eTime - 30 * 60 * 1000
            }

            R.id.button3 -> {
                eTime - 24 * 60 * 60 * 1000
            }

            R.id.button4 -> {
                eTime - 15 * 24 * 60 * 60 * 1000
            }

            else -> {
                eTime - 5 * 60 * 1000
            }
        }
        loadData()
    }

    /**
     * In normal mode the view model's paged query is updated and refreshed; in search mode the
     * same window is written into uploadId and the single result list is delivered through
     * setLoadDataResultFn, which also schedules a reload. Here deviceCode changes only when devId
     * is non-null.
     */
    private fun loadData() {
        if (uploadId == null) {
            viewModel.entity.apply {
                beginTime = startTime
                endTime = eTime
                monitorEntity?.devId?.let { deviceCode = it }
            }
            viewModel.refresh()
        } else {
            uploadId?.apply {
                beginTime = startTime
                endTime = eTime
                monitorEntity?.devId?.let { deviceCode = it }
            }
            viewModel.listSimilarGaitUsers(uploadId!!, onResponse = {
                setLoadDataResultFn(it)
            })
        }

    }

    /**
     * The single right icon opens a popup whose entries are dispatched by their position 0 to 2.
     */
    override fun initToolbar() {
        toolbar?.apply {
            setRightList(
                arrayListOf(HeadEntity(getString(R.string.iconfont_jiaohao)))
            )
            setItemClickListener { parent, view, position ->
                val list = ArrayList<BottomMenuEntity>()
                list.add(BottomMenuEntity(R.string.iconfont_jiaohao, R.string.add_trace_people_title))
                list.add(BottomMenuEntity(R.string.iconfont_trorage, R.string.video_cache_title))
                list.add(BottomMenuEntity(R.string.iconfont_trace, R.string.video_process_title))
                val commonActionPopWindow = CommonActionPopWindow(this@TracePeoplePageListActivity, list)
                commonActionPopWindow.itemClickListener = { parent, view, positionR ->
                    when (positionR) {
                        0 -> {
                            EditTracePeopleActivity.startActivity(this@TracePeoplePageListActivity)
                        }

                        1 -> {
                            VideoStorageListActivity.startActivity(this@TracePeoplePageListActivity)
                        }

                        2 -> {
                            VideoProcessListActivity.startActivity(this@TracePeoplePageListActivity)
                        }

                        else -> {
                            printMsg("itemClickListener")
                        }
                    }
                    commonActionPopWindow.dismiss()
                }
                commonActionPopWindow.showAtBottom(toolbar!!)
            }
        }

    }

    /**
     * Shows the search box and the title read in getIntentData.
     */
    override fun initValue() {
        super.initValue()
        searchEditText.visible()
        setHeadTitle(pageTitle)
        isNeedAudit = false
    }

    /**
     * At most one file is picked, without compression, for the image search.
     */
    override fun intentAlbumFn() {
        AlbumSelector.create(this).openAlbum().setMaxCount(1)
            .setCompresss(false).start()
    }

    /**
     * Only the plain list pages; search results arrive as one list.
     */
    override fun isUseLoadPage(): Boolean {
        return uploadId == null
    }

    /**
     * Any result other than RESULT_OK is ignored. For request 30524, an added person is inserted
     * at the top and an edited one replaces its existing entry.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        } else {
            when (requestCode) {
                30524 -> {
                    val isAdd = data?.getBooleanExtra("isAdd", false) ?: false
                    val gaitUser =
                        data?.getSerializableExtra("extra_data_model") as GaitUser
                    if (isAdd) {
                        mAdapter.insertPositionItem(0, gaitUser)
                    } else {
                        mAdapter.updateItem(gaitUser)
                    }
                }
            }
        }
    }

    /**
     * Cleanup runs before the activity finishes, while yhMonitors and the adapter are still
     * usable.
     */
    override fun onBackPressed() {
        cleanCacheFiles()
        super.onBackPressed()
    }

    /**
     * Any completed download triggers an immediate refresh of the visible cells.
     */
    private fun onDownAlbumChanged(pair: Pair<String, String>) {
        scheduleReload(0L)
    }

    /**
     * Opens a new instance of this screen in search mode with the same title, monitor and checked
     * time range. The uploaded id goes into faceParam for images and into gaitParam otherwise.
     */
    override fun onUploadSuccess(uploadId: String) {
        printMsg("图片网盘地址 $uploadId")
        val param = UserTimeParam()
        if (isImage) {
            param.faceParam = UserTimeParam.FParam().apply { fileIdList = listOf(uploadId ?: "") }
        } else {
            param.gaitParam = UserTimeParam.FParam().apply { fileIdList = listOf(uploadId ?: "") }
        }
        TracePeoplePageListActivity.startActivity(
            this,
            pageTitle,
            monitorEntity,
            param,
            radioGroup.checkedRadioButtonId
        )
    }

    /**
     * Search-mode results take this path, so they also get the delayed image refresh.
     */
    override fun setLoadDataResultFn(it: ArrayList<GaitUser>) {
        super.setLoadDataResultFn(it)
        scheduleReload(50L)
    }

    /**
     * In search mode the toolbar appears only while selecting several people.
     */
    override fun showBottomToolBar(): Boolean {
        return uploadId == null || mulSelectModel.get()
    }

    /**
     * Returns a new adapter on each call; every one shares mulSelectModel, and the calls below use
     * it for its image paths.
     */
    override fun getAdapter(): TracePeoplePageListAdapter {
        return TracePeoplePageListAdapter(mulSelectModel)
    }

    override fun getRlvSpanCount(): Int {
        return 4
    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * The first data load happens here, after the radio listener is attached.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        radioGroup.visible()
        radioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            onRadioChecked(
                group,
                checkedId
            )
        })
        // 0 means no id was passed and -1 means none was checked; button0 is then loaded without
        // checking any radio button.
        val defaultId = intent.getIntExtra("extra_hg_id", 0)
        if (defaultId == 0 || defaultId == -1) {
            onTimeRangeChecked(R.id.button0)
        } else {
            // Restores the range chosen on the screen that opened this one.
            radioGroup.check(defaultId)
            onTimeRangeChecked(defaultId)
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Typing only stores the query in both query objects; the search runs when the editor
            // action fires.
            override fun afterTextChanged(s: Editable?) {
                viewModel.entity.q =
                    searchEditText.text?.toString()
                uploadId?.q =
                    searchEditText.text?.toString()
            }
        }
        )
        searchEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            onSearchEditorAction(
                v,
                actionId,
                event
            )
        })
        // In multi-select a long press is not consumed. Otherwise it clears any old selection,
        // enters multi-select with only the pressed item chosen and returns true to consume the
        // press.
        mAdapter.itemLongClickListener = { view, item, position ->
            if (mulSelectModel.get()) {
                false
            } else {
                mAdapter.list.filter { it.isSelected }.forEach {
                    it.isSelected = false
                }
                mulSelectModel.set(true)
                item.isSelected = true
                mAdapter.notifyDataSetChanged()
                initBottomToolBar()
                true
            }
        }
        // In multi-select a tap toggles the item's selection. Otherwise a dialog offers codes 1 to
        // 4, and code 3 reaches the else branch, which opens tracking for this person.
        mAdapter.setItemClickListener { _, item, position ->
            if (mulSelectModel.get()) {
                item.isSelected = item.isSelected.not()
                mAdapter.notifyItemChanged(position)
            } else {
                val list = ArrayList<BottomActionItemModel>()
                list.add(BottomActionItemModel("编辑人员", 1, 0))
                list.add(BottomActionItemModel(getString(R.string.check_big_image_trace), 2, 0))
                list.add(BottomActionItemModel(getString(R.string.people_trace), 3, 0))
                list.add(BottomActionItemModel(getString(R.string.delete), 4, 1))
                PopBottomActionDialog(this@TracePeoplePageListActivity,
                    getString(R.string.text_adapter_id, item.id), list, { index ->
                        when (index) {
                            1 -> {
                                EditTracePeopleActivity.startActivity(this, item)
                            }

                            2 -> {
                                printSUGlMsg("click path======${getAdapter().getTraceImgDir()}${item.gaitUserTime?.userIdFromDevice ?: 0}.jpg")
                                // Builds the viewer list from every item: entries without a
                                // gaitUserTime id use their search thumbnail resolved to a local
                                // path, the others use the device jpg path, and index starts the
                                // viewer at the tapped item.
                                mediaInfo.apply {
                                    mediaInfoBeans = ArrayList(mAdapter.list.map {
                                        AlbumEntity().apply {
                                            sourcePath = if (it.gaitUserTime?.id == null) {
                                                (mAdapter as TracePeoplePageListAdapter).getThumbPath(it.gaitParam, it.faceParam)
                                                    ?.resolveLocalPath() ?: ""
                                            } else {
                                                "${getAdapter().getTraceImgDir()}${it.gaitUserTime?.device?.streamMediaPeerId}_${it.gaitUserTime?.userIdFromDevice}.jpg"
                                            }
                                        }
                                    })
                                    this.index = position
                                }
                                ShowBigMediaResourceActivity.startActivity(this, mediaInfo)
                            }

                            4 -> {
                                // The item is stored before the confirmation so that deleteItemFn,
                                // called once the server reports success, works on this item.
                                mClickItemBody = item
                                CommonConfirmDialog(this@TracePeoplePageListActivity).apply {
                                    setTitle(R.string.pop_title_normal)
                                    setData("是否删除" + (item.name ?: item.id))
                                    setCancelText(R.string.cancel)
                                    setConfirmText(R.string.confirm)
                                    setSureResponse {
                                        viewModel.deleteUser(item.id ?: "") {
                                            if (it) deleteItemFn()
                                        }
                                    }
                                    show()
                                }
                            }

                            else -> {
                                HistoryTrackingNewUiActivity.startActivity(
                                    this, item.id,
                                    item.name, startTime, eTime
                                )
                            }

                        }
                    })
                    .showAtBottom(window.decorView)
            }
        }
        // When scrolling stops, the newly visible cells are checked for images at once.
        mRlvView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleReload(0L)
                }
            }
        })
    }

    /**
     * Always returns true, so the editor action counts as handled. In normal mode the query
     * already holds the text and the window, so a refresh is enough.
     */
    private fun onSearchEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (uploadId == null) {
            viewModel.refresh()
        } else {
            uploadId?.apply {
                beginTime = startTime
                endTime = eTime
                monitorEntity?.devId?.let { deviceCode = it }
            }
            viewModel.listSimilarGaitUsers(uploadId!!, onResponse = {
                setLoadDataResultFn(it)
            })
        }
        return true
    }
}
