/*
 * Opens a contact picker for sharing a card. startActivity passes only the selection limit,
 * getIntentData reads it into max, and assemblyData loads contacts through the base class's
 * getConstactDataList.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity

/**
 * 选择名片分享
 */
class SelectSendCardActivity : BaseSelectFriendActivity() {
    companion object {
        /**
         * @param maxSelectNum             选择好友最大数
         */
        fun startActivity(activity: Activity,
                          requestCode: Int,
                          maxSelectNum: Int) {
            val intent = Intent(activity, SelectSendCardActivity::class.java)
            // maxLength is the only extra; no preselected list is passed, so nothing starts
            // selected.
            intent.putExtra("maxLength", maxSelectNum)
            activity.startActivityForResult(intent, requestCode)
        }
    }
    override fun getIntentData() {
        super.getIntentData()
        max = intent.getIntExtra("maxLength", max)
    }

    override fun assemblyData() {
        getConstactDataList()
    }
}
