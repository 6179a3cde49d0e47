/*
 * Builds a new header map on every call from the current user key and the configured preview host
 * and port, so the values reflect the state at call time.
 */
package com.pelnono.audit.api

import com.pelnono.base.App
import com.pelnono.base.AppConfig
import java.util.HashMap

object AuthHeaders {
    fun buildAuthHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers.put("Authorization", App.instance.getUserInfo.key)
        headers.put("host", AppConfig.previewHost)
        headers.put("port", AppConfig.previewPort)
        return headers;
    }

}
