/*
 * Picks group admins from a contact list the caller supplies, rather than from a query. The
 * starter passes the contacts under extra_data_list, and getIntentData falls back to an empty
 * list. assemblyData shows them, preselects the ones already checked, sorts them and builds the
 * side index. Confirm returns the selection under "data".
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import com.pelnono.imbase.R
import com.pelnono.imbase.sort.ContactComparator
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.ContactEntity
import java.util.ArrayList
import java.util.Collections

class SelectAddGroupAdminActivity : BaseSelectFriendActivity() {

    companion object {
        fun startActivity(activity: Activity, entities: ArrayList<ContactEntity>, requestCode: Int) {
            val intent = Intent(activity, SelectAddGroupAdminActivity::class.java)
            intent.putExtra("extra_data_list", entities)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        @Suppress("UNCHECKED_CAST")
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>? ?: ArrayList()
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.add_manager_title)
    }

    override fun assemblyData() {
        list.addAll(intentList)
        // 记录已添加的联系人，不能重复添加
        list.forEach {
            // Rows that arrive checked count toward the selection from the start, so the button
            // shows their number.
            if (it.isCheck)
                selectList.add(it)
        }
        setSaveBtnText(selectList.size)
        // Sorting comes after the selection is built, so selectList keeps the caller's order.
        Collections.sort(list, ContactComparator())
        selectFriendAdapter.setData(list)
        assemblySideCode()
    }

    override fun onClickSelectSure() {
        // With nothing selected, the tap does nothing and the screen stays open.
        if (selectList.isNotEmpty()) {
            val intent = Intent()
            intent.putExtra("data", selectList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
