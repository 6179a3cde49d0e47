/*
 * Shows the user settings screen and routes each row tap through one single-click listener to a
 * sub-screen, a picker or an action. Logging out and switching the server environment share one
 * path: each sets the type and selectPosition fields, then calls loginOut(), which asks the view
 * model to log out. The loggedOut observer registered in getData() reads those fields to decide
 * between finishing this screen and exiting the app. The cache row shows the combined size of the
 * image and video caches and clears both after confirmation.
 */
package com.pelnono.user.ui

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.ServerEnv
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.deleteFilesInDir
import com.pelnono.base.extensions.getFolderSize
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivitySettingsBinding
import com.pelnono.user.helper.LanguageHelper
import com.pelnono.user.platform.PlatformChecker
import com.pelnono.user.viewmodel.LoginViewModel
import com.pelnono.setting.ComplaintAndFeedbackActivity
import com.yh.app_core.log.Logger
import java.io.File

class SettingsActivity : BaseBindActivity<ActivitySettingsBinding>(), AdapterView.OnItemSelectedListener {
    /**
     * Time when listeners were bound; onItemSelected ignores spinner callbacks that arrive within
     * one second of it.
     */
    private var showTime: Long = 0
    /**
     * Spinner position to save as the new apiType; -1 means no environment change is pending.
     */
    private var selectPosition = -1
    /**
     * Tells the loggedOut observer why logout was started: 0 from the logout row, 2 from the
     * environment spinner.
     */
    private var type = 0
    lateinit var viewModel: LoginViewModel

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == b.llFontSize) { //字体大小
                // Each option's number (0 small to 4 super) is the value saved as "fontSize", so
                // picking "middle" stores 2.
                val testSize: MutableList<BottomActionItemModel> = ArrayList<BottomActionItemModel>()
                testSize.add(BottomActionItemModel(context.getString(R.string.testsize_small), 0))
                testSize.add(BottomActionItemModel(context.getString(R.string.testsize_default), 1))
                testSize.add(BottomActionItemModel(context.getString(R.string.testsize_middle), 2))
                testSize.add(BottomActionItemModel(context.getString(R.string.testsize_big), 3))
                testSize.add(BottomActionItemModel(context.getString(R.string.testsize_super), 4))
                PopBottomActionDialog(context, getString(R.string.font_size), testSize) { it ->
                    App.getInstance().mmkv.putInt("fontSize", it)
                    // All activities are finished and the main screen is reopened, so the new font
                    // size is applied when screens are built again.
                    AppManager.getInstance().finishAll {
                        RouteNavigator.openMain()
                    }
                }.showAtBottom(window.decorView)
            } else if (v == b.llAccount) {
                SettingAccountActivity.startActivity(context)
            } else if (v == b.idSettingsRole) {
                RouteNavigator.openUserRoleManager()
            } else if (v == b.llLoginOut) { //退出登录
                // Clearing these stops an earlier spinner choice from being saved or from making
                // the observer exit the app.
                type = 0
                selectPosition = -1
                loginOut()
            } else if (v == b.idChangeLanguage) { //语言设置
                LanguageHelper().showLanguagePicker(this@SettingsActivity)
            } else if (v == b.llGeneralSettings) { //通用设置
                GeneralSettingsActivity.startActivity(context)

            } else if (v == b.idBlack) { //黑名单
                BlackListActivity.startActivity(context)
            } else if (v == b.idAbout) { //关于
                AboutActivity.startActivity(context)
            } else if (v == b.llNotice) { //投诉与反馈
                ComplaintAndFeedbackActivity.startActivity(context)
            } else if (v == b.fileSize) { //清除缓存
                clearCacheDialog()
            }
        }
    }

    private fun clearCache() {
        // Both cache folders are emptied before the size is read again, so the row then shows what
        // is left.
        deleteFilesInDir("${cacheDir}/image_manager_disk_cache")
        App.getInstance().playVideoCache?.let { deleteFilesInDir(it) }
        updateCacheSize()
    }

    private fun clearCacheDialog() {
        PopCommonConfirmDialog(this, resources.getString(R.string.settings_toastTip),
                resources.getString(R.string.clear_cache_toastMsg),
                resources.getString(R.string.confirm), object : CommonCallBack {
            override fun callBack() {
                clearCache()
            }
        }).showAtBottom(window.decorView)
    }

    private fun loginOut() {
        // On the "Moments" platform logout starts at once with no confirmation dialog; the other
        // platforms ask first.
        if (App.getInstance().platform != "Moments") {
            PopCommonConfirmDialog(context, getString(R.string.pop_title_normal),
                    getString(R.string.login_out_hint),
                    getString(R.string.confirm), true, callBack = object : CommonCallBack {
                override fun callBack() {
                    viewModel.logout("")
                }
            }).showAtBottom(window.decorView)
        } else {
            viewModel.logout("/app/MainActivity")
        }
    }

    private fun setSpinnerOnItemSelectedListener(onItemSelectedListener: AdapterView.OnItemSelectedListener?) {
        b.aspSettingChangeEvn.onItemSelectedListener = onItemSelectedListener
    }

    /**
     * Passing true asks the spinner to animate to the stored apiType; the selection callback this
     * may cause is filtered by the one-second check in onItemSelected.
     */
    private fun setSpinnerSelection() {
        b.aspSettingChangeEvn.setSelection(ServerEnv.apiType, true)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        Logger.log("onNothingSelected")
    }

    private fun updateCacheSize() {
        try {
            // Any exception while measuring or formatting is caught and printed, and the row keeps
            // its previous text.
            val cacheSize = getFolderSize(File("${cacheDir}/image_manager_disk_cache"))
                // If playVideoCache is null, only the image cache size is shown.
                val localPlayVideoCache = App.getInstance().playVideoCache?.let { getFolderSize(File(it)) }
                // The byte total is formatted into a readable size before it is shown.
                b.fileSize.setStyleText(byte2FitMemorySizeOfFavorites(if (localPlayVideoCache != null) cacheSize + localPlayVideoCache else cacheSize))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.personal_more_set)
        val showGeneralSetting = PlatformChecker.getPlatformCode() != 4
        // The same three rows are set again by the platform-name check below, so that later check
        // decides their final visibility.
        visibleOrGone(showGeneralSetting, b.llGeneralSettings, b.fileSize, b.idBlack)
        updateCacheSize()
        // The environment spinner row is shown only in debug mode.
        b.llApi.visibleOrGone(if (ServerEnv.isDebugMode) true else false)
        setSpinnerSelection()

        val showAdvancedSettings = App.getInstance().platform == "Moments"
        b.idBlack.visibleOrGone(showAdvancedSettings)
        b.fileSize.visibleOrGone(showAdvancedSettings)
        b.llGeneralSettings.visibleOrGone(showAdvancedSettings)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun bindEventListener() {
        showTime = System.currentTimeMillis()
        setSpinnerOnItemSelectedListener(this)
        // One listener serves every row; onSingleClick tells them apart by comparing the clicked
        // view.
        setViews(singleClickListener, b.llAccount, b.llFontSize, b.idSettingsRole, b.llLoginOut, b.idChangeLanguage, b.llGeneralSettings, b.idBlack, b.idAbout, b.llNotice, b.fileSize)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // For example, a selection 400 ms after binding is dropped, while one at 1500 ms starts
        // the logout that switches environments.
        if (System.currentTimeMillis() - showTime < 1000) {
            return
        }
        selectPosition = position
        type = 2
        loginOut()
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // Acts only when the value is true; for type 2 the chosen position is stored as "apiType"
        // before the app exits, otherwise only this screen closes.
        viewModel.loggedOut.observe(this, Observer { it ->
            if (it) {
                when (type) {
                    2 -> {
                        if (selectPosition != -1) {
                            App.getInstance().mmkv.putInt("apiType", selectPosition)
                        }
                        AppManager.getInstance().exitApp()
                    }
                    else -> {
                        finish()
                    }
                }

            }
        })
    }
}
