/*
 * Records one group check-in: house, place, image, coordinates, a Long time and the faces checked
 * in. Two getters turn the raw address and time into display text.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.base.extensions.getFormatTime

import java.io.Serializable
import java.text.SimpleDateFormat

class GroupCheckInRecordEntity : Serializable {
    @Expose
    var id: String? = null

    @Expose
    var communityId: String? = null

    @Expose
    var houseNumId: String? = null

    @Expose
    var address: String? = null
        get() {
            // Only null is replaced by the fixed placeholder, so toString and other readers never
            // get null. An empty string passes through unchanged.
            return if (field != null) field else "未知地点"
        }

    @Expose
    var imageId: String? = null

    @Expose
    var latitude: Double? = null

    @Expose
    var longitude: Double? = null

    @Expose
    var time: Long = 0

    @Expose
    var users: ArrayList<FaceFeatureEntity> = arrayListOf()

    /**
     * Lacks Expose, so an Expose-only Gson skips it, unlike users.
     */
    var records: ArrayList<ResidentEntity> = arrayListOf()

    ///时间显示
    val dateFormat: String
        get() {
            // A new formatter is built on every read. The pattern is year/month/day then
            // hour:minute:second, and time is handed to the getFormatTime extension.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            return sdf.getFormatTime(time)
        }

    /**
     * The text is labelled GroupCheckInRecordParams and leaves out id and records. Because address
     * goes through its getter, it shows the placeholder when unset.
     */
    override fun toString() =
        "GroupCheckInRecordParams(communityId=$communityId, houseNumId=$houseNumId, address=$address, imageId=$imageId, latitude=$latitude, longitude=$longitude, time=$time, users=$users)"

}
