/*
 * Shows a grid of tracked people over a chosen time window and lets the user rename them, view
 * their images, start trajectory tracking, or upload a photo or video to search for similar
 * people. A time button or a new search loads the list through the view model. The observer
 * removes duplicate users, connects to each user's stream-media peer, and shows the list.
 * restartScrollJob then asks those connections to download images for the visible cells, with a
 * 5-second timeout for each item. A finished download comes back as a message through
 * onMessageBack and handleDownloadResult, which starts another scan. Connections this screen
 * opened are tracked so that only those are released on back press or destroy.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.App
import com.pelnono.base.common.RefreshState
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getVideoDuration
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isImageFile
import com.pelnono.base.extensions.printMsg
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityPreviewUserListBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.model.MediaInfo
import com.pelnono.media.ui.CameraActivity
import com.pelnono.media.ui.ShowBigMediaResourceActivity
import com.pelnono.monitor.adapter.TracePeopleListAdapter
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.entity.UserTimeParam
import com.pelnono.monitor.vm.LinkedNvrViewModel
import com.pelnono.monitor.yhmonitor.COMMAND
import com.pelnono.monitor.yhmonitor.DATA
import com.pelnono.monitor.yhmonitor.DIRECT
import com.pelnono.monitor.yhmonitor.LENGTH
import com.pelnono.monitor.yhmonitor.POSITION
import com.pelnono.monitor.yhmonitor.REQUESTID
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.monitor.yhmonitor.TRACK_ID
import com.pelnono.common.ui.CommonEditTextActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import com.yh.app_core.log.Logger

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  轨迹人员列表
 */
@AndroidEntryPoint
class TracePeopleListActivity : Hilt_TracePeopleListActivity<ActivityPreviewUserListBinding>() {

    /**
     * Comes from the launching intent; its devId is the device code for every list query.
     */
    private var monitorEntity: MonitorEntity? = null
    private var headTitle: String? = null
    val viewModel: LinkedNvrViewModel by lazy { ViewModelProvider(this)[LinkedNvrViewModel::class.java] }

    /**
     * Also supplies traceImageDir, the folder where downloaded images are named
     * "<streamMediaPeerId>_<userIdFromDevice>.jpg".
     */
    var adapter = TracePeopleListAdapter()
    lateinit var emptyView: EmptyView
    /**
     * Nickname returned by the editor screen; the rename observer writes it into the item at
     * modifyPosition once the update succeeds.
     */
    private var editedText = ""
    /**
     * Item and grid position captured when the rename action is picked, read again when the editor
     * and then the update return.
     */
    var modifyItem: UserTimeList? = null
    var modifyPosition: Int = -1
    private val searchEditText: ClearEditText by lazy {
        findViewById<ClearEditText>(R.id.et_search_clear)
    }
    /**
     * Non-null only when launched with a search parameter; it switches the screen to similar-user
     * search and hides the bottom toolbar outside multi-select.
     */
    var uploadId: UserTimeParam? = null

    /**
     * The single pending visible-item scan; each restart cancels the previous one so that only the
     * latest delay runs.
     */
    var scrollJob: Job? = null
    /**
     * Deduplicated, unfiltered result of the last load; filterList always filters from this, not
     * from what the adapter shows.
     */
    private var allItems: ArrayList<UserTimeList> = arrayListOf()
    @Inject
    lateinit var yhMonitors: YHMonitors
    /**
     * Peers this screen connected itself; only these are released on back press or destroy.
     */
    private val connectedPeerIds = HashSet<String>()
    var myUserId: Long = App.instance.getUserInfo.id
    /**
     * Initial window is the last 300000 ms, five minutes, matching button1; updateTimeRange
     * recomputes both ends.
     */
    var eTime = App.instance.serverTime
    var startTime = eTime - 5 * 60 * 1000
    /**
     * Set when a file is chosen, and decides later whether the uploaded file id becomes a face or
     * a gait search parameter.
     */
    var isImage = true
    /**
     * Any posted value only triggers an immediate rescan of visible items; the pair's contents are
     * not read.
     */
    var downAlbumData = MutableLiveData<Pair<String, String>>()
    @Inject
    lateinit var mediaInfo: MediaInfo
    /**
     * Installed as the message callback on every peer connection this screen uses. COMMAND -1
     * triggers an immediate rescan; other messages go to handleMessage, tagged with the entity's
     * groupId.
     */
    val onMessageBack = { en: MonitorEntity, data: Map<String, Any> ->
        if (data[COMMAND] == -1) {
            restartScrollJob(0)
        } else {
            handleMessage(data, en.groupId ?: "")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_preview_user_list
    /**
     * An "extra_hg_id" of 0 means no time button was passed, so the five-minute window is used;
     * otherwise the passed button is checked and its window is loaded.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        adapter.setMonitors(yhMonitors)
        emptyView = findViewById(R.id.empty_view)
        emptyView.setEmptyMsg("暂无可追踪人员数据")
        searchEditText.visible()
        setHeadTitle(headTitle)
        setupRecyclerView()
        b.radioGroup.visible()
        val extraHgId = intent.getIntExtra("extra_hg_id", 0)
        if (extraHgId == 0) {
            updateTimeRange(R.id.button1)
        } else {
            b.radioGroup.check(extraHgId)
            updateTimeRange(extraHgId)
        }
        setNeedAudit(false)
    }

    /**
     * DIRECT 0 with COMMAND 2007 carries image data and is handed to handleDownloadResult; DIRECT
     * 3 with the same command is only logged as a failure.
     */
    private fun handleMessage(data: Map<String, Any>, groupId: String) {
        Logger.log("devA", "$groupId => $data")
        if (data[DIRECT] == 0) {
            when (data[COMMAND]) {
                2007 -> {
                    Logger.log(TAGG, "3003 获取步态事件的一帧图像数据:$data")
                    handleDownloadResult(data)
                }
            }
        } else if (data[DIRECT] == 3) {
            when (data[COMMAND]) {
                2007 -> {
                    Logger.log(TAGG, "3003 获取步态事件的一帧图像数据===消息返回失败:$data")
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filterList(s.toString())
                checkList()
            }
        })
        // First long press enters multi-select with only the pressed item selected and rebuilds
        // the bottom toolbar. While already in multi-select it returns false, so the press is not
        // consumed.
        adapter.setItemLongClickListener { view, item, position ->
            if (adapter.showCheckbox) {
                return@setItemLongClickListener false
            }
            adapter.list.filter { it.isSelected }.forEach {
                it.isSelected = false
            }
            adapter.setShowCheckbox(true)
            item.isSelected = true
            adapter.notifyDataSetChanged()
            initBottomToolBar()
            true
        }
        // In multi-select a tap toggles selection; otherwise it opens an action sheet whose ids 1,
        // 2 and 3 mean rename, big image and trajectory.
        adapter.setItemClickListener { view, item, position ->
            if (adapter.showCheckbox) {
                //复选状态
                item.isSelected = !item.isSelected
                adapter.notifyItemChanged(position)
            } else {
                //非复选状态
                val dataList = ArrayList<BottomActionItemModel>().apply<ArrayList<BottomActionItemModel>> {
                    add(BottomActionItemModel(getString(R.string.edit_nick_name), 1, 0))
                    add(BottomActionItemModel(getString(R.string.check_big_image_trace), 2, 0))
                    add(BottomActionItemModel(getString(R.string.people_trace), 3, 0))
                }
                PopBottomActionDialog(
                    this, getString(R.string.text_adapter_id, item.userId), dataList
                ) {
                    when (it) {
                        1 -> {
                            // Kept in fields because the new nickname arrives later in
                            // onActivityResult under request code EDIT_EQUIP_NAME.
                            modifyItem = item
                            modifyPosition = position
                            val editTextModel = EditTextFilter().apply {
                                title = getString(R.string.edit_nick_name)
                                hint = getString(
                                    R.string.empty_input_edit_format, getString(R.string.nickname)
                                )
                                inputText = item.name
                            }
                            CommonEditTextActivity.startActivity(
                                this@TracePeopleListActivity, editTextModel, EDIT_EQUIP_NAME
                            )
                        }

                        2 -> {
                            printSUGlMsg("click path======${adapter.traceImageDir}${item.userIdFromDevice}.jpg")
                            // Gallery covers every listed item, using the same file naming as
                            // restartScrollJob, and opens at the tapped position.
                            mediaInfo.mediaInfoBeans = ArrayList(adapter.list.map {
                                AlbumEntity().apply {
                                    sourcePath = "${adapter.traceImageDir}${it.device?.streamMediaPeerId}_${it.userIdFromDevice}.jpg"
                                }
                            })
                            mediaInfo.index = position
                            ShowBigMediaResourceActivity.startActivity(
                                this@TracePeopleListActivity, mediaInfo
                            )
                        }

                        else -> {
                            // Tracks one user over the current startTime to eTime window.
                            HistoryTrackingNewUiActivity.startActivity(
                                this@TracePeopleListActivity, item.userId, item.name, startTime, eTime
                            )
                        }
                    }
                }.showAtBottom(window.decorView)
            }
        }
        // Changing the window leaves multi-select and reloads the list for the new range.
        b.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            adapter.setShowCheckbox(false)
            initBottomToolBar()
            updateTimeRange(checkedId)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Reads the extras written by the companion startActivity; "img_url" holds a JSON
        // UserTimeParam.
        intent?.apply {
            headTitle = getStringExtra("name")
            monitorEntity = getParcelableExtra("extra_data_model")
            val paramExtra = getStringExtra("img_url")
            uploadId = paramExtra?.fromJson(UserTimeParam::class.java)
        }
    }

    override fun getData() {
        super.getData()
        /**
         * 相似人员
         */
        viewModel.getUserTimeList().observe(this) { list: ArrayList<UserTimeList> ->
            val filteredList = ArrayList<UserTimeList>()//过滤重复id数据
            for (item in list) {
                val existingItem = filteredList.find { it.userId == item.userId }
                if (existingItem == null) {
                    filteredList.add(item)
                    val peerId = item.device?.streamMediaPeerId.toString()
                    val rtc = yhMonitors.getCurrent(peerId)
                    if (rtc == null || !rtc.isConnected()) {
                        "connect rtc with streamMediaPeerId=>$peerId".printMsg()
                        yhMonitors.bindView(buildMonitorEntity(item.device!!), null, 2)
                        connectedPeerIds.add(peerId)
                        yhMonitors.getCurrent(peerId)?.getMonitorEntity()?.errorDownload = {}
                    } else {
                        yhMonitors.getCurrent(peerId)?.getMonitorEntity()?.onMessage = onMessageBack
                    }
                }
            }
            allItems = filteredList
            // An active search text is applied again so that a reload does not drop the user's
            // filter.
            if (searchEditText.text.isNullOrEmpty()) {
                adapter.setData(filteredList, false)
            } else {
                filterList(searchEditText.text.toString())
            }
            // The short delay lets the grid lay out the new data before visible positions are
            // read.
            restartScrollJob(50)
            checkList()
        }
        viewModel.getUpdateUserTimeNameResult().observe(this) {
            // The bounds check guards against the list having been replaced or shortened while the
            // rename request was in flight.
            if (it && modifyPosition != -1 && modifyPosition < adapter.list.size) {
                adapter.list[modifyPosition].name = editedText
                adapter.notifyItemChanged(modifyPosition)
            }
        }

        downAlbumData.observe(this) {
            restartScrollJob(0)
        }
    }

    override fun initToolbar() {
        toolbar?.setRightList(
            arrayListOf(
                HeadEntity(getString(R.string.iconfont_add_member)),
                HeadEntity(getString(R.string.iconfont_trorage)),
                HeadEntity(getString(R.string.iconfont_trace)),
            )
        )
        // The clicked entry is identified by comparing its text with the icon strings used when
        // the list was built.
        toolbar?.setItemClickListener { v, item, position ->
            when (item.topTX) {
                getString(R.string.iconfont_add_member) -> {
                    //添加人员
                    EditTracePeopleActivity.startActivity(this, null)
                }

                getString(R.string.iconfont_trorage) -> {
                    VideoStorageListActivity.startActivity(this)
                }

                getString(R.string.iconfont_trace) -> {
                    VideoProcessListActivity.startActivity(this)
                }

                else -> {
                    "itemClickListener".printMsg()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Expired image cleanup happens only on back press; connection release also happens in
        // onDestroy.
        clearExpiredFiles()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The image folder is made to exist before the base onCreate runs.
        File(adapter.traceImageDir).createOrExistsDir()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Stops the pending scan and every per-item timeout before the adapter is cleared, so none
        // of them later touches cleared data.
        scrollJob?.cancel()
        scrollJob = null
        adapter.list.forEach { item ->
            item.timeOutJob?.cancel()
            item.timeOutJob = null
        }
        adapter.clear()
        yhMonitors.release(connectedPeerIds.toList())
        connectedPeerIds.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Puts onMessageBack back on each listed item's connection, so messages reach this screen
        // again after it resumes.
        adapter.list.forEach { item ->
            yhMonitors.getCurrent(item.device?.streamMediaPeerId?.toString())?.getMonitorEntity()?.onMessage =
                onMessageBack
        }
    }

    /**
     * In normal mode the toolbar always shows; in similar-search mode it shows only during
     * multi-select.
     */
    override fun showBottomToolBar(): Boolean = (uploadId == null) || adapter.showCheckbox

    override fun goToCameraAct() {
        CameraActivity.startActivity(this, 42, maxDuration = 15L)
    }

    override fun intentAlbumFn() {
        AlbumSelector.create(this).openAlbum().setMaxCount(1).setShowCompress(false).start()
    }

    override fun chooseFileSuccess(filePath: String) {
        "选择图片 $filePath".printMsg()
        isImage = filePath.isImageFile()
    }

    /**
     * Rejects a duration of 16 or more, one above the camera's maxDuration of 15, before the base
     * upload runs.
     */
    override fun uploadAvatar(filePath: String) = if (filePath.getVideoDuration() >= 16) {
        Logger.log("devB", "toast==============================")
        ToastUtils.error(R.string.video_error_toast)
    } else super.uploadAvatar(filePath)

    /**
     * Opens a new instance of this screen with the uploaded file id as a face or gait parameter
     * and the current time button, so that instance runs the similar-user search. A null id
     * becomes an empty string.
     */
    override fun onUploadSuccess(uploadId: String?) {
        "图片网盘地址 $uploadId".printMsg()
        val newUserTimeParam = UserTimeParam()
        if (isImage) newUserTimeParam.faceParam = UserTimeParam.FParam().apply {
            fileIdList = listOf(uploadId ?: "")
        }
        else newUserTimeParam.gaitParam = UserTimeParam.FParam().apply {
            fileIdList = listOf(uploadId ?: "")
        }
        startActivity(this, headTitle, monitorEntity, newUserTimeParam, b.radioGroup.checkedRadioButtonId)
    }

    /**
     * Builds one of two layouts. Multi-select gets a cancel entry and a button that tracks all
     * selected users. Normal mode hides the button and offers image upload.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val dataList = buildBottomActions()
        val bottomItems = mutableListOf<BottomMenuEntity>()
        if (adapter.showCheckbox) {
            bottomItems.add(BottomMenuEntity(R.string.iconfont_cancel, getString(R.string.trace_cancel_mult)).apply {
                iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
            })
            bottomToolBar?.setBtnText(R.string.people_trace)
            bottomToolBar?.setBtnActionListener {
                val selectItems = adapter.list.filter { it.isSelected }
                if (selectItems.isEmpty()) {
                    ToastUtils.error(getString(R.string.trace_atleast_one))
                } else {
                    // User ids and names are joined with commas, for example ids "a" and "b"
                    // become "a,b"; null ids or names are dropped.
                    HistoryTrackingNewUiActivity.startActivity(
                        this@TracePeopleListActivity, selectItems.mapNotNull { it.userId }.joinToString(","),
                        selectItems.mapNotNull { it.name }.joinToString(","), startTime, eTime
                    )
                }
            }
        } else {
            bottomToolBar?.setShowBtnVisible(false)
            bottomToolBar?.setBtnActionListener(null)
            bottomItems.add(BottomMenuEntity(R.string.iconfont_jiaohao, getString(R.string.upload_img_to_find)))
        }
        bottomToolBar?.setBottomMenus(ArrayList(bottomItems))
        bottomToolBar?.setItemClickListener { _, item, _ ->
            if (item.drawable == R.string.iconfont_cancel) {
                adapter.setShowCheckbox(false)
                adapter.notifyDataSetChanged()
                initBottomToolBar()
            } else {
                showUploadAvatarTypeMenu(false, getString(R.string.img_to_upload), dataList)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Read before dispatching on the request code; the rename observer later relies on this
        // value.
        editedText = data?.getStringExtra("extra_content") ?: ""
        when (requestCode) {
            EDIT_EQUIP_NAME -> {
                modifyItem?.let {
                    // Sends both userId and userIdFromDevice so the server can identify the
                    // record; a missing userId is sent as an empty string.
                    val hashMapOf = hashMapOf<String, Any>()
                    hashMapOf["name"] = editedText
                    hashMapOf["userId"] = it.userId ?: ""
                    hashMapOf["userIdFromDevice"] = it.userIdFromDevice
                    viewModel.updateUserTimeName(hashMapOf)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        b.recycleView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        b.recycleView.itemAnimator = null
        // restartScrollJob casts the resulting layout manager to GridLayoutManager.
        b.recycleView.init(adapter, 4)
        //滚动停止后刷新可见项图片
        b.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Each time scrolling stops, the newly visible cells are checked right
                        // away.
                        restartScrollJob(0)
                    }
                }
            }
        })
    }

    /**
     * 根据设备信息构建用于连接流媒体的监控实体
     */
    private fun buildMonitorEntity(deviceEntity: DeviceEntity): MonitorEntity =
        MonitorEntity().apply {
            streamMediaDevId = deviceEntity.streamMediaDevId
            streamMediaPeerId = deviceEntity.streamMediaPeerId
            peerId = deviceEntity.peerId
            // groupId is the peer id as a string, which is the tag handleMessage logs with each
            // message.
            groupId = deviceEntity.streamMediaPeerId.toString()
            onMessage = onMessageBack
        }

    /**
     * Window lengths are in milliseconds: 5 minutes, 30 minutes, 1 day and 15 days. The largest,
     * 1296000000, still fits in Int. Unknown ids fall back to five minutes.
     */
    private fun updateTimeRange(buttonId: Int) {
        eTime = App.instance.serverTime
        val duration = when (buttonId) {
            R.id.button1 -> 5 * 60 * 1000
            R.id.button2 -> 30 * 60 * 1000
            R.id.button3 -> 24 * 60 * 60 * 1000
            R.id.button4 -> 15 * 24 * 60 * 60 * 1000
            else -> 5 * 60 * 1000
        }
        startTime = eTime - duration
        queryUserTimeList()
    }

    /**
     * Case-sensitive substring match on userId or name against allItems; for example, query "12"
     * keeps userId "A123". An empty query restores the full list.
     */
    private fun filterList(query: String) {
        if (query.isEmpty()) {
            adapter.setData(allItems)
            return
        }
        val filterList = ArrayList<UserTimeList>()
        for (item in allItems) {
            if ((item.userId != null && item.userId!!.contains(query)) || item.name?.contains(query) == true) {
                filterList.add(item)
            }
        }
        adapter.setData(filterList, false)
    }

    /**
     * A non-null downloadId marks a download in flight, so repeated scans do not start a second
     * one. If the peer has no session or returns no id, nothing is recorded and the next scan
     * retries.
     */
    private fun scheduleDownloadTimeout(
        item: UserTimeList, imageFile: String, position: Int
    ) {
        if (item.downloadId == null) {
            yhMonitors.getCurrent(item.device?.streamMediaPeerId?.toString())
                ?.startImageDownload(item.userIdFromDevice.toString())
                ?.let {
                    item.downloadId = it
                    // 超时未下载完成则取消下载并删除文件
                    item.timeOutJob = lifecycleScope.launch(Dispatchers.IO) {
                        delay(5 * 1000)
                        yhMonitors.getCurrent(item.device?.streamMediaPeerId?.toString())
                            ?.cancelDownload(item.downloadId ?: 0)
                        printSUGlMsg("delete path======$imageFile")
                        File(imageFile).delete()
                        item.downloadId = null
                        withContext(Dispatchers.Main) {
                            adapter.refreshItem(position)
                        }
                    }
                }
        }
    }

    private fun checkList() {
        if (adapter.list.isEmpty()) {
            refreshFinished(emptyView, RefreshState.NO_DATA)
        } else {
            refreshFinished(emptyView, RefreshState.SUCCEED)
        }
    }

    /**
     * A chunk counts as the last one when TRACK_ID equals POSITION plus LENGTH. For example,
     * position 0 and length 1024 complete at trackId 1024. A cast or parse failure is only logged.
     */
    private fun handleDownloadResult(data: Map<String, Any>) {
        try {
            if (data[DATA] != null) {
                val map = data[DATA] as HashMap<String, Any>
                val trackId = map[TRACK_ID] as Int
                val position = map[POSITION] as Int
                val length = map[LENGTH] as Int
                if (trackId == position + length) {
                    val requestID = data[REQUESTID].toString().toLong()
                    // postValue may be called from any thread; its observer runs
                    // restartScrollJob(0) on the main thread.
                    downAlbumData.postValue(requestID.toString() to "")
                    // The item is matched by its userIdFromDevice against the message's request
                    // id.
                    val targetItem = adapter.list.find { it.userIdFromDevice == requestID }
                    targetItem?.downloadSuccess = true
                }
            }
        } catch (e: Exception) {
            Logger.log(TAGG, e.toString())
        }
    }

    /**
     * Ids 1 and 2 distinguish the camera entry from the album entry in the upload menu.
     */
    private fun buildBottomActions(): ArrayList<BottomActionItemModel> =
        arrayListOf<BottomActionItemModel>().apply<java.util.ArrayList<BottomActionItemModel>> {
            add(
                BottomActionItemModel(
                    getContext().getString(R.string.take_photo_record_video_text_device),
                    1
                )
            )
            add(
                BottomActionItemModel(
                    getContext().getString(R.string.select_from_album_device),
                    2
                )
            )
        }

    /**
     * Without a search parameter it loads every tracked user for the device in the window. With
     * one, it updates the same stored parameter object with the current window and device and runs
     * the similar-user query.
     */
    private fun queryUserTimeList() {
        val repeatUploadParam = uploadId
        if (repeatUploadParam == null) {
            viewModel.loadUserTimeList(UserTimeParam().apply {
                beginTime = startTime
                this.endTime = this@TracePeopleListActivity.eTime
                deviceCode = monitorEntity?.devId
            })
        } else {
            repeatUploadParam.apply {
                beginTime = startTime
                this.endTime = this@TracePeopleListActivity.eTime
                deviceCode = monitorEntity?.devId
            }
            viewModel.loadSimilarUsers(repeatUploadParam)
        }
    }

    // 延迟后检查可见项的图片是否已下载，未下载的开始下载并计时
    private fun restartScrollJob(time: Long) {
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(time)
            withContext(Dispatchers.Main) {
                val llm = b.recycleView.layoutManager as GridLayoutManager
                val firstVisible = llm.findFirstVisibleItemPosition()
                val lastVisible = llm.findLastVisibleItemPosition()
                if (firstVisible == -1 || lastVisible == -1) {
                    return@withContext
                }
                for (position in firstVisible until lastVisible + 1) {
                    val item = adapter.list[position]
                    val imageFile =
                        "${adapter.traceImageDir}${item.device?.streamMediaPeerId}_${item.userIdFromDevice}.jpg"
                    if (File(imageFile).exists() && item.downloadSuccess) {
                        adapter.refreshItem(position)
                        item.timeOutJob?.cancel()
                        item.timeOutJob = null
                    } else {
                        scheduleDownloadTimeout(item, imageFile, position)
                    }
                }
            }
        }
    }

    /**
     * Releases only the peers this screen connected. It then deletes images whose last change is
     * more than an hour old; for example, a file 90 minutes old has age 5400000, which is above
     * 3600000. listFiles gives null when the folder cannot be listed, which the safe call skips.
     */
    private fun clearExpiredFiles() {
        yhMonitors.release(connectedPeerIds.toList())
        connectedPeerIds.clear()
        val folder = File(adapter.traceImageDir)
        val expirationTime = 60 * 60 * 1000L // 一小时的毫秒数

        val files = folder.listFiles { file ->
            val fileAge = System.currentTimeMillis() - file.lastModified()
            fileAge > expirationTime
        }

        files?.forEach { file ->
            file.delete()
        }
    }

    companion object {
        /**
         * Request code that routes the nickname editor's result in onActivityResult.
         */
        const val EDIT_EQUIP_NAME = 529
        /**
         * Writes the extras read by getIntentData and initView; userTimeParam is stored as JSON,
         * and checkedId picks the initial time button.
         */
        fun startActivity(
            mContext: Context,
            mTitle: String?,
            item: MonitorEntity? = null,
            userTimeParam: UserTimeParam? = null,
            checkedId: Int? = null,
        ) {
            val intent = Intent(mContext, TracePeopleListActivity::class.java)
            intent.putExtra("name", mTitle)
            intent.putExtra("extra_data_model", item)
            intent.putExtra("img_url", userTimeParam?.toJson())
            intent.putExtra("extra_hg_id", checkedId)
            mContext.startActivity(intent)
        }
    }

    override fun showToolbar(): Boolean = true
}
