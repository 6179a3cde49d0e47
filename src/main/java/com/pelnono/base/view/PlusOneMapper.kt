/*
 * Maps a numeric value to its Long value plus one; other types throw.
 */
package com.pelnono.base.view

import io.reactivex.functions.Function

internal object PlusOneMapper : Function<Any, Any>
{
    override fun apply(v: Any): Any
    {
        return (v as Number).toLong() + 1L
    }

}
