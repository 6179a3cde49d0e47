/*
 * Shows access records for staff such as guards and patrol staff, and lets the list be searched
 * and filtered. It narrows the view model's resident types and binds the injected adapter. Each
 * change in `recordsLiveData` then refills the list and the empty view. Typing filters
 * `viewModel.records` by nickname. Toolbar icons open the access-type, device and time filter
 * menus.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.StaffAccessRecordAdapter
import com.pelnono.componet_doorban.model.entity.GuardAccessRecordEntity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 保安、巡更人员通行记录
 */
@AndroidEntryPoint
class StaffAccessRecordActivity : Hilt_StaffAccessRecordActivity() {

    companion object {
        /**
         * The community id may be null; it is passed on as the "extra_community_id" extra.
         */
        fun startActivity(context: Context, communityId: String?) {
            val intent = Intent(context, StaffAccessRecordActivity::class.java)
            intent.putExtra("extra_community_id", communityId)
            context.startActivity(intent)
        }
    }

    /**
     * Injected by Hilt and first used in `initView` to bind the recycler view.
     */
    @Inject
    lateinit var staffAdapter: StaffAccessRecordAdapter

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)//注意先后顺序
        setHeadTitle(R.string.access_type_property_text)

        // 按通行类型筛选
        viewModel.residentTypes.add(5)

        // Resident type 5 is added to the view model's filter before the list is bound, so the
        // records loaded for this screen are limited to that type.
        b.baseRecyclerView.init(staffAdapter)
    }

    override fun initValue() {
        super.initValue()
        // Set before the observer below is attached.
        viewModel.isDirect = true
        // Each emission replaces the whole adapter list rather than appending to it.
        viewModel.recordsLiveData.observe(this) { list ->
            staffAdapter.setData(list, false)
            updateEmptyState()
        }
    }

    private fun updateEmptyState() {
        val list = staffAdapter.list
        b.baseEmptyView.setState(if (list.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    /**
     * Filters the full `viewModel.records` rather than the shown list, so each keystroke starts
     * again from every record. A null keyword or a record without user or NickName yields no
     * match. For example, "Li" keeps a record whose NickName is "Li Wei".
     */
    override fun afterTextChangedFn() {
        val searchList: ArrayList<GuardAccessRecordEntity> = arrayListOf()
        for (item in viewModel.records) {
            val keyword = searchKeyword
            if (keyword != null && item.user?.NickName?.contains(keyword) == true)
                searchList.add(item)
        }
        staffAdapter.setData(searchList, false)
        b.baseEmptyView.setEmptyView(searchList.isEmpty())
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // `selectedRecord` is set first so that the action menu works on the tapped record.
        staffAdapter.setOnClickAction {
            selectedRecord = it
            showItemActionMenus()
        }

        staffAdapter.setItemClickListener { _, item, _ ->
            AccessRecordsDetailActivity.startActivity(this, item)
        }

        // Picks the action by comparing the menu's icon string with known icon strings; icons that
        // match none of them do nothing.
        secondToolBar?.setItemClickListener { _, menuEntity, _ ->
            when (getString(menuEntity.drawable)) {
                getString(R.string.iconfont_form_select) -> showAccessTypeMenu(true)
                getString(R.string.iconfont_add_door_ban) -> showDeviceFilterMenu()
                getString(R.string.iconfont_time_select) -> showSearchTypeMenu()
            }
        }
    }

    /**
     * The order of these three menus sets the order of the icons in the toolbar.
     */
    override fun initSecondToolbar() {
        super.initSecondToolbar()
        val menus: ArrayList<BottomMenuEntity> = arrayListOf<BottomMenuEntity>().apply {
            add(openDoorTypeMenu)
            add(deviceMenu)
            add(timeMenu)
        }
        secondToolBar?.setBottomMenus(menus)
    }
}
