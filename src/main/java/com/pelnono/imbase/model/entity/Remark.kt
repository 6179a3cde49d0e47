/*
 * Pairs an id with remark text, which defaults to an empty string, not null.
 */
package com.pelnono.imbase.model.entity

import java.io.Serializable

class Remark : Serializable {
    var Id: Long = 0
    var Remark: String = ""
}
