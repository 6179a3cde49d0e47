/*
 * Card-writing payload extending the guard card entity with house number, message and allot
 * status; equality and hashing use only the card number.
 */
package com.pelnono.componet_doorban.model.msg

import com.google.gson.annotations.Expose
import com.pelnono.componet_doorban.model.entity.GuardCardEntity

class WriteCardContent : GuardCardEntity() {
    @Expose
    var houseFullNum: String? = null

    @Expose
    var msg: String? = null

    @Expose
    var allotStatus: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class check, so subclasses and plain GuardCardEntity objects never compare equal.
        if (other?.javaClass != WriteCardContent::class.java) {
            return false
        }

        other as WriteCardContent
        if (this.cardNumber != other.cardNumber) {
            return false
        }
        return true

    }

    override fun hashCode(): Int {
        // Agrees with equals, so hash sets and maps deduplicate entries by card number.
        return cardNumber.hashCode()
    }
}
