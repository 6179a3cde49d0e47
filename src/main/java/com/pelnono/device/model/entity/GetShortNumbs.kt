/*
 * Wraps a list of short-number entries that Gson reads from either "ShortNumbs" or "shortNumbs".
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetShortNumbs {
    @SerializedName(value = "ShortNumbs", alternate = ["shortNumbs"])
    var shortNumbs: ArrayList<ShortNumberEntity>? = null
}
