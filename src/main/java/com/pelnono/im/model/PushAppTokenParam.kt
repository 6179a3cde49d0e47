/*
 * Gson-exposed request body holding a token, a type, an app token and a list of user ids.
 */
package com.pelnono.im.model

import com.google.gson.annotations.Expose

import java.util.ArrayList

class PushAppTokenParam {
    @Expose
    var token: String? = null

    @Expose
    var type: Int = 0

    @Expose
    var apptoken: String? = null

    @Expose
    var userids: ArrayList<Long>? = null
}
