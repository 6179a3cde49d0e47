/*
 * Shows the device broadcasts of one community as a list built on BaseRlvListActivity, with a
 * bottom toolbar for adding broadcasts and for stopping broadcasts on chosen devices. The
 * community arrives as a serializable intent extra, and its id drives every load, add, stop and
 * play request. The view model's broadcastList fills the list, while deleteBroadcastResult and
 * stopBroadcastResult update the list or show a toast after a delete or stop call. Screens opened
 * for a result report back through onActivityResult, where request code 21127 inserts a new
 * broadcast and 10720 turns picked devices into a stop request.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.DeviceBroadcastAdapter
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.DeviceBroadcastEntity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.param.DeviceBroadcastStopParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel

/**
 * 云喇叭-设备广播
 */

class DeviceBroadcastListActivity :
    BaseRlvListActivity<DeviceBroadcastEntity, PropertyViewModel>() {

    companion object {
        /**
         * Puts the community under the key extra_data_model, the same key getIntentData reads
         * back, so the two must change together.
         */
        fun startActivity(activity: Activity, mCommunityBody: CommunityEntity) {
            activity.startActivity(Intent(activity, DeviceBroadcastListActivity::class.java).apply {
                putExtra("extra_data_model", mCommunityBody)
            })
        }
    }

    /**
     * Assigned only in getIntentData, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCommunityBody: CommunityEntity

    override fun getIntentData() {
        super.getIntentData()
        // Requires the extra that startActivity puts, because the unchecked cast fails if it is
        // absent.
        mCommunityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }

    override fun getAdapter() = DeviceBroadcastAdapter()

    override fun showBottomToolBar() = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(
            arrayListOf(
                BottomMenuEntity(R.string.iconfont_jiaohao, R.string.add_broadcast_text),
                BottomMenuEntity(R.string.iconfont_close_speaker, R.string.stop_broadcast_text)
            )
        )
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Menus are matched by their resolved label text rather than by index, so reordering the
        // list in initBottomToolBar keeps each action working.
        bottomToolBar?.setItemClickListener { _, menuEntity, index ->
            when (getString(menuEntity.text)) {
                getString(R.string.add_broadcast_text) -> {
                    AddDeviceBroadcastActivity.startActivityForResult(this, mCommunityBody.id)
                }
                getString(R.string.stop_broadcast_text) -> {
                    // device type 4, fourth argument left at its default
                    ChooseDeviceActivity.startActivityForResult(
                        this, mCommunityBody.id,
                        4, isOnlyPick = true
                    )
                }
            }
        }
    }

    override fun getData() {
        super.getData()
        viewModel.loadDeviceBroadcasts(mCommunityBody.id)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.cloud_device_broadcast_text)
    }

    override fun initValue() {
        super.initValue()
        viewModel.apply {
            // Each emitted list is handed to the base class through setLoadDataResultFn.
            broadcastList.observe(this@DeviceBroadcastListActivity) {
                setLoadDataResultFn(it)
            }
            deleteBroadcastResult.observe(this@DeviceBroadcastListActivity) {
                // The delete result value is ignored, and deleteItemFn runs on every emission.
                deleteItemFn()
            }
            stopBroadcastResult.observe(this@DeviceBroadcastListActivity) {
                ToastUtils.success(R.string.operate_success)
            }
        }
    }

    /**
     * 显示删除确认窗口
     */
    private fun showDeleteConfirmDialog() {
        CommonConfirmDialog(this).apply {
            // Formats the clicked item's title into config_del_tip_format for the confirmation
            // text.
            setData(getString(R.string.config_del_tip_format, mClickItemBody.title))
            setConfirmText(R.string.sure_delete_text, true)
            setSureResponse {
                // Deletes only the clicked broadcast, wrapped in a one-element id list.
                viewModel.deleteDeviceBroadcasts(arrayListOf(mClickItemBody.id))
            }
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                21127 -> {
                    // The returned broadcast is inserted at position 0, and the list scrolls there
                    // so it is visible without a reload.
                    addPositionItem(0, data?.getSerializableExtra("extra_data_model") as DeviceBroadcastEntity)
                    mRlvView.scrollToPosition(0)
                }
                10720 -> {
                    // Each picked GuardEntity contributes its id, possibly null, in pick order, so
                    // two picked devices give a deviceIds list of two entries.
                    val deviceBodyList: ArrayList<GuardEntity> = data?.getSerializableExtra("extra_data_list") as ArrayList<GuardEntity>
                    val idList = ArrayList<String?>()
                    deviceBodyList.forEach {
                        idList.add(it.id)
                    }
                    viewModel.stopDeviceBroadcasts(DeviceBroadcastStopParams().apply { deviceIds = idList })
                }
            }
        }
    }

    override fun showSetActionPop() {
        super.showSetActionPop()
        // The action ids 1 and 2 are the values the dialog callback below switches on.
        val data: ArrayList<BottomActionItemModel> = arrayListOf(
            BottomActionItemModel("播报", 1),
            BottomActionItemModel(getString(R.string.delete), 2, 1)
        )
        // The dialog title falls back to the generic operate string when the clicked item has no
        // title.
        PopBottomActionDialog(this, mClickItemBody.title ?: getString(R.string.operate), data) {
            when (it) {
                1 -> {
                    // Playing opens the send screen with the community id and the clicked
                    // broadcast's id.
                    SendDeviceBroadCastActivity.startActivity(this, mCommunityBody.id, mClickItemBody.id)
                }
                2 -> {
                    showDeleteConfirmDialog()
                }
            }
        }.showAtBottom(window.decorView)
    }
}
