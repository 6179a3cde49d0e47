/*
 * Holds unrelated UI and data helpers behind one lazily created instance. They compose a share
 * SMS, force the soft keyboard open, remove duplicate strings in place, pick a context and measure
 * a view's natural height.
 */
package com.pelnono.user.relation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.yh.app_core.log.Logger
import java.util.LinkedHashSet

class MiscUtils {

    companion object {
        val instance: MiscUtils
            get() = MiscUtilsHolder.instance
    }

    private object MiscUtilsHolder {
        val instance = MiscUtils()
    }

    /**
     * Input such as "+8613812345678" (14 characters) becomes substring(3, 14), which is
     * "13812345678". The message is share_sms plus the link. If PhoneNumberUtils accepts the
     * number, the SMS composer opens with the text prefilled; otherwise a phone_error snackbar is
     * shown.
     */
    fun sendShareSms(context: Context,phoneNumber: String?) {
        Logger.log("内容配置从服务端获取")
        var phone: String? = phoneNumber
        try {
            val length =
                phoneNumber?.length?.toInt()
            // keep only the last 11 characters; shorter input is used unchanged
            phone = phoneNumber?.substring(length!! - 11, length)
        } catch (e: java.lang.Exception) {
            Logger.log(e.message.toString() + "")
        }
        val content = context.getString(R.string.share_sms) + "https://app.sample.example"
        if (PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            val sendIntent = Intent(
                Intent.ACTION_SENDTO,
                Uri.parse("smsto:$phone")
            )
            sendIntent.putExtra("sms_body", content)
            context.startActivity(sendIntent)
        } else {
            SnackBarUtils.instance.showSnackBarRes2(R.string.phone_error)
        }
    }
    /**
     * The field is made focusable and focused before the input method is asked to show. Then the
     * keyboard is force-toggled and the window's soft-input state is set to visible.
     */
    fun showKeyboard(activity: Activity, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        Logger.log("兼容三星处理")
        val inputManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * LinkedHashSet keeps the first occurrence of each string in order, and the same list object
     * is changed and returned. For example, [a, b, a, c] becomes [a, b, c].
     */
    fun removeDuplicates(list: ArrayList<String>): ArrayList<String> {
        val set: MutableSet<String> =
            LinkedHashSet()
        set.addAll(list)
        list.clear()
        list.addAll(set)
        return list
    }

    /**
     * Returns the current activity from AppManager when one exists, otherwise the application
     * instance.
     */
    fun getAppContext(): Context {
        return AppManager.getInstance().getCurrentActivity() ?: return App.instance
    }

    /**
     * Both dimensions are measured as UNSPECIFIED, so the result is the height the view wants with
     * no parent limit, in pixels. This replaces the view's previous measurement.
     */
    fun measureViewHeight(view: View): Int {
        view.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        Logger.log("获取组件高度")
        return view.measuredHeight
    }
}
