/*
 * Holds stateless helpers, most of them keyed on App.instance.platform: platform checks, segment
 * strings derived from the platform, an uppercase index letter for a name, a SIM operator label
 * read from string resources, and little-endian packing of 16-bit values. getCode first calls
 * isCnorEn to reject names that start with neither a character in U+0391..U+FFE5 nor an ASCII
 * letter, and only then asks Cn2Spell for a letter.
 */
package com.pelnono.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.Manifest
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.pelnono.base.App
import com.pelnono.base.R

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

import com.pelnono.base.BuildFlavor

object CommonUtils {

    fun checkIsIm(): Boolean {
        return App.instance.platform == "Hugou"
    }

    fun checkIsMonitor(): Boolean {
        return App.instance.platform == "Monitor"
    }

    fun checkIsWork(): Boolean {
        return App.instance.platform == "HugouWork"
    }

    /**
     * 获取模块前缀
     */
    fun getAccountSegment(): String {
        // Hugou and Monitor share one segment. Any other unlisted platform is lowercased and
        // suffixed, so a platform of "Foo" gives "fooaccount".
        return when (App.instance.platform) {
            "Hugou", "Monitor" -> "account"
            "HugouWork" -> "enterprise"
            else -> App.instance.platform.lowercase(Locale.getDefault()) + "account"
        }
    }

    /**
     * 获取名称首字母（大写），无法获取时返回 "#"
     */
    fun getCode(name: String): String {
        // An empty name, or one that starts with a digit, space or symbol (class 3, e.g. "1abc"),
        // goes straight to "#". An empty pinyin result also ends in "#".
        if (!TextUtils.isEmpty(name) && isCnorEn(name[0]) != 3) {
            if (!TextUtils.isEmpty(Cn2Spell.instance().getPinYinFirstLetter(name))) {
                return (Cn2Spell.instance().getPinYinFirstLetter(name) as String).uppercase(Locale.getDefault())
            }
        }
        return "#"
    }

    /**
     * 根据 SIM 卡运营商代码获取运营商名称
     */
    fun getOperator(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return context.getString(R.string.no_sim_card_information_obtained)
        }
        val simOperator: String? = manager.simOperator
        return if (simOperator != null) {
            // The prefixes are tested in order. A non-null operator string that matches none of
            // them returns an empty string, not the no-SIM message.
            if (simOperator.startsWith("46000") || simOperator.startsWith("46002") || simOperator.startsWith("46007")) {
                context.getString(R.string.china_mobile)
            } else if (simOperator.startsWith("46001") || simOperator.startsWith("46006")) {
                context.getString(R.string.china_unicom)
            } else if (simOperator.startsWith("46003")) {
                context.getString(R.string.china_telecom)
            } else {
                ""
            }
        } else {
            context.getString(R.string.no_sim_card_information_obtained)
        }
    }

    /**
     * Unlike getAccountSegment, Hugou maps to an empty segment here and Monitor maps to "monitor".
     * The enterprise build flavor forces "enterprise" even when the platform is not HugouWork.
     */
    fun getSegment(): String {
        if (isHugouIm()) {
            return ""
        }
        if (App.instance.platform != "HugouWork" && !BuildFlavor.isEnterprise()) {
            return App.instance.platform.lowercase(Locale.getDefault())
        }
        return "enterprise"
    }

    fun isHugouIm(): Boolean {
        return App.instance.platform == "Hugou"
    }

    /**
     * short 数组按小端序转为 byte 数组
     */
    fun shortToBytes(shorts: ShortArray): ByteArray {
        val bytes = ByteArray(shorts.size * 2)
        // The short view writes straight into bytes, low byte first, so 0x0102 becomes 0x02, 0x01.
        // The array is exactly twice the input length, so put fills it, and an empty input gives
        // an empty array.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(shorts)
        return bytes
    }

    /**
     * 1：U+0391 至 U+FFE5 范围内的字符（如中文），2：英文字母，3：其他
     */
    fun isCnorEn(c: Char): Int {
        // Besides CJK, this range also takes in Greek letters and full-width forms up to U+FFE5,
        // and all of them count as 1.
        if (c in '\u0391'..'\uffe5') {
            return 1
        }
        if (c in 'a'..'z' || c in 'A'..'Z') {
            return 2
        }
        return 3
    }
}
