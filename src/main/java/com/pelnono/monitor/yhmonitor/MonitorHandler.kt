package com.pelnono.monitor.yhmonitor

import com.pelnono.im.handle.BaseSocketHandle

/**
 * Adds nothing to BaseSocketHandle; all behaviour comes from it.
 */
class MonitorHandler : BaseSocketHandle(){

}
