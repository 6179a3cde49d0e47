/*
 * Refund request whose amount is held as a String; every field starts null.
 */
package com.pelnono.device.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class RefundMoneyParams : Serializable {
    /** 退款订单号 */
    @Expose
    var id: String? = null
    /** 退款金额 */
    @Expose
    var refund: String? = null
    /** 退款原因 */
    @Expose
    var reason: String? = null

}
