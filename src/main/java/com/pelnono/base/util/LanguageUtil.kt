/*
 * Maps the stored language choice to a Locale and applies it to Android resources. The choice is
 * read from the MMKV key "language", which defaults to the follow-system value, and
 * getLocaleByLanguage resolves it; the other methods all go through that method. On Android 7.0
 * and later, attachBaseContext wraps a context in a new configuration, while setAppLocale rewrites
 * the existing Resources configuration in place.
 */
package com.pelnono.base.util

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import com.tencent.mmkv.MMKV
import com.pelnono.base.model.LanguageType
import java.util.Locale

/**
 * 语言切换工具类 - 应用语言切换的核心工具
 *
 * 功能：
 * - 通过 MMKV 获取当前选择的语言设置
 * - Android 7.0+ 使用 createConfigurationContext 创建本地化 Context
 * - 兼容 Android 4.2+（JELLY_BEAN_MR1）的语言切换
 */
object LanguageUtil {

    val instance = this

    /**
     * Sets both the single locale and a one-entry LocaleList so that lookups on Android 7.0 and
     * later, which use the list, see the same locale.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun createLocalizedContext(context: Context, language: String): Context {
        val resources: Resources = context.resources
        val locale = getLocaleByLanguage(language)
        var configuration = resources.configuration
        configuration.setLocale(locale)
        val localeList = LocaleList(locale)
        configuration.setLocales(localeList)
        return context.createConfigurationContext(configuration)
    }

    fun getLanguageTag(): String {
        // Locale.toString() gives "en_US" or "zh_CN"; replacing the underscore yields a tag such
        // as "en-US".
        return (if (isLanguageEnglish()) Locale.US.toString() else Locale.SIMPLIFIED_CHINESE.toString()).replace(
            "_",
            "-"
        )
    }

    fun setAppLocale(context: Context, language: String) {
        // An empty language leaves the configuration untouched.
        if (TextUtils.isEmpty(language)) return
        val resources: Resources = context.resources
        val configuration =
            resources.configuration
        val locale = getLocaleByLanguage(language)
        val displayMetrics = resources.displayMetrics
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                configuration.setLocale(locale)
                context.createConfigurationContext(configuration)
                resources.updateConfiguration(configuration, displayMetrics)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 -> {
                configuration.setLocale(locale)
                resources.updateConfiguration(configuration, displayMetrics)
            }
            else -> {
                // Configuration.setLocale does not exist before API 17, so this branch assigns the
                // public locale field directly.
                configuration.locale = locale
                resources.updateConfiguration(configuration, displayMetrics)
            }
        }
    }

    fun getLocaleByLanguage(language: String): Locale {
        // Unrecognized values keep this Simplified Chinese default. For FOLLOW_SYSTEM, only a
        // device default language of "zh" stays Chinese; any other, French for example, becomes
        // English.
        var locale: Locale = Locale.SIMPLIFIED_CHINESE
        if (language == LanguageType.CHINESE.language) {
            locale = Locale.SIMPLIFIED_CHINESE
        } else if (language == LanguageType.ENGLISH.language) {
            locale = Locale.ENGLISH
        } else if (language == LanguageType.FOLLOW_SYSTEM.language) {
            locale = if (Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.language) {
                Locale.SIMPLIFIED_CHINESE
            } else {
                Locale.ENGLISH
            }
        }
        Log.d("LanguageUtil", "getLocaleByLanguage: " + locale.displayName)
        return locale
    }

    fun isLanguageEnglish(): Boolean {
        val language: String? = MMKV.defaultMMKV()?.decodeString(
            "language",
            LanguageType.FOLLOW_SYSTEM.language
        )
        val locale: Locale? =
            if (language == null) null else getLocaleByLanguage(language)
        return locale?.language == Locale.ENGLISH.language
    }

    fun attachBaseContext(context: Context, language: String): Context {
        Log.d("LanguageUtil", "attachBaseContext: " + Build.VERSION.SDK_INT)
        // Below Android 7.0 the context is returned unchanged, so those versions depend on
        // setAppLocale having already updated the Resources.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createLocalizedContext(context, language)
        } else {
            context
        }
    }
}
