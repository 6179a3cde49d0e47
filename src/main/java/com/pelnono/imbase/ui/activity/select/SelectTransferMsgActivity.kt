/*
 * Contact picker used for forwarding that preselects contacts passed in by the caller and caps the
 * selection at a maximum the caller gives. The requestCode passed at launch is also stored as
 * from_where. goBack reads it to decide whether the selection goes to AuthManager or back through
 * the base result path.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.AuthManager

class SelectTransferMsgActivity : BaseSelectFriendActivity() {

    companion object{
        fun startActivity(context: Activity, list: java.util.ArrayList<ContactEntity>, maxSelectNum: Int, requestCode: Int) {
                context.startActivityForResult(Intent(context, SelectTransferMsgActivity::class.java).apply { putExtra("maxLength", maxSelectNum);putExtra("extra_data_list", list);putExtra("from_where", requestCode); }, requestCode)
        }

    }

    override fun assemblyData() {
            // Passed contacts are preselected, and the confirm button shows their count before the
            // full contact list loads.
            if (!intentList.isEmpty()) {
                selectList.addAll(intentList)
            }
        setSaveBtnText(this.intentList.size)
        getConstactDataList()
    }


    override fun getIntentData() {
        super.getIntentData()
            // A missing extra leaves the base class's intentList unchanged.
            val intentList: ArrayList<ContactEntity>? = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>?
            intentList?.run {
                this@SelectTransferMsgActivity.intentList = this
            }

        // Without maxLength, the existing max is kept.
        max = intent.getIntExtra("maxLength", max)
    }

    override fun goBack(resultCode: Int) {
        val fromWhere: Int = intent.getIntExtra("from_where", -1)
        // 来自这两个入口时，选择结果交由 AuthManager 处理
        if (102 == fromWhere || 104 == fromWhere) {
            AuthManager.instance.openEnterpriseContacts(this, selectList, fromWhere)
        } else {
            super.goBack(resultCode)
        }
    }

    override fun onBackPressed() {
        // Back first sends the current selection through goBack with result code 0, then finishes
        // normally.
        goBack(0)
        super.onBackPressed()
    }
}
