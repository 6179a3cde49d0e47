/*
 * Lets the user pick groups from the local group table and returns the picks to the caller.
 * startActivity packs the limit, preselected contacts, operate and fromWhere into the intent, and
 * getIntentData unpacks them. assemblyData then turns each enabled GroupTable from getAllGroupList
 * into a ContactEntity, hands the built list to the adapter and seeds selectList with the
 * preselected contacts. onClickSelectSure sends selectList back under the "data" extra.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.R
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.ContactEntity
import java.io.Serializable
import java.util.ArrayList

/**
 * 选择群组
 */
class SelectGroupActivity : BaseSelectFriendActivity() {
    companion object {
        /**
         * @param maxSelectNum             选择最大数
         * @param list                     已经存在的联系人
         * @param operate                  操作类型
         */
        fun startActivity(context: Activity,
                          requestCode: Int,
                          maxSelectNum: Int,
                          list: ArrayList<ContactEntity>,
                          operate: String,
                          fromWhere: Int) {
            val intent = Intent(context, SelectGroupActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("extra_data_list", list)
            intent.putExtra("operate", operate)
            intent.putExtra("from_where", fromWhere)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun initView() {
        setHeadTitle(R.string.choose_groups)
    }

    /**
     * Read from the intent; the value "opreate_card" makes the confirm step skip the fromWhere 12
     * append.
     */
    private var operate: String? = null
    /**
     * Stays -1 when the extra is absent; 8 turns on pre-checking rows against intentList, and 12
     * appends dataEntity on confirm.
     */
    private var fromWhere = -1
    override fun getIntentData() {
        super.getIntentData()
        // Falls back to the current max when the extra is missing.
        max = intent.getIntExtra("maxLength", max)
        // The cast needs extra_data_list to be present, and startActivity always sets it.
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
        operate = intent.getStringExtra("operate")
        fromWhere = intent.getIntExtra("from_where", -1)
        // startActivity never sets extra_data_model, so dataEntity stays null unless another
        // launcher supplies it.
        dataEntity = intent.getSerializableExtra("extra_data_model") as ContactEntity?
    }

    override fun assemblyData() {
        // The first block's return value, list, arrives as it in the second block, which fills the
        // adapter.
        roomIoMain({
            for (table in getAllGroupList()) {
                if (table.enabled == false)
                    continue
                val model = ContactEntity()
                model.name = table.name
                model.showName = table.name ?: ""
                model.id = table.id
                model.avatar = table.avatar ?: ""
                model.chatType = 5
                // code marks the role: "+" for roles above 0 (the 1 and 2 buckets) and "-" for
                // role 0.
                if (table.role > 0) {
                    model.code = "+"
                } else {
                    model.code = "-"
                }
                // Rows are pre-checked only for fromWhere 8 with preselected contacts; otherwise
                // isCheck keeps its default.
                if (fromWhere == 8 && intentList.size > 0) {
                    model.isCheck = isCheck(model)
                }
                list.add(model)
            }
            list
        }, {
            // Preselected contacts count as chosen from the start, so the save button shows their
            // count.
            if (intentList.size > 0) {
                selectList.addAll(intentList)
                setSaveBtnText(selectList.size)
            }
            selectFriendAdapter.setData(it)
        })
    }

    /**
     * Reuses the queried list. It drops disabled groups, names unnamed ones and reorders by role
     * 2, then 1, then 0, keeping query order within a role: roles [0, 2, 1, 2] come out as [2, 2,
     * 1, 0]. Groups with any other role value are dropped.
     */
    private fun getAllGroupList(): ArrayList<GroupTable> {
        val groups = ImDb.instance().groupDao().getQueryAll() as ArrayList<GroupTable>
        val managerGroups: ArrayList<GroupTable> = ArrayList()
        val adminGroups: ArrayList<GroupTable> = ArrayList()
        val memberGroups: ArrayList<GroupTable> = ArrayList()
        for (group in groups) {
            if (!group.enabled) continue
            // Mutates the table object itself, so the fallback name reaches ContactEntity.name and
            // showName.
            setGroupNameForEmpty(group)
            when (group.role) {
                0 -> memberGroups.add(group)
                1 -> adminGroups.add(group)
                2 -> managerGroups.add(group)
            }
        }
        groups.clear()
        groups.addAll(managerGroups)
        groups.addAll(adminGroups)
        groups.addAll(memberGroups)

        return groups
    }

    private fun setGroupNameForEmpty(table: GroupTable) {
        if (TextUtils.isEmpty(table.name)) {
            table.name = getString(R.string.group)
        }
    }

    override fun onBackPressed() {
        // goBack(0) runs before the default back handling finishes the activity.
        goBack(0)
        super.onBackPressed()
    }

    override fun onClickSelectSure() {
        if ("opreate_card" == operate) {
            val intent = Intent()
            intent.putExtra("data", selectList as Serializable)
            setResult(RESULT_OK, intent)
        } else {
            // For fromWhere 12, the passed-in dataEntity is appended to the returned selection.
            if (fromWhere == 12) {
                if (dataEntity != null)
                    selectList.add(dataEntity!!)
            }
            val intent = Intent()
            intent.putExtra("data", selectList as Serializable)
            setResult(RESULT_OK, intent)
        }
        finish()
    }
}
