/*
 * Shows the user's communities in a list, and the scopeType argument decides what tapping one
 * does. That argument arrives through the bundle built by the companion's startActivity and is
 * read in getIntentData. It then selects the toolbar entries, arrow mode, permission loading and
 * the screen that opens. PropertyViewModel loads the list and reports disband results through
 * LiveData, which onListLoaded and onCommunityRemoved apply to the injected adapter. clickEntity
 * is shared state: the action button sets it, and both the disband dialog and the removal handler
 * read it.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.ViewModelPropertyDelegate
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.CommunityAdapter
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.device.model.YHMonitors
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.user.utils.PropertyPermissionUtils
import com.pelnono.user.viewmodel.PermissionViewModel
import javax.inject.Inject

class PropertyCommunityListFragment :
    Hilt_PropertyCommunityListFragment<LayoutRecyclerviewBinding, PropertyViewModel>() {
    /**
     * Stays 0 when the fragment has no arguments or the bundle lacks "scopeType".
     */
    private var scopeType = 0
    /**
     * Set only by the adapter's action click, and read by showDisbandDialog and
     * onCommunityRemoved, so those run only after an action click has assigned it.
     */
    private lateinit var clickEntity: CommunityEntity

    @Inject
    lateinit var communityAdapter: CommunityAdapter
    private lateinit var emptyView: EmptyView
    private lateinit var recyclerView: RecyclerView
    private val mediaFileDownloadViewModelLazy =
        viewModels<MediaFileDownloadViewModel>()
    /**
     * Resolves the viewModels lazy on first access, which is the first item tap.
     */
    private val mediaFileDownLoadViewModel: MediaFileDownloadViewModel
        get() = mediaFileDownloadViewModelLazy.value

    private val permissionViewModelDelegate = ViewModelPropertyDelegate(PermissionViewModel::class.java)
    private val permissionViewModel by permissionViewModelDelegate

    override fun getIntentData() {
        super.getIntentData()
        // getInt falls back to the current value when the key is missing, and the elvis keeps it
        // when arguments is null.
        scopeType = arguments?.getInt("scopeType", scopeType) ?: scopeType
    }

    override fun getViewModelClass(): Class<PropertyViewModel>? {
        return PropertyViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_peroperty_community_list
    }

    override fun initData() {
        super.initData()
        // Permissions are requested only for scopeType 0, and the observer in initValue copies
        // whatever list arrives into PropertyPermissionUtils.
        if (scopeType == 0) {
            permissionViewModel.loadPermissions(601)
        }
        viewModel.loadCommunityList()
    }

    override fun initToolbar() {
        super.initToolbar()
        // -100 and 3 get no right-hand toolbar entries; these are the same values that turn on
        // arrowMode in initView.
        if (scopeType == -100 || scopeType == 3) {
            return
        }
        val dataList = ArrayList<HeadEntity>()
        dataList.add(HeadEntity(getString(R.string.iconfont_add_community), getString(R.string.add_community)))
        dataList.add(HeadEntity(getString(R.string.iconfont_add_owner), getString(R.string.join_exist_community_text)))
        // The toolbar click handler matches entries by their bottomTx text, so these labels must
        // stay equal to the strings it compares.
        toolbar?.setRightList(dataList)
    }

    override fun initValue() {
        super.initValue()
        viewModel.getCommunityListLiveData().observe(
            this
        ) { onListLoaded(it) }
        viewModel.getDisbandResultLiveData().observe(
            this
        ) { onCommunityRemoved(it) }
        // Each emission replaces the permissions held by the shared PropertyPermissionUtils
        // instance.
        permissionViewModel.permissionList.observe(this) {
            val info = PropertyPermissionUtils.instance
            info.setPermissions(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(arguments?.getString("extra_title") ?: App.getInstance().getString(R.string.community_property_text))
        // True for scopeType -100 or 3, the same set that gets no toolbar actions.
        communityAdapter.arrowMode = scopeType == -100 || scopeType == 3
        emptyView = fragmentRootView.findViewById(R.id.baseEmptyView)
        emptyView.setEmptyMsg(R.string.empty_community_tip)
        recyclerView = fragmentRootView.findViewById(R.id.baseRecyclerView)
        // The empty view stays hidden until the first list arrives, and onListLoaded then shows or
        // hides it.
        emptyView.setState(EmptyView.Status.DISMISS)
        recyclerView.init(communityAdapter)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Stores the tapped entity before opening the sheet, because the later disband steps
        // identify the community through clickEntity.
        communityAdapter.setOnClickAction { entity ->
            clickEntity = entity
            showBottomActionDialog()
        }
        // Each item tap first goes through downloadModels with the audit model, and the scopeType
        // branch runs only inside its callback. A scopeType other than -100, 0, 1000 or 3 does
        // nothing.
        communityAdapter.setItemClickListener { _: View, item: CommunityEntity, _: Int ->
            activity?.let {activity->
                mediaFileDownLoadViewModel.downloadModels(activity,
                    App.getInstance().getString(com.pelnono.audit.R.string.face_module),
                    arrayListOf(ModelManager.audit_module)){
                    when (scopeType) {
                        -100 -> { // 报修管理
                            startWorkOrder(item)
                        }
                        0 -> { // 员工管理
                            PropertyManagerActivity.startActivity(activity, item)
                        }
                        1000 -> {
                            CheckInPointListActivity.startActivity(activity, item)
                        }
                        3 -> {
                            // Inside the MONITOR_PERMISSION callback, the monitors are released
                            // before AppRestarter starts with the tapped community's id.
                            activity.checkPermission({
                                yhMonitors.release()
                                AppRestarter.start(item.id)
                            }, Permission.MONITOR_PERMISSION)
                        }
                    }
                }
            }
        }
        toolbar?.setItemClickListener { _: View, item: HeadEntity, _: Int ->
            val typeName = item.bottomTx
            // Entries are told apart by their displayed text, not by position.
            if (typeName == getString(R.string.add_community)) {
                activity?.let { AddCommunityActivity.startActivity(it) }
            } else if (typeName == getString(R.string.join_exist_community_text)) {
                activity?.let {
                    ChooseExistCommunityActivity.startActivityForResult(it)
                }
            } else if (typeName == getString(R.string.add_check_in_text)) {
                activity?.let { AddCheckInPointActivity.startActivity(it) }
            }
        }
    }

    private fun onListLoaded(itemList: ArrayList<CommunityEntity>) {
        // With scopeType -100 and exactly one community, work orders open directly, the adapter is
        // never filled and the host ContainerActivity is removed from AppManager. For example, one
        // item skips the list, while two items show it normally.
        if (itemList.size == 1 && scopeType == -100) {
            startWorkOrder(itemList[0])
            val activity = activity
            if (activity is ContainerActivity) {
                AppManager.instance().removeActivity(activity)
            }
        } else {
            communityAdapter.setData(itemList, false)
            setEmptyView(emptyView, itemList.isEmpty())
        }
    }

    private fun startWorkOrder(item: CommunityEntity) {
        context?.let { context ->
            val entity = WorkOrderEntity()
            entity.communityId = item.id
            entity.mShowTitle = item.communityName
            // Converts the user id to text; appending "" changes nothing further.
            entity.hgId = App.getInstance().getUserInfo.id.toString() + ""
            entity.mHgName = App.getInstance().getUserInfo.nickName
            entity.mHouseNumId = item.houseNumId
            entity.isShowHelpRepair = true
            WorkOrderListActivity.startActivity(context, entity, true)
        }
    }

    /**
     * 显示底部操作对话框
     */
    private fun showBottomActionDialog() {
        // The title falls back to "" when communityName is null. The only action in bottomActions
        // leads to the disband confirmation.
        activity?.let { activity ->
            PopBottomActionDialog(
                activity,
                clickEntity.communityName ?: "",
                bottomActions
            ) { showDisbandDialog()
            }.showAtBottom(activity.window.decorView)
        }
    }

    private fun showDisbandDialog() {
        context?.let {
            val dialog = CommonConfirmDialog(it)
            dialog.setData(R.string.disband_community_tip)
            dialog.setConfirmText(R.string.sure_disband_text, true)
            // The result comes back through getDisbandResultLiveData to onCommunityRemoved, which
            // still uses clickEntity to find the row.
            dialog.setSureResponse { viewModel.disbandCommunity(clickEntity.id) }
            dialog.show()
        }
    }

    private fun onCommunityRemoved(success: Boolean) {
        if (!success) return
        // Locates the row by equality with clickEntity. Example: with 5 rows and index 1, the row
        // is removed and, once the list holds 4, rows 1 to 3 are rebound (count 4 − 1 = 3) so
        // their positions refresh.
        val index = communityAdapter.list.indexOf(clickEntity)
        communityAdapter.notifyItemRemoved(index)
        communityAdapter.list.removeAt(index)
        communityAdapter.notifyItemRangeChanged(index, communityAdapter.list.size - index)
        // Shows NO_DATA once the last community is removed.
        emptyView.setState(if (communityAdapter.list.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    /**
     * Built lazily, so getString runs on first use by the bottom sheet rather than at
     * construction.
     */
    private val bottomActions: ArrayList<BottomActionItemModel> by lazy {
        arrayListOf(
            BottomActionItemModel(
                getString(R.string.disband_community), 1, 1))
    }

    override fun shouldResetCommonHomeTabFragment(): Boolean {
        return true
    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * 选择了小区之后,发起请求后查询回来的结果。
     */
    private fun selectCommunity(mCommunityId: String?) {
        // The id may be null when the result Intent carries no "extra_community_id".
        viewModel.selectCommunity(mCommunityId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10601, 25019 -> {
                    // Both request codes return a CommunityEntity under "extra_data_model", and
                    // the nullable cast skips the append when the extra is absent.
                    val entity = data?.getSerializableExtra("extra_data_model") as CommunityEntity?
                    entity?.let {
                        communityAdapter.list.add(it)
                        // Appends at the end and notifies only that position, so existing rows are
                        // not rebound.
                        communityAdapter.notifyItemInserted(communityAdapter.list.lastIndex)
                        setEmptyView(emptyView, communityAdapter.list.isEmpty())
                        // Scrolls to list.size, which is one past the last index.
                        recyclerView.smoothScrollToPosition(communityAdapter.list.size)
                    }
                }
                20323 -> {
                    val communityId = data?.getStringExtra("extra_community_id")
                    selectCommunity(communityId)
                }
            }
        }
    }

    companion object {
        /**
         * communityType becomes scopeType in getIntentData. A null mShowTitle makes initView fall
         * back to community_property_text.
         */
        fun startActivity(context: Context, communityType: Int, mShowTitle: String?) {
            ContainerActivity.startContainerActivity(
                context,
                PropertyCommunityListFragment::class.java.canonicalName,
                Bundle().apply {
                    putInt("scopeType", communityType)
                    putString("extra_title", mShowTitle)
                })
        }
    }

    /**
     * Used only by the scopeType 3 branch, which releases it before restarting.
     */
    @Inject
    lateinit var yhMonitors: YHMonitors
}
