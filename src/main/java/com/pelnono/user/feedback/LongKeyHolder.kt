/*
 * Holds a single Long key as a read-only property.
 */
package com.pelnono.user.feedback

class LongKeyHolder(val key: Long)
