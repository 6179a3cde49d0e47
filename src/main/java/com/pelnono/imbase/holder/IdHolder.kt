/*
 * Carries a single immutable Long row id supplied at construction.
 */
package com.pelnono.imbase.holder

class IdHolder(val rowId: Long) {
}
