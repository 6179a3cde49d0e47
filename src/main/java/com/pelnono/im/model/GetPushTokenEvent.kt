/*
 * Pairs an integer type with a nullable app token, both mutable.
 */
package com.pelnono.im.model

class GetPushTokenEvent {

    var type = 0
    var apptoken: String? = null

    constructor(type: Int, apptoken: String?) {
        this.type = type
        this.apptoken = apptoken
    }

}
