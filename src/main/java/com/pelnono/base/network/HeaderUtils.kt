package com.pelnono.base.network

import com.pelnono.base.App

/**
 * The default headers of the web API services: the signed-in user's key, read at each call.
 */
object HeaderUtils {
    fun defaultHeaders(): MutableMap<String, String> =
        hashMapOf("Authorization" to App.instance.getUserInfo.key)

    fun headers(): MutableMap<String, String> = defaultHeaders()

    fun getHeaders(): MutableMap<String, String> = defaultHeaders()
}
