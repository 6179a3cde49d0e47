/*
 * Wraps a Netty datagram channel connected to one fixed UDP address. Constructing the client
 * builds the bootstrap and pipeline, then binds and connects, and blocks the calling thread until
 * that finishes. Outgoing byte arrays are framed as a type byte, a four-byte length and the
 * payload before they are written. Incoming datagrams go through UdpClientHandler, which parses
 * the same frame and passes each UdpMsg to readBytes. After close releases the channel and event
 * loop group, sending throws.
 */
package com.pelnono.im.netty

import kotlinx.coroutines.GlobalScope
import com.pelnono.im.protocol.UdpMsg
import io.netty.bootstrap.Bootstrap
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.ChannelPipeline
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioDatagramChannel
import io.netty.handler.codec.string.StringEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Objects

/**
 * UdpClientHandler invokes readBytes from its channelRead0, which runs on the Netty event loop
 * thread, not the caller's.
 */
class NettyUdpClient(private val udpAddress: InetSocketAddress, internal val readBytes:(UdpMsg) -> Unit) {
    val TAG = "NettyUdpClientTAG"
    private var bootstrap: Bootstrap? = Bootstrap()
    private var workerGroup: NioEventLoopGroup? = null
    private var channel: Channel? = null

    init {
        workerGroup = NioEventLoopGroup()
        bootstrap?.group(workerGroup)?.channel(NioDatagramChannel::class.java)
            ?.option(ChannelOption.SO_KEEPALIVE, true)
            ?.handler(object : ChannelInitializer<NioDatagramChannel>() {
                override fun initChannel(ch: NioDatagramChannel?) {
                    val pipeline: ChannelPipeline? = ch?.pipeline()
                    pipeline?.addLast(UdpClientHandler(this@NettyUdpClient))
                    // StringEncoder converts only CharSequence writes, so the ByteBuf written by
                    // sendMessage passes through it unchanged.
                    pipeline?.addLast(StringEncoder(Charset.defaultCharset()))
                }
            })
        // Because start runs inside init, the constructor returns only after the connect attempt
        // has finished.
        start()
    }

    // Writes the byte at the position after j and returns that position.
    private fun insertValue(i: Byte, j: Int, msg: ByteArray): Int {
        var j = j
        msg[++j] = i
        return j
    }

    private fun start() {
        try {
            // runBlocking holds the calling thread while bind and connect run on the IO
            // dispatcher. A failure inside is caught there and yields null, so channel stays null
            // and the outer catch does not run for it.
            channel = runBlocking {
                withContext(GlobalScope.coroutineContext + Dispatchers.IO) {
                    return@withContext try {
                        bootstrap?.bind(udpAddress.port)
                        // sync waits for the connect to complete and rethrows its failure, which
                        // the catch below turns into null.
                        bootstrap?.connect(udpAddress.hostName,udpAddress.port)?.sync()?.let {
                            it.channel()
                        }
                    } catch (ex: Exception) {
                        Logger.error(TAG,"start error $ex")
                        ex.printStackTrace()
                        return@withContext null
                    }
                }
            }

            Logger.error(TAG, "channel:$channel")
        } catch (ex: Exception) {
            Logger.error(TAG, "start error $ex")
            ex.printStackTrace()
            if (workerGroup != null) {
                workerGroup!!.shutdownGracefully()
            }
        }
    }

    /**
     * Every field is null-checked before use and then cleared, so a second call does nothing more.
     * Since bootstrap is dropped and start is private, a closed client cannot be reconnected.
     */
    fun close() {
        if (channel != null) {
            channel!!.close()
        }
        channel = null
        if (workerGroup != null) {
            workerGroup!!.shutdownGracefully()
        }
        workerGroup = null
        bootstrap = null
    }

    // Frame layout: one type byte (0), four bytes of length, then the payload.
    fun sendMessage(msg: ByteArray,listener: ChannelFutureListener? = null) {
        // Example: a 3-byte payload [a,b,c] gives an 8-byte frame [0,0,0,0,3,a,b,c]. ByteBuffer
        // writes the length big-endian, and next starts at 0, so the first insertValue writes
        // index 1.
        val size  = msg.size
        val bf = ByteArray(size + 5)
        bf[0] = 0.toByte()
        val value  = ByteBuffer.allocate(4).putInt(size).array()
        var next = 0
        for (i in value) {
            next = insertValue(i, next, bf)
        }
        for (i in msg) {
            next = insertValue(i, next, bf)
        }
        val buf = Unpooled.copiedBuffer(bf)
        // Throws NullPointerException if start failed or close has run. Without a caller listener,
        // the result is logged together with the whole frame.
        Objects.requireNonNull(channel, "channel is null")!!.writeAndFlush(buf).addListener(listener?:ChannelFutureListener {
            Logger.info(TAG,"Sender ${bf.contentToString()} result : ${it?.isSuccess}")
        })
    }

}
