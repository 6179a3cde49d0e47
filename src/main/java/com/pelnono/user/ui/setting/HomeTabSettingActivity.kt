/*
 * Lets the user choose which applications fill the home navigation bar and in what order. A list
 * of indicator apps comes from the view model, and a preview row shows MAX_SIZE + 1 slots, each
 * holding either a bound application or a placeholder with an empty appId. Tapping a list item
 * fills the first empty slot, tapping a slot empties it, and long-press dragging reorders slots
 * and renumbers their sort. The done button passes the filled slots to saveHomeIndicators. Later,
 * when getAllIndicatorAppsLiveData emits, that list is saved to ImDb and the activity is removed
 * in the save callback.
 */
package com.pelnono.user.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.listener.ItemTouchHelperListener
import com.pelnono.base.listener.TouchHelperCallback
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.model.ADD_STATUS
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.R
import com.pelnono.user.adapter.HomeTabNaviAdapter
import com.pelnono.user.adapter.HomeTabSettingAdapter
import com.pelnono.user.databinding.ActivityHomeTabSettingBinding
import com.pelnono.user.viewmodel.HomeTabSettingViewModel
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.appScope

class HomeTabSettingActivity : BaseBindActivity<ActivityHomeTabSettingBinding>(), ItemTouchHelperListener {
    val homeTabViewModel: HomeTabSettingViewModel by viewModels()
    lateinit var homeTabSettingListAdapter: HomeTabSettingAdapter
    lateinit var homeTabNaviAdapter: HomeTabNaviAdapter
    /**
     * Slot list shared by both click handlers and the done button; it stays empty until the IO
     * load in initView finishes, so until then a list tap finds no free slot and does nothing.
     */
    val homeNavigationBeans: ArrayList<ApplicationInfo> = ArrayList()
    private lateinit var touchHelper: ItemTouchHelper

    override fun showBottomToolBar() = true

    override fun bindEventListener() {
        super.bindEventListener()
        // Marks items already bound as HAS_ADD on the IO dispatcher, which relies on
        // ApplicationInfo equality in contains. It then sorts the emitted list in place by id and
        // hands it to the adapter on the main thread.
        homeTabViewModel.getIndicatorAppsLiveData().observe(this) { it ->
            if (it.isNullOrEmpty()) {
                b.baseEmptyView.setEmptyView(true)
            } else {
                appScope().launch(Dispatchers.IO) {
                    val selectAllBindApplicationInfo = ImDb.instance().applicationInfo().selectAllBindApplicationInfo()
                    for (item in it) {
                        if (selectAllBindApplicationInfo.contains(item)) {
                            item.addStatus = ADD_STATUS.HAS_ADD
                        }
                    }
                    withContext(Dispatchers.Main) {
                        b.baseEmptyView.setEmptyView(false)
                        it.sortBy { item -> item.id }
                        homeTabSettingListAdapter.setData(it)
                    }
                }
            }
        }
        // The activity is removed only inside the completion callback, so it stays open until the
        // save has run.
        homeTabViewModel.getAllIndicatorAppsLiveData().observe(this) {
            ImDb.instance().saveHomeTabApplication(it, false) {
                AppManager.instance().removeActivity(this)
            }
        }
    }

    override fun getData() {
        super.getData()
        homeTabViewModel.loadHomeIndicators()
    }

    override fun getLayoutId() = R.layout.activity_home_tab_setting

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        bottomToolBar?.setBtnText(R.string.done, true)
        // Placeholders are dropped, but each kept item retains its slot sort. For slots [A, empty,
        // B], A is saved with sort 0 and B with sort 2.
        bottomToolBar?.setBtnActionListener {
            val list = ArrayList<ApplicationInfo>()
            for (item in homeNavigationBeans) {
                if (item.appId.isNotEmpty()) {
                    list.add(item)
                }
            }

            homeTabViewModel.saveHomeIndicators(list)
        }
    }

    companion object {
        /**
         * The slot loop runs 0..MAX_SIZE inclusive, giving 5 slots, which matches the span of 5
         * passed to the preview grid.
         */
        const val MAX_SIZE = 4
        fun startActivity(context: Context) {
            val intent = Intent(context, HomeTabSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.home_tab_setting)
        homeTabSettingListAdapter = HomeTabSettingAdapter()
        // The duplicate check comes before the free-slot check. For slots [A, empty, B, empty,
        // empty], a new item C gets sort 1 and replaces index 1.
        homeTabSettingListAdapter.actionClickListener = setActionClickListener@{ item ->
            val sort = homeNavigationBeans.indexOfFirst { it.appId.isEmpty() }
            val indexOf = homeNavigationBeans.indexOf(item)
            if (indexOf > -1) {
                ToastUtils.error(R.string.u_has_bind_application_to_home)
                return@setActionClickListener
            }
            // No free slot left in the navigation bar
            if (sort < 0) {
                return@setActionClickListener
            }
            item.addStatus = ADD_STATUS.HAS_ADD
            item.sort = sort
            homeNavigationBeans[sort] = item
            homeTabNaviAdapter.setData(homeNavigationBeans)
            homeTabSettingListAdapter.updateItem(item)
        }
        b.rlvHomeSetting.init(homeTabSettingListAdapter)
        homeTabNaviAdapter = HomeTabNaviAdapter()
        homeTabNaviAdapter.setData(homeNavigationBeans)
        b.rlNaviPreview.init(homeTabNaviAdapter, 5)
        val callback = TouchHelperCallback(this)
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(b.rlNaviPreview)
        homeTabNaviAdapter.onLongClickListener = {
            touchHelper.startDrag(it)
        }
        // The slot is replaced with a placeholder at the same position rather than simply removed,
        // so the list keeps its length and later slots keep their indices.
        homeTabNaviAdapter.onItemClickListener = { item, position ->
            homeNavigationBeans.removeAt(position)
            val applicationInfo = ApplicationInfo()
            applicationInfo.sort = position
            homeNavigationBeans.add(position, applicationInfo)
            item.addStatus = ADD_STATUS.NO_ADD
            homeTabNaviAdapter.setData(homeNavigationBeans)
            homeTabSettingListAdapter.updateItem(item)
        }

        // Fill every slot with its bound application or an empty placeholder
        appScope().launch(Dispatchers.IO) {
            val selectAllBindApplicationInfo = ImDb.instance().applicationInfo().selectAllBindApplicationInfo()
            val slots = ArrayList<ApplicationInfo>()
            // For each i from 0 to 4, takes the first bound app whose sort equals i, otherwise a
            // placeholder. A bound app with a sort outside 0..4 is not shown.
            for (i in 0..MAX_SIZE) {
                val sort: Int = i
                val indexOf = selectAllBindApplicationInfo.indexOfFirst { it.sort == sort }
                if (indexOf == -1) {
                    val applicationInfo = ApplicationInfo()
                    applicationInfo.sort = i
                    slots.add(applicationInfo)
                } else {
                    slots.add(selectAllBindApplicationInfo[indexOf])
                }
            }
            withContext(Dispatchers.Main) {
                // Appended to the existing list on the main thread, after the adapter has already
                // been given the same list object.
                homeNavigationBeans.addAll(slots)
                homeTabNaviAdapter.setData(homeNavigationBeans)
            }
        }
    }


    /**
     * Shifts the dragged item by swapping neighbours one step at a time. Moving from 0 to 3 swaps
     * (0,1), (1,2) and (2,3), so the item lands at 3 and the items between move left by one. Every
     * item's sort is then reset to its new index.
     */
    override fun onItemMove(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        if (source != null && target != null) {
            val from = source.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            Logger.log("sgl", "from===" + from + ",to==" + to)
            val list = homeTabNaviAdapter.list
            if (from < to) {
                for (i in from until to) {
                    Collections.swap(list, i, i + 1)
                }
            } else {
                for (i in from downTo to + 1) {
                    Collections.swap(list, i, i - 1)
                }
            }
            list.forEachIndexed { index, item ->
                item.sort = index
            }
            homeTabNaviAdapter.notifyItemMoved(from, to)
        }
    }

}
