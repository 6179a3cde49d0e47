/*
 * Lets the user edit a nickname and sends it back to the calling activity as a result.
 * getIntentData must run before initValue, because initValue shows the stored nick in the editor,
 * cut to 14 characters, with a length counter that the text watcher then keeps updated. Tapping
 * save trims the input and stops with a snackbar on empty text or no network. Otherwise it returns
 * the trimmed value under NICKNAME with RESULT_OK and closes.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityPersonalVirtualNickBinding
import com.yh.app_core.log.Logger

class PersonalVirtualNickActivity : BaseBindActivity<ActivityPersonalVirtualNickBinding>() {

    companion object {
        const val NICK = "nick"
        const val NICKNAME = "nickname"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalVirtualNickActivity::class.java))
        }

        fun startActivityForResult(activity: Activity, nickname: String?) {
            val intent = Intent(activity, PersonalVirtualNickActivity::class.java)
            intent.putExtra(NICK, nickname)
            // The edited nickname reaches the caller's onActivityResult under request code 83.
            activity.startActivityForResult(intent, 83)
        }
    }

    /**
     * This is empty when the extra is missing, for example after the plain startActivity.
     */
    private var nick = ""

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llBtnSave -> operateSave()
            }
        }
    }

    private fun getNick(): String {
        // Trimming drops every leading and trailing char at or below a space, so "  Bob " becomes
        // "Bob" and all-blank input becomes empty.
        return b.etNick.text.toString().trim { it <= ' ' }
    }

    private fun operateSave() {
        val nick = getNick()
        if (TextUtils.isEmpty(nick)) {
            SnackBarUtils.showSnackBarRes(R.string.hint_nick_name)
            return
        }
        if (!NetworkUtils.isConnected(context)) {
            SnackBarUtils.showSnackBarRes(R.string.error_net_hint)
            return
        }
        // The result goes into this activity's own launch intent, which is then handed back, so
        // the incoming NICK extra travels along with NICKNAME.
        intent.putExtra(NICKNAME, nick)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setNick(nick: String?) {
        var nickTmp = nick
        // For example, a 20-character nickname keeps its first 14 characters, and the counter
        // below reads 14/14.
        if (!TextUtils.isEmpty(nickTmp) && nickTmp!!.length > 14) {
            nickTmp = nickTmp.substring(0, 14)
        }
        if (TextUtils.isEmpty(nickTmp)) {
            b.etNick.setText("")
        } else {
            b.etNick.setText(nickTmp)
            b.etNick.setSelection(nickTmp!!.length)
        }
        b.etLenth.text = "${b.etNick.length()}/14"
    }

    override fun getLayoutId(): Int = R.layout.activity_personal_virtual_nick

    override fun getIntentData() {
        super.getIntentData()
        nick = intent?.getStringExtra(NICK) ?: ""
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(getString(R.string.edit_nick_name))
        setNick(nick)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, b.llBtnSave)
        b.etNick.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                Logger.log("afterTextChanged")
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                b.etLenth.text = "${s.length}/14"
            }
        })
    }

}
