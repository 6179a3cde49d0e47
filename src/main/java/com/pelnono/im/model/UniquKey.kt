/*
 * Pairs a unique key string with a deputy id.
 */
package com.pelnono.im.model

class UniquKey(var uniquKey: String, deputyId: Long) {//唯一识别码
    //副本id
    var deputyId: Long = -1

    /**
     * Always replaces the -1 default with the constructor's value.
     */
    init {
        this.deputyId = deputyId
    }
}
