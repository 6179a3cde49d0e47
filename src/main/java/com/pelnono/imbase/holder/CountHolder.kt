/*
 * Immutably pairs a Long timestamp with an Int count given at construction.
 */
package com.pelnono.imbase.holder

class CountHolder(val timestamp: Long,val count: Int) {


}
