/*
 * Holds regex constants and string helpers for an Android app. It covers validation built on
 * isPattern, InputFilter factories that accept or reject typed text by pattern, clipboard copying,
 * and first-letter lookup through Cn2Spell and CommonUtils. It also builds a name that is absent
 * from a given list by appending or incrementing a trailing "(n)". getReleaseFileName and its two
 * private helpers call each other recursively until isExistName returns false;
 * getReleaseFolderName does the same on its own.
 */
package com.pelnono.base.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import java.util.Locale
import java.util.regex.Pattern
import com.yh.app_core.log.Logger

/**
 * 字符相关
 */
object StringUtil {

    /**
     * Java's "." does not match line terminators by default, so a name containing a newline fails,
     * as does an empty one.
     */
    const val USER_NAME_REGEX = "^.{1,50}$"

    // 文件夹名称中不允许出现的字符
    const val REGEX_FOLDER_NAME = "[\"\\\\/:*?<>|]"
    // 账户名称规则（6-20个字符，可使用字母、数字、下划线、横线，需以字母开头）
    const val REGEX_FOLDER_HGNUMBER = "^[a-zA-Z][a-zA-Z0-9_-]{5,19}$"
    // 电话号码规则
    const val REGEX_FOLDER_PHONE = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[1,8,9]))\\d{8}$"
    // 数字
    const val REGEX_INT = "^[0-9]*$"
    // 变价的价格（金额）
    const val REGEX_VARIABLE_PRICE = "^[0-9]*(\\.)?[0-9]{0,2}$"
    // 备注1~500个字
    const val REGEX_TEXT_NOTES = "^.{1,500}$"


    // 充电口数量（2-99个）
    const val CHARGE_PORT_NUMBER = "(^0?[2-9]$)|(^[1-9]\\d$)"
    // 1~100的数字
    const val ONE_TO_HUNDRED = "^(100|100\\.0|100\\.00|(([1-9]){1}[0-9]?)((\\.)([0-9]){1,2})?)$"

    //注册规则：可以是数字、字母、下划线和横线
    const val REGEX_REGISTER = "^[0-9a-zA-Z_-]{1,}$"

    /*
     * @Description 特殊规则
     */
    private const val BRACKETS_LEFT = "("
    /**
     * Used with lastIndexOf, so only the last "(" and ")" of a name decide its "(n)" suffix.
     */
    private const val BRACKETS_RIGTH = ")"
    private const val DOT = "."

    /**
     * 为特殊字符添加点
     */
    @JvmStatic
    fun addDotToSpeicalText(word: String?, startWord: String?): String {
        // A null word gives "", and a null or non-prefix startWord returns the word unchanged; an
        // empty startWord is a prefix of everything, so "135" becomes "·135".
        var textWord = ""
        if (word == null) {
            return textWord
        } else {
            textWord = word
        }

        if (startWord == null) {
            return textWord
        }

        if (!word.startsWith(startWord)) {
            return textWord
        }

        // 先截取头字符串然后拼接点，然后拼接上去除头字符串的截取
        // 例如135  传入1  ->   1·35
        val result = (startWord
                + "\u00b7"
                + word.substring(startWord.length))
        return result
    }

    /**
     * 转义SQLite LIKE查询中的特殊字符
     *
     * @param keyWord Origin
     * @return Result
     */
    @Suppress("unused")
    fun sqliteEscape(keyWord: String): String {
        // "/" is escaped first so that the slashes added before "%" and "_" are not doubled, e.g.
        // "a_b/c" becomes "a/_b//c"; a LIKE clause must declare '/' as its ESCAPE character for
        // this to match literally.
        var keyWord = keyWord
        keyWord = keyWord.replace("/", "//")
        keyWord = keyWord.replace("%", "/%")
        keyWord = keyWord.replace("_", "/_")
        return keyWord
    }


    fun isEmail(email: String?): Boolean {
        return isPattern(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
    }

    fun isHgNumberPattern(hgNumber: String?): Boolean {
        return isPattern(hgNumber, REGEX_FOLDER_HGNUMBER)
    }

    fun isMobile(mobile: String?): Boolean {
        // The prefix group covers three digits and \d{8} adds eight, so only 11-digit strings
        // pass.
        return isPattern(mobile, REGEX_FOLDER_PHONE)
    }

    /**
     * Uses matches() on [0-9]*, so the empty string counts as numeric.
     */
    fun isNumeric(str: String?): Boolean {
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return if (isNum.matches()) {
            true
        } else {
            false
        }
    }

    /**
     * 查询文中是否有匹配
     */
    fun isPattern(srcStr: String?, pattern: String?): Boolean {
        // find() succeeds on any match inside the text, so only patterns anchored with ^ and $
        // test the whole string: "a1" with "[0-9]" gives true. The pattern is compiled again on
        // every call.
        val patternRegex = Pattern.compile(pattern)
        val matcherRegex = patternRegex.matcher(srcStr)
        return matcherRegex.find()
    }

    /**
     * 验证验证码的正则（4~7位数字验证码）
     */
    fun isVerifyCode(code: String?): Boolean {
        return isPattern(code, "^[0-9]{4,7}$")
    }

    /**
     * 是否为空字符串
     */
    fun isEmpty(string: String?): Boolean {
        // Whitespace-only strings are not empty here.
        return string == null || "" == string
    }

    /**
     * 获取首字母
     */
    fun getFirstLetter(str: String): String {
        // "#" is returned for an empty string or when isCodeOther is true; otherwise the first
        // letter from Cn2Spell is uppercased with the default locale.
        var pinLetter = "#"
        if (isCodeOther(str)) {
            return pinLetter
        }
        if (!TextUtils.isEmpty(str)) {
            pinLetter = Cn2Spell.instance().getPinYinFirstLetter(str).uppercase(Locale.getDefault())
        }
        return pinLetter
    }

    /**
     * An empty name gives false; otherwise the name is "other" when CommonUtils.isCnorEn rates the
     * first character 3 or Cn2Spell yields no first letter.
     */
    fun isCodeOther(name: String): Boolean {
        return if (TextUtils.isEmpty(name)) {
            false
        } else (CommonUtils.isCnorEn(name[0]) == 3
                || TextUtils.isEmpty(Cn2Spell.instance().getPinYinFirstLetter(name)))

    }

    /**
     * 是否为空或"null"字符串
     */
    fun isEmptyString(string: String?): Boolean {
        // The "null" check ignores case, so "NULL" and "Null" also count as empty.
        return string == null || "" == string || "null" == string.lowercase(Locale.getDefault())
    }

    /**
     * 为空或"null"时返回空字符串
     */
    fun getNotEmptyString(string: String?): String {
        var string = string
        if (string == null || "" == string || "null" == string.lowercase(Locale.getDefault())) {
            string = ""
        }
        return string
    }

    /**
     * 复制到剪贴板
     */
    fun copyClipboard(activity: Activity, message: String?): Boolean {
        // The result depends only on whether setting the clip throws; any exception is logged and
        // gives false.
        try {
            val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText(null, message))
            if (cmb.hasPrimaryClip()) {
                val clipData = cmb.primaryClip
                val item = clipData?.getItemAt(0)
                val addedText = item?.text
            }
            return true
        } catch (e: Exception) {
            Logger.log(e.message)
        }

        return false
    }

    fun gerLetterType(pinYinFirstLetter: String): Int {
        // All-digit input, including "", returns 2 before index 0 is read. Other input returns 1
        // when isCnorEn rates its first character 2, and 3 otherwise.
        return if (!isNumeric(pinYinFirstLetter)) {
            //不是数字代表中文或英文
            if (CommonUtils.isCnorEn(pinYinFirstLetter[0]) == 2) {
                1
            } else {
                3
            }
        } else {
            2
        }
    }

    fun getInputFilter(pattern: String?): InputFilter {
        // Tests the text that results from the edit, with source placed between dstart and dend
        // of dest. With REGEX_VARIABLE_PRICE, dest "12.3" plus "4" is kept, while "12.34" plus
        // "5" is replaced by "".
        return InputFilter { source, start, end, dest, dstart, dend ->
            var s = ""
            if (isPattern(s + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length), pattern)) {
                source
            } else {
                s
            }
        }
    }

    fun getInputFilterSpeChat(pattern: String?): InputFilter {
        // Tests only the inserted chunk, not the resulting text, and drops the whole chunk when
        // the pattern is not found in it.
        return InputFilter { source, _, _, _, _, _ ->
            if (!isPattern(source.toString(), pattern)) {
                ""
            } else {
                source
            }
        }
    }

    fun getInputFilterNoInput(pattern: String?): InputFilter {
        //不允许输入的字符集
        return InputFilter { source, _, _, _, _, _ ->
            if (isPattern(source.toString(), pattern)) {
                ""
            } else {
                //正确的原样输出
                null
            }
        }
    }

    /**
     * 变价输入限制[0-9]{0,2} 小数点
     */
    fun getVariablePriseFilter(): Array<InputFilter> {
        // With REGEX_VARIABLE_PRICE, "12.3" and "0." pass while "1.234" and "1..2" are refused; ""
        // passes, so clearing the field stays allowed.
        var pattern = REGEX_VARIABLE_PRICE
        return arrayOf(getInputFilter(pattern))

    }

    /**
     * 数字输入限制[0-9]
     */
    fun getIntFilter(): Array<InputFilter> {
        var pattern = REGEX_INT
        return arrayOf(getInputFilter(pattern))
    }

    /**
     * 返回在saveName中不重复的文件名
     * @param fileName
     * @param j
     * @return
     */
    fun getReleaseFileName(saveName: List<String>, fileName: String, j: Int): String {
        // Example with saveName ["a.txt", "a(1).txt"] and j 1: "a.txt" exists and its stem "a" has
        // no suffix, so "a(1).txt" is tried. That also exists, and its stem "a(1)" goes to
        // returnExistName, which produces "a(2).txt".
        if (!isExistName(saveName, fileName)) {
            return fileName
        }
        //有文件扩展名的情况
        val index = fileName.lastIndexOf(".")
        // index > 0 sends names like ".cfg" to the no-extension branch, and index + 1 < length
        // does the same for a trailing dot such as "a.".
        if (index > 0 && index + 1 < fileName.length) {
            val fileNameTemp = fileName.substring(0, index)
            val fileNameTempRight = fileName.substring(index + 1, fileName.length)

            //判断截取后的名称字符串是否满足（fileName(%d)）格式   %d为整数
            if (fileNameTemp.lastIndexOf(BRACKETS_LEFT) >= 0 && fileNameTemp.lastIndexOf(BRACKETS_RIGTH) >= 0 &&
                    fileNameTemp.length - 1 <= fileNameTemp.lastIndexOf(BRACKETS_RIGTH) && fileNameTemp.lastIndexOf(BRACKETS_RIGTH) - fileNameTemp.lastIndexOf(BRACKETS_LEFT) > 1) {
                // Taken when the stem ends with ")" and at least one character lies between the
                // last "(" and it; a "(" after the last ")" makes the difference negative and
                // fails the test.
                return returnExistName(saveName, j, fileNameTemp, fileNameTempRight)
            } else {
                return getReleaseFileName(saveName, "$fileNameTemp($j).$fileNameTempRight", j + 1)
            }
        } else {
            //没有文件扩展名的情况
            return returnNotDotConditionName(saveName, fileName, j)
        }
    }

    /**
     * 返回唯一文件名(带扩展名的时候)
     * @param fileNameTempLeft
     * @param fileNameTempRight
     * @param j
     * @return
     */
    private fun returnExistName(saveName: List<String>, j: Int, fileNameTempLeft: String, fileNameTempRight: String): String {
        // The text between the brackets is parsed. A positive number is incremented and j restarts
        // at 2, so "a(4)" becomes "a(5)". "a(x)" or "a(0)" instead gets "(j)" appended, e.g.
        // "a(x)(1).txt".
        val s = fileNameTempLeft.substring(
                fileNameTempLeft.lastIndexOf(BRACKETS_LEFT) + 1, fileNameTempLeft.lastIndexOf(BRACKETS_RIGTH))
        var i = -1
        try {
            i = Integer.parseInt(s)
        } catch (e: Exception) {
            //s是汉字或者其它字符，检测报错，
        }
        if (i > 0) {
            //成功转换为数字类型，累加数字后返回新文件名
            return getReleaseFileName(saveName, "${fileNameTempLeft.substring(0, fileNameTempLeft.lastIndexOf(BRACKETS_LEFT))}(${i + 1}).$fileNameTempRight", 2)
        } else {
            //成功转换为数字类型，小于1证明文件名不符合规则，则在文件后添加(j)--j为递增的正整数
            return getReleaseFileName(saveName, "$fileNameTempLeft(" + j + ")." + fileNameTempRight, j + 1)
        }
    }

    /**
     * Linear scan with exact, case-sensitive comparison; for an empty list the range 0..-1 is
     * empty and the result is false.
     */
    private fun isExistName(saveName: List<String>, fileName: String): Boolean {
        (0..(saveName.size - 1)).forEach {
            if (fileName == saveName[it]) {
                return true
            }
        }
        return false
    }

    /**
     * 返回唯一文件名(不含扩展名的时候)
     * @param fileName
     * @param j
     * @return
     */
    private fun returnNotDotConditionName(saveName: List<String>, fileName: String, j: Int): String {
        // Same suffix test and increment as for names with an extension, so "notes(3)" becomes
        // "notes(4)" and "notes" becomes "notes(j)".
        if (fileName.lastIndexOf(BRACKETS_LEFT) >= 0 && fileName.lastIndexOf(BRACKETS_RIGTH) >= 0 &&
                fileName.length - 1 <= fileName.lastIndexOf(BRACKETS_RIGTH) && fileName.lastIndexOf(BRACKETS_RIGTH) - fileName.lastIndexOf(BRACKETS_LEFT) > 1) {
            val s = fileName.substring(
                    fileName.lastIndexOf(BRACKETS_LEFT) + 1, fileName.lastIndexOf(BRACKETS_RIGTH))
            var i = -1
            try {
                i = Integer.parseInt(s)
            } catch (e: Exception) {
                //s是汉字或者其它字符，检测报错，
            }
            if (i > 0) {
                //成功转换为数字类型大于0，则可以累加数字后返回新文件名了
                return getReleaseFileName(saveName, "${fileName.substring(0, fileName.lastIndexOf(BRACKETS_LEFT))}(${i + 1})", 2)
            } else {
                //成功转换为数字类型，小于1证明文件名不符合规则，则在文件后添加(j)--j为递增的正整数
                return getReleaseFileName(saveName, "$fileName($j)", j + 1)
            }
        } else {
            return getReleaseFileName(saveName, "$fileName($j)", j + 1)
        }
    }

    /**
     * The dot is not split off here, so an existing "a.b" becomes "a.b(1)", where
     * getReleaseFileName would give "a(1).b".
     */
    fun getReleaseFolderName(saveName: List<String>, fileName: String, j: Int): String {
        if (!isExistName(saveName, fileName)) {
            return fileName
        }
        return if (fileName.lastIndexOf(BRACKETS_LEFT) >= 0 && fileName.lastIndexOf(BRACKETS_RIGTH) >= 0 &&
                fileName.length - 1 <= fileName.lastIndexOf(BRACKETS_RIGTH) && fileName.lastIndexOf(BRACKETS_RIGTH) - fileName.lastIndexOf(BRACKETS_LEFT) > 1) {
            val s = fileName.substring(
                    fileName.lastIndexOf(BRACKETS_LEFT) + 1, fileName.lastIndexOf(BRACKETS_RIGTH))
            var i = -1
            try {
                i = Integer.parseInt(s)
            } catch (e: Exception) {
            }
            if (i > 0) {
                getReleaseFolderName(saveName, fileName.substring(0, fileName.lastIndexOf(BRACKETS_LEFT)) + "(" + (i + 1) + ")", 2)
            } else {
                getReleaseFolderName(saveName, "$fileName($j)", j + 1)
            }

        } else {
            getReleaseFolderName(saveName, "$fileName($j)", j + 1)
        }
    }

}
