package com.pelnono.base.model

class BottomMenuEntity(var drawable: Int, var text: Int) {

    /**
     * Text-only entry; drawable becomes 0, which is never a valid resource id.
     */
    constructor(text: Int) : this(0, text)

}
