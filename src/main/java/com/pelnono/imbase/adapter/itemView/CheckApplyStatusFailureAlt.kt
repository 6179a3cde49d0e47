/*
 * Discards its String argument and passes false to onResponse.
 */
package com.pelnono.imbase.adapter.itemView

internal class CheckApplyStatusFailureAlt(
    private val onResponse: (Boolean?) -> Unit
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        onResponse(false)
    }
}
