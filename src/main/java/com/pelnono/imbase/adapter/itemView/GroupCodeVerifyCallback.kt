/*
 * Result callback for fetchGroupByCode that opens GroupInfoForVerifyActivity from the holder's
 * activity. It passes the found group together with the already stripped code it was looked up by.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.ui.activity.group.GroupInfoForVerifyActivity
import com.pelnono.imbase.db.table.GroupTable

class GroupCodeVerifyCallback(private val holder: ViewHolder, private val groupCode: String) :
    (GroupTable) -> Unit {
    override fun invoke(p1: GroupTable) {
        GroupInfoForVerifyActivity.startActivity(
            holder.context as Activity,
            p1,
            groupCode
        )
    }
}
