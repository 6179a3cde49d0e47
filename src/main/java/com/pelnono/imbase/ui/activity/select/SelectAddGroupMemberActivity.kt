/*
 * Picks friends to invite into a group, adds them through GroupMemberManager, and closes once the
 * view model reports a result. The starter passes the current members and the group id; groupId
 * defaults to -1 when absent. When no members were passed, initValue calls getGroupInfo, and it
 * always starts observing addGroupUserResult. isFilterCondition keeps a contact only if it is
 * neither in balckList nor already among intentList.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.model.entity.GroupAddGroupUserEntity
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.UserRelationManager
import java.util.ArrayList

/**
 * 邀请好友入群
 */
class SelectAddGroupMemberActivity : BaseSelectFriendActivity() {

    companion object {
        fun startActivity(context: Activity, entities: List<ContactEntity>, requestCode: Int, groupId: Long) {
            val intent = Intent(context, SelectAddGroupMemberActivity::class.java)
            intent.putExtra("extra_data_list", entities as java.io.Serializable)
            intent.putExtra("groupId", groupId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
        groupId = intent.getLongExtra("groupId", -1)
    }

    override fun initValue() {
        super.initValue()
        //判读是否传递参数，如果没有传递需要查询一次
        if (intentList.isEmpty()) {
            getGroupInfo()
        }
        // Observed with this activity as lifecycle owner, so results are delivered only while the
        // activity is active.
        observeData()
    }

    private fun isContainerMember(contactsTable: UserRelationshipTable): Boolean {
        // Plain id match against the passed members; an empty list matches nothing.
        if (intentList.size > 0) {
            for (contactEntity in intentList) {
                if (contactsTable.id == contactEntity.id) {
                    return true
                }
            }
        }
        return false
    }

    override fun isFilterCondition(contactsTable: UserRelationshipTable): Boolean {
        return !UserRelationManager.getInstance().containsUser(contactsTable.id, balckList)
                && !isContainerMember(contactsTable)
    }

    override fun assemblyData() {
        getConstactDataList()
    }

    private fun observeData() {
        viewModel.addGroupUserResult.observe(this, Observer<GroupAddGroupUserEntity> { resultEntity ->
            if (resultEntity != null)
                goBack()
        })
    }

    private fun goBack() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onClickSelectSure() {
        // The screen does not close here; it waits for addGroupUserResult, and an empty selection
        // does nothing.
        if (selectList.isNotEmpty()) {
            GroupMemberManager.getInstance().addGroupMembers(selectList, viewModel, groupId)
        }
    }
}
