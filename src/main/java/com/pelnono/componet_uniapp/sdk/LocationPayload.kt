package com.pelnono.componet_uniapp.sdk

/** The location event sent to a mini app. */
class LocationPayload {
    var address: String? = null
}
