package com.pelnono.im.queue.imp

/**
 * A module's socket handler factory: init puts the module's packet handlers into the queue's map.
 */
interface SocketHanlderInterface {
    fun init()
}
