/*
 * Holds a shared map location with a user ID, name and avatar, marked for Gson (@Expose),
 * MessagePack (@Message) and Java serialization.
 */
package com.pelnono.im.model

import com.google.gson.annotations.Expose
import org.msgpack.annotation.Message
import java.io.Serializable

@Message
class ImMapShareContent() : Serializable {
    @Expose
    var userId: Long = 0

    @Expose
    var name: String? = null

    @Expose
    var avatar: String? = null

    @Expose
    var longitude = 0.0

    @Expose
    var latitude = 0.0

    @Expose
    var locationName: String? = null

    @Expose
    var address: String? = null

    @Expose
    var number = 0

    /**
     * Sets only the location fields and number; userId, name and avatar stay 0 and null until
     * assigned.
     */
    constructor(longitude: Double,
                latitude: Double,
                locationName: String?,
                address: String?,
                number: Int) : this() {
        this.longitude = longitude
        this.latitude = latitude
        this.locationName = locationName
        this.address = address
        this.number = number
    }

    companion object {
        /**
         * A fixed ID lets Java serialization accept objects written before compatible class
         * changes.
         */
        private const val serialVersionUID = 6276103001683704961L
    }
}
