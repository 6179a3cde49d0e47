/*
 * Logs each given string under a fixed tag, prefixed with dashes.
 */
package com.pelnono.doorban.property.viewmodel

import com.yh.app_core.log.Logger

internal object DebugLogLambda : (String) -> Unit {
    override fun invoke(it: String) { Logger.log("sgl", "----$it") }
}
