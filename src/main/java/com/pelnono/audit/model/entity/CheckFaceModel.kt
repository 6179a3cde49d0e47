/*
 * Open, Serializable model carrying a face image string and a pass flag, both exposed to Gson.
 */
package com.pelnono.audit.model.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

open class CheckFaceModel: Serializable {
    @Expose
    var faceImage: String? = null
    @Expose
    var pass = false

}
