/*
 * Serializable holder for one optional ImageFeature, marked with @Expose for Gson.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose

import java.io.Serializable

class AddFaceParams : Serializable {

    @Expose
    var imageFeature: ImageFeature? = null
}
