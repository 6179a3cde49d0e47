/*
 * Logs one fixed message under the "sgl" tag and never reads the Boolean argument.
 */
package com.pelnono.device.viewmodel

import com.yh.app_core.log.Logger

internal object AddSuccessLogHandler: Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        Logger.log("sgl", "添加成功")
    }
}
