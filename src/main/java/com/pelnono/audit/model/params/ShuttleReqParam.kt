/*
 * Request model carrying a hash string, a level string and a Long size that defaults to 0.
 */
package com.pelnono.audit.model.params

import com.google.gson.annotations.Expose

class ShuttleReqParam {
    @Expose
    var hash: String? = null

    @Expose
    var level: String? = null

    @Expose
    var size = 0L
}
