/*
 * Builds the About screen, which shows the app name and version, marks the update row when a newer
 * version is known, and opens the agreement, privacy, update and log screens. The log rows appear
 * only when App.instance.isDevelop is set. One click listener is registered on every row, and it
 * picks a branch by comparing the clicked view. The upload branch lists the analytics files, lets
 * the user pick one, and then, on an IO coroutine, uploads that file followed by its ".crc"
 * companion. The progress dialog stays up until one of the upload callbacks dismisses it.
 */
package com.pelnono.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.packageVersionCode
import com.pelnono.base.extensions.packageVersionName
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.YHAnalyticsEntity
import com.pelnono.base.ui.BaseFragActivity
import com.pelnono.base.ui.HttpLogFragment
import com.pelnono.base.ui.YHAnalyticsFragment
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.utils.YHAnalyticsUtils
import com.pelnono.base.webview.WebActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAboutBinding
import com.pelnono.user.model.entity.VersionInfo
import com.pelnono.user.utils.AppVersionUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity<ActivityAboutBinding>() {
    /**
     * Holds the running upload coroutine so that starting a new upload cancels the previous one,
     * leaving at most one upload from this screen in flight.
     */
    var uploadJob: Job? = null

    /**
     * 展示app的版本号
     */
    private fun showAppVersion(appVersion: String) {
        b.appVersionText.text = appVersion
    }


    override fun bindEventListener() {
        super.bindEventListener()
        // The two log rows are looked up by id rather than through the binding, and the click
        // branches compare against these same lookups.
        setViews(
            singleClickListener, b.updateRow, findViewById<View>(R.id.ll_upload_log), findViewById<View>(R.id.ll_check_log), b.agreementText,
            b.privacyText, b.logRow
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(getString(R.string.app_about))
        // For example, an app name of "Foo" and a version name of "1.2.0" display as "Foo 1.2.0".
        showAppVersion(getString(R.string.app_name) + " " + packageVersionName())
        visibleOrGone(App.instance.isDevelop, b.logRow)
        visibleOrGone(
            App.instance.isDevelop,
            findViewById<View>(R.id.ll_check_log)
        )
        // The row's sign reflects the update state known when the screen initialises and is not
        // refreshed afterwards.
        b.updateRow.setShowSign(AppVersionUtils.instance.hasNewVersion())
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // Branches compare view references, so each registered view must match exactly one
            // branch.
            if (v == b.updateRow) {
                // 检查版本更新
                val last = App.instance.mmkv.decodeParcelable(
                    "last_version",
                    VersionInfo::class.java
                )
                // When no version info is stored under "last_version", tapping the update row does
                // nothing.
                if (last != null) {
                    AppVersionUtils.instance.promptForUpdate(
                        last,
                        App.instance.getUserInfo.id.toString(),
                        this@AboutActivity,
                        packageVersionCode(),
                        false
                    )
                }
            } else if (v == findViewById<View>(R.id.ll_upload_log)) {
                val files: List<File> = YHAnalyticsUtils.instance().getFiles()
                val items: MutableList<BottomActionItemModel> = ArrayList()
                // Each item's index equals its file's position in the list, so the dialog's
                // selected index can be used directly on items.
                files.forEachIndexed { index, file ->
                    items.add(
                        BottomActionItemModel(
                            file.name,
                            index
                        )
                    )
                }
                PopBottomActionDialog(this@AboutActivity, getString(R.string.upload_log), items) {
                    val itemTitle = items[it].itemTitle
                    // The path is rebuilt from the analytics folder plus the displayed file name,
                    // rather than taken from the File object.
                    val path = AppConfig.baseFilePath() + "analytics/" + itemTitle
                    showDialog()
                    // Cancels any earlier upload before the new one is assigned to uploadJob.
                    uploadJob?.cancel()
                    uploadJob = lifecycleScope.launch(Dispatchers.IO) {
                        YHAnalyticsUtils.instance().uploadFile(path) { result1, msg1 ->
                            if (result1 == null) {
                                ToastUtils.error(msg1)
                                dismissDialog()
                            } else {
                                YHAnalyticsUtils.instance()
                                    .uploadFile("$path.crc") { yhErrorEntity2, msg ->
                                        if (yhErrorEntity2 != null) {
                                            val yh = YHAnalyticsEntity()
                                            yh.f = itemTitle
                                            yh.n1 = result1
                                            yh.n2 = yhErrorEntity2
                                            val json = toJson(yh)
                                            App.instance.reportError(Throwable(json), null, 10006)
                                        }
                                        // This toast and the dismissal run whether or not the
                                        // ".crc" upload produced an error entity.
                                        ToastUtils.error(msg)
                                        dismissDialog()
                                    }
                            }
                        }
                    }
                }.showAtBottom(window.decorView)
            } else if (v == findViewById<View>(R.id.ll_check_log)) {
                val files: List<File> = YHAnalyticsUtils.instance().getFiles()
                val items: MutableList<BottomActionItemModel> = ArrayList()
                files.forEachIndexed { index, file ->
                    items.add(
                        BottomActionItemModel(
                            file.name,
                            index
                        )
                    )
                }
                PopBottomActionDialog(this@AboutActivity, getString(R.string.check_log), items) {
                    val bundle = Bundle()
                    // The viewer fragment receives only the file name, under the "data" key.
                    bundle.putString("data", items[it].itemTitle)
                    BaseFragActivity.startActivity(this@AboutActivity.context, YHAnalyticsFragment::class.java, bundle)
                }.showAtBottom(window.decorView)
            } else if (v == b.agreementText) {
                WebActivity.start(
                    this@AboutActivity.context,
                    AppConfig.webBaseUrl() + AppConfig.agreementPath(),true
                )
            } else if (v == b.privacyText) {
                WebActivity.start(
                    this@AboutActivity.context,
                    AppConfig.webBaseUrl() + AppConfig.privacyPath(),true
                )
            } else if (v == b.logRow) {
                BaseFragActivity.startActivity(this@AboutActivity.context, HttpLogFragment::class.java, null)
            }
        }
    }
}
