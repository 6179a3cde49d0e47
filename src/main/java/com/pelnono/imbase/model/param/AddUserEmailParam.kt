package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/** An email address to verify and add to the profile. */
class AddUserEmailParam {
    @Expose
    var email: String? = null
}
