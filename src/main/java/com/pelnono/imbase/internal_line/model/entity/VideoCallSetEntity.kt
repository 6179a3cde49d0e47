/*
 * Pairs a title number with an open flag, both mutable after construction.
 */
package com.pelnono.imbase.internal_line.model.entity

class VideoCallSetEntity constructor(var title:Int,var isOpen:Boolean) {
}
