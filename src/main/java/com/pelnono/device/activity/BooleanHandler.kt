/*
 * Callback taking a nullable Boolean that ignores the value and does nothing.
 */
package com.pelnono.device.activity

internal object BooleanHandler : (Boolean?) -> Unit {
    override fun invoke(flag: Boolean?) {}
}
