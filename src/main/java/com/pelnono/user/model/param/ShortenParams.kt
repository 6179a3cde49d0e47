/*
 * Request body pairing an accessCode with a url, both null until set.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

class ShortenParams {

    @Expose
    var accessCode: String? = null

    @Expose
    var url: String? = null

}
