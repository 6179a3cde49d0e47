/*
 * Sends one UDP probe to a multicast group or the broadcast address and passes every reply
 * datagram to an overridable hook, then reports the devices list when replies stop. The
 * constructor opens the socket, sets a 4-second receive timeout and joins the group. probe then
 * runs send and receive on its own thread, and release closes the socket and drops that thread.
 */
package com.pelnono.im.onvif

import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.printMsg
import com.pelnono.im.onvif.bean.Device
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.SocketTimeoutException

open class Scanner(val host: String, val port: Int, private val response:(ArrayList<Device>)->Unit) {
    /**
     * Passed to response as it stands. Nothing in this class adds to it, so filling it falls to
     * onReceived overrides.
     */
    val devices= arrayListOf<Device>()
    private lateinit var ds:MulticastSocket
    private var thread:Thread?=null
    init {
        try {
            ds = MulticastSocket(port)
            // A receive that waits longer than 4000 ms throws SocketTimeoutException, which is how
            // probe's receive loop normally ends.
            ds.soTimeout=4000
            ds.loopbackMode = false
            // the broadcast address needs no multicast group
            if ("255.255.255.255"!=host) {
                ds.joinGroup(InetAddress.getByName(host))
            }
        }catch (e:Exception){
            "init error ${e.message}".printMsg(getStringTag(this), 5)
        }
    }

    /**
     * Only the first size bytes of buf are the reply; the default just logs.
     */
    open fun onReceived(buf:ByteArray,size:Int){
        "receive msg  $buf".printMsg(getStringTag(this))
    }

    fun probe(data: ByteArray){
        thread = Thread {
            try {
                val dp = DatagramPacket(data, data.size, InetAddress.getByName(host), port)
                ds.send(dp)
                // reads replies until the socket timeout ends the loop
                while (true){
                    // A new buffer for each reply, so an override that keeps buf is not
                    // overwritten by the next datagram.
                    val buf=ByteArray(2048)
                    val pkt=DatagramPacket(buf,2048)
                    ds.receive(pkt)
                    onReceived(buf,pkt.length)
                }
            }catch (e:Exception){
                if (e is SocketTimeoutException){
                    e.message?.let { it.printMsg(getStringTag(this)) }
                }else{
                    "receive msg error ${e.message}".printMsg(getStringTag(this), 5)
                }
                // Runs on the probe thread after a timeout or any other error, including the
                // socket being closed by release.
                response(devices)
            }
        }
        thread!!.start()
    }

    fun release(){
        ds.close()
        thread?.interrupt()
        thread=null
    }
}
