/*
 * Opens a screen that shows a fixed layout with a titled header, and startActivity launches it
 * from any Context.
 */
package com.pelnono.imbase.ui.activity.personal

import android.content.Context
import android.content.Intent

import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R

class PersonalJurisdictionActivity : BaseActivity() {

    companion object {
       /**
        * No extras are passed, so the screen needs nothing from its caller.
        */
       fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalJurisdictionActivity::class.java))
        }
    }

    override fun getLayoutId(): Int  = R.layout.activity_personal_jurisdiction

    override fun initView() {
        super.initView()

        setHeadTitle(R.string.app_personal_jurisdiction)
    }

}
