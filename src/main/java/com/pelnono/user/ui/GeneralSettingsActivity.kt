package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityGeneralSettingsBinding

/** General settings, opened from the settings screen's general-settings row (shown on the Moments platform). */
class GeneralSettingsActivity : BaseBindActivity<ActivityGeneralSettingsBinding>() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GeneralSettingsActivity::class.java))
        }
    }

    override fun showToolbar(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_general_settings

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.general_settings)
    }
}
