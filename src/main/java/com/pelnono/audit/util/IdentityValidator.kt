/*
 * Accepts IDs of 15 digits, or 17 digits followed by a digit or an uppercase X. Names must be runs
 * of CJK characters joined by middle dots; anything else returns an empty string.
 */
package com.pelnono.audit.util

import java.util.regex.Pattern

object IdentityValidator {
    fun isValidIdCard(idCard: String): Boolean {
        val regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)"
        return Pattern.matches(regex, idCard)
    }

    fun sanitizeChineseName(name: String): String {
        val regex = "^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$"
        return if (Pattern.matches(regex, name)) name else ""
    }
}
