/*
 * Shows the internal line groups in a list backed by the injected adapter, reloading them through
 * the view model on first view setup, on restart and whenever a FinishEvent arrives. The view
 * model's internalLineList feeds applyList, which replaces the adapter data and then reports
 * NO_DATA or SUCCEED to the base refresh handling. Tapping a row opens ShortNumbListActivity for
 * that group. The bottom toolbar's single entry opens CreateInternalLineActivity, behind a
 * permission check on one platform. Removals reported through notifyRemove re-run the empty check
 * without reloading.
 */
package com.pelnono.imbase.internal_line.ui

import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.common.RefreshState
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.adapter.InternalLineListAdapter
import com.pelnono.imbase.internal_line.model.event.FinishEvent
import com.pelnono.imbase.internal_line.utils.InternalLineUtils
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imdb.db.table.GroupTable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import com.yh.app_core.log.Logger
import listener.InternalLineRemoveListener

@AndroidEntryPoint
class InternalLineListActivity : Hilt_InternalLineListActivity<GroupTable, InternalLineViewModel>(), InternalLineRemoveListener{
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, InternalLineListActivity::class.java))
        }
    }

    @Inject
    lateinit var adapter: InternalLineListAdapter
    val getUserInfo: GetUserInfo = App.getInstance().getUserInfo
    /**
     * Controls the bottom toolbar: at the initial 0 it is shown, and any negative value hides it.
     */
    var statueType: Int = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_internal_line_list
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Ties the shared InternalLineUtils instance to this activity's lifecycle.
        lifecycle.addObserver(InternalLineUtils.instance)
        Logger.log("sgl", "InternalLineUtils------------")
        setHeadTitle(R.string.internal_line)
        adapter.initShortNumbEntity(this)
        // Triggers the first load only after the adapter has been initialised.
        invalidate()
    }

    override fun adapter(): InternalLineListAdapter {
        return adapter
    }

    override fun itemClicked(view: View, item: GroupTable, position: Int) {
        ShortNumbListActivity.startActivity(this, item)
    }

    override fun invalidate() {
        super.invalidate()
        viewModel.loadInternalLines()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomToolBarMenus = ArrayList<BottomMenuEntity>()
        bottomToolBarMenus.add(BottomMenuEntity(R.string.iconfont_create_the_paint, R.string.create_internal_line))
        bottomToolBar?.setBottomMenus(bottomToolBarMenus)
        // The click arguments are ignored because the toolbar holds exactly one menu entry.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            // Creating an internal line on this platform requires permission 4101
            if (App.getInstance().platform == "HugouWork") {
                val hasPermission = InternalLineUtils.instance.checkPermission(4101, 0L, null, true);
                if (hasPermission) {
                    CreateInternalLineActivity.startActivity(this)
                } else {
                    ToastUtils.error(R.string.no_permission_toast)
                }
            } else {
                // Other platforms open the create screen without any permission check.
                CreateInternalLineActivity.startActivity(this)
            }
        }
    }

    override fun showBottomToolBar(): Boolean {
        return statueType >= 0
    }

    /**
     * Delivered on the main thread, so a posted FinishEvent reloads the list safely from any
     * sender.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: FinishEvent) {
        invalidate()
    }
    override fun getData() {
        super.getData()
        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.internalLineList.observe(this) {
            applyList(it)
        }
    }

    override fun getVModel(): Class<InternalLineViewModel>? {
        return InternalLineViewModel::class.java
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads when the user returns from another screen, such as the create or short number
        // screens.
        invalidate()
    }

    /**
     * A null result becomes an empty list, so the adapter is cleared and the no-data state is
     * shown instead of stale rows.
     */
    private fun applyList(list: java.util.ArrayList<GroupTable>?) {
        var data = list
        if (data == null) {
            data = java.util.ArrayList()
        }
        adapter.setData(data, false)
        checkList()
    }

    /**
     * Reads the adapter's current list rather than the last loaded one, so rows removed inside the
     * adapter are counted.
     */
    private fun checkList() {
        if (adapter.list.isEmpty()) {
            refreshFinished(RefreshState.NO_DATA)
        } else {
            refreshFinished(RefreshState.SUCCEED)
        }
    }

    /**
     * Re-evaluates the empty state after a removal without fetching data again.
     */
    override fun notifyRemove() {
        checkList()
    }
}
