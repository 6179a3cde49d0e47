package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

/** The security password to check, as the request body. */
class ValidationSecurityPswParam(
    @Expose
    val password: String?
)
