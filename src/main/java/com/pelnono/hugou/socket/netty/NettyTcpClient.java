/*
 * Keeps one TCP connection to the IM server alive with Netty. init starts a boss executor and the
 * first connect, and every later drop goes through resetConnect, which hands a
 * ResetConnectRunnable to that executor. The runnable waits for a network, rebuilds the Bootstrap
 * and tries connect rounds until one succeeds or close sets isClosed; isReconnecting keeps it to
 * one runnable at a time. On success a login packet is written, and status changes go to one
 * static, weakly held listener. While offline, intercepted messages are buffered and replayed on
 * EventBus by setOffline(false).
 */
package com.pelnono.hugou.socket.netty;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.yh.app_core.App;
import com.yh.app_core.log.Logger;
import com.yh.app_core.lifecycle.listener.AppStateListener;
import com.pelnono.hugou.base.AppConfigBase;
import com.pelnono.hugou.base.MsgInterceptor;
import com.pelnono.im.ExecutorServiceFactory;
import com.pelnono.hugou.socket.handle.HeartbeatHandler;
import com.pelnono.hugou.socket.utils.SocketUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.internal.StringUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class NettyTcpClient implements AppStateListener, MsgInterceptor, NettyClientListener {

    /**
     * Last instance constructed or updated by upNettyTcpClient; the static send and disconnect
     * methods act on it, and they do nothing or return false while it is null.
     */
    private static NettyTcpClient nettyTcpClient;

    /**
     * Currently connected channel, or null between a close and a successful connect; toServer sets
     * it, and closeChannel and close clear it.
     */
    private Channel  channel           = null;
    /**
     * Once true, resetConnect returns early and the reconnect loop and connectServer stop; only
     * init sets it back to false.
     */
    private volatile boolean  isClosed          = false;
    /**
     * True from the moment resetConnect schedules a runnable until that runnable's finally block
     * or close, so overlapping disconnect or error callbacks schedule just one reconnect.
     */
    private volatile boolean  isReconnecting    = false;
    private int      connectStatus     = -1;
    /**
     * Base delay for connectServer: attempt i waits reconnectInterval * i after failing, for
     * example 3000, 6000 and then 9000 ms.
     */
    private int      reconnectInterval = 3000;// 重连间隔 3秒
    private int      connectTimeout    = 10000;// 连接超时参数 10秒
    /**
     * Writer-idle time for the IdleStateHandler, with reader-idle set to eight times this;
     * switchBackFrontState swaps it between the foreground and background values.
     */
    private int      heartbeatInterval = 8000;// 读写超时时间 8秒
    private int      foregroundHeartbeatInterval = 8000;//前台心跳间隔8秒
    private int      backgroundHeartbeatInterval = 30000;//后台心跳间隔30秒
    private int      appStatus         =0;  //0:前台  -1：后台
    private int      resendCount       = 3; // 重发报文次数
    private int      resendInterval    = 8000;

    private ExecutorServiceFactory loopGroup;
    private Bootstrap          bootstrap;


    public NettyTcpClient(){
        nettyTcpClient = this;
    }

    /**
     * Makes repeated init calls do nothing; disConnect resets it so init can start a fresh
     * connection.
     */
    private boolean bInit = false;
    private String host = AppConfigBase.TCP_IP;
    private int tcpPort = AppConfigBase.TCP_PORT;
    /**
     * Passed to each TcpChannelInitializerHandler, and from there to the NettyClientHandler status
     * callbacks.
     */
    private int mIndex =0;

    /**
     * Expects "host:port". A string without a colon, or with a non-numeric port, throws before
     * anything changes, and an empty host or port 0 is ignored. The new address takes effect on
     * the next connectServer, which reads host at connect time; an open channel is not closed
     * here.
     */
    public void upNettyTcpClient(String string){
        List<String> list =  Arrays.asList(string.split(":"));
        String host =list.get(0);
        int tcpPort = Integer.parseInt(list.get(1));
        Logger.debug("upNettyTcpClient:::::host:"+host+"port:"+tcpPort);
        if (TextUtils.isEmpty(host) || tcpPort == 0) {
            return;
        } else {
            this.host = host;
            this.tcpPort = tcpPort;
            this.mIndex = 0;
        }
        // Makes this the instance that the static send and disconnect methods use.
        this.nettyTcpClient = this;
    }

    private boolean isOffline;
    /**
     * Created lazily by intercept while offline and dropped after replay.
     */
    private LinkedList<Object> temp;
    /**
     * Turning offline off posts the buffered messages to EventBus in arrival order, then discards
     * the buffer; turning it on only starts buffering in intercept.
     */
    public void setOffline(boolean offline) {
        this.isOffline = offline;
        if (!isOffline && temp!=null&& !temp.isEmpty()){
            for (int i = 0;i<temp.size();i++){
                EventBus.getDefault().post(temp.get(i));
            }
            temp = null;
        }
    }

    public void init() {
        if (bInit) {
            return;
        }
        bInit = true;
        // close runs while isClosed is still false, so any earlier channel, bootstrap and executor
        // are shut down; clearing isClosed afterwards is what lets resetConnect(true) proceed.
        close();
        isClosed = false;
        // A new executor factory is created on each init, since close destroys the previous one.
        loopGroup = new ExecutorServiceFactory();
        loopGroup.initBossLoopGroup();
        resetConnect(true);
    }


    /**
     * Each call builds a fresh four-thread NIO group and Bootstrap; reConnect shuts down the
     * previous group first. Connect attempts time out after 5000 ms, and new channels get their
     * pipeline from TcpChannelInitializerHandler.
     */
    private void initBootstrap() {
        NioEventLoopGroup loopGroup = new NioEventLoopGroup(4);
        bootstrap = new Bootstrap();
        bootstrap.group(loopGroup).channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000);
        bootstrap.handler(new TcpChannelInitializerHandler(this, mIndex));
    }

    public void resetConnect() {
        resetConnect(false);
    }

    /**
     * isFirst true skips the 3-second pause here and the failure status at the start of the
     * runnable. The closed-or-reconnecting check runs before the pause, after it and again inside
     * the lock, so a close or another reconnect that starts during the pause takes priority and
     * this call does nothing.
     */
    public void resetConnect(boolean isFirst) {
        if (isClosed || isReconnecting) {
            return;
        }
        Logger.error(Log.getStackTraceString(new Throwable()));
        if (!isFirst) {
            try {
                // Sleeps on the caller's thread; when called from NettyClientHandler that is the
                // channel's event loop.
                Thread.sleep(3000);
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
        if (isClosed || isReconnecting) {
            return;
        }
        synchronized (this) {
            if (isClosed || isReconnecting) {
                return;
            }
            // Set under the lock before scheduling, and cleared only in the runnable's finally
            // block or by close.
            isReconnecting = true;
            onConnectStatusCallback(NettyClientListener.STATUS_CONNECT_CLOSED);
            // Drops the old channel and shuts down its event loop before a new Bootstrap is built.
            closeChannel();
            loopGroup.execBossTask(new ResetConnectRunnable(isFirst));
        }
    }

    /**
     * Connect loop run on the boss executor; it keeps trying until a connect succeeds or the
     * client is closed.
     */
    private class ResetConnectRunnable implements Runnable {

        private boolean isFirst = false;

        public ResetConnectRunnable(boolean isFirst) {
            this.isFirst = isFirst;
        }

        @Override
        public void run() {
            if (!isFirst) {
                // -1 falls to the default branch of onConnectStatusCallback, which only records
                // the status and prints a failure.
                onConnectStatusCallback(-1);
            }
            try {
                loopGroup.destroyWorkLoopGroup();
                while (!isClosed) {
                    // 首先是等待网络可连接状态
                    if (!isNetworkAvailable()) {
                        try {
                            Thread.sleep(2000);
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                        continue;
                    }
                    // reConnect returns only 1 or -1, so anything but success leads to a 3-second
                    // pause and another round.
                    int result = reConnect();
                    if (result == 1) {
                        // Status 1 notifies the listener and sends the login packet.
                        onConnectStatusCallback(result);
                        break;
                    } else if (result == -1) {
                        onConnectStatusCallback(result);
                        try {
                            // 连接如果没有成功则隔一定时间再去连接
                            Thread.sleep(3000);
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                    }
                }
            } finally {
                // Cleared on every exit, including exceptions, so a later resetConnect is not
                // refused.
                isReconnecting = false;
            }
        }

        /**
         * Shuts down the old Bootstrap's event loop group and builds a new one before every round;
         * bootstrap is nulled in finally, so a failed shutdown still leads to a rebuild.
         */
        private int reConnect() {
            if (isClosed) {
                return -1;
            }
            try {
                if (bootstrap != null) {
                    bootstrap.group().shutdownGracefully();
                }
            } finally {
                bootstrap = null;
            }
            initBootstrap();
            // 连接服务器
            return connectServer();
        }

        /**
         * Makes up to three attempts. It returns 1 once toServer leaves a non-null channel, and -1
         * if the client is closed, the host is empty, the network drops, or the third attempt
         * fails. When all three fail it has waited 3000 + 6000 + 9000 ms, plus 500 ms per toServer
         * failure, before run adds its own 3000 ms.
         */
        private int connectServer() {
            // 首先判断是否关闭客户端,先判断，后执行
            if (isClosed) {
                return -1;
            }
            final String host = NettyTcpClient.this.host;
            if (StringUtil.isNullOrEmpty(host)) {
                return -1;
            }
            //最大连接三次
            for (long i = 1; i <= 3; i++) {
                if (isClosed) {
                    return -1;
                }
                if (!isNetworkAvailable()) {
                    return -1;
                }
                // Reports connecting again before each attempt, unless that is already the
                // recorded status.
                if (connectStatus != NettyClientListener.STATUS_CONNECT_CLOSED) {
                    onConnectStatusCallback(NettyClientListener.STATUS_CONNECT_CLOSED);
                }
                Logger.error(String.format("正在进行『%s』的第『%d』次连接，当前重连延时时长为『%dms』", host, i,
                        reconnectInterval * i));
                try {
                    toServer();
                    if (channel != null) {
                        return 1;
                    } else {
                        // 重连
                        Thread.sleep(reconnectInterval * i);
                    }
                } catch (Exception e) {
                    // toServer catches its own errors, so this catch sees failures from the sleep
                    // or the status callback; close sets isClosed, which also ends the loop in
                    // run.
                    close();
                    Logger.error(e.getMessage());
                    return -1;
                }
            }
            return -1;
        }
    }

    /**
     * True only when ConnectivityManager reports an active network that is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * sync() blocks until the connect finishes. On any failure the channel is left null after a
     * 500 ms pause, and connectServer counts that as a failed attempt.
     */
    private void toServer() {
        try {
            channel = bootstrap.connect(host, tcpPort).sync().channel();
        } catch (Exception e) {
            try {
                Thread.sleep(500);
            } catch (Exception ee) {
                Logger.error(ee.getMessage());
            }
            System.err.println(String.format("连接Server(ip[%s], port[%s])失败", host, tcpPort));
            channel = null;
        }
    }

    public ExecutorServiceFactory getLoopGroup() {
        return loopGroup;
    }

    public void setLoopGroup(ExecutorServiceFactory loopGroup) {
        this.loopGroup = loopGroup;
    }

    /**
     * 0 selects the 8-second foreground interval and -1 the 30-second background one; any other
     * value keeps the current interval. The heartbeat handlers are then rebuilt with the chosen
     * value.
     */
    @Override
    public void switchBackFrontState(final int status) {
        this.appStatus = status;
        if(this.appStatus == 0){
            heartbeatInterval = foregroundHeartbeatInterval;
        }else if(this.appStatus == -1){
            heartbeatInterval = backgroundHeartbeatInterval;
        }
        addHeartbeatHandler();
    }

    /**
     * While offline, the message is buffered for replay by setOffline(false) and false is
     * returned; otherwise true is returned and nothing is kept.
     */
    @Override
    public boolean intercept(Object data) {
        if (isOffline){
            if (temp==null){
                temp = new LinkedList<>();
            }
            Logger.error("msg intercept--------"+data.toString());
            temp.add(data);
            return false;
        }
        return true;
    }

    /**
     * Does nothing without an active channel. It replaces any IdleStateHandler at the head of the
     * pipeline: 64000 ms reader-idle and 8000 ms writer-idle in the foreground, 240000 and 30000
     * in the background. HeartbeatHandler is then re-added just before NettyClientHandler so it
     * sees idle events first; if NettyClientHandler is absent, HeartbeatHandler is left out.
     */
    public void addHeartbeatHandler() {
        if (channel == null || !channel.isActive() || channel.pipeline() == null) {
            return;
        }
        try {
            if(channel.pipeline().get(IdleStateHandler.class.getSimpleName())!=null){
                channel.pipeline().remove(IdleStateHandler.class.getSimpleName());
            }
            channel.pipeline().addFirst(IdleStateHandler.class.getSimpleName(),
                    new IdleStateHandler(heartbeatInterval * 8, heartbeatInterval, 0, TimeUnit.MILLISECONDS));
            if (channel.pipeline().get(HeartbeatHandler.class.getSimpleName()) != null) {
                channel.pipeline().remove(HeartbeatHandler.class.getSimpleName());
            }
            if (channel.pipeline().get(NettyClientHandler.class.getSimpleName()) != null) {
                channel.pipeline().addBefore(NettyClientHandler.class.getSimpleName(), HeartbeatHandler.class.getSimpleName(),
                        new HeartbeatHandler(this));
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            System.err.println("添加心跳消息管理handler失败，reason：" + e.getMessage());
        }
    }

    /**
     * Closes the channel and shuts down its event loop; channel is nulled in finally even when
     * closing throws.
     */
    private void closeChannel() {
        try {
            if (channel != null) {
                channel.close();
                channel.eventLoop().shutdownGracefully();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            System.err.println("关闭channel出错，reason:" + e.getMessage());
        } finally {
            channel = null;
        }
    }

    /**
     * Only the first call after init does anything. isClosed is set before the teardown so the
     * reconnect loop and resetConnect stop. Each shutdown step has its own try, so one failure
     * does not skip the rest, and the finally clears isReconnecting so a later init can connect.
     */
    public void close() {
        if (isClosed) {
            return;
        }
        Logger.error("CLOSE");
        Logger.error(Log.getStackTraceString(new Throwable()));
        isClosed = true;
        try {
            closeChannel();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        // 关闭bootstrap线程
        try {
            if (bootstrap != null) {
                bootstrap.group().shutdownGracefully();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        // 关闭executorService线程
        try {
            if (loopGroup != null) {
                loopGroup.destroy();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        } finally {
            isReconnecting = false;
            channel = null;
            bootstrap = null;
        }
    }

    /**
     * Records the status. 0 tells the listener it is connecting, 1 tells it it is connected and
     * writes the login bytes, and any other value only prints a failure.
     */
    private void onConnectStatusCallback(int status) {
        this.connectStatus = status;
        switch (status) {
            case NettyClientListener.STATUS_CONNECT_CLOSED:
                System.out.println("ims连接中...");
                onConnecting();
                break;
            case NettyClientListener.STATUS_CONNECT_SUCCESS:
                System.out.println(String.format("ims连接成功，host『%s』, port『%s』", host, tcpPort));
                onConnected();
                sendMsgToServer(SocketUtils.socketLogin(),new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture future) throws Exception {
                        // A failed login write shows a short toast, posted to the main looper
                        // because a Toast must be shown from there.
                        if (!future.isSuccess()){
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(App.mContext,"连接IM失败",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
            default:
                System.out.println("ims连接失败");
                break;
        }
    }

    public static void disconnect() {
        if (nettyTcpClient != null) {
            nettyTcpClient.disConnect();
        }
    }

    /**
     * Closes everything and clears bInit, so a later init can start again.
     */
    public void disConnect() {
        this.close();
        this.bInit = false;
    }

    public static boolean sendMsgToServer(byte[] data, ChannelFutureListener listener) {
        if (nettyTcpClient != null) {
            return nettyTcpClient.sendMsg(data, listener);
        }
        return false;
    }

    /**
     * Copies the bytes into a new buffer and queues the write. true means the write was submitted,
     * not delivered; the listener sees the real outcome. With no channel the call throws, and
     * false is returned.
     */
    private boolean sendMsg(byte[] data, final ChannelFutureListener listener) {
        ByteBuf byteBuf = Unpooled.copiedBuffer(data);
        try {
            ChannelFuture future = channel.writeAndFlush(byteBuf);
            if (listener != null) {
                future.addListener(listener);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean sendMsgToServer(byte[] data) {
        return sendMsgToServer(data, null);
    }

    /**
     * Static, so one listener is shared by all instances; it is held weakly, so each forwarding
     * method below does nothing once it has been collected.
     */
    private static WeakReference<NettyClientListener> listener;

    public void setListener(NettyClientListener listener) {
        this.listener = new WeakReference<NettyClientListener>(listener);
    }


    @Override
    public void onMessageResponseClient(Object msg, int index) {
        if (listener != null && listener.get() != null) {
            listener.get().onMessageResponseClient(msg, index);
        }
    }

    @Override
    public void onClientStatusConnectChanged(int statusCode, int index) {
        if (listener != null && listener.get() != null) {
            listener.get().onClientStatusConnectChanged(statusCode, index);
        }
    }

    @Override
    public void onConnecting() {
        if (listener != null && listener.get() != null) {
            listener.get().onConnecting();
        }
    }

    @Override
    public void onConnected() {
        if (listener != null && listener.get() != null) {
            listener.get().onConnected();
        }
    }
}
