/*
 * Shows a community's resident entry and exit records in a searchable list with a toolbar of
 * filter menus. Records arrive from ResidentAccessViewModel's recordsLiveData and replace the
 * adapter data. Typing filters the view model's full records by owner name or house number without
 * reloading. initView limits the view model to resident types. The inherited b and viewModel are
 * cast to ActivitySearchPageBinding and ResidentAccessViewModel wherever they are used.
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
import com.pelnono.componet_doorban.adapter.ResidentAccessRecordAdapter
import com.pelnono.componet_doorban.databinding.ActivitySearchPageBinding
import com.pelnono.componet_doorban.model.entity.GuardAccessRecordEntity
import com.pelnono.componet_doorban.model.type.ResidentType
import com.pelnono.componet_doorban.viewmodel.ResidentAccessViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 描述: 社区居民进出记录
 */
@AndroidEntryPoint
open class ResidentAccessRecordActivity : Hilt_ResidentAccessRecordActivity() {
    @Inject
    lateinit var adapter: ResidentAccessRecordAdapter

    companion object {
        fun startActivity(context: Context, communityId: String?) {
            val intent = Intent(context, ResidentAccessRecordActivity::class.java)
            intent.putExtra("extra_community_id", communityId)
            context.startActivity(intent)
        }
    }

    /**
     * Reads back the adapter's current list, so it must run after setData to reflect the new
     * records.
     */
    private fun updateEmptyState() {
        val list = adapter.list
        (b as ActivitySearchPageBinding).baseEmptyView
            .setState(if (list.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    /**
     * Case-sensitive substring match on ownerName or houseFullNum, and a null field never matches.
     * A null searchKeyword makes every record fail. Key "301" matches house "2-3-301", but key "A"
     * does not match "a-101".
     */
    private fun matchesSearch(recordBody: GuardAccessRecordEntity): Boolean {
        return searchKeyword?.let { key ->
            (recordBody.ownerName?.contains(key) ?: false)
                    || (recordBody.houseFullNum?.contains(key) ?: false)
        } ?: false
    }

    /**
     * Live data updates replace the adapter list wholesale, then refresh the empty view from what
     * the adapter now holds.
     */
    private fun onRecordsChanged(list: ArrayList<GuardAccessRecordEntity>) {
        adapter.setData(list, false)
        updateEmptyState()
    }

    /**
     * Filters the view model's full records rather than the adapter's list, so deleting characters
     * widens the results again. Here the empty view is set through setEmptyView instead of
     * updateEmptyState.
     */
    override fun afterTextChangedFn() {
        val list = arrayListOf<GuardAccessRecordEntity>()
        (viewModel as ResidentAccessViewModel).records.forEach { item ->
            if (matchesSearch(item)) {
                list.add(item)
            }
        }
        adapter.setData(list, false)
        (b as ActivitySearchPageBinding).baseEmptyView.setEmptyView(list.isEmpty())
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // Stores the tapped record in selectedRecord before showing the item action menu.
        adapter.setOnClickAction { item ->
            selectedRecord = item
            showItemActionMenus()
        }

        // A plain row tap opens the detail screen for that record.
        adapter.setItemClickListener { _, item, _ ->
            AccessRecordsDetailActivity.startActivity(this@ResidentAccessRecordActivity, item)
        }

        // Menus are told apart by the text of their icon-font string resource, not by position. An
        // icon matching none of the three does nothing.
        secondToolBar?.setItemClickListener { _, bottomMenuEntity, _ ->
            val menuText = getString(bottomMenuEntity.drawable)

            when {
                menuText == getString(R.string.iconfont_form_select) -> {
                    showAccessTypeMenu(false) // 开门方式
                }

                menuText == getString(R.string.iconfont_add_door_ban) -> {
                    showDeviceFilterMenu() // 选择设备
                }

                menuText == getString(R.string.iconfont_time_select) -> {
                    showSearchTypeMenu()
                }
            }
        }
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        val entities = arrayListOf<BottomMenuEntity>()

        // The add order sets the toolbar order: open-door type, device, time.
        entities.add(openDoorTypeMenu) // 开门方式
        entities.add(deviceMenu) // 设备
        entities.add(timeMenu) //  时间

        secondToolBar?.setBottomMenus(entities)
    }

    override fun initValue() {
        super.initValue()
        // 居民列表
        (viewModel as ResidentAccessViewModel).recordsLiveData.observe(this) { data ->
            onRecordsChanged(data)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // After binding the list, initView sets the view model's residentTypes to
        // ResidentType.residents.
        setHeadTitle(R.string.access_type_resident_text)
        (b as ActivitySearchPageBinding).baseRecyclerView.init(adapter)

        (viewModel as ResidentAccessViewModel).apply { residentTypes = ResidentType.residents }
    }
}
