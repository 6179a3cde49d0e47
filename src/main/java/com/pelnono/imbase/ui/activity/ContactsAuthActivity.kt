/*
 * Shows an authorization screen whose title and button text come from contacts-auth string
 * resources. When the bottom toolbar button is pressed, it stores true in MMKV under
 * KeyProvider.authKey(applyAuthCmd), opens SelectTransferMsgActivity with an empty list, 9 and the
 * same command, and closes itself. The command arrives as the "apply_auth_cmd" extra, which
 * startActivity sets and getIntentData reads.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.App
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityCommonAuthBinding
import com.pelnono.imbase.ui.activity.select.SelectTransferMsgActivity
import keys.KeyProvider
import com.yh.app_core.log.Logger

class ContactsAuthActivity : BaseBindActivity<ActivityCommonAuthBinding>() {

    companion object {
        fun startActivity(context: Context, applyAuthCmd: Int) {
            val intent =
                Intent(context, ContactsAuthActivity::class.java)
            intent.putExtra("apply_auth_cmd", applyAuthCmd)
            context.startActivity(intent)
        }
    }

    /**
     * Stays -1 when the extra is missing, and that -1 is then used as-is for both the key and the
     * next screen.
     */
    private var applyAuthCmd = -1

    override fun getLayoutId(): Int = R.layout.activity_common_auth

    override fun getIntentData() {
        super.getIntentData()
        applyAuthCmd = intent.getIntExtra("apply_auth_cmd", applyAuthCmd)
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.authTitle.setText(R.string.contacts_auth_title)
        setHeadTitle("授权")
        bottomToolBar?.setBtnText(R.string.auth_hg_contacts_btn_text, true)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.let { b ->
            b.setBtnActionListener {
                Logger.logTag("dev", "applyAuthCmd====${applyAuthCmd}")
                App.getInstance().mmkv.encode(KeyProvider.authKey(applyAuthCmd), true)
                SelectTransferMsgActivity.startActivity(
                    this,
                    ArrayList(),
                    9,
                    applyAuthCmd
                )
                // Finishing removes this screen from the back stack, so pressing back on the next
                // screen does not return here.
                finish()
            }
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

}
