/*
 * Lists stored video recordings and keeps each visible row's thumbnail in step with downloads from
 * per-device stream monitors held by yhMonitors. When the storage list loads, each distinct
 * streamMediaUserId is bound to a monitor whose message callback is onMessageBack, which routes
 * replies through dispatchMessage into thumbnail refreshes, recording download results or error
 * toasts. scheduleRefresh is the shared, debounced check of the visible rows: rows whose jpg
 * exists on disk are redrawn, and the rest request a thumbnail through scheduleFileDelete, which
 * gives up after five seconds. The bottom action sheet leads to preview, recording download,
 * deletion or renaming, and each result comes back through a view model observer.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.printMsg
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.model.YHMonitors
import com.pelnono.monitor.adapter.VideoStorageListAdapter
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.VideoStorageEntity
import com.pelnono.monitor.viewmodel.VideoStorageViewModel
import com.pelnono.monitor.vm.WatchShowModel
import com.pelnono.monitor.yhmonitor.COMMAND
import com.pelnono.monitor.yhmonitor.DATA
import com.pelnono.monitor.yhmonitor.DIRECT
import com.pelnono.monitor.yhmonitor.FTYPE
import com.pelnono.monitor.yhmonitor.LENGTH
import com.pelnono.monitor.yhmonitor.POSITION
import com.pelnono.monitor.yhmonitor.REQUESTID
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.monitor.yhmonitor.TRACK_ID
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger

@AndroidEntryPoint
class VideoStorageListActivity :
    Hilt_VideoStorageListActivity<VideoStorageEntity, VideoStorageViewModel>() {
    @Inject
    lateinit var yhMonitors: YHMonitors
    /**
     * Holds the pending visible-row refresh, so that each new scheduleRefresh call cancels the
     * previous one and only the latest call runs.
     */
    var scrollJob: Job? = null
    /**
     * Lazy, so the injected yhMonitors is only read on first use, after Hilt has injected this
     * activity; the view model then shares the same monitors that this screen binds.
     */
    val watchViewModel: WatchShowModel by lazy {
        ViewModelProvider(this).get(WatchShowModel::class.java).apply {
            monitors = this@VideoStorageListActivity.yhMonitors
        }
    }

    /**
     * Callback installed on every monitor entity this screen binds or reuses. A COMMAND of -1
     * triggers an immediate thumbnail check of the visible rows, and every other message is routed
     * by dispatchMessage using the entity's groupId, or an empty string when it is null.
     */
    val onMessageBack: (MonitorEntity, Map<String, Any>) -> Unit =
        { entityA, result ->
            if (result[COMMAND] == -1) {
                scheduleRefresh(0L)
            } else {
                dispatchMessage(result, entityA.groupId ?: "")
            }
        }
    /**
     * Receives a pair when a thumbnail transfer completes. postValue lets handleTrackProgress
     * publish from a non-main thread, and the observer runs on the main thread.
     */
    var downAlbumData: MutableLiveData<Pair<String, String>> = MutableLiveData()

    companion object {
        fun startActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, VideoStorageListActivity::class.java))
        }

    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Thumbnails are only checked once scrolling settles, so rows that only flash past during
        // a fling start no downloads.
        mRlvView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleRefresh(0L)
                }
            }
        })
    }

    override fun initValue() {
        super.initValue()
        // Each observer ties one view model result to one list update: a loaded list binds
        // monitors, a deleted id removes rows, a completed transfer refreshes thumbnails, and a
        // rename updates one row's name.
        viewModel.storageList.observe(this) { data ->
            connectStreamMonitors(data)
        }
        viewModel.deletedId.observe(this) { result ->
            removeClickedItem(result)
        }
        downAlbumData.observe(this) { pairData ->
            refreshOnAlbumChange(pairData)
        }
        viewModel.renameResult.observe(this) { data ->
            updateItemName(data)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.video_cache_title)
    }


    /**
     * Only successful results are handled; a missing extra becomes an empty string. Request code
     * 529 is the one passed when the rename editor is opened from the action sheet, and it renames
     * the item that was last clicked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val result = data?.getStringExtra("extra_content") ?: ""
        when (requestCode) {
            529 -> {
                viewModel.renameStorage(mClickItemBody.id ?: "", result)
            }
        }
    }

    override fun getAdapter(): VideoStorageListAdapter = VideoStorageListAdapter()
    override fun onDestroy() {
        // Collects each distinct streamMediaUserId in the list, so every monitor this screen bound
        // is released exactly once before the activity is torn down.
        val data = mAdapter.list.mapNotNull { it?.streamMediaUserId }.toSet().toCollection(ArrayList())
        yhMonitors.unBindView(data)
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // Reloads on every resume, which makes the storage observer bind monitors again and run a
        // new thumbnail check.
        viewModel.loadStorages()
        val allKeys = yhMonitors.data
            .map { it.getDownloadTasks().keys }
        // Looks for any monitor whose download-task keys include the view model's current file
        // path. If the path is null or no monitor has the task, existingKey is null and the
        // confirm dialog is dismissed.
        val existingKey = allKeys.firstOrNull { keys ->
            keys.contains(watchViewModel.currentFilePath?.toLong())
        }
        if (existingKey.isNullOrEmpty()) {
            watchViewModel.confirmDialog?.dismiss()
        }
    }

    override fun showSetActionPop() {
        super.showSetActionPop()
        val listData = arrayListOf<BottomActionItemModel>()
        listData.add(
            BottomActionItemModel(
                "备注",
                3
            )
        )
        listData.add(
            BottomActionItemModel(
                getString(R.string.preview),
                0
            )
        )
        // The download option is offered only for items whose processStatus is 2; the type codes
        // below must match the cases in the click handler.
        if (mClickItemBody.processStatus == 2) {
            listData.add(
                BottomActionItemModel(
                    getString(R.string.play_download_record),
                    1
                )
            )
        }
        listData.add(
            BottomActionItemModel(
                getString(R.string.delete),
                2,
                1
            )
        )
        // The title falls back to the videoUserId when the item has no name.
        PopBottomActionDialog(
            this,
            mClickItemBody.name ?: "ID：${mClickItemBody.videoUserId}",
            listData
        ) { type: Int ->
            when (type) {
                0 -> {
                    HistoryTrackingNewUiActivity.startActivity(
                        this,
                        mClickItemBody.videoUserId,
                        mClickItemBody.name,
                        mClickItemBody.beginTime,
                        mClickItemBody.endTime
                    )
                }

                1 -> {
                    checkPermission(
                        this,
                        {
                            // Points the monitor's callback at this screen before the download
                            // starts, so progress and result messages for that monitor reach
                            // dispatchMessage.
                            yhMonitors.getCurrent(mClickItemBody.streamMediaUserId ?: "")?.let {
                                it.getMonitorEntity()?.onMessage = onMessageBack
                            }
                            watchViewModel.startDownload(
                                this,
                                mClickItemBody.streamMediaUserId ?: "",
                                mClickItemBody.videoId ?: ""
                            )
                        },
                        Permission.STORAGE
                    )
                }

                2 -> {
                    viewModel.deleteStorage(mClickItemBody.id ?: "")
                }

                3 -> {
                    val data = EditTextFilter()
                    data.title = getString(R.string.edit_nick_name)
                    data.hint = getString(
                        R.string.empty_input_edit_format, getString(
                            R.string.nickname
                        )
                    )
                    data.inputText = mClickItemBody.name
                    CommonEditTextActivity.startActivity(this, data, 529)
                }
            }

        }.showAtBottom(window.decorView)

    }

    /**
     * Hands the list to the base loader, then makes sure each distinct stream id has a bound
     * monitor that reports to onMessageBack. Ids are deduplicated with toSet, so ten rows sharing
     * two ids bind only two monitors.
     */
    private fun connectStreamMonitors(list: ArrayList<VideoStorageEntity>) {
        setLoadDataResultFn(list)
        val streamMediaUserIds = list
            .mapNotNull { it.streamMediaUserId }
            .toSet()
        streamMediaUserIds.forEach {
            val connected = yhMonitors.getCurrent(it)?.isConnected() == true
            if (!connected) {
                "connect rtc with streamMediaUserId=>$it".printMsg()
                val ent = MonitorEntity().apply {
                    // toLong requires the stream id to be numeric; a non-numeric id throws here.
                    streamMediaPeerId = it.toLong()
                    groupId = it
                    onMessage = onMessageBack
                }
                yhMonitors.bindView(ent, null, 2)
                yhMonitors.getCurrent(it)?.getMonitorEntity()?.errorDownload = { msg ->
                    // Download errors are ignored in this list
                }
            } else {
                // A monitor that is already connected keeps its connection, and only its callback
                // is pointed at this screen.
                yhMonitors.getCurrent(it)?.getMonitorEntity()?.onMessage = onMessageBack
            }
        }
        // The short delay lets the new list be drawn before the visible positions are read.
        scheduleRefresh(50L)

    }

    /**
     * Treats a track message as finished when TRACK_ID equals POSITION plus LENGTH; for example
     * position 900 and length 100 complete at trackId 1000. It then posts the request id, which
     * leads to a thumbnail refresh. A missing key or a value of another type throws inside the try
     * block and is only logged.
     */
    private fun handleTrackProgress(result: Map<String, Any>) {
        try {
            if (result[DATA] != null) {
                val data = result[DATA] as HashMap<String, Any>
                val trackId = data[TRACK_ID] as Int
                val position = data[POSITION] as Int
                val length = data[LENGTH] as Int
                val requestId = result[REQUESTID]
                if (trackId == position + length) {
                    downAlbumData.postValue(Pair("$requestId", ""))
                }
            }
        } catch (e: Exception) {
            Logger.error(TAGG, e.toString())
        }
    }

    /**
     * The delay runs on the Default dispatcher, and the views are read on Main. Only the visible
     * index range is checked, so first 3 and last 7 check five rows.
     */
    private fun scheduleRefresh(d: Long) {
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launch(Dispatchers.Default) {
            delay(d)
            withContext(Dispatchers.Main) {
                val layoutManager = mRlvView.layoutManager as LinearLayoutManager
                val firstIdx = layoutManager.findFirstVisibleItemPosition()
                val lastIdx = layoutManager.findLastVisibleItemPosition()
                // NO_POSITION means nothing is laid out yet, such as an empty list, so there is
                // nothing to check.
                if (firstIdx == RecyclerView.NO_POSITION || lastIdx == RecyclerView.NO_POSITION) {
                    return@withContext
                }
                val imageDir = (mAdapter as VideoStorageListAdapter).getImageDir()
                for (index in firstIdx..lastIdx) {
                    val item = mAdapter.list[index]
                    // The thumbnail path is the adapter's image directory plus streamMediaUserId,
                    // an underscore, userIdFromDevice and .jpg; scheduleFileDelete deletes the
                    // same path.
                    val imagePath = "${imageDir}${item.streamMediaUserId}_${item.userIdFromDevice}.jpg"
                    val imageFile = File(imagePath)
                    if (imageFile.exists()) {
                        (mAdapter as VideoStorageListAdapter).refreshItem(index)
                        item.timeOutJob?.cancel()
                        item?.timeOutJob=null
                    } else {
                        // A row without a thumbnail on disk requests one; a transfer already in
                        // progress for that row is left alone.
                        scheduleFileDelete(item, imagePath, index)
                    }
                }
                // Rows outside the visible range whose thumbnail has arrived no longer need their
                // give-up timer either.
                mAdapter.list.forEachIndexed { otherIdx, other ->
                    if ((otherIdx < firstIdx || otherIdx > lastIdx) && other.timeOutJob != null &&
                        File("${imageDir}${other.streamMediaUserId}_${other.userIdFromDevice}.jpg").exists()
                    ) {
                        other.timeOutJob?.cancel()
                        other.timeOutJob = null
                    }
                }
            }
        }
    }

    /**
     * Starts at most one thumbnail download per item, because a non-null downloadId blocks new
     * requests. The five-second timer cancels the transfer, deletes whatever part of the file was
     * written, clears downloadId so that a later refresh can retry, and redraws the row.
     * scheduleRefresh cancels this timer once the file exists.
     */
    fun scheduleFileDelete(
        item: VideoStorageEntity,
        imagePath: String,
        index: Int
    ) {
        if (item.downloadId == null) {
            yhMonitors.getCurrent(item.streamMediaUserId)?.also { monitor ->
                monitor.startDownload("${item.userIdFromDevice}")?.also { iniId ->
                    item.downloadId = iniId.toLong()
                    // Give up on the thumbnail if it has not arrived within five seconds
                    item.timeOutJob = lifecycleScope.launch(Dispatchers.Default) {
                        delay(5000L)
                        // The download is cancelled by the id that was stored; 0 is passed only if
                        // downloadId was cleared before the timer fired.
                        yhMonitors.getCurrent(item.streamMediaUserId)
                            ?.cancelDownFile(
                                item.downloadId ?: 0L
                            )
                        printSUGlMsg("delete path======$imagePath")
                        File(imagePath).delete()
                        item.downloadId = null
                        // The redraw uses the index captured when the timer started, so it targets
                        // whatever row holds that position after five seconds.
                        withContext(Dispatchers.Main) {
                            (mAdapter as VideoStorageListAdapter).refreshItem(index)

                        }
                    }

                }
            }
        }
    }

    override fun onClickItemFn(item: VideoStorageEntity) {
        VideoTimeExportActivity.startActivity(context, item)
    }

    /**
     * Only messages with COMMAND 2007 are handled. With DIRECT 0 and map data, FTYPE 1 is
     * thumbnail track progress and FTYPE 3 is a recording download result for the view model. With
     * DIRECT 3 and string data, the text is shown as an error. Every other combination is ignored.
     */
    private fun dispatchMessage(result: Map<String, Any>, groupId: String) {
        if (result[DIRECT] == 0) {
            if (result[COMMAND] == 2007
                && result[DATA] is MutableMap<*, *>
            ) {
                when (result[FTYPE]) {
                    1 -> {
                        handleTrackProgress(result)
                    }

                    3 -> {
                        watchViewModel.onDownloadResult(
                            this,
                            groupId,
                            result
                        )
                    }
                }
            }
        } else if (result[DIRECT] == 3) {
            if (result[COMMAND] == 2007
                && result[DATA] is String
            ) {

                    // Switches to Main because monitor callbacks may arrive on another thread and
                    // the toast and dialog need the UI thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val message = result[DATA]?.toString()
                        ToastUtils.error(
                            message
                        )
                    // An error mentioning an .mp4 file belongs to a recording download, so the
                    // download confirmation dialog is closed.
                    if (message?.contains(".mp4")==true) {
                        watchViewModel.confirmDialog?.dismiss()
                    }

                }

            }
        }
    }

    /**
     * A finished transfer only means some thumbnail file may now exist, so the visible rows are
     * checked again without delay.
     */
    private fun refreshOnAlbumChange(it: kotlin.Pair<String, String?>) {
        scheduleRefresh(0L)

    }

    /**
     * Finds the first row with the renamed id and redraws only that row; if the id is no longer in
     * the list, nothing changes.
     */
    private fun updateItemName(data: Pair<String, String>) {
        val index = mAdapter.list.indexOfFirst {
            it.id == data.first
        }
        if (index < 0) return
        mAdapter.list[index].name = data.second
        mAdapter.notifyItemChanged(index)

    }

    /**
     * Removes every row carrying the deleted id, and redraws the whole list because the positions
     * after the removed rows shift.
     */
    private fun removeClickedItem(it: String) {
        mAdapter.list.removeAll { entity -> entity.id == it }
        mAdapter.notifyDataSetChanged()
    }


}
