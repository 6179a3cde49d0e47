/*
 * JSON body holding a type code and a user id; keys missing from the JSON keep the defaults 1 and
 * 0.
 */
package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HandlerRaiseHandParam (
        @SerializedName(value = "Type", alternate = ["type"])
        @Expose
        var type:Int = 1,
        @SerializedName(value = "UserId", alternate = ["userId"])
        @Expose
        var userId:Long=0
)
