/*
 * Lists TrackDto entries for one user and group, keyed by field names; the list starts empty.
 */
package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose

class SubscribeTrackDto {
    constructor()

    @Expose
    var userId: String = ""

    @Expose
    var groupId: String = ""

    @Expose
    var subTracks = arrayListOf<TrackDto>()
}
