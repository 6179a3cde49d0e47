/*
 * Describes a door device's status within its community and builds one display string.
 */
package com.pelnono.componet_doorban.model.msg

import com.google.gson.annotations.Expose

class DeviceStatusContent {
    @Expose
    var entranceGuardId: String? = null

    @Expose
    var entranceGuardName: String? = null

    @Expose
    var description: String? = null

    @Expose
    var communityId: String? = null

    @Expose
    var communityName: String? = null

    /**
     * Joins community name, device name and description with no separator, treating nulls as
     * empty; "A" + null + "off" gives "Aoff".
     */
    fun getCompleteInfo(): String {
        return (communityName ?: "") + (entranceGuardName ?: "") + (description ?: "")
    }
}
