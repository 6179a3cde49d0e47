/*
 * Picks one of the current user's device groups for a DeviceShareEntity and submits it through
 * addDeviceByShare. The group tree is requested with the user id as belongPk and shown in a list.
 * Tapping a row stores its id as the adapter's selectedId, and the confirm button copies that id
 * into the entity before calling the view model. When deviceAddedByShare emits, a ShareStatusEvent
 * is posted, the screen is removed and a success toast appears.
 */
package com.pelnono.device.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.adapter.ShareDeviceChooseGroupAdapter
import com.pelnono.device.event.ShareStatusEvent
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.DeviceShareEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import org.greenrobot.eventbus.EventBus

class ShareDeviceChooseGroupActivity:BaseRlvListActivity<DeviceGroupEntity,DeviceViewModel>() {

    /**
     * Set from the launch intent in getIntentData; confirmGroupSelection later writes groupId into
     * it.
     */
    private lateinit var mDeviceShareBody: DeviceShareEntity
    /**
     * Only forwarded in the ShareStatusEvent and may be null.
     */
    private var deputyId:String? = null

    override fun getAdapter(): ShareDeviceChooseGroupAdapter = ShareDeviceChooseGroupAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.share_device_text)
    }

    override fun getIntentData() {
        super.getIntentData()
        mDeviceShareBody = intent.getSerializableExtra("extra_data_model") as DeviceShareEntity
        deputyId = intent.getStringExtra("extra_deputy_id")
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
           confirmGroupSelection()
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text,true)
    }

    override fun onClickItemFn(item: DeviceGroupEntity) {
        super.onClickItemFn(item)
        (mAdapter as ShareDeviceChooseGroupAdapter).selectedId = item.id
        mAdapter.notifyDataSetChanged()
    }

    override fun getData() {
        super.getData()
        viewModel.getGroupTree(
            DeviceGroupEntity().apply {
                // Groups are requested for the logged-in user, passed as belongPk.
                belongPk = App.instance.getUserInfo.id.toString()
            }
        )
    }

    override fun initValue() {
        super.initValue()
        viewModel.community.observe(this, Observer {
            setLoadDataResultFn(it)
        })
        viewModel.deviceAddedByShare.observe(this, Observer {
            // EventBus subscribers receive deputyId with status 1 before this screen is removed.
            val event = ShareStatusEvent(deputyId, 1)
            EventBus.getDefault().post(event)
            AppManager.instance().removeActivity(this)
            ToastUtils.success(R.string.operate_success)
        })
    }

    private fun confirmGroupSelection() {

        // A null or empty selection blocks submission and shows a warning.
        if ((mAdapter as ShareDeviceChooseGroupAdapter).selectedId.isNullOrEmpty()) {
            ToastUtils.warn(R.string.empty_choose_group_tip)
            return
        }

        // The group id is written into the incoming entity itself, so the request keeps every
        // other field the caller set.
        mDeviceShareBody.groupId = (mAdapter as ShareDeviceChooseGroupAdapter).selectedId
        viewModel.addDeviceByShare(mDeviceShareBody)
    }

    override fun showBottomToolBar(): Boolean = true

    companion object {

        /**
         * mUniqueKey is read back as deputyId and only used in the posted event.
         */
        fun startActivity(context: Context, mDeviceShareBody: DeviceShareEntity, mUniqueKey: String?) {
            val instance = Intent(context, ShareDeviceChooseGroupActivity::class.java)
            instance.putExtra("extra_data_model",mDeviceShareBody)
            instance.putExtra("extra_deputy_id",mUniqueKey)
            context.startActivity(instance)
        }

    }


}
