package com.pelnono.im.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pelnono.base.App;
import com.pelnono.base.model.GetUserInfo;
import com.pelnono.im.protocol.Packet;
import com.pelnono.stubserver.StubServers;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messages kept for a user while away are fetched once at start. */
@RunWith(RobolectricTestRunner.class)
public class OffLineApiTest {

    @BeforeClass
    public static void servers() throws Exception {
        StubServers.start();
    }

    private static List<Packet> fetch(String[] outcome) throws Exception {
        List<Packet> packets = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        new OffLineApi().getMessageNew(p -> { packets.add(p); return null; },
                () -> { outcome[0] = "end"; done.countDown(); return null; },
                () -> { outcome[0] = "fail"; done.countDown(); return null; });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return packets;
    }

    @Test
    public void keptMessagesArriveOnceAtStart() throws Exception {
        StubServers servers = StubServers.start();
        JsonObject session = new JsonObject();
        session.addProperty("key", "key21");
        session.addProperty("userId", 21);
        servers.store.add("sessions", session);
        JsonObject account = new JsonObject();
        account.addProperty("userId", 21);
        servers.store.add("accounts", account);
        JsonObject body = new JsonObject();
        body.addProperty("uniqueKey", "off-1");
        body.addProperty("message", "while you were away");
        JsonObject kept = new JsonObject();
        kept.addProperty("cmd", 2);
        kept.addProperty("from", 7);
        kept.addProperty("to", 21);
        kept.add("body", body);
        servers.store.add("offline", kept);
        GetUserInfo me = new GetUserInfo();
        me.setId(21);
        me.setKey("key21");
        App.instance.setGetUserInfo(me);

        String[] outcome = new String[1];
        List<Packet> packets = fetch(outcome);
        assertEquals("end", outcome[0]);
        assertEquals(1, packets.size());
        assertEquals(2, packets.get(0).getCmd());
        assertEquals("off-1", packets.get(0).getMap().get("uniqueKey"));

        assertEquals(0, fetch(outcome).size());
    }
}
