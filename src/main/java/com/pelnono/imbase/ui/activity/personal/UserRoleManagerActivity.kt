/*
 * Lists role groups as an expandable menu and opens RoleContactsActivity for a chosen role.
 * initValue fetches the groups from MenuDataProvider, rewrites their types, filters them and only
 * then hands them to the base class via setDatas. Clicks reach this class because
 * bindEventListener registers it as the adapter's ViewActionInterface.
 */
package com.pelnono.imbase.ui.activity.personal

import android.app.Activity
import android.content.Intent
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.RoleExpandableAdapter
import com.pelnono.imbase.group.MenuDataProvider

class UserRoleManagerActivity : BaseRoleActivity(), RoleExpandableAdapter.ViewActionInterface {
    private var isMyParent = false

    override fun bindEventListener() {
        super.bindEventListener()
        setViewActionInterface(this)
    }

    override var groupInfos: ArrayList<RoleExpandableAdapter.GroupInfo> = arrayListOf()

    override fun getIntentData() {
        super.getIntentData()
        // The extra key matches the one startActivity writes; a missing extra gives false.
        isMyParent = intent.getBooleanExtra("isMyParent", false)
    }

    override fun initValue() {
        super.initValue()
        groupInfos = MenuDataProvider.getRoleGroups(this)
        // every entry gets type 20; the group with id 6 is left out
        val removeMenu = arrayListOf<RoleExpandableAdapter.GroupInfo>()
        groupInfos.forEach { group ->
            group.type = 20
            // Groups with a null id are kept.
            group.id?.apply {
                if (this == 6) {
                    removeMenu.add(group)
                }
            }
            group.childInfos?.forEach {
                it.type = 20
            }
        }
        if (removeMenu.isNotEmpty()) {
            groupInfos.removeAll(removeMenu)
        }
        setDatas()
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.settings_role)
        closeHeadBottomUi()
    }

    override fun onChildItemClick(groupInfo: RoleExpandableAdapter.GroupInfo?, childInfo: RoleExpandableAdapter.ChildInfo?) {
        // Because initValue set every child's type to 20, 20 is what gets passed; a null child
        // throws on the !!.
        RoleContactsActivity.startActivity(this, childInfo!!.type, childInfo.roleType, childInfo!!.name)
    }

    override fun onGroupItemClick(groupInfo: RoleExpandableAdapter.GroupInfo?) {
        // Only a group without children opens the contacts screen directly; a click on a group
        // with children starts nothing here.
        if (groupInfo!!.childInfos.isEmpty()) {
            RoleContactsActivity.startActivity(this, groupInfo.type, groupInfo.roleType, groupInfo!!.name)
        }
    }

    companion object {
        fun startActivity(context: Activity, isMyParent: Boolean) {
            val intent = Intent(context, UserRoleManagerActivity::class.java)
            intent.putExtra("isMyParent", isMyParent)
            context.startActivity(intent)
        }
    }
}
