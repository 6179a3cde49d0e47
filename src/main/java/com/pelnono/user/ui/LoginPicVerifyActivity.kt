/*
 * Shows a titled screen from activity_login_pic_verify whose bottom toolbar button carries the
 * get-SMS-verification-code label.
 */
package com.pelnono.user.ui

import android.os.Bundle
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityLoginPicVerifyBinding

class LoginPicVerifyActivity : BaseBindActivity<ActivityLoginPicVerifyBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login_pic_verify
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.pic_verify)
        getBottomToolBar()?.setBtnText(
            R.string.btn_get_sms_verify_code,
            true
        )
        getBottomToolBar()?.setBtnActionListener {
        }
    }
}
