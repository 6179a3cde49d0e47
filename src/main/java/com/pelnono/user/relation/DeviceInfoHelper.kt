/*
 * Collects device details and checks phone-number text. The fingerprint, brand and model, OS name
 * and release are packed into a DeviceInfo, and total RAM is returned as a formatted size. Only
 * getFingerprint needs an instance; the other helpers live on the companion.
 */
package com.pelnono.user.relation

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.text.format.Formatter
import com.pelnono.user.model.param.DeviceInfo
import com.yh.app_core.log.Logger
import java.util.regex.Pattern

class DeviceInfoHelper private constructor() {

    fun getFingerprint(): String {
        return Build.FINGERPRINT;
    }

    companion object {
        private var instance: DeviceInfoHelper? = null

        /**
         * Creates the helper when none is cached, then returns the cached one.
         */
        fun getInstance(): DeviceInfoHelper {
            if (instance == null) {
                synchronized(DeviceInfoHelper::class.java) {
                    instance = DeviceInfoHelper()
                }
            }
            return instance!!
        }

        /**
         * DeviceInfo gets, in order: the fingerprint, brand and model joined by a space, the fixed
         * "Android", and "Android 版本" followed by the release, such as "Android 版本13".
         */
        fun getDeviceInfo(): DeviceInfo {
            val fingerprint = getInstance().getFingerprint()
            return DeviceInfo(
                fingerprint,
                Build.BRAND + " " + Build.MODEL,
                "Android",
                "Android 版本" + Build.VERSION.RELEASE
            )
        }
        /**
         * The whole input must be one of the listed three-character prefixes followed by exactly 8
         * digits, 11 characters in all. "13812345678" matches and "12012345678" does not.
         */
        private var phonePattern: String = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[1,8,9]))\\d{8}$"

        fun isPhoneNumber(input: CharSequence?): Boolean {
            return matchesPattern(phonePattern, input)
        }

        /**
         * Null or empty input returns false without running the regex. Pattern.matches needs the
         * entire input to match, not just a part of it.
         */
        fun matchesPattern(pattern: String, input: CharSequence?): Boolean {
            return input != null && input.isNotEmpty() && Pattern.matches(pattern, input)
        }

        /**
         * Reads totalMem in bytes from ActivityManager.MemoryInfo and turns it into a localized
         * size string through Formatter.formatFileSize.
         */
        fun formatTotalMemory(context: Context): String {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(memInfo)
            val totalSize = memInfo.totalMem
            Logger.log(
                "\"可用/总共：\" + Formatter.formatFileSize(context, availableSize)\n" +
                        "                .toString() + \"/\" + Formatter.formatFileSize(context, totalSize)" + memInfo.availMem
            )
            return Formatter.formatFileSize(context, totalSize)
        }
    }
}
