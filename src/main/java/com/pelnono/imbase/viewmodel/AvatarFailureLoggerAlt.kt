/*
 * Same handler shape as AvatarFailureLogger: the message goes to showSnackBar unchanged.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils

internal val AvatarFailureLoggerAlt: (String) -> Unit = { msg -> SnackBarUtils.showSnackBar(msg) }
