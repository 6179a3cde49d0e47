/*
 * Logs each message under the "sgl" tag, with four dashes in front of it.
 */
package com.pelnono.doorban.property.viewmodel

import com.yh.app_core.log.Logger

internal object PropertyViewModelDebugLogger : (String) -> Unit {
    override fun invoke(message: String) {
        Logger.log("sgl", "----$message")
    }
}
