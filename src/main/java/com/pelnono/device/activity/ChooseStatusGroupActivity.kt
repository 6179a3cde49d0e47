/*
 * Shows a list of device groups handed over by the caller and returns the position of the tapped
 * group. The list arrives as a Serializable extra and is loaded in initValue. A tap sets
 * extra_position as an OK result and removes the screen through AppManager.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.ChooseStatusGroupAdapter
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.viewmodel.DeviceViewModel

/**
 * 切换状态Group--逻辑
 */
class ChooseStatusGroupActivity :
  BaseRlvListActivity<DeviceGroupEntity, DeviceViewModel>() {

  companion object {
    const val REQUEST_CODE = 31007
    fun startActivityForResult(
      mActivity: Activity,
      mGroupList: ArrayList<DeviceGroupEntity>
    ) {
      val intent =
        Intent(mActivity, ChooseStatusGroupActivity::class.java)
      // The caller passes the list here, and initValue reads it back under the same key.
      intent.putExtra("extra_data_list", mGroupList)
      mActivity.startActivityForResult(intent, REQUEST_CODE)
    }
  }

  // --------------------------系统回调和Listener代码块--------------------------

  override fun initValue() {
    super.initValue()
    //分组集合
    val mGroupList = intent.getSerializableExtra("extra_data_list")
      as ArrayList<DeviceGroupEntity>
    setLoadDataResultFn(mGroupList)
  }

  override fun bindEventListener() {
    super.bindEventListener()
    mAdapter.setItemClickListener { _, _, position ->
      val intent = Intent().apply {
        // The adapter position of the tapped row becomes the result the caller reads.
        this.putExtra("extra_position", position)
      }
      setResult(RESULT_OK, intent)
      AppManager.instance().removeActivity(this)
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    super.initView(savedInstanceState)
    setHeadTitle(R.string.choose_group_text)
  }

  // --------------------------业务或实体类实现类代码块--------------------------

  override fun getAdapter(): ChooseStatusGroupAdapter {
    return ChooseStatusGroupAdapter()
  }


}
