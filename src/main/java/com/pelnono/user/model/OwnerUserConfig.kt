/*
 * Open Gson model of a type code, which defaults to 5, and an image id.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose

open class OwnerUserConfig {
    @Expose
    var type: Int = 5

    @Expose
    var imageId: String = ""
}
