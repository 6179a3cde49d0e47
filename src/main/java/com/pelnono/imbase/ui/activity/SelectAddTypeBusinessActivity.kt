/*
 * Shows the shared list layout under the add-enterprise title. The companion launcher starts it
 * and stores an int under the "from" extra.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R

class SelectAddTypeBusinessActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_list_layout
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.add_enterprise)
    }

    companion object {
        /**
         * The parameter is named form, but its value is written under the "from" key.
         */
        fun startActivity(context: Context, form: Int) {
            val intent = Intent(context, SelectAddTypeBusinessActivity::class.java)
            intent.putExtra("from", form)
            context.startActivity(intent)
        }
    }
}
