package com.pelnono.stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnono.im.protocol.Packet;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    private final ApiServer api = new ApiServer(store);

    @After
    public void stop() {
        im.stop();
        api.stop();
    }

    private Socket login(int port, long userId) throws Exception {
        JsonObject session = new JsonObject();
        session.addProperty("key", "key" + userId);
        session.addProperty("userId", userId);
        store.add("sessions", session);
        JsonObject account = new JsonObject();
        account.addProperty("userId", userId);
        store.add("accounts", account);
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
    public void messageForAnAbsentUserIsFetchedOnceAsOfflineData() throws Exception {
        MsgRoutes.register(im, store);
        int port = im.start(0);
        Socket alice = login(port, 1);
        Thread.sleep(300);
        Map<String, Object> msg = new HashMap<>();
        msg.put("to", "3");
        msg.put("uniqueKey", "u-2");
        send(alice, 2, msg);
        read(alice);
        ByteBuf offline = Unpooled.wrappedBuffer(MsgRoutes.offlineData(store, 3));
        assertEquals(0, offline.readInt());
        Packet kept = Packet.Companion.decodePacket(offline);
        assertEquals("u-2", kept.getMap().get("uniqueKey"));
        assertEquals(4, MsgRoutes.offlineData(store, 3).length);
    }

    @Test
    public void groupCreatedOverTheApiGetsItsGroupMessages() throws Exception {
        MsgRoutes.register(im, store);
        MsgRoutes.registerGroups(api, store);
        int port = im.start(0);
        int apiPort = api.start(0);
        Socket alice = login(port, 1);
        Socket bob = login(port, 2);
        Thread.sleep(300);
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + apiPort + "/im/Groups/Create").openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("Authorization", "Bearer key1");
        http.setDoOutput(true);
        http.getOutputStream().write("{\"name\":\"team\",\"imGroupUsers\":[{\"userId\":2}]}".getBytes(StandardCharsets.UTF_8));
        JsonObject group = JsonParser.parseString(ApiServer.read(http.getInputStream())).getAsJsonObject().getAsJsonObject("Data");
        assertEquals(2, group.get("Role").getAsInt());
        assertEquals(2, group.get("Total").getAsInt());

        Map<String, Object> msg = new HashMap<>();
        msg.put("to", group.get("Id").getAsString());
        msg.put("uniqueKey", "g-1");
        send(alice, 5, msg);
        Packet received = read(bob);
        assertEquals(5, received.getCmd());
        assertEquals("g-1", received.getMap().get("uniqueKey"));
        assertEquals("g-1", read(alice).getMap().get("uniqueKey"));
    }
}
