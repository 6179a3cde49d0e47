/*
 * Shows the choose-friends layout under its title. Callers can pass a maximum selection count and
 * a source code as intent extras.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

class ChooseFriendsActivity : BaseActivity() {

    companion object {
        const val EXTRA_MAX = "maxNum"
        const val FROMWHERE = "fromwhere"

        /**
         * 选择好友列表
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Puts maxSelectNum under EXTRA_MAX and from under FROMWHERE; the no-argument overload
         * puts neither.
         */
        fun startActivity(context: Context, maxSelectNum: Int, from: Int) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra(EXTRA_MAX, maxSelectNum)
            intent.putExtra(FROMWHERE, from)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_friends
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.choose_friends)
    }
}
