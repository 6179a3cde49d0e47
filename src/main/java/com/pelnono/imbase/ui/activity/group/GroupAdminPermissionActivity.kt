/*
 * Shows and edits one user's permission switches inside a group. getIntentData reads the group and
 * user ids, and initView creates the view model and adapter. initValue then loads the group from
 * the database and builds the switch rows from the permission entry whose userId matches. A click
 * sends the full permission set, with the clicked switch inverted, to GroupUpdateInfoViewModel.
 * The row on screen flips only when silenceChanged reports true. observeData and getShowParam use
 * the viewModel and adapter created in initView, so initView must run before initValue.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupAdminPermissionAdapter
import com.pelnono.imbase.databinding.ActivityCommonListBaseBinding
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.model.CustomLayoutModel
import com.pelnono.imbase.model.param.ModifyPermissionParam
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel

class GroupAdminPermissionActivity : BaseBindActivity<ActivityCommonListBaseBinding>() {

    lateinit var adapter: GroupAdminPermissionAdapter

    private var groupId: Long = 0
    private var userId: Long = 0

    /**
     * Holds the permission entry for userId; it keeps its default values if the group has no entry
     * for that user.
     */
    private var showParam: ModifyPermissionParam = ModifyPermissionParam()
    private var groupTable = GroupTable()

    /**
     * The row index of the last click, used when the reply arrives; a second click before the
     * reply replaces it.
     */
    private var clickIndex = 0

    companion object {
        /**
         * The extra keys here must match those read in getIntentData.
         */
        fun startActivity(context: Activity, groupId: Long, userId: Long) {
            val intent = Intent(context, GroupAdminPermissionActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: GroupUpdateInfoViewModel

    /**
     * Rows are built in the order notice (type 1), disable send (type 2, only when groupTable.type
     * >= 1), audit (type 3) and remove (type 4). For a group of type 0 the list has three rows and
     * index 1 is audit, so row position and type differ; this is why clicks use model.type.
     */
    private fun getPermissionData(): ArrayList<CustomLayoutModel> {
        val list = ArrayList<CustomLayoutModel>()
        list.add(
            CustomLayoutModel(
                1, 1,
                getString(R.string.group_jurisdiction_notice),
                getString(R.string.group_jurisdiction_notice_tip),
                showParam.noticePermission
            )
        )
        if (groupTable.type >= 1) {
            list.add(
                CustomLayoutModel(
                    1,
                    2,
                    getString(R.string.group_jurisdiction_disable_send_msg),
                    getString(R.string.group_jurisdiction_disable_send_msg_tip),
                    showParam.disableSendMsgPermission
                )
            )
        }
        list.add(
            CustomLayoutModel(
                1, 3,
                getString(R.string.group_jurisdiction_audit),
                getString(R.string.group_jurisdiction_audit_tip),
                showParam.addUserPermission
            )
        )
        list.add(
            CustomLayoutModel(
                1, 4,
                getString(R.string.group_jurisdiction_remove),
                getString(R.string.group_jurisdiction_remove_tip),
                showParam.deleteUserPermission
            )
        )
        return list
    }

    private fun getShowParam() {
        roomIoMain({
            ImDb.instance().groupDao().getGroupById(groupId)!!
        }, {
            it?.let { group ->
                groupTable = group
                // If several entries match userId the last one wins; if none matches, showParam is
                // left unchanged.
                for (param in group.groupPermissions) {
                    if (param.userId == userId) {
                        showParam = param
                    }
                }
                // Rows are built only after groupTable is assigned, because whether row type 2
                // appears depends on groupTable.type.
                adapter.setData(getPermissionData())
            }
        })
    }

    private fun observeData() {
        viewModel.silenceChanged.observe(this, Observer {
            it?.let { silence ->
                if (silence) {
                    // Flips the shown value of the clicked row only on a true reply; false or null
                    // leaves the row as it was.
                    adapter.list[clickIndex].value = !adapter.list[clickIndex].value
                    adapter.notifyItemChanged(clickIndex)
                }
            }
        })
    }

    /**
     * Maps a row type to its permission field; any other type is ignored.
     */
    private fun setPermission(type: Int, value: Boolean) {
        when (type) {
            1 -> {//消息通知
                showParam.noticePermission = value
            }
            2 -> {//禁止群成员发言
                showParam.disableSendMsgPermission = value
            }
            3 -> {//审批群成员
                showParam.addUserPermission = value
            }
            4 -> {//删除群成员
                showParam.deleteUserPermission = value
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        adapter.setItemClickListener { view, model, index ->
            clickIndex = index
            // Copies every row's shown value into showParam first, so the request carries the
            // whole set, and then inverts only the clicked type. For example, with notice on and
            // audit off, clicking audit sends notice true and audit true. The adapter row itself
            // is not changed yet.
            for (row in adapter.list) {
                setPermission(row.type, row.value)
            }
            setPermission(model.type, !model.value)
            viewModel.modifyPermission(showParam)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Both ids default to 0 when the extra is missing.
        groupId = intent.getLongExtra("group_id", 0)
        userId = intent.getLongExtra("user_id", 0)
    }

    override fun getLayoutId(): Int = R.layout.activity_common_list_base

    override fun initValue() {
        super.initValue()
        observeData()
        getShowParam()
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.app_personal_jurisdiction)
        // The list is filled straight from the database, so the empty-state view is hidden.
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        viewModel = ViewModelProviders.of(this).get(GroupUpdateInfoViewModel::class.java)
        adapter = GroupAdminPermissionAdapter()
        findViewById<RecyclerView>(com.pelnono.media.R.id.baseRecyclerView)?.init(adapter)
    }
}
