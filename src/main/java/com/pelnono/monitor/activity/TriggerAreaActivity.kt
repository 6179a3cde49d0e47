/*
 * Lets the user configure alarm triggering for one monitor: which cells of a 3x3 grid over the
 * live video can trigger, the pre-recording and delay durations, and who receives alerts. The
 * caller passes an AddMonitorEntity and contact ids, and on confirm gets the updated entity back
 * under DATA. Settings are kept as MonitorConfig entries, where type 1003 holds the grid as
 * SelectGridEntity JSON, 1004 the pre-recorded duration and 1005 the delay duration, both stored
 * without the seconds unit. init() binds a MonitorEntity to the renderer through yhMonitors and
 * runs again after a network change or a pause. onDestroy releases or unbinds, depending on how
 * that binding was obtained.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.pelnono.base.App
import com.pelnono.base.RouteNavigator as AppRestarter
import com.pelnono.base.adapter.decoration.GridSpaceDecoration
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.network.NetworkManager
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityTriggerAreaBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.monitor.adapter.TriggerAreaAdapter
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.SelectGridEntity
import com.pelnono.monitor.entity.params.MonitorConfig
import com.pelnono.user.model.ContactEntity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.webrtc.EglBase
import com.pelnono.base.network.NetworkListener
import com.pelnono.base.network.NetType
import com.pelnono.base.BuildFlavor

//触发警报区域
@AndroidEntryPoint
class TriggerAreaActivity : Hilt_TriggerAreaActivity<ActivityTriggerAreaBinding>() {

    companion object {
        /**
         * Request codes passed to CommonEditTextActivity and the contact picker, so
         * onActivityResult can tell which row's result came back.
         */
        const val EDIT_PRE_RECORDED_DURATION = 529//预录时长
        const val EDIT_DURATION_OF_DELAY = 530//延时录制时长
        const val REQUSET_CODE = 1020//接收警报联系人列表请求
        /**
         * Intent extra keys: DATA carries the AddMonitorEntity both into this screen and back in
         * the result; USERIDS carries the initial alert contact ids.
         */
        const val DATA = "DATA"
        const val USERIDS = "USERIDS"

        fun startActivity(
            activity: Activity,
            monitorBody: AddMonitorEntity,
            noticeUserIds: ArrayList<Long>,
            requestCode: Int
        ) {
            // The caller must handle the result under requestCode; on confirm, the updated entity
            // comes back under DATA with RESULT_OK.
            val intent = Intent(activity, TriggerAreaActivity::class.java)
            intent.putExtra(DATA, monitorBody)
            intent.putExtra(USERIDS, noticeUserIds)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Set only from the DATA extra; while it is null, confirming does nothing.
     */
    private var addMonitorEntity: AddMonitorEntity? = null
    /**
     * Non-null only when init() had to build the entity itself because yhMonitors had none for
     * this group; onDestroy then calls release(groupId) rather than unBindView.
     */
    private var monitorEntity: MonitorEntity? = null

    @Inject
    lateinit var yhMonitors: YHMonitors

    /**
     * Set by network() and onPause so that onResume rebinds the video; reset by init().
     */
    private var networkChanged = false
    /**
     * True when init() ran because the network came back while visible; onResume clears it, and
     * onDestroy then releases every monitor instead of one group.
     */
    private var refreshOnVisible = false
    private var triggerAdapter = TriggerAreaAdapter()
    /**
     * Size of the video area and grid overlay, filled by updateViewSize and used by updateGridSpan
     * to size each cell.
     */
    var mRlvViewHeight = 0
    var mRlvViewWidth = 0
    private var monitorConfigs = arrayListOf<MonitorConfig>()
    private val gridColumns = 3
    var noticeUserIds = arrayListOf<Long>()

    /**
     * Binds the live video only when MONITOR_PERMISSION is granted; otherwise it shows a
     * no-permission toast and binds nothing.
     */
    private fun init() {
        networkChanged = false
        checkPermission({
            // A missing group id falls back to an empty string, which then has to match an
            // entity's groupId in yhMonitors.data.
            val groupId = addMonitorEntity?.id ?: ""
            var entity =
                yhMonitors.data.firstOrNull { it.entity.groupId == groupId }?.entity
            // If no existing entity is found, one is built from the peer and device ids in
            // addMonitorEntity, with missing peer ids becoming 0.
            if (entity == null) {
                monitorEntity = MonitorEntity().apply {
                    this.groupId = groupId
                    peerId = addMonitorEntity?.peerId ?: 0L
                    devId = addMonitorEntity?.devId
                    streamMediaPeerId = addMonitorEntity?.streamMediaPeerId ?: 0L
                    streamMediaDevId = addMonitorEntity?.streamMediaDevId
                    secondStreamMediaPeerId = addMonitorEntity?.secondStreamMediaPeerId ?: 0L
                    secondStreamMediaDevId = addMonitorEntity?.secondStreamMediaDevId
                }
                entity = monitorEntity
            }
            // The renderer is initialised with this activity's eglBase before the entity is bound
            // to it.
            b.playRenderer.init(eglBase)
            yhMonitors.bindView(entity!!, b.playRenderer)
        }, {
            ToastUtils.error(R.string.group_error_tip_no_jurisdiction)
        }, Permission.MONITOR_PERMISSION)
    }

    val eglBase: EglBase = EglBase.create()

    /**
     * init() runs before the sizes are set, and initRecyclerView runs before initAdapter so the
     * adapter already has its cell size when it receives data.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        NetworkManager.getInstance().addListener(this)
        setHeadTitle(R.string.trigger_area)

        init()
        updateViewSize(getScreenWidthPx(this))
        initRecyclerView()
        initAdapter()
    }

    @NetworkListener(netType = NetType.AUTO)
    fun network(netType: NetType) {
        // Only a change to a connected state counts. The view is rebound at once only if the
        // window is visible; otherwise networkChanged makes onResume do it.
        if (netType != NetType.NONE) {
            networkChanged = true
            if (window.decorView.visibility == View.VISIBLE) {
                refreshOnVisible = true
                init()
            }
        }
    }

    /**
     * Turns the type 1003 config into one Boolean per cell, row by row. Example: datas [0, 4]
     * gives true at indices 0 and 4 and false at the other seven of the nine. A missing config or
     * missing datas gives all false.
     */
    private fun initAdapter() {
        val gridConfig =
            monitorConfigs.firstOrNull { it.type == 1003 }
        val data =
            gridConfig?.value?.fromJson(SelectGridEntity::class.java)
        val list = data?.datas ?: arrayListOf<Int>()
        val bl = arrayListOf<Boolean>()
        for (i in 0 until (gridColumns * gridColumns)) {
            bl.add(list.contains(i))
        }
        triggerAdapter.setData(bl)
    }

    private fun initRecyclerView() {
        // Zero spacing keeps the cells edge to edge, so they line up with the video behind them.
        val gridSpace = GridSpaceDecoration(gridColumns, dp2px(0), false)
        b.recycleView.overScrollMode = View.OVER_SCROLL_NEVER
        b.recycleView.itemAnimator = null
        b.recycleView.addItemDecoration(gridSpace)
        b.recycleView.init(triggerAdapter, gridColumns)
        updateGridSpan(gridColumns)
    }

    private fun updateViewSize(screenWidth: Int) {
        // 16:9 height from the width. Example: 1080 px gives 1080 * 0.5625 = 607.5, truncated to
        // 607. The renderer, its container and the grid all get the same size so the cells overlay
        // the video exactly.
        mRlvViewHeight = (screenWidth * 0.5625f).toInt()//宽高比16:9
        mRlvViewWidth = screenWidth
        b.playRenderer.setViewWidth(mRlvViewWidth, mRlvViewHeight)
        b.relativeLayout.setViewWidth(mRlvViewWidth, mRlvViewHeight)
        b.recycleView.setViewWidth(mRlvViewWidth, mRlvViewHeight)
        updateGridSpan(gridColumns)
    }

    /**
     * Each cell gets an equal share of the area. Example: 1080 x 607 with 3 columns gives cells of
     * 360 x 202.
     */
    private fun updateGridSpan(spanCount: Int) {
        triggerAdapter.setItemSize(mRlvViewWidth / spanCount, mRlvViewHeight / spanCount)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Opens the numeric editor with the row text minus the seconds unit. The pattern accepts
        // whole numbers 0 to 30: "25" matches [1-2]\d, while "31" matches nothing, and two digits
        // at most can be typed.
        b.preRecordedDurationRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val row = v as CommonCellRowView
                val editTextFilter = EditTextFilter()
                editTextFilter.title = row.labelText
                editTextFilter.hint =
                    getString(R.string.empty_input_edit_format, editTextFilter.title)
                editTextFilter.inputType = EditorInfo.TYPE_CLASS_NUMBER
                editTextFilter.inputFilterTip = "时长范围：0-30秒"
                editTextFilter.maxLength = 2
                editTextFilter.inputText = stripSecondUnit(row.styleText.toString())
                editTextFilter.canEmpty = false
                editTextFilter.inputFilter = "^([0-9]|[1-2]\\d|30)$"
                CommonEditTextActivity.startActivity(
                    this@TriggerAreaActivity,
                    editTextFilter,
                    EDIT_PRE_RECORDED_DURATION
                )
            }
        })
        // The same editor for the delay. The pattern accepts 5 to 600: 5-9, 10-99, 100-599, or
        // exactly 600. So "4" and "601" fail, and the maximum length is 3.
        b.durationOfDelayRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val row = v as CommonCellRowView
                val editTextFilter = EditTextFilter()
                editTextFilter.title = row.labelText
                editTextFilter.hint =
                    getString(R.string.empty_input_edit_format, editTextFilter.title)
                editTextFilter.inputType = EditorInfo.TYPE_CLASS_NUMBER
                editTextFilter.inputFilterTip = "时长范围：5-600秒"
                editTextFilter.maxLength = 3
                editTextFilter.inputText = stripSecondUnit(row.styleText.toString())
                editTextFilter.canEmpty = false
                editTextFilter.inputFilter = "^([5-9]|[1-9]\\d|[1-5]\\d\\d|600)$"
                CommonEditTextActivity.startActivity(
                    this@TriggerAreaActivity,
                    editTextFilter,
                    EDIT_DURATION_OF_DELAY
                )
            }
        })
        // The picker gets the current ids so it can preselect them; its result returns under
        // REQUSET_CODE.
        b.commReceiveAlerts.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val row = v as CommonCellRowView
                AppRestarter
                    .launchContactPicker(this@TriggerAreaActivity, REQUSET_CODE, noticeUserIds)
            }
        })
    }

    override fun initValue() {
        super.initValue()
        // Shows the stored durations with the seconds unit; a missing config shows 0.
        b.preRecordedDurationRow.styleText =
            "${monitorConfigs.firstOrNull { it.type == 1004 }?.value ?: 0}${getSecondUnit()}"
        b.durationOfDelayRow.styleText =
            "${monitorConfigs.firstOrNull { it.type == 1005 }?.value ?: 0}${getSecondUnit()}"
        if (noticeUserIds.isNotEmpty()) {
            b.commReceiveAlerts.setStyleText(getString(R.string.already_set_value_text))
        }
        // In simple mode the contact row is hidden, and the current user is added as a recipient
        // once, with no duplicate if already present.
        if (BuildFlavor.isSimpleMode()) {
            b.commReceiveAlerts.gone()
            val userId = App.getInstance().getUserInfo.id
            if (!noticeUserIds.contains(userId)) noticeUserIds.add(userId)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // A null configs list becomes an empty list, so lookups and appends still work.
        intent.getSerializableExtra(DATA)?.let {
            addMonitorEntity = it as AddMonitorEntity
            monitorConfigs = addMonitorEntity!!.configs ?: arrayListOf()
        }
        intent.getSerializableExtra(USERIDS)?.let {
            noticeUserIds = it as ArrayList<Long>
        }
    }

    /**
     * Reverses the formatting used by initValue and onActivityResult. Example: "15秒" becomes "15".
     */
    private fun stripSecondUnit(duration: String): String {
        return duration.replace(getSecondUnit(), "")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trigger_area
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure, true)
        // Writes the two durations and the selected cell indices into monitorConfigs, attaches
        // them and the contact ids to the entity, returns it under DATA and closes through
        // AppManager.
        bottomToolBar?.setBtnActionListener {
            if (addMonitorEntity == null) return@setBtnActionListener
            putConfigValue(
                1004,
                stripSecondUnit(b.preRecordedDurationRow.styleText.toString())
            )
            putConfigValue(
                1005,
                stripSecondUnit(b.durationOfDelayRow.styleText.toString())
            )
            // Collects the indices of selected cells. Example: selections at 0, 1 and 8 give [0,
            // 1, 8].
            val list = arrayListOf<Int>()
            for (i in triggerAdapter.list.indices) {
                if (triggerAdapter.list[i]) {
                    list.add(i)
                }
            }
            putGridConfig(list)
            addMonitorEntity!!.configs = monitorConfigs
            addMonitorEntity!!.noticeUserIds = noticeUserIds
            val intent = Intent()
            intent.putExtra(DATA, addMonitorEntity)
            setResult(RESULT_OK, intent)
            AppManager.instance().removeActivity(this@TriggerAreaActivity)
        }
    }

    private fun getSecondUnit(): String {
        return "秒"
    }

    /**
     * Updates the value of the first config with the given type, or appends a new config if none
     * has that type, so each type ends up with a single entry.
     */
    private fun putConfigValue(itemType: Int, itemValue: String) {
        var bl = false
        label@ for (item in monitorConfigs) {
            if (item.type == itemType) {
                bl = true
                item.value = itemValue
                break@label
            }
        }
        if (!bl) {
            monitorConfigs.add(MonitorConfig().apply {
                type = itemType
                value = itemValue
            })
        }
    }

    /**
     * Updates the first 1003 entry while keeping any other fields parsed from its JSON, and always
     * sets a 3x3 size. If there is no such entry, a new one is appended.
     */
    private fun putGridConfig(list: ArrayList<Int>) {
        for (item in monitorConfigs) {
            if (item.type == 1003) {
                val data =
                    item.value?.fromJson(SelectGridEntity::class.java) ?: SelectGridEntity()
                data.datas = list
                data.col = gridColumns
                data.row = gridColumns
                item.value = data.toJson()
                return
            }
        }
        monitorConfigs.add(MonitorConfig().apply {
            type = 1003
            val data = SelectGridEntity()
            data.datas = list
            data.col = gridColumns
            data.row = gridColumns
            value = data.toJson()
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // screenWidthDp is converted to pixels to recompute the 16:9 area; the full refresh
        // redraws the cells at their new size.
        updateViewSize(dp2px(newConfig.screenWidthDp))
        triggerAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Both duration editors return their text under "extra_content"; the contact picker
            // returns a list of ContactEntity under "data".
            val content = data?.getStringExtra("extra_content")
            when (requestCode) {
                EDIT_PRE_RECORDED_DURATION -> {
                    b.preRecordedDurationRow.styleText = "${content}${getSecondUnit()}"
                }

                EDIT_DURATION_OF_DELAY -> {
                    b.durationOfDelayRow.styleText = "${content}${getSecondUnit()}"
                }

                REQUSET_CODE -> {
                    if (data != null) {
                        data.getSerializableExtra("data")?.let {
                            // The picker's selection replaces the previous ids and does not merge
                            // with them.
                            noticeUserIds.clear()
                            for (item in it as ArrayList<ContactEntity>) {
                                noticeUserIds.add(item.id)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The group id is read before release() frees the EGL context.
        val groupId = addMonitorEntity?.id
        release()
        if (refreshOnVisible) {
            yhMonitors.release()
        } else {
            if (null != monitorEntity) {
                if (groupId != null) {
                    yhMonitors.release(groupId)
                }
            } else if (groupId != null) {
                yhMonitors.unBindView(groupId)
            }
        }
        NetworkManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Unbinds the group's video while hidden, and marks networkChanged so onResume binds it again.
     */
    override fun onPause() {
        super.onPause()
        networkChanged = true
        addMonitorEntity?.id?.let { groupId ->
            yhMonitors.unBindView(groupId)
        }
    }

    override fun onResume() {
        super.onResume()
        if (networkChanged) {
            refreshOnVisible = false
            init()
        }
    }

    /**
     * Frees the EGL context used by the renderer; called from onDestroy before the monitor is
     * released or unbound.
     */
    fun release() {
        eglBase.release()
        eglBase.releaseSurface()
    }
}
