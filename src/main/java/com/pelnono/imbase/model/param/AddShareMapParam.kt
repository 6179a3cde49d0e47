/*
 * Gson body for sharing map content to a group: group id, user id, token, avatar, name and an
 * ImMapShareContent payload.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose
import com.pelnono.im.model.ImMapShareContent

class AddShareMapParam {

    @Expose
    var groupid: Long = 0
    @Expose
    var token: String? = null
    @Expose
    var avatar: String? = null
    @Expose
    var name: String? = null
    @Expose
    var content: ImMapShareContent? = null
    @Expose
    var userid: Long = 0


}
