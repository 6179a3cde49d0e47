package com.pelnono.monitor.yhmonitor.model

import com.google.gson.annotations.Expose

/** One ICE candidate as the signalling messages carry it. */
class CandidateDto(
    @Expose var sdpMid: String? = null,
    @Expose var sdpMLineIndex: Int = 0,
    @Expose var candidate: String? = null
)
