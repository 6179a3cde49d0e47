/*
 * Same as NameFailureLogger: shows the message string in a snackbar.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils

internal val NameFailureLoggerAlt: (String) -> Unit = { msg -> SnackBarUtils.showSnackBar(msg) }
