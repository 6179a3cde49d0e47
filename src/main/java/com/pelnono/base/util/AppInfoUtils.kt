/*
 * Answers app-wide questions from the platform name held by App.instance: whether this is the
 * staff build, and which account suffix and platform code to use. It also gives a contact index
 * letter and the SIM carrier's display name. getIndexLetter relies on getCharType and on
 * PinyinHelper's first-letter lookup.
 */
package com.pelnono.base.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.pelnono.base.App
import com.pelnono.base.R
import java.util.Locale

object AppInfoUtils {

    /**
     * 是否是平台员工版本
     */
    fun isHugouWork(): Boolean {
        return App.instance.platform == "HugouWork"
    }

    /** Unknown devices log in through the auxiliary validation, except in the staff version. */
    fun isAuxLoginEnabled(): Boolean = !isHugouWork()

    /**
     * 获取账号后缀
     */
    fun getAccountSuffix(): String {
        // The comparisons are case-sensitive. For example, "Foo" gives "fooaccount", and "hugou"
        // also lands in the last branch and gives "hugouaccount".
        return if(App.instance.platform == "Hugou"){
            "account"
        }else if(App.instance.platform == "HugouWork"){
            "enterprise"
        }else{
            "${App.instance.platform.lowercase(Locale.getDefault())}account"
        }
    }

    /**
     * 获取平台代码
     */
    fun getPlatformCode(): String {
        // Other names get no suffix here, unlike getAccountSuffix; for example, "Foo" gives "foo".
        return when (App.instance.platform) {
            "Hugou" -> {
                ""
            }
            "HugouWork" -> {
                "enterprise"
            }
            else -> {
                App.instance.platform.lowercase(Locale.getDefault())
            }
        }
    }


    fun getIndexLetter(nickname : String): String {
        var indexLetter: String
        // Falls back to "#" when the name is empty, starts with a type-3 character, or has no
        // pinyin first letter. The empty check runs first, so nickname[0] is never read from an
        // empty string.
        if (TextUtils.isEmpty(nickname) || getCharType(nickname[0]) == 3 || TextUtils.isEmpty(
                PinyinHelper.getSafeInstance().getFirstLetter(nickname)
            )
        ) {
            indexLetter = "#"
        } else {
            indexLetter = PinyinHelper.getSafeInstance().getFirstLetter(nickname)
            // For example, a first letter "z" becomes "Z".
            indexLetter = indexLetter.uppercase(Locale.getDefault())
        }
        return indexLetter
    }

    fun getCharType(charA: Char): Int {
        var type = 3 //他字符
        // Type 1 covers the whole range U+0391 to U+FFE5, ASCII letters are type 2, and every
        // other char is type 3.
        if (charA in '\u0391'..'\uffe5') {
            return 1 //汉字
        } else if (charA in 'a'..'z' || charA in 'A'..'Z') {
            return 2 //字母
        }
        return type
    }

    fun getCarrierName(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Without READ_PHONE_STATE, the method returns the no-SIM text before reading the operator
        // code.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return context.getString(R.string.no_sim_card_information_obtained)
        }
        val iNumeric = telephonyManager.simOperator
        var provider = ""
        if (iNumeric != null) {
            if (iNumeric.startsWith("46000") || iNumeric.startsWith("46002")
                || iNumeric.startsWith("46007")
            ) { //中国移动
                provider = context.getString(R.string.china_mobile)
            } else if (iNumeric.startsWith("46001") || iNumeric.startsWith("46006")) { //中国联通
                provider = context.getString(R.string.china_unicom)
            } else if (iNumeric.startsWith("46003")) { //中国电信
                provider = context.getString(R.string.china_telecom)
            }
        } else {
            provider = context.getString(R.string.no_sim_card_information_obtained)
        }
        // An operator code that matches none of the prefixes leaves provider as an empty string.
        return provider
    }

}
