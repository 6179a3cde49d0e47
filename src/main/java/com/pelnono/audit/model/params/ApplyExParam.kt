/*
 * Request model of five Gson-exposed strings that stay null until set, and Gson omits null fields
 * by default.
 */
package com.pelnono.audit.model.params

import com.google.gson.annotations.Expose

class ApplyExParam {
    @Expose
    var md5: String? = null

    @Expose
    var location: String? = null

    @Expose
    var remark: String? = null

    @Expose
    var clientId: String? = null

    @Expose
    var id: String? = null
}
