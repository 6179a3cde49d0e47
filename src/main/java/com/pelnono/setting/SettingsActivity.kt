/*
 * Runs the settings screen. One click listener sends each row either to a bottom picker, whose
 * choice is saved to mmkv before every activity closes and the app restarts, or to a screen opened
 * through the `ChatActivityInjectorJ9` entry point. The cache row shows the combined size of two
 * folders and can empty them. In develop builds, a spinner row lets the user pick an API index;
 * picking one starts a logout. When `loginState` then emits true, the chosen index is saved and
 * the app exits.
 */
package com.pelnono.setting

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.deleteFilesInDir
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.base.extensions.getFolderSize
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivitySettingsBinding
import com.pelnono.user.helper.LanguageHelper
import com.pelnono.user.utils.AppVersionUtils
import com.pelnono.user.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import entrypoint.ChatActivityInjectorJ9
import com.pelnono.base.BuildFlavor
import keys.KeyProvider
import com.yh.app_core.log.Logger
import java.io.File
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity<ActivitySettingsBinding>(), AdapterView.OnItemSelectedListener {
    /**
     * Set in `bindEventListener`; `onItemSelected` drops any spinner event that arrives less than
     * 1000 ms after this time.
     */
    private var lastClickTime: Long = 0

    @Inject
    lateinit var languageHelper: LanguageHelper

    private val viewModel: LoginViewModel by viewModels<LoginViewModel>()

    /**
     * Matches the clicked view by identity against the binding's views. Only views registered in
     * `bindEventListener` reach it, and a view with no branch does nothing.
     */
    private val clickListener: SingleClickListener = object : SingleClickListener() {

        override fun onSingleClick(v: View) {
            when (v) {
                b.llThemeColor -> {
                    // White stores 1 and black stores 0; the chosen value arrives in the lambda as
                    // `it` and is written under "themeColor".
                    val itemTitles = ArrayList<BottomActionItemModel>()
                    itemTitles.add(BottomActionItemModel(getString(R.string.white_theme_color_label), 1))
                    itemTitles.add(BottomActionItemModel(getString(R.string.black_theme_color_label), 0))

                    val bottomAction =
                        PopBottomActionDialog(
                            context,
                            getString(R.string.app_theme_color),
                            itemTitles
                        ) {
                            App.instance.mmkv.encode(
                                "themeColor",
                                it
                            )
                            // The restart is passed as the callback of `closeAllActivities`, not
                            // called directly after it.
                            AppManager.instance().closeAllActivities {
                                AppRestarter.restart()
                            }
                        }
                    bottomAction.showAtBottom(window.decorView)
                }
                b.llFontSize -> {
                    val itemTitles = ArrayList<BottomActionItemModel>()
                    // Values 0 to 4 are stored under "fontSize". The preview text sizes are 18
                    // times 0.8, 1.0, 1.2, 1.4 and 1.5, so 18 × 1.2 gives the 21.599999999999998
                    // below.
                    var model = BottomActionItemModel(context.getString(R.string.testsize_small), 0)
                    model.setTextSize(14.4)
                    itemTitles.add(model)

                    model = BottomActionItemModel(context.getString(R.string.testsize_default), 1)
                    model.setTextSize(18.0)
                    itemTitles.add(model)

                    model = BottomActionItemModel(context.getString(R.string.testsize_middle), 2)
                    model.setTextSize(21.599999999999998)
                    itemTitles.add(model)

                    model = BottomActionItemModel(context.getString(R.string.testsize_big), 3)
                    model.setTextSize(25.2)
                    itemTitles.add(model)

                    model = BottomActionItemModel(context.getString(R.string.testsize_super), 4)
                    model.setTextSize(27.0)
                    itemTitles.add(model)
                    val bottomAction =
                        PopBottomActionDialog(
                            context,
                            getString(R.string.font_size),
                            itemTitles
                        ) { fontSize ->
                            App.instance.mmkv.encode(
                                "fontSize",
                                fontSize
                            )
                            AppManager.instance().closeAllActivities {
                                AppRestarter.restart()
                            }
                        }
                    bottomAction.showAtBottom(window.decorView)
                }
                b.idChangeLanguage -> {
                    languageHelper.showLanguagePicker(this@SettingsActivity)
                }
                b.llGeneralSettings -> {
                   // Each of these four rows looks up the entry point again on every click and
                   // asks its setting API to open a screen with this context.
                   entryPointFromActivity(this@SettingsActivity, ChatActivityInjectorJ9::class.java).getSettingApiImpl().openGeneralSettings(context)
                }
                b.idBlack -> {
                     entryPointFromActivity(this@SettingsActivity, ChatActivityInjectorJ9::class.java).getSettingApiImpl().openBlacklist(context)
                }
                b.idAbout -> {
                    entryPointFromActivity(this@SettingsActivity, ChatActivityInjectorJ9::class.java).getSettingApiImpl().openAbout(context)
                }
                b.llNotice -> {
                    entryPointFromActivity(this@SettingsActivity, ChatActivityInjectorJ9::class.java).getSettingApiImpl().openNotice(context)
                }
                b.fileSize -> {
                    showClearCacheDialog()
                }
            }
        }
    }

    /**
     * Deletes the contents of the same two locations that `refreshCacheSize` adds up: the image
     * disk cache under `cacheDir` and, if it is set, the video cache path. It then refreshes the
     * row so the label shows the new size.
     */
    private fun clearCache() {
        deleteFilesInDir("$cacheDir/image_manager_disk_cache")
        val playVideoCache = App.instance.playVideoCache
        if (playVideoCache != null) {
            deleteFilesInDir(playVideoCache)
        }
        refreshCacheSize()
    }

    /**
     * The cache is cleared only from the confirm callback; closing the dialog any other way leaves
     * it untouched.
     */
    private fun showClearCacheDialog() {
        CommonConfirmDialog(context).run {
            setTitle(R.string.pop_title_normal)
            setData(R.string.clear_cache_toastMsg)
            setConfirmText(R.string.confirm, true)
            setSureResponse {
                clearCache()
            }
            show()
        }
    }

    /**
     * -1 means no spinner choice has been accepted yet. `handleLoginStateChanged` saves the value
     * only when it is not -1.
     */
    private var apiType: Int = -1
    override fun bindEventListener() {
        // Recording the time before the spinner listener is attached starts the one-second window
        // in which `onItemSelected` ignores selections.
        lastClickTime = System.currentTimeMillis()
        setApiSpinnerListener(this)
        setViews(
            clickListener,
            b.llThemeColor,
            b.llFontSize,
            b.idChangeLanguage,
            b.llGeneralSettings,
            b.idBlack,
            b.idAbout,
            b.llNotice,
            b.fileSize
        )
    }

    /**
     * A false value does nothing. On true with a chosen index, for example 2, "apiType" is stored
     * as 2 and the entry under `KeyProvider.key()` is removed. Every activity is then finished and
     * the app exits, whether or not an index was chosen.
     */
    private fun handleLoginStateChanged(it: Boolean) {
        if (it) {
            if (apiType != -1) {
                App.instance.mmkv.encode(
                    "apiType",
                    apiType
                )
                App.instance.mmkv.remove(KeyProvider.key())
            }
            with(AppManager.instance()) {
                finishAllActivities()
                exitApp()
            }
        }
    }

    override fun getData() {
        viewModel.loginState.observe(this) {
            handleLoginStateChanged(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.personal_more_set)
        // `llGeneralSettings`, `fileSize` and `idBlack` are set again below from `showGeneral`,
        // and that later call wins. For example, off the "Moments" platform with a check result of
        // 2, this line shows them and the lines below hide them.
        visibleOrGone(BuildFlavor.SimpleModeChecker.check() != 4, b.llGeneralSettings, b.fileSize, b.idBlack)
        refreshCacheSize()
        // The API spinner row and the theme row are shown only when `isDevelop` is true.
        b.llApi.visibleOrGone(App.instance.isDevelop)
        // Setting the saved index can fire `onItemSelected`; the time guard drops that event so
        // that setup does not trigger a logout.
        restoreApiSelection()
        val isMoments = App.instance.platform == "Moments"
        b.llThemeColor.visibleOrGone(App.instance.isDevelop)
        val showGeneral = isMoments && BuildFlavor.SimpleModeChecker.check() != 4
        b.idBlack.visibleOrGone(showGeneral)
        b.fileSize.visibleOrGone(showGeneral)
        b.llGeneralSettings.visibleOrGone(showGeneral)
        // Sets `showSign` on the About row when `hasNewVersion` reports an update.
        b.idAbout.showSign = AppVersionUtils.instance.hasNewVersion()
    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * On "Moments", logout starts at once with the route "/app/MainActivity". Other platforms ask
     * for confirmation first and pass an empty string. If the user cancels, `apiType` keeps the
     * new index.
     */
    private fun logout() {
        if (App.instance.platform == "Moments") {
            viewModel.exitLogin(
               "/app/MainActivity"
            )
        } else {
            CommonConfirmDialog(context).run {
                setTitle(R.string.pop_title_normal)
                setData(R.string.login_out_hint)
                setConfirmText(R.string.confirm, true)
                setSureResponse { viewModel.exitLogin("") }
                show()
            }
        }
    }

    private fun setApiSpinnerListener(listener: AdapterView.OnItemSelectedListener) {
        b.spinnerApi.onItemSelectedListener = listener
    }

    /**
     * The spinner position becomes `apiType` and a logout starts. For example, an event 400 ms
     * after `bindEventListener` returns early, while one after 1500 ms is accepted.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore the selection event fired while the screen is being set up
        if (currentTimeMillis - lastClickTime < 1000) {
            return
        }
        apiType = position
        logout()
    }

    /**
     * Only logs; `apiType` and the login state stay as they are.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        Logger.info("onNothingSelected")
    }

    /**
     * Selects `AgreementUrlProvider.AppConfig.currentApi` in the spinner, with animation turned
     * on.
     */
    private fun restoreApiSelection() {
        b.spinnerApi
            .setSelection(AgreementUrlProvider.AppConfig.currentApi, true)
    }

    /**
     * Adds the folder sizes of both cache locations and writes the formatted total to `fileSize`.
     * For example, 3 MB of images plus 2 MB of video shows the formatted form of 5 MB. Any
     * exception is printed and leaves the label unchanged.
     */
    private fun refreshCacheSize() {
        try {
            val playVideoCache = App.instance.playVideoCache
            var cacheSize = File("$cacheDir/image_manager_disk_cache").getFolderSize()
            if (playVideoCache != null) {
                cacheSize += File(playVideoCache).getFolderSize()
            }
            b.fileSize
                .setStyleText(cacheSize.byte2FitMemorySizeOfFavorites())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
