/*
 * Groups a status code and user id with an optional list of monitors.
 */
package com.pelnono.monitor.entity

class CodeListenerEntity {
    var status = 0
    var userId = 0L
    var monitors : ArrayList<AddMonitorEntity>? = null
}
