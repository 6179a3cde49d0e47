/*
 * A plain data holder that Gson reads and writes, which can also go through Java serialization.
 * When reading JSON, each annotated field accepts its capitalised key, its camel-case key or a
 * short alias.
 */
package com.pelnono.imdb.db.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MapShare : Serializable {

    var isFromFinish: Boolean = false
    var isCreate: Boolean = false
    @Expose
    @SerializedName(value = "SubCmd", alternate = ["subCmd", "sc"])
    var subCmd: Int = 0
    @Expose
    @SerializedName(value = "UniqueKey", alternate = ["uniqueKey", "uk"])
    lateinit var uniqueKey: String
    @Expose
    @SerializedName(value = "ChatType", alternate = ["chatType", "ct"])
    var chatType: Int = 0
    @Expose
    @SerializedName(value = "GroupId", alternate = ["groupId", "gid"])
    var groupId: Long? = null
    @Expose
    @SerializedName(value = "Content", alternate = ["content", "cont"])
    var content: ImMapShareContent? = null
    @Expose
    var userId: Long? = null

    companion object {
        private const val serialVersionUID: Long = -4785336403130735736L
    }
}
