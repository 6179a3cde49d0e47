/*
 * Opens the school version of the visitor member list, either for a result, carrying the owner,
 * the already chosen ids and a choose flag, or plainly with only the owner. It reuses the parent
 * list, turns on the adapter's ownerView flag after the parent's view setup, and sends bottom
 * toolbar clicks to the class resident registration screen.
 */
package com.pelnono.componet_doorban.activity.school

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.componet_doorban.activity.SchoolClassResidentRegActivity
import com.pelnono.componet_doorban.activity.VisitorMemberListActivity
import com.pelnono.componet_doorban.model.entity.ResidentEntity

class SchoolVisitorMemberListActivity : VisitorMemberListActivity() {

    companion object {
        const val REQUEST_CODE = 10527
        /**
         * If no requestCode is given, REQUEST_CODE is used, and the caller's result handling has
         * to check that same code.
         */
        fun startActivityForResult(activity: Activity, ownerBody: ResidentEntity, mAlreadyChooseList: ArrayList<String>, requestCode: Int = REQUEST_CODE) {
            activity.startActivityForResult(Intent(activity, SchoolVisitorMemberListActivity::class.java).apply {
                putExtra("extra_data_model", ownerBody)
                putExtra("extra_data_list", mAlreadyChooseList)
                putExtra("isChooseFn", true)
            }, requestCode)
        }
        fun startActivity(context: Context, ownerBody: ResidentEntity){
            context.startActivity(Intent(context, SchoolVisitorMemberListActivity::class.java).apply {
                putExtra("extra_data_model", ownerBody)
            })
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setItemClickListener { _, _, _ ->
            // 如果是为学生登记详细信息，则跳转新界面进行操作
            SchoolClassResidentRegActivity.startActivityForResult(this, ownerEntity)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Set after super.initView so the flag is in place once the parent's setup has run.
        visitorMemberAdapter.ownerView = true
    }
}
