/*
 * Pairs a string resource id with a drawable id for one menu item.
 */
package com.pelnono.media.model

class TextStyleModel(text: Int, img: Int) {

    val text: Int

    val img: Int

    init {
        this.text = text
        this.img = img
    }
}
