/*
 * Shows a bottom-sheet picker with three language choices, stores the chosen language code in MMKV
 * under "language", then restarts or reloads the app. showLanguagePicker lists the items with the
 * integer ids from the companion object. The dialog callback maps the picked id to a LanguageType
 * code and passes it to setLanguage, which does the storing and the restart or reload.
 */
package com.pelnono.user.helper

import android.app.Activity
import android.os.Build
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.LanguageType
import com.pelnono.base.util.LanguageUtil
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.user.R

class LanguageHelper {
    companion object {
        val FOLLOW_SYSTEM = 0
        val SIMPLIFIED_CHINESE = 1
        val ENGLISH = 2
    }

    private fun setLanguage(context: Activity, language: String) {
        // Only devices below Android N get the locale applied to the activity here; from N on,
        // this method only stores the code before restarting or reloading.
        if (Build.VERSION_CODES.N > Build.VERSION.SDK_INT) {
            LanguageUtil.setAppLocale(context, language)
        }
        App.instance.mmkv.encode("language", language)
        // A full restart happens only when the platform is not "Moments" and the user still has
        // the default token; every other case takes reloadApp.
        if (App.instance.platform != "Moments" && App.instance.getUserInfo.isDefaultToken()) {
            AppRestarter.instance.restartApp()
        } else {
            AppRestarter.instance.reloadApp()
        }
    }

    fun showLanguagePicker(context:Activity){
        val accountModels = arrayListOf<BottomActionItemModel>()

        accountModels.add(BottomActionItemModel(context.getString(R.string.follow_system),FOLLOW_SYSTEM))
        accountModels.add(BottomActionItemModel(context.getString(R.string.simplified_chinese),SIMPLIFIED_CHINESE))
        accountModels.add(BottomActionItemModel(context.getString(R.string.English),ENGLISH))

        val dialog = PopBottomActionDialog(
            context = context,
            title = context.getString(R.string.language), items = accountModels) {
            // Starting from the stored value means an id outside the three constants keeps the
            // current language (or the follow-system default), yet setLanguage still runs and
            // restarts or reloads.
            var lang = App.instance.mmkv.decodeString("language", LanguageType.FOLLOW_SYSTEM.language)
            if (it == FOLLOW_SYSTEM) {
                lang = LanguageType.FOLLOW_SYSTEM.language
            }
            if (it == SIMPLIFIED_CHINESE) {
                lang = LanguageType.CHINESE.language
            }
            if (it == ENGLISH) {
                lang = LanguageType.ENGLISH.language
            }
            if (lang != null) {
                setLanguage(context, lang)
            }
        }
        dialog.showAtBottom(context.window.decorView)
    }
}
