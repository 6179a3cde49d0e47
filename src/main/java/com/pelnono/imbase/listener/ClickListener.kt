/*
 * A single callback with no arguments, so it carries no data to the implementer.
 */
package com.pelnono.imbase.listener

interface ClickListener {
    fun click()
}
