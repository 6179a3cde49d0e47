/*
 * Holds one term of a formula expression. id, linkId and type are Expose-marked, while the display
 * names name and linkName are not.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class ExpressionDto : Serializable{
    @Expose
    var id: String? = null

    @Expose
    var linkId: String? = null

    @Expose
    var type = 1

    var name : String? = null
    var linkName: String? = null
}
