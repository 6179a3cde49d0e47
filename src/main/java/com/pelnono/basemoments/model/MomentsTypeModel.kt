/*
 * Describes one moment type by its label text, hint text and an Int icon.
 */
package com.pelnono.basemoments.model

class MomentsTypeModel {
    var momentTypeTx : String ?= null
    var momentTypeHint : String ?= null
    var momentTypeIcon : Int = 0
    /**
     * The empty constructor leaves both texts null and the icon at 0.
     */
    constructor()

    constructor(momentTypeTx: String?, momentTypeHint: String?, momentTypeIcon: Int) {
        this.momentTypeTx = momentTypeTx
        this.momentTypeHint = momentTypeHint
        this.momentTypeIcon = momentTypeIcon
    }
}
