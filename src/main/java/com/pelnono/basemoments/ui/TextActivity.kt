/*
 * Shows a piece of text read-only under a given title: startActivity packs the title and text into
 * the intent, and initView reads them back, fills the edit field, then disables it, removes its
 * background and hides the save button.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable

import com.pelnono.base.extensions.gone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.ActivityEditTextBinding

class TextActivity : BaseBindActivity<ActivityEditTextBinding>() {
    override fun getLayoutId(): Int= R.layout.activity_edit_text
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra(TITLE))
        b.editEdittext.setText(Editable.Factory.getInstance().newEditable(intent.getStringExtra(DATA)))
        b.editEdittext.setSelection(b.editEdittext.text.length )
        b.editEdittext.isEnabled = false;
        b.editEdittext.background = null
        b.editSave.gone()
    }

    companion object{
        const val TITLE = "TITLE"
        const val DATA = "DATA"
        fun startActivity(activity: Activity,title:String?,data: String?) {
            val intent = Intent(activity, TextActivity::class.java)
            intent.putExtra(TITLE,title)
            // A null text is stored as an empty string, so initView always reads a non-null DATA
            // extra when launched through here.
            intent.putExtra(DATA,data?:"")
            activity.startActivity(intent)
        }
    }
}
