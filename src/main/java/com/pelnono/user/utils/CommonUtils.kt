/*
 * Offers small UI helpers through one shared instance: it finds a usable Context, removes
 * duplicates from a string list in place, and forces the soft keyboard open for an EditText.
 */
package com.pelnono.user.utils

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.yh.app_core.log.Logger

class CommonUtils {
    val currentContext: Context
        get() {
            // When no activity is on top, this falls back to the application object, so callers
            // always get a non-null Context.
            val topActivity = AppManager.instance().topActivity
            return topActivity ?: App.instance
        }

    /**
     * 去重
     * @param list 原始数据，会被原地修改
     */
    fun removeDuplicates(list: ArrayList<String>): ArrayList<String> {
        // LinkedHashSet keeps the order of first appearance, so ["a","b","a"] becomes ["a","b"] in
        // the same list object.
        val set = LinkedHashSet<String>()
        set.addAll(list)
        list.clear()
        list.addAll(set)
        return list
    }

    //打开软键盘
    fun showSoftInput(activity: Activity, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        //请求获得焦点
        editText.requestFocus()
        Logger.log("兼容三星处理")
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested before this call so that the forced keyboard attaches to this field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    companion object {
        /**
         * 获取单例
         */
        @JvmStatic
        val instance = SingletonHolder.instance
    }

    /**
     * The holder creates the single instance that the companion's instance exposes.
     */
    private object SingletonHolder {
        val instance = CommonUtils()
    }
}
