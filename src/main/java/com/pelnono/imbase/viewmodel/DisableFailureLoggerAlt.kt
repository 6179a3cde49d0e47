/*
 * Shows the given message as a snackbar, exactly like DisableFailureLogger does.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils

internal val DisableFailureLoggerAlt: (String) -> Unit = { msg -> SnackBarUtils.showSnackBar(msg) }
