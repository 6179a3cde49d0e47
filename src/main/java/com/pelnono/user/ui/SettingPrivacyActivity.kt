/*
 * Static privacy settings screen: it only sets its layout and title and handles no input or data
 * in code.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

class SettingPrivacyActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingPrivacyActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_privacy
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.settings_privacy)

    }
}
