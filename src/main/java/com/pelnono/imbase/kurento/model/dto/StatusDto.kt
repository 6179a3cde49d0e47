/*
 * JSON body whose audio and video statuses default to 1, keyed by the Kotlin field names.
 */
package com.pelnono.imbase.kurento.model.dto

import com.google.gson.annotations.Expose

class StatusDto(
    @Expose
    var audioStatus: Int = 1,

    @Expose
    var groupId: String = "",

    @Expose
    var userId: String = "",

    @Expose
    var videoStatus: Int = 1)
