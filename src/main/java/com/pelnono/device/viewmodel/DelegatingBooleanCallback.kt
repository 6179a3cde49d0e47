package com.pelnono.device.viewmodel

// Bridge that lets a Boolean? result callback delegate to a caller-provided handler.
internal class DelegatingBooleanCallback(
    private val function: ((Boolean?) -> Unit)?
) : (Boolean?) -> Unit {
    /**
     * The value is passed on unchanged, null included; with no handler nothing happens.
     */
    override operator fun invoke(value: Boolean?) {
        function?.invoke(value)
    }
}
