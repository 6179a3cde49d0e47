/*
 * Shows the given message string in a snackbar through SnackBarUtils.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils

internal val ExitFailureLogger: (String) -> Unit = { msg -> SnackBarUtils.showSnackBar(msg) }
