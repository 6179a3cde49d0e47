/*
 * Shows the message string as a snackbar, the same way ExitFailureLogger does.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils

internal val ExitFailureLoggerAlt: (String) -> Unit = { msg -> SnackBarUtils.showSnackBar(msg) }
