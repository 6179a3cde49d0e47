/*
 * Shows one stored HTTP log entry in a dialog, read from the "data" argument in onCreate and
 * written as labelled lines of text into a single TextView by initView.
 */
package com.pelnono.base.ui

import android.os.Bundle
import android.widget.TextView

import com.pelnono.base.R
import com.pelnono.base.db.HttpLogTable

class LogDetailFragment : BaseDialogFragment() {

    private var logTable: HttpLogTable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_detai_log
    }

    override fun initView() {
        super.initView()
        // When no entry was passed, the text view is left untouched.
        logTable?.let {
            val log = "\n" +
                    "         URL：${it.url} \n" +
                    "         Token：${it.headers}" +
                    "\n         Date：${it.method}" +
                    "\n         Param：${it.requestBody}" +
                    "\n         Result：${it.responseBody}" +
                    "\n         "
            findView<TextView>(R.id.tv_frag_name)?.text = log
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no arguments at all; a missing or null "data" value leaves
        // logTable null.
        logTable = arguments!!.get("data") as HttpLogTable?
    }
}
