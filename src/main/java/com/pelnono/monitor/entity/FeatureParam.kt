/*
 * Holds two optional string lists, features and file ids, which GaitUser uses for its gait and
 * face parameters.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class FeatureParam : Serializable{
    @Expose
    var featureList:ArrayList<String>? = null
    @Expose
    var fileIdList:ArrayList<String>? = null
}
