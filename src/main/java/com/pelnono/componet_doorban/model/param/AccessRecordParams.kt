/*
 * Holds the filters for an access-record query as @Expose fields for Gson; the time bounds default
 * to 0 and both type lists to empty, so they are sent even when unset.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

import java.io.Serializable
import java.util.ArrayList

class AccessRecordParams : Serializable {
    @Expose
    var beginTime: Long = 0

    @Expose
    var communityId: String? = null

    @Expose
    var endTime: Long = 0

    @Expose
    var entranceGuardId: String? = null

    @Expose
    var houseNumId: String? = null

    @Expose
    var residentTypes: ArrayList<Int> = arrayListOf()

    @Expose
    var types: ArrayList<Int> = arrayListOf()
}
