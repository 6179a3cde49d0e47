/*
 * Holds one stored face record: a name, creation time, image id, feature string and user id, all
 * Expose-marked.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class FaceFeatureEntity : Serializable {
    @Expose
    var name: String? = null

    @Expose
    var createTime: Long = 0

    @Expose
    var imageId: String? = null

    @Expose
    var feature: String? = null

    @Expose
    var userId: String? = null


}
