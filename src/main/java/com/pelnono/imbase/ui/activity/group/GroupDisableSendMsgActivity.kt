/*
 * Shows which members of one group are individually muted, lets the user turn a group-wide silence
 * switch on or off, and lets them change the muted set. The group row is read from the local Room
 * database by the groupId from the intent into groupTable, and the adapter gets only members whose
 * isKeepSilence is set. Changes go through GroupUpdateInfoViewModel: the switch row calls
 * keepSilence, while picking members or releasing one calls setKeepSilence with id lists, and the
 * observed results update the switch or reload the list. bindEventListener dereferences adapter
 * and rl_custom_layout, so initView must run before it.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupDisableSendMsgAdapter
import com.pelnono.imbase.databinding.ActivityGroupDisabledSendMsgBinding
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.param.PostEnabledParam
import com.pelnono.imbase.model.param.SetKeepSilenceParam
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.imbase.ui.activity.select.SelectGroupUserActivity
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.user.db.table.User
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.UserCache

/**
 * 群组禁言
 */
class GroupDisableSendMsgActivity : BaseBindActivity<ActivityGroupDisabledSendMsgBinding>() {

    /**
     * Stays 0 when the launching intent carries no "group_id" extra.
     */
    private var groupId = 0L
    /**
     * Holds an empty GroupTable until getGroupData loads the real row; goSelectGroupUser and
     * getIsCannotChoose read members from it, so calling them earlier works on that empty table.
     */
    private var groupTable: GroupTable = GroupTable()
    private lateinit var viewModel: GroupUpdateInfoViewModel
    /**
     * Both views are assigned in initView and then dereferenced with !!, so they must be bound
     * before any click or data callback.
     */
    private var sw_custom_layout: Switch? = null
    private var rl_custom_layout: RelativeLayout? = null
    lateinit var adapter: GroupDisableSendMsgAdapter

    /**
     * Opens a bottom sheet for a tapped muted member with two actions keyed by codes 1 and 2; the
     * chosen code goes to doSelectMenu together with the same member.
     */
    private fun clickCreatorFn(item: GroupUser) {
        val list: MutableList<BottomActionItemModel> =
            mutableListOf()
        list.add(
            BottomActionItemModel(
                getString(R.string.see_user_card),
                1,
                0
            )
        )
        list.add(
            BottomActionItemModel(
                getString(R.string.release_shutup),
                2,
                0
            )
        )
        val shutUpDialog = PopBottomActionDialog(
            this,
            getString(R.string.operate),
            list
        ) { value: Int ->
            doSelectMenu(item, value)
        }
        shutUpDialog.showAtBottom(window.decorView)
    }

    /**
     * Code 1 opens the member's user card; code 2 unmutes that member by sending their id as the
     * only removeList entry with an empty addList. Any other code does nothing.
     */
    private fun doSelectMenu(item: GroupUser, value: Int) {
        when (value) {
            1 -> {
                UserCardActivity.startActivity(
                    this,
                    item.userId,
                    item.nickName,
                    item.avatar,
                    item.showName
                )
            }
            2 -> {
                val arrayList = arrayListOf<Long>()
                arrayList.add(item.userId)
                setApiFn(arrayListOf(), arrayList)
            }
        }
    }

    /**
     * Fetches remote user records for every group member id, turns each into a ContactEntity for
     * the picker, and opens SelectGroupUserActivity with request code 203, which onActivityResult
     * matches. An empty result still opens the picker with an empty list; a failed fetch is
     * swallowed and nothing opens.
     */
    private fun goSelectGroupUser() {
        val imGroupUsers = groupTable.imGroupUsers
        val arrayList = arrayListOf<ContactEntity>()
        val userIds = arrayListOf<Long>()
        imGroupUsers.forEach { groupUser ->
            userIds.add(groupUser.userId)
        }
        UserCache.instance.remoteUsers(userIds)
            .subscribe({ users ->
                if (users.isNotEmpty()) {
                    for (item in users) {
                        val contactEntity = ContactEntity()
                        contactEntity.id = item.Id
                        contactEntity.name = item.NickName
                        contactEntity.showName = item.NickName
                        contactEntity.nickName = item.NickName
                        contactEntity.avatar = item.Avatar
                        contactEntity.type = 2
                        contactEntity.code = AppInfoUtils.getIndexLetter(item.NickName)
                        // Members already in the muted list start checked, so the picker's result
                        // is the full desired muted set rather than only additions.
                        contactEntity.isCheck = getIsCheck(item, this.adapter.list)
                        // Role-2 members are shown but cannot be chosen.
                        contactEntity.isCannotChoose = getIsCannotChoose(item, groupTable)
                        arrayList.add(contactEntity)
                    }
                }
                SelectGroupUserActivity.startActivity(
                    this,
                    arrayList,
                    203
                )
            }, { e ->
            })
    }

    /**
     * Scans group members for one with this user's id and role 2; returns true on the first match,
     * false when none exists or the member list is empty.
     */
    private fun getIsCannotChoose(user: User, groupTable: GroupTable): Boolean {
        groupTable.imGroupUsers.forEach { groupUser ->
            // role 2 cannot be muted
            if (groupUser.userId == user.Id && groupUser.role == 2) {
                return true
            }
        }
        return false
    }

    /**
     * Linear scan of the adapter's current list; true when the user is already shown as muted.
     */
    private fun getIsCheck(user: User, adapterData: List<GroupUser>): Boolean {
        adapterData.forEach {
            if (it.userId == user.Id) {
                return true
            }
        }
        return false
    }

    private fun initBottomBtn() {
        b.disabledTipText.visible()
        b.disabledTipText.text = getString(R.string.add_member)
    }

    private fun initHeadView() {
        findViewById<TextView>(R.id.tv_custom_layout_title)?.text =
            getString(R.string.tv_group_set_silence)
        findViewById<TextView>(R.id.tv_custom_layout_desc)?.visible()
        findViewById<TextView>(R.id.tv_custom_layout_desc)?.text =
            getString(R.string.only_management_can_speak)
    }

    private fun getGroupData() {
        // The first lambda loads the group row by groupId; the second receives it and refreshes
        // the switch and list.
        roomIoMain({
            ImDb.instance().groupDao().getGroupById(groupId)!!
        }, { table ->
            if (table != null) {
                groupTable = table
                // The switch mirrors the group-wide silence flag stored on the row.
                sw_custom_layout!!.isChecked = groupTable.isKeepSilence
                val imGroupUsers = arrayListOf<GroupUser>()
                // For example, a group with members A, B, C where only B and C have isKeepSilence
                // set yields a list of B and C.
                table.imGroupUsers.forEach { user ->
                    if (user.isKeepSilence) {
                        imGroupUsers.add(user)
                    }
                }
                // An empty result clears the adapter and hides the RecyclerView; otherwise the
                // list is replaced and shown.
                val isEmpty = imGroupUsers.isNullOrEmpty()
                if (isEmpty) {
                    adapter.clear()
                } else {
                    adapter.setData(imGroupUsers)
                }
                findViewById<RecyclerView>(R.id.baseRecyclerView)?.visibleOrGone(!isEmpty)
            }
        })
    }

    private fun observeData() {
        // Fires after a group-wide toggle, so the switch changes only once the view model reports
        // the new state.
        viewModel.muteSwitched.observe(this, { isMute ->
            if (isMute != null) {
                sw_custom_layout!!.isChecked = isMute
            }
        })
        // Fires after a member mute change; reloading from the database makes the list follow the
        // stored isKeepSilence flags.
        viewModel.keepSilenceParam.observe(this, { data ->
            if (data != null) {
                getGroupData()
            }
        })
    }

    /**
     * Diffs the picker's selection against the shown muted list. With shown ids {1, 2} and
     * selected ids {2, 3}, addList becomes [3] and removeList [1]. A null intent or a missing
     * "data" extra throws here.
     */
    private fun selectDisabledSendBack(data: Intent?) {
        val arrayList = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
        val addList = arrayListOf<Long>()
        val removeList = arrayListOf<Long>()

        arrayList.forEach { contact ->
            var isHave = false
            adapter.list.forEach { user ->
                if (contact.id == user.userId) {
                    isHave = true
                }
            }
            if (!isHave) {
                addList.add(contact.id)
            }
        }
        adapter.list.forEach { user ->
            var isHave = false
            arrayList.forEach { contact ->
                if (contact.id == user.userId) {
                    isHave = true
                }
            }
            if (!isHave) {
                removeList.add(user.userId)
            }
        }
        // Closes the picker before sending the change.
        AppManager.getInstance().finishActivity(SelectGroupUserActivity::class.java)
        setApiFn(addList, removeList)
    }

    /**
     * Wraps both lists in a SetKeepSilenceParam for this group; either list may be empty.
     */
    private fun setApiFn(addList: ArrayList<Long>, removeList: ArrayList<Long>) {
        val param = SetKeepSilenceParam()
        param.addList = addList
        param.removeList = removeList
        viewModel.setKeepSilence(groupId, param)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_disabled_send_msg
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // One listener serves both views: the bottom text opens the member picker and the switch
        // row sends the opposite of the switch's current state.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == b.disabledTipText) {
                    goSelectGroupUser()
                } else if (v == rl_custom_layout) {
                    // The switch is not flipped here; it changes only when muteSwitched later
                    // emits.
                    val isChecked = !sw_custom_layout!!.isChecked
                    val param = PostEnabledParam()
                    param.enabled = isChecked
                    viewModel.keepSilence(param, groupId)
                }
            }
        }.setViews(
            b.disabledTipText,
            rl_custom_layout!!
        )
        // Every row tap opens the action sheet for that member.
        adapter.itemClickListener = { view, item, position ->
            clickCreatorFn(item)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0L)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.forbidden_speech)
        viewModel = ViewModelProviders.of(this).get(GroupUpdateInfoViewModel::class.java)

        adapter = GroupDisableSendMsgAdapter()
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)

        // !! fails fast if the layout lacks these views, before they are stored in the nullable
        // fields.
        sw_custom_layout = findViewById<Switch>(R.id.sw_custom_layout)!!
        rl_custom_layout = findViewById<RelativeLayout>(R.id.rl_custom_layout)!!

        initHeadView()
        initBottomBtn()
    }

    override fun initValue() {
        super.initValue()
        observeData()
        getGroupData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 203, the member picker, is handled; other results are
        // ignored.
        when (resultCode) {
            RESULT_OK -> {
                if (203 == requestCode) {
                    selectDisabledSendBack(data)
                }
            }
        }
    }

    companion object {
        /**
         * from becomes the request code, so the caller's onActivityResult can tell this screen's
         * result apart.
         */
        fun startActivity(
            context: Activity,
            groupId: Long,
            from: Int
        ) {
            val intent = Intent(
                context,
                GroupDisableSendMsgActivity::class.java
            )
            intent.putExtra("group_id", groupId)
            context.startActivityForResult(
                intent,
                from
            )
        }
    }
}
