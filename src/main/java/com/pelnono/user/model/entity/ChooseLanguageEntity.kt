/*
 * Fixes a language label from any value's toString when constructed; isTip stays mutable.
 */
package com.pelnono.user.model.entity

class ChooseLanguageEntity(top: Any) {

    /**
     * topTX : 南非荷兰语 - 南非
     */

    val topTX: String = top.toString()

    var isTip: Boolean = false
}
