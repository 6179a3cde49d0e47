/*
 * Shows the user's devices as a paged list with rename and delete actions for each item. The
 * PagingData flow from model.e() is collected in initView and fed to the adapter, and taps reach
 * onClickPosition, which opens a bottom menu. Renaming starts another screen with request code 2
 * and patches the returned title into the adapter row without reloading. Deleting asks for
 * confirmation and calls model.d, and every emission of model.f() refreshes the list.
 */
package com.pelnono.security

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.pelnono.base.databinding.ActivityBasePagingListBinding
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.viewmodel.ViewModelPropertyDelegate
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.adapter.DeviceManagerListAdapter
import com.pelnono.user.viewmodel.DeviceManagerViewModel
import dagger.hilt.android.AndroidEntryPoint
import entrypoint.ChatActivityInjector
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class DeviceManageListActivity :
    Hilt_DeviceManageListActivity<ActivityBasePagingListBinding, DeviceInfo>(), OnClickPositionListener<DeviceInfo> {

    //对设备进行管理的页面
    private val model by ViewModelPropertyDelegate(DeviceManagerViewModel::class.java)
    /**
     * Used both to start the rename screen and to match its result in onActivityResult.
     */
    private val deviceRequestCode = 2
    lateinit var deviceInfo: DeviceInfo//用户选择的设备
    private var clickedPosition = 0//选中的位置
    /**
     * Holds the latest emission of model.e(); reading it before the first emission throws.
     */
    internal lateinit var pagingData: PagingData<DeviceInfo>

    override fun getLayoutId(): Int {
        return R.layout.activity_base_paging_list
    }

    override fun initAdapter() {
        // The activity is passed as the listener, so item taps arrive in onClickPosition.
        adapter = DeviceManagerListAdapter(this@DeviceManageListActivity)
        recyclerView?.adapter = adapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.common_device_manage))
        observeDeviceList()
    }

    override fun getData() {
        super.getData()
        model.f().observe(this) { refresh() }
    }

    private fun observeDeviceList() {
        lifecycleScope.launchWhenCreated {
            // collectLatest cancels work on an older PagingData once a newer one arrives, so only
            // the newest reaches the adapter.
            model.e().collectLatest {
                pagingData = it
                adapter.submitData(lifecycle, it)
            }
        }
    }

    private fun showItemActions(item: DeviceInfo, position: Int) {
        val actions = mutableListOf<BottomActionItemModel>()
        // The second argument is the id the callback receives: 1 renames and 2 deletes, matching
        // the when below.
        actions.add(BottomActionItemModel(getString(R.string.modify_device_name), 1, 0))
        actions.add(BottomActionItemModel(getString(R.string.del_device), 2, 1))
        PopBottomActionDialog(this, item.title, actions) {
            when (it) {
                /*① 修改设备名称*/
                1 -> entryPointFromActivity(ChatActivityInjector::class.java).securityImpl.startDeviceEdit(
                    context as Activity,
                    deviceRequestCode,
                    item,
                    position
                )
                /*② 删除该设备*/
                2 -> deleteDevice(item)
            }
        }.showAtBottom(window.decorView)
    }

    /*删除设备*/
    private fun deleteDevice(item: DeviceInfo) {
        val dialog = CommonConfirmDialog(context)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(getString(R.string.del_device_tip, item.title))
        dialog.setConfirmText(R.string.sure_del, true)
        dialog.setSureResponse {
            // A missing id is sent as 0L rather than skipping the call.
            model.d(item.id ?: 0L)
        }
        dialog.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored.
        if (requestCode == deviceRequestCode && resultCode == RESULT_OK) {
            // A RESULT_OK reply must carry a DeviceInfo under "return_data", since data!! and the
            // cast throw otherwise; a missing "position" defaults to 0 and targets the first row.
            val deviceInfo = data!!.getSerializableExtra("return_data") as DeviceInfo
            //用户编辑改过设备名称
            val position = data.getIntExtra("position", 0)
            //更新设备列表的昵称
            adapter.edit(position) { this?.title = deviceInfo.title }
        }
    }

    override fun onClickPosition(item: DeviceInfo, position: Int) {
        this.deviceInfo = item
        this.clickedPosition = position
        showItemActions(item, position)
    }

    override fun showToolbar(): Boolean {
        return true
    }
}
