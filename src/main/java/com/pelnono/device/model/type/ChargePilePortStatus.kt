/*
 * Int codes 0 to 3 for the state of a charging pile port, checked by lint through IntDef.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 端口状态
 */
@IntDef(ChargePilePortStatus.NORMAL, ChargePilePortStatus.OCCUPIED, ChargePilePortStatus.BEING_USE, ChargePilePortStatus.EXCEPTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ChargePilePortStatus {
    companion object {
        // 闲置-
        // 占用（已下单）-
        // 使用中-
        // 异常-
        const val NORMAL = 0
        /**
         * OCCUPIED here is 1, while ChargePayType.OCCUPIED is 2, so the two constants are not
         * interchangeable.
         */
        const val OCCUPIED = 1
        const val BEING_USE = 2
        const val EXCEPTION = 3
    }
}
