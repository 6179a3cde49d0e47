/*
 * Charge card record whose identity is its card number alone.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class WChargeCardEntity : Serializable {

    @Expose
    var cardNumber: String? = null
    @Expose
    var ownerId: String? = null
    @Expose
    var createTime: Long? = null
    @Expose
    var endTime: Long? = null
    @Expose
    var id: String? = null

    var updateTime: Long? = null

    /**
     * Two cards with null numbers also count as equal and both hash to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WChargeCardEntity) return false
        if (cardNumber != other.cardNumber) return false
        return true
    }

    override fun hashCode(): Int = cardNumber?.hashCode() ?: 0
}
