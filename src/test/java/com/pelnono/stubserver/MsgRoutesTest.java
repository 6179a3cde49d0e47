package com.pelnono.stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.pelnono.im.protocol.Packet;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Run in Robolectric's sandbox, where MessagePack sees the Android it expects. The IM stand-in relays a one-to-one message to its receiver and acknowledges it to the sender. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MsgRoutesTest {
    private final Store store = new Store(new JsonObject());
    private final ImServer im = new ImServer(store);

    @After
    public void stop() {
        im.stop();
    }

    private Socket login(int port, long userId) throws Exception {
        JsonObject session = new JsonObject();
        session.addProperty("key", "key" + userId);
        session.addProperty("userId", userId);
        store.add("sessions", session);
        Socket socket = new Socket("127.0.0.1", port);
        Map<String, Object> auth = new HashMap<>();
        auth.put("pushToken", "key" + userId);
        send(socket, 1, auth);
        return socket;
    }

    private static void send(Socket socket, int cmd, Map<String, Object> body) throws Exception {
        Packet packet = new Packet();
        packet.setCmd(cmd);
        packet.setMap(body);
        ByteBuf buf = Unpooled.buffer();
        Packet.Companion.encodePacket(packet, buf);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        OutputStream out = socket.getOutputStream();
        out.write(bytes);
        out.flush();
    }

    private static Packet read(Socket socket) throws Exception {
        socket.setSoTimeout(5000);
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte head = in.readByte();
        int len = in.readInt();
        byte[] rest = new byte[len + 3];
        in.readFully(rest);
        ByteBuf buf = Unpooled.buffer().writeByte(head).writeInt(len).writeBytes(rest);
        return Packet.Companion.decodePacket(buf);
    }

    @Test
    public void peerMessageIsRelayedAndAcknowledged() throws Exception {
        MsgRoutes.register(im, store);
        int port = im.start(0);
        Socket alice = login(port, 1);
        Socket bob = login(port, 2);
        Thread.sleep(300);
        Map<String, Object> to = new HashMap<>();
        to.put("key", "2");
        Map<String, Object> from = new HashMap<>();
        from.put("key", 1);
        Map<String, Object> msg = new HashMap<>();
        msg.put("to", to);
        msg.put("from", from);
        msg.put("uniqueKey", "u-1");
        msg.put("message", "hello");
        send(alice, 2, msg);

        Packet received = read(bob);
        assertEquals(2, received.getCmd());
        assertEquals("hello", received.getMap().get("message"));
        assertEquals(1L, received.getFromId());
        Packet ack = read(alice);
        assertEquals(0, ack.getCmd());
        assertEquals("u-1", ack.getMap().get("uniqueKey"));
        assertEquals(1, store.list("messages").size());
    }

    @Test
    public void messageForAnAbsentUserWaitsOffline() throws Exception {
        MsgRoutes.register(im, store);
        int port = im.start(0);
        Socket alice = login(port, 1);
        Thread.sleep(300);
        Map<String, Object> msg = new HashMap<>();
        msg.put("to", "3");
        msg.put("uniqueKey", "u-2");
        send(alice, 2, msg);
        read(alice);
        assertEquals(1, store.list("offline").size());
        assertEquals(3L, store.list("offline").get(0).getAsJsonObject().get("to").getAsLong());
    }
}
