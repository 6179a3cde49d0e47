/*
 * Single-method callback interface that implementers supply to handle an add-more action.
 */
package com.pelnono.base.listener

interface AddMoreListener {
    fun onAddMore()
}
