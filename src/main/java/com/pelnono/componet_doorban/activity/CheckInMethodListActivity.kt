/*
 * Shows one house number's check-in methods in a community as a list, and lets the user add or
 * delete them. getIntentData reads the community and house ids, and getData loads the list through
 * PropertyViewModel, whose list LiveData fills the adapter and toggles the empty view. Adding runs
 * from the bottom toolbar through a device chooser started for a result, then through
 * submitRelateDevices, and a successful add reloads the whole list. Deleting keeps the tapped
 * entity in mClickItemBody, asks for confirmation, and on success removes that entity locally
 * without reloading.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.CheckPointMethodAdapter
import com.pelnono.componet_doorban.model.entity.CheckPointMethodEntity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject

/**
 * 录入方式
 */
@AndroidEntryPoint
class CheckInMethodListActivity : Hilt_CheckInMethodListActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    /**
     * Set in getIntentData before any request uses them; a missing extra becomes an empty string
     * rather than null.
     */
    private lateinit var mCommunityId: String
    private lateinit var mHouseNumId: String
    /**
     * Assigned by the adapter's click callback before the operate menu opens; the delete observer
     * removes whatever this holds when the response arrives.
     */
    private lateinit var mClickItemBody: CheckPointMethodEntity

    private lateinit var mRlvView: RecyclerView
    private lateinit var mEmptyView: EmptyView

    @Inject
    lateinit var adapter: CheckPointMethodAdapter

    companion object {
        /**
         * startActivity
         */
        fun startActivity(context: Context, mCommunityId: String?, mHouseNumId: String?) {
            // These extra keys must match the ones getIntentData reads; null ids are accepted
            // here.
            context.startActivity(Intent(context, CheckInMethodListActivity::class.java)
                .putExtra("extra_community_id", mCommunityId)
                .putExtra("extra_house_num_id", mHouseNumId))
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        mCommunityId = intent.getStringExtra("extra_community_id") ?: ""
        mHouseNumId = intent.getStringExtra("extra_house_num_id") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.check_in_device_manage_label_text)

        mRlvView = findViewById(R.id.baseRecyclerView)
        mEmptyView = findViewById(R.id.baseEmptyView)

        // Keeps the empty view hidden until the first list result decides it.
        mEmptyView.setEmptyView(false)

        mRlvView.init(adapter)
    }

    override fun initBottomToolBar() {
        bottomToolBar?.run {
            setBottomMenus(
                    arrayListOf(
                            BottomMenuEntity(R.string.iconfont_jiaohao, R.string.add_check_in_style_text)
                    )
            )
            visible()
        }
    }

    override fun initValue() {
        super.initValue()
        // Each emission replaces the adapter's content and shows the empty view only when the new
        // list has no items.
        viewModel.checkPointMethodListLiveData().observe(this) { emptyViewModel ->
            mEmptyView.setEmptyView(emptyViewModel.isEmpty())

            adapter.setData(emptyViewModel, false)
        }

        // A successful add is not inserted locally; the list is fetched again, so the new entry
        // comes from a fresh query.
        viewModel.addCheckPointMethodLiveData().observe(this) {
            getData()
        }

        // The deletion is applied locally, and the empty state is recomputed from what remains in
        // the adapter. For example, deleting the last of one item shows the empty view.
        viewModel.deleteCheckPointMethodLiveData().observe(this) {
            adapter.deleteItem(mClickItemBody)
            mEmptyView.setEmptyView(adapter.list.isEmpty())
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // The toolbar holds a single entry, so any item click opens the add menu.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            showAddMenu()
        }

        adapter.setOnClickAction {
            mClickItemBody = it
            showOperateMenu()
        }
    }

    private fun showAddMenu() {
        val operateMenuDialog = PopBottomActionDialog(
            this,
            getString(R.string.add_check_in_style_text),
            arrayListOf(
                BottomActionItemModel(getString(R.string.doorban_check_in_device_text), 1),
            ),
        ) {
            // Gathers the relateId of every listed method and hands them to the chooser with the
            // request.
            val relateIds = arrayListOf<String?>()
            adapter.list.iterator().forEach {
                relateIds.add(it.relateId)
            }

            // The community's doors (device type 0) are offered; the chooser answers under its
            // request code 10720, the branch in onActivityResult that submits the chosen devices.
            ChooseDeviceActivity.startActivityForResult(
                this, mCommunityId, relateIds as ArrayList<String>,
                0, true, true,
            )
        }

        operateMenuDialog.showAtBottom(window.decorView)
    }

    private fun showOperateMenu() {
        // Uses a generic title when the tapped entity has no name; the single action is delete.
        val operateMenuDialog = PopBottomActionDialog(this, mClickItemBody.name ?: getString(R.string.operate), arrayListOf(
            BottomActionItemModel(getString(R.string.delete), 1, 1)
        )) {
            showDeleteDialog()
        }

        operateMenuDialog.showAtBottom(window.decorView)
    }

    private fun showDeleteDialog() {
        CommonConfirmDialog(this).run {
            // Puts the entity's name into the prompt; the delete request is sent only from the
            // confirm callback.
            setData(getString(R.string.config_del_tip_format, mClickItemBody.name))
            setConfirmText(R.string.sure_delete_text, true)
            setSureResponse {
                viewModel.deleteCheckPointMethod(mClickItemBody.id)
            }
            show()
        }
    }

    /**
     * Called again by the add observer, always with the ids read from the intent.
     */
    override fun getData() {
        super.getData()
        viewModel.getCheckPointMethodList(mCommunityId, mHouseNumId)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, and 10720 is the only request code handled.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10720 -> { // 设备
                    val relateDevices = data?.getSerializableExtra("extra_data_list") as ArrayList<GuardEntity>
                    submitRelateDevices(relateDevices)
                }
            }
        }
    }

    /**
     * 提交关联的设备
     */
    private fun submitRelateDevices(devices: ArrayList<GuardEntity>) {
        // Builds a single add request that carries every chosen device. For example, choosing
        // three devices produces one call with three ids in relateIds, and type is set to 1.
        val params = CheckPointMethodEntity().apply {
            this.communityId = this@CheckInMethodListActivity.mCommunityId
            this.houseNumId = this@CheckInMethodListActivity.mHouseNumId
            this.type = 1
        }

        devices.iterator().forEach {
            params.relateIds.add(it.id)
        }

        viewModel.addCheckPointMethod(params)
    }
}
