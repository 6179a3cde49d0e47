/*
 * Shows a paged grid of live monitor cells with a control menu below it, and keeps video players
 * bound only to the cells on the page being shown. dataList holds the cells and is padded with
 * empty placeholders, so its size is a multiple of pageSize and the last page keeps a free slot.
 * yhMonitors owns the players, and bindView and unBindView attach them to adapter views. Layout
 * switches, list replacement and portrait configuration changes unbind everything, recompute
 * spanCount and rowCount from the screen size and rebuild the adapter; page changes and resume
 * only rebind through the debounced onScrollFn. Menu taps act on the cell at mClickIndex through
 * WatchShowModel, whose LiveData observers rewrite the menu labels; back trims the trailing empty
 * cells and saves the list.
 */
package com.pelnono.monitor.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelnono.base.App
import com.pelnono.base.adapter.pagegrid.PagerGridLayoutManager
import com.pelnono.base.extensions.*
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityMonitorRlvPageBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.monitor.adapter.MonitorMenuAdapter
import com.pelnono.monitor.adapter.MonitorPageAdapter
import com.pelnono.monitor.entity.CommunityEntity
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.event.DeleteDeviceEvent
import com.pelnono.monitor.entity.event.PreviewUserListEvent
import com.pelnono.monitor.viewmodel.MonitorMenuViewModel
import com.pelnono.monitor.vm.WatchShowModel
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.user.utils.DevicePermissionUtils
import com.pelnono.user.viewmodel.PermissionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.EglBase
import com.pelnono.device.utils.MonitorEntityHelper

class MonitorRlvPageActivity : Hilt_MonitorRlvPageActivity<ActivityMonitorRlvPageBinding>(),
    PagerGridLayoutManager.PagerChangedListener {
    /**
     * Group id of the chosen cell, kept apart from mClickIndex so that initMonitorAdapter can find
     * the cell again after the adapter is rebuilt and scroll to its page.
     */
    private var selectedMonitorGroupId: String?=null
    /**
     * Pending delayed rebind from onScrollFn; each new call cancels it, so only the last request
     * within the delay runs refreshItem.
     */
    var scrollJob: Job? = null

    /**
     * Set when a change leaves portrait, so that the next onConfigurationChanged call is skipped
     * once and clears the flag.
     */
    private var isChanging = false
    /**
     * Screen size in pixels, taken in initView and in portrait configuration changes;
     * initInnerHeight derives the cell size from it.
     */
    private var mWidth = 0
    private var mHeight = 0
    lateinit var monitorMenuAdapter: MonitorMenuAdapter
    private lateinit var monitorPageAdapter: MonitorPageAdapter
    /**
     * One EGL context shared by every MonitorPageAdapter instance; it is released once, in
     * onDestroy.
     */
    private val rootEglBase: EglBase by lazy { EglBase.create() }
    private var isFromFullScreen = false
    private var mCommunityId: String? = null
    /**
     * Zero-based page shown by the pager, set in onPagerIndexSelected; refreshItem turns it into a
     * range of positions.
     */
    private var currentPagerIndex=0
    var deviceEntity: DeviceEntity? = null
    /**
     * Position of the chosen cell in dataList, or -1 for none; selectedItem checks it against the
     * list size before using it.
     */
    private var mClickIndex: Int = -1
    /**
     * Mirrors talkLiveData, so stopTalk only toggles talk when this screen started it.
     */
    var isCurrentTalk = false
    private var mIsPlayRecord: Boolean = false
    private val menuViewModel by viewModels<MonitorMenuViewModel>()
    /**
     * Created lazily and given yhMonitors on first access, so the lateinit yhMonitors must already
     * be set by then or the access throws.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(WatchShowModel::class.java)
            .apply { monitors = this@MonitorRlvPageActivity.yhMonitors }
    }
    private val permissionViewModel by viewModels<PermissionViewModel>()
    /**
     * Columns per page, either 1 or 2 (mLayoutType), while rowCount is how many 16:9 cells fit in
     * the free height; their product is pageSize.
     */
    private var spanCount = 1
    private var rowCount = 1
    private var mLayoutType = 1
    lateinit var yhMonitors: YHMonitors
    /**
     * Gap between cells in pixels, used by the item decoration and in the list height, so both
     * must stay in step.
     */
    private val itemEdgeSize by lazy { resources.getDimension(R.dimen.dp_4).toInt() }
    var dataList: ArrayList<MonitorEntity> = arrayListOf()

    /**
     * Null when nothing is chosen or the index has gone past the end of a shrunk list.
     */
    private val selectedItem: MonitorEntity?
        get() = if (mClickIndex != -1 && mClickIndex < dataList.size) dataList[mClickIndex] else null

    /**
     * Sizes the grid so that a whole number of 16:9 rows fits. Example: mWidth 1080 and spanCount
     * 2 give subWidth 540 and height 303; with 111dp at density 3 (333) plus bars of 198,
     * reduceHeight is 531, so mHeight 2340 gives (2340-531)/303 = 5 rows, and with a 12px gap the
     * list is 5*315 = 1575 tall.
     */
    private fun initInnerHeight() {
        val subWidth = mWidth / spanCount
        val height = (subWidth * 9.0f / 16).toInt()
        val layoutParams = b.rlvMonitorList.layoutParams
        layoutParams.width = mWidth
        // Status bar and navigation bar heights are taken off the screen height together with the
        // fixed 49dp and 62dp before rows are counted.
        val spHeight = CommonUtil.getStatusBarHeight(this) + CommonUtil.getNavigationBarHeight(this)
        val reduceHeight =
            (49 + 62).dp2px() + spHeight
        rowCount = (mHeight - reduceHeight) / height
        // At least one row is kept even when a cell is taller than the free space, so pageSize
        // never becomes zero in the divisions that use it.
        if (rowCount == 0) rowCount = 1
        // Each row takes itemEdgeSize of extra height, because the item decoration puts that gap
        // under every cell.
        layoutParams.height = rowCount * (itemEdgeSize + height)
        b.rlvMonitorList.layoutParams = layoutParams
        printSUGlMsg(
            "height===" + (mHeight) + "，width：" + (mWidth) + ", mItemWith:" + subWidth +
                    ",减掉高度 ==sp:" + reduceHeight + ",mItemHeight===" + height + ",mRow===" + rowCount
                    + ", layoutParams.height:" + layoutParams.height
        )
        printSUGlMsg(
            "状态栏高度：${CommonUtil.getStatusBarHeight(this)}" + ", 获取虚拟操作拦（home等）高度:${
                CommonUtil.getNavigationBarHeight(
                    this
                )
            }" +
                    ", (49 + 62).dp2px():${(49 + 62).dp2px()}, 1.dp2px():${1.dp2px()}"
        )
    }

    /**
     * Tells whether the device passed in the intent is already a cell; if deviceEntity is null,
     * any cell whose groupId is null also counts as a match.
     */
    private fun containTree() = dataList.firstOrNull { it.groupId == deviceEntity?.deviceId } != null

    private fun initListener() {
        monitorMenuAdapter.setItemClickListener { _, body, _ ->
            setMenuClick(body)
        }
    }

    /**
     * With no selection the trace option is still offered; a cell with streamMediaPeerId 0 or
     * source 1 can't be traced.
     */
    private fun canTrace(body: MonitorEntity?): Boolean {
        if (body == null) return true
        if (body.streamMediaPeerId == 0L) return false
        return body.source != 1
    }

    /**
     * Builds the bottom sheet of extra actions, where ids 1, 3 and 4 map to talk, playback and
     * trace in the handler below; playback is always listed.
     */
    private fun showMoreActions() {
        val menuData = arrayListOf<BottomActionItemModel>()
        // Talk is listed only for a selected cell whose channel has nvrType 5 and whose typeValue
        // isn't 6002.
        selectedItem?.also { entity ->
            if (entity.channelBody?.nvrType == 5 && entity.typeValue != 6002) menuData.add(
                BottomActionItemModel(
                    getString(
                        R.string.talk
                    ), 1, 0
                )
            )
        }
        menuData.add(BottomActionItemModel(getString(R.string.playback), 3, 0))
        if (canTrace(selectedItem)) menuData.add(
            BottomActionItemModel(
                getString(
                    R.string.trace_people
                ), 4, 0
            )
        )
        PopBottomActionDialog(
            this, getString(
                R.string.more_operate_title
            ), menuData
        ) {
            when (it) {
                1 -> startTalk()
                2 -> {
                    stopTalk()
                    monitorMenuAdapter.setData(
                        menuViewModel.createPtzMenu(
                            true
                        )
                    )
                }
                // Playback and trace re-read selectedItem when tapped, so nothing happens if the
                // selection has been cleared in the meantime.
                3 -> selectedItem?.let {
                    PlayBackNewActivity.startActivity(this, it, false, 0)
                }
                4 -> selectedItem?.let {
                    TracePeoplePageListActivity.startActivity(this, getString(R.string.people_trace), it)
                }
            }
        }.showAtBottom(window.decorView)
    }

    private fun startTalk() {
        selectedItem?.also { viewModel.toggleVoiceTalk(this, it) }
    }

    /**
     * Matches the tapped menu item by its resolved text and icon strings, not by position, because
     * the menu is rebuilt with other labels as state changes. Layout switch and more actions work
     * without a selection; every other action needs a selected cell with a channelBody, and
     * isPermission records whether a branch handled the tap.
     */
    private fun setMenuClick(body: BottomMenuEntity) {
        val menu = getString(body.text)
        if (menu == getString(R.string.switch_span_text)) {
            switchLayout()
            return
        }
        if (menu == getString(R.string.title_more)) {
            showMoreActions()
            return
        }
        var isPermission = false
        selectedItem?.also {
            it.channelBody?.also { channelBody ->
                val icon = getString(body.drawable)
                // The voice_close icon turns sound on only after RECORD_AUDIO is granted, and the
                // callback reads selectedItem again when it runs.
                if (icon == getString(R.string.iconfont_voice_close)) {
                    checkPermission(this, {
                        selectedItem?.let {
                            it.isVolume = true
                            viewModel.setVoiceEnabled(it, true)
                        }
                    }, "android.permission.RECORD_AUDIO")
                    isPermission = true
                } else if (icon == getString(R.string.iconfont_voice_open)) {
                    selectedItem?.also {
                        it.isVolume = false
                        viewModel.setVoiceEnabled(it, false)
                        isPermission = true
                    }
                } else if (icon == getString(R.string.iconfont_recode_video)) {// => 开始录影
                    // Talk is stopped before recording starts.
                    stopTalk()
                    viewModel.prepareVideoRecord(this, channelBody)
                    isPermission = true
                } else if (icon == getString(R.string.iconfont_screen_shot)) { // => 截图
                    // The tap counts as handled only when the selected group has a rendering
                    // surface, so a cell with no bound player ends in the warning toast.
                    selectedItem?.also { monitor ->
                        yhMonitors.getCurrent(monitor.groupId)?.surfaceView()?.also { renderer ->
                            viewModel.takeSnapshot(this, renderer)
                            isPermission = true
                        }
                    }
                } else if (icon == getString(R.string.iconfont_high_definition)) {
                    // Returns before the loading dialog is shown when the selected cell isn't
                    // chosen; the dialog is closed again by the streamTypeLiveData observer.
                    selectedItem?.also {
                        if (!it.isChoose) {
                            ToastUtils.warn(R.string.please_choose_monitoring)
                            return
                        }
                    }
                    showDialog(false, false)
                    // The label shows the target quality: switchVideoMenu writes low_definition
                    // while stream type is 1, so tapping it asks for 0, and tapping the HD label
                    // asks for 1.
                    val type = if (getString(body.text) != getString(R.string.low_definition)) 1 else 0
                    selectedItem?.also {
                        viewModel.setStreamType(it, type)
                        isPermission = true
                    }
                } else if (icon == getString(R.string.iconfont_trace)) {
                    ToastUtils.warn(R.string.func_no_develop_tip)
                    isPermission = true
                } else if (icon == getString(R.string.iconfont_turn_back)) {
                    // Going back from the direction keys stops talk and restores the default PTZ
                    // menu.
                    stopTalk()
                    monitorMenuAdapter.setData(
                        menuViewModel.createPtzMenu()
                    )
                    isPermission = true
                } else if (icon == getString(R.string.iconfont_turn_left)) {
                    launchTask()
                    isPermission = true
                } else if (icon == getString(R.string.iconfont_turn_top)) {
                    launchTask()
                    isPermission = true
                } else if (icon == getString(R.string.iconfont_turn_right)) {
                    launchTask()
                    isPermission = true
                } else if (icon == getString(R.string.iconfont_turn_bottom)) {
                    launchTask()
                    isPermission = true
                } else {
                    printSUGlMsg("else")
                    isPermission = true
                }
            }
        }
        // Reached with isPermission false when no cell is selected, when it has no channelBody, or
        // when a screenshot found no surface.
        if (!isPermission) {
            ToastUtils.warn(R.string.empty_not_choose_monitor_tip)
        }
    }

    /**
     * Debounces rebinding: the coroutine sleeps on Default and then calls refreshItem on Main, and
     * a newer call cancels any that is still waiting.
     */
    private fun onScrollFn(duration: Long) {
        printSUGlMsg("===monitor===onScrollFn")
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launch(Dispatchers.Default) {
            val tag = this@MonitorRlvPageActivity.getStringTag() + ":onScrollFn()"
            if (!App.instance.isDevelop()) {
                delay(duration)
                withContext(Dispatchers.Main) { refreshItem() }
                return@launch
            }
            // 开发环境下统计耗时
            val startTime = System.currentTimeMillis()
            delay(duration)
            withContext(Dispatchers.Main) { refreshItem() }
            // In development builds the elapsed time covers both the delay and the refresh; a
            // total of 100ms or more is logged with level argument 5, anything less with 2.
            val cost = System.currentTimeMillis() - startTime
            printMsg(
                "label:${tag} duration：${cost} ms",
                "方法耗时=>", if (cost >= 100) 5 else 2
            )
        }
    }


    /**
     * Binds players to the non-empty cells of the current page and unbinds every other player that
     * still has a surface. Example: page 1 with pageSize 4 covers positions 4 to 7.
     */
    fun refreshItem() {
        //取出当前页可见的数据加载
        val firstVisiblePosition = currentPagerIndex * pageSize
        val lastVisiblePosition = pageSize + firstVisiblePosition - 1
        printSUGlMsg("${TAGG} firstVisibleItem=${(firstVisiblePosition)},lastVisibleItem==${(lastVisiblePosition)}")
        // Empty placeholders are left out, so they never get a player.
        val visibleList =
            dataList.filterIndexed { index, monitor -> index in firstVisiblePosition..lastVisiblePosition && !monitor.channelEmpty() }
        //不在可见范围内的加入unBind列表
        val canUnBindList = visibleList
                .map { it.groupId ?: "" }//安全起见，避免groupId没给就照样传过去
        // Any player with a surface whose group isn't on this page is released; a null group id is
        // compared as an empty string on both sides.
        val filterList = yhMonitors.data.filter { it.surfaceView() != null }.map { it.monitorEntity().groupId ?: "" }
            .filter { !canUnBindList.contains(it) }
        if (filterList.isNotEmpty()) yhMonitors.unBindView(filterList, true)
        //重新从可见中渲染
        visibleList.forEach { currentChannel ->
            val itemIndex = dataList.indexOfFirst { it.groupId == currentChannel.groupId }
            // The adapter view is looked up by the first dataList position with the same groupId.
            yhMonitors.bindView(currentChannel, monitorPageAdapter.getViewByPosition(itemIndex))
        }
    }

    /**
     * Applies a stream type reported by the view model. A non-null body that isn't the selected
     * cell is ignored; otherwise the menu label and the streamType of both the player's entity and
     * the selected entity are updated.
     */
    private fun switchDefinition(type: Int, body: MonitorEntity?) {
        if (body != null && selectedItem?.id != body.id) return
        switchVideoMenu(type)
        //选中当前监控点，切换清晰度
        val monitor = yhMonitors.getCurrent(selectedItem?.groupId)
        val videoBody = monitor?.getMonitorEntity()?.channelBody
        videoBody?.streamType = type
        selectedItem?.channelBody?.apply {
            streamType = type
            // Only non-YH monitors have their channel data cleared after the switch.
            if (selectedItem?.isYhMonitor() == false) cleanData()
        }
    }

    /**
     * 选中当前监控，取消其他监控的选中状态
     */
    private fun clickToChangeMonitor(position: Int, body: MonitorEntity) {
        // Talk and sound are reset only when a different cell is picked, so they stay on when the
        // same cell is tapped again.
        if (mClickIndex != position) resetMonitor()
        // Clears the chosen state of every other cell so that at most one is chosen, and redraws
        // only the cells that changed.
        monitorPageAdapter.mDataList.forEachIndexed { i, moitor ->
            (moitor as MonitorEntity).takeIf { i != position && it.isChoose }?.apply {
                isChoose = false
                isVisible = false
                monitorPageAdapter.refreshItem(i)
            }
        }
        body.apply {
            isChoose = true
            // isVisible is flipped on each tap of the chosen cell.
            isVisible = !body.isVisible
            monitorPageAdapter.refreshItem(position)
        }
        // The definition label follows the stream type of the newly chosen cell.
        body.channelBody?.also { switchVideoMenu(it.streamType) }
        // Both the index and the group id are stored: the index serves selectedItem, and the group
        // id lets the selection be found again after a rebuild.
        mClickIndex = position
        selectedMonitorGroupId=body.groupId
    }

    /**
     * Finds the sound item by either of its two labels; true shows silence with the voice_close
     * icon, false shows voice_playback with voice_open.
     */
    private fun updateVolumnMenu(open: Boolean) {
        val index = monitorMenuAdapter.list.indexOfFirst {
            val text = getString(it.text)
            text == getString(R.string.silence) || text == getString(R.string.voice_playback)
        }
        // indexOfFirst gives -1 when the menu has no such item, for example while another menu set
        // is shown, and then nothing is changed.
        if (isFailedPosition(index)) return
        monitorMenuAdapter.list[index].apply {
            text = if (open) R.string.silence else R.string.voice_playback
            drawable = if (open) R.string.iconfont_voice_close else R.string.iconfont_voice_open
            monitorMenuAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Toggles talk off only when it is active and was started here; toggleVoiceTalk is used both
     * to start and to stop it.
     */
    private fun stopTalk() {
        if (viewModel.talkLiveData.value == true && isCurrentTalk) {
            selectedItem?.also { viewModel.toggleVoiceTalk(this, it) }
        }
    }

    /**
     * Switches between one and two columns. Players are released and trailing placeholders dropped
     * before the grid is rebuilt, and selectedMonitorGroupId carries the selection over.
     */
    private fun switchLayout(reLayout: Boolean = false) {
        resetMonitor()
        unBindAllView()
        removeEmptyRow()
        // Reduces to: 1 when the current type isn't 1, otherwise 2, so each call swaps between the
        // two layouts whatever reLayout is.
        mLayoutType = if (reLayout && mLayoutType != 1 || mLayoutType != 1) 1
        else 2
        spanCount = mLayoutType
        initInnerHeight()
        refreshDataList(false)
        // A new adapter and layout manager are built, because both take spanCount and rowCount
        // when they are created.
        initMonitorAdapter()
    }

    private fun unBindAllView() {
        // The cast makes the call use the list overload, and the null list releases every player.
        yhMonitors.unBindView(null as List<String>?, true)//全部释放
    }

    /**
     * Finds the quality item by either label; stream type 1 shows low_definition and any other
     * value shows HD.
     */
    private fun switchVideoMenu(menu: Int) {
        val index = monitorMenuAdapter.list.indexOfFirst {
            val text = getString(it.text)
            text == getString(R.string.low_definition) || text == getString(R.string.HD)
        }
        if (isFailedPosition(index)) return
        monitorMenuAdapter.list[index].apply {
            text = if (menu == 1) R.string.low_definition else R.string.HD
            monitorMenuAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Finds the record item by either label and switches its text and color between the recording
     * and idle states.
     */
    private fun switchRecordMenu(onRecord: Boolean) {
        val index =
            monitorMenuAdapter.list.indexOfFirst { getString(it.text) == getString(R.string.video) || getString(it.text) == getString(R.string.recording1) }
        if (isFailedPosition(index)) return
        monitorMenuAdapter.list[index].apply {
            text = if (onRecord) R.string.recording1 else R.string.video
            color = if (onRecord) R.styleable.app_color_attrs_subTextColor else R.styleable.app_color_attrs_titleTextColor
            monitorMenuAdapter.notifyItemChanged(index)
        }
    }

    private fun isFailedPosition(index: Int) =
        index < 0 || index >= monitorMenuAdapter.list.size

    /**
     * Appends empty MonitorEntity placeholders, which the grid shows as empty slots to fill.
     */
    private fun addData(laveCount: Int) {
        repeat(laveCount) {
            dataList.add(MonitorEntity())
        }
    }

    private fun launchTask() {
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.warn(R.string.func_no_develop_tip)
        }
    }

    /**
     * Pads dataList so that it fills whole pages. Example: 7 cells with pageSize 4 give 2 pages,
     * so 1 placeholder is added; 8 filled cells get 4 more, so the last page has a free slot.
     */
    private fun refreshDataList(isRemove: Boolean) {
        // With isRemove, all placeholders, including those between cells, are removed first and
        // dataList becomes a new list object.
        if (isRemove) removeSpace()
        // pageSize is read once here, because the getter multiplies the current spanCount and
        // rowCount.
        val pageSize = pageSize
        //静态数据实体list给空框数据填补
        val updateDataListCount = pageCount * pageSize - dataList.size
        //填补空位
        if (updateDataListCount > 0) addData(updateDataListCount)
        //检查list最后一页的数据实体，都不是空格子时，则加多一页空格子
        val beginIndex = dataList.size - pageSize
        if (beginIndex >= 0 && !dataList.subList(beginIndex, dataList.size)
                .any { it.channelEmpty() }
        ) addData(pageSize)
    }

    /**
     * Releases the cell's player and turns the cell into an empty slot in place, so positions and
     * pages don't shift.
     */
    fun deletePosition(body: MonitorEntity, position: Int) {
        yhMonitors.unBindView(body, true).also {
            body.deleteChannel()
            dataList.firstOrNull { it.groupId == body.groupId }?.deleteChannel()
            monitorPageAdapter.refreshItem(position)
        }

    }

    /**
     * 每页数量
     */
    private val pageSize: Int
        get() = spanCount * rowCount
    /**
     * Cells on a partly filled last page; zero when the size is an exact multiple of pageSize.
     */
    private val dataListSpaceCount: Int
        get() = dataList.size % pageSize

    /**
     * 计算页码，至少为1
     */
    private val pageCount: Int
        get() {
            // Rounds up: 7 cells with pageSize 4 give 7/4 + 1 = 2, and an empty list gives 0,
            // which becomes 1 below.
            val count = if (dataListSpaceCount == 0) dataList.size / pageSize else dataList.size / pageSize + 1
            return if (count != 0) count else 1
        }

    /**
     * 移除所有空格子
     */
    private fun removeSpace() {
        // Builds a new list, so anything still holding the old dataList object doesn't see the
        // change.
        dataList = ArrayList(dataList.filter { !it.channelEmpty() })
    }


    /**
     * Stops talk and mutes the selected cell before the selection, page or layout changes.
     */
    private fun resetMonitor() {
        stopTalk()
        resetVolumn()
    }

    private fun resetVolumn() {
        // Same bounds check as selectedItem, so a stale index after the list shrinks is skipped.
        if (mClickIndex != -1 && mClickIndex < dataList.size) {
            dataList[mClickIndex].isVolume = false
            selectedItem?.also { viewModel.setVoiceEnabled(it, false) }
        }
    }

    /**
     * 保存数据
     */
    private fun saveMonitorList() {
        // Trailing placeholders are dropped before saving, so padding isn't stored and only real
        // cells are reloaded.
        removeEmptyRow()
        yhMonitors.saveMonitorChannelLocal(dataList)
    }

    /**
     * 移除末尾的空格子
     */
    private fun removeEmptyRow() {
        // Walks back from the end and stops at the first real cell, so gaps between cells stay.
        // Example: [A, empty, B, empty, empty] becomes [A, empty, B].
        for (index in dataList.lastIndex downTo 0) {
            if (dataList[index].channelEmpty()) dataList.removeAt(index)
            else break
        }
    }

    /**
     * Loads the saved cells and appends the device from the intent as a new cell when it isn't
     * already among them.
     */
    private fun loadMonitors() {
        yhMonitors.getLocalMonitorList()
        dataList = yhMonitors.monitorList
        if (!containTree()) {
            deviceEntity?.let { dataList.add(MonitorEntityHelper.toMonitorEntity(it)) }
        }
    }

    private fun initMenuAdapter() {
        monitorMenuAdapter.setData(menuViewModel.createPtzMenu())
        init(b.rlvMonitorMenu, monitorMenuAdapter, 5)
    }

    /**
     * Rebuilt with each adapter; scrollToPagerIndex and onPagerIndexSelected go through it.
     */
    private lateinit var layoutManager: PagerGridLayoutManager

    /**
     * Must run after spanCount, rowCount and dataList are final, because the adapter, the layout
     * manager and the selection restore at the end all depend on them.
     */
    private fun initMonitorAdapter() {
        monitorPageAdapter = MonitorPageAdapter(spanCount, yhMonitors, rootEglBase)
        init(b.rlvMonitorList, monitorPageAdapter, spanCount)
        b.rlvMonitorList.onFlingListener = null
        layoutManager = PagerGridLayoutManager(rowCount, spanCount, 1)
        layoutManager.setMillisecondPreInch(60f)
        b.rlvMonitorList.layoutManager = layoutManager
        monitorPageAdapter.mLinearLayoutManager = layoutManager
        layoutManager.setPagerChangedListener(this)
        // The adapter is given dataList itself, so later placeholder changes and deleteChannel
        // calls show up after a refreshItem.
        monitorPageAdapter.setData(dataList)

        //双击切换布局
        monitorPageAdapter.itemDoubleClickListener = setItemDoubleClickListener@{ _, body, index ->
            if (body.channelEmpty()) return@setItemDoubleClickListener
            selectedMonitorGroupId = body.groupId
            switchLayout(true)
        }
        // Tapping an empty slot opens the picker with the slot position, and the result comes back
        // through onActivityResult; tapping a real cell selects it.
        monitorPageAdapter.onClickItemListener = { _, body, index ->
            if (body.channelEmpty())
                WatchEquipListActivity.startActivity(
                    this,
                    index,
                    -1,
                    mCommunityId,
                    null,
                    true
                )
            else clickToChangeMonitor(index, body)
        }
        // Returning true consumes the long press; only real cells offer the delete action.
        monitorPageAdapter.onLongClickViewIdListener = { _, body, index ->
            if (!body.channelEmpty()) {//当是空格子时，不允许编辑
                PopBottomActionDialog(this, getString(R.string.operate),
                    arrayListOf(
                        BottomActionItemModel(getString(R.string.delete_channel), 1, 1)
                    )) {
                    if (it == 1) deletePosition(body, index)
                }.showAtBottom(window.decorView)
            }
            true
        }
        monitorPageAdapter.onClickViewIdListener = { _, view, body, index ->
            when (view.id) {
                // The cell is selected before full screen opens, so its sound and talk state is
                // reset first.
                R.id.iv_fullscreen -> {
                    clickToChangeMonitor(index, body)//触发点击事件
                    FullScreenMonitorActivity.startActivity(this, body)
                }
                R.id.rl_menu -> {
                    //用户列表
                    PreviewUserListActivity.startActivity(this, body)
                }
                R.id.tv_tickOutUser -> {
                    val dialog = CommonConfirmDialog(this).apply {
                        setTitle(R.string.pop_title_normal)
                        setData("是否踢出${view.getTag(R.id.tv_num)}？踢出后该用户将停止预览该监控")
                        setConfirmText(R.string.tick_out_confirm, true)
                        setSureResponse { }
                    }
                    dialog.show()
                }
            }
        }
        //恢复刚刚选择状态
        selectedMonitorGroupId?.also { selectedGroupId ->
            for ((index, moitor) in monitorPageAdapter.mDataList.withIndex()) {
                val entity = moitor as MonitorEntity
                // Restores the selection by group id. Example: index 9 with pageSize 4 scrolls to
                // page 2.
                if (selectedGroupId == entity.groupId) {
                    mClickIndex = index
                    entity.isChoose = true
                    monitorPageAdapter.refreshItem(index)
                    val verticalPosition = index / pageSize
                    layoutManager.scrollToPagerIndex(verticalPosition)
                    // The onScrollFn fallback runs only when selectedMonitorGroupId is null; a
                    // group id with no matching cell starts no binding here.
                    break
                }
            }
        }?:run { onScrollFn(50) }

    }

    /**
     * Wires the menu click handler after the base class has set up its own listeners.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        initListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: DeleteDeviceEvent) {
        // Releases the deleted device's player, then empties its cell in place instead of removing
        // it.
        event.deviceBody.deviceId?.also { watchId ->
            yhMonitors.unBindView(watchId, true)
            val index = dataList.indexOfFirst { it.groupId == watchId }
            if (index != -1 && index < dataList.size) {
                dataList[index].deleteChannel()
                yhMonitors.release(watchId)
                monitorPageAdapter.refreshItem(index)
            }
        }
    }

    override fun getData() {
        super.getData()
        // Permissions for 1101 are loaded and handed to DevicePermissionUtils each time the list
        // is emitted.
        permissionViewModel.loadPermissions(1101)
        permissionViewModel.permissionList.observe(this) {
            DevicePermissionUtils.instance.setPermissions(it)
        }
    }

    /**
     * Reads the community id, the full-screen flag and an optional DeviceEntity; the DeviceEntity
     * later decides both the extra cell and the first selection.
     */
    override fun getIntentData() {
        super.getIntentData()
        mCommunityId = intent.getStringExtra("extra_community_id")
        yhMonitors.pickCommunityEntity = CommunityEntity().also { it.id = mCommunityId }
        // isFromFullScreen is read from this extra and passed on to the picker from the toolbar
        // button.
        isFromFullScreen = intent.getBooleanExtra("is_from_DeviceMainFragment", false)
        yhMonitors.isFromDeviceMainFragment = true
        deviceEntity = intent.getSerializableExtra("data") as DeviceEntity?
    }

    override fun getLayoutId(): Int = R.layout.activity_monitor_rlv_page

    /**
     * The plus button in the toolbar opens the picker with position 0.
     */
    override fun initToolbar() {
        toolbar?.setRightList(arrayListOf(HeadEntity(getString(R.string.iconfont_jiaohao))))
        toolbar?.setItemClickListener { _, head, _ ->
            if (head.topTX == getString(R.string.iconfont_jiaohao)) {
                WatchEquipListActivity.startActivity(this, 0, 0, mCommunityId, null, isFromFullScreen)
            }
        }
    }

    /**
     * Hooks the view model's state to the menu: talk rebuilds the PTZ menu, sound swaps the volume
     * label, stream type closes the loading dialog and applies the change, and recording swaps the
     * record label.
     */
    override fun initValue() {
        super.initValue()
        yhMonitors.isSeeMonitor = true
        viewModel.talkLiveData.observe(this) {
            isCurrentTalk = it

            monitorMenuAdapter.setData(
                menuViewModel.createPtzMenu(false, it)
            )
        }
        viewModel.soundLiveData.observe(this) {
            updateVolumnMenu(it)
        }
        viewModel.streamTypeLiveData.observe(this) {
            dismissDialog()
            // A null stream type only closes the dialog and changes nothing.
            switchDefinition(it ?: return@observe, null)
        }
        viewModel.recordingLiveData.observe(this) {
            mIsPlayRecord = it
            if (it) ToastUtils.success(R.string.recording)
            switchRecordMenu(it)
        }
    }

    /**
     * Order matters here: screen size comes before initInnerHeight, rowCount before padding,
     * loadMonitors before refreshDataList, and the initial selection before initMonitorAdapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        checkPermission(this, {}, *Permission.MONITOR_PERMISSION1)
        setHeadTitle(R.string.check_current_watch)
        mWidth = getScreenWidthPx(this)
        mHeight = getScreenHeightPy(this)
        initInnerHeight()
        initMenuAdapter()
        loadMonitors()
        refreshDataList(false)
        // Splits itemEdgeSize across the columns so that the outer edges get no gap. Example:
        // spanCount 2 and gap 12 give column 0 left 0 and right 6, and column 1 left 6 and right
        // 0; one column gets none.
        b.rlvMonitorList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position < 0) return
                // Every page is made of full rows, so position modulo spanCount is the column.
                val index = ((position % spanCount) % spanCount)
                val gap = itemEdgeSize
                outRect.left = gap * index / spanCount
                outRect.right = gap - (index + 1) * gap / spanCount
                outRect.bottom = gap
            }
        })

        // The device from the intent becomes the preselected cell, and initMonitorAdapter scrolls
        // to its page.
        selectedMonitorGroupId = deviceEntity?.deviceId//是否有选择了的摄像头
        initMonitorAdapter()

        visible(b.container)
    }

    /**
     * A valid position replaces that one cell with the first picked monitor and selects it;
     * otherwise the whole list is replaced by the picked list, the first cell is selected and the
     * grid is rebuilt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val position = data?.getIntExtra("position", -1)
            val selectList = ArrayList<MonitorEntity>()
            selectList.addAll(yhMonitors.pickMonitorList)
            if (position != null && position != -1) {
                dataList[position] = selectList[0]
                clickToChangeMonitor(position, selectList[0])
                refreshDataList(false)
                yhMonitors.saveMonitorChannelLocal(dataList)
                selectedMonitorGroupId = selectList[0].groupId
            } else {
                printSUGlMsg("===monitor===onActivityResult")
                // Tells onResume that the rebuild here has already started binding, so it skips
                // its own onScrollFn once.
                isChangingOrientation = true
                dataList.clear()
                dataList.addAll(yhMonitors.pickMonitorList)
                mClickIndex = 0
                yhMonitors.saveMonitorChannelLocal(dataList)
                selectedMonitorGroupId = if (dataList.isNotEmpty()) dataList[0].groupId else null
                printSUGlMsg("===monitor==after unbind---initMonitorAdapter=====")
                initInnerHeight()
                refreshDataList(false)
                initMonitorAdapter()
            }
            // The shared picked list is cleared, so a later result doesn't reuse it.
            yhMonitors.pickMonitorList.clear()
        }
    }

    /**
     * Stops talk and mutes before saving the trimmed list and leaving.
     */
    override fun onBackPressed() {
        resetMonitor()
        saveMonitorList()
        super.onBackPressed()
    }

    /**
     * Only portrait changes rebuild the grid; a non-portrait change sets isChanging, and the next
     * call is then ignored once.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        printSUGlMsg("===monitor==onConfigurationChanged,orientation=======" + newConfig.orientation)
        printSUGlMsg(
            "===monitor==onConfigurationChanged,newConfig==height===" + newConfig.screenWidthDp.dp2px() + ",," +
                    newConfig.screenHeightDp
        )

        printSUGlMsg(
            "===monitor==onConfigurationChanged,height===" + getScreenWidthPx(this) + ",," +
                    getScreenHeightPy(this)
        )
        if (isChanging) {
            isChanging = false
            return
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            printSUGlMsg("===monitor==onConfigurationChanged,onInitViewAdapter")
            isChangingOrientation = true
            // Uses the measured screen width when it differs from the stored non-zero value;
            // otherwise it converts the configuration's dp width to pixels, and the height is
            // handled the same way.
            mWidth = if (getScreenWidthPx(this) != mWidth && mWidth != 0) getScreenWidthPx(this) else newConfig.screenWidthDp.dp2px()
            mHeight = if (getScreenHeightPy(this) != mHeight && mHeight != 0) getScreenHeightPy(this) else newConfig.screenHeightDp.dp2px()
            unBindAllView()
            initInnerHeight()
            refreshDataList(false)
            initMonitorAdapter()
        } else {
            printSUGlMsg("===monitor==onConfigurationChanged, 方向改变")
            isChanging = true
        }
    }

    /**
     * Set by list or orientation rebuilds so that the next onResume doesn't start a second rebind;
     * onResume clears it.
     */
    private var isChangingOrientation = false
    /**
     * Cells left on stream type 0 are switched back to 1 before the shared EGL context is
     * released.
     */
    override fun onDestroy() {
        monitorPageAdapter.mDataList.filter { (it as MonitorEntity).channelBody?.streamType == 0 }
            .forEach { yhMonitors.changeStream(it as MonitorEntity, 1) }
        rootEglBase.release()
        rootEglBase.releaseSurface()
        super.onDestroy()
    }

    override fun onPagerCountChanged(pagerCount: Int) {
    }

    override fun showToolbar(): Boolean = true
    /**
     * Posts to Main, then resets talk and sound, records the new page and schedules a rebind after
     * 50ms.
     */
    override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
        printSUGlMsg("===monitor==onPagerIndexSelected===" + currentPagerIndex)
        lifecycleScope.launch(Dispatchers.Main) {
            resetMonitor()
            this@MonitorRlvPageActivity.currentPagerIndex = currentPagerIndex
            onScrollFn(50)
        }
    }

    /**
     * Marks that onPause ran, so onResume rebinds only after a real pause.
     */
    private var isPause = false
    override fun onPause() {
        super.onPause()
        printSUGlMsg("===monitor===onPause")
        isPause = true
        resetMonitor()
        // All players are released while paused and rebound from the current page in onResume.
        unBindAllView()
    }

    override fun onResume() {
        super.onResume()
        printSUGlMsg("===monitor===onResume")
        if (isPause) {
            isPause = false
            // Players that were switched to playback are switched back to preview after the
            // rebind.
            if (!isChangingOrientation) onScrollFn(50)
            isChangingOrientation = false
            //如果存在非预览点则切回
            yhMonitors.data.filter { !it.monitorEntity().isPreview }
                .forEach { yhMonitors.changePlaybackToPreview(it.monitorEntity()) }
        }

    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: PreviewUserListEvent) {
        // Preview user lists are applied only in the one-column layout; an event for a group that
        // isn't in the adapter is ignored.
        if (spanCount == 1) {
            monitorPageAdapter.mDataList.indexOfFirst { (it as MonitorEntity).groupId == event.monitor.groupId }
                .also { if (it > -1) {
                    (monitorPageAdapter.mDataList[it] as MonitorEntity).previewUserList = event.monitor.previewUserList
                    monitorPageAdapter.refreshItem(it)
                } }
        }
    }
}
