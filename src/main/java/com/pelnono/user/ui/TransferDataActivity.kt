/*
 * Opens a screen that only shows the activity_transfer_data layout; startActivity launches it from
 * any Context with no extras.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

class TransferDataActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_transfer_data
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    TransferDataActivity::class.java
                )
            )
        }
    }
}
