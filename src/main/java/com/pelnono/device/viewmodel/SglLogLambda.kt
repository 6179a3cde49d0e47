/*
 * Shared single-instance String-to-Unit callback that logs each message under the "sgl" tag with a
 * dash prefix.
 */
package com.pelnono.device.viewmodel

import com.yh.app_core.log.Logger

internal class SglLogLambda private constructor() : (String) -> Unit {
    override fun invoke(it: String) {
        Logger.log("sgl", "----$it")
    }

    companion object {
        @JvmStatic
        internal val instance = SglLogLambda()
    }
}
