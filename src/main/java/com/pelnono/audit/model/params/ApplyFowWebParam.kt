/*
 * Request model with the md5, location and clientId of ApplyExParam, but without remark or id.
 */
package com.pelnono.audit.model.params

import com.google.gson.annotations.Expose

class ApplyFowWebParam {
    @Expose
    var md5: String? = null

    @Expose
    var location: String? = null

    @Expose
    var clientId: String? = null
}
