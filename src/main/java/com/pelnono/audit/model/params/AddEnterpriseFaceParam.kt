/*
 * Request model holding an image string and a feature string, both marked @Expose for Gson.
 */
package com.pelnono.audit.model.params

import com.google.gson.annotations.Expose

class AddEnterpriseFaceParam {
    @Expose
    var image: String? = null

    @Expose
    var feature: String? = null
}
