/*
 * Passes the string it receives, null included, unchanged to SnackBarUtils.showSnackBar.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils

object ErrorToastPermissionSave : Function1<String?, Unit> {
    override fun invoke(str: String?) {
        SnackBarUtils.showSnackBar(str)
    }

}
