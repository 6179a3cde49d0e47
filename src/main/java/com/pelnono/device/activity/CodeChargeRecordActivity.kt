/*
 * Shows a paged list of charge records for one device code. getIntentData puts the code into the
 * view model's query parameters. initValue then collects the view model's paging flow into the
 * adapter. The page title and adapter are fixed, and the layout is reused from the status log
 * screen.
 */
package com.pelnono.device.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.leo.paging_ktx.base.BasePagingListBindActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.CodeChargeRecordAdapter
import com.pelnono.device.databinding.ActivityDeviceStatusLogBinding
import com.pelnono.device.model.entity.ChargeRecordEntity
import com.pelnono.device.viewmodel.CodeChargeRecordViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * 充电记录
 */
class CodeChargeRecordActivity :
  BasePagingListBindActivity<ActivityDeviceStatusLogBinding, ChargeRecordEntity>() {

  companion object {

    // 设备编号
    fun startActivity(
      context: Context,
      deviceCode: String?
    ) {
      val intent =
        Intent(context, CodeChargeRecordActivity::class.java).apply {
          // The code may be null; getIntentData then skips setting query parameters.
          this.putExtra("extra_device_code", deviceCode)
        }
      context.startActivity(intent)
    }
  }

  // --------------------------系统回调和Listener代码块--------------------------

  private var deviceCode: String? = null

  private val viewModel by viewModels<CodeChargeRecordViewModel>()

  override fun getIntentData() {
    super.getIntentData()
    deviceCode = intent.getStringExtra("extra_device_code")
    // With no device code, queryParams is left as the view model holds it, so no device filter is
    // added here.
    deviceCode?.let {
      //1. 设置参数
      val map = HashMap<String, Any?>()
      map["deviceCode"] = it
      viewModel.queryParams = map
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    super.initView(savedInstanceState)
    setHeadTitle(R.string.charge_record_text)
  }

  override fun initValue() {
    super.initValue()
    // Collection starts once the activity reaches the created state.
    lifecycleScope.launchWhenCreated {
      // collectLatest drops work on an older paging snapshot when a newer one arrives, and
      // submitData ties updates to this lifecycle.
      viewModel.pagingData.collectLatest {
        adapter.submitData(lifecycle, it)
      }
    }
  }

  // --------------------------业务或实体类实现类代码块--------------------------

  override fun getLayoutId(): Int = R.layout.activity_device_status_log

  override fun initAdapter() {
    // The adapter field must be set here, because initValue submits paging data into it.
    adapter = CodeChargeRecordAdapter()
    recyclerView?.adapter = adapter
  }


}
