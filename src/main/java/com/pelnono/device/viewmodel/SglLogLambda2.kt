/*
 * Logs the given text under the "sgl" tag, with four dashes in front.
 */
package com.pelnono.device.viewmodel

import com.yh.app_core.log.Logger

internal object SglLogLambda2: Function1<String, Unit> {
    override fun invoke(it: String) {
        Logger.log("sgl", "----$it")
    }
}
