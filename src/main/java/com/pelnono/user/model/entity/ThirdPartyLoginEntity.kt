/*
 * Pairs optional text with a drawable id, both set once at construction.
 */
package com.pelnono.user.model.entity

class ThirdPartyLoginEntity(text: String?, drawableId: Int) {
    val text:String?
    val drawableId:Int?

    init {
        this.text = text
        this.drawableId = drawableId
    }
}
