/*
 * Lists the members of the session held in the shared ContentModel's detailSessionModel, filtered
 * by the type argument. Type 1 keeps members with status 1 and type 3 keeps status 3. Any other
 * value, including a missing argument that reads as 0, shows every member. initData writes to the
 * empty view found in initView, so it only shows the no-data state if initView has already run.
 */
package com.pelnono.basemoments.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.SessionMemberAdapter
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.model.CalendarPlanMemberCalendarPlanMember
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SessionMemberFragment : Hilt_SessionMemberFragment() {

    companion object

    private var refreshLayout: SwipeRefreshLayout? = null
    lateinit var recyclerView: RecyclerView
    private var emptyView: EmptyView? = null

    private var type = 0

    override fun getIntentData() {
        // A missing bundle or key yields 0, which falls through to the unfiltered branch.
        type = arguments?.getInt("type") ?: 0
    }

    @Inject
    lateinit var contentModel: ContentModel

    @Inject
    lateinit var adapter: SessionMemberAdapter

    override fun getLayoutId() = R.layout.activity_base_list

    override fun initData() {
        val data = mutableListOf<CalendarPlanMemberCalendarPlanMember>()
        // For example, with type 3 and members of statuses 1, 3 and 3, two members are shown.
        when (type) {
            1 -> {
                contentModel.detailSessionModel?.members?.forEach {
                    if (it.status == 1) {
                        data.add(it)
                    }
                }
            }
            3 -> {
                contentModel.detailSessionModel?.members?.forEach {
                    if (it.status == 3) {
                        data.add(it)
                    }
                }
            }
            else -> {
                // A null session or member list adds nothing, which leads to the no-data state
                // below.
                data.addAll(contentModel.detailSessionModel?.members ?: arrayListOf())
            }
        }
        adapter.setData(ArrayList(data), false)
        // An empty result shows the no_members message set in initView.
        if (data.isEmpty()) {
            emptyView?.setState(EmptyView.Status.NO_DATA)
        }
    }

    override fun initView() {
        super.initView()
        refreshLayout = view?.findViewById(R.id.baseRefreshLayout)
        // Throws if the view is not created yet or has no baseRecyclerView.
        recyclerView = view?.findViewById<RecyclerView>(R.id.baseRecyclerView)!!
        emptyView = view?.findViewById(R.id.baseEmptyView)
        recyclerView.init(adapter)
        // Starts dismissed; only initData switches it to NO_DATA.
        emptyView?.setState(EmptyView.Status.DISMISS)
        emptyView?.setEmptyMsg(R.string.no_members)
        refreshLayout?.isEnabled = false
    }
}
