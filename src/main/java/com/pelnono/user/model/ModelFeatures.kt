/*
 * Serializable Gson model of one feature entry: its id, feature string and model name.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose

import java.io.Serializable

class ModelFeatures : Serializable {

    @Expose
    var featureId: String? = null

    @Expose
    var feature: String? = null

    @Expose
    var model: String? = null
}
