/*
 * Wraps two nullable lists that Gson fills from the ShortNumberExts and ShortNumbs keys; a missing
 * key leaves its list null, not empty.
 */
package com.pelnono.imbase.internal_line.model.entity

import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity

class GetShortNumbs {
    @SerializedName(alternate = ["shortNumberExts"], value = "ShortNumberExts")
    var shortNumberExts: ArrayList<GetShortNumbExtEntity>? = null
    @SerializedName(alternate = ["shortNumbs"], value = "ShortNumbs")
    var shortNumbs: ArrayList<SetShortNumbEntity>? = null

}
