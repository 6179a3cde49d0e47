/*
 * Shows the bitmap from LinkedNvrViewModel in the QR image view, and keeps the view model polling
 * only while the page is resumed. getData subscribes to qrBitmap, onResume starts polling and
 * onPause stops it. The bottom toolbar opens MobileNumberAssociationActivity. A RelationBatchEvent
 * from EventBus removes this page through AppManager.
 */
package com.pelnono.monitor.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityLinkedNvrBinding
import com.pelnono.monitor.entity.event.RelationBatchEvent
import com.pelnono.monitor.vm.LinkedNvrViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 关联 NVR 页面：显示视图模型提供的图片，并提供其他关联方式的入口。
 */
class LinkedNvrActivity : BaseBindActivity<ActivityLinkedNvrBinding>() {

    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so it
     * outlives configuration changes.
     */
    val viewModel: LinkedNvrViewModel by lazy {
        ViewModelProvider(this).get(LinkedNvrViewModel::class.java)
    }

    override fun getData() {
        super.getData()
        viewModel.qrBitmap.observe(this) {
            applyBitmap(it)
        }
    }

    private fun applyBitmap(it: Bitmap?) {
        // Clears the view's background before the bitmap is shown; a null bitmap leaves the view
        // blank.
        b.qrCodeImage.background = null
        b.qrCodeImage.setImageBitmap(it)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_linked_nvr
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val items = arrayListOf<BottomMenuEntity>()
        items.add(
            BottomMenuEntity(
                R.string.iconfont_links,
                R.string.other_ways_to_associate
            )
        )
        bottomToolBar?.setBottomMenus(items)
        // The listener ignores its arguments, so a click anywhere on the single menu item opens
        // the association screen.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            MobileNumberAssociationActivity.startActivity(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Registration lets the handler below receive RelationBatchEvent on the main thread.
        EventBus.getDefault().register(this)
        setHeadTitle(R.string.associate_more_monitoring_accounts)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RelationBatchEvent) {
        AppManager.instance().removeActivity(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        viewModel.startPolling()
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    companion object {
        fun startActivity(activity: BaseActivity) {
            activity.startActivity(Intent(activity, LinkedNvrActivity::class.java))
        }
    }
}
