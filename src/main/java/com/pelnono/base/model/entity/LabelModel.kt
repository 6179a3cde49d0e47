package com.pelnono.base.model.entity

/**
 * One label on a label board: its text and colour (a string resource id or text, a colour
 * resource id or "#RRGGBB"), whether it shows a delete mark, and whether it is chosen.
 */
class LabelModel() {
    var color: Any? = null
    var text: Any? = null
    var delete: Boolean = false
    var isSelect: Boolean = false

    constructor(text: Any?, delete: Boolean = false) : this() {
        this.text = text
        this.delete = delete
    }

    constructor(color: Any?, text: Any?, isSelect: Boolean? = null) : this() {
        this.color = color
        this.text = text
        this.isSelect = isSelect == true
    }
}
