/*
 * Lists the device groups from DeviceUtil and lets the user pick one, add or rename one through
 * CommonEditTextActivity, hide, delete or reorder groups by dragging. Each user action calls a
 * DeviceViewModel method. Its result comes back through a LiveData observed in initValue, and the
 * matching handler updates clickedGroup, the list and the adapter and sets dataChanged.
 * getIntentData must fill groups before initView gives them to the adapter. Leaving after a
 * change, or after picking a row, goes through finishWithResult, which reports the chosen position
 * to the caller.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.listener.ItemTouchHelperListener
import com.pelnono.base.listener.TouchHelperCallback
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceGroupManageAdapter
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.device.viewmodel.DeviceViewModel
import java.util.Collections

class DeviceGroupManageActivity : Hilt_DeviceGroupManageActivity<LayoutRecyclerviewBinding,DeviceViewModel>(),
    ItemTouchHelperListener {

    companion object {
        /**
         * The caller should match this code in its own onActivityResult to read extra_position and
         * isChooseFn.
         */
        const val REQUEST_CODE = 20511
        /**
         * The extra keys written here are the ones getIntentData reads back; a null pk or name
         * becomes an empty string there.
         */
        fun startActivityForActivity(
            activity: Activity, mBelongPk: String?, mBelongName: String?, mBelongType: Int
        ) {
            val intent = Intent(activity, DeviceGroupManageActivity::class.java)
            intent.putExtra("groupId", mBelongPk)
            intent.putExtra("name", mBelongName)
            intent.putExtra("DeviceType", mBelongType)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var emptyView: EmptyView
    private lateinit var recyclerView: RecyclerView
    /**
     * onGroupAdded appends here and notifies by groups.lastIndex, while move and delete work on
     * manageAdapter.list, so both paths assume setData keeps this same list.
     */
    private lateinit var groups: ArrayList<DeviceGroupEntity>
    /**
     * Set only by the row action click. The rename, delete and hide handlers and the edit dialog
     * all read it, so they need a row to have been clicked first or the lateinit access throws.
     */
    private lateinit var clickedGroup: DeviceGroupEntity
    /**
     * Tells onActivityResult whether the returned name creates a group or renames clickedGroup.
     */
    private var isAdding = false
    /**
     * Once true, both back paths return a result through finishWithResult instead of only removing
     * the activity.
     */
    private var dataChanged = false
    /**
     * selectedPosition and isChooseMode stay 0 and false unless a row is tapped outside edit mode.
     */
    private var selectedPosition = 0
    private var isChooseMode = false
    lateinit var manageAdapter: DeviceGroupManageAdapter
    private lateinit var belongPk: String
    private lateinit var belongName: String
    private lateinit var touchHelper: ItemTouchHelper
    /**
     * An intent extra overrides this default. The value becomes belongType of new groups, and
     * showItemMenu offers edit and delete only for belongType 2.
     */
    private var deviceType = 2 //设备种类

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun showBottomToolBar(): Boolean = true

    override fun bindEventListener() {
        super.bindEventListener()
        // Outside edit mode the bottom bar holds only the add group menu, so any item click opens
        // the name editor in add mode.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            showGroupEditDialog(true)
        }
        // In edit mode the confirm button sends the current adapter order as ids, with null ids
        // sent as empty strings. Completion arrives through houseNumFilterList and onEditModeExit.
        bottomToolBar?.setBtnActionListener {
            val list: ArrayList<String> = ArrayList()
            for (group in manageAdapter.list) {
                list.add(group.id.orEmpty())
            }
            viewModel.sortDeviceGroup(list)
        }
        manageAdapter.setOnClickAction {
            clickedGroup = it
            showItemMenu()
        }
        // A tap in normal mode chooses the group and closes at once. In edit mode taps are
        // ignored, so dragging and reordering are not interrupted.
        manageAdapter.setItemClickListener { _, _, position ->
            if (!manageAdapter.isEditMode()) {
                selectedPosition = position
                isChooseMode = true
                finishWithResult()
            }
        }
        // The drag is driven by the ItemTouchHelper attached in initView, which reports each step
        // to onItemMove.
        manageAdapter.setOnLongClickAction {
            touchHelper.startDrag(it)
        }
        // The sort icon enters edit mode: it hides itself, rebinds every row and rebuilds the
        // bottom bar so it shows the confirm button.
        toolbar?.setItemClickListener { _, _, _ ->
            toolbar?.setHeadRightListVisible(false)
            manageAdapter.setEditMode(true)
            manageAdapter.notifyDataSetChanged()
            initBottomToolBar()
        }
        setBackFn {
            if (dataChanged) {
                finishWithResult()
            } else {
                AppManager.instance().removeActivity(this)
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Empty-string fallbacks make sure the lateinit strings are always initialized.
        belongPk = intent.getStringExtra("groupId") ?: ""
        belongName = intent.getStringExtra("name") ?: ""
        deviceType = intent.getIntExtra("DeviceType", deviceType)
      groups =  DeviceUtil.instance.getDeviceGroups() ?: ArrayList()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Called again whenever edit mode toggles, so the bar always matches the adapter's mode.
        if (manageAdapter.isEditMode()) {
            bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        } else {
            bottomToolBar?.setBottomMenus(
                arrayListOf(
                    BottomMenuEntity(
                        R.string.iconfont_jiaohao, R.string.add_group_text
                    )
                )
            )
            bottomToolBar?.setShowBtnVisible(false)
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setRightList(arrayListOf(HeadEntity(getString(R.string.iconfont_sort))))
    }

    override fun getVModel(): Class<DeviceViewModel> = DeviceViewModel::class.java

    override fun initValue() {
        super.initValue()
        // Each LiveData carries the result of one request: communityType the added group, houseNum
        // the new name, deviceAdded the delete outcome, houseNumFilterList the finished sort and
        // deviceHidden the new hide state.
        viewModel.communityType.observe(this) {
            onGroupAdded(it)
        }
        viewModel.houseNum.observe(this) {
            onGroupRenamed(it)
        }
        viewModel.deviceAdded.observe(this) {
            onGroupDeleted(it)
        }
        viewModel.houseNumFilterList.observe(this){
            onEditModeExit(it)
        }
        viewModel.deviceHidden.observe(this){
            onHideStateChanged(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_manage_title)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        manageAdapter.setData(groups, false)
        recyclerView.init(manageAdapter)
        setEmptyView(emptyView, groups.isEmpty())
        val callback = TouchHelperCallback(this)
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request 2146 carries the entered name in extra_content. A cancelled editor returns
            // no RESULT_OK, so nothing is sent.
            when (requestCode) {
                2146 -> {
                    val groupName = data?.getStringExtra("extra_content")
                    if (isAdding) {
                        val entity = DeviceGroupEntity()
                        entity.belongPk = belongPk
                        entity.belongName = belongName
                        entity.belongType = deviceType
                        entity.name = groupName
                        viewModel.addDeviceGroup(entity)
                    } else {
                        viewModel.modifyDeviceGroup(clickedGroup.id, groupName)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        when {
            dataChanged -> finishWithResult()
            else -> super.onBackPressed()
        }
    }

    override fun onItemMove(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        // Both holders are forced non-null, so a null from the callback throws here.
        val fromPosition = source!!.bindingAdapterPosition
        val toPosition = target!!.bindingAdapterPosition
        // Adjacent swaps shift the item step by step. Moving 1 to 3 swaps (1,2) and then (2,3), so
        // the dragged item lands at 3 and items 2 and 3 move up by one. Moving 3 to 1 swaps (3,2)
        // and then (2,1).
        if (fromPosition < toPosition){
            for ( i in fromPosition until toPosition){
                Collections.swap(manageAdapter.list,i,i+1)
            }
        }else{
            for ( i in fromPosition downTo toPosition+1){
                Collections.swap(manageAdapter.list,i,i-1)
            }
        }
        // The new order exists only in the adapter list until the confirm button sends it to the
        // view model.
        manageAdapter.notifyItemMoved(fromPosition,toPosition)
    }

    /**
     * 显示删除分组确认弹窗
     */
    private fun showDeleteConfirmDialog() {
        val dialog = CommonConfirmDialog(this)
        dialog.setData(getString(R.string.config_del_tip_format, clickedGroup.name))
        dialog.setConfirmText(R.string.sure_del, true)
        dialog.setSureResponse {
            // The outcome returns through deviceAdded to onGroupDeleted, which removes the row
            // only on success.
            viewModel.deleteDeviceGroup(clickedGroup.id)
        }
        dialog.show()
    }

    /**
     * @param isAdd 是否为添加操作
     */
    private fun showGroupEditDialog(isAdd: Boolean) {
        // Set before launching so the result handler can tell add from rename.
        isAdding = isAdd

        val filter = EditTextFilter()
        filter.title = getString(R.string.add_group_text)
        filter.hint = getString(R.string.input_group_name_text)
        // Caps the group name at 50 characters in the editor.
        filter.maxLength = 50
        if (!isAdd) {
            filter.inputText = clickedGroup.name
        }

        CommonEditTextActivity.startActivity(this, filter)
    }

    private fun finishWithResult() {
        val intent = Intent()
        // When leaving only because data changed, these are still 0 and false, so the caller can
        // tell a real choice by isChooseFn.
        intent.putExtra("extra_position", selectedPosition)
        intent.putExtra("isChooseFn", isChooseMode)
        setResult(Activity.RESULT_OK, intent)
        // Hands the activity to AppManager.removeActivity instead of calling finish directly, the
        // same as the plain back path.
        AppManager.instance().removeActivity(this)
    }

    private fun onGroupAdded(entity: DeviceGroupEntity) {
        dataChanged = true
        // Appending at the end makes groups.lastIndex the new row's position.
        groups.add(entity)
        manageAdapter.notifyItemInserted(groups.lastIndex)
        setEmptyView(emptyView, groups.isEmpty())
    }

    private fun onGroupRenamed(s: String?) {
        dataChanged = true
        clickedGroup.name = s
        val list = manageAdapter.list
        // Looks up the row by equals on clickedGroup, whose name was already updated in place.
        val pos = list.indexOf(clickedGroup)
        manageAdapter.notifyItemChanged(pos)
    }

    private fun onGroupDeleted(b: Boolean?) {
        // A false or null result leaves the list untouched and only shows an error toast.
        if (b == true) {
            val list = manageAdapter.list
            val pos = list.indexOf(clickedGroup)
            manageAdapter.list.removeAt(pos)
            manageAdapter.notifyItemRemoved(pos)
            manageAdapter.notifyItemChanged(pos,manageAdapter.list.lastIndex)
            dataChanged = true
        } else {
            ToastUtils.error(R.string.operation_failed)
        }
    }

    /**
     * The emitted value is ignored; any emission ends edit mode and restores the sort icon and the
     * add menu.
     */
    private fun onEditModeExit(value: Any?) {
        dataChanged = true
        toolbar?.setHeadRightListVisible(true)
        manageAdapter.setEditMode(false)
        manageAdapter.notifyDataSetChanged()
        initBottomToolBar()
    }

    private fun onHideStateChanged(b:Boolean){
        // The flag is stored on the entity itself, so showItemMenu offers the opposite action next
        // time.
        clickedGroup.hide = b
        manageAdapter.updateItem(clickedGroup)
        dataChanged = true
    }

    private fun showItemMenu() {
        val items = ArrayList<BottomActionItemModel>()
        val str1 = if (clickedGroup.hide) R.string.cancel_hide_text else R.string.hide_text
        items.add(BottomActionItemModel(getString(str1), 0))
        // 仅归属类型为 2 的分组可编辑、删除
        if (clickedGroup.belongType == 2) {
            items.add(BottomActionItemModel(getString(R.string.edit), 1))
            // Ids 0, 1 and 2 are the values matched in the dialog callback below.
            items.add(BottomActionItemModel(getString(R.string.delete), 2, 1))
        }
        PopBottomActionDialog(
            this,
            clickedGroup.name ?: getString(R.string.operate),
            items
        ) {
            when (it) {
                // Requests the opposite of the current hide state; the confirmed state comes back
                // through deviceHidden to onHideStateChanged.
                0 -> viewModel.shieldGroup(clickedGroup.id, !clickedGroup.hide)
                1 -> showGroupEditDialog(false)
                2 -> showDeleteConfirmDialog()
            }
        }.showAtBottom(window.decorView)
    }
}
