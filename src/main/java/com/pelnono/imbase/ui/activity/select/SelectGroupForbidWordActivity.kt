/*
 * Shows a caller-supplied list of group members, sorted and indexed, for choosing whom to mute in
 * a group. startActivity passes the members and groupId, and assemblyData displays them. initValue
 * rebuilds selectList from the entries flagged isCheck and falls back to getGroupInfo when no
 * members were passed.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import com.pelnono.imbase.sort.ContactComparator
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.ContactEntity
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

/**
 * 选择群禁言
 */
class SelectGroupForbidWordActivity : BaseSelectFriendActivity() {
    companion object {

        fun startActivity(context: Activity,
                          entities: List<ContactEntity?>,
                          requestCode: Int,
                          groupId: Long) {
            val intent = Intent(context, SelectGroupForbidWordActivity::class.java)
            intent.putExtra("extra_data_list", entities as Serializable)
            intent.putExtra("groupId", groupId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
        // Stays -1 when no groupId was passed.
        groupId = intent.getLongExtra("groupId", -1)
    }

    override fun assemblyData() {
        list.addAll(intentList)
        // Sorts list in place; its entries are the same objects as in intentList, so their isCheck
        // flags carry over.
        Collections.sort(list, ContactComparator())
        selectFriendAdapter.setData(list)
        assemblySideCode()
    }

    override fun initValue() {
        super.initValue()
        // Cleared first so that selectList holds exactly the pre-checked entries, even if it was
        // filled before.
        selectList.clear()
        for (entity in intentList) {
            if (entity.isCheck) {
                selectList.add(entity)
            }
        }
        if (intentList.isEmpty()) {
            getGroupInfo()
        }
    }

}
