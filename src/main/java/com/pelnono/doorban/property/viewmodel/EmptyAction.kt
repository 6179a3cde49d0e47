/*
 * Provides a no-argument callback that does nothing when it is invoked.
 */
package com.pelnono.doorban.property.viewmodel

internal object EmptyAction : () -> Unit {
    override fun invoke() { /* empty */ }
}
