package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/** A new address for one of the profile's email entries. */
class ModifyUserEmailParam {
    @Expose
    var id: Long = 0

    @Expose
    var email: String? = null
}
