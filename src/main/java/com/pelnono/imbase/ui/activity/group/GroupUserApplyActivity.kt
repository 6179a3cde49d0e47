/*
 * Lists join applications for a group and lets the user agree to or reject each one. initView
 * builds the view model and an adapter whose listener forwards agree and reject taps to
 * GroupUpdateInfoViewModel. initValue then subscribes to the view model's LiveData, loads the
 * group row from the local database into the adapter, and requests the applications. Each agreed
 * or rejected id that comes back removes the matching entries from the adapter's list. The empty
 * view is switched between no-data and hidden only when a loaded list arrives.
 */
package com.pelnono.imbase.ui.activity.group

import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupUserApplyAdapter
import com.pelnono.imbase.databinding.ActivityCommonListBaseBinding
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.listener.ApplyResultListener
import com.pelnono.imbase.model.entity.GetGroupUserApplyEntity
import com.pelnono.imbase.model.param.GetGroupUserApplyParam
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel

class GroupUserApplyActivity : BaseBindActivity<ActivityCommonListBaseBinding>() {
    private var groupId = 0L
    private lateinit var viewModel: GroupUpdateInfoViewModel
    /**
     * Created in initView, which must run before initValue, because initGroupInfo and the
     * observers use it.
     */
    lateinit var adapter: GroupUserApplyAdapter

    companion object {
        fun startActivity(context: Activity, groupId: Long, from: Int) {
            val intent =
                Intent(context, GroupUserApplyActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivityForResult(intent, from)
        }
    }

    private var groupTable = GroupTable()

    private fun getViewData() {
        // Asks for status 0, page 1 and page size 1000, so a single request covers up to 1000
        // applications; no further pages are fetched.
        val param = GetGroupUserApplyParam()
        param.status = 0
        param.pageNum = 1
        param.pageSize = 1000

        viewModel.loadGroupUserApply(groupId, param)
    }

    private fun initGroupInfo() {
        // The group row is handed to the adapter once the background lookup returns.
        roomIoMain({ ImDb.instance().groupDao().getGroupById(groupId)!! }) {
            if (it != null) {
                groupTable = it
                adapter.setGroupInfo(groupTable)
            }
        }
    }

    private fun observeData() {
        viewModel.groupUserApply.observe(this, Observer<GetGroupUserApplyEntity> {
            if (it != null) {
                val groupUserApplyList = it.list

                // An empty loaded list shows the no-data state; otherwise the empty view is
                // hidden.
                findViewById<EmptyView>(R.id.baseEmptyView)?.setState(
                    if (groupUserApplyList.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
                )
                adapter.setData(groupUserApplyList)
            }
        })

        viewModel.agreedId.observe(this, Observer<Int> {
            if (it != null) {
                // Agreed ids are passed on with type 1 and rejected ids with type 2.
                upViewFn(it, 1)
            }
        })

        viewModel.rejectedId.observe(this, Observer<Int> {
            if (it != null) {
                upViewFn(it, 2)
            }
        })
    }

    /**
     * Walks the adapter's list with an explicit iterator, so entries can be removed during the
     * walk. Every entry whose id equals id gets its status set to type and is then removed. The
     * trimmed list is set again and a full redraw is requested. For example, agreeing id 7 in a
     * list with ids 5, 7, 9 leaves 5 and 9.
     */
    private fun upViewFn(id: Int, type: Int) {
        val iterator = adapter.list.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (bean.id == id) {
                // 更新列表状态
                bean.status = type
                iterator.remove()
            }
        }

        adapter.setData(adapter.list)
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list_base
    }

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.group_applys)
        // Hidden at first so nothing shows before the first load; the no-data message is set for
        // when an empty list arrives.
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setEmptyMsg(R.string.no_data)

        viewModel = ViewModelProviders.of(this)[GroupUpdateInfoViewModel::class.java]
        // Both callbacks pass the adapter-supplied id straight to the view model; the outcome
        // comes back through agreedId or rejectedId.
        adapter = GroupUserApplyAdapter(object : ApplyResultListener {
            override fun agreedFn(userId: Int) {
                viewModel.agreeGroupUser(userId)
            }

            override fun rejectFn(userId: Int) {
                viewModel.rejectGroupUser(userId)
            }

        })
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
    }

    override fun initValue() {
        super.initValue()
        // Subscribes first, then loads the group row, then sends the application request.
        observeData()
        initGroupInfo()

        getViewData()
    }
}
