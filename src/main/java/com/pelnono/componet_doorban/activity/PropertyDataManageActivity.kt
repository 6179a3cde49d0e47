/*
 * Shows the data-management screen with a title and one row. Tapping that row opens the community
 * picker for data management. The screen is started with no extras.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityPropertyDataManageBinding

/**
 * Title:數據管理
 */
class PropertyDataManageActivity : BaseBindActivity<ActivityPropertyDataManageBinding>() {
    override fun getLayoutId() = R.layout.activity_property_data_manage

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.property_data_manage_title)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        b.cellOperateLog.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val cellOperateLog = v as CommonCellRowView
                // The row view is cast but not used. Only this activity goes to the next screen as
                // the context.
                SwitchDataManageCommunityActivity.startActivity(this@PropertyDataManageActivity)
            }
        })
    }

    companion object {
        /**
         * Starts the screen with no extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, PropertyDataManageActivity::class.java)
            context.startActivity(intent)
        }
    }
}
