/*
 * Invoked with a string, forwards it unchanged, null included, to SnackBarUtils.showSnackBar.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils

object ErrorToastPermission : Function1<String?, Unit> {
    override fun invoke(str: String?) {
        SnackBarUtils.showSnackBar(str)
    }

}
