/*
 * Shows the app name and installed version name, and wires three rows: the update row asks
 * AboutViewModel for the latest version, and the two text rows open web pages in WebActivity.
 * getData creates the view model and subscribes VersionInfoObserver, which compares the returned
 * version code with the installed one. A null result, or a code not higher than the installed one,
 * shows the no-new-version hint. A higher code is only logged.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.packageVersionCode
import com.pelnono.base.extensions.packageVersionName
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAboutBinding
import com.pelnono.user.model.entity.VersionInfo
import com.pelnono.user.model.param.LastVersionParam
import com.pelnono.user.viewmodel.AboutViewModel
import com.yh.app_core.log.Logger

class AboutActivity : BaseBindActivity<ActivityAboutBinding>() {
    /**
     * Assigned in getData; a tap on the update row before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AboutViewModel

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                // Passes the installed version code and the literal 1; the answer arrives later
                // through versionInfo, not as a return value.
                b.updateRow -> viewModel.checkLastVersion(
                    LastVersionParam(packageVersionCode(), 1)
                )
                // Both text rows open WebActivity with a fixed page and the flag true.
                b.agreementText -> WebActivity.start(context, "https://app.example/protocol/userservice.html", true)
                b.privacyText -> WebActivity.start(context, "https://app.example/protocol/privacy.html", true)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initValue() {
        super.initValue()

        setHeadTitle(getString(R.string.app_about))
        // Example: a version name of 2.3.0 gives the app name followed by " V 2.3.0".
        setAppVersion(getString(R.string.app_name) + " V " + packageVersionName())
    }

    private fun setAppVersion(appVersion: String?) {
        val appVersionText = b.appVersionText
        appVersionText.text = appVersion
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // One SingleClickListener serves all three views and tells them apart by identity in
        // onSingleClick.
        setViews(singleClickListener, b.updateRow, b.agreementText, b.privacyText)
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(AboutViewModel::class.java)

        // Observing with this activity as owner stops updates when the activity is destroyed.
        viewModel.versionInfo.observe(this, VersionInfoObserver)
    }

    /**
     * A named object, so every subscription shares one stateless observer.
     */
    object VersionInfoObserver : Observer<VersionInfo> {

        override fun onChanged(versionInfo: VersionInfo?) {
            if (null == versionInfo) {
                SnackBarUtils.instance.showSnackBarRes2(R.string.no_new_version_hint)
                return
            }

            // Example: server code 12 against installed 11 only logs "12"; server code 11 or lower
            // shows the same hint as a null result.
            if (versionInfo.code > packageVersionCode()) {
                Logger.log(versionInfo.code.toString())
            } else {
                SnackBarUtils.instance.showSnackBarRes2(R.string.no_new_version_hint)
            }
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
