/*
 * Lets the user tick any number of devices belonging to a given user and returns their ids. The
 * caller passes the user id and the ids already chosen. getIntentData stores both, and getData
 * requests that user's group tree. The observer flattens every group's devices into one list,
 * pre-ticks rows whose id is already chosen and hands them to the base list. Taps toggle isPick
 * and keep selectList in step, and confirming returns the id list in a fresh intent.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.adapter.ChooseDeviceOfAuthAdapter
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.viewmodel.DeviceViewModel

import java.util.ArrayList

class ChooseDeviceOfAuthActivity: BaseRlvListActivity<DeviceEntity, DeviceViewModel>() {

    private var userId: String? = null

    /**
     * Seeded from the caller's ids, so ids that match no loaded device are kept and returned as
     * well.
     */
    private var selectList: ArrayList<String?> = arrayListOf()

    companion object {
        const val REQUEST_CODE = 21212
        fun startActivityForResult(activity: Activity, mBelongPk: String?, mSelectList: ArrayList<String>) {
            val intent = Intent(activity, ChooseDeviceOfAuthActivity::class.java)
            intent.putExtra("extra_user_id", mBelongPk)
            intent.putExtra("extra_choose_data", mSelectList)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getAdapter(): ChooseDeviceOfAuthAdapter = ChooseDeviceOfAuthAdapter()

    override fun onClickItemFn(bean: DeviceEntity) {
        // Because the observer sets isPick from selectList.contains, a toggle on a loaded row only
        // adds an id that was absent and only removes one that was present.
        bean.isPick = !bean.isPick
        if(bean.isPick) {
            selectList.add(bean.id)
        } else {
            selectList.remove(bean.id)
        }
        mAdapter.updateItem(bean)
    }

    private fun clickSureFn() {
        // An empty selection is refused with a toast, and the screen stays open.
        if(selectList.isEmpty()) {
            ToastUtils.warn(R.string.please_choose_device_text)
            return
        }
        val intent = Intent()
        intent.putExtra("extra_data_list", selectList)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener{ clickSureFn() }
    }

    override fun getData() {
        super.getData()
        viewModel.getGroupTree(DeviceGroupEntity().apply { belongPk = userId })
    }

    override fun getIntentData() {
        super.getIntentData()
        userId = intent.getStringExtra("extra_user_id")
        // The caller must always supply this extra, since the cast needs a non-null list.
        selectList = intent.getSerializableExtra("extra_choose_data") as ArrayList<String?>
    }

    override fun initValue() {
        super.initValue()
        viewModel.community.observe(this) { groups ->
            // The group tree's devices are the rows to choose from.
            val beans = ArrayList(groups.flatMap { it.devices })
            beans.forEach { it ->
                it.isPick = selectList.contains(it.id)
            }
            // The confirm bar is hidden when the user has no devices at all.
            bottomToolBar?.visibleOrGone(beans.isNotEmpty())
            setLoadDataResultFn(beans)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.choose_device_text)
    }

}
