package com.pelnono.im.repository

import com.pelnono.base.App
import com.pelnono.base.ServerEnv

/**
 * Authorization carries the current user's key only when isNeedAuth is true. The host and port
 * headers are always sent.
 */
fun getImApiHeads(isNeedAuth: Boolean = true): Map<String, String> {
    val headers = HashMap<String, String>()
    if (isNeedAuth) {
        headers["Authorization"] = App.instance.getUserInfo.key
    }
    headers["host"] = ServerEnv.getWebHost()
    headers["port"] = imApiPort
    return headers
}

/** The IM API's port, read once as ServerEnv reads its ports: an app in another test set-up of the same JVM sets the setting anew for its own servers. */
private val imApiPort: String = System.getProperty("server.imApiPort", "2020")
