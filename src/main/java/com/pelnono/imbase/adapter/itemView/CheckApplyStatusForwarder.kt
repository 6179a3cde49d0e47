/*
 * Passes the received nullable Boolean unchanged to onResponse, null included.
 */
package com.pelnono.imbase.adapter.itemView

internal class CheckApplyStatusForwarder(
    private val onResponse: (isPass: Boolean?) -> Unit
) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        onResponse(value)
    }
}
