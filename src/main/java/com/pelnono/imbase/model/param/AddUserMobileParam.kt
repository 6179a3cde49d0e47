package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/** A phone number to add to the profile. */
class AddUserMobileParam {
    @Expose
    var number: String? = null
}
