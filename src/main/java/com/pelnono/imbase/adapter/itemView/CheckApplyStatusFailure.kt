/*
 * Ignores its String argument and reports false to the given status callback.
 */
package com.pelnono.imbase.adapter.itemView

internal class CheckApplyStatusFailure(
    private val onResponse: (Boolean?) -> Unit
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        onResponse(false)
    }
}
