/*
 * SMS code request body whose JSON keys are account, accountType and type, matching the property
 * names.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

class SendSmsCodeParam(
        @Expose
        var account: String?,

        @Expose
        var accountType: Int,

        @Expose
        var type: Int
)
