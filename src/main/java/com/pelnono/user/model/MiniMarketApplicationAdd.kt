/*
 * Immutable Gson data class carrying an add flag, an app type id, a program id and a sort
 * position. When built in Kotlin, sort defaults to 0 if omitted.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MiniMarketApplicationAdd(
    @SerializedName(value = "Add", alternate = ["add"])
    @Expose
    val add: Boolean?,

    @SerializedName(value = "ApptypeId", alternate = ["apptypeId"])
    @Expose
    val ApptypeId: Int?,

    @SerializedName(value = "ProgrameId", alternate = ["programeId"])
    @Expose
    val ProgrameId: String?,

    @SerializedName(value = "Sort", alternate = ["sort"])
    @Expose
    val sort: Int = 0

)
