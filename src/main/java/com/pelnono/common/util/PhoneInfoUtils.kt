/*
 * Reads device facts from android.os.Build and the ActivityManager and turns them into a
 * DeviceInfo, a total-RAM figure and a 64-bit ARM check, all through companion functions. The RAM
 * path runs getRAMInfof, which formats total memory as locale text with getRAMInfo. It then runs
 * getRAMInfoFloat, which normalises digits through toAsciiNumber and trims characters off the end
 * until isNumeric1 accepts the rest. getHandSetInfo reads the fingerprint through the lazily
 * created instance kept in the companion.
 */
package com.pelnono.common.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.text.format.Formatter
import com.pelnono.base.model.entity.DeviceInfo
import java.util.Arrays
import com.yh.app_core.log.Logger

class PhoneInfoUtils private constructor() {

    val fingerprint: String
        get() = Build.FINGERPRINT

    companion object{

        private var instance: PhoneInfoUtils? = null

        /**
         * Brand and model are joined with one space, so brand X and model Y give "X Y".
         */
        fun getHandSetInfo(): DeviceInfo {
            val hands = getPhoneInfoUtils().fingerprint
            return DeviceInfo(
                hands,
                Build.BRAND.toString() + " " + Build.MODEL.toString(),
                "Android",
                "Android 版本" + Build.VERSION.RELEASE
            )
        }

        fun getPhoneInfoUtils(): PhoneInfoUtils {
            if (instance == null) {
                synchronized(PhoneInfoUtils::class.java) {
                    instance = PhoneInfoUtils()
                }
            }
            return instance!!
        }

        fun getRAMInfo(context: Context): String {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)
            return Formatter.formatFileSize(context, mi.totalMem)
        }

        /**
         * The result goes to the callback on the calling thread instead of being returned, and
         * null input yields 0.0f. Each failed parse drops the last character and recurses, so
         * "3,75 GB" becomes "3.75 GB" and is cut back until the leading number parses, giving
         * 3.75.
         */
        fun getRAMInfoFloat(infoStr: String?, onResponse: (Float?) -> Unit) {
            if (infoStr == null) {
                onResponse(0.0f)
                return
            }
            val text = toAsciiNumber(infoStr)
            val length = text.length
            val isLastNumber = isNumeric1(text)
            if (isLastNumber) {
                val number = text.toFloat()
                onResponse(number)
                return
            }
            // 去掉最后一个字符后重试，直到剩下可解析的数字
            val temp = text.substring(0, length - 1)
            getRAMInfoFloat(temp, onResponse)
        }

        /**
         * 是否可解析为数字
         */
        private fun isNumeric1(str: String): Boolean {
            return try {
                str.toFloat()
                true
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Turns locale digits into ASCII digits and a decimal comma into a dot.
         */
        private fun toAsciiNumber(str: String): String {
            // Any character that Character.isDigit accepts is mapped to the ASCII digit of the
            // same numeric value, and other characters pass through unchanged.
            return str.map { c ->
                when {
                    c == ',' || c == '\u066B' -> '.'
                    Character.isDigit(c) -> '0' + Character.digit(c, 10)
                    else -> c
                }
            }.joinToString("")
        }

        /**
         * The float keeps whatever unit the formatted text used, so a device whose total memory is
         * shown as "5.61 GB" reports 5.61.
         */
        fun getRAMInfof(context: Context, onResponse: (Float?) -> Unit) {
            val temp = getRAMInfo(context)
            getRAMInfoFloat(temp, onResponse)
        }

        /**
         * 是否支持64位arm
         *
         * @return true:是
         */
        fun isArm8(): Boolean {
            // Both branches produce the bracketed Arrays.toString form, so the check is a
            // substring search over the whole list and is true if any listed ABI contains
            // arm64-v8a.
            val abis: String
            abis = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Arrays.toString(Build.SUPPORTED_ABIS)
            } else {
                Arrays.toString(arrayOf(Build.CPU_ABI, Build.CPU_ABI2))
            }
            Logger.log("RDWETFD", "abis = $abis")
            return abis.contains("arm64-v8a")
        }

    }
}
