/*
 * Same as DownCrcStartLambda: shows the loading dialog and puts the given message into it.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.ui.BaseActivity

class DownTxtStartLambda(private val act: BaseActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        act.showDialog(false, false)
        act.getLoadingDialog()?.setMessageText(p1)
    }
}
