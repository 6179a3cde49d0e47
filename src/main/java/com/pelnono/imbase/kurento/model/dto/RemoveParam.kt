/*
 * JSON body listing user ids under "UserIds"; if the key is absent, the list starts empty.
 */
package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemoveParam (

        @SerializedName(value = "UserIds", alternate = ["userIds"])
        @Expose
        var userIds:ArrayList<Long> = ArrayList()

)
