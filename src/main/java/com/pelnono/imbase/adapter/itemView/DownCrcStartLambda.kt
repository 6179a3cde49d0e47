/*
 * On start, shows the loading dialog through showDialog(false, false) and sets the given message
 * as its text.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.ui.BaseActivity

class DownCrcStartLambda(private val act: BaseActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        act.showDialog(false, false)
        act.getLoadingDialog()?.setMessageText(p1)
    }
}
