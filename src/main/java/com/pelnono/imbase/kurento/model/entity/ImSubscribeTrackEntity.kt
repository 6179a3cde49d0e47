/*
 * Gson model naming a group, a user, a track and whether that track is enabled; enable stays false
 * unless the JSON sets it.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.kurento.utils.TrackIdGenerator

class ImSubscribeTrackEntity {
    @Expose
    @SerializedName(value = "GroupId", alternate = ["groupId", "gid"])
    var groupId: Long = 0

    @Expose
    @SerializedName(value = "UserId", alternate = ["userId", "u"])
    var userId: Long = 0

    /**
     * Each new instance gets a fresh id from TrackIdGenerator. Gson keeps that id when the JSON
     * lacks a TrackId key and replaces it otherwise.
     */
    @Expose
    @SerializedName(value = "TrackId", alternate = ["trackId", "t"])
    var trackId: String = TrackIdGenerator.generate()

    @Expose
    @SerializedName(value = "Enable", alternate = ["enable", "e"])
    var enable = false

}
