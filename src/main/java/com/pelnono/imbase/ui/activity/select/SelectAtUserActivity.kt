/*
 * Screen for picking group members to mention, optionally with a leading "@all" entry. The caller
 * passes candidates through the intent. assemblyData keeps the special entry first, sorts the rest
 * with ContactComparator and hands the list to the adapter. When no candidates arrive, initValue
 * falls back to getGroupInfo. Checking the special entry ends the screen at once, with it appended
 * to the selection under "data"; other checks go to the base class.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import com.pelnono.imbase.R
import com.pelnono.imbase.sort.ContactComparator
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.BaseUserRelation
import com.pelnono.user.model.ContactEntity
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

class SelectAtUserActivity : BaseSelectFriendActivity() {

    private var fromWhere: Int = 0

    override fun assemblyData() {
        if (intentList.isNotEmpty()) {
            // id -100 marks the "@all" entry, which stays on top
            if (intentList[0].id == -100L) {
                val entity = intentList[0] as? ContactEntity
                intentList.removeAt(0)
                selectList.clear()
                Collections.sort(intentList, ContactComparator())
                list.add(entity as ContactEntity)
                list.addAll(intentList)
            } else {
                list.addAll(intentList)
                selectList.clear()
                Collections.sort(list, ContactComparator())
            }
        }
        selectFriendAdapter.setData(list)
        selectFriendAdapter.fromWhere = fromWhere
        assemblySideCode()
    }

    override fun getIntentData() {
        // The cast has no null fallback, so a launch without "extra_data_list" fails here;
        // startActivity below always supplies it.
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
        groupId = intent.getLongExtra("groupId", -1)
        max = intent.getIntExtra("maxLength", max)
        fromWhere = intent.getIntExtra("from_where", 0)
        isShowAtAll = intent.getBooleanExtra("isShowAtAll", true)
    }

    override fun initValue() {
        super.initValue()
        if (intentList.isEmpty()) {
            getGroupInfo()
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.at_group_user_title)
    }

    override fun onCheckChange(isCheck: Boolean, position: Int) {
        val relation = selectFriendAdapter.list[position] as BaseUserRelation
        // Selecting the -100 entry bypasses the base-class handling: the result is returned
        // immediately with RESULT_OK.
        if (isCheck && relation.id == -100L) {
            val intent = Intent()
            selectList.add(relation as ContactEntity)
            intent.putExtra("data", selectList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            super.onCheckChange(isCheck, position)
        }
    }

    companion object {

        fun startActivity(
            context: Activity, entities: List<ContactEntity>, requestCode: Int,
            groupId: Long, maxSelectNum: Int, isShowAtAll: Boolean
        ) {
            val intent = Intent(context, SelectAtUserActivity::class.java)
            intent.putExtra("extra_data_list", entities as Serializable)
            intent.putExtra("groupId", groupId)
            intent.putExtra("maxLength", maxSelectNum)
            // The request code doubles as from_where, which assemblyData hands to the adapter.
            intent.putExtra("from_where", requestCode)
            intent.putExtra("isShowAtAll", isShowAtAll)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
