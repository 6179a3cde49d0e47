/*
 * Shows a refreshable, load-more list of visitor access records for one community, filtered by one
 * chosen day and by a valid or invalid status, and lets the user delete an entry. The community
 * arrives as a serialized intent extra, and initValue hands its id to VisitorMemberViewModel. The
 * list then follows three LiveData streams: load state, loaded visitors and delete result. The
 * second toolbar has two items: index 0 opens the status menu and index 1 opens a day picker, and
 * each choice updates the view model's filter fields and then calls refresh. A tapped row is kept
 * in clickItemBody so that a successful delete can remove it from the local list.
 */
package com.pelnono.componet_doorban.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.pelnono.base.App
import com.pelnono.base.extensions.getDayOfEndTime
import com.pelnono.base.extensions.getDayOfStartTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.setHeadAndFooterStyle
import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.VisitorListAdapter
import com.pelnono.componet_doorban.databinding.ActivitySearchPageBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.viewmodel.VisitorMemberViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class VisitorRegisterListActivity :
    Hilt_VisitorRegisterListActivity<ActivitySearchPageBinding, VisitorMemberViewModel>() {


    /**
     * Set in getIntentData. It must be set before initValue reads its id, or reading the lateinit
     * throws.
     */
    private lateinit var mCommunityBody: CommunityEntity
    /**
     * Replaced on every row tap before the operate dialog opens. onDeleteResult removes whatever
     * entry this holds when the result arrives.
     */
    private lateinit var clickItemBody: ResidentEntity
    /**
     * Read in initValue and bindEventListener, so it must be assigned before either of them runs.
     */
    lateinit var visitorListAdapter: VisitorListAdapter

    /**
     * Epoch milliseconds of the day being viewed, starting at the server time. The time picker
     * replaces it, and initSecondToolbar derives both the query window and the date label from it.
     */
    private var queryTime = App.getInstance().getServerTime()

    /**
     * Shared between the query window and the picker. initSecondToolbar moves it to queryTime, and
     * showTimePicker passes it as the preselected date.
     */
    private val calendar = Calendar.getInstance()

    companion object {
        // The extra key must match the one read in getIntentData.
        fun startActivity(context: Context, communityEntity: CommunityEntity) {
            val starter = Intent(context, VisitorRegisterListActivity::class.java)
            starter.putExtra("extra_data_model", communityEntity)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_page
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.baseRefreshLayout.setHeadAndFooterStyle(this)
        b.baseRefreshLayout.setRefreshModel(0)
        val searchLL = findViewById<LinearLayout>(R.id.search_llyt)
        searchLL.gone()
        setHeadTitle(R.string.visitor_access_log_text)
        b.baseEmptyView.setEmptyView(false)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or is not a CommunityEntity.
        mCommunityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }

    override fun getVModel(): Class<VisitorMemberViewModel> {
        return VisitorMemberViewModel::class.java
    }

    override fun getData() {
        super.getData()
        viewModel.refresh()
    }

    override fun initValue() {
        super.initValue()
        // Every later refresh and loadMore queries the community whose id is set here.
        viewModel.communityId = mCommunityBody.id
        b.baseRecyclerView.init(visitorListAdapter)
        viewModel.loadState.observe(this, { onRefreshModel ->
            updateRefreshModel(onRefreshModel)
        })
        viewModel.visitorsLiveData.observe(this, { onLoadResult ->
            updateList(onLoadResult)
        })
        viewModel.deleteResult.observe(this, { onDelete ->
            onDeleteResult(onDelete)
        })
    }

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentDate() : String {
        // Formats queryTime as a two-digit year, month and day. This is only the label text for
        // toolbar item 1.
        val dateFormat = SimpleDateFormat("yy/MM/dd")
        return dateFormat.getFormatTime(queryTime)
    }

    private fun updateRefreshModel(refreshModel : Int) {
        b.baseRefreshLayout.setRefreshModel(refreshModel)
    }

    private fun updateList(onLoadResult: ArrayList<ResidentEntity>) {
        visitorListAdapter.setData(onLoadResult)
        // The empty view follows the size of the list that was just loaded.
        b.baseEmptyView.setEmptyView(onLoadResult.isEmpty())
    }

    private fun onDeleteResult(deleteResult: Boolean) {
        if (deleteResult) {
            // Removes the deleted entry from the view model's own list by equality instead of
            // reloading, then rebinds the adapter and recomputes the empty view from what remains.
            viewModel.visitors.remove(clickItemBody)
            visitorListAdapter.setData(viewModel.visitors, false)
            b.baseEmptyView.setEmptyView(viewModel.visitors.isEmpty())
        }
    }

    override fun showSecondToolbar(): Boolean {
        return true
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // beginTime and endTime are both taken from the calendar once it is moved to queryTime, so
        // the query covers the day that queryTime falls on.
        calendar.timeInMillis = queryTime
        val viewModel = viewModel
        viewModel.beginTime = calendar.getDayOfStartTime()
        viewModel.endTime = calendar.getDayOfEndTime()

        // The order matters: index 0 is the status item and index 1 is the date item. The click
        // listener and showMenuDialog's get(0) and notifyMenuAdapter(0) rely on this order.
        val menus = arrayListOf(
            BottomMenuEntity(
                R.string.iconfont_form_select,
                getString(if (viewModel.onlyValid) R.string.vaild_member_list_text else R.string.invalid_member_list_text)
            ),
            BottomMenuEntity(R.string.iconfont_time_select, getCurrentDate())
        )
        // This method runs again after each date pick, so both labels are rebuilt from the current
        // onlyValid and queryTime.
        getSecondToolBar()?.setBottomMenus(menus)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.baseRefreshLayout.setOnRefreshListener { onRefresh() }
        b.baseRefreshLayout.setOnLoadMoreListener { onLoadMore() }
        getSecondToolBar()?.setItemClickListener { _, _, i ->
            if (i == 0) {
                showMenuDialog()
            } else if (i == 1) {
                showTimePicker()
            }
        }
        // The row is stored first because both the dialog title and the delete call read
        // clickItemBody.
        visitorListAdapter.setOnClickAction { residentEntity ->
            clickItemBody = residentEntity
            showOperateDialog()
        }
    }

    private fun onRefresh() {
        viewModel.refresh()
    }

    private fun onLoadMore() {
        viewModel.loadMore()
    }

    private fun showMenuDialog() {
        // Index 0 means valid and index 1 means invalid. The click handler compares against 0.
        arrayListOf<BottomActionItemModel>().run {
            add(
                BottomActionItemModel(
                    getString(R.string.vaild_member_list_text),
                    0
                )
            )
            add(
                BottomActionItemModel(
                    getString(R.string.invalid_member_list_text),
                    1
                )
            )
            val menuDialog = PopBottomActionDialog(
                this@VisitorRegisterListActivity,
                getString(R.string.operate),
                this
            )
            menuDialog.setOnClickMenuResponseModel { bottomActionItemModel ->
                viewModel.onlyValid = bottomActionItemModel.index == 0
                visitorListAdapter.showEndTime = viewModel.onlyValid
                // Only the label of toolbar item 0 is changed in place, so the date item keeps its
                // text.
                val menus = getSecondToolBar()?.bottomMenus?.get(0)
                menus?.showText = bottomActionItemModel.itemTitle
                getSecondToolBar()?.notifyMenuAdapter(0)
                viewModel.refresh()
            }
            menuDialog.showAtBottom(window.decorView)
        }
    }

    private fun showOperateDialog() {
        arrayListOf<BottomActionItemModel>().run {
            add(
                BottomActionItemModel(
                    getString(R.string.invalid_access_permit_text),
                    0,
                    1
                )
            )
            PopBottomActionDialog(
                this@VisitorRegisterListActivity,
                clickItemBody.ownerName ?: getString(R.string.operate),
                this
            ) {
                // The result comes back through the deleteResult observer to onDeleteResult.
                viewModel.deleteVisitor(clickItemBody.id)
            }.showAtBottom(
                window.decorView
            )
        }
    }

    private fun showTimePicker() {
        val pvTime = TimePickerBuilder(
            context
        ) { date: Date, _: View? ->
            queryTime = date.time
            initSecondToolbar()
            viewModel.refresh()
        }
            .setTitleText(getString(R.string.time_select_text))
            .setDate(calendar)
            .setType(booleanArrayOf(true, true, true, false, false, false)) //分别对应年月日时分秒
            .build()
        pvTime.show()
    }

}
