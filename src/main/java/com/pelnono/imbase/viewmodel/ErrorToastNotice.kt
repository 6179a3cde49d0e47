/*
 * Shows the given string, null included, through SnackBarUtils.showSnackBar and nothing more.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils

object ErrorToastNotice : Function1<String?, Unit> {
    override fun invoke(str: String?) {
        SnackBarUtils.showSnackBar(str)
    }

}
