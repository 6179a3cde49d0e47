/*
 * Shows a searchable, pageable list of door-access records with a second toolbar of three filter
 * menus: open-door type at adapter index 0, device at 1 and time at 2. Each filter writes its
 * criteria into the shared ResidentAccessViewModel (types, entranceGuardId, beginTime/endTime) and
 * then reloads through refresh or getData. The view model's loadState feeds back into the refresh
 * layout's mode. Subclasses run the keyword search in afterTextChangedFn and must set
 * selectedRecord before asking for its action menu. openDoorTypeMenu is lateinit and is assigned
 * only in getIntentData, so that must run before the menu is read.
 */
package com.pelnono.componet_doorban.activity.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.extensions.getDayEndTime
import com.pelnono.base.extensions.getDayOfHourTime
import com.pelnono.base.extensions.getDayStartTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.setHeadAndFooterStyle
import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.widget.ClearEditText
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.activity.ChooseDeviceActivity
import com.pelnono.componet_doorban.databinding.ActivitySearchPageBinding
import com.pelnono.componet_doorban.model.entity.GuardAccessRecordEntity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.type.OpenDoorType
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.componet_doorban.viewmodel.ResidentAccessViewModel
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 门禁记录列表基页
 */
abstract class BaseAccessRecordActivity
    : BaseVmBindActivity<ActivitySearchPageBinding, ResidentAccessViewModel>(), TextWatcher {

    //搜索框
    private lateinit var searchEditText: ClearEditText

    // Read from the launching intent, copied into the view model, and passed to the device
    // chooser.
    protected var communityId: String? = null
        private set

    //搜索关键字
    protected var searchKeyword: String? = null
        private set

    // A second view model, used here only for the per-record user action menu.
    private val propertyViewModel by viewModels<PropertyViewModel>()

    //门禁查询时间
    protected var selectedTime: Long = App.instance.serverTime

    protected val deviceMenu by lazy { BottomMenuEntity(R.string.iconfont_add_door_ban, R.string.all_device_text) }
    protected lateinit var openDoorTypeMenu: BottomMenuEntity
    // Built during construction from selectedTime, which is declared above and so already holds
    // the server time; it starts in the hour format.
    protected val timeMenu = BottomMenuEntity(R.string.iconfont_time_select, formatSelectTime(selectedTime, false))

    //开门方式 -10: 不限
    private var openDoorType = -10

    //小时转毫秒
    private val hourRangeMillis = 1000 * 60 * 60 - 1

    // lateinit, so showItemActionMenus throws if a subclass calls it before assigning a record.
    protected lateinit var selectedRecord: GuardAccessRecordEntity

    /******************************************** 数据加载 ********************************************/

    //执行搜索
    abstract fun afterTextChangedFn()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    //搜索内容发生了改变
    override fun afterTextChanged(s: Editable?) {
        // An empty keyword selects refresh model 0 and any text selects model 1, before the
        // keyword is stored and the subclass search runs.
        b.baseRefreshLayout.setRefreshModel(if (s.isNullOrEmpty()) 0 else 1)
        searchKeyword = s.toString()
        afterTextChangedFn()
    }

    /************************************** 清除搜索关键字 ***************************************/

    private fun clearSearchKeyword() {
        // The text is reset only when a keyword exists. setText fires afterTextChanged again,
        // which stores the new empty text and runs afterTextChangedFn, and then refresh also runs.
        if (!searchKeyword.isNullOrEmpty()) {
            searchKeyword = null
            searchEditText.setText(null)
        }
        viewModel.refresh()
    }

    /****************************************** 获取数据 ******************************************/

    private fun formatSelectTime(time: Long, isSearchByDay: Boolean): String {
        // Day searches drop the hour and minute from the label so it matches the whole-day range.
        return SimpleDateFormat(if (isSearchByDay) "yy/MM/dd" else "yy/MM/dd HH:mm")
            .getFormatTime(time)
    }

    private fun applyRefreshModel(it: Int) {
        b.baseRefreshLayout.setRefreshModel(it)
    }

    private fun showTimePicker(isSearchByDay: Boolean) {
        // The picker callback rewrites the time window, updates the label, then clears the keyword
        // and reloads.
        TimePickerBuilder(context) { date, _ ->
            selectedTime = date.time
            // By day the window is start to end of the picked day. By hour it starts at the top of
            // the picked hour and ends hourRangeMillis later. Example: 1000*60*60-1 = 3,599,999
            // ms, so the range ends one millisecond before the next hour.
            viewModel.beginTime = if (isSearchByDay) date.getDayStartTime() else date.getDayOfHourTime()
            viewModel.endTime = if (isSearchByDay) date.getDayEndTime() else viewModel.beginTime + hourRangeMillis
            timeMenu.showText = formatSelectTime(viewModel.beginTime, isSearchByDay)
            // Index 2 is the time menu in the second toolbar.
            secondToolBar?.notifyMenuAdapter(2)

            // A filter change drops any typed keyword so the reload uses only the new filter.
            clearSearchKeyword()
        }
            .setTitleText(this.getString(R.string.time_select_text))
            .setEndDate(Calendar.getInstance())
            .setType(booleanArrayOf(true, true, true, !isSearchByDay, false, false))
            .build()
            .show()
    }

    protected fun showDeviceFilterMenu() {
        val optionsItems = ArrayList<BottomActionItemModel>()
        // Value 1 clears the device filter. Value 2 opens the device chooser, whose picked list is
        // handled in onActivityResult.
        optionsItems.add(BottomActionItemModel(getString(R.string.all_device_text), 1))
        optionsItems.add(BottomActionItemModel(getString(R.string.special_device_text), 2))

        PopBottomActionDialog(this, getString(R.string.pop_title_normal), optionsItems) {
            if (it == 1) {
                deviceMenu.text = R.string.all_device_text
                viewModel.entranceGuardId = null
                secondToolBar?.notifyMenuAdapter(1)

                // Unlike the type and time filters, this path reloads without clearing the search
                // keyword.
                getData()
            } else {
                ChooseDeviceActivity.startActivityForResult(this, communityId, isCanEmpty = true)
            }
        }.showAtBottom(window.decorView)
    }

    protected fun showAccessTypeMenu(isStaff: Boolean) {
        val optionsItems = ArrayList<BottomActionItemModel>().apply {
            // -10 is the "no restriction" code and matches the initial openDoorType. Staff lists
            // offer only all, scan and remote opening.
            add(BottomActionItemModel(this@BaseAccessRecordActivity.getString(R.string.access_type_all_text), -10))
            add(BottomActionItemModel(this@BaseAccessRecordActivity.getString(R.string.access_type_scan_text), 0))
            if (!isStaff) {
                add(BottomActionItemModel(this@BaseAccessRecordActivity.getString(R.string.access_type_key_text), 1))
                add(BottomActionItemModel(this@BaseAccessRecordActivity.getString(R.string.access_type_face_text), 5))
                add(BottomActionItemModel(this@BaseAccessRecordActivity.getString(R.string.access_type_device_scan_text), 7))
                add(BottomActionItemModel(this@BaseAccessRecordActivity.getString(R.string.access_type_psw_text), 6))
                add(BottomActionItemModel(this@BaseAccessRecordActivity.getString(R.string.access_type_beacon_text), 3))
            }
            add(BottomActionItemModel(this@BaseAccessRecordActivity.getString(R.string.remote_open_door), 2))
        }

        PopBottomActionDialog(this, getString(R.string.open_door_type_text), optionsItems) {
            // Picking the type that is already active does nothing.
            if (it != openDoorType) {
                openDoorType = it
                openDoorTypeMenu.showText = this.getString(DoorBanUtils.instance.accessTypeLabel(openDoorType))
                secondToolBar?.notifyMenuAdapter(0)

                // "All" restores the full type list. Any other choice leaves the list holding just
                // the one picked code.
                if (openDoorType == -10) {
                    viewModel.types = OpenDoorType.accessTypes
                } else {
                    viewModel.types.apply {
                        clear()
                        add(it)
                    }
                }

                clearSearchKeyword()
            }
        }.showAtBottom(window.decorView)
    }

    protected fun showSearchTypeMenu() {
        val optionsItems = ArrayList<BottomActionItemModel>()
        optionsItems.add(BottomActionItemModel(getString(R.string.search_by_day_text), 1))
        optionsItems.add(BottomActionItemModel(getString(R.string.search_by_hour_text), 2))

        PopBottomActionDialog(this, getString(R.string.pop_title_normal), optionsItems) {
            // Value 1 means a day search and value 2 an hour search; this sets the picker columns
            // and the range width.
            showTimePicker(it == 1)
        }.showAtBottom(window.decorView)
    }

    protected fun showItemActionMenus() {
        // Prefers the linked user's NickName and falls back to the record's ownerName.
        val keyword = selectedRecord.user?.NickName ?: selectedRecord.ownerName
        propertyViewModel.showUserActionMenu(this@BaseAccessRecordActivity,
            selectedRecord.ownerId, keyword)
    }

    /****************************************** 实现父类 ******************************************/

    override fun bindEventListener() {
        super.bindEventListener()
        // Pull-to-refresh resets the time back to server time, rebuilds the current-hour window in
        // initSecondToolbar and redraws the time label. Type, device and keyword filters are kept.
        b.baseRefreshLayout.setOnRefreshListener {
            selectedTime = App.instance.serverTime
            initSecondToolbar()
            secondToolBar?.notifyMenuAdapter(2)
            viewModel.refresh()
        }
        b.baseRefreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }

    override fun getData() {
        super.getData()
        viewModel.refresh()
    }

    override fun showSecondToolbar(): Boolean = true

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // Builds the default window: from the start of selectedTime's hour to one hour minus a
        // millisecond later.
        selectedTime.let {
            val date = Date(it)
            viewModel.beginTime = date.getDayOfHourTime()
            viewModel.endTime = viewModel.beginTime + hourRangeMillis
            timeMenu.showText = formatSelectTime(viewModel.beginTime, false)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // This extra is the only source of the community id used for both queries and device
        // choice.
        communityId = intent.getStringExtra("extra_community_id")
        viewModel.communityId = communityId
        // Starts with every access type, matching the -10 "all" state of openDoorType.
        viewModel.types = OpenDoorType.accessTypes
        // Built here rather than at declaration because it needs the activity's resources; the
        // label is for the default -10 type.
        openDoorTypeMenu = BottomMenuEntity(R.string.iconfont_form_select, this.getString(DoorBanUtils
            .instance.accessTypeLabel(openDoorType)))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_page
    }

    override fun getVModel(): Class<ResidentAccessViewModel> {
        return ResidentAccessViewModel::class.java
    }

    override fun initValue() {
        super.initValue()
        // Each loadState value is passed straight through as the refresh layout's model.
        viewModel.loadState.observe(this) { applyRefreshModel(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        searchEditText = findViewById(R.id.edt_search_bar)
        // The activity is its own TextWatcher, so every edit reaches afterTextChanged.
        searchEditText.addTextChangedListener(this)

        b.baseRefreshLayout.setHeadAndFooterStyle(this)
        b.baseRefreshLayout.setRefreshModel(0)
        b.baseEmptyView.setEmptyView(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 10720 is handled; other results fall through to the
        // superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 10720) {
            // Device ids are joined with commas, e.g. ids a and b give "a,b". An empty list leaves
            // deviceIds null, which is the same value the "all devices" option sets.
            val deviceList = data?.getSerializableExtra("extra_data_list")
                    as ArrayList<GuardEntity>
            var deviceIds: String? = null
            ArrayList<Any?>().let {
                for (item in deviceList) {
                    it.add(item.id)
                }
                if (!it.isNullOrEmpty()) deviceIds = it.joinToString(",")
            }

            viewModel.entranceGuardId = deviceIds
            //刷新筛选窗界面
            deviceMenu.text = R.string.special_device_text
            // Called without an index here, unlike the single-menu updates above.
            secondToolBar?.notifyMenuAdapter()

            // Reloads with the new device filter and leaves the keyword as it is.
            getData()
        }
    }

}
