/*
 * Delegation request carrying the delegate and user ids along with the inherited permission flags.
 */
package com.pelnono.imbase.model.param

import java.io.Serializable

open class AccountDelegateParam : DelegatePermissionBean(), Serializable {
    var DelegateId: Long=0
    var UserId: Long = 0
}
