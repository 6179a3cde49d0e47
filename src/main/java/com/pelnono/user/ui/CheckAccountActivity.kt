/*
 * Shows a fixed screen for checking the bound account. Its layout is activity_check_account, its
 * title is set after the base setup, and startActivity opens it from any Context.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent

import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

/**
 * 核对已绑定账号
 */
class CheckAccountActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_check_account
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.check_account)
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, CheckAccountActivity::class.java)
            context.startActivity(intent)
        }
    }
}
