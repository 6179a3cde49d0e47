/*
 * Inbound end of each connection's pipeline: it receives decoded Packet objects and offers each
 * one to a set of message handlers, one registered per command. Connection lifecycle events are
 * passed back to the owning NettyTcpClient. Activation reports success with this handler's index.
 * Inactivity or an exception closes the channel and asks the client to reconnect.
 */
package com.pelnono.hugou.socket.netty;

import android.util.Log;

import com.google.gson.Gson;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.socket.handle.AckHandle;
import com.pelnono.hugou.socket.handle.AuthorizeHandle;
import com.pelnono.hugou.socket.handle.GroupchatHandle;
import com.pelnono.hugou.socket.handle.HeartHandle;
import com.pelnono.hugou.socket.handle.IMessageHandle;
import com.pelnono.hugou.socket.handle.MapShareHandle;
import com.pelnono.hugou.socket.handle.PeerHandle;
import com.pelnono.hugou.socket.handle.StateHandle;
import com.pelnono.hugou.socket.handle.SyncMySelfHandle;
import com.pelnono.hugou.socket.handle.SystemHandle;
import com.pelnono.hugou.socket.handle.TrendsHandle;
import com.pelnono.hugou.socket.protocol.Packet;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.HashMap;
import java.util.Map;

public class NettyClientHandler extends SimpleChannelInboundHandler<Object> {

    private final String TAG = NettyClientHandler.class.getSimpleName();
    /**
     * Keyed by the command byte, so registering a second handler for the same command replaces the
     * first.
     */
    private final Map<Byte, IMessageHandle> actions = new HashMap<>();
    private int index;

    /**
     * Each instance builds its own set of handlers; several are given the client so they can act
     * on it.
     */
    public NettyClientHandler(NettyTcpClient imsClient, int index) {
        this.imsClient = imsClient;
        this.index = index;
        register(Packet.Command.ACK, new AckHandle());
        register(Packet.Command.AUTHORIZE, new AuthorizeHandle(imsClient));
        register(Packet.Command.PEER, new PeerHandle(imsClient));
        register(Packet.Command.SYSTEM, new SystemHandle(imsClient));
        register(Packet.Command.HEARTBEAT, new HeartHandle());
        register(Packet.Command.GROUPCHAT, new GroupchatHandle(imsClient));
        register(Packet.Command.TRENDS, new TrendsHandle(imsClient));
        register(Packet.Command.STATE, new StateHandle());
        register(Packet.Command.MAPSHARE, new MapShareHandle());
        register(Packet.Command.SYNCMYSELF, new SyncMySelfHandle());
    }

    public void register(Packet.Command command, IMessageHandle handle) {
        actions.put(command.cmd, handle);
    }

    private NettyTcpClient imsClient;

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        // Reported with this connection's index; the client forwards it to its weakly held
        // listener.
        imsClient.onClientStatusConnectChanged(NettyClientListener.STATUS_CONNECT_SUCCESS, index);
    }

    /**
     * Logs the calling stack, closes the channel, then asks the client to reconnect; resetConnect
     * ignores the call while the client is closed or a reconnect is already running.
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Logger.error("channelInactive");
        Logger.error(Log.getStackTraceString(new Throwable()));
        Channel channel = ctx.channel();
        if (channel != null) {
            channel.close();
            ctx.close();
        }
        //与服务器断开连接时，重新连接
        imsClient.resetConnect();
    }

    /**
     * Expects msg to be a Packet produced by PacketDecoder earlier in the pipeline; anything else
     * fails the cast and the exception goes on to exceptionCaught.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
        //接收到服务端传来的服务体
        Packet packet = (Packet) msg;
        Map<String, Object> m = packet.getMap();
        Packet.Command command = packet.getCmd();
        Logger.debug(new Gson().toJson(packet));
        // The command is not used to look up a handler. Instead every registered handler is
        // offered the map and command byte in turn, in HashMap order rather than registration
        // order, until one returns true. If none does, the packet is dropped after logging.
        for (Map.Entry<Byte, IMessageHandle> action : actions.entrySet()) {
            if (action.getValue().handle(m, command.cmd)) {
                break;
            }
        }
    }


    /**
     * Same teardown as channelInactive, but it also reports STATUS_CONNECT_ERROR after the
     * reconnect has been requested.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Logger.error(Log.getStackTraceString(cause));
        Channel channel = ctx.channel();
        if (channel != null) {
            channel.close();
            ctx.close();
        }
        //发生异常关闭连接，重新连接
        imsClient.resetConnect();
        imsClient.onClientStatusConnectChanged(NettyClientListener.STATUS_CONNECT_ERROR, index);
        Logger.error(cause.getMessage());
    }
}
