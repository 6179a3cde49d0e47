/*
 * Gson model holding two optional ApplicationInfo lists, one for home indicator configs and one
 * for mini info session configs. Either list stays null when its key is absent from the JSON.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.model.ApplicationInfo

class UserBingingSessionModel {

    @SerializedName(
        value = "HomeIndicatorsConfigs",
        alternate = ["homeIndicatorsConfigs"]
    )
    @Expose
    var homeIndicatorsConfigs: List<ApplicationInfo>? = null

    @SerializedName(
        value = "MiniInfoSessionConfigs",
        alternate = ["miniInfoSessionConfigs"]
    )
    @Expose
    var miniInfoSessionConfigs: List<ApplicationInfo>? = null
}
