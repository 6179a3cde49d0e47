/*
 * Holds one user's shared map position as a user id with longitude and latitude. Gson writes the
 * capitalized keys and also reads the alternates, and the class is marked for msgpack and Java
 * serialization.
 */
package com.pelnono.imdb.db.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.msgpack.annotation.Message

/**
 * 地理位置分享的内容
 *
 * userId 用户id
 *
 * longitude 经度
 *
 * latitude 纬度
 */
@Message
class ImMapShareContent : Serializable {
    /**
     * 用户id
     */
    @Expose
    @SerializedName(value = "UserId", alternate = ["userId", "u"])
    var userId: Long? = null

    /**
     * 经度
     */
    @Expose
    @SerializedName(value = "Longitude", alternate = ["longitude", "lo"])
    var longitude = 0.0

    /**
     * 纬度
     */
    @Expose
    @SerializedName(value = "Latitude", alternate = ["latitude", "la"])
    var latitude = 0.0

    companion object {
        /**
         * A fixed serial version keeps Java-serialized copies readable while the class stays
         * compatible.
         */
        private const val serialVersionUID = 6276103001683704961L
    }
}
