/*
 * Shows the shared list layout with the select-school title. The companion method launches it from
 * an Activity without extras.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R

class SelectAddTypeSchoolActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_list_layout
    }

    override fun initValue() {
        super.initValue()
        // Unlike the enterprise screen, this one sets its title in initValue, not initView.
        setHeadTitle(R.string.select_add_school_title)
    }

    companion object {
        fun startActivity(context: Activity) {
            val intent = Intent(context, SelectAddTypeSchoolActivity::class.java)
            context.startActivity(intent)
        }
    }
}
