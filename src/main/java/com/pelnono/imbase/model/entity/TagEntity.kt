/*
 * Tag with an id and a name, keyed in JSON by the field names.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose

class TagEntity(
    @Expose
    var id: Long = 0L,
    @Expose
    var name: String = ""
)
