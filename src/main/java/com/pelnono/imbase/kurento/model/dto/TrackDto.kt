/*
 * Track entry that is disabled by default; every construction, including JSON parsing, calls
 * TrackIdGenerator.generateTrackId() to fill trackId.
 */
package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose
import com.pelnono.imbase.kurento.utils.TrackIdGenerator

class TrackDto {
    constructor()

    @Expose
    var subscribeUserId: String = ""

    @Expose
    var enable: Boolean = false

    @Expose
    var trackId: String = TrackIdGenerator.generateTrackId()
}
