/*
 * Shared failure callback that shows each error message it receives as a snackbar.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils

internal object ErrorToastHandler : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        SnackBarUtils.showSnackBar(errorMessage)
    }
}
