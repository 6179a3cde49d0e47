/*
 * Base row type keyed by itemId, which Room does not persist.
 */
package com.pelnono.base.adapter

import androidx.room.Ignore

open class BaseItem (itemId:Long){
    @Ignore
    var itemId = 0L
    constructor() : this(0)
    init {
        this.itemId = itemId
    }
}
