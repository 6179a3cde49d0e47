/*
 * Holds process-wide session values (an index starting at -1, a count starting at 0 and a last
 * time starting at -1) in a singleton.
 */
package com.pelnono.imbase

object SessionState {
    /**
     * The JvmName annotations rename the generated property accessors, so the explicit
     * getIndex/setIndex style methods below can exist without a JVM signature clash.
     */
    @get:JvmName("indexValue") @set:JvmName("indexValue")
    var index = -1

    @get:JvmName("countValue") @set:JvmName("countValue")
    var count = 0

    @get:JvmName("lastTimeValue") @set:JvmName("lastTimeValue")
    var lastTime = -1L

    fun setLastTime(time: Long) {
        lastTime = time
    }

    fun getLastTime(): Long {
        return lastTime
    }

    fun getIndex(): Int {
        return index
    }

    fun getCount(): Int {
        return count
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun setCount(count: Int) {
        this.count = count
    }

}
