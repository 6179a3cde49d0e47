/*
 * Builds a new mutable header map on each call: the user's key as Authorization, plus file-server
 * host and port.
 */
package com.pelnono.componet_transfer.remote

import com.pelnono.base.App
import com.pelnono.base.ServerEnv

object RequestHeaders {

    /**
     * 公共请求头
     */
    fun getHeaders(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        map["Authorization"] = App.instance.getUserInfo.key
        map["host"] = ServerEnv.getFileServerHost()
        map["port"] = ServerEnv.getFileServerPort()
        return map
    }


}
