/*
 * Invoked as a one-argument function, hands the message, null included, unchanged to
 * SnackBarUtils.showSnackBar.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils

object ErrorToastGroup : Function1<String?, Unit>{
    override fun invoke(msg: String?) {
        SnackBarUtils.showSnackBar(msg)
    }
}
