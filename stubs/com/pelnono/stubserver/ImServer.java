// Stand-in for the IM socket server that NettyTcpClient connects to (address from GET ribbon/server).
package com.pelnono.stubserver;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonObject;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.msgpack.jackson.dataformat.MessagePackFactory;

/**
 * Frames are 0x3a, a 4-byte body length, a command byte, a MessagePack map and 0x0d 0x0a.
 * AUTHORIZE (1) binds the connection to the account whose key it carries and is answered with code 200
 * (the app then fetches what was kept for it); HEARTBEAT (4) is answered
 * with a heartbeat; other commands go to the handlers that each part adds with {@link #on}.
 */
public class ImServer {
    public static final byte AUTHORIZE = 1;
    public static final byte HEARTBEAT = 4;
    private static final ObjectMapper MSGPACK = new ObjectMapper(new MessagePackFactory());

    /** Handles one packet from an authorized connection. */
    public interface Handler {
        void handle(ImServer server, long fromUserId, Map<String, Object> body) throws Exception;
    }

    private final Store store;
    private final Map<Byte, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<Long, Channel> online = new ConcurrentHashMap<>();
    private EventLoopGroup group;

    public ImServer(Store store) {
        this.store = store;
    }

    public void on(byte cmd, Handler handler) {
        handlers.put(cmd, handler);
    }

    public boolean isOnline(long userId) {
        Channel c = online.get(userId);
        return c != null && c.isActive();
    }

    /** Sends one packet to an account's connection; false when it is not connected. */
    public boolean send(long userId, byte cmd, Map<String, ?> body) throws Exception {
        Channel c = online.get(userId);
        if (c == null || !c.isActive()) return false;
        c.writeAndFlush(frame(cmd, body == null ? null : MSGPACK.writeValueAsBytes(body)));
        return true;
    }

    public static ByteBuf frame(byte cmd, byte[] body) {
        int len = body == null ? 0 : body.length;
        ByteBuf buf = Unpooled.buffer(len + 8);
        buf.writeByte(0x3a).writeInt(len).writeByte(cmd);
        if (body != null) buf.writeBytes(body);
        return buf.writeShort(0x0d0a);
    }

    public int start(int port) throws InterruptedException {
        group = new NioEventLoopGroup(2);
        Channel ch = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel c) {
                        c.pipeline().addLast(new FrameDecoder(), new PacketHandler());
                    }
                }).bind("127.0.0.1", port).sync().channel();
        return ((java.net.InetSocketAddress) ch.localAddress()).getPort();
    }

    public void stop() {
        if (group != null) group.shutdownGracefully();
    }

    /** One decoded frame. */
    static class Packet {
        byte cmd;
        byte[] body;
    }

    static class FrameDecoder extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            while (in.readableBytes() >= 8) {
                in.markReaderIndex();
                if (in.readByte() != 0x3a) continue;
                int len = in.readInt();
                if (in.readableBytes() < len + 3) {
                    in.resetReaderIndex();
                    return;
                }
                Packet p = new Packet();
                p.cmd = in.readByte();
                p.body = new byte[len];
                in.readBytes(p.body);
                if (in.readShort() == 0x0d0a) out.add(p);
            }
        }
    }

    class PacketHandler extends SimpleChannelInboundHandler<Packet> {
        private long userId = -1;

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Packet p) throws Exception {
            Map<String, Object> body = p.body.length == 0 ? new ConcurrentHashMap<>()
                    : MSGPACK.readValue(p.body, new TypeReference<Map<String, Object>>() {});
            // bytes under "body" come as MessagePack raw, which is read back as the bytes sent
            if (body.get("body") instanceof String) body.put("body", org.msgpack.core.MessagePack.newDefaultUnpacker(p.body).unpackValue()
                    .asMapValue().map().get(org.msgpack.value.ValueFactory.newString("body")).asRawValue().asByteArray());
            JsonObject record = new JsonObject();
            record.addProperty("cmd", p.cmd);
            record.addProperty("from", userId);
            record.add("body", Store.GSON.toJsonTree(body));
            store.add("packets", record);
            if (p.cmd == HEARTBEAT) {
                ctx.writeAndFlush(frame(HEARTBEAT, null));
            } else if (p.cmd == AUTHORIZE) {
                JsonObject session = store.find("sessions", "key", String.valueOf(body.get("pushToken")));
                if (session == null) {
                    ctx.close();
                    return;
                }
                userId = session.get("userId").getAsLong();
                online.put(userId, ctx.channel());
                send(userId, AUTHORIZE, java.util.Collections.singletonMap("code", 200));
            } else if (userId >= 0 && handlers.containsKey(p.cmd)) {
                handlers.get(p.cmd).handle(ImServer.this, userId, body);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            if (userId >= 0) online.remove(userId, ctx.channel());
        }
    }
}
