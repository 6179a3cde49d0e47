/*
 * Keeps one TCP connection to the IM server over Netty and rebuilds it when it drops. init resets
 * state, creates the ExecutorServiceFactory and calls resetConnect, which hands a
 * ResetConnectRunnable to the boss loop. That runnable waits for network, rebuilds the Bootstrap
 * and tries to connect several times with growing delays, reporting each outcome through
 * onConnectStatusCallback, which sends the login packet once connected. The companion keeps the
 * latest constructed or configured instance so sendMsgToServer and disconnect can reach it
 * statically. Host and port start from ServerEnv and upNettyTcpClient replaces them, while
 * switchBackFrontState swaps the heartbeat interval and reinstalls the heartbeat handlers on the
 * live channel.
 */
package com.pelnono.im.netty

import com.pelnono.im.queue.YhMessageManager
import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.ServerEnv
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.listener.BackFrontSwitchListener
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.im.ExecutorServiceFactory
import com.pelnono.im.handle.HeartbeatHandler
import com.pelnono.im.model.ImSends
import com.pelnono.im.utils.SocketUtils
import com.yh.app_core.log.Logger
import io.netty.bootstrap.Bootstrap
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.timeout.IdleStateHandler
import io.netty.util.internal.StringUtil
import java.util.concurrent.TimeUnit

/**
 * Tcp长连接客户端
 */
class NettyTcpClient : NettyClientListener, BackFrontSwitchListener {

    companion object {
        /**
         * Set by the init block and upNettyTcpClient; calling sendMsgToServer or disconnect before
         * any instance exists throws, since the lateinit is still uninitialized.
         */
        private lateinit var nettyTcpClient: NettyTcpClient
        private var listener = this

        /**
         * Returns false only when the write throws, for example when there is no channel; a failed
         * asynchronous write is reported to listener, not through the return value.
         */
        fun sendMsgToServer(data: ByteArray, listener: ChannelFutureListener): Boolean {
            return nettyTcpClient.sendMsg(data, listener)
        }

        fun disconnect() {
            nettyTcpClient.disConnect()
        }
    }

    /**
     * Rebuilt on every reconnect attempt by reConnect; its event loop group is shut down there and
     * in close.
     */
    private var bootstrap: Bootstrap? = null
    /**
     * Non-null only after a successful connect; closeChannel and a failed toServer set it back to
     * null.
     */
    private var channel: Channel? = null
    var loopGroup: ExecutorServiceFactory? = null
    var offlineFunction: ((ImSends<Any>, Byte) -> Unit)? = null
    var offlineListener: ((Boolean) -> Unit)? = null
    @Volatile
    private var isClosed = false
    @Volatile
    private var isReconnecting = false
    /**
     * init returns early while this is true; only disConnect clears it, so close alone does not
     * allow a new init.
     */
    private var bInit = false
    /**
     * -1 failed, 0 connecting, 1 connected, as written by onConnectStatusCallback; connectServer
     * reads it to avoid repeating the connecting callback.
     */
    private var connectStatus = -1
    /**
     * Base delay in ms; failed attempt i of connectServer sleeps reconnectInterval * i, so 3000,
     * 6000 and 9000 ms.
     */
    private val reconnectInterval = 3000
    /**
     * Halved to 5000 ms for CONNECT_TIMEOUT_MILLIS in initBootstrap.
     */
    private val connectTimeout = 10000
    /**
     * Writer idle time in ms for IdleStateHandler; reader idle is eight times this, so 160 s in
     * the foreground and 240 s in the background.
     */
    private var heartbeatInterval = 20000
    private val foregroundHeartbeatInterval = 20000
    private val backgroundHeartbeatInterval = 30000
    /**
     * Number of connect attempts per connectServer call before it returns -1.
     */
    private val resendCount = 3
    private val resendInterval = 8000
    private var host = ServerEnv.getWebHost()
    private var tcpPort = ServerEnv.getApiPort()
    private var appStatus = 0
    /**
     * Passed to each TcpChannelInitializerHandler as it is built; upNettyTcpClient resets it to 0.
     */
    private var mIndex = 0

    init {
        // Each new instance becomes the target of the companion's static calls.
        nettyTcpClient = this
    }

    /**
     * channel is nulled in finally even when close throws, so a later sendMsg or
     * addHeartbeatHandler sees no channel.
     */
    private fun closeChannel() {
        try {
            if (channel != null) {
                channel!!.close()
                channel!!.eventLoop().shutdownGracefully()
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(this), e.message)
            System.err.println("关闭channel出错，reason:" + e.message)
        } finally {
            channel = null
        }
    }

    private fun initBootstrap() {
        // A fresh four-thread group per bootstrap; reConnect and close shut it down through
        // bootstrap.group().
        val group = NioEventLoopGroup(4)

        bootstrap = Bootstrap()
        bootstrap?.let {
            it.group(group).channel(NioSocketChannel::class.java)
            //保持连接 TCP_KEEPALIVE 是某个情况下才有效, 可使用心跳替代，KEEP_ALIVE表示两个小时内没有数据通信时，TCP会自动发送一个活动探测数据报文。
            it.option(ChannelOption.SO_KEEPALIVE, true)
            it.option(ChannelOption.TCP_NODELAY, true)
            it.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, connectTimeout / 2)//5000ms
            // The handler takes mIndex as it is now, so a later upNettyTcpClient only affects the
            // next bootstrap.
            it.handler(TcpChannelInitializerHandler(this, mIndex))
        }
    }

    private fun onConnectStatusCallback(status: Int) {
        // Recorded before acting so the connectStatus check in connectServer sees the latest
        // value.
        connectStatus = status
        when (status) {
            -1 -> println("ims连接失败")
            0 -> {
                println("ims连接中...")
                onConnecting()
            }
            1 -> {
                println(String.format("ims连接成功，host『%s』, port『%s』", host, tcpPort))
                onConnected()
                // 向ims注册
                val data = SocketUtils.socketLogin()
                sendMsgToServer(data, ChannelFutureListener { future ->
                    if (!future.isSuccess) {
                        SnackBarUtils.showSnackBar("连接IM失败")
                    }
                })
            }
            else -> {
                println("ims连接失败")
            }
        }
    }

    private fun sendMsg(data: ByteArray, listener: ChannelFutureListener): Boolean {
        // copiedBuffer copies the bytes, so the caller may reuse the array after this returns.
        val buf = Unpooled.copiedBuffer(data)
        try {
            channel!!.writeAndFlush(buf).addListener(listener)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun toServer() {
        try {
            // Blocks the calling thread until the connect succeeds or fails within the 5000 ms
            // timeout; any exception leaves channel null, which connectServer reads as a failed
            // attempt.
            val future = bootstrap!!.connect(host, tcpPort).sync()
            channel = future.channel()
        } catch (e: Exception) {
            Thread.sleep(500)
            Logger.log(getStringTag(this), e.message)
            System.err.println(String.format("连接Server(ip[%s], port[%s])失败", host, tcpPort))
            channel = null
        }
    }

    /**
     * Returns silently when no channel is active, so an interval change made while disconnected
     * only takes effect when this is called again.
     */
    fun addHeartbeatHandler() {
        if (channel == null || !channel!!.isActive || channel!!.pipeline() == null) {
            return
        }
        try {
            // Removes the existing handler by name before adding, since a Netty pipeline rejects
            // duplicate handler names.
            if (channel!!.pipeline().get(IdleStateHandler::class.java.simpleName) != null) {
                channel!!.pipeline().remove(IdleStateHandler::class.java.simpleName)
            }
            // Reader idle is eight times heartbeatInterval, writer idle is heartbeatInterval,
            // all-idle is off.
            channel!!.pipeline()
                .addFirst(IdleStateHandler::class.java.simpleName, IdleStateHandler((heartbeatInterval * 8).toLong(), heartbeatInterval.toLong(), 0L, TimeUnit.MILLISECONDS))
            if (channel!!.pipeline().get(HeartbeatHandler::class.java.simpleName) != null) {
                channel!!.pipeline().remove(HeartbeatHandler::class.java.simpleName)
            }
            // HeartbeatHandler is re-added before NettyClientHandler only when that handler is
            // present; otherwise the channel is left without one after the removal above.
            if (channel!!.pipeline().get(NettyClientHandler::class.java.simpleName) != null) {
                channel!!.pipeline()
                    .addBefore(NettyClientHandler::class.java.simpleName, HeartbeatHandler::class.java.simpleName, HeartbeatHandler(this))
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(this), e.message)
        }
    }

    /**
     * Repeated calls do nothing through isClosed; each shutdown step has its own try so one
     * failure does not skip the rest.
     */
    fun close() {
        if (isClosed) {
            return
        }
        isClosed = true
        try {
            closeChannel()
        } catch (e: Exception) {
            Logger.log(getStringTag(this), e.message)
        }
        try {
            if (bootstrap != null) {
                bootstrap!!.group().shutdownGracefully()
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(this), e.message)
        }
        try {
            if (loopGroup != null) {
                loopGroup!!.destroy()
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(this), e.message)
        } finally {
            // Clearing isReconnecting lets a later init schedule a new reconnect task.
            isReconnecting = false
            channel = null
            bootstrap = null
        }
    }

    /**
     * close alone leaves bInit true, so init would do nothing; clearing it allows a new init and
     * makes getHost and getTcpPort return null and 0.
     */
    fun disConnect() {
        close()
        bInit = false
    }

    //初始化  连接服务器
    fun init() {
        if (bInit) {
            return
        }
        bInit = true
        YhMessageManager.instance.nettyTcpClient = this
        YhMessageManager.instance.init(setOf("componet_imbase", "componet_device"))
        // Tears down any previous connection and executors; isClosed must then be cleared, or
        // resetConnect would return at once.
        close()
        isClosed = false
        loopGroup = ExecutorServiceFactory()
        loopGroup!!.initBossLoopGroup()

        resetConnect(true)
    }

    // 断线重新连接
    @JvmOverloads
    fun resetConnect(isFirst: Boolean = false) {
        // Quick check before the sleep; it is repeated inside synchronized so two callers cannot
        // both schedule a task.
        if (isClosed || isReconnecting) {
            return
        }
        try {
            if (!isFirst) {
                // Later reconnects wait 3 s on the caller's thread before scheduling.
                Thread.sleep(3000)//延时3s
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(this), e.message)
        }

        if (!isClosed && !isReconnecting) {
            synchronized(this) {
                if (!isClosed && !isReconnecting) {
                    isReconnecting = true
                    // Reports connecting and drops the old channel before the task starts.
                    onConnectStatusCallback(0)
                    closeChannel()
                    loopGroup!!.execBossTask(ResetConnectRunnable(isFirst))
                }
            }
        }
    }

    override fun onClientStatusConnectChanged(statusCode: Int, index: Int) {
        Logger.log("${NettyTcpClient::class.java.name}---statusCode=$statusCode")
    }

    override fun onConnected() {
        Logger.log("${NettyTcpClient::class.java.name}---onConnected=")
    }

    override fun onConnecting() {
        Logger.log("${NettyTcpClient::class.java.name}---onConnecting=")
    }

    override fun onMessageResponseClient(msg: Any, index: Int) {
        Logger.log("${NettyTcpClient::class.java.name}---msg=${msg.toString()}")
    }

    /**
     * Forwards the flag to offlineListener if one is set.
     */
    fun setOffline(offline: Boolean) {
        if (offline) {
            offlineListener?.invoke(true)
        } else {
            offlineListener?.invoke(false)
        }
    }

    override fun switchBackFrontState(state: Int) {
        appStatus = state
        // Only 0 and -1 change the interval; other states keep it but still reinstall the
        // handlers.
        if (state == 0) {
            //前台
            heartbeatInterval = foregroundHeartbeatInterval
        } else if (state == -1) {
            //后台
            heartbeatInterval = backgroundHeartbeatInterval
        }
        addHeartbeatHandler()
    }

    /** Whether upNettyTcpClient has set the IM server's address. */
    private var configured = false

    /** The IM server's host as set by upNettyTcpClient; null until then, and once disConnect (a sign-out) ends the client, so the next home page connects anew. */
    fun getHost(): String? = if (configured && bInit) host else null

    /** The IM server's port as set by upNettyTcpClient; 0 until then, and once disConnect ends the client. */
    fun getTcpPort(): Int = if (configured && bInit) tcpPort else 0

    /**
     * Expects "host:port"; a missing colon throws IndexOutOfBoundsException and a non-numeric port
     * throws NumberFormatException, while an empty host or port 0 leaves the settings unchanged.
     * It does not reconnect; the new values are used by the next connectServer.
     */
    fun upNettyTcpClient(url: String) {
        val strArr = url.split(Regex(":"))
        val host = strArr[0]
        val port = strArr[1].toInt()
        if (!TextUtils.isEmpty(host) && port != 0) {
            this.host = host
            this.tcpPort = port
            configured = true
            mIndex = 0
            nettyTcpClient = this
        }
    }

    private inner class ResetConnectRunnable(private val isFirst: Boolean) : Runnable {

        /**
         * Loops until connected or closed, polling the network every 2 s and waiting 3 s after
         * each failed reConnect; the finally lets resetConnect schedule again.
         */
        override fun run() {
            // A reconnect, unlike the first connect, reports failure before retrying.
            if (!isFirst) {
                onConnectStatusCallback(-1)
            }
            try {
                loopGroup!!.destroyWorkLoopGroup()

                while (!isClosed) {
                    if (!App.instance.isNetworkAvailable()) {
                        //无网络连接
                        try {
                            Thread.sleep(2000)
                        } catch (e: Exception) {
                            Logger.log(getStringTag(this), e.message)
                        }
                        continue
                    }
                    val result = reConnect()
                    if (result == 1) {
                        onConnectStatusCallback(result)
                        break
                    } else if (result == -1) {
                        onConnectStatusCallback(result)

                        try {
                            Thread.sleep(3000)//延时3s
                        } catch (e: Exception) {
                            Logger.log(getStringTag(this), e.message)
                        }
                    }
                }

            } finally {
                isReconnecting = false
            }
        }

        /**
         * The bootstrap is nulled in finally, so a failed group shutdown still leads to a fresh
         * bootstrap.
         */
        private fun reConnect(): Int {
            if (isClosed) {
                return -1
            }
            try {
                if (bootstrap != null) {
                    bootstrap!!.group().shutdownGracefully()
                }
            } finally {
                bootstrap = null
            }
            initBootstrap()
            return connectServer()
        }

        /**
         * Returns 1 on the first attempt that yields a channel; otherwise it sleeps 3, 6 and 9 s
         * and returns -1 after the third, or at once when closed, when the host is empty or when
         * the network is lost.
         */
        private fun connectServer(): Int {
            if (isClosed || StringUtil.isNullOrEmpty(host)) {
                return -1
            }

            var i = 1
            while (i <= resendCount && !isClosed && App.instance.isNetworkAvailable()) {
                if (connectStatus != 0) {
                    onConnectStatusCallback(0)
                }
                Logger.log(getStringTag(this), String.format("正在进行『%s』的第『%d』次连接，当前重连延时时长为『%dms』",
                    host, i, reconnectInterval * i))
                try {
                    toServer()
                    return if (channel != null) 1 else {
                        Thread.sleep((reconnectInterval * i).toLong())
                        i++
                        continue
                    }
                } catch (e: Exception) {
                    // toServer catches connect errors itself, so this path is reached by other
                    // exceptions such as an interrupted sleep, and it closes the whole client
                    // instead of retrying.
                    close()
                    Logger.log(getStringTag(this), e.message)
                    return -1
                }

            }
            return -1
        }
    }
}
