/*
 * Two Int codes that select a charging port query action, checked by lint through IntDef with
 * SOURCE retention.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *
 * @desc:充电端口查询
 *
 */
@IntDef(ChargePortSearchType.SEARCH_PORT, ChargePortSearchType.DISCONNECT_SEARCH_PORT)
@Retention(AnnotationRetention.SOURCE)
annotation class ChargePortSearchType {
    companion object {
        //-查询端口状态
        //-断开连接
        const val SEARCH_PORT = 0
        /**
         * Only 0 and 1 belong to this type, so lint flags any other literal passed where it is
         * expected.
         */
        const val DISCONNECT_SEARCH_PORT = 1
    }
}
