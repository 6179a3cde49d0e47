/*
 * Takes a Boolean result and does nothing with it, whatever its value.
 */
package com.pelnono.device.viewmodel

internal object NoOpBooleanHandler3: Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        // Result is ignored
    }
}
