/*
 * Accepts any Boolean result, including null, and ignores it entirely.
 */
package com.pelnono.device.viewmodel

object NoOpBooleanHandler : (Boolean?) -> Unit {
    override operator fun invoke(value: Boolean?) {}
}
