/*
 * Lets the user pick devices from the community device list inherited from DeviceListActivity and
 * returns the picks to the caller in the "extra_data_list" result extra. A caller starts it
 * through one of the companion helpers, which pack options into intent extras that getIntentData
 * reads back. deviceType then sets the title and, for type 1, which device types are loaded. It
 * also decides whether a tap toggles a multi-selection (types 0 and 4) or sets a single adapter
 * selectedId (every other type). After loading, getDataSuccess drops devices outside the filter
 * list and re-checks IDs picked earlier. selectedList is the state shared by the item clicks,
 * select-all, the count label and the confirm button.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.GuardEntity

/**
 * 选择设备界面
 */
class ChooseDeviceActivity : DeviceListActivity() {

    companion object {

        /**
         * Both helpers use this same code, so the caller cannot tell from the request code which
         * helper opened the page.
         */
        const val REQUEST_CODE = 10720

        /**
         * 打开设备选择页面并等待返回结果
         */
        fun startActivityForResult(
            activity: Activity,
            mCommunityId: String?,
            alreadyPickList: ArrayList<String> = arrayListOf(),
            deviceType: Int = 0,
            isBindCheckInDevice: Boolean = false,
            isCanEmpty: Boolean = false,
            filterTypeList: ArrayList<Int> = arrayListOf()
        ) {
            // These keys must match the ones getIntentData reads; "scopeType" carries the
            // bind-check-in flag.
            val intent = Intent(activity, ChooseDeviceActivity::class.java).apply {
                putExtra("extra_community_id", mCommunityId)
                putExtra("extra_data_list", alreadyPickList)
                putExtra("DeviceType", deviceType)
                putExtra("scopeType", isBindCheckInDevice)
                putExtra("is_can_empty", isCanEmpty)
                putExtra("extra_filter_list", filterTypeList)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * 打开设备选择页面（可选择下层功能）并等待返回结果
         */
        fun startActivityForResult(
            activity: Activity,
            mCommunityId: String?,
            deviceType: Int = 0,
            alreadyPickList: ArrayList<String> = arrayListOf(),
            isOnlyPick: Boolean = false
        ) {
            // This variant puts no "is_can_empty" or filter extra, so those options keep their
            // defaults of false and an empty list.
            val intent = Intent(activity, ChooseDeviceActivity::class.java).apply {
                putExtra("extra_community_id", mCommunityId)
                putExtra("DeviceType", deviceType)
                putExtra("extra_data_list", alreadyPickList)
                putExtra("isChooseFn", isOnlyPick)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    // 是否为绑定门禁设备入口
    private var isBindCheckInDevice = false

    // 判断能否为空返回，默认是不能
    private var isCanEmpty = false

    // 是否是选择下层功能
    private var isChooseFn: Boolean = false
    private lateinit var tvSelectCount: TextView
    private lateinit var tvAllChoose: TextView
    private lateinit var lineOne: View
    private lateinit var lineTwo: View
    private lateinit var rlSelectContainer: RelativeLayout
    private var selectedList: ArrayList<GuardEntity> = arrayListOf()
    private var alreadyPickList: ArrayList<String?> = arrayListOf()
    private var filterTypeList: ArrayList<Int> = arrayListOf()


    /**
     * showActionBtn is changed before super.initView runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //不展示卡片的操作按钮
        doorBanAdapter.showActionBtn = false
        super.initView(savedInstanceState)

        tvSelectCount = findViewById(R.id.tv_select_count)
        tvAllChoose = findViewById(R.id.tv_all_choose)
        rlSelectContainer = findViewById(R.id.rl_select_container)
        lineOne = findViewById(R.id.v_line_1)
        lineTwo = findViewById(R.id.v_line_2)
        // Type 1 is single-pick, so the select-all row and its two dividers are hidden. Types
        // other than 0, 1 and 4 keep whatever title the base class sets.
        when (deviceType) {
            0 -> {
                setHeadTitle(if (isBindCheckInDevice) R.string.doorban_check_in_device_text else R.string.link_door_ban_device)
            }
            1 -> {
                setHeadTitle(getString(R.string.choose_write_device_title))
                lineOne.gone()
                lineTwo.gone()
                rlSelectContainer.gone()
            }
            4 -> {
                setHeadTitle(R.string.choose_broadcast_device_text)
            }
        }
    }


    override fun showSecondToolbar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_list
    }


    override fun getIntentData() {
        super.getIntentData()
        @Suppress("UNCHECKED_CAST")
        alreadyPickList = intent.getSerializableExtra("extra_data_list") as ArrayList<String?>

        isBindCheckInDevice = intent.getBooleanExtra("scopeType", isBindCheckInDevice)
        isCanEmpty = intent.getBooleanExtra("is_can_empty", isCanEmpty)
        isChooseFn = intent.getBooleanExtra("isChooseFn", isChooseFn)
        // Only the first helper puts a filter list; otherwise filterTypeList stays empty, which
        // means no filtering.
        if (intent.hasExtra("extra_filter_list")) {
            @Suppress("UNCHECKED_CAST")
            filterTypeList = intent.getSerializableExtra("extra_filter_list") as ArrayList<Int>
        }
    }

    override fun getData() {
        if (deviceType == 1) {
            // Type 1 loads devices of types 1 and 2 directly instead of using the base class
            // query.
            communityViewModel.loadDeviceListByType(communityId, arrayListOf(1, 2))
        } else {
            super.getData()
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.visibleOrGone(true)
        if (isChooseFn) {
            bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        } else {
            if (isBindCheckInDevice) {
                bottomToolBar?.setBottomMenus(arrayListOf(BottomMenuEntity(R.string.iconfont_jiaohao, R.string.bind_new_device_text)))
            }
            // The second argument is true only when no bottom menus exist. In bind-check-in mode
            // the "bind new device" menu is added above, so it is false there.
            bottomToolBar?.setBtnText(when {
                isBindCheckInDevice -> R.string.sure_btn_text
                else -> R.string.sure_link_text
            }, bottomToolBar?.bottomMenus?.isNotEmpty() != true)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        tvAllChoose.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The label doubles as state: when it reads "select all" the tap checks
                // everything, otherwise it clears everything.
                selectAll(((v as TextView).text == getString(R.string.all_select)))
            }
        })

        bottomToolBar?.setBtnActionListener {
            // 未选择且不允许为空时提示，否则返回已选择的设备
            if (selectedList.isNullOrEmpty() && !isCanEmpty) {

                // Type 0 gets the access-device wording; all other types get the generic device
                // wording.
                ToastUtils.warn(if (deviceType == 0) R.string.empty_choose_access_device_tip else R.string.empty_choose_device_tip)
            } else {
                // The result reuses the launching intent, so the incoming options go back with it.
                // "extra_data_list" now holds GuardEntity objects instead of the ID strings that
                // were passed in.
                intent.putExtra("extra_data_list", selectedList)
                setResult(RESULT_OK, intent)
                AppManager.instance().removeActivity(this)
            }
        }

        doorBanAdapter.setItemClickListener { _, item, position ->
            if (deviceType != 0 && deviceType != 4) {
                // 单选
                if (item.id == doorBanAdapter.selectedId) {
                    // Tapping the already selected item deselects it and leaves the selection
                    // empty.
                    doorBanAdapter.selectedId = null
                    selectedList.clear()
                } else {
                    doorBanAdapter.selectedId = item.id
                    selectedList.clear()
                    selectedList.add(item)
                }
                // A full refresh is used because the previously selected row must also redraw
                // unselected.
                doorBanAdapter.notifyDataSetChanged()
            } else {
                // 多选
                item.isCheck = !item.isCheck
                // Only this row needs redrawing in multi-select.
                doorBanAdapter.notifyItemChanged(position)
                if (item.isCheck) {
                    selectedList.add(item)
                } else {
                    selectedList.remove(item)
                }
                // For example, with 3 devices, checking the third makes 3 == 3 and the label
                // switches to "cancel select all".
                setAllChooseText(selectedList.size == guardList.size)
            }
        }

    }

    override fun refreshView() {
        super.refreshView()
        //同步视图状态，没全部选择或者全部不选择都取消全部选择文本
        setAllChooseText(selectedList.size == guardList.size && selectedList.isNotEmpty())
    }

    /**
     *  根据设备的类型去更新已经选怎的数量
     */
    private fun updateCountText() {
        // The door-ban wording is used only when not binding a check-in device and the type is not
        // 4. With 2 picks the label reads the tip text followed by " 2".
        val tipText = if (!isBindCheckInDevice && deviceType != 4) {
            getString(R.string.selected_door_ban_device_tip_text)
        } else {
            getString(R.string.selected_device_tip_text)
        }
        tvSelectCount.text = tipText + " " + selectedList.size
    }

    private fun selectAll(isCheck: Boolean) {
        // Clearing first keeps a repeated select-all from adding the same devices twice.
        selectedList.clear()
        guardList.forEach {
            it.isCheck = isCheck
        }
        if (isCheck) {
            selectedList.addAll(guardList)
        }
        // The whole list is reset on the adapter so every row redraws with its new check state.
        doorBanAdapter.setData(guardList)
        setAllChooseText(selectedList.size == guardList.size)
    }

    /**
     * 设置全选文字
     */
    private fun setAllChooseText(isPickAll: Boolean) {
        tvAllChoose.setText(if (isPickAll) R.string.all_select_cancel else R.string.all_select)
        updateCountText()
    }

    override fun shouldShowExportAll(): Boolean {
        return false
    }

    /**
     * 设备添加新的设备如果有过滤条件，需要判断过滤条件
     */
    override fun dealAddNewDeviceFn(mGuardBody: GuardEntity) {

        //如果是不需要过滤，则继续调用父类
        if (filterTypeList.isNullOrEmpty() || filterTypeList.contains(mGuardBody.secondType)) {
            // A newly added device whose secondType is not in a non-empty filter list is ignored
            // and does not appear.
            super.dealAddNewDeviceFn(mGuardBody)
        }
    }

    override fun getDataSuccess() {
        super.getDataSuccess()
        if (filterTypeList.isNotEmpty()) {
            //进行过滤，如果不存在直接删除
            val stayList = arrayListOf<GuardEntity>()
            // Filtering runs after super.getDataSuccess has filled guardList, keeping only devices
            // whose secondType is listed.
            guardList.forEach {
                if (filterTypeList.contains(it.secondType)) {
                    stayList.add(it)
                }
            }
            // Replacing guardList means the select-all comparisons count only the filtered
            // devices.
            guardList = stayList
        }

        // 进行初始化恢复之前选择的数据
        if (alreadyPickList.isNotEmpty()) {
            // Types 0 and 4 restore every matching ID as a multi-selection. All other types restore a
            // single checked ID.
            if (deviceType == 0 || deviceType == 4) {
                // Each device whose id is in the earlier picks is checked and added to
                // selectedList.
                guardList.forEach {
                    if (alreadyPickList.contains(it.id)) {
                        it.isCheck = true
                        selectedList.add(it)
                    }
                }
                // The isNotEmpty check keeps the label at "select all" when none of the earlier
                // IDs matched. For example, 2 of 2 restored shows "cancel select all".
                setAllChooseText(selectedList.size == guardList.size && selectedList.isNotEmpty())
            } else {
                selectAlreadyPicked()
            }
        }
    }

    private fun selectAlreadyPicked() {
        // Only the first earlier ID is used. selectedId is set even when no device matches, in
        // which case selectedList stays empty.
        doorBanAdapter.selectedId = alreadyPickList[0]
        guardList.forEach {
            if (it.id == alreadyPickList[0]) {
                // The return leaves selectAlreadyPicked from inside the inline forEach, so it
                // stops after the first match.
                selectedList.add(it)
                //这里只存一个
                return
            }
        }

    }
}
