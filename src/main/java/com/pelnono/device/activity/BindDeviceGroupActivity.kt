/*
 * Lets the user choose device groups, and the devices inside them, to bind. The choices are kept
 * in bindGroupIds, a list of BindGroupIdEntity that arrives in the intent and goes back as the
 * result. getIntentData loads the incoming selection, and getData requests the group-and-device
 * tree. The observer set up in initValue prunes that selection against the loaded groups before
 * they are shown. Tapping a row, the choose-all button and the per-group device picker each edit
 * bindGroupIds, then refresh the group/device count label and the choose-all text.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.BindDeviceGroupAdapter
import com.pelnono.device.model.entity.BindGroupIdEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import java.util.ArrayList
import java.util.HashMap

class BindDeviceGroupActivity : BaseRlvListActivity<DeviceGroupEntity, DeviceViewModel>() {

    /**
     * Holds one entry per selected group: the group id and the ids of its chosen devices.
     * getIntentData replaces the whole list.
     */
    private var bindGroupIds: ArrayList<BindGroupIdEntity> = ArrayList()

    override fun isUseFindFunc(): Boolean = true

    override fun isShowSelectTip(): Boolean = true

    override fun showBottomToolBar(): Boolean = true

    override fun getAdapter(): BindDeviceGroupAdapter = BindDeviceGroupAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra("extra_title"))
    }

    override fun initValue() {
        super.initValue()

        viewModel.communityList.observe(this) { deviceGroups -> onDeviceGroupsLoaded(deviceGroups) }
    }

    private fun onDeviceGroupsLoaded(deviceGroups: ArrayList<DeviceGroupEntity>) {
        // Runs only when there is a prior selection. Groups missing from the tree lose their
        // entry, and unknown device ids are dropped. For example, a group of 4 devices whose entry
        // lists 2 of them plus a foreign id keeps those 2, and its isPick becomes false.
        if (bindGroupIds.isNotEmpty()) {
            val tempList = ArrayList<BindGroupIdEntity>()
            deviceGroups.forEach {
                val source = bindGroupIds.firstOrNull { e -> e.id == it.id }
                if (source != null) {
                    var size = 0
                    val deviceIds = ArrayList<String?>()
                    it.devices.forEach { device ->
                        if (source.bindDeviceIds?.contains(device.deviceId) == true) {
                            ++size
                            deviceIds.add(device.deviceId)
                        }
                    }

                    val temp = BindGroupIdEntity()
                    temp.id = it.id
                    temp.bindDeviceIds = deviceIds
                    // An entry survives if at least one device still matches. A group with no
                    // devices also keeps its entry with an empty id list, and its isPick becomes
                    // true because 0 equals 0.
                    if (deviceIds.isNotEmpty() || it.devices.isEmpty()) {
                        tempList.add(temp)
                    }

                    it.isPick = size == it.devices.size
                }
            }
            // Refills the same list in place, so every later edit works on the pruned selection.
            bindGroupIds.clear()
            bindGroupIds.addAll(tempList)
        }
        setLoadDataResultFn(deviceGroups)
        setSelectLabelText(formatSelectLabel())
        refreshChooseAllText()
    }

    override fun getData() {
        super.getData()

        val options = HashMap<String, Any>()
        options["belongPk"] = App.instance.getUserInfo.id
        options["belongType"] = 2
        viewModel.getGroupAndDeviceTree(options)
    }

    override fun clickChooseAllFn(chooseText: String) {
        // The button text decides the action. While it reads the select-all string, everything is
        // selected; any other text clears the selection.
        selectAll(chooseText == getString(R.string.all_select))
    }

    private fun selectAll(isChooseAll: Boolean) {
        // Rebuilds from scratch. With false, only the clear and the unpicking of every row take
        // effect.
        bindGroupIds.clear()
        mDataList.forEach {
            it.isPick = isChooseAll
            if (isChooseAll) {
                val bindGroupIdEntity = BindGroupIdEntity()
                bindGroupIdEntity.id = it.id

                val deviceIds = ArrayList<String?>()
                for (device in it.devices) {
                    deviceIds.add(device.deviceId)
                }
                bindGroupIdEntity.bindDeviceIds = deviceIds

                bindGroupIds.add(bindGroupIdEntity)
            }
        }

        mAdapter.notifyDataSetChanged()

        setSelectLabelText(formatSelectLabel())
        refreshChooseAllText()
    }

    private fun formatSelectLabel(): String {
        // For example, two entries holding 3 and 0 device ids give the format arguments (2, 3).
        val groupSize = bindGroupIds.size
        var deviceSize = 0
        bindGroupIds.forEach {
            if (it.bindDeviceIds != null) {
                deviceSize += it.bindDeviceIds?.size!!
            }
        }
        return getString(R.string.show_group_device_format_text, groupSize, deviceSize)
    }

    private fun refreshChooseAllText() {
        // The text switches to cancel only when the entry count equals the row count, for example
        // 5 entries for 5 rows.
        val isAllSelect = bindGroupIds.isNotEmpty() && bindGroupIds.size == mDataList.size
        val chooseAllText = getString(if (isAllSelect) R.string.all_select_cancel else R.string.all_select)
        setChooseAllText(chooseAllText)
    }

    override fun getIntentData() {
        super.getIntentData()

        // Whatever this holds when the tree arrives is what onDeviceGroupsLoaded prunes.
        bindGroupIds = intent.getSerializableExtra("extra_data_list") as ArrayList<BindGroupIdEntity>
    }

    /**
     * Searching matches on a name substring. A group with a null name never matches.
     */
    override fun filterCondition(item: DeviceGroupEntity, searchText: String): Boolean = item.name?.contains(searchText) == true

    override fun bindEventListener() {
        super.bindEventListener()

        bottomToolBar?.setBtnActionListener {
            // Sends the selection back under the same key it arrived with, reusing the incoming
            // intent as the result.
            intent.putExtra("extra_data_list", bindGroupIds)
            setResult(RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
    }

    override fun onClickItemFn(item: DeviceGroupEntity) {
        // The old entry is always removed first, so a group never gets two entries. Picking then
        // selects all of its devices. For example, a group with 2 of its 4 devices chosen becomes
        // fully chosen with one tap.
        item.isPick = !item.isPick

        // 删除该项
        val temp = bindGroupIds.firstOrNull { it.id == item.id }
        if (temp != null) {
            bindGroupIds.remove(temp)
        }

        // 选择时将绑定的设备添加到列表中
        if (item.isPick) {
            val bindGroupIdEntity = BindGroupIdEntity()
            bindGroupIdEntity.id = item.id

            val deviceIds = ArrayList<String?>()
            for (device in item.devices) {
                deviceIds.add(device.deviceId)
            }
            bindGroupIdEntity.bindDeviceIds = deviceIds

            bindGroupIds.add(bindGroupIdEntity)
        }

        setSelectLabelText(formatSelectLabel())
        refreshChooseAllText()

        mAdapter.updateItem(item)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        
        bottomToolBar?.setBtnText(R.string.done, true)
    }

    override fun showSetActionPop() {
        val temp = bindGroupIds.firstOrNull { it.id == mClickItemBody.id }
        // Opens the device picker for the clicked group, seeded with its current device ids or an
        // empty list. The answer comes back in onActivityResult.
        BindDeviceActivity.startActivityForResult(this, mClickItemBody.name, mClickItemBody.devices, temp?.bindDeviceIds ?: ArrayList())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // These are the device ids chosen in the picker for mClickItemBody.
            val mResultDataList = data?.getSerializableExtra("extra_data_list") as ArrayList<String>

            val temp = bindGroupIds.firstOrNull { it.id == mClickItemBody.id }
            if (temp != null) {
                // For a group that already has an entry, a non-empty result replaces its ids in
                // place, and an empty result removes the entry.
                if (mResultDataList.isNotEmpty()) {
                    temp.bindDeviceIds?.clear()
                    temp.bindDeviceIds?.addAll(mResultDataList)
                } else {
                    bindGroupIds.remove(temp)
                }
                updateClickItemPick(mResultDataList)
            } else {
                // For a group that was not selected, an empty result changes nothing, not even
                // isPick or the labels.
                if (mResultDataList.isNotEmpty()) {
                    val bindGroupIdEntity = BindGroupIdEntity()
                    bindGroupIdEntity.id = mClickItemBody.id

                    val deviceIds = ArrayList<String?>()
                    deviceIds.addAll(mResultDataList)
                    bindGroupIdEntity.bindDeviceIds = deviceIds

                    bindGroupIds.add(bindGroupIdEntity)

                    updateClickItemPick(mResultDataList)
                }
            }
        }
    }

    private fun updateClickItemPick(mResultDataList: ArrayList<String>) {
        // Sets isPick only when the counts match, for example 4 of 4 devices. A smaller or empty
        // result clears isPick.
        mClickItemBody.isPick = mResultDataList.isNotEmpty() && mClickItemBody.devices.size == mResultDataList.size
        mAdapter.updateItem(mClickItemBody)
        setSelectLabelText(formatSelectLabel())
        refreshChooseAllText()
    }

    companion object {
        /**
         * onActivityResult also checks this code for results coming back from BindDeviceActivity.
         */
        const val REQUEST_CODE = 21018


        /**
         * 启动选择绑定的设备
         *
         * @param activity      界面
         * @param mBindGroupIds 绑定的设备分组ID
         */
        fun startActivityForResult(activity: Activity, mShowTitle: String?, mBindGroupIds: ArrayList<BindGroupIdEntity>) {
            val intent = Intent(activity, BindDeviceGroupActivity::class.java)
            intent.putExtra("extra_title", mShowTitle)
            // Passing the current selection lets the screen reopen with it already marked.
            intent.putExtra("extra_data_list", mBindGroupIds)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
