/*
 * Lets the user pick one device group from the logged-in user's group tree and hands the chosen
 * entity back to the caller. The launcher passes a preselected group id and a filter flag, which
 * getIntentData stores. initView relies on mGroupId already being read so the adapter can
 * highlight it. getData asks the view model for the tree, and the communityList observer filters
 * it, restores the preselected entity, toggles the empty view and fills the adapter. Row taps
 * replace the single selection, and confirming returns it as RESULT_OK and closes the screen.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.device.R
import com.pelnono.device.adapter.ChooseDeviceGroupAdapter
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.viewmodel.DeviceViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

import javax.inject.Inject

@AndroidEntryPoint
class ChooseDeviceGroupActivity: Hilt_ChooseDeviceGroupActivity<LayoutRecyclerviewBinding, DeviceViewModel>() {

    @Inject
    lateinit var groupAdapter: ChooseDeviceGroupAdapter

    private val rlvView: RecyclerView by lazy { findViewById(R.id.baseRecyclerView) }
    private val emptyView: EmptyView by lazy { findViewById(R.id.baseEmptyView) }

    private var selectGroup: DeviceGroupEntity? = null

    private var mGroupId: String? = null
    /**
     * Defaults to true and keeps that value when the launching intent lacks the "scopeType" extra.
     */
    private var isOnlyShowUser = true

    companion object {
        /**
         * Callers match this code in onActivityResult; "isChooseFn" carries the preselected group
         * id and "scopeType" the filter flag, both read back in getIntentData.
         */
        const val REQUEST_CODE = 20627
        fun startActivityForResult(activity: Activity, mGroupId: String?, isOnlyShowUser: Boolean = true) {
            val intent = Intent(activity, ChooseDeviceGroupActivity::class.java)
            intent.putExtra("isChooseFn", mGroupId)
            intent.putExtra("scopeType", isOnlyShowUser)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getVModel(): Class<DeviceViewModel> = DeviceViewModel::class.java

    private fun clickSureFn() {
        if(selectGroup == null) {
            ToastUtils.warn(R.string.empty_choose_group_tip)
            return
        }
        // The result reuses the activity's own launch intent, so the caller also gets back the
        // "isChooseFn" and "scopeType" extras next to "extra_data_model".
        intent.putExtra("extra_data_model", selectGroup)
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

        // Selection is single: each tap replaces selectGroup, and the full refresh repaints so
        // only the row whose id equals selectedId shows as chosen.
        groupAdapter.setItemClickListener { _, bean, _ ->
            selectGroup = bean
            groupAdapter.selectedId = selectGroup?.id
            groupAdapter.notifyDataSetChanged()
        }
    }

    override fun getData() {
        super.getData()
        val param = hashMapOf<String, Any>()
        param["belongPk"] = App.instance.getUserInfo.id
        // This belongType of 2 is the same value the observer filters on when isOnlyShowUser is
        // set.
        param["belongType"] = 2
        viewModel.getGroupAndDeviceTree(param)
    }

    override fun getIntentData() {
        super.getIntentData()
        mGroupId = intent.getStringExtra("isChooseFn")
        isOnlyShowUser = intent.getBooleanExtra("scopeType", isOnlyShowUser)
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initValue() {
        super.initValue()
        viewModel.communityList.observe(this) { beans ->
            val tempList = if(isOnlyShowUser) beans.filter { it.belongType == 2 } as ArrayList else beans
            // Restores the preselection so confirming without a tap returns the caller's group; if
            // mGroupId is null or absent from the list, selectGroup becomes null and confirming
            // shows the warning toast.
            getGroupSelectInfo(tempList)
            emptyView.setEmptyView(tempList.isEmpty())
            groupAdapter.setData(tempList, false)
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.device_group_text)
        groupAdapter.selectedId = mGroupId
        rlvView.init(groupAdapter)
        // Hidden until the first result arrives, after which the observer shows it only for an
        // empty list.
        emptyView.setEmptyView(false)
    }

    private fun getGroupSelectInfo(beans: ArrayList<DeviceGroupEntity>) {
        selectGroup = beans.find { it.id == mGroupId }
    }
}
