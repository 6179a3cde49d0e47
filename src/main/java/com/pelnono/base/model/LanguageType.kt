/*
 * Language modes, each carrying a short code string.
 */
package com.pelnono.base.model

/**
 * 语言模式：
 *
 * 1：中文
 * 2：英文
 * 3：跟随系统
 */
enum class LanguageType(private val rawLanguage: String?) {
    CHINESE("ch"),
    ENGLISH("en"),
    FOLLOW_SYSTEM("follow_system");

    /**
     * Gives the code, or an empty string if it was null.
     */
    val language: String
        get() = rawLanguage ?: ""
}
