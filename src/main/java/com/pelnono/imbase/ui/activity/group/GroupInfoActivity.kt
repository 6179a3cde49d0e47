package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Switch

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupInfoAdapter
import com.pelnono.imbase.databinding.ActivityMultiListBinding
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.AlertStore
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.group.MenuDataProvider
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.holder.TimestampHolder
import com.pelnono.imbase.listener.GroupSettingListener
import com.pelnono.imbase.model.entity.AdapterSwitchPostModel
import com.pelnono.imbase.model.entity.MultMenuLevel0Item
import com.pelnono.imbase.model.entity.MultMenuLevel1Item
import com.pelnono.imbase.model.entity.Sticky
import com.pelnono.imbase.model.param.ExitGroupParam
import com.pelnono.imbase.model.param.ModifyPermissionParam
import com.pelnono.imbase.model.param.PostEnabledParam
import com.pelnono.imbase.viewmodel.AlertConfigViewModel
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.user.ui.ComplaintStep1Activity

import com.yh.app_core.log.Logger

import java.util.ArrayList

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @Desc 群聊信息
 */
class GroupInfoActivity : BaseBindActivity<ActivityMultiListBinding>() {

    private var alertConfigTable: AlertConfigTable? = null
    private lateinit var alertConfigViewModel: AlertConfigViewModel
    private var groupId: Long = 0
    private lateinit var groupInfoAdapter: GroupInfoAdapter
    private var isFromSearch: Boolean = false

    companion object {
        /**
         * Launches for a result, using `from` as the request code; the caller gets RESULT_OK back
         * when the group is dissolved or ownership is transferred.
         */
        fun startActivity(context: Activity, groupId: Long, from: Int, isFromSearch: Boolean) {
            val intent = Intent(context, GroupInfoActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("isFromSearch", isFromSearch)
            context.startActivityForResult(intent, from)
        }
    }

    private lateinit var viewModel: GroupUpdateInfoViewModel
    private var groupTable = GroupTable()
    private var noteName = ""
    private val modelList = ArrayList<MultModel>() //存放数据
    private var items: ArrayList<MultMenuLevel0Item> = ArrayList()


    /**
     * 解散群聊
     */
    private fun dissolve() {
        val dialog = PopCommonConfirmDialog(
            this,
            getString(R.string.pop_title_normal),
            getString(R.string.affirm_tip_group_dissolve),
            getString(R.string.sure),
            CommonCallBack { viewModel.dismissGroup(groupId) })

        dialog.showAtBottom(window.decorView)
    }

    /**
     * 离开群聊
     */
    private fun exitGroupFn() {
        val dialog = PopCommonConfirmDialog(
            this,
            getString(R.string.pop_title_normal),
            getString(R.string.affirm_tip_group_out),
            getString(R.string.sure),
            CommonCallBack {
                viewModel.exitGroup(ExitGroupParam().apply {
                    groupId = this@GroupInfoActivity.groupId
                })
            })

        dialog.showAtBottom(window.decorView)
    }

    private fun getGroupInfoByAPi() {
        viewModel.loadGroupDetail(groupId)
    }

    private val list = ArrayList<HeadEntity>()
    /**
     * Returns the live list, not a copy, so callers see and affect the toolbar entries.
     */
    fun getList(): ArrayList<HeadEntity> {
        return list
    }

    private fun initTopLayout() {
        // The click handler below matches this entry by its label text, so the label and the check
        // must use the same string.
        list.add(HeadEntity(getString(R.string.iconfont_complaint), getString(R.string.complaint)))
        toolbar?.setRightList(list)
        toolbar?.itemClickListener = { view: View, entity: HeadEntity, index: Int ->
            if (entity.bottomTx == getString(R.string.complaint)) {
                // Type 1 marks a group complaint target.
                ComplaintStep1Activity.startActivity(this@GroupInfoActivity, groupId, 1, groupTable.name, groupTable.avatar)
            }
        }
    }

    /**
     * 是否过滤当前需要移除的列
     */
    private fun isContinua(table: GroupTable, isCreator: Boolean, member: MultMenuLevel1Item): Boolean {
        // A sub-row is dropped when it is flagged hidden, when it is 101 or 103 and the user is
        // not the creator, or when it is 202 and the group type is 1.
        return member.isSubHide || (member.subId == 101 && !isCreator) || (member.subId == 103 && !isCreator) || (member.subId == 202 && table.type == 1)
    }

    /**
     * 是否过滤当前需要移除的列
     */
    private fun isMainContinua(item: MultMenuLevel0Item, isCreator: Boolean, isManager: Boolean, modifyPermissionParam: ModifyPermissionParam?): Boolean {
        // Section 2 is only for the creator. Section 1 is dropped when member settings are not
        // allowed, or when a non-creator views a group whose type is not 1.
        return ((item.id == 1 && !isShowMemberSet(isCreator, isManager, modifyPermissionParam)) || (item.id == 2 && !isCreator) || (item.id == 1 && (!isCreator && groupTable.type != 1)))
    }

    /**
     * 是否显示当前设置项
     */
    private fun isShowMemberSet(isCreator: Boolean, isManager: Boolean, modifyPermissionParam: ModifyPermissionParam?): Boolean {
        // The creator always sees member settings. A manager sees them only if their permission
        // record exists and grants addUserPermission. Everyone else never sees them.
        return if (isCreator) {
            true
        } else isManager && modifyPermissionParam != null && modifyPermissionParam.addUserPermission
    }

    private fun observeData() {

        viewModel.dismissSuccess.observe(this, Observer { b ->
            b?.let {
                // Only an explicit true closes the screen; false or null leaves it open.
                if (b) {
                    val intent = Intent()
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })

        viewModel.currentGroup.observe(this, Observer { table ->
            table?.let {
                groupTable = it
                showView()
            }
        })


        viewModel.transferSuccess.observe(this, Observer {
            if (it == true) {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        viewModel.postSwitch.observe(this, Observer { model ->
            model?.let {
                // Assumes lv1 and mSwJurisdiction were set when the model was posted. The row
                // value and the switch are updated only here, once the request reports back.
                model.lv1!!.subBooleanValue = it.enabled
                model.mSwJurisdiction!!.isChecked = it.enabled
            }
        })

        viewModel.inviteSwitch.observe(this, Observer { model ->
            model?.let {
                model.lv1!!.subBooleanValue = it.enabled
                model.mSwJurisdiction!!.isChecked = it.enabled
            }
        })

        // Sticky and do-not-disturb results arrive here and write the new state into both the row
        // and its switch.
        alertConfigViewModel.switchPostLiveData.observe(this, Observer { model ->
            model?.let {
                model.lv1!!.subBooleanValue = it.enabled
                model.mSwJurisdiction!!.isChecked = it.enabled

                if (model.lv1!!.subId == 201) {
                    Logger.log("xxx 更新消息列表")
                } else if (model.lv1!!.subId == 202) {
                    Logger.log("xxx 更新消息列表")
                }

            }
        })

    }

    private fun refresh() {
        for (i in modelList.indices) {
            groupInfoAdapter.setData(i, modelList[i])
        }
        groupInfoAdapter.notifyDataSetChanged()
        val idxList = ArrayList<Int>()
        // Only the last three sections are expanded, and only when there are more than three. For
        // example, 5 sections expand indices 2, 3 and 4, while 3 sections expand none.
        if (modelList.size > 3) {
            idxList.add(modelList.size - 3)
            idxList.add(modelList.size - 2)
            idxList.add(modelList.size - 1)
        }
        groupInfoAdapter.expands(idxList)
    }

    private fun setSubItemContent(item: MultMenuLevel1Item) {
        when (item.subId) {
            103 -> {
                item.subBooleanValue = groupTable.isApply
            }
            203 -> {
                item.subBooleanValue = groupTable.canBeSearch
            }
            204 -> {
                item.subBooleanValue = groupTable.allowedInvite
            }
            401 -> {
                item.subBooleanValue = AlertStore.getInstance().hasUserDisturb(groupId, 1, alertConfigTable)
            }
            402 -> {
                item.subBooleanValue = AlertStore.getInstance().hasStickyObject(groupId, 1, alertConfigTable)
            }
        }
    }

    private fun setSubItems(item: MultMenuLevel0Item, isCreator: Boolean) {
        for (subItem in item.subItems) {
            if (isContinua(groupTable, isCreator, subItem)) {
            } else {
                setSubItemContent(subItem)
                item.addModel(subItem)
            }
        }
    }

    private fun showView() {
        // The list is cleared before rebuilding, so repeated calls from currentGroup or an upgrade
        // do not duplicate sections.
        modelList.clear()
        items = MenuDataProvider.getEnterpriseMenuItems()
        // The alert config is read once here and reused by the do-not-disturb and sticky rows
        // (401, 402).
        alertConfigTable = MessageListManager.instance.getAlertConfig()
        GroupCache.instance.getGroup(groupId) { table ->

            groupTable = table
            noteName = GroupMemberManager.getInstance().getMemberNoteName(App.getInstance().getUserInfo.id, groupTable)

            groupInfoAdapter.setGroupTable(groupId, table, isFromSearch)
            for (item in items) {
                // Role 2 marks the creator. These three values do not depend on the loop item.
                val isCreator = table.role == 2
                val isManager = GroupMemberManager.getInstance().isManager(App.getInstance().getUserInfo.id, groupTable)
                val modifyPermissionParam = GroupMemberManager.getInstance().findPermission(App.getInstance().getUserInfo.id, groupTable)
                if (isMainContinua(item, isCreator, isManager, modifyPermissionParam)) {
                } else {
                    setSubItems(item, isCreator)
                    modelList.add(item)
                }
            }
            refresh()

            // The exit button is shown only while the group is enabled.
            b.tvBottomBtn.visibleOrGone(groupTable.enabled)
        }

    }

    private fun updateGroup() {
        GroupMemberManager.getInstance().checkCertificationAndUpgrade(this, groupId, viewModel) {
            groupTable.type = 1
            showView()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                when {
                    v == b.tvBottomBtn -> {
                        exitGroupFn()
                    }
                }
            }
        }, b.tvBottomBtn)
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra leaves groupId at 0.
        groupId = intent.getLongExtra("group_id", 0)
        isFromSearch = intent.getBooleanExtra("isFromSearch", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_multi_list
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.group_info)
        setSubTitle(getString(R.string.back_to_chat))

        viewModel = ViewModelProviders.of(this).get(GroupUpdateInfoViewModel::class.java)
        alertConfigViewModel = ViewModelProviders.of(this).get(AlertConfigViewModel::class.java)

        val groupSettingListener = object : GroupSettingListener {
            override fun dissolveFn() {
                dissolve()
            }

            override fun doneIsTopFn(lv1: MultMenuLevel1Item, mSwJurisdiction: Switch?) {
                // The next state is derived from the stored row value, not from the switch,
                // because the switch is set only after the request succeeds.
                val nextIsSet = !lv1.subBooleanValue
                val sticky = Sticky().apply {
                    objectType = 1
                    objectId = groupId
                    // Operation type 0 sets the flag and 1 clears it; object type 1 means a group.
                    operationType = if (nextIsSet) 0 else 1
                }

                // The model carries the row and its switch so the result observer can update them.
                val model = AdapterSwitchPostModel()
                model.enabled = nextIsSet
                model.lv1 = lv1
                model.mSwJurisdiction = mSwJurisdiction

                // Pinning and unpinning go through separate requests with the same payload shape.
                if (nextIsSet) {
                    alertConfigViewModel.addSticky(sticky, model)
                } else {
                    alertConfigViewModel.removeSticky(sticky, model)
                }
                Logger.log("groupSearchFn:$nextIsSet")
            }

            override fun groupApplyFn(lv1: MultMenuLevel1Item, mSwJurisdiction: Switch?) {
                val nextIsSet = !lv1.subBooleanValue
                val param = PostEnabledParam().apply {
                    this.enabled = nextIsSet
                }
                val model = AdapterSwitchPostModel()
                model.enabled = nextIsSet
                model.lv1 = lv1
                model.mSwJurisdiction = mSwJurisdiction
                viewModel.applyPostSwitch(groupId, param, model)
            }

            override fun groupInviteFn(lv1: MultMenuLevel1Item, mSwJurisdiction: Switch?) {
                val nextIsSet = !lv1.subBooleanValue
                val param = PostEnabledParam().apply {
                    this.enabled = nextIsSet
                }
                val model = AdapterSwitchPostModel()
                model.enabled = nextIsSet
                model.lv1 = lv1
                model.mSwJurisdiction = mSwJurisdiction
                viewModel.allowInvite(groupId, param, model)
            }

            override fun groupSearchFn(lv1: MultMenuLevel1Item, mSwJurisdiction: Switch?) {
                val nextIsSet = !lv1.subBooleanValue
                Logger.log("groupSearchFn:$nextIsSet")
            }

            override fun setDisturbFn(lv1: MultMenuLevel1Item, mSwJurisdiction: Switch?) {
                val nextIsSet = !lv1.subBooleanValue
                val sticky = Sticky().apply {
                    objectType = 1
                    objectId = groupId
                    operationType = if (nextIsSet) 0 else 1
                }
                val model = AdapterSwitchPostModel()
                model.enabled = nextIsSet
                model.lv1 = lv1
                model.mSwJurisdiction = mSwJurisdiction
                // One call handles both setting and clearing do-not-disturb; the direction comes
                // from operationType.
                alertConfigViewModel.setUserDisturb(sticky, model)
            }

            override fun updateGroupFn() {
                updateGroup()
            }
        }
        groupInfoAdapter = GroupInfoAdapter(this, modelList, viewModel, groupSettingListener)
        init(b.rlvMultiList, groupInfoAdapter)
        // Observers are attached before the detail request, so the first result is handled by
        // showView.
        observeData()
        getGroupInfoByAPi()
        initTopLayout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handled only on RESULT_OK. Request 201 returns a new note name, and 202
        // closes this screen as well.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                201 -> {
                    val name = data?.getStringExtra("name")
                    // Only the in-memory table is updated; the menu is not rebuilt here.
                    groupTable.noteName = name
                }
                202 -> finish()
            }
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    /**
     * The event's timestamp field carries the group id. The row is loaded from Room in the first
     * lambda and applied in the second, and a missing row changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGroupInfo(updateGroupInfoViewEvent: TimestampHolder) {
        roomIoMain(
            {
                ImDb.instance().groupDao().getGroupById(updateGroupInfoViewEvent.timestamp)!!
            }, { groupTable ->
                groupTable?.let {
                    this.groupTable = it
                    groupInfoAdapter.upGroupInfo(it)
                    // After an update event the subtitle shows the group name instead of the
                    // back-to-chat text set in initView.
                    setSubTitle(it.name)
                }
            }
        )
    }
}
