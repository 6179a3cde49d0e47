/*
 * Int codes 0 to 5 for the status of a charge record, checked by lint through IntDef.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 充电记录状态
 */
// 完成-
// 充电异常-
// 充电中-
// 已下单-
// 已退款-
// 退款中-
@IntDef(ChargeRecordStatus.FINISH,
        ChargeRecordStatus.EXCEPTION,
        ChargeRecordStatus.CHARGING,
        ChargeRecordStatus.OCCUPIED,
        ChargeRecordStatus.REFUND,
        ChargeRecordStatus.REFUNDING
)
@Retention(AnnotationRetention.SOURCE)
annotation class ChargeRecordStatus {
    companion object {
        /**
         * Numeric order differs from the IntDef listing order. FINISH is 0, and OCCUPIED is 1, the
         * same as in ChargePilePortStatus but not ChargePayType.OCCUPIED, which is 2.
         */
        const val FINISH = 0
        const val OCCUPIED = 1
        const val CHARGING = 2
        const val EXCEPTION = 3
        const val REFUND = 4
        const val REFUNDING = 5
    }
}
