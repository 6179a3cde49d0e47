package com.pelnono.monitor.yhmonitor

import com.pelnono.im.handle.BaseSocketHandle

/**
 * Adds nothing to BaseSocketHandle but its packet type, 3, the key its factory registers it under.
 */
class MonitorHandler : BaseSocketHandle(){
    override val type = 3
}
