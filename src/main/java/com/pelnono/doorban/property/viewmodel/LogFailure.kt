/*
 * Logs each failure's throwable under the "prop" tag through Logger.
 */
package com.pelnono.doorban.property.viewmodel

import com.yh.app_core.log.Logger

internal object LogFailure : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Logger.log("prop", "isSuccess====$p1")
    }
}
