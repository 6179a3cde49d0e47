/*
 * Serializable pair of an id and its optional remark text.
 */
package com.pelnono.chat.model.param

import java.io.Serializable

class RemarkParam : Serializable {
    var id: Long = 0
    var remark: String? = null
}
