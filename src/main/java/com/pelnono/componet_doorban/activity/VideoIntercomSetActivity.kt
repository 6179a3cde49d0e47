/*
 * Shows a resident's video intercom entries in a list and lets the user add registered users,
 * delete an entry, and reorder entries by dragging. getIntentData reads the resident, and getData
 * loads that house's settings. The observers set up in initValue then copy the results into
 * videoIntercomList and the adapter. An item click records the entry in clickBody, opens a menu
 * and then a delete confirmation, and a successful delete removes that entry locally. The second
 * toolbar switches the adapter's sort mode, and leaving sort mode sends the dragged order of ids
 * to the view model.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.ItemTouchHelperListener
import com.pelnono.base.listener.TouchHelperCallback
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.VibratorUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.VideoIntercomSetAdapter
import com.pelnono.componet_doorban.databinding.ActivityVideoIntercomSetBinding
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.entity.VideoIntercomEntity
import com.pelnono.componet_doorban.model.param.IntercomSortParams
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.hugou.ndk.ModelManager
import dagger.hilt.android.AndroidEntryPoint
import com.yh.app_core.log.Logger
import java.util.Collections
import javax.inject.Inject

/**
 * 视频对讲界面
 */
@AndroidEntryPoint
class VideoIntercomSetActivity :
    Hilt_VideoIntercomSetActivity<ActivityVideoIntercomSetBinding, OwnerViewModel>(),
    ItemTouchHelperListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: EmptyView
    /**
     * Assigned in getIntentData from the "extra_data_model" extra; the cast throws if that extra
     * is absent, so getData and the add-user action depend on it being present.
     */
    private lateinit var residentBody: ResidentEntity

    /**
     * Set by the item click before the menu opens; both the delete request and onDeleteResult read
     * it, so it must still hold the deleted entry when the result arrives.
     */
    private lateinit var clickBody: VideoIntercomEntity

    /**
     * Created in initView and used by headerClickAction to start a drag, so the header action
     * needs initView to have run.
     */
    private lateinit var touchHelper: ItemTouchHelper

    @Inject
    lateinit var videoIntercomSetAdapter: VideoIntercomSetAdapter

    /**
     * Holds the single add-registered-user entry that initBottomToolBar installs.
     */
    private val bottomMenuList by lazy {
        arrayListOf(
            BottomMenuEntity(R.string.iconfont_add_member, R.string.add_registered_user)
        )
    }

    val mediaFileDownLoadViewModel by viewModels<MediaFileDownloadViewModel>()

    /**
     * Local copy of the loaded entries; it supplies the owner ids handed to the picker and is the
     * list given to the adapter.
     */
    private var videoIntercomList = arrayListOf<VideoIntercomEntity>()

    override fun getLayoutId(): Int = R.layout.activity_video_intercom_set

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.video_intercom)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        emptyView.setState(EmptyView.Status.DISMISS)
        recyclerView.init(videoIntercomSetAdapter)

        val touchHelperCallback = TouchHelperCallback(this)
        touchHelper = ItemTouchHelper(touchHelperCallback)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The order matters because the bottom toolbar visibility and submitSort read isSortMode
        // before it is flipped. Leaving sort mode (true) shows the bottom toolbar and submits the
        // order; entering it hides the bar and submits nothing.
        secondToolBar?.setItemClickListener { _, _, _ ->
            bottomToolBar?.visibleOrGone(videoIntercomSetAdapter.isSortMode)
            if (videoIntercomSetAdapter.isSortMode) {
                submitSort()
            }
            videoIntercomSetAdapter.isSortMode = !videoIntercomSetAdapter.isSortMode
            videoIntercomSetAdapter.notifyDataSetChanged()
            refreshSecondToolbar()
        }
        bottomToolBar?.setItemClickListener { _, item, _ ->
            val text = getString(item.text)
            when (text) {
                getString(R.string.add_registered_user) -> {
                    // Collects the ownerId of each current entry and passes them to the member
                    // picker; the cast to ArrayList<String> is unchecked, so nulls can pass
                    // through.
                    val list = arrayListOf<String?>()
                    videoIntercomList.forEach {
                        list.add(it.ownerId)
                    }
                    VisitorMemberListActivity.startActivityForResult(this@VideoIntercomSetActivity, residentBody, list as ArrayList<String>)
                }
                getString(R.string.add_indoor_machine) -> {
                    // Steps run in a chain: the camera permission is checked, then the qr model is
                    // downloaded, and only its completion callback opens the scanner.
                    checkPermission(this,
                        {
                       mediaFileDownLoadViewModel.downloadModels(
                            this,
                            App.getInstance().getString(com.pelnono.audit.R.string.qr_modeule),
                            arrayListOf(ModelManager.qr_module)
                        ){
                            // qr模块就绪后打开扫码页
                            CommunityScanActivity.startActivity(this)
                        }
                    },Permission.CAMERAS_INDENTIFI)
                }
            }
        }

        // Dragging starts from the adapter's header action instead of a long press, with a
        // vibration as feedback.
        videoIntercomSetAdapter.headerClickAction = {
            touchHelper.startDrag(it)
            VibratorUtils.instance().vibrate(this@VideoIntercomSetActivity)
        }

        videoIntercomSetAdapter.setOnClickAction {
            clickBody = it
            showItemMenu()
        }

    }

    /**
     * 删除确认弹窗
     */
    private fun showDeleteConfirmDialog() {
        CommonConfirmDialog(this).apply {
            setConfirmText(R.string.sure_del, true)
            setData(R.string.confirm_del_sure_tip)
            setSureResponse {
                // The outcome arrives later through the deleteResult observer, which calls
                // onDeleteResult.
                viewModel.deleteIntercomSetting(clickBody.id)
            }
        }.show()
    }

    /**
     * 菜单列表弹窗
     */
    private fun showItemMenu() {
        val list = arrayListOf<BottomActionItemModel>()
        list.add(BottomActionItemModel(getString(R.string.del_personnel), 1, 1))
        // The owner name, or an empty string when it is null, is the title; the callback ignores
        // which action was picked and always opens the delete confirmation.
        PopBottomActionDialog(this, clickBody.owner.ownerName ?: "", list) {
            //删除
            showDeleteConfirmDialog()
        }.showAtBottom(window.decorView)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(bottomMenuList)
    }

    override fun getVModel(): Class<OwnerViewModel> = OwnerViewModel::class.java
    override fun initValue() {
        super.initValue()
        // Both observers are bound to this activity's lifecycle and drive every later list update.
        viewModel.intercomSettings.observe(this) {
            onVideoIntercomListLoaded(it)
        }
        viewModel.deleteResult.observe(this) {
            onDeleteResult(it)
        }
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        refreshSecondToolbar()
    }

    /**
     * Rebuilds the single toggle entry. In sort mode it reads cancel_sort with the
     * platformWorkColor attribute, otherwise sort with titleTextColor.
     */
    private fun refreshSecondToolbar() {
        val list = arrayListOf<BottomMenuEntity>()
        list.add(
            BottomMenuEntity(
                R.string.iconfont_sort,
                if (videoIntercomSetAdapter.isSortMode) R.string.cancel_sort else R.string.sort,
                if (videoIntercomSetAdapter.isSortMode) R.styleable.app_color_attrs_platformWorkColor else R.styleable.app_color_attrs_titleTextColor
            )
        )
        secondToolBar?.setBottomMenus(list)
    }

    override fun getData() {
        super.getData()
        viewModel.loadIntercomSettings(residentBody.houseNumId)
    }


    override fun showBottomToolBar(): Boolean = true

    override fun getIntentData() {
        super.getIntentData()
        residentBody = intent.getSerializableExtra("extra_data_model") as ResidentEntity
    }

    companion object {
        fun startActivity(context: Context, residentBody: ResidentEntity) {
            context.startActivity(Intent(context, VideoIntercomSetActivity::class.java).apply {
                putExtra("extra_data_model", residentBody)
            })
        }
    }

    /**
     * 获取数据列表
     */
    private fun onVideoIntercomListLoaded(list: ArrayList<VideoIntercomEntity>) {
        // Clearing and refilling keeps the same list instance that the adapter and the add/delete
        // paths share; an empty result shows NO_DATA.
        videoIntercomList.clear()
        videoIntercomList.addAll(list)
        videoIntercomSetAdapter.setData(videoIntercomList)
        updateEmptyState(list.isEmpty())
    }

    /**
     * 删除成功监听
     */
    private fun onDeleteResult(deleteResult: Boolean) {
        if (deleteResult) {
            // Runs only when the delete succeeds; the entry is removed by equality, so nothing
            // changes if no element matches clickBody.
            videoIntercomList.remove(clickBody)
            videoIntercomSetAdapter.setData(videoIntercomList)
            updateEmptyState(videoIntercomList.isEmpty())
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        emptyView.setState(if (isEmpty) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        // The sort toggle is hidden when there is nothing to reorder.
        secondToolBar?.visibleOrGone(!isEmpty)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10527 -> {
                    // The returned entries are appended without checking for duplicates; a missing
                    // extra leaves the list unchanged.
                    val body = data?.getSerializableExtra("extra_data_list") as ArrayList<VideoIntercomEntity>?
                    body?.let {
                        videoIntercomList.addAll(it)
                        videoIntercomSetAdapter.setData(videoIntercomList)
                        updateEmptyState(videoIntercomList.isEmpty())
                    }
                }
            }
        }
    }

    override fun onItemMove(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        // The non-null assertions throw if the callback passes a null holder.
        val from = source!!.adapterPosition
        val to = target!!.adapterPosition
        Logger.log("dev", "from===$from,to==$to")
        // Adjacent swaps move the item one slot at a time so the items in between shift by one.
        // For example, moving from 1 to 3 in [A,B,C,D] swaps (1,2) then (2,3), giving [A,C,D,B];
        // moving from 3 to 1 gives [A,D,B,C].
        if (from < to) {
            for (i in from until to) {
                Collections.swap(videoIntercomSetAdapter.list, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(videoIntercomSetAdapter.list, i, i - 1)
            }
        }
        // Only the move is announced, so the list animates without rebinding every row.
        videoIntercomSetAdapter.notifyItemMoved(from, to)
    }

    private fun submitSort() {
        // The ids are gathered in the adapter's current list order, so the position in idList
        // carries the new order; this is called only when leaving sort mode.
        val params = IntercomSortParams()
        videoIntercomSetAdapter.list.forEach {
            params.idList.add(it.id)
        }
        viewModel.sortIntercomSettings(params)
    }
}
