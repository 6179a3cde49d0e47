/*
 * A password-entry dialog that passes the typed text to the callback given to its constructor, but
 * only when the text has at least six characters. Shorter input shows an error tip and returns
 * without calling back.
 */
package com.pelnono.user.widget

import android.content.Context
import android.view.View
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.listener.ValidationPswListener
import com.pelnono.base.widget.BasePswDialog
import com.pelnono.user.R

/**
 * 验证密码
 */
class ValidationPswDialog(context: Context, commonCallBack: CommonForDataCallBack<String>) : BasePswDialog(context, commonCallBack) {
    private var validationPswListener: ValidationPswListener? = null

    override fun onClick(v: View?) {
        // The base class handles every click first, and only the submit view gets the length
        // check.
        super.onClick(v)
        if (v == mTvSubmit) {
            val s = mEtPsw?.text.toString()
            if (s.length < 6) {
                mTvErrorTip?.setText(R.string.input_psw_error_tip)
                mTvErrorTip?.visibility = View.VISIBLE
                return
            }
            commonCallBack?.callBack(s)
        }
    }

    fun setValidationPswListener(validationPswListener: ValidationPswListener?) {
        this.validationPswListener = validationPswListener
    }

}
