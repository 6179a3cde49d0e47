/*
 * Shows the door-guard intercom devices of one community in a sorted list, and lets the user add
 * devices and link short numbers to them. getIntentData reads the community id and getData passes
 * it to the view model. The list comes back through guardListBean and is drawn by showList. The
 * toolbar and item clicks open other screens, and their results return through onActivityResult.
 * The clicked entity is kept in clickItemBody between the click, the returned result and the
 * opSuccess refresh.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.GuardViewTalkAdapter
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.device.activity.LinkShortNumberActivity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class GuardViewTalkActivity :
    Hilt_GuardViewTalkActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    private lateinit var mRlvView: RecyclerView
    private lateinit var mEmptyView: EmptyView

    @Inject
    lateinit var guardViewTalkAdapter: GuardViewTalkAdapter

    private var communityId: String? = null

    /**
     * Sorts the given list in place by name, case-insensitively in the default locale, with null
     * names first; for example "beta", "Alpha", null becomes null, "Alpha", "beta". The sorted
     * list then goes to the adapter.
     */
    private fun showList(dataList: ArrayList<GuardEntity>) {

        mEmptyView.setEmptyView(dataList.isEmpty())
        if (dataList.size > 1) {
            dataList.sortBy { it.entranceGuardName?.lowercase(Locale.getDefault()) }
        }
        guardViewTalkAdapter.setData(dataList)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Opens the device model picker for the current community; a device it returns is appended
        // in onActivityResult.
        bottomToolBar?.setItemClickListener { _: View, _: BottomMenuEntity, _: Int ->
            DeviceModelListActivity.startActivityForResult(
                this,
                communityId,
                null
            )
        }
        // The clicked item must be stored before the short-number screen opens, because both the
        // returned result and the opSuccess refresh read it.
        guardViewTalkAdapter.setItemClickListener { _: View, item: GuardEntity, _: Int ->

            clickItemBody = item

            LinkShortNumberActivity.startActivityForActivity(
                this,
                getString(R.string.link_short_number_title),
                item.shortNumbers ?: arrayListOf()
            )

        }
    }

    override fun getData() {
        super.getData()
        viewModel.queryGuardViewTalkList(communityId)
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java

    override fun showBottomToolBar(): Boolean = true


    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id")
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuList = arrayListOf(
            BottomMenuEntity(
                R.string.iconfont_add_door_ban,
                R.string.add_device_text
            )
        )
        bottomToolBar?.setBottomMenus(menuList)
    }

    override fun initValue() {
        super.initValue()
        viewModel.guardListBean.observe(this) {
            showList(it)
        }
        // Refreshes only the row of the last clicked item, found by indexOf on the adapter's list.
        viewModel.opSuccess.observe(this) {
            ToastUtils.success(R.string.operate_success)
            guardViewTalkAdapter.notifyItemChanged(guardViewTalkAdapter.list.indexOf(clickItemBody))
        }
    }

    /**
     * Reading this before any item has been clicked throws UninitializedPropertyAccessException.
     */
    private lateinit var clickItemBody: GuardEntity
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRlvView = findViewById(R.id.baseRecyclerView)
        mEmptyView = findViewById(R.id.baseEmptyView)
        setHeadTitle(R.string.guard_view_talk_text)
        // Keeps the empty view hidden until the first list arrives.
        mEmptyView.setEmptyView(false)
        mRlvView.init(guardViewTalkAdapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // a newly added device
            10719 -> {
                // The non-null cast needs the extra to be present, or it throws.
                val dataModel = data?.getSerializableExtra("extra_data_model") as GuardEntity
                guardViewTalkAdapter.list.add(dataModel)
                // Passes the adapter's own list, so the new device is sorted in place together
                // with the existing ones.
                showList(guardViewTalkAdapter.list)
            }
            // short numbers linked to the clicked item
            20225 -> {
                val list = data?.getSerializableExtra("extra_data_list") as ArrayList<String>
                clickItemBody.shortNumbers = list
                // Each short number is sent on its own with the entity's hgId, and then the whole
                // entity is updated.
                list.forEach {
                    viewModel.updataShortNumber(it, clickItemBody.hgId)
                }
                viewModel.updataGuardViewTalk(clickItemBody)
            }

        }

    }

    companion object {
        /**
         * The extra key must match the one that getIntentData reads.
         */
        fun startActivity(context: Context, mCommunityId: String?) {
            val intent = Intent(context, GuardViewTalkActivity::class.java)
            intent.putExtra("extra_community_id", mCommunityId)
            context.startActivity(intent)
        }
    }
}
