/*
 * Lists the notices of one device and lets the user delete, reorder, add and publish them. The
 * device id comes in through the intent, drives the initial load through the view model, and is
 * reused for publishing and adding. LiveData observers refill the adapter, switch the empty view
 * and show or hide the toolbar sort icon. Tapping the sort icon puts the adapter into
 * action-button mode, where long-press drags reorder the list through ItemTouchHelper and
 * onItemMove, and the bottom button submits the new order. Outside that mode the bottom button
 * publishes, and the menu opens the add screen, whose result is appended to the list.
 */
package com.pelnono.componet_doorban.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.listener.ItemTouchHelperListener
import com.pelnono.base.listener.TouchHelperCallback
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.DeviceNoticeAdapter
import com.pelnono.componet_doorban.model.entity.DeviceNoticeEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import javax.inject.Inject

/**
 * 设备通知列表
 */
@AndroidEntryPoint
class DeviceNoticeListActivity : Hilt_DeviceNoticeListActivity<LayoutRecyclerviewBinding, PropertyViewModel>(),
    ItemTouchHelperListener {

    companion object{
        /**
         * The device id is stored under "extra_user_id", the same key that getIntentData reads
         * back.
         */
        fun startActivity(context: Context, mDeviceId: String?) {
            val intent = Intent(context, DeviceNoticeListActivity::class.java)
            intent.putExtra("extra_user_id", mDeviceId)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var noticeAdapter: DeviceNoticeAdapter
    /**
     * Set with orEmpty, so a missing extra gives an empty id instead of null.
     */
    private lateinit var mDeviceId: String
    private lateinit var mRlvView: RecyclerView
    private lateinit var mEmptyView: EmptyView
    private lateinit var touchHelper: ItemTouchHelper
    /**
     * Assigned by itemClickAction before the delete dialog opens; the delete observer checks
     * isInitialized because it can fire before any item has been tapped.
     */
    private lateinit var clickItemBody: DeviceNoticeEntity

    override fun getIntentData() {
        super.getIntentData()
        mDeviceId=intent.getStringExtra("extra_user_id").orEmpty()
    }

    override fun getData() {
        super.getData()
        viewModel.getDeviceNoticeList(mDeviceId)
    }

    override fun initToolbar() {
        super.initToolbar()
       getToolbar()?.apply {
           setRightList(
               arrayListOf(
                   HeadEntity(
                       getString(R.string.iconfont_sort)
                   )
               )
           )
       }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // In sort mode the bottom bar only gets the confirm button; otherwise it gets the add menu
        // plus the publish button. It is called again after each mode change to rebuild the bar.
        if (noticeAdapter.showActionBtn){
            getBottomToolBar()?.setBtnText(R.string.sure_btn_text, true)
        }else{
            getBottomToolBar()?.setBottomMenus(
                arrayListOf(
                    BottomMenuEntity(
                        R.string.iconfont_jiaohao,
                        R.string.add_notice_text
                    )
                )
            )
            getBottomToolBar()?.setBtnText(R.string.publish_text)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.device_notice_title)
        mRlvView = findViewById(R.id.baseRecyclerView)
        mEmptyView = findViewById(R.id.baseEmptyView)
        mEmptyView.setEmptyView(false)
        setupTouchHelper()
        /**
         * 初始化recyclerview
         */
        mRlvView.init(noticeAdapter)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initValue(){
        super.initValue()
        viewModel.getDeviceNoticeListLiveData().observe(this) {
            noticeAdapter.setData(it)
            mEmptyView.setEmptyView(it.isEmpty())
            // The sort icon is hidden for an empty list, so sort mode can only be entered when
            // there are items to reorder.
            getToolbar()?.setHeadRightListVisible(it.isNotEmpty())
        }

        viewModel.getSortDeviceNoticeLiveData().observe(this) {
            // A successful sort leaves sort mode: the action buttons are hidden, the bottom bar is
            // rebuilt and the sort icon comes back.
            if (it == true) {
                noticeAdapter.showActionBtn = false
                noticeAdapter.notifyDataSetChanged()
                initBottomToolBar()
                getToolbar()?.setHeadRightListVisible(true)
            }
        }

        viewModel.getPublishDeviceNoticeLiveData().observe(this) {
            if (it == true) {
                ToastUtils.success(R.string.operate_success)
            }
        }

        viewModel.getDeleteDeviceNoticeLiveData().observe(this) {
            // Acts only on a successful delete after an item was tapped; indexOf returns -1 if
            // that entity is no longer in the list, and the observer then stops.
            if (it != true || !::clickItemBody.isInitialized) return@observe
            val clickedPosition = noticeAdapter.list.indexOf(clickItemBody)
            if (clickedPosition < 0) return@observe
            noticeAdapter.list.removeAt(clickedPosition)
            noticeAdapter.notifyItemRemoved(clickedPosition)
            noticeAdapter.notifyItemChanged(
                clickedPosition, noticeAdapter.list.lastIndex
            )
            // Shows the empty view once the last notice has been removed.
            mEmptyView.setEmptyView(noticeAdapter.list.isEmpty())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindEventListener() {
        super.bindEventListener()
        //底部菜单点击事件
        getBottomToolBar()?.apply {
            setItemClickListener { _, _, _ ->
                //跳转至新增设备通知页面
               EditDeviceNoticeActivity.startActivityForResult(this@DeviceNoticeListActivity, mDeviceId)
            }
        }
        //底部按钮操作事件
        getBottomToolBar()?.setBtnActionListener {
            // In sort mode this submits the current list order through deleteSelected; otherwise
            // it publishes the device's notices.
            if (noticeAdapter.showActionBtn) {//提交排序
                deleteSelected()
            } else {
                loadNotices()//发布设备通知
            }
        }

        // The only right-hand toolbar item is the sort icon, so any tap here enters sort mode.
        getToolbar()?.setItemClickListener { _, _, _ ->
            getToolbar()?.setHeadRightListVisible(false)
            noticeAdapter.showActionBtn = true
            noticeAdapter.notifyDataSetChanged()
            initBottomToolBar()
        }

        // Long press starts a drag through touchHelper, which setupTouchHelper creates in
        // initView.
        noticeAdapter.longClickAction = {
            touchHelper.startDrag(it)
        }

        noticeAdapter.itemClickAction = {
            clickItemBody = it
            showDeleteDialog()
        }
    }

    private fun loadNotices() {
        viewModel.publishDeviceNotice(mDeviceId)
    }

    private fun showDeleteDialog() {
        CommonConfirmDialog(this).apply {
            setData(getString(R.string.config_del_tip_format, clickItemBody.name))
            setConfirmText(R.string.sure_delete_text, true)
            setSureResponse {
                viewModel.deleteDeviceNotice(clickItemBody.id)
            }
        }.show()
    }

    /**
     * Collects every item's id, nulls included, in the adapter's current order and sends them as
     * the new sort order. For example, after dragging [A,B,C] into [B,A,C], it sends [A's id
     * placed second] as [B.id, A.id, C.id].
     */
    private fun deleteSelected() {
        val selectedKitIds = ArrayList<String?>()
        for (item in noticeAdapter.list) {
            selectedKitIds.add(item.id)
        }
        viewModel.sortDeviceNotice(selectedKitIds)
    }

    /**
     * The callback gets this activity as its ItemTouchHelperListener, so drag moves reach
     * onItemMove.
     */
    private fun setupTouchHelper() {
        val callback = TouchHelperCallback(this)
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mRlvView)
    }

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
         super.onActivityResult(requestCode, resultCode, data)
        //新增设备通知返回
        if (resultCode == RESULT_OK && requestCode == 20509){
            val newNotice=data?.getSerializableExtra("extra_data_model") as DeviceNoticeEntity
            noticeAdapter.list.add(newNotice)
            noticeAdapter.notifyItemInserted(noticeAdapter.list.lastIndex)
            mEmptyView.setEmptyView(noticeAdapter.list.isEmpty())
        }
    }

    /**
     * 上下拖动移动事件
     * @param srcViewHolder RecyclerView.ViewHolder?
     * @param targetViewHolder RecyclerView.ViewHolder?
     */
    override fun onItemMove(srcViewHolder: RecyclerView.ViewHolder?, targetViewHolder: RecyclerView.ViewHolder?) {
        // Positions are read from the bound adapter, so they match indices in noticeAdapter.list.
        val from = srcViewHolder!!.bindingAdapterPosition
        val to = targetViewHolder!!.bindingAdapterPosition

        // Swapping neighbours one step at a time moves the dragged item and keeps the others in
        // order. From 0 to 2 on [A,B,C] the steps give [B,A,C] and then [B,C,A]. From 2 to 0 they
        // give [A,C,B] and then [C,A,B].
        if (from < to) {
            // 从上往下拖动，向上移动
            for (i in from until to) {
                Collections.swap(noticeAdapter.list, i, i+1)
            }
        } else {
            // 从下往上拖动，向下移动
            for (i in from downTo to + 1) {
                Collections.swap(noticeAdapter.list, i, i-1)
            }
        }
        // A single move notification matches the list after all the swaps, because only the
        // dragged item changed its relative position.
        noticeAdapter.notifyItemMoved(from, to)
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }
}
