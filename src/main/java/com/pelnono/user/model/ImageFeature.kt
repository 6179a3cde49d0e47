/*
 * Serializable Gson model of an image with its source id, status and ModelFeatures.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose

import java.io.Serializable

class ImageFeature : Serializable {

    @Expose
    var imageId: String? = null

    @Expose
    var imageSourceId: String? = null

    @Expose
    var imageStatus: Int? = null

    @Expose
    var modelFeatures: ModelFeatures? = null

    /**
     * Equality checks imageId alone, so two images with the same id but different status or
     * features count as equal, and two null ids also match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageFeature) return false

        if (imageId != other.imageId) return false

        return true
    }

    override fun hashCode(): Int {
        return imageId?.hashCode() ?: 0
    }


}
