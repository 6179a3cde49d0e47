/*
 * Shows device groups filtered by menu type and lets the user pick whole groups or everything,
 * keeping the picked devices in mSelectDeviceArray and the isPick flags on groups and devices in
 * step with it. getIntentData reads the extras first, because the filter and the button label
 * depend on them. initView then pre-marks devices already held in DeviceUtil and loads the list.
 * Group clicks, select-all and results from the per-group picker all edit the same array, then
 * refresh the count label and the select-all text. Confirming either returns the selection with
 * duplicate ids removed or opens a follow-up screen.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.ChooseGroupDeviceAdapter
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.device.viewmodel.DeviceViewModel

/**
 * 选择设备--逻辑
 */
class ChooseSceneGroupDeviceActivity :
  BaseRlvListActivity<DeviceGroupEntity, DeviceViewModel>() {

  companion object {
    const val REQUEST_CODE = 21205

    /**
     * @param mShowTitle 页面标题
     * @param mDeviceType 菜单类型
     * @param isPickBack 是否采用返回
     */
    fun startActivityForResult(
      activity: Activity,
      mShowTitle: String,
      mDeviceType: Int,
      isPickBack: Boolean = true
    ) {
      // The keys written here are read back in getIntentData and initView; isPickBack decides
      // whether the bottom button returns a result or moves to a next step.
      val intent = Intent(activity, ChooseSceneGroupDeviceActivity::class.java).apply {
        this.putExtra("extra_title", mShowTitle)
        this.putExtra("menuType", mDeviceType)
        this.putExtra("isBackData", isPickBack)
      }
      activity.startActivityForResult(intent, REQUEST_CODE)
    }
  }

  // 筛选条件
  private var menuType = -1
  /**
   * Stays true when the extra is absent, since getBooleanExtra falls back to the current value.
   */
  private var isBackData = true

  // 已选择设备集合
  private var mSelectDeviceArray = arrayListOf<DeviceEntity>()

  // --------------------------系统回调和Listener代码块--------------------------

  override fun getIntentData() {
    super.getIntentData()
    // A missing extra gives 0 here, not the field's initial -1.
    menuType = intent.getIntExtra("menuType", 0)
    isBackData = intent.getBooleanExtra("isBackData", isBackData)
  }

  override fun initBottomToolBar() {
    super.initBottomToolBar()
    // Reads isBackData, so it relies on getIntentData having run first.
    bottomToolBar?.setBtnText(
      if (isBackData) R.string.sure_btn_text else R.string.app_next_step,
      true
    )
  }

  override fun bindEventListener() {
    super.bindEventListener()
    bottomToolBar?.setBtnActionListener {
      //仅选择设备不为空时候，才执行点击事件
      if (mSelectDeviceArray.isNullOrEmpty()) return@setBtnActionListener
      // The click does nothing until at least one device is selected.
      if (isBackData) {
        //回调结果
        sendBackData()
      } else {
        //不采用回调模式
        performExecuteNextStep()
      }
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    super.initView(savedInstanceState)
    setHeadTitle(intent.getStringExtra("extra_title"))
    // 1. 过滤根据类型经过过滤的设备集合
    val mFilterDeviceGroupList = DeviceUtil.instance
      .filterGroupsByType(menuType)
    // 2. 挑选局部逻辑
    markPickedDevices(mFilterDeviceGroupList)
    // 3. 加载数据
    setLoadDataResultFn(mFilterDeviceGroupList)
    // 4.显示文案
    val tipText =
      getString(R.string.show_selcet_device_foramt_text, mSelectDeviceArray.size)
    setSelectLabelText(tipText)
  }

  /**
   * 处理挑选
   */
  private fun markPickedDevices(dataList: ArrayList<DeviceGroupEntity>) {
    // 获取已经存储选择设备集合
    val selectedDeviceList: List<DeviceEntity>? =
      DeviceUtil.instance.getDevices()
    // With no stored list, every device starts unpicked.
    val isJudgeSelectDevice = null != selectedDeviceList
    dataList.forEach { mDeviceGroup ->
      var mSelectCount = 0
      mDeviceGroup.devices.forEach { mDevice ->
        // 1.如果设备存在已选择集合中，则进行选择
        val isPick: Boolean =
          isJudgeSelectDevice && selectedDeviceList!!.contains(mDevice)
        mDevice.isPick = isPick
        // 2.已选择则计数并添加到集合中
        if (mDevice.isPick) {
          mSelectCount++
          mSelectDeviceArray.add(mDevice)
          mDevice.isPick = true
        }
      }

      // A group counts as picked only when all of its devices are; an empty group never does. For
      // example, 2 of 3 picked leaves the group unpicked.
      mDeviceGroup.isPick = mSelectCount != 0 && mSelectCount == mDeviceGroup.devices.size
    }
  }

  /**
   * 刷新全选状态
   */
  private fun refreshSelectState() {
    // Counts picked groups in the adapter, then compares that count with mDataList. For example,
    // with 4 groups all picked and a non-empty selection, the button offers cancel-all.
    val list = mAdapter.list
    val temp = ArrayList<DeviceGroupEntity>()
    for (o in list) {
      val that: DeviceGroupEntity = o as DeviceGroupEntity
      if (that.isPick) {
        temp.add(that)
      }
    }

    // 刷新选择全部文案
    val isSelectAll =
      !mSelectDeviceArray.isNullOrEmpty() && temp.size == mDataList.size
    setChooseAllText(
      getString(if (isSelectAll) R.string.all_select_cancel else R.string.all_select)
    )
  }

  /**
   * 刷新选择的设备的数据
   */
  private fun applyBackDeviceIds(
    mBackDeviceIds: ArrayList<String>,
    isChooseAll: Boolean
  ) {
    // Device flags come from membership in the returned id list. The group flag comes from the
    // caller's isChooseAll and is not recounted.
    mClickItemBody.devices.forEach { device ->
      device.isPick = mBackDeviceIds.contains(device.id)
    }
    // 选择当前设备分组
    mClickItemBody.isPick = isChooseAll
    mAdapter.updateItem(mClickItemBody)
    // 设置选择的设备数量
    val tip =
      getString(
        R.string.show_selcet_device_foramt_text,
        mSelectDeviceArray.size
      )
    // The count comes from mSelectDeviceArray, which onActivityResult may already have replaced
    // with the picker's list.
    setSelectLabelText(tip)
    // 设置分组中选择中设置
    refreshSelectState()
  }

  /**
   * 回调结果
   */
  private fun sendBackData() {
    val intent = Intent()
    //去掉其中相同的设备
    val deviceList = arrayListOf<DeviceEntity>()
    //过滤相同的选择设备
    HashSet<Any?>().let { set ->
      mSelectDeviceArray.forEach { item ->
        if (set.add(item.id)) {
          // Keeps the first device for each id in original order, so ids A, B, A give A, B.
          deviceList.add(item)
        }
      }
    }
    //添加到返回集合中
    intent.putExtra("extra_data_list", deviceList)
    intent.putExtra("isBackData", true)
    setResult(RESULT_OK, intent)
    AppManager.instance().removeActivity(this)
  }

  /**
   * 打开下一步界面
   */
  private fun performExecuteNextStep() {
    // Only the counts -1000 and 1 open a screen; any other count leaves the button without effect.
    val mDeviceCount = DeviceUtil.instance.getDeviceCount()
    val instructActivity: () -> Unit = {
      DeviceInstructActivity
        .startActivityForResult(this, arrayListOf(), menuType)
    }
    when (mDeviceCount) {
      -1000 -> DeviceEventTriggerActivity
        .startActivityForResult(this, menuType)

      // The instruction screen gets an empty device list.
      1 -> {
        instructActivity()
      }
    }
  }

  /**
   * 设置选择全部
   */
  override fun clickChooseAllFn(chooseText: String) {
    // The current button label picks the mode: the select-all text selects everything, and any
    // other text clears everything.
    val isChooseAll = chooseText == getString(R.string.all_select)
    //清空所有选择的设备
    mSelectDeviceArray.clear()
    // The array was cleared above and is rebuilt here, so each device is added once.
    mDataList.forEach { group ->
      group.isPick = isChooseAll
      group.devices.forEach { device ->
        device.isPick = isChooseAll
        if (isChooseAll) {
          mSelectDeviceArray.add(device)
        }
      }
    }
    //刷新数据
    mAdapter.notifyDataSetChanged()
    //刷新设备个数
    val tip =
      getString(R.string.show_selcet_device_foramt_text, mSelectDeviceArray.size)
    setSelectLabelText(tip)
    //刷新按钮文案
    refreshSelectState()
  }

  // --------------------------业务或实体类实现类代码块--------------------------

  override fun isShowSelectTip(): Boolean = true

  override fun isUseFindFunc(): Boolean = true

  override fun showBottomToolBar(): Boolean = true

  override fun filterCondition(
    item: DeviceGroupEntity,
    searchText: String
  ): Boolean {
    // Matching is a case-sensitive substring test on the group name; a group with a null name
    // never matches.
    return (item.name != null && item.name!!.contains(searchText))
  }

  override fun getAdapter(): ChooseGroupDeviceAdapter =
    ChooseGroupDeviceAdapter()

  /**
   * 点击分组，切换整组设备的选择状态
   */
  override fun onClickItemFn(item: DeviceGroupEntity) {
    item.isPick = !item.isPick

    //设置Item内部的数据
    item.devices.forEach { device ->
      if (item.isPick) {
        // Adds only devices not already picked, so a device already chosen is not added twice.
        if (!device.isPick) {
          mSelectDeviceArray.add(device)
        }
      } else {
        // Removal depends on DeviceEntity equality with the stored entries.
        mSelectDeviceArray.remove(device)
      }
      device.isPick = item.isPick

    }

    //刷新条目
    mAdapter.updateItem(item)
    // 设置选择的设备数量
    val tip =
      getString(
        R.string.show_selcet_device_foramt_text,
        mSelectDeviceArray.size
      )
    setSelectLabelText(tip)
    // 设置分组中选择中设置
    refreshSelectState()
  }

  override fun showSetActionPop() {
    // Hands the clicked group's devices and the current selection to the per-device picker, along
    // with the return mode.
    ChooseSceneDeviceActivity.startActivityForResult(
      this, mClickItemBody.name, menuType,
      mClickItemBody.devices,
      mSelectDeviceArray,
      isBackData
    )
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // This flag is later passed to applyBackDeviceIds as the group's picked state.
    val isClickAll = data?.getBooleanExtra("isChooseAllFn", false) ?: false
    if (null != data && data.hasExtra("extra_data_list")) {
      // Replaces the whole selection whenever the extra is present, before the result code is
      // checked, so a cancelled result can still change it.
      mSelectDeviceArray = data.getSerializableExtra("extra_data_list") as
          ArrayList<DeviceEntity>
    }
    when (resultCode) {
      // For any request code, an OK result is forwarded to this screen's caller with ids
      // de-duplicated, and this screen is then removed.
      RESULT_OK -> {
        if (null != data) {
          //去掉其中相同的设备
          val deviceList = arrayListOf<DeviceEntity>()
          //过滤相同的选择设备
          HashSet<Any?>().let { set ->
            mSelectDeviceArray.forEach { item ->
              if (set.add(item.id)) {
                deviceList.add(item)
              }
            }
          }
          data.putExtra("extra_data_list", deviceList)
        }
        setResult(RESULT_OK, data)
        AppManager.instance().removeActivity(this)
      }
      RESULT_CANCELED -> {
        when (requestCode) {
          // A cancelled result from the per-device picker carries the chosen device ids in
          // extra_choose_data.
          21206 -> {
            val filterArray =
              data?.getSerializableExtra("extra_choose_data") as
                  ArrayList<String>
            applyBackDeviceIds(filterArray, isClickAll)
          }
        }
      }
    }
  }
}
