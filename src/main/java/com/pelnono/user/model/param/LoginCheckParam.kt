/*
 * Login check request body; otherParam serializes as a JSON object of string values.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

class LoginCheckParam(
        @Expose
        val account: String?,

        @Expose
        val accountType: Int,

        @Expose
        val otherParam: MutableMap<String,String>?
)
