// Stand-in IM server, messaging part: relays and stores the chat packets (PEER, GROUPCHAT, ACK, SYSTEM, SYNCMYSELF, MAPSHARE, STATE) between the accounts on this machine.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each packet the app sends is kept in the store's "messages" list; a packet for an account that is
 * not connected waits in "offline" until {@link #deliverOffline} runs for it. A PEER or GROUPCHAT
 * packet is answered with an ACK (code 0, the message's uniqueKey, the server time) to its sender.
 */
public class MsgRoutes {
    static final byte ACK = 0, PEER = 2, SYSTEM = 3, GROUPCHAT = 5, STATE = 9, MAPSHARE = 10, SYNCMYSELF = 12;

    static void register(StubServers s) {
        register(s.im, s.store);
    }

    static void register(ImServer im, Store store) {
        im.on(PEER, (server, from, body) -> {
            long to = idOf(body.get("to"));
            relay(server, store, PEER, from, receivers(to), body);
            ack(server, from, body, to);
        });
        im.on(GROUPCHAT, (server, from, body) -> {
            long group = idOf(body.get("to"));
            relay(server, store, GROUPCHAT, from, groupMembers(store, group, from), body);
            ack(server, from, body, group);
        });
        im.on(ACK, (server, from, body) -> relay(server, store, ACK, from, receivers(idOf(body.get("recieverId"))), body));
        for (byte cmd : new byte[] {SYSTEM, SYNCMYSELF, MAPSHARE, STATE}) {
            im.on(cmd, (server, from, body) -> {
                Set<Long> to = new LinkedHashSet<>(idsOf(body.get("toIds")));
                if (to.isEmpty()) to.add(cmd == SYNCMYSELF ? from : idOf(body.get("to")));
                relay(server, store, cmd, from, to, body);
            });
        }
    }

    /** Sends the packets kept for an account while it was not connected, oldest first. */
    static void deliverOffline(ImServer server, Store store, long userId) throws Exception {
        JsonArray waiting = store.list("offline");
        List<JsonElement> sent = new ArrayList<>();
        for (JsonElement e : waiting) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("to").getAsLong() != userId) continue;
            Map<String, Object> body = Store.GSON.fromJson(o.get("body"), Map.class);
            if (server.send(userId, o.get("cmd").getAsByte(), body)) sent.add(e);
        }
        synchronized (store) {
            for (JsonElement e : sent) waiting.remove(e);
        }
    }

    static void relay(ImServer server, Store store, byte cmd, long from, Set<Long> to, Map<String, Object> body) throws Exception {
        long now = System.currentTimeMillis();
        for (long user : to) {
            if (user <= 0 || user == from && cmd != SYNCMYSELF) continue;
            Map<String, Object> out = new HashMap<>(body);
            out.put("recieverId", user);
            out.put("serverTime", now);
            if (!out.containsKey("fromId")) out.put("fromId", from);
            JsonObject record = new JsonObject();
            record.addProperty("cmd", cmd);
            record.addProperty("from", from);
            record.addProperty("to", user);
            record.add("body", Store.GSON.toJsonTree(out));
            store.add("messages", record);
            if (!server.send(user, cmd, out)) store.add("offline", record);
        }
    }

    static void ack(ImServer server, long sender, Map<String, Object> body, long to) throws Exception {
        Map<String, Object> ack = new HashMap<>();
        ack.put("code", 0);
        ack.put("uniqueKey", String.valueOf(body.get("uniqueKey")));
        ack.put("recieverId", to);
        ack.put("serverTime", System.currentTimeMillis());
        server.send(sender, ACK, ack);
    }

    /** The members of a group kept in the store's "groupMembers" list (groupId, userId), less the sender. */
    static Set<Long> groupMembers(Store store, long group, long sender) {
        Set<Long> users = new LinkedHashSet<>();
        for (JsonElement e : store.list("groupMembers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("groupId").getAsLong() == group && o.get("userId").getAsLong() != sender) users.add(o.get("userId").getAsLong());
        }
        return users;
    }

    static Set<Long> receivers(long id) {
        Set<Long> s = new LinkedHashSet<>();
        s.add(id);
        return s;
    }

    /** An id given as a number, a text or a map with "key" (the app's ImUser). */
    static long idOf(Object o) {
        if (o instanceof Map) o = ((Map<?, ?>) o).get("key");
        if (o == null) return 0;
        try {
            return Long.parseLong(String.valueOf(o).replaceAll("\\.0$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<Long> idsOf(Object o) {
        List<Long> ids = new ArrayList<>();
        if (o instanceof List) for (Object e : (List<?>) o) ids.add(idOf(e));
        return ids;
    }
}
