/*
 * Logs a fixed "added" success message under the "sgl" tag and ignores the received value.
 */
package com.pelnono.doorban.property.viewmodel

import com.yh.app_core.log.Logger

internal object PropertyViewModelAddSuccessLogger : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        Logger.log("sgl", "添加成功")
    }
}
