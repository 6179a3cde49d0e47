/*
 * Holds an integer event type and a long value, which defaults to zero.
 */
package com.chinalwb.are.event

class EditorEvent (val type: Int,
                   val value: Long = 0){

}
