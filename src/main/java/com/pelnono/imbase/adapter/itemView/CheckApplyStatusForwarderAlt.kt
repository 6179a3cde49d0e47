/*
 * Relays the nullable Boolean result to onResponse without changing it, null included.
 */
package com.pelnono.imbase.adapter.itemView

internal class CheckApplyStatusForwarderAlt(
    private val onResponse: (Boolean?) -> Unit
) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        onResponse(value)
    }
}
