/*
 * Shows the auxiliary authentication screen and, when Next is tapped, sends the account back to a
 * login page with a source code based on where the user came from. startActivity packs account,
 * account_type and from_type into the intent, and getIntentData reads them back with 0 as the
 * default. The button handler maps fromType, then opens RouteNavigator.openLogin on HugouWork
 * builds and LoginActivity otherwise.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import com.pelnono.base.RouteNavigator
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAuxiliaryAuthenticationBinding

class AuxValidationActivity : BaseBindActivity<ActivityAuxiliaryAuthenticationBinding>() {

    private var account: String? = null
    private var accountType: Int = 0
    private var fromType: Int = 0

    companion object {
        fun startActivity(context: Context, account: String?, accountType: Int, fromType: Int) {
            val intent = Intent(context, AuxValidationActivity::class.java)
            intent.putExtra("account", account)
            intent.putExtra("account_type", accountType)
            intent.putExtra("from_type", fromType)
            context.startActivity(intent)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        account = intent.getStringExtra("account")
        accountType = intent.getIntExtra("account_type", 0)
        // Missing extras read as 0, and the mapping below sends a fromType of 0 to login source 4.
        fromType = intent.getIntExtra("from_type", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auxiliary_authentication
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.text_auxiliary_authentication))
        b.btnNext.setOnClickListener {
            // map the entry source to the login page's source type
            val loginFrom = when (fromType) {
                // For example, fromType 2 becomes 6; any value outside 1 to 3, including the
                // default 0, becomes 4.
                1 -> 5
                2 -> 6
                3 -> 7
                else -> 4
            }
            if (AppInfoUtils.isHugouWork()) {
                // account!! throws if the screen was started with a null account, which
                // startActivity accepts.
                RouteNavigator.openLogin(account!!, accountType, loginFrom, false)
            } else {
                LoginActivity.startActivity(this@AuxValidationActivity, this.account!!, this.accountType, loginFrom, false, null)
            }
        }
    }
}
