/*
 * A no-op function object for places where a callback is required.
 */
package com.pelnono.monitor.activity

internal object EmptyAction : () -> Unit {
    override operator fun invoke() { }
}
